/*
 * Renders a sector card of up to six tiles in two rows, with a title, a "more" link and separator
 * lines between the tiles. initView only caches the header, include and line views. initData picks
 * the title and list-type tag from position, then creates a fresh MyHoldView over the matching
 * include for each present entry and binds it. A missing tile 2 or 3 is made INVISIBLE, while with
 * three or fewer entries tiles 4 to 6 and their lines are set GONE. Each tile shows a sector's
 * change rate and its leading stock and opens the sector detail on tap, while the header's onClick
 * opens the full list of the tagged type.
 */
package com.hj.market.market.holdview;

import android.view.View;
import android.widget.TextView;

import com.hj.arouter.ARouterMarketUtil;
import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.market.R;
import com.hj.market.market.model.MarketBKModel;
import com.hj.market.market.model.MarketBKStockModel;
import com.hj.utils.StringUtil;

import java.util.List;

/**
 * 行业、概念、地区板块
 */
public class MarketBKHoldView extends BaseHoldView<List<MarketBKModel>> implements View.OnClickListener {

    private TextView tv_title;
    private TextView tv_more;


    /**
     * include_n shows list entry n-1. line_n is the separator before include_n+1 and is toggled
     * together with it.
     */
    private View include_1;
    private View include_2;
    private View include_3;
    private View include_4;
    private View include_5;
    private View include_6;
    private View line_1;
    private View line_2;
    private View line_3;
    private View line_4;
    private View line_5;

    public MarketBKHoldView(BaseActivity baseActivity) {
        super(baseActivity);

    }

    @Override
    public int getLayoutRes() {
        return R.layout.market_listview_bk_item;
    }

    @Override
    public void initView(View view, View.OnClickListener listener) {
        // layout_1 stays local because only its title and "more" views are needed later.
        View layout_1 = view.findViewById(R.id.layout_1);
        tv_title = (TextView) layout_1.findViewById(R.id.tv_title);
        tv_more = (TextView) layout_1.findViewById(R.id.tv_more);
        tv_more.setOnClickListener(this);
        include_1 = view.findViewById(R.id.include_1);
        include_2 = view.findViewById(R.id.include_2);
        include_3 = view.findViewById(R.id.include_3);
        include_4 = view.findViewById(R.id.include_4);
        include_5 = view.findViewById(R.id.include_5);
        include_6 = view.findViewById(R.id.include_6);
        line_1 = view.findViewById(R.id.line_1);
        line_2 = view.findViewById(R.id.line_2);
        line_3 = view.findViewById(R.id.line_3);
        line_4 = view.findViewById(R.id.line_4);
        line_5 = view.findViewById(R.id.line_5);

    }

    /**
     * For each present entry, initData replaces the holder with a new instance. A slot whose entry
     * is missing keeps its old holder object, but its include is hidden.
     */
    private MyHoldView myHoldView1;
    private MyHoldView myHoldView2;
    private MyHoldView myHoldView3;
    private MyHoldView myHoldView4;
    private MyHoldView myHoldView5;
    private MyHoldView myHoldView6;


