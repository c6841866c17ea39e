/*
 * Carries a list of DoctorOrder entries on top of CommonRes; the list field is null until setList
 * assigns it.
 */
package com.selmeria.mimc.shsy.response;

import com.selmeria.mimc.shsy.base.CommonRes;
import com.selmeria.mimc.shsy.bean.DoctorOrder;

import java.util.List;

public class QueryDoctorOrderRes extends CommonRes {

    private List<DoctorOrder> list;

    public List<DoctorOrder> getList() {
        return list;
    }

    public void setList(List<DoctorOrder> list) {
        this.list = list;
    }
}
