/*
 * Shows departments in the letter-grouped list, keyed by sort letters and titled by first-level
 * department name.
 */
package com.selmeria.mimc.zimu.listview;

import android.content.Context;

import com.selmeria.mimc.shsy.bean.DeptInfo;

import java.util.List;

/**
 * 科室列表
 */
public class SortAdapterTwo extends LetterAdapter<DeptInfo> {

	public SortAdapterTwo(Context mContext, List<DeptInfo> list) {
		super(mContext, list);
	}

	@Override
	String getSortLetters(DeptInfo item) {
		return item.getSortLetters();
	}

	@Override
	String getName(DeptInfo item) {
		return item.getFirstLevelDepartmentName();
	}
}