    /**
     * position is the row in MarketBKHomeFragment's list (0 is the fund-flow pager) and selects
     * the card type: 1 industry, 2 concept, 3 region. Any other value keeps the previous title but
     * opens the industry list. A null or empty list leaves every view as it was.
     */
    @Override
    public void initData(List<MarketBKModel> model, int position, boolean isScroll) {

        if (model != null && model.size() > 0) {

            if (position == 1) {
                tv_title.setText("行业板块");
                // onClick passes the tag_type string to the list screen, so each title must be
                // paired with its code here.
                tv_more.setTag(R.id.tag_type, "HY");
            } else if (position == 2) {
                tv_title.setText("概念板块");
                tv_more.setTag(R.id.tag_type, "GN");
            } else if (position == 3) {
                tv_title.setText("地区板块");
                tv_more.setTag(R.id.tag_type, "DY");
            } else {
                tv_more.setTag(R.id.tag_type, "HY");
            }

            if (model.size() > 0) {
                // Because a new MyHoldView is created per bind, no model from a previous list
                // carries over into the tile's click handling.
                myHoldView1 = (new MyHoldView(baseActivity));
                myHoldView1.initView(include_1, null);
                myHoldView1.initData((model.get(0)), position, false);
            }
            if (model.size() > 1) {
                line_1.setVisibility(View.VISIBLE);
                include_2.setVisibility(View.VISIBLE);
                myHoldView2 = (new MyHoldView(baseActivity));
                myHoldView2.initView(include_2, null);
                myHoldView2.initData((model.get(1)), position, false);
            } else {
                // INVISIBLE keeps the empty tile's space in the first row. For example, a
                // two-entry list shows tiles 1 and 2 and leaves blank space where tile 3 would be.
                line_1.setVisibility(View.INVISIBLE);
                include_2.setVisibility(View.INVISIBLE);
            }
            if (model.size() > 2) {
                line_2.setVisibility(View.VISIBLE);
                include_3.setVisibility(View.VISIBLE);
                myHoldView3 = (new MyHoldView(baseActivity));
                myHoldView3.initView(include_3, null);
                myHoldView3.initData((model.get(2)), position, false);
            } else {
                line_2.setVisibility(View.INVISIBLE);
                include_3.setVisibility(View.INVISIBLE);
            }
            if (model.size() > 3) {
                line_3.setVisibility(View.VISIBLE);
                include_4.setVisibility(View.VISIBLE);
                myHoldView4 = (new MyHoldView(baseActivity));
                myHoldView4.initView(include_4, null);
                myHoldView4.initData((model.get(3)), position, false);

                // Tiles 5 and 6 are only considered once a fourth entry exists. For example, five
                // entries show tiles 1 to 5 and leave tile 6 and line_5 INVISIBLE.
                if (model.size() > 4) {
                    line_4.setVisibility(View.VISIBLE);
                    include_5.setVisibility(View.VISIBLE);
                    myHoldView5 = (new MyHoldView(baseActivity));
                    myHoldView5.initView(include_5, null);
                    myHoldView5.initData((model.get(4)), position, false);
                } else {
                    line_4.setVisibility(View.INVISIBLE);
                    include_5.setVisibility(View.INVISIBLE);
                }

                if (model.size() > 5) {
                    line_5.setVisibility(View.VISIBLE);
                    include_6.setVisibility(View.VISIBLE);
                    myHoldView6 = (new MyHoldView(baseActivity));
                    myHoldView6.initView(include_6, null);
                    myHoldView6.initData((model.get(5)), position, false);
                } else {
                    line_5.setVisibility(View.INVISIBLE);
                    include_6.setVisibility(View.INVISIBLE);
                }

            } else {
                // 不足四项时隐藏整个第二行
                line_3.setVisibility(View.GONE);
                include_4.setVisibility(View.GONE);
                line_4.setVisibility(View.GONE);
                include_5.setVisibility(View.GONE);
                line_5.setVisibility(View.GONE);
                include_6.setVisibility(View.GONE);
            }


        }


    }

    /**
     * One sector tile. It keeps its model in a field for onClick instead of in a view tag.
     */
    public class MyHoldView extends BaseHoldView<MarketBKModel> implements View.OnClickListener {

        private TextView tv_title;
        private TextView tv_total_percent;
        private TextView tv_stockName;
        private TextView tv_price;
        private TextView tv_precent;
        private MarketBKModel model;

        public MyHoldView(BaseActivity baseActivity) {
            super(baseActivity);

        }

        @Override
        public int getLayoutRes() {
            return R.layout.include_market_hot_industry_item;
        }

