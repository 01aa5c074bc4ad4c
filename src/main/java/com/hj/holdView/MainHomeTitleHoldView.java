/*
 * Shows a section title row and forwards clicks to the listener passed to initView, with the row's
 * position stored in the view's tag so that listener can tell rows apart.
 */
package com.hj.holdview;

import android.view.View;
import android.widget.TextView;

import com.hj.R;
import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.model.MainHomeBaseData;

public class MainHomeTitleHoldView extends BaseHoldView<MainHomeBaseData>{
    private TextView tv_title;
    private MainHomeBaseData model;
    private View view;
    public MainHomeTitleHoldView(BaseActivity baseActivity) {
        super(baseActivity);
    }
    
    public int getLayoutRes(){return R.layout.main_home_item_title;}

    @Override
    public void initView(View view, View.OnClickListener l) {
        this.view = view;
        view.setOnClickListener(l);
        tv_title = view.findViewById(R.id.tv_title);
    }

    @Override
    public void initData(MainHomeBaseData model, int position, boolean isMoreItem) {
        this.model = model;
        // The position tag is set even when the model is null, so a click still reports its row. A
        // null model leaves the previous title text unchanged.
        view.setTag(R.id.tag_position,position);
        if(model!=null)
            tv_title.setText(model.getTitle());
    }
}
