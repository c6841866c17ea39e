/*
 * Request for one lab report's details, identified only by its sample number string.
 */
package com.selmeria.mimc.shsy.request;

import com.selmeria.mimc.shsy.base.CommonReq;

/**检验报告详情请求类
 */
public class JybgxqReq extends CommonReq {

    private String sampleNo;
    
	public void setSampleNo(String sampleNo) {
		this.sampleNo = sampleNo;
	}

	public String getSampleNo() {
		return sampleNo;
	}
}
