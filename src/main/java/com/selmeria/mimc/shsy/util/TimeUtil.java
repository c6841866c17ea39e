/*
 * Formats and parses dates in the server's time and date patterns with the China locale. It also
 * derives weekday names, ages in whole years and relative times. Each call creates its own
 * SimpleDateFormat, so no formatter is shared between calls or threads.
 */
package com.selmeria.mimc.shsy.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具
 */
public class TimeUtil {

	/** 与服务器 createTime 相同的格式 */
	public static final String FORMAT_TIME = "yyyy-MM-dd HH:mm:ss";
	public static final String FORMAT_DATE = "yyyy-MM-dd";

	/**
	 * Indexed by Calendar.DAY_OF_WEEK minus one, since Calendar numbers Sunday as 1.
	 */
	private static final String[] WEEK_DAYS = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };

	/** 当前时间（毫秒） */
	public static long now() {
		return System.currentTimeMillis();
	}

	/** 当前时间，yyyy-MM-dd HH:mm:ss */
	public static String getcurrentTime() {
		return new SimpleDateFormat(FORMAT_TIME, Locale.CHINA).format(new Date());
	}

	/** 今天，yyyy-MM-dd */
	public static String getcurrentTime2() {
		return afterNDay(0);
	}

	/** n 天后的日期，yyyy-MM-dd */
	public static String afterNDay(int n) {
		Calendar calendar = Calendar.getInstance();
		// Adding to DAY_OF_MONTH rolls over into the next month and year. For example, n=1 on a
		// month's last day gives the first of the next month, and a negative n goes back.
		calendar.add(Calendar.DAY_OF_MONTH, n);
		return new SimpleDateFormat(FORMAT_DATE, Locale.CHINA).format(calendar.getTime());
	}

	public static Date ConverToDate(String time) throws ParseException {
		// Throws ParseException unless the text begins with a value in yyyy-MM-dd HH:mm:ss form.
		return new SimpleDateFormat(FORMAT_TIME, Locale.CHINA).parse(time);
	}

	/** 按给定格式解析日期，返回星期几 */
	public static String getWeekOfDate(String date, String pattern) {
		Calendar calendar = Calendar.getInstance();
		try {
			calendar.setTime(new SimpleDateFormat(pattern, Locale.CHINA).parse(date));
		} catch (ParseException e) {
			// A date that cannot be parsed gives empty text instead of an exception.
			return "";
		}
		return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
	}

	/** 出生日期（yyyy-MM-dd 开头）到今天的周岁 */
	public static String getAge(String birth) {
		return getAge(birth, FORMAT_DATE);
	}

	/** 按给定格式解析出生日期，返回到今天的周岁，如 "35岁"；无法解析时为空 */
	public static String getAge(String birth, String pattern) {
		if (birth == null) {
			return "";
		}
		Calendar born = Calendar.getInstance();
		try {
			born.setTime(new SimpleDateFormat(pattern, Locale.CHINA).parse(birth));
		} catch (ParseException e) {
			return "";
		}
		Calendar today = Calendar.getInstance();
		// Takes the year difference and subtracts one if this year's birthday, compared by day of
		// year, is still ahead. For example, someone born in June of year Y gets 35 - 1 = 34 in
		// March of year Y+35.
		int age = today.get(Calendar.YEAR) - born.get(Calendar.YEAR);
		if (today.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR)) {
			age--;
		}
		return age + "岁";
	}

	/** 两个时间相差多久，如 "3分钟前"、"2小时前"、"5天前" */
	public static String twoDateDistance(Date startDate, Date endDate) {
		// If end is before start, the distance is negative and falls into the first branch.
		long distance = endDate.getTime() - startDate.getTime();
		long minute = 60 * 1000L, hour = 60 * minute, day = 24 * hour;
		// Each unit is checked in turn. For example, 5400000 ms is not under an hour but is under
		// a day, so 5400000 / 3600000 = 1 and the result is 1小时前.
		if (distance < minute) {
			return "刚刚";
		} else if (distance < hour) {
			return distance / minute + "分钟前";
		} else if (distance < day) {
			return distance / hour + "小时前";
		} else if (distance < 30 * day) {
			return distance / day + "天前";
		}
		// A gap of 30 days or more shows the start date itself as yyyy-MM-dd.
		return new SimpleDateFormat(FORMAT_DATE, Locale.CHINA).format(startDate);
	}
}
