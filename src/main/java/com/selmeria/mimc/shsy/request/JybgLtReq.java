package com.selmeria.mimc.shsy.request;

import com.selmeria.mimc.shsy.base.CommonReq;

/**检验报告单列表
 */
public class JybgLtReq extends CommonReq {

    /**
     * Patient ID used to list the lab reports.
     */
    private String brID;

	public String getBrID() {
		return brID;
	}

	public void setBrID(String brID) {
		this.brID = brID;
	}
	
}
