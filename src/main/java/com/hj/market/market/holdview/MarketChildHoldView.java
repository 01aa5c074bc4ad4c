/*
 * Binds one stock row: name, code, price and a right-hand figure chosen by the type passed to the
 * constructor. initView caches the row's views and makes the holder the row's click listener.
 * initData stores the model as the row's tag, and onClick reads that tag back to open the stock
 * detail page. setMarginLeft moves the name, code and divider line by the same left margin, and it
 * needs initView to have run first.
 */
package com.hj.market.market.holdview;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hj.arouter.ARouterMarketUtil;
import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.market.R;
import com.hj.market.market.model.MarketHSStockModel;
import com.hj.utils.ICaiKeeUtil;
import com.hj.utils.StringUtil;

/**
 * 描述：股票
 */

public class MarketChildHoldView extends BaseHoldView<MarketHSStockModel> implements View.OnClickListener {

    private TextView tv_stockName;
    private TextView tv_stockCode;
    private TextView tv_price;
    private TextView tv_precent;
    private View line2;
    /**
     * Selects the right-hand figure. 0 or 1 shows the change rate, 2 amplitude, 3 turnover ratio,
     * 4 the five-minute rise speed, 5 volume ratio and 6 turnover amount. Any other value leaves
     * the figure's text untouched.
     */
    private int type;
    private View view;

    public MarketChildHoldView(BaseActivity baseActivity, int type) {
        super(baseActivity);
        this.type = type;
    }

    /**
     * All three views must sit in a RelativeLayout, because their params are cast to
     * RelativeLayout.LayoutParams. Only the left margin changes; the other three margins are
     * copied back unchanged. requestLayout then applies the edited params.
     */
    public void setMarginLeft(int left) {
        // 名称
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_stockName.getLayoutParams();
        layoutParams.setMargins(left, layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);

        // stockCode
        layoutParams = (RelativeLayout.LayoutParams) tv_stockCode.getLayoutParams();
        layoutParams.setMargins(left, layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);

        // line
        layoutParams = (RelativeLayout.LayoutParams) line2.getLayoutParams();
        layoutParams.setMargins(left, layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);

        view.requestLayout();
    }

    @Override
    public void onClick(View v) {
        // Reads the model from the tag rather than a field, so a click opens the stock from the
        // latest initData. A null tag ignores the click.
        MarketHSStockModel stockModel = (MarketHSStockModel) v.getTag(R.id.tag_model);
        if (stockModel != null)
            ARouterMarketUtil.startStockDetail(v.getContext(), stockModel.getCode(), stockModel.getName());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.listview_market_child_item;
    }

    @Override
    public void initView(View view, View.OnClickListener l) {
        this.view = view;
        view.setOnClickListener(this);
        tv_stockName = (TextView) view.findViewById(R.id.tv_stockName);
        tv_stockCode = (TextView) view.findViewById(R.id.tv_stockCode);
        tv_price = (TextView) view.findViewById(R.id.tv_price);
        tv_precent = (TextView) view.findViewById(R.id.tv_precent);
        line2 = view.findViewById(R.id.line2);
    }

    @Override
    public void initData(MarketHSStockModel model, int position, boolean isWithWindow) {
        // The tag is set even for a null model, so a reused row forgets its old stock and its
        // click does nothing.
        view.setTag(R.id.tag_model, model);
        if (model != null) {
            tv_stockName.setText(model.getName());
            tv_stockCode.setText(ICaiKeeUtil.stockCodeNoHSOrXRZ(model.getCode()));
            tv_price.setText(StringUtil.doubleTo2Count(model.getPrice()));
            // Resets the color first, because types 2, 3, 5 and 6 set none and would otherwise
            // keep the previous binding's color.
            tv_precent.setTextColor(tv_precent.getResources().getColor(R.color.app_textColor_dark));
            if (type == 0 || type == 1) {
                // A positive rate gets a plus sign and red, zero gets light gray, and a negative
                // rate gets green with no added sign.
                if (model.getPxChangeRate() > 0) {
                    tv_precent.setText("+" + StringUtil.doubleTo2Count(model.getPxChangeRate()) + "%");
                    tv_precent.setTextColor(tv_precent.getResources().getColor(R.color.app_textColor_red));
                } else if (model.getPxChangeRate() == 0) {
                    tv_precent.setText(StringUtil.doubleTo2Count(model.getPxChangeRate()) + "%");
                    tv_precent.setTextColor(tv_precent.getResources().getColor(R.color.app_textColor_lightgray));
                } else {
                    tv_precent.setText(StringUtil.doubleTo2Count(model.getPxChangeRate()) + "%");
                    tv_precent.setTextColor(tv_precent.getResources().getColor(R.color.app_textColor_green));
                }
            } else if (type == 2)//振幅
                tv_precent.setText(StringUtil.doubleTo2Count(model.getAmplitude()) + "%");
            else if (type == 3)//换手率
                tv_precent.setText(StringUtil.doubleTo2Count(model.getTurnoverRatio()) + "%");
            else if (type == 4) {//涨速
                // Uses the same sign and color scheme as the change rate, except that zero stays
                // dark.
                if (model.getMin5Chgpct() > 0) {
                    tv_precent.setText("+" + StringUtil.doubleTo2Count(model.getMin5Chgpct()) + "%");
                    tv_precent.setTextColor(tv_precent.getResources().getColor(R.color.app_textColor_red));
                } else if (model.getMin5Chgpct() == 0) {
                    tv_precent.setText(StringUtil.doubleTo2Count(model.getMin5Chgpct()) + "%");
                    tv_precent.setTextColor(tv_precent.getResources().getColor(R.color.app_textColor_dark));
                } else {
                    tv_precent.setText(StringUtil.doubleTo2Count(model.getMin5Chgpct()) + "%");
                    tv_precent.setTextColor(tv_precent.getResources().getColor(R.color.app_textColor_green));
                }
            } else if (type == 5) {//量比
                // The volume ratio gets no percent sign, and the turnover amount is the model's
                // ready-made string.
                tv_precent.setText(StringUtil.doubleTo2Count(model.getVolRatio()));
            } else if (type == 6) {//成交额
                tv_precent.setText(model.getBusinessBalance());
            }
        }
    }
}
