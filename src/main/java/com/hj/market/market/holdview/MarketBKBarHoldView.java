/*
 * Draws a card of up to six vertical bars, one per fund-flow entry of a MarketBKBarEntity, under a
 * header with a title and a "more" link. initView builds the header and wraps each of the six
 * included sub-layouts in a MarketBKBarItemHoldView, so it must run before initData. initData
 * first finds the largest absolute fund flow in the list. It then sizes each slot's height against
 * that maximum and hands the entry, or null for a missing slot, to the matching item holder.
 * Tapping "more" opens the sector list for the entity's code, and tapping a bar opens that entry's
 * sector detail.
 */
package com.hj.market.market.holdview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hj.arouter.ARouterMarketUtil;
import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.market.R;
import com.hj.market.market.model.MarketBKBarEntity;
import com.hj.market.market.model.MarketBKFundFlowModel;
import com.hj.utils.DisplayUtil;
import com.hj.utils.LogUtil;
import com.hj.utils.StringUtil;

import java.util.List;

/**
 * 板块资金流向柱状图
 */
public class MarketBKBarHoldView extends BaseHoldView<MarketBKBarEntity> implements View.OnClickListener {


    /**
     * Six bar slots filled in order: include_n shows list entry n-1, and initBarItem rewrites its
     * height whenever that entry exists.
     */
    private View include_1;
    private View include_2;
    private View include_3;
    private View include_4;
    private View include_5;
    private View include_6;
    private TextView tv_more;
    private TextView tv_title;
    private View layout_1;

    /**
     * These item holders pair one-to-one with include_1..include_6. They are created once in
     * initView and rebound on every initData call.
     */
    private MarketBKBarItemHoldView holdView1;
    private MarketBKBarItemHoldView holdView2;
    private MarketBKBarItemHoldView holdView3;
    private MarketBKBarItemHoldView holdView4;
    private MarketBKBarItemHoldView holdView5;
    private MarketBKBarItemHoldView holdView6;
    private View view;

    public MarketBKBarHoldView(BaseActivity baseActivity) {
        super(baseActivity);

    }

    @Override
    public int getLayoutRes() {
        return R.layout.market_listview_bk_bar_item;
    }

    @Override
    public void initView(View view, View.OnClickListener listener) {
        this.view = view;
        layout_1 = view.findViewById(R.id.layout_1);
        tv_title = (TextView) layout_1.findViewById(R.id.tv_title);
        tv_more = (TextView) layout_1.findViewById(R.id.tv_more);
        tv_more.setOnClickListener(this);
        include_1 = view.findViewById(R.id.include_1);
        holdView1 = new MarketBKBarItemHoldView(baseActivity);
        holdView1.initView(include_1, null);

        include_2 = view.findViewById(R.id.include_2);
        holdView2 = new MarketBKBarItemHoldView(baseActivity);
        holdView2.initView(include_2, null);

        include_3 = view.findViewById(R.id.include_3);
        holdView3 = new MarketBKBarItemHoldView(baseActivity);
        holdView3.initView(include_3, null);

        include_4 = view.findViewById(R.id.include_4);
        holdView4 = new MarketBKBarItemHoldView(baseActivity);
        holdView4.initView(include_4, null);

        include_5 = view.findViewById(R.id.include_5);
        holdView5 = new MarketBKBarItemHoldView(baseActivity);
        holdView5.initView(include_5, null);

        include_6 = view.findViewById(R.id.include_6);
        holdView6 = new MarketBKBarItemHoldView(baseActivity);
        holdView6.initView(include_6, null);
    }

    @Override
    public void initData(MarketBKBarEntity model, int position, boolean isScroll) {
        // onClick reads the entity back from this tag on the tapped view.
        tv_more.setTag(R.id.tag_model, model);
        tv_title.setTag(R.id.tag_model, model);
        tv_title.setText(model.getName());

        List<MarketBKFundFlowModel> list = model.getList();
        if (list != null && list.size() > 0) {
            // Inflows and outflows share one scale because the absolute value is compared, and
            // null entries are skipped. Example: flows 120, -300 and 45 give a maxFundflow of 300.
            double maxFundflow = 0;
            for (MarketBKFundFlowModel temp : list) {
                if (temp != null) {
                    maxFundflow = Math.max(Math.abs(temp.getFundflow()), maxFundflow);
                }
            }
            if (list.size() > 0) {

                // Slot n takes entry n-1. If the list is shorter than six, the remaining slots are
                // bound to null, which hides their content. Their height stays at whatever an
                // earlier bind set.
                MarketBKFundFlowModel temp = (list.get(0));
                initBarItem(maxFundflow, include_1, temp);

                holdView1.initData(temp, 0, false);


            } else {
                holdView1.initData(null, 0, false);
            }
            if (list.size() > 1) {

                MarketBKFundFlowModel temp = (list.get(1));
                initBarItem(maxFundflow, include_2, temp);

                holdView2.initData(temp, 1, false);


            } else {
                holdView2.initData(null, 1, false);
            }
            if (list.size() > 2) {


                MarketBKFundFlowModel temp = (list.get(2));
                initBarItem(maxFundflow, include_3, temp);

                holdView3.initData(temp, 2, false);


            } else {
                holdView3.initData(null, 2, false);
            }
            if (list.size() > 3) {


                MarketBKFundFlowModel temp = (list.get(3));
                initBarItem(maxFundflow, include_4, temp);

                holdView4.initData(temp, 3, false);


            } else {
                holdView4.initData(null, 3, false);
            }
            if (list.size() > 4) {

                MarketBKFundFlowModel temp = (list.get(4));
                initBarItem(maxFundflow, include_5, temp);


                holdView5.initData(temp, 4, false);


            } else {
                holdView5.initData(null, 4, false);
            }
            if (list.size() > 5) {


                MarketBKFundFlowModel temp = (list.get(5));
                initBarItem(maxFundflow, include_6, temp);


                holdView6.initData(temp, 5, false);


            } else {
                holdView6.initData(null, 5, false);
            }
        } else {
            // A null or empty list clears all six slots. Their tags become null, so taps on them
            // do nothing.
            holdView1.initData(null, 0, false);
            holdView2.initData(null, 1, false);
            holdView3.initData(null, 2, false);
            holdView4.initData(null, 3, false);
            holdView5.initData(null, 4, false);
            holdView6.initData(null, 5, false);
        }
    }

