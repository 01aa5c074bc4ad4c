/*
 * Fallback holder that shows nothing: it builds a bare view that is GONE and does no binding. This
 * lets an adapter return a valid row for items no style handles.
 */
package com.hj.widget.recyclerView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;

public class UnknowHoldView extends BaseHoldView {

    public UnknowHoldView(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    public int getLayoutRes() {
        // No layout resource; initView builds its own view instead of inflating one.
        return 0;
    }

    @Override
    public View initView(LayoutInflater mLayoutInflater, ViewGroup m, View.OnClickListener listener) {
        // A GONE view takes up no space, so the row collapses to nothing in the list.
        View view = new View(baseActivity);
        view.setVisibility(View.GONE);

        initView(view, listener);
        return view;
    }

    @Override
    public void initView(View view, View.OnClickListener onClickListener) {

    }

    @Override
    public void initData(Object model, int position, boolean isLast) {

    }
}
