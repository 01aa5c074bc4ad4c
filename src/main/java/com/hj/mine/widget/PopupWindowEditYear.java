/*
 * Popup that shows a year wheel with a title, cancel and OK buttons over a dimmed backdrop.
 * getView inflates the layout and looks up the views, and isOnTouchRectViewDismiss decides which
 * outside touches close it. OK hands the wheel to the delegate before closing, and cancel only
 * closes. The title and wheel getters return null until getView has run.
 */
package com.hj.mine.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hj.mine.R;
import com.hj.utils.LogUtil;
import com.hj.widget.popupWindow.BasePopupWindow;
import com.nineoldandroids.view.ViewHelper;

/**
 * 带年选择的
 */
public class PopupWindowEditYear extends BasePopupWindow implements View.OnClickListener {

    private TextView tv_title;
    private TextView tv_cancel;
    private TextView tv_ok;
    private XrzWheelYearPicker wheelDatePicker;

    private PopupWindowEditYearEvent delegate;

    public PopupWindowEditYear(Context context) {
        super(context);
    }

    public PopupWindowEditYear(Context context, PopupWindow.OnDismissListener listener) {
        super(context, listener);
    }

    @Override
    public View getView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.include_mine_create_edit_date_layout, null);
        // Alpha 85 of 255 gives black at about one third opacity behind the content.
        view.setBackgroundColor(Color.argb(85, 0, 0, 0));

        wheelDatePicker = view.findViewById(R.id.wheelDatePicker);

        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);
        tv_ok = view.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(this);

        tv_title = view.findViewById(R.id.tv_title);

        return view;
    }

    @Override
    public boolean isOnTouchRectViewDismiss(MotionEvent event) {
        float eventY = event.getY();
        float wheelY = ViewHelper.getY(wheelDatePicker);
        LogUtil.i("PopupWindowCouponsCreateEditDate isOnTouchRectViewDismiss eventY:" + eventY + ",wheelY:" + wheelY);
        // True only for touches above the wheel's top. For example, with wheelY 400, eventY 120
        // dismisses and eventY 450 does not.
        return eventY < wheelY;
    }

    @Override
    public void setBackgroundDrawable() {
        // Color 0 is fully transparent, so the dimming comes only from the inflated view's
        // background.
        ColorDrawable dw = new ColorDrawable(0);
        super.setBackgroundDrawable(dw);
    }

    public XrzWheelYearPicker getWheelDatePicker() {
        return wheelDatePicker;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            onDismiss();

        } else if (id == R.id.tv_ok) {
            // With no delegate set, OK still closes the popup, but the chosen year is not
            // reported.
            if (delegate != null) {
                delegate.onDoneEvent(wheelDatePicker);
            }

            onDismiss();
        }
    }

    public TextView getTv_title() {
        return tv_title;
    }

    public void setDelegate(PopupWindowEditYearEvent delegate) {
        this.delegate = delegate;
    }

    public interface PopupWindowEditYearEvent {
        void onDoneEvent(XrzWheelYearPicker wheelDatePicker);
    }
}
