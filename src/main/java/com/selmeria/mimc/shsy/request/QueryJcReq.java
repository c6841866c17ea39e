/*
 * Query for the examination list of one inpatient, identified by hospitalization number and
 * campus; the JSON keys differ in case, hospitalizationNumber against AreaType.
 */
package com.selmeria.mimc.shsy.request;

import com.selmeria.mimc.shsy.base.CommonReq;

/**查询检查单列表
 */
public class QueryJcReq extends CommonReq {

	private String hospitalizationNumber; //住院号
	
	private String AreaType;

	public String getAreaType() {
		return AreaType;
	}

	public void setAreaType(String areaType) {
		AreaType = areaType;
	}

	public String getHospitalizationNumber() {
		return hospitalizationNumber;
	}

	public void setHospitalizationNumber(String hospitalizationNumber) {
		this.hospitalizationNumber = hospitalizationNumber;
	}
	
}
