/*
 * Base for popups whose constructor builds the content from the subclass's getView. It then
 * applies size, focus, animation and background from overridable hooks, which default to
 * match-parent size, a bottom animation style and a fixed color background. Touches on the content
 * view are consumed. Lifting the finger dismisses the popup only when isOnTouchRectViewDismiss
 * returns true.
 */
package com.hj.widget.popupWindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.hj.common.R;

public abstract class BasePopupWindow extends PopupWindow {

    private Context context;

    public Context getContext() {
        return context;
    }

    public BasePopupWindow(Context context) {
        this(context, null);
    }

    public BasePopupWindow(Context context, OnDismissListener l) {
        super(context);
        this.context = context;
        // getView and the other hooks run inside this constructor, before a subclass's own fields
        // are set, so they must not depend on those fields.
        View view = getView();
        setContentView(view);
        setWidth(getWidthValues());
        setHeight(getHeigthValues());
        setFocusable(true);
        setAnimationStyle(getAnimationStyle());
        setBackgroundDrawable();
        init();
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (isOnTouchRectViewDismiss(event)) {
                        onDismiss();
                    }
                }
                // Returning true consumes every touch event on the content view, not only the
                // final lift.
                return true;
            }
        });
        if (l != null) {
            setOnDismissListener(l);
        }
    }

    public int getWidthValues() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public int getHeigthValues() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public void setBackgroundDrawable() {
        ColorDrawable dw = new ColorDrawable(-0x50000000);
        super.setBackgroundDrawable(dw);
    }

    /**
     * Calls dismiss only while the popup is showing.
     */
    public void onDismiss() {
        if (isShowing()) {
            dismiss();
        }
    }

    private void init() {

    }

    public boolean isOnTouchRectViewDismiss(MotionEvent event) {
        return false;
    }

    @Override
    public int getAnimationStyle() {
        return R.style.windowAnimBottom;
    }

    /**
     * 添加显示内容
     *
     * @return
     */
    public abstract View getView();

    public interface OnPopupWindowListener extends OnDismissListener {
        void onClick(View v);
    }
}
