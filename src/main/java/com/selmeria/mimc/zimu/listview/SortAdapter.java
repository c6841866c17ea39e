/*
 * Shows doctors in the letter-grouped list, keyed by each doctor's sort letters and titled by
 * name.
 */
package com.selmeria.mimc.zimu.listview;

import android.content.Context;

import com.selmeria.mimc.shsy.bean.QueryDoctorInfo;

import java.util.List;

/**
 * 医生列表
 */
public class SortAdapter extends LetterAdapter<QueryDoctorInfo> {

	public SortAdapter(Context mContext, List<QueryDoctorInfo> list) {
		super(mContext, list);
	}

	@Override
	String getSortLetters(QueryDoctorInfo item) {
		return item.getSortLetters();
	}

	@Override
	String getName(QueryDoctorInfo item) {
		return item.getName();
	}
}
