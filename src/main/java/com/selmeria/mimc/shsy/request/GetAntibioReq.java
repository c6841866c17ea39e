/*
 * Write-only antibiotic request filter with a doctor id and Status; the fields keep the
 * capitalized names DocId and Status.
 */
package com.selmeria.mimc.shsy.request;

import com.selmeria.mimc.shsy.base.CommonReq;

/**
 * 抗生素申请（Status "0" 未处理，"1" 已处理）
 */
public class GetAntibioReq extends CommonReq {

	private String DocId;
	private String Status;

	public void setDocId(String docId) {
		DocId = docId;
	}

	public void setStatus(String status) {
		Status = status;
	}
}
