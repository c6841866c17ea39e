/*
 * Carries a list of DeptUserInfo entries on top of CommonRes; the list field is null until setList
 * assigns it.
 */
package com.selmeria.mimc.shsy.response;

import com.selmeria.mimc.shsy.base.CommonRes;
import com.selmeria.mimc.shsy.bean.DeptUserInfo;

import java.util.List;

public class DeptUserRes extends CommonRes {


    private List<DeptUserInfo> list;

    public List<DeptUserInfo> getList() {
        return list;
    }

    public void setList(List<DeptUserInfo> list) {
        this.list = list;
    }
}
