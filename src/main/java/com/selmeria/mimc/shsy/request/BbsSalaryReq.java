/*
 * Salary query that holds a user number and a month; both fields have setters only.
 */
package com.selmeria.mimc.shsy.request;

import com.selmeria.mimc.shsy.base.CommonReq;

/**
 * 工资查询（month 为 yyyyMM，为空时查最近一月）
 */
public class BbsSalaryReq extends CommonReq {

	private String userNo;
	private String month;

	public void setUserNo(String userNo) {
		this.userNo = userNo;
	}

	public void setMonth(String month) {
		this.month = month;
	}
}
