/*
 * Carries AntibioInfo rows in NewDataSet, which starts as an empty ArrayList; the setter can
 * replace it with any list, including null.
 */
package com.selmeria.mimc.shsy.response;

import com.selmeria.mimc.shsy.base.CommonRes;
import com.selmeria.mimc.shsy.bean.AntibioInfo;

import java.util.ArrayList;
import java.util.List;

public class GetAntibioRes extends CommonRes {

    private List<AntibioInfo> NewDataSet = new ArrayList<AntibioInfo>();

    public List<AntibioInfo> getNewDataSet() {
        return NewDataSet;
    }

    public void setNewDataSet(List<AntibioInfo> newDataSet) {
        NewDataSet = newDataSet;
    }


}
