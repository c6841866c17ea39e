/*
 * Request for consultation doctors, keyed by a doctor ID and a NorthOrSourth value; Gson sends
 * both under their capitalized field names.
 */
package com.selmeria.mimc.shsy.request;

import com.selmeria.mimc.shsy.base.CommonReq;

/**获取会诊医生API
 */
public class GetDoctorSeriveReq extends CommonReq {

	private String DocId ;
	
	private String NorthOrSourth;

	public String getDocId() {
		return DocId;
	}

	public void setDocId(String docId) {
		DocId = docId;
	}

	public String getNorthOrSourth() {
		return NorthOrSourth;
	}

	public void setNorthOrSourth(String northOrSourth) {
		NorthOrSourth = northOrSourth;
	}
}
