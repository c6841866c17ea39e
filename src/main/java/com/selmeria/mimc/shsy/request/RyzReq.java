/*
 * Admission certificate request that carries only a department name.
 */
package com.selmeria.mimc.shsy.request;

import com.selmeria.mimc.shsy.base.CommonReq;

/**
 * 入院证
 */
public class RyzReq extends CommonReq {

	private String deptName;

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}
}
