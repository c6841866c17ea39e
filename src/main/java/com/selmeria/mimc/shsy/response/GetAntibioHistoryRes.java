/*
 * Carries AntibioHistory rows in NewDataSet, which starts as an empty ArrayList, so the getter
 * returns an empty list, not null, until the setter replaces it.
 */
package com.selmeria.mimc.shsy.response;

import com.selmeria.mimc.shsy.base.CommonRes;
import com.selmeria.mimc.shsy.bean.AntibioHistory;

import java.util.ArrayList;
import java.util.List;

public class GetAntibioHistoryRes extends CommonRes {
    
    private List<AntibioHistory> NewDataSet = new ArrayList<AntibioHistory>();

    public List<AntibioHistory> getNewDataSet() {
        return NewDataSet;
    }

    public void setNewDataSet(List<AntibioHistory> newDataSet) {
        NewDataSet = newDataSet;
    }
}
