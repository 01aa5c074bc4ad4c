/*
 * Static helpers for decimal arithmetic and number text built on BigDecimal: fen/yuan conversion,
 * add, subtract, multiply and divide returning double or String, half-up rounding of decimal
 * strings, thousands separators with an optional 万 unit, and seconds shown as clock text. Double
 * arguments go through Double.toString before BigDecimal, so their shortest decimal form is used
 * instead of the exact binary value. Non-numeric strings throw NumberFormatException, except in
 * changeF2Y and changeY2F, which return "", and processNums(String), which formats 0.
 */
package com.hj.utils;

import java.math.BigDecimal;
import java.math.MathContext;
import java.text.DecimalFormat;

public class NumUtil {

    /**
     * Divides by 100 and rounds to two places with mode 4 (ROUND_HALF_UP); "12345" gives "123.45"
     * and "5" gives "0.05". Dividing by 100 always terminates, so the plain divide cannot throw.
     */
    public static String changeF2Y(String amount) {
        String str = "";
        if (StringUtil.isNullOrEmpty(amount)) {
            return str;
        } else {
            try {
                BigDecimal bigDecimal = new BigDecimal(amount);
                str = bigDecimal.divide(new BigDecimal(100)).setScale(2, 4).toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return str;
        }
    }

    /**
     * 1＝100分
     */
    public static String changeY2F(String amount) {
        String str = "";
        if (StringUtil.isNullOrEmpty(amount)) {
            return str;
        } else {
            try {
                BigDecimal bigDecimal = new BigDecimal(amount);
                // Multiplies by 100 and forces two decimals; "1.235" gives "123.50".
                str = bigDecimal.multiply(new BigDecimal(100)).setScale(2, 4).toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return str;
        }
    }

    /**
     * 给数字加处理加，号
     *
     * @return xxx,xxx,xxx
     */
    public static String processNums(Integer number) {
        return processNums(number, false);
    }

    /**
     * 给数字加处理加，号
     *
     * @param isWangShow true 如果有 万 以上等 ，则 加上万等单位显示
     */
    public static String processNums(Integer number, boolean isWangShow) {
        // Null or negative input gives "0"; otherwise 1234567 gives "1,234,567". With isWangShow,
        // 123456 gives a remainder of 3456, which becomes 0.3456 and rounds to "0.3", so the
        // result is "12.3万".
        String result;
        if (number == null || number < 0) {
            result = "0";
        } else {
            StringBuffer sb = new StringBuffer();
            char[] num = number.toString().toCharArray();
            String lagerNum = "";
            // The unit form applies only to numbers of five digits or more, that is 10000 and up.
            if (isWangShow && num.length >= 5) {
                String gwStr = NumUtil.roundString(NumUtil.divide((number % 10000) + "", "10000"), 1);
                // When the remainder rounds up to "1.0" (for example 19999), the ten-thousands
                // digit is carried up by one and no decimal part is added, giving "2万".
                boolean isWang = gwStr.startsWith("1.");
                lagerNum = isWang ? "万" : "." + gwStr.replace("0.", "") + "万";
                num = (((isWang ? 1 : 0) + (number / 10000)) + "").toCharArray();
            }
            int i = num.length - 1;
            for (; i >= 0; i--) {
                sb.append(num[i]);
                // Digits are appended from the right, so a comma follows the 3rd, 6th, 9th… digit
                // counted from the right; i > 0 stops a leading comma.
                if ((num.length - i - 1) % 3 == 2 && i > 0) {
                    sb.append(",");
                }
            }
            // The text was built backwards and is reversed into reading order here.
            sb.reverse();
            if (!StringUtil.isNullOrEmpty(lagerNum)) {
                sb.append(lagerNum);
            }
            result = sb.toString();
        }
        return result;
    }


    /**
     * Going through Double.toString makes 0.1 + 0.2 come out as 0.3 rather than
     * 0.30000000000000004.
     */
    public static double sum(double d1, double d2) {
        BigDecimal bd1 = new BigDecimal(Double.toString(d1));
        BigDecimal bd2 = new BigDecimal(Double.toString(d2));
        return bd1.add(bd2).doubleValue();
    }

    public static double sum(String d1, String d2) {
        BigDecimal bd1 = new BigDecimal(d1);
        BigDecimal bd2 = new BigDecimal(d2);
        return bd1.add(bd2).doubleValue();
    }

    public static double sub(double d1, double d2) {
        BigDecimal bd1 = new BigDecimal(Double.toString(d1));
        BigDecimal bd2 = new BigDecimal(Double.toString(d2));
        return bd1.subtract(bd2).doubleValue();
    }

    public static double sub(String d1, String d2) {
        BigDecimal bd1 = new BigDecimal(d1);
        BigDecimal bd2 = new BigDecimal(d2);
        return bd1.subtract(bd2).doubleValue();
    }

    public static double divideReDouble(String str1, String str2) {
        BigDecimal bd1 = new BigDecimal(str1);
        BigDecimal bd2 = new BigDecimal(str2);
        // divide rounds to DECIMAL128 precision, so a quotient that does not end, such as 1/3,
        // is rounded before conversion to double.
        return bd1.divide(bd2, MathContext.DECIMAL128).doubleValue();
    }

    public static double multiplyReDouble(String str1, String str2) {
        BigDecimal bd1 = new BigDecimal(str1);
        BigDecimal bd2 = new BigDecimal(str2);
        return bd1.multiply(bd2).doubleValue();
    }

    public static String sumReStr(double d1, double d2) {
        BigDecimal bd1 = new BigDecimal(Double.toString(d1));
        BigDecimal bd2 = new BigDecimal(Double.toString(d2));
        return bd1.add(bd2).toString();
    }

    public static String sumReStr(String d1, String d2) {
        BigDecimal bd1 = new BigDecimal(d1);
        BigDecimal bd2 = new BigDecimal(d2);
        return bd1.add(bd2).toString();
    }

    public static String subReStr(double d1, double d2) {
        BigDecimal bd1 = new BigDecimal(Double.toString(d1));
        BigDecimal bd2 = new BigDecimal(Double.toString(d2));
        return bd1.subtract(bd2).toString();
    }

    public static String subReStr(String d1, String d2) {
        BigDecimal bd1 = new BigDecimal(d1);
        BigDecimal bd2 = new BigDecimal(d2);
        return bd1.subtract(bd2).toString();
    }

    /**
     * Division by "0" throws ArithmeticException; a quotient that does not end is kept to 34
     * significant digits, so 1/3 yields a long string.
     */
    public static String divide(String str1, String str2) {
        BigDecimal bd1 = new BigDecimal(str1);
        BigDecimal bd2 = new BigDecimal(str2);
        return bd1.divide(bd2, MathContext.DECIMAL128).toString();
    }

    /**
     * The product is exact, so its scale is the sum of both inputs' scales; "1.5" times "2.25"
     * gives "3.375".
     */
    public static String multiply(String str1, String str2) {
        BigDecimal bd1 = new BigDecimal(str1);
        BigDecimal bd2 = new BigDecimal(str2);
        return bd1.multiply(bd2).toString();
    }

    /**
     * 四舍五入返回String
     */
    public static String roundString(String str, int scale) {
        // Null or empty input returns null. A string without '.' comes back as it is, neither
        // rounded nor checked, so "12" with scale 2 stays "12", while "1.005" gives "1.01".
        if (StringUtil.isNullOrEmpty(str)) {
            return null;
        }
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        if (str.contains(".")) {
            BigDecimal bd1 = new BigDecimal(str);
            return bd1.setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
        }
        return str;
    }

    /**
     * The pattern follows the digits after the first '.': "1234" gives "1,234", "1234.5" gives
     * "1,234.5", "1234.567" gives "1,234.57" and "1234." gives "1,234.". A leading dot as in ".5"
     * picks the whole-number pattern, producing "0".
     */
    public static String processNums(String text) {
        DecimalFormat df = null;
        if (text.indexOf(".") > 0) {
            if (text.length() - text.indexOf(".") - 1 == 0) {
                df = new DecimalFormat("###,##0.");
            } else if (text.length() - text.indexOf(".") - 1 == 1) {
                df = new DecimalFormat("###,##0.0");
            } else {
                df = new DecimalFormat("###,##0.00");
            }
        } else {
            df = new DecimalFormat("###,##0");
        }
        double number = 0.0;
        try {
            number = Double.parseDouble(text);
        } catch (Exception e) {
        }
        return df.format(number);
    }

    /**
     * 给定秒，返回时分秒
     *
     * @param isHH 总是显示小时时，为true
     */
    public static String getTime(int time, boolean isHH) {
        // 3725 seconds gives "01:02:05", and 125 with isHH false gives "02:05"; hours are not
        // capped, so 360000 gives "100:00:00".
        long h = time / 3600;
        long m = (time % 3600) / 60;
        long s = time % 60;

        if (h > 0 || isHH) {
            return (h >= 10 ? h : ("0" + h)) + ":" + (m >= 10 ? m : ("0" + m)) + ":" + (s >= 10 ? s : ("0" + s));
        } else {
            return (m >= 10 ? m : ("0" + m)) + ":" + (s >= 10 ? s : ("0" + s));
        }
    }

}
