// Stand-in for xclcharts (no registry serves it): hands on to the app's own com.hj.utils.DisplayUtil.
package org.xclcharts.common;

import android.content.Context;
import android.content.res.Resources;

import com.hj.utils.DisplayUtil;

public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        return DisplayUtil.dip2px(context, dpValue);
    }

    public static int sp2px(Context context, float spValue) {
        return DisplayUtil.spToPx(context, Math.round(spValue));
    }

    public static int getDensityDpi() {
        return Resources.getSystem().getDisplayMetrics().densityDpi;
    }
}
