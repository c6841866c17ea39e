/*
 * Reply that carries a list of DeptInfo in addition to the inherited error number and message.
 */
package com.selmeria.mimc.shsy.response;

import com.selmeria.mimc.shsy.base.CommonRes;
import com.selmeria.mimc.shsy.bean.DeptInfo;

import java.util.List;

/**
 * 科室列表
 */
public class DeptListRes extends CommonRes {

	private List<DeptInfo> list;

	public List<DeptInfo> getList() {
		return list;
	}
}
