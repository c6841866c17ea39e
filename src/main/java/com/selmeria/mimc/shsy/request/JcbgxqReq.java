/*
 * Request for one examination report's details, identified only by its report number string.
 */
package com.selmeria.mimc.shsy.request;

import com.selmeria.mimc.shsy.base.CommonReq;

/**检查报告详情
 */
public class JcbgxqReq extends CommonReq {

    private String reportNo;

	public String getReportNo() {
		return reportNo;
	}

	public void setReportNo(String reportNo) {
		this.reportNo = reportNo;
	}
    
}
