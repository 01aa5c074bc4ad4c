/*
 * Renders the quote header of a stock or market-index detail screen. initView looks up eight
 * TextViews once, and initData then fills them through either the suspended-trading path
 * (renderStopStatus) or the normal-trading path. The mode given at construction fixes the layout
 * resource. In normal trading it also decides whether the fifth and sixth cells show turnover
 * ratio and market value (mode 0) or amplitude and volume ratio (mode 1). The last bound model is
 * kept so that the same object is not rendered twice in a row.
 */
package com.hj.market.stock.holdview;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.market.R;
import com.hj.market.stock.model.StockDetailIndexModel;
import com.hj.utils.ICaiKeeUtil;
import com.hj.utils.StringUtil;
import com.hj.utils.spannable.SpannableUtil;

public class StockDetailIndexHoldView extends BaseHoldView<StockDetailIndexModel> implements View.OnClickListener {
    private TextView tv_index;
    private TextView tv_price;
    private TextView tv_top;
    private TextView tv_low;
    private TextView tv_open;
    private TextView tv_change;
    private TextView tv_worth;
    private TextView tv_amount;

    private View btn_bets;
    /**
     * Read by getLayoutRes and initData. Any value other than 0 or 1 gets the stock layout and
     * leaves tv_change and tv_worth untouched during normal trading.
     */
    private int mode;//0 股票 1 大盘

    /**
     * Last model rendered, compared by reference. Passing the same object again after changing its
     * fields does not refresh the views. renderStopStatus reads the market value from this field
     * rather than from its parameter.
     */
    private StockDetailIndexModel data;

    public StockDetailIndexHoldView(BaseActivity baseActivity, int mode) {
        super(baseActivity);
        this.mode = mode;
    }

    @Override
    public void initData(StockDetailIndexModel data, int position, boolean itemState) {
        if (data != this.data) {
            this.data = data;
            //停牌状态
            if (!StringUtil.isNullOrEmpty(data.getTrade_status()) && data.getTrade_status().indexOf("停牌") >= 0) {
                renderStopStatus(data);
            } else {//正常交易时间
                //价格
                int color = ICaiKeeUtil.getTvPercentColor(data.getPx_change());
                tv_price.setTextColor(baseActivity.getResources().getColor(color));
                tv_price.setText(StringUtil.doubleTo2Count(Double.valueOf(data.getLast_px())));

                tv_index.setTextColor(baseActivity.getResources().getColor(color));
                // The change and the change rate both go through the symbol-aware two-decimal
                // formatter. They are joined by two spaces and the rate is followed by a percent
                // sign.
                tv_index.setText(StringUtil.doubleTo2CountWithSymbol(data.getPx_change()) + "  " + StringUtil.doubleTo2CountWithSymbol(data.getPx_change_rate()) + "%");

                //最高
                color = ICaiKeeUtil.getTvPercentColor(data.getHigh_px(), data.getPreclose_px());
                String top = StringUtil.doubleTo2Count(Double.valueOf(data.getHigh_px()));
                // Each cell is the label, a newline and the formatted value. The same value string
                // is passed again, together with the resolved color.
                SpannableStringBuilder topBuilder = SpannableUtil.toSpannableSpecialString("最高  \n" + top, top, baseActivity.getResources().getColor(color));
                tv_top.setText(topBuilder);

                //最低
                top = StringUtil.doubleTo2Count(Double.valueOf(data.getLow_px()));
                color = ICaiKeeUtil.getTvPercentColor(data.getLow_px(), data.getPreclose_px());
                topBuilder = SpannableUtil.toSpannableSpecialString("最低  \n" + top, top, baseActivity.getResources().getColor(color));
                tv_low.setText(topBuilder);

                //今开
                top = StringUtil.doubleTo2Count(Double.valueOf(data.getOpen_px()));
                color = ICaiKeeUtil.getTvPercentColor(data.getOpen_px(), data.getPreclose_px());
                topBuilder = SpannableUtil.toSpannableSpecialString("今开  \n" + top, top, baseActivity.getResources().getColor(color));
                tv_open.setText(topBuilder);

                //换手率
                if (mode == 0) {
                    // Only these two cells depend on mode, and their labels change with it as well
                    // as their values. The values are shown as the model gives them, without
                    // number formatting, in black.
                    tv_change.setText(SpannableUtil.toSpannableSpecialString("换手率  \n" + data.getTurnover_ratio(), data.getTurnover_ratio(), Color.BLACK));
                    //市值
                    tv_worth.setText(SpannableUtil.toSpannableSpecialString("市值  \n" + data.getMarket_value(), data.getMarket_value(), Color.BLACK));
                } else if (mode == 1) {
                    //振幅
                    tv_change.setText(SpannableUtil.toSpannableSpecialString("振幅  \n" + data.getAmplitude(), data.getAmplitude(), Color.BLACK));
                    tv_worth.setText(SpannableUtil.toSpannableSpecialString("量比  \n" + data.getVol_ratio(), data.getVol_ratio(), Color.BLACK));
                }

                //成交量
                tv_amount.setText(SpannableUtil.toSpannableSpecialString("量(手) \n" + data.getBusiness_amount(), data.getBusiness_amount(), Color.BLACK));
            }
        }
    }

