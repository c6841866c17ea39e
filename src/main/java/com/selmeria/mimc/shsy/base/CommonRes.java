/*
 * Base of server replies. It is Serializable and carries an error number and an error message
 * alongside the fields each subclass adds.
 */
package com.selmeria.mimc.shsy.base;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 所有返回的父类：errMsgNo 为 1 时 errMsg 是服务器给出的错误信息
 */
public class CommonRes implements Serializable {

	private int errMsgNo;

	private String errMsg;

	public int getErrMsgNo() {
		return errMsgNo;
	}

	public void setErrMsgNo(int errMsgNo) {
		this.errMsgNo = errMsgNo;
	}

	public String getErrMsg() {
		return errMsg;
	}

	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}

	/** 服务器是否带回了错误信息 */
	public boolean isErrMsg() {
		// Checks only the message text, not errMsgNo. A null or empty message counts as no error
		// message.
		return !TextUtils.isEmpty(errMsg);
	}
}