        @Override
        public void initView(View view, View.OnClickListener listener) {
            // The include itself is the tap target, so a tap anywhere on the tile opens the
            // sector.
            view.setOnClickListener(this);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_total_percent = (TextView) view.findViewById(R.id.tv_total_percent);
            tv_stockName = (TextView) view.findViewById(R.id.tv_stockName);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            tv_precent = (TextView) view.findViewById(R.id.tv_precent);
        }

        @Override
        public void initData(MarketBKModel model, int position, boolean isScroll) {
            // A null entry leaves the views unchanged and leaves model unset.
            if (model != null) {
                this.model = model;
                tv_title.setText(model.getName());

                // The sign picks the text and colour. A positive rate gets an explicit "+" and
                // red, exactly 0 shows "0.00%" in light gray, and a negative rate gets no added
                // prefix and turns green.
                if (model.getPxChangeRate() > 0) {
                    tv_total_percent.setText("+" + StringUtil.doubleTo2Count(model.getPxChangeRate()) + "%");
                    tv_total_percent.setTextColor(tv_total_percent.getResources().getColor(R.color.app_textColor_red));
                } else if (model.getPxChangeRate() == 0) {
                    tv_total_percent.setText("0.00%");
                    tv_total_percent.setTextColor(tv_total_percent.getResources().getColor(R.color.app_textColor_lightgray));
                } else
                {
                    tv_total_percent.setText(StringUtil.doubleTo2Count(model.getPxChangeRate()) + "%");
                    tv_total_percent.setTextColor(tv_total_percent.getResources().getColor(R.color.app_textColor_green));
                }

                MarketBKStockModel stockModel = model.getStockRise();
                // With no leading stock, the three fields show dashes. The price and percent turn
                // gray, while the name keeps its current colour.
                if (stockModel == null) {
                    tv_stockName.setText("——");
                    tv_price.setText("——");
                    tv_precent.setText("——");
                    tv_precent.setTextColor(tv_total_percent.getResources().getColor(R.color.app_textColor_lightgray));
                    tv_price.setTextColor(tv_total_percent.getResources().getColor(R.color.app_textColor_lightgray));

                } else {
                    tv_stockName.setText(stockModel.getName());
                    // The price is converted to text by string concatenation, with no formatting
                    // applied here.
                    tv_price.setText("" + stockModel.getPrice());
                    // The price and percent share the stock's colour, using the same sign rules as
                    // the sector rate above.
                    if (stockModel.getPxChangeRate() > 0) {
                        tv_precent.setText("+" + StringUtil.doubleTo2Count(stockModel.getPxChangeRate()) + "%");
                        tv_precent.setTextColor(tv_total_percent.getResources().getColor(R.color.app_textColor_red));
                        tv_price.setTextColor(tv_total_percent.getResources().getColor(R.color.app_textColor_red));
                    } else if (stockModel.getPxChangeRate() == 0) {
                        tv_precent.setText("0.00%");
                        tv_precent.setTextColor(tv_total_percent.getResources().getColor(R.color.app_textColor_lightgray));
                        tv_price.setTextColor(tv_total_percent.getResources().getColor(R.color.app_textColor_lightgray));
                    } else
                    {
                        tv_precent.setText(StringUtil.doubleTo2Count(stockModel.getPxChangeRate()) + "%");
                        tv_precent.setTextColor(tv_total_percent.getResources().getColor(R.color.app_textColor_green));
                        tv_price.setTextColor(tv_total_percent.getResources().getColor(R.color.app_textColor_green));
                    }
                }


            }
        }

        @Override
        public void onClick(View view) {
            // model is only set from a non-null entry, so tapping a tile that was never bound does
            // nothing.
            if (model != null) {
                ARouterMarketUtil.startMarketBKInfo(view.getContext(), model.getCode());
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only the "more" link uses this listener. Its tag_type, set in initData, chooses HY, GN
        // or DY.
        if (view.getId() == R.id.tv_more) {
            String type = (String) view.getTag(R.id.tag_type);
            ARouterMarketUtil.startMarketBKList(view.getContext(), type);
        }
    }

}