    // 柱高按资金流向绝对值相对最大值缩放，基础高度 43dp，最多再加 47dp
    private void initBarItem(double maxFundflow, View view, MarketBKFundFlowModel temp) {
        if (temp != null) {
            // Example with maxFundflow 300: an entry of -300 gets 43 + 47 = 90dp, and one of 120
            // gets 43 + 47 * 0.4 = 61.8dp, before dip2px converts to pixels. The entry with the
            // largest absolute flow always reaches the full 90dp.
            int height = DisplayUtil.dip2px(view.getContext(), (float) (43 + 47 * Math.abs(temp.getFundflow()) / maxFundflow));
            LogUtil.i("MarketBKBarHoldView initBarItem maxFundflow:" + maxFundflow + ",height:" + height);
            // The cast requires the include to sit in a LinearLayout, otherwise it throws
            // ClassCastException. The existing params object is edited in place.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            layoutParams.height = height;
        }
    }


    @Override
    public void onClick(View view) {
        // The tag was set in initData. A null entity or an empty code makes the tap a no-op.
        MarketBKBarEntity model = (MarketBKBarEntity) view.getTag(R.id.tag_model);

        if (model != null && !StringUtil.isNullOrEmpty(model.getCode())) {

            ARouterMarketUtil.startMarketBKList(view.getContext(), model.getCode());

        }
    }


    /**
     * Binds one bar slot with a label, an amount with its unit suffix stripped, and a bar drawn
     * with the rise or fall drawable. The enclosing holder controls the slot's height.
     */
    public class MarketBKBarItemHoldView extends BaseHoldView<MarketBKFundFlowModel> implements View.OnClickListener {


        private TextView tv_1;
        private TextView tv_1_sub;
        private View view_bar;
        private View view;

        public MarketBKBarItemHoldView(BaseActivity baseActivity) {
            super(baseActivity);

        }

        @Override
        public int getLayoutRes() {
            return R.layout.market_listview_bk_bar_sub_item;
        }

        @Override
        public void initView(View view, View.OnClickListener listener) {
            this.view = view;
            // The whole slot is the tap target, and its tag decides what opens.
            view.setOnClickListener(this);
            tv_1_sub = (TextView) view.findViewById(R.id.tv_1_sub);
            view_bar = (View) view.findViewById(R.id.view_bar);
            tv_1 = (TextView) view.findViewById(R.id.tv_1);
        }

        @Override
        public void initData(MarketBKFundFlowModel model, int position, boolean isScroll) {

            // The tag is set even when the model is null, so a slot emptied by a shorter list
            // stops opening its previous sector.
            view.setTag(R.id.tag_model, model);

            // Zero flow is treated like a missing entry: all three views become INVISIBLE and
            // still keep their space in the layout.
            if (model == null || model.getFundflow() == 0) {
                tv_1_sub.setVisibility(View.INVISIBLE);
                tv_1.setVisibility(View.INVISIBLE);
                view_bar.setVisibility(View.INVISIBLE);
            } else {
                tv_1_sub.setVisibility(View.VISIBLE);
                tv_1.setVisibility(View.VISIBLE);
                view_bar.setVisibility(View.VISIBLE);

                // The unit characters 亿 and 万 are removed from the preformatted amount, so "12.5亿"
                // shows as "12.5". A null or empty string gives an empty label.
                tv_1_sub.setText(StringUtil.isNullOrEmpty(model.getFundflowString()) ? "" : model.getFundflowString().replaceAll("亿", "").replaceAll("万", ""));
                tv_1.setText(model.getName());

                // Positive flow uses the rise drawable and negative flow uses the fall drawable.
                // Zero never reaches this branch.
                view_bar.setBackgroundResource(model.getFundflow() > 0 ? R.drawable.market_bk_bg_bar_rise : R.drawable.market_bk_bg_bar_fall);
            }
        }

        @Override
        public void onClick(View view) {
            // Reads the entry tagged in initData. A null entry from an empty slot, or an empty
            // code, does nothing.
            MarketBKFundFlowModel model = (MarketBKFundFlowModel) view.getTag(R.id.tag_model);

            if (model != null && !StringUtil.isNullOrEmpty(model.getCode())) {

                ARouterMarketUtil.startMarketBKInfo(view.getContext(), model.getCode());

            }
        }
    }


}
