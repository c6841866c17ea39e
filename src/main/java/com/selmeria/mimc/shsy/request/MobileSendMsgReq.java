/*
 * Request with an account and a code string; Gson sends the account under the capitalized key
 * Account and the code under code.
 */
package com.selmeria.mimc.shsy.request;

import com.selmeria.mimc.shsy.base.CommonReq;

public class MobileSendMsgReq extends CommonReq{
	private String Account;

	private String code;

	public String getAccount() {
		return Account;
	}

	public void setAccount(String account) {
		Account = account;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
	
}
