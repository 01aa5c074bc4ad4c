// Stand-in for xclcharts (no registry serves it): the number and text formats this app calls.
package org.xclcharts.common;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class StringUtil {

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /** Whole percent with its sign, e.g. 0.05 gives "+5%", -0.05 gives "-5%". */
    public static String changePercentWithSymbolNoPoint(Double value) {
        DecimalFormat df = new DecimalFormat("0%");
        df.setRoundingMode(RoundingMode.HALF_UP);
        String s = df.format(value);
        return value > 0 ? "+" + s : s;
    }

    public static String doubleTo2Count(double value) {
        return new DecimalFormat("0.00").format(value);
    }

    /** Two-decimal percent, e.g. 0.0512 gives "5.12%". */
    public static String changePercent(double value) {
        return new DecimalFormat("0.00%").format(value);
    }
}
