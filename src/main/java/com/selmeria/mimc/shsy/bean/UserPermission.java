/*
 * One permission of the logged-in user, given as a function code plus an English function name.
 */
package com.selmeria.mimc.shsy.bean;

/**
 * 用户权限：functionCode "01" 发布科室公告，"02" 权限维护
 */
public class UserPermission {

	private String functionCode;
	private String functionNameEn;

	public String getFunctionCode() {
		return functionCode;
	}

	public String getFunctionNameEn() {
		return functionNameEn;
	}
}
