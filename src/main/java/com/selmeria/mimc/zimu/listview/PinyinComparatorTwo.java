/*
 * Orders departments by the same rule as the doctor comparator and reuses its static comparison,
 * so "#" also goes last.
 */
package com.selmeria.mimc.zimu.listview;

import com.selmeria.mimc.shsy.bean.DeptInfo;

import java.util.Comparator;

/**
 * 按首字母排序科室，"#" 排在最后
 */
public class PinyinComparatorTwo implements Comparator<DeptInfo> {

	@Override
	public int compare(DeptInfo o1, DeptInfo o2) {
		return PinyinComparator.compareLetters(o1.getSortLetters(), o2.getSortLetters());
	}
}
