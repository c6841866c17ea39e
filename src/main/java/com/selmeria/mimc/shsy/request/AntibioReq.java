/*
 * Carries the fields sent when saving an antibiotic consultation approval: the two form numbers,
 * the acting doctor, the status, the comments and the source. HttpUtil.CommPost serializes it with
 * Gson by its runtime class, so these field names, including their capital first letters, become
 * the JSON keys. Renaming a field therefore changes what is sent. toString lists every field for
 * logging.
 */
package com.selmeria.mimc.shsy.request;

import com.selmeria.mimc.shsy.base.CommonReq;

/**抗生素会诊离开界面保存的实体类
 */
public class AntibioReq extends CommonReq{
    /**
     * Every field is a String that may be null; Gson leaves null fields out by default, so unset
     * values are missing from the JSON rather than sent as null.
     */
    private String ApproveFormNo;
    
    private String ApplicationFormNo;

	private String DocId;
    
    private String DocName;
    
    private String ApproveStatus;
    
    private String ApproveComments;
    
    private String ApproveSource;

	public String getApproveFormNo() {
		return ApproveFormNo;
	}

	public void setApproveFormNo(String approveFormNo) {
		ApproveFormNo = approveFormNo;
	}

	public String getApplicationFormNo() {
		return ApplicationFormNo;
	}

	public void setApplicationFormNo(String applicationFormNo) {
		ApplicationFormNo = applicationFormNo;
	}

	public String getDocId() {
		return DocId;
	}

	public void setDocId(String docId) {
		DocId = docId;
	}

	public String getDocName() {
		return DocName;
	}

	public void setDocName(String docName) {
		DocName = docName;
	}

	public String getApproveStatus() {
		return ApproveStatus;
	}

	public void setApproveStatus(String approveStatus) {
		ApproveStatus = approveStatus;
	}

	public String getApproveComments() {
		return ApproveComments;
	}

	public void setApproveComments(String approveComments) {
		ApproveComments = approveComments;
	}

	public String getApproveSource() {
		return ApproveSource;
	}

	public void setApproveSource(String approveSource) {
		ApproveSource = approveSource;
	}

	@Override
	public String toString() {
		return "AntibioReq [ApproveFormNo=" + ApproveFormNo
				+ ", ApplicationFormNo=" + ApplicationFormNo + ", DocId="
				+ DocId + ", DocName=" + DocName + ", ApproveStatus="
				+ ApproveStatus + ", ApproveComments=" + ApproveComments
				+ ", ApproveSource=" + ApproveSource + "]";
	}
}
