/*
 * Carries a list of JcReportFsInfo entries in fsList on top of CommonRes; fsList stays null until
 * setFsList is called.
 */
package com.selmeria.mimc.shsy.response;

import com.selmeria.mimc.shsy.base.CommonRes;
import com.selmeria.mimc.shsy.bean.JcReportFsInfo;

import java.util.List;

public class QueryJcReportRes extends CommonRes {

    private List<JcReportFsInfo> fsList;

    public List<JcReportFsInfo> getFsList() {
        return fsList;
    }

    public void setFsList(List<JcReportFsInfo> fsList) {
        this.fsList = fsList;
    }
}
