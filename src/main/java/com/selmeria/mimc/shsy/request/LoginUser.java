/*
 * Works both as the login request and as the login reply. account is the only field with a setter.
 * Name, sex, position, header image URL, permissions and departments have only getters, so values
 * reach them only when the object is built from a reply.
 */
package com.selmeria.mimc.shsy.request;

import com.selmeria.mimc.shsy.base.CommonReq;
import com.selmeria.mimc.shsy.bean.PhDeptInfo;
import com.selmeria.mimc.shsy.bean.UserPermission;

import java.util.List;

/**
 * 登录请求（account），也是登录返回的用户信息
 */
public class LoginUser extends CommonReq {

	private String account;
	private String name;
	private String sex;
	private String position;
	private String headerImageUrl;
	private List<UserPermission> permission;
	private List<PhDeptInfo> departments;

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getName() {
		return name;
	}

	public String getSex() {
		return sex;
	}

	public String getPosition() {
		return position;
	}

	public String getHeaderImageUrl() {
		return headerImageUrl;
	}

	public List<UserPermission> getPermission() {
		return permission;
	}

	public List<PhDeptInfo> getDepartments() {
		return departments;
	}
}
