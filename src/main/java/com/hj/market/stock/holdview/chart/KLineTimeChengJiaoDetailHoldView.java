/*
 * Fills one legend row from a PieData: the key becomes the title, the label the amount, plus the
 * percentage, with the title and a line drawn in the slice color.
 */
package com.hj.market.stock.holdview.chart;

import android.view.View;
import android.widget.TextView;

import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.market.R;
import com.hj.utils.StringUtil;

import org.xclcharts.chart.PieData;

public class KLineTimeChengJiaoDetailHoldView extends BaseHoldView<PieData> {
    private TextView tv_title;
    private TextView tv_number;
    private TextView tv_percent;
    private View line;

    public KLineTimeChengJiaoDetailHoldView(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.kline_time_chengjiao_detail_item;
    }

    @Override
    public void initView(View rootView, View.OnClickListener onClickListener) {
        tv_title = findViewById(rootView, R.id.tv_title);
        tv_number = findViewById(rootView, R.id.tv_number);
        tv_percent = findViewById(rootView, R.id.tv_percent);
        line = findViewById(rootView, R.id.line);
    }

    @Override
    public void initData(PieData model, int position, boolean isLast) {
        tv_title.setText(model.getKey());
        // An empty label shows a dash.
        tv_number.setText(StringUtil.isNullOrEmpty(model.getLabel()) ? "——" : model.getLabel());
        // A negative percentage, as used for placeholders, shows a dash. Otherwise the int cast
        // truncates, so 37.8 shows as 37%.
        tv_percent.setText(model.getPercentage() < 0 ? "——" : (int)model.getPercentage()+"%");
        tv_title.setTextColor(model.getSliceColor());
        line.setBackgroundColor(model.getSliceColor());
    }
}
