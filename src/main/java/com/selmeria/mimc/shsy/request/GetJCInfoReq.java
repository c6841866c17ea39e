/*
 * Request carrying one approval form number, used to fetch the examination report details for that
 * form; toString shows the number.
 */
package com.selmeria.mimc.shsy.request;

import com.selmeria.mimc.shsy.base.CommonReq;

/**根据选择的检查单号获取检查报告单信息
 */
public class GetJCInfoReq extends CommonReq{
	
	private String approveFormNo;

	public String getApproveFormNo() {
		return approveFormNo;
	}

	public void setApproveFormNo(String approveFormNo) {
		this.approveFormNo = approveFormNo;
	}

	@Override
	public String toString() {
		return "GetJCInfoReq [approveFormNo=" + approveFormNo + "]";
	}

}
