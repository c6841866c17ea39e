/*
 * One department on a floor with its phone number; both are read-only strings.
 */
package com.selmeria.mimc.shsy.bean;

/**
 * 楼层中的科室及其电话
 */
public class DeptFloorInfo {

	private String deptName;
	private String phone;

	public String getDeptName() {
		return deptName;
	}

	public String getPhone() {
		return phone;
	}
}
