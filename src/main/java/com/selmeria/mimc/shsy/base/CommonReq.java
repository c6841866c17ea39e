/*
 * Holds the operation number that every request type shares; subclasses add the fields for each
 * call.
 */
package com.selmeria.mimc.shsy.base;

/**
 * 所有请求的父类：operType 即服务器的操作号（表单字段 type）
 */
public class CommonReq {

	private String operType;

	public String getOperType() {
		return operType;
	}

	public void setOperType(String operType) {
		this.operType = operType;
	}
}
