/*
 * Write-only parameters for BBS messages: doctorCode, a startIndex-to-endIndex range for paging,
 * bodSubj for search and bodSeqn for marking a message read. The indexes are strings, so callers
 * convert numbers themselves.
 */
package com.selmeria.mimc.shsy.request;

import com.selmeria.mimc.shsy.base.CommonReq;

/**
 * BBS 消息列表、搜索（bodSubj）与已读（bodSeqn）
 */
public class QueryBBsreq extends CommonReq {

	private String doctorCode;
	private String startIndex;
	private String endIndex;
	private String bodSubj;
	private String bodSeqn;

	public void setDoctorCode(String doctorCode) {
		this.doctorCode = doctorCode;
	}

	public void setStartIndex(String startIndex) {
		this.startIndex = startIndex;
	}

	public void setEndIndex(String endIndex) {
		this.endIndex = endIndex;
	}

	public void setBodSubj(String bodSubj) {
		this.bodSubj = bodSubj;
	}

	public void setBodSeqn(String bodSeqn) {
		this.bodSeqn = bodSeqn;
	}
}
