/*
 * Carries a list of BuildInfo entries on top of CommonRes; the setter stores the given list
 * reference, which starts as null.
 */
package com.selmeria.mimc.shsy.response;

import com.selmeria.mimc.shsy.base.CommonRes;
import com.selmeria.mimc.shsy.bean.BuildInfo;

import java.util.List;

public class BuildRes extends CommonRes {

    private List<BuildInfo> list;

    public List<BuildInfo> getList() {
        return list;
    }

    public void setList(List<BuildInfo> list) {
        this.list = list;
    }
}
