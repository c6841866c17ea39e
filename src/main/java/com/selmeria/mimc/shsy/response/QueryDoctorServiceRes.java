/*
 * Carries DoctorService rows in NewDataSet; unlike the lists that start as an empty ArrayList,
 * this one is null until the setter runs.
 */
package com.selmeria.mimc.shsy.response;

import com.selmeria.mimc.shsy.base.CommonRes;
import com.selmeria.mimc.shsy.bean.DoctorService;

import java.util.List;

public class QueryDoctorServiceRes extends CommonRes {

    private List<DoctorService> NewDataSet;

    public List<DoctorService> getNewDataSet() {
        return NewDataSet;
    }

    public void setNewDataSet(List<DoctorService> newDataSet) {
        NewDataSet = newDataSet;
    }
}
