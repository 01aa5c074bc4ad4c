package com.hj.holdview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;

/**
 * Placeholder holder whose view is an empty View set to GONE. It takes up no more than 1px, so
 * unsupported rows can be hidden.
 */
public class MainHomeGoneHoldView extends BaseHoldView {

    public MainHomeGoneHoldView(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    public View initView(LayoutInflater convertView, ViewGroup rootView, View.OnClickListener onClickListener) {
        // Built in code instead of inflated, so getLayoutRes returning 0 is never used as a
        // layout.
        View view=new View(baseActivity);
        view.setVisibility(View.GONE);
        // 1px high: a list whose first row has no height reports that it can still scroll up, and
        // pull-to-refresh then never starts.
        view.setMinimumHeight(1);
        initView( view ,onClickListener);
        return view;
    }

    @Override
    public int getLayoutRes() {
        return 0;
    }

    @Override
    public void initView(View convertView, View.OnClickListener onClickListener) {

    }

    @Override
    public void initData(Object o, int holderPosition, boolean isHolderNoData) {

    }

}
