/*
 * Carries a list of BBsInfo entries on top of CommonRes; bbs is null until setBbs is called.
 */
package com.selmeria.mimc.shsy.response;

import com.selmeria.mimc.shsy.base.CommonRes;
import com.selmeria.mimc.shsy.bean.BBsInfo;

import java.util.List;

public class QueryBBsRes extends CommonRes {
    private List<BBsInfo> bbs;

    public List<BBsInfo> getBbs() {
        return bbs;
    }

    public void setBbs(List<BBsInfo> bbs) {
        this.bbs = bbs;
    }
}
