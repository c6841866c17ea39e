package com.selmeria.mimc.shsy.response;

import com.selmeria.mimc.shsy.base.CommonRes;

/**
 * 为
 */
public class 为 extends CommonRes {

	private String content;

	public String getContent() {
		return content;
	}
}
