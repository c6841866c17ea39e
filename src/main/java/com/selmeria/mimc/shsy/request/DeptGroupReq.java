/*
 * Write-only parameters for department-rights calls: account, department name, previous department
 * name and user name. oldDeptName sits beside deptName, so one request can carry both the old and
 * the new department.
 */
package com.selmeria.mimc.shsy.request;

import com.selmeria.mimc.shsy.base.CommonReq;

/**
 * 科室权限：查询、搜索人员、给与与取消
 */
public class DeptGroupReq extends CommonReq {

	private String account;
	private String deptName;
	private String oldDeptName;
	private String userName;

	public void setAccount(String account) {
		this.account = account;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public void setOldDeptName(String oldDeptName) {
		this.oldDeptName = oldDeptName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
