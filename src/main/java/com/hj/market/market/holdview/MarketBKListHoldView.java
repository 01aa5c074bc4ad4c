/*
 * Binds one row of the sector list: the sector name, net fund flow, change rate, the leading
 * stock's name and code, and a rise/fall count. initData tags the row container with the model,
 * and onClick reads that tag back to open the sector detail. Fund flow and change rate are
 * coloured by sign: red above zero, light gray at zero and green below.
 */
package com.hj.market.market.holdview;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.hj.arouter.ARouterMarketUtil;
import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.market.R;
import com.hj.market.market.model.MarketBKModel;
import com.hj.market.market.model.MarketBKStockModel;
import com.hj.utils.ICaiKeeUtil;
import com.hj.utils.StringUtil;

/**
 * 板块列表
 */
public class MarketBKListHoldView extends BaseHoldView<MarketBKModel> implements View.OnClickListener {

    private View layout_1;
    private TextView tv_title;
    private TextView tv_money;
    private TextView tv_name;
    private TextView tv_code;
    private TextView tv_percent;
    private TextView tv_percent_weight;

    public MarketBKListHoldView(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.market_listview_bk_list_item;
    }

    @Override
    public void initView(View view, View.OnClickListener listener) {
        // Only layout_1 is clickable, and it carries the model tag.
        layout_1 = view.findViewById(R.id.layout_1);
        layout_1.setOnClickListener(this);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_money = (TextView) view.findViewById(R.id.tv_money);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_code = (TextView) view.findViewById(R.id.tv_code);
        tv_percent = (TextView) view.findViewById(R.id.tv_percent);
        tv_percent_weight = (TextView) view.findViewById(R.id.tv_percent_weight);
    }

    @Override
    public void initData(MarketBKModel model, int position, boolean isScroll) {
        // initData needs a non-null model, because getName and the other getters are called
        // without a check.
        layout_1.setTag(R.id.tag_model, model);
        tv_title.setText(model.getName());

        MarketBKStockModel marketHSStockModel = model.getStockRise();
        // If the leading stock is null, tv_name and tv_code are cleared, so a recycled row
        // does not keep the previous sector's stock.
        if (marketHSStockModel != null) {
            tv_name.setText(marketHSStockModel.getName());
            tv_code.setText(ICaiKeeUtil.stockCodeNoHSOrXRZ(marketHSStockModel.getCode()));
        } else {
            tv_name.setText("");
            tv_code.setText("");
        }

        // Positive flow gets an explicit "+" before the preformatted amount. Zero and negative
        // flows use the amount text as given.
        if (model.getFundflow() > 0) {
            tv_money.setText("+" + model.getFundflowString());
            tv_money.setTextColor(tv_percent.getResources().getColor(R.color.app_textColor_red));
        } else if (model.getFundflow() == 0) {
            tv_money.setText(model.getFundflowString());
            tv_money.setTextColor(tv_percent.getResources().getColor(R.color.app_textColor_lightgray));
        } else
        {
            tv_money.setText(model.getFundflowString());
            tv_money.setTextColor(tv_percent.getResources().getColor(R.color.app_textColor_green));
        }

        if (model.getPxChangeRate() > 0) {
            tv_percent.setText("+" + StringUtil.doubleTo2Count(model.getPxChangeRate()) + "%");
            tv_percent.setTextColor(tv_percent.getResources().getColor(R.color.app_textColor_red));
        } else if (model.getPxChangeRate() == 0) {
            // Zero is formatted through doubleTo2Count here, rather than as a fixed string.
            tv_percent.setText(StringUtil.doubleTo2Count(model.getPxChangeRate()) + "%");
            tv_percent.setTextColor(tv_percent.getResources().getColor(R.color.app_textColor_lightgray));
        } else
        {
            tv_percent.setText(StringUtil.doubleTo2Count(model.getPxChangeRate()) + "%");
            tv_percent.setTextColor(tv_percent.getResources().getColor(R.color.app_textColor_green));
        }

        // The text is riseCount/fallCount. Both getters must return non-null strings, since their
        // lengths set the span bounds.
        SpannableString sb = new SpannableString(model.getRiseCount() + "/" + model.getFallCount());

        //上涨家数标红，下跌家数标绿
        ForegroundColorSpan fcs = new ForegroundColorSpan(tv_percent_weight.getResources().getColor(R.color.app_textColor_red));
        sb.setSpan(fcs, 0, model.getRiseCount().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan fcs2 = new ForegroundColorSpan(tv_percent_weight.getResources().getColor(R.color.app_textColor_green));
        // The green span is counted back from the end. Example: "12/5" has length 4, so red covers
        // [0,2), which is "12", and green covers [3,4), which is "5". The slash keeps the default
        // colour.
        sb.setSpan(fcs2, sb.length() - model.getFallCount().length(), sb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        tv_percent_weight.setText(sb);
    }

    @Override
    public void onClick(View view) {
        // A row bound through initData always has a model tag, so the tag is null only for a row
        // that was never bound.
        MarketBKModel model = (MarketBKModel) view.getTag(R.id.tag_model);
        if(model!=null){
            ARouterMarketUtil.startMarketBKInfo(view.getContext(), model.getCode());
        }
    }

}
