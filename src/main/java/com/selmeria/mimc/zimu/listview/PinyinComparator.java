/*
 * Orders doctors by their sort-letter string using plain string comparison, except that "#" sorts
 * after every other key.
 */
package com.selmeria.mimc.zimu.listview;

import com.selmeria.mimc.shsy.bean.QueryDoctorInfo;

import java.util.Comparator;

/**
 * 按首字母排序医生，"#" 排在最后
 */
public class PinyinComparator implements Comparator<QueryDoctorInfo> {

	@Override
	public int compare(QueryDoctorInfo o1, QueryDoctorInfo o2) {
		return compareLetters(o1.getSortLetters(), o2.getSortLetters());
	}

	static int compareLetters(String a, String b) {
		// Equality is checked first, so two "#" keys compare as 0 rather than 1.
		if (a.equals(b)) {
			return 0;
		}
		if (a.equals("#")) {
			return 1;
		}
		if (b.equals("#")) {
			return -1;
		}
		return a.compareTo(b);
	}
}
