/*
 * Carries a list of PhDeptNoticeInfo entries on top of CommonRes; notice starts as null and
 * setNotice stores the given list directly.
 */
package com.selmeria.mimc.shsy.response;

import com.selmeria.mimc.shsy.base.CommonRes;
import com.selmeria.mimc.shsy.bean.PhDeptNoticeInfo;

import java.util.List;

public class PhDeptNoticeRes extends CommonRes {

    private List<PhDeptNoticeInfo> notice;

    public List<PhDeptNoticeInfo> getNotice() {
        return notice;
    }

    public void setNotice(List<PhDeptNoticeInfo> notice) {
        this.notice = notice;
    }

}
