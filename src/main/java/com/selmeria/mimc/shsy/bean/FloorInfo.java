/*
 * Groups one floor's id, name, building id and department list, and presents them as a single flat
 * list with the floor name first.
 */
package com.selmeria.mimc.shsy.bean;

import java.util.List;

public class FloorInfo {

	private String id;
	private String floorName;
	private String buldId;
	private List<DeptFloorInfo> list;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFloorName() {
		return floorName;
	}

	public void setFloorName(String floorName) {
		this.floorName = floorName;
	}

	public String getBuldId() {
		return buldId;
	}

	public void setBuldId(String buldId) {
		this.buldId = buldId;
	}

	public List<DeptFloorInfo> getList() {
		return list;
	}

	public void setList(List<DeptFloorInfo> list) {
		this.list = list;
	}

	// 第0项为楼层名，其后为该楼层的科室
	 public Object getItem(int pPosition) {
		// With three departments, position 0 gives floorName and position 2 gives list.get(1). The
		// list must be set before either method is used.
		return pPosition == 0 ? floorName : list.get(pPosition - 1);
	}

	/**
	 * One more than the department count, for the floor-name row: three departments give 4, an
	 * empty list gives 1.
	 */
	public int getItemCount() {
		return list.size()+1;
	}
}
