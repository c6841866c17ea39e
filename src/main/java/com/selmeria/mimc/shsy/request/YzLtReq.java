/*
 * Request for the medical orders of the given brID, filtered by order category yzdl and status zt.
 * Both are primitive ints, so one left unset is still sent as 0. For yzdl, 0 means long-term.
 */
package com.selmeria.mimc.shsy.request;

import com.selmeria.mimc.shsy.base.CommonReq;

/**获取医嘱请求类
 */
public class YzLtReq extends CommonReq {
    
	//病区的ID
    private String  brID;
    
    //0长期，1，临时，
    private int yzdl;
    
    //2.已打印到指定类型；3，已修改到指定类型；5，已签收未执行；6，已变更到指定类型；7，已停止到指定类型；8，已计费到指定类型；9，已执行到指定类型；11，已停止子项到指定类型；12，已停止组项到指定类型；
    private int zt;
    
	public String getBrID() {
		return brID;
	}

	public void setBrID(String brID) {
		this.brID = brID;
	}

	public int getYzdl() {
		return yzdl;
	}

	public void setYzdl(int yzdl) {
		this.yzdl = yzdl;
	}

	public void setZt(int zt) {
		this.zt = zt;
	}

	public int getZt() {
		return zt;
	}

}
