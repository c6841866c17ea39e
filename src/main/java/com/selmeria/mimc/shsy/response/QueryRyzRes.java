/*
 * Carries a list of RyzInfo entries on top of CommonRes; the list field is null until setList
 * assigns it.
 */
package com.selmeria.mimc.shsy.response;

import com.selmeria.mimc.shsy.base.CommonRes;
import com.selmeria.mimc.shsy.bean.RyzInfo;

import java.util.List;

public class QueryRyzRes extends CommonRes {

    private List<RyzInfo> list;

    public List<RyzInfo> getList() {
        return list;
    }

    public void setList(List<RyzInfo> list) {
        this.list = list;
    }
}
