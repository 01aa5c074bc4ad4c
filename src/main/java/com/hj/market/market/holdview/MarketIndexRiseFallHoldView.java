/*
 * Draws a horizontal rise/unbiased/fall bar. Each of three text views gets zero width and a
 * LinearLayout weight equal to its count, so the parent splits its width in proportion to the
 * counts. Each segment is labelled with the model's matching string.
 */
package com.hj.market.market.holdview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.market.R;
import com.hj.market.market.responseData.MarketHSIndexResponseData;

/**
 * 描述：指数涨跌
 */

public class MarketIndexRiseFallHoldView extends BaseHoldView<MarketHSIndexResponseData> {

    private TextView tv_1;
    private TextView tv_2;
    private TextView tv_3;

    public MarketIndexRiseFallHoldView(BaseActivity context) {
        super(context);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.market_c_index_risefall_layout;
    }

    @Override
    public void initView(View view, View.OnClickListener l) {
        tv_1 = (TextView) findViewById(view, R.id.tv_1);
        tv_2 = (TextView) findViewById(view, R.id.tv_2);
        tv_3 = (TextView) findViewById(view, R.id.tv_3);
    }

    @Override
    public void initData(MarketHSIndexResponseData model, int position, boolean isWithWindow) {
        // The parent must be a LinearLayout for these params, and replacing the params drops any
        // margins set in XML. For example, rise 30, unbiased 10 and fall 60 give the segments 30%,
        // 10% and 60% of the width when they are the only weighted children.
        tv_1.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, (float) model.getRise()));
        tv_2.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, (float) model.getUnbiased()));
        tv_3.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, (float) model.getFall()));
        tv_1.setText(model.getRiseString());
        tv_2.setText(model.getUnbiasedString());
        tv_3.setText(model.getFallString());
    }
}
