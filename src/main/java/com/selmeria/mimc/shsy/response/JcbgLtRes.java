/*
 * Carries a list of JcbgLt entries on top of CommonRes; jcbgLts is null until setJcbgLts stores a
 * list.
 */
package com.selmeria.mimc.shsy.response;

import com.selmeria.mimc.shsy.base.CommonRes;
import com.selmeria.mimc.shsy.bean.JcbgLt;

import java.util.List;

public class JcbgLtRes extends CommonRes {

    private List<JcbgLt> jcbgLts;

    public void setJcbgLts(List<JcbgLt> jcbgLts) {
        this.jcbgLts = jcbgLts;
    }

    public List<JcbgLt> getJcbgLts() {
        return jcbgLts;
    }
}
