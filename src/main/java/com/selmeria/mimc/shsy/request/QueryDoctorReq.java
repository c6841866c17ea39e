/*
 * Expert search used during consultation, narrowed by department name and a free-text query; both
 * are plain Strings that may be null.
 */
package com.selmeria.mimc.shsy.request;

import com.selmeria.mimc.shsy.base.CommonReq;

/**会诊时查询专家
 */
public class QueryDoctorReq extends CommonReq {
	private String deptName;
	
	private String query;

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public String getQuery() {
		return query;
	}

	public void setQuery(String query) {
		this.query = query;
	}
	
}
