/*
 * Carries a list of FloorInfo entries on top of CommonRes; the list field is null until setList
 * assigns it.
 */
package com.selmeria.mimc.shsy.response;

import com.selmeria.mimc.shsy.base.CommonRes;
import com.selmeria.mimc.shsy.bean.FloorInfo;

import java.util.List;

public class DeptFloorRes extends CommonRes {

    private List<FloorInfo> list;

    public List<FloorInfo> getList() {
        return list;
    }

    public void setList(List<FloorInfo> list) {
        this.list = list;
    }
}
