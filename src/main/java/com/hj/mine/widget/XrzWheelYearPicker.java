/*
 * Year wheel that both constructors style the same way: curved and non-cyclic, with curtain,
 * atmospheric fade and an indicator line one dp wide. Selected items, other items and the
 * indicator each get their own app color.
 */
package com.hj.mine.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.hj.mine.R;
import com.hj.utils.DisplayUtil;

public class XrzWheelYearPicker extends WheelYearSelectPicker {

    public XrzWheelYearPicker(Context context) {
        super(context);
        init();
    }

    public XrzWheelYearPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    private void init() {
        setIndicator(true);
        setCurtain(true);
        setAtmospheric(true);
        setCyclic(false);
        setCurved(true);
        setIndicatorSize(DisplayUtil.dip2px(getContext(), 1.0F));
        setSelectedItemTextColor(getResources().getColor(R.color.app_textColor_dark));
        setItemTextColor(getResources().getColor(R.color.darkgray));
        setIndicatorColor(getResources().getColor(R.color.color_c9c9c9));
        // Requests a redraw so the new styling shows.
        invalidate();
    }
}
