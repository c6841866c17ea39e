/*
 * Filter for the inpatient list: campus, ward ID, a free-text query, patient type and department
 * name. All are Strings that Gson serializes under these exact field names, so AreaType keeps its
 * capital A on the wire.
 */
package com.selmeria.mimc.shsy.request;

import com.selmeria.mimc.shsy.base.CommonReq;

/**获取住院患者列表请求类
 */
public class InpatientReq extends CommonReq{
	//院区
    private String AreaType;   
    //病区的ID
    private String brID;
    //住院号或床位号或姓名（如果传空则表示查询所有住院号）
    private String query;  
    
    //0普通患者 1 急诊 2 VIP 3 特殊病房
    private String patientType;
    
    private String deptName;
    
    public String getDeptName() {
		return deptName;
	}
	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}
	public String getAreaType() {
		return AreaType;
	}
	public void setAreaType(String areaType) {
		AreaType = areaType;
	}
	public String getBrID() {
		return brID;
	}
	public void setBrID(String brID) {
		this.brID = brID;
	}
	public String getQuery() {
		return query;
	}
	public void setQuery(String query) {
		this.query = query;
	}
	public String getPatientType() {
		return patientType;
	}
	/**
	 * patientType holds the codes 0 to 3 as text, for example "1" for emergency, so callers pass
	 * the digit as a String, not an int.
	 */
	public void setPatientType(String patientType) {
		this.patientType = patientType;
	}
	
}
