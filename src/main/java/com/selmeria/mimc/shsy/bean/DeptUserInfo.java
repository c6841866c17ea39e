/*
 * Read-only entry for a person who holds department rights: account, department, user name, and
 * the isDelete flag kept as a string.
 */
package com.selmeria.mimc.shsy.bean;

/**
 * 科室权限人员（isDelete 为 "0" 的不可取消）
 */
public class DeptUserInfo {

	private String account;
	private String deptName;
	private String userName;
	private String isDelete;

	public String getAccount() {
		return account;
	}

	public String getDeptName() {
		return deptName;
	}

	public String getUserName() {
		return userName;
	}

	public String getIsDelete() {
		return isDelete;
	}
}
