/*
 * News detail reply whose single field holds the content text.
 */
package com.selmeria.mimc.shsy.response;

import com.selmeria.mimc.shsy.base.CommonRes;

/**
 * 新闻详情，content 为 HTML
 */
public class NewInfoRes extends CommonRes {

	private String content;

	public String getContent() {
		return content;
	}
}
