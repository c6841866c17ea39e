/*
 * Request that holds only the approval form number whose antibiotic consultation record is
 * fetched; toString shows that number for logging.
 */
package com.selmeria.mimc.shsy.request;

import com.selmeria.mimc.shsy.base.CommonReq;

/**获取抗生素会诊单信息
 */
public class GetAntibioHistoryReq extends CommonReq {

	private String approveFormNo;

	public String getApproveFormNo() {
		return approveFormNo;
	}

	public void setApproveFormNo(String approveFormNo) {
		this.approveFormNo = approveFormNo;
	}

	@Override
	public String toString() {
		return "GetAntibioHistoryReq [approveFormNo=" + approveFormNo + "]";
	}
	
}
