/*
 * Chooses text-colour resource ids for price changes and colour tags, strips exchange markers from
 * stock codes and formats a volume with scale suffixes. A rise maps to red, a fall to green and no
 * change to light gray throughout.
 */
package com.hj.utils;

import com.hj.common.R;

public class ICaiKeeUtil {
    public static final String TAG_COLOR_RED = "red";
    public static final String TAG_COLOR_GREEN = "green";
    public static final String TAG_COLOR_BLACK = "black";
    public static final String TAG_COLOR_DARK = "dark";

    public static int getTvPercentColor(String color) {
        double percent = 0;
        try {
            // Only the sign is used: "+2.5%" gives red and "-1.2%" gives green, while "0.00%",
            // "-0.00%" (since -0.0 == 0) and empty text give light gray; non-numeric text such as
            // "--" is caught and also gives light gray.
            if (!StringUtil.isNullOrEmpty(color) && Double.parseDouble(color.replaceAll("%", "")) != 0) {
                percent = color.startsWith("-") ? -1 : 1;
            } else {
                percent = 0;
            }
            return percent > 0 ? R.color.app_textColor_red : (percent < 0 ? R.color.app_textColor_green : R.color.app_textColor_lightgray);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return R.color.app_textColor_lightgray;
        }
    }

    public static int getTvPercentColor(double lastPrice, double openPrice) {
        return lastPrice > openPrice ? R.color.app_textColor_red : (lastPrice < openPrice ? R.color.app_textColor_green : R.color.app_textColor_lightgray);

    }

    public static int getTvPercentColor(double percent) {
        return percent > 0 ? R.color.app_textColor_red : (percent < 0 ? R.color.app_textColor_green : R.color.app_textColor_lightgray);

    }

    /**
     * Tags match without regard to case; null, empty or unknown tags give dark gray.
     */
    public static int getColor(String color) {
        return StringUtil.isNullOrEmpty(color) ? R.color.app_textColor_darkgray :
                (color.equalsIgnoreCase(TAG_COLOR_BLACK) ? R.color.app_textColor_black : (color.equalsIgnoreCase(TAG_COLOR_RED) ? R.color
                        .app_textColor_red : (color.equalsIgnoreCase(TAG_COLOR_GREEN) ? R.color.app_textColor_green : (color
                        .equalsIgnoreCase(TAG_COLOR_DARK) ? R.color.app_textColor_dark : R.color.app_textColor_darkgray))));
    }

    /**
     * "SH600000" and "600000.SZ" both become "600000", null or empty gives "", and any other code
     * is returned unchanged.
     */
    public static String stockCodeNoHSOrXRZ(String stockCode) {
        String stockCodeNoHS = stockCode;
        if (StringUtil.isNullOrEmpty(stockCode)) {
            stockCodeNoHS = "";
        } else if (stockCode.startsWith("SH") || stockCode.startsWith("SZ")) {
            stockCodeNoHS = stockCode.substring(2);
        } else if (stockCode.endsWith(".SS") || stockCode.endsWith(".SZ")) {
            stockCodeNoHS = stockCode.substring(0, stockCode.length() - 3);
        }
        return stockCodeNoHS;
    }

    public static String getAmount(double amount) {
        String suffix = " 手";
        int sLen = suffix.length();
        // Divides by 100 first: 3,000,000 becomes 30,000, which is over 10,000 and so prints as 3
        // with " 万手" through StringUtil.doubleToNoCount.
        double tAmount = (amount / 100);
        if (tAmount > 100000000) // 亿
        {
            suffix = " 亿手";
            tAmount = tAmount / 100000000;
        } else if (tAmount > 10000) // 万
        {
            suffix = " 万手";
            tAmount = tAmount / 10000;
        }
        if (suffix.length() != sLen) {
            return (StringUtil.doubleToNoCount(Double.valueOf(tAmount)) + suffix);
        }
        // Reached only when no scale suffix was chosen; the value is truncated and gets no suffix,
        // so 500,000 gives "5000".
        return ((int) tAmount) + "";
    }

}
