/*
 * Date formatting helpers: shared static SimpleDateFormat patterns, per-thread formatters for two
 * patterns, and converters between patterns. A parse failure yields an empty string in
 * changeFormat but the unchanged input in formatDateToFromatDate.
 */
package com.hj.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

	public static SimpleDateFormat format_Month_day = new SimpleDateFormat("MM-dd");

	public static SimpleDateFormat format_day = new SimpleDateFormat("yyyy-MM-dd");

	public static SimpleDateFormat formatSS = new SimpleDateFormat("yyyyMMddHHmmss");


	public static SimpleDateFormat format_real = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm");

	public static SimpleDateFormat format_favourite = new SimpleDateFormat("MM-dd HH:mm");
	
	public static SimpleDateFormat format_favourite_ss = new SimpleDateFormat("MM-dd HH:mm:ss");
	
	
	/**
	 * Each thread gets its own formatter, since a SimpleDateFormat keeps mutable parsing state.
	 */
	public static final ThreadLocal<SimpleDateFormat> HHmm = new ThreadLocal<SimpleDateFormat>() {

		@Override
		protected SimpleDateFormat initialValue() {
			return new SimpleDateFormat("HH:mm");
		}
	};
	public static final ThreadLocal<SimpleDateFormat> yyyyMMddHHmmss = new ThreadLocal<SimpleDateFormat>() {

		@Override
		protected SimpleDateFormat initialValue() {
			return new SimpleDateFormat("yyyyMMddHHmmss");
		}
	};

	/**
	 * 格式化日期字符串，改变其参数
	 * 
	 * @param content
	 *            原日期字符串
	 * @param oldformat
	 *            原字符串形式
	 * @param newFormat
	 *            新字符串形式
	 * @return
	 */
	public static String changeFormat(String content, String oldformat,
			String newFormat) {
		// Builds fresh formatters on every call, so nothing is shared across calls.
		SimpleDateFormat format = new SimpleDateFormat(oldformat);
		String s = "";
		try {
			Date d = format.parse(content);
			SimpleDateFormat targetFormat = new SimpleDateFormat(newFormat);
			s = targetFormat.format(d);

		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Returns an empty string when content doesn't match oldformat, because s keeps its
		// initial value.
		return s;
	}
	
	public static String formatDateToFromatDate(String str,ThreadLocal<SimpleDateFormat> from,ThreadLocal<SimpleDateFormat> to) {
		if (StringUtil.isNullOrEmpty(str)) {
			return "";
		}
		Date date;
		try {
			date = from.get().parse(str);
			return to.get().format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Reached only after a parse failure, giving back the input as it was.
		return str;
	}
	public static String getyyyyMMddHHmmss(Calendar cal) {
		// A null calendar gives an empty string.
		return cal!=null?formatSS.format(cal.getTime()):"";
	}

}
