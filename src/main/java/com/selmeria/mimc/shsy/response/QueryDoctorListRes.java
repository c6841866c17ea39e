/*
 * Carries a list of QueryDoctorInfo entries on top of CommonRes; the list field is null until
 * setList assigns it.
 */
package com.selmeria.mimc.shsy.response;

import com.selmeria.mimc.shsy.base.CommonRes;
import com.selmeria.mimc.shsy.bean.QueryDoctorInfo;

import java.util.List;

public class QueryDoctorListRes extends CommonRes {

    private List<QueryDoctorInfo> list;

    public List<QueryDoctorInfo> getList() {
        return list;
    }

    public void setList(List<QueryDoctorInfo> list) {
        this.list = list;
    }
}