    /**
     * Shows the suspended state in a single gray. The price keeps its formatted last price, and
     * the change line shows the raw trade status text. Every other cell except market value shows
     * a dash. Market value comes from this.data, so a model must already be bound before this is
     * called. initData binds one just before it calls here.
     */
    public void renderStopStatus(StockDetailIndexModel data) {
        int color = baseActivity.getResources().getColor(R.color.app_textColor_darkgray_26);
        //价格
        tv_price.setTextColor(color);
        tv_price.setText(StringUtil.doubleTo2Count(Double.valueOf(data.getLast_px())));

        tv_index.setTextColor(color);
        tv_index.setText(data.getTrade_status());

        //最高
        SpannableStringBuilder topBuilder = SpannableUtil.toSpannableSpecialString("最高  \n-", "-", color);
        tv_top.setText(topBuilder);

        //最低
        topBuilder = SpannableUtil.toSpannableSpecialString("最低  \n-", "-", color);
        tv_low.setText(topBuilder);

        //今开
        topBuilder = SpannableUtil.toSpannableSpecialString("今开  \n-", "-", color);
        tv_open.setText(topBuilder);

        //换手率
        tv_change.setText(SpannableUtil.toSpannableSpecialString("换手率  \n-", "-", color));

        //市值
        tv_worth.setText(SpannableUtil.toSpannableSpecialString("市值  \n" + this.data.getMarket_value(), this.data.getMarket_value(), color));

        //成交量
        tv_amount.setText(SpannableUtil.toSpannableSpecialString("量(手) \n-", "-", color));
    }

    @Override
    public int getLayoutRes() {
        // Mode 1 uses the market layout; every other mode, including 0, uses the stock layout.
        // Both layouts need every id looked up in initView.
        return mode != 1 ? R.layout.stockdetail_listview_index_layout : R.layout.marketdetail_listview_index_layout;
    }

    @Override
    public void initView(View convertView, View.OnClickListener onClickListener) {
        tv_index = convertView.findViewById(R.id.tv_index);
        tv_price = convertView.findViewById(R.id.tv_price);
        tv_top = convertView.findViewById(R.id.tv_top);
        tv_low = convertView.findViewById(R.id.tv_low);
        tv_open = convertView.findViewById(R.id.tv_open);
        tv_change = convertView.findViewById(R.id.tv_change);
        tv_amount = convertView.findViewById(R.id.tv_amount);
        tv_worth = convertView.findViewById(R.id.tv_worth);
        btn_bets = convertView.findViewById(R.id.btn_bets);

        //下注
        btn_bets.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
    }

}
