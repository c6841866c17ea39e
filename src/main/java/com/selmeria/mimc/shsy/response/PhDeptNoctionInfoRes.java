/*
 * Carries a list of PhDeptNoticeAswer entries on top of CommonRes; setAswer stores the given list
 * reference directly, without copying it.
 */
package com.selmeria.mimc.shsy.response;

import com.selmeria.mimc.shsy.base.CommonRes;
import com.selmeria.mimc.shsy.bean.PhDeptNoticeAswer;

import java.util.List;

/**
 * aswer is null until set.
 */
public class PhDeptNoctionInfoRes extends CommonRes {
    private List<PhDeptNoticeAswer> aswer;

    public List<PhDeptNoticeAswer> getAswer() {
        return aswer;
    }

    public void setAswer(List<PhDeptNoticeAswer> aswer) {
        this.aswer = aswer;
    }
}
