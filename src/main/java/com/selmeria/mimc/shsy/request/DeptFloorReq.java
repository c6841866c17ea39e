/*
 * Three write-only query fields used by the building, floor-department and phone-search calls.
 */
package com.selmeria.mimc.shsy.request;

import com.selmeria.mimc.shsy.base.CommonReq;

/**
 * 楼宇（areaType）、楼层科室（id）或科室电话搜索（query）
 */
public class DeptFloorReq extends CommonReq {

	private String areaType;
	private String id;
	private String query;

	public void setAreaType(String areaType) {
		this.areaType = areaType;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setQuery(String query) {
		this.query = query;
	}
}
