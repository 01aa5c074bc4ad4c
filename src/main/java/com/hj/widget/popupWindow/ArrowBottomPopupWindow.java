/*
 * Popup with up to five option texts, separator lines and an arrow image, inflated from
 * pop_arrow_bottom_layout. The parent constructor calls getView, which finds the views and routes
 * clicks on all five texts to this class; onClick then passes the clicked view to the listener and
 * dismisses the popup. Callers reach the texts, lines and arrow through the getters to fill or
 * hide them.
 */
package com.hj.widget.popupWindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hj.common.R;

/**
 * 横排最多 5 个选项、下方带箭头的小菜单；点击选项回调 listener.onClick 后关闭
 */
public class ArrowBottomPopupWindow extends BasePopupWindow implements View.OnClickListener {

    // getView() 在父类构造中执行，这些字段不能有初始值
    private TextView tv_1, tv_2, tv_3, tv_4, tv_5;
    private View line_3, line_4, line_5;
    private View img;
    private OnPopupWindowListener listener;

    public ArrowBottomPopupWindow(Context context, OnPopupWindowListener listener) {
        super(context, listener);
        // onClick reads this field, so it must be set here; before this line it is null and a
        // click would only dismiss.
        this.listener = listener;
    }

    @Override
    public View getView() {
        // Inflated without a parent, so the root view's own layout_width and layout_height from
        // XML are not applied.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_arrow_bottom_layout, null);
        tv_1 = view.findViewById(R.id.tv_1);
        tv_2 = view.findViewById(R.id.tv_2);
        tv_3 = view.findViewById(R.id.tv_3);
        tv_4 = view.findViewById(R.id.tv_4);
        tv_5 = view.findViewById(R.id.tv_5);
        line_3 = view.findViewById(R.id.line_3);
        line_4 = view.findViewById(R.id.line_4);
        line_5 = view.findViewById(R.id.line_5);
        img = view.findViewById(R.id.img);
        tv_1.setOnClickListener(this);
        tv_2.setOnClickListener(this);
        tv_3.setOnClickListener(this);
        tv_4.setOnClickListener(this);
        tv_5.setOnClickListener(this);
        return view;
    }

    @Override
    public int getWidthValues() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getHeigthValues() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void setBackgroundDrawable() {
        // A transparent ColorDrawable gives the popup no visible background of its own.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public int getAnimationStyle() {
        return android.R.style.Animation_Dialog;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(v);
        }
        // Dismissal comes after the callback, so the listener runs while the popup is still
        // showing.
        onDismiss();
    }

    public TextView getTv_1() {
        return tv_1;
    }

    public TextView getTv_2() {
        return tv_2;
    }

    public TextView getTv_3() {
        return tv_3;
    }

    public TextView getTv_4() {
        return tv_4;
    }

    public TextView getTv_5() {
        return tv_5;
    }

    public View getLine_3() {
        return line_3;
    }

    public View getLine_4() {
        return line_4;
    }

    public View getLine_5() {
        return line_5;
    }

    public View getImg() {
        return img;
    }
}
