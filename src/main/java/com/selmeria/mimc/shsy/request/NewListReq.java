/*
 * Write-only parameters for the news list and news detail calls. Its own type field is separate
 * from the inherited operType.
 */
package com.selmeria.mimc.shsy.request;

import com.selmeria.mimc.shsy.base.CommonReq;

/**
 * 新闻列表（pageSize 为页码，pageNum 为每页条数）与新闻详情（id）
 */
public class NewListReq extends CommonReq {

	private String pageNum;
	private String pageSize;
	private String type;
	private String id;

	public void setPageNum(String pageNum) {
		this.pageNum = pageNum;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setId(String id) {
		this.id = id;
	}
}
