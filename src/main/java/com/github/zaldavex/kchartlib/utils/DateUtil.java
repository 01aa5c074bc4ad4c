/*
 * Holds shared static date formatters and small helpers that compare two Dates field by field
 * through the java.util.Date getters, which read the default time zone.
 */
package com.github.zaldavex.kchartlib.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

	public static SimpleDateFormat longTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	public static SimpleDateFormat shortTimeFormat = new SimpleDateFormat("HH:mm");
	public static SimpleDateFormat DateFormat = new SimpleDateFormat("yyyy/MM/dd");

	public static int diffDay(Date date1, Date date2) {
		// Compares only the day-of-month fields, so the 30th and the following month's 2nd give
		// 28.
		return Math.abs(date1.getDate() - date2.getDate());
	}

	public static String getFormatTime(Date date,String format){
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(date);

	}

	/**
	 * Adds the year gap, in months, to whichever date is later. Example: November of one year
	 * against February of the next gives m1=10 and m2=1+12=13, so the result is 3.
	 */
	public static int diffMonth(Date date1, Date date2) {
		int m1 = date1.getMonth();
		int m2 = date2.getMonth();

		if (date1.getYear() > date2.getYear())
			m1 += (date1.getYear() - date2.getYear()) * 12;
		else if (date1.getYear() < date2.getYear())
			m2 += (date2.getYear() - date1.getYear()) * 12;

		return Math.abs(m1 - m2);
	}

	public static int diffYear(Date date1, Date date2) {
		return Math.abs(date1.getYear() - date2.getYear());
	}

	/**
	 * Compares hour fields only, so 23:00 and 01:00 the next day give 22.
	 */
	public static int diffHour(Date date1, Date date2) {
		return Math.abs(date1.getHours() - date2.getHours());
	}

	/**
	 * Compares minute fields only, so 10:59 and 11:01 give 58.
	 */
	public static int diffMinute(Date date1, Date date2) {
		return Math.abs(date1.getMinutes() - date2.getMinutes());
	}
}
