/*
 * Fills the article title line of a detail screen from the response data.
 */
package com.hj.info.holdview;

import android.view.View;
import android.widget.TextView;

import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.info.R;
import com.hj.info.responseData.FnInfoDetailResponseData;

public class FnInfoDetailTitleHoldView extends BaseHoldView<FnInfoDetailResponseData> {
    private TextView     tv_title;

    public FnInfoDetailTitleHoldView(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fninfo_detail_activity_title_item;
    }

    @Override
    public void initView(View view, View.OnClickListener onDelayClickListener) {
        tv_title = (TextView) view.findViewById(R.id.tv_title);
    }

    @Override
    public void initData(FnInfoDetailResponseData responseData, int i, boolean b) {
        // The response must be non-null; concatenating with an empty string turns a null title
        // into the text null.
        tv_title.setText("" + responseData.getTitle());
    }
}
