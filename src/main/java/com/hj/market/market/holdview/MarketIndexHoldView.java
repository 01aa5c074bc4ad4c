/*
 * Binds one ranked index row: name, code, price and an optional figure chosen by the type string
 * given to the constructor. When the type is null or empty, that figure is hidden; otherwise the
 * type names the model field to show. The bound model is kept in a field so a click on the row can
 * open the stock detail page for its code and name.
 */
package com.hj.market.market.holdview;

import android.view.View;
import android.widget.TextView;

import com.hj.arouter.ARouterMarketUtil;
import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.market.R;
import com.hj.market.market.model.MarketRankModel;
import com.hj.utils.StringUtil;

/**
 * 描述：指数
 */

public class MarketIndexHoldView extends BaseHoldView<MarketRankModel> implements View.OnClickListener {

    private TextView tv_stockName;
    private TextView tv_stockcode;
    private TextView tv_price;
    private TextView tv_precent;

    private String type;
    /**
     * Set by initData and read by onClick. It stays null until the first binding, so any click
     * before then does nothing.
     */
    private MarketRankModel rankModel;

    public MarketIndexHoldView(BaseActivity baseActivity, String type) {
        super(baseActivity);
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        if (rankModel != null)
            ARouterMarketUtil.startStockDetail(v.getContext(), rankModel.getCode(), rankModel.getName());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.market_listview_index_item;
    }

    @Override
    public void initView(View view, View.OnClickListener l) {
        tv_stockName = (TextView) view.findViewById(R.id.tv_stockName);
        tv_stockcode = (TextView) view.findViewById(R.id.tv_stockCode);
        tv_price = (TextView) view.findViewById(R.id.tv_price);
        tv_precent = (TextView) view.findViewById(R.id.tv_precent);
        view.setOnClickListener(this);
    }

    @Override
    public void initData(MarketRankModel rankModel, int position, boolean isWithWindow) {
        this.rankModel = rankModel;
        tv_stockName.setText(rankModel.getName());
        tv_stockcode.setText(rankModel.getCode());
        tv_price.setText(StringUtil.doubleTo2Count(rankModel.getPrice()));
        if (StringUtil.isNullOrEmpty(type)) {
            tv_precent.setVisibility(View.GONE);
        } else {
            tv_precent.setVisibility(View.VISIBLE);
            // Red is the default, so turnover_ratio, vol_ratio and business_balance always show
            // red, while the signed fields recolor by sign. An unrecognised type leaves the column
            // visible with its previous text.
            tv_precent.setTextColor(tv_precent.getResources().getColor(R.color.app_textColor_red));
            if (type.equals("px_change_rate")) {
                // Writes the unsigned text first and replaces it with a plus-prefixed version only
                // when the value is positive. A value of 0 keeps the plain text and turns dark
                // gray; a negative value keeps the plain text and turns green.
                tv_precent.setText(StringUtil.doubleTo2Count(rankModel.getPxChangeRate()) + "%");
                if (rankModel.getPxChangeRate() > 0) {
                    tv_precent.setText("+" + StringUtil.doubleTo2Count(rankModel.getPxChangeRate()) + "%");
                    tv_precent.setTextColor(tv_precent.getResources().getColor(R.color.app_textColor_red));
                } else if (rankModel.getPxChangeRate() == 0) {
                    tv_precent.setTextColor(tv_precent.getResources().getColor(R.color.app_textColor_darkgray));
                } else if (rankModel.getPxChangeRate() < 0) {
                    tv_precent.setTextColor(tv_precent.getResources().getColor(R.color.app_textColor_green));
                }
            } else if (type.equals("turnover_ratio")) {
                tv_precent.setText(StringUtil.doubleTo2Count(rankModel.getTurnoverRatio()) + "%");
            } else if (type.equals("vol_ratio")) {
                // The volume ratio is concatenated raw, so unlike the other numeric fields it
                // skips doubleTo2Count.
                tv_precent.setText(rankModel.getVolRatio() + "");
            } else if (type.equals("business_balance")) {
                tv_precent.setText(rankModel.getBusinessBalance());
            } else if (type.equals("amplitude")) {
                // amplitude and min5_chgpct follow the same sign and color rules as
                // px_change_rate.
                tv_precent.setText(StringUtil.doubleTo2Count(rankModel.getAmplitude()) + "%");
                if (rankModel.getAmplitude() > 0) {
                    tv_precent.setText("+" + StringUtil.doubleTo2Count(rankModel.getAmplitude()) + "%");
                    tv_precent.setTextColor(tv_precent.getResources().getColor(R.color.app_textColor_red));
                } else if (rankModel.getAmplitude() == 0) {
                    tv_precent.setTextColor(tv_precent.getResources().getColor(R.color.app_textColor_darkgray));
                } else if (rankModel.getAmplitude() < 0) {
                    tv_precent.setTextColor(tv_precent.getResources().getColor(R.color.app_textColor_green));
                }
            } else if (type.equals("min5_chgpct")) {
                tv_precent.setText(StringUtil.doubleTo2Count(rankModel.getMin5Chgpct()) + "%");
                if (rankModel.getMin5Chgpct() > 0) {
                    tv_precent.setText("+" + StringUtil.doubleTo2Count(rankModel.getMin5Chgpct()) + "%");
                    tv_precent.setTextColor(tv_precent.getResources().getColor(R.color.app_textColor_red));
                } else if (rankModel.getMin5Chgpct() == 0) {
                    tv_precent.setTextColor(tv_precent.getResources().getColor(R.color.app_textColor_darkgray));
                } else if (rankModel.getMin5Chgpct() < 0) {
                    tv_precent.setTextColor(tv_precent.getResources().getColor(R.color.app_textColor_green));
                }
            }
        }

    }
}
