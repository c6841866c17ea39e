/*
 * Request carrying an approval form number to fetch lab report information; toString shows that
 * number for logging.
 */
package com.selmeria.mimc.shsy.request;

import com.selmeria.mimc.shsy.base.CommonReq;

/**获取检验报告单信息
 */
public class GetJYInfoReq extends CommonReq {

	private String approveFormNo ;

	public String getApproveFormNo() {
		return approveFormNo;
	}

	public void setApproveFormNo(String approveFormNo) {
		this.approveFormNo = approveFormNo;
	}

	@Override
	public String toString() {
		return "GetJYInfoReq [approveFormNo=" + approveFormNo + "]";
	}
	
}
