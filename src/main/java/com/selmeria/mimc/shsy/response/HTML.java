package com.selmeria.mimc.shsy.response;

import com.selmeria.mimc.shsy.base.CommonRes;

/**
 * HTML
 */
public class HTML extends CommonRes {

	private String content;

	public String getContent() {
		return content;
	}
}
