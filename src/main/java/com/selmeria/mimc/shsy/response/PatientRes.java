/*
 * Medical record reply with one content string beside the error fields.
 */
package com.selmeria.mimc.shsy.response;

import com.selmeria.mimc.shsy.base.CommonRes;

/**
 * 电子病历内容
 */
public class PatientRes extends CommonRes {

	private String content;

	public String getContent() {
		return content;
	}
}
