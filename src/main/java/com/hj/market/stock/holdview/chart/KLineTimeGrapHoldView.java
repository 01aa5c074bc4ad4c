/*
 * Shows a five-level order book for the time-sharing chart, with five sell rows and five buy rows,
 * each a MyGrapItemHoldView bound to one slot of the layout. initView must run first: it finds the
 * slots, creates the row holders, applies the current colour mode and fills every row with a
 * placeholder. initData then hands entries of the response's offer list to the sell rows and
 * entries of its getBigGrp list to the buy rows. setDrawModeColor recolours the frame, the divider
 * and all rows from the mode held in drawModeColor.
 */
package com.hj.market.stock.holdview.chart;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.market.R;
import com.hj.market.stock.model.chart.KLineGrpModel;
import com.hj.market.stock.responseData.chart.KLineGrpResponseData;
import com.hj.utils.NumUtil;
import com.hj.utils.StringUtil;

/**
 * 分时页面的买卖盘 view
 */
public class KLineTimeGrapHoldView extends KLineTimeBaseHoldView<KLineGrpResponseData> {

    /**
     * 卖1视图
     */
    private MyGrapItemHoldView sellHoldView1;

    /**
     * Sell levels 2 to 5 follow the same pattern. All ten row fields stay null until initView
     * runs, and setDrawModeColor relies on that.
     */
    private MyGrapItemHoldView sellHoldView2;

    private MyGrapItemHoldView sellHoldView3;

    private MyGrapItemHoldView sellHoldView4;

    private MyGrapItemHoldView sellHoldView5;


    private MyGrapItemHoldView buyHoldView1;

    private MyGrapItemHoldView buyHoldView2;

    private MyGrapItemHoldView buyHoldView3;

    private MyGrapItemHoldView buyHoldView4;

    private MyGrapItemHoldView buyHoldView5;

    private View divider;

    /**
     * 0 selects the light scheme, with a white background and a light gray divider; any other
     * value selects the dark scheme. As an int field it starts at 0, so the view is light unless
     * setDrawModeColor is called.
     */
    private int drawModeColor;

    private View frame_content;

    public KLineTimeGrapHoldView(BaseActivity activity) {
        super(activity);
    }

    /**获取 view 的布局文件Res*/
    @Override
    public int getLayoutRes() {
        return R.layout.kline_time_include_stock_grap;
    }

    @Override
    public void initView(View parentView, View.OnClickListener onClickListener) {
        frame_content = parentView.findViewById(R.id.frame_content);
        divider = parentView.findViewById(R.id.divider);

        // The mode is applied here as well as in setDrawModeColor. A mode set before initView only
        // reaches this field, because the views did not exist yet.
        if (drawModeColor == 0) {
            divider.setBackgroundColor(divider.getResources().getColor(R.color.app_divider_lightgray));
            frame_content.setBackgroundColor(Color.WHITE);
        } else {
            divider.setBackgroundColor(divider.getResources().getColor(R.color.color_333333));
            frame_content.setBackgroundColor(Color.BLACK);
        }

        parentView.setOnClickListener(onClickListener);
        // Slots are taken top to bottom by id. frame_stock_grap0 to grap4 hold sell 5 down to sell
        // 1, and grap5 to grap9 hold buy 1 up to buy 5, so level 1 of each side sits in the
        // middle.
        View view1 = parentView.findViewById(R.id.frame_stock_grap0);
        sellHoldView5 = new MyGrapItemHoldView(activity);
        sellHoldView5.initView(view1, onClickListener);
        sellHoldView5.setDrawModeColor(drawModeColor);

        View view2 = parentView.findViewById(R.id.frame_stock_grap1);
        sellHoldView4 = new MyGrapItemHoldView(activity);
        sellHoldView4.initView(view2, onClickListener);
        sellHoldView4.setDrawModeColor(drawModeColor);

        View view3 = parentView.findViewById(R.id.frame_stock_grap2);
        sellHoldView3 = new MyGrapItemHoldView(activity);
        sellHoldView3.initView(view3, onClickListener);
        sellHoldView3.setDrawModeColor(drawModeColor);

        View view4 = parentView.findViewById(R.id.frame_stock_grap3);
        sellHoldView2 = new MyGrapItemHoldView(activity);
        sellHoldView2.initView(view4, onClickListener);
        sellHoldView2.setDrawModeColor(drawModeColor);

        View view5 = parentView.findViewById(R.id.frame_stock_grap4);
        sellHoldView1 = new MyGrapItemHoldView(activity);
        sellHoldView1.initView(view5, onClickListener);
        sellHoldView1.setDrawModeColor(drawModeColor);

        View view6 = parentView.findViewById(R.id.frame_stock_grap5);
        buyHoldView1 = new MyGrapItemHoldView(activity);
        buyHoldView1.initView(view6, onClickListener);
        buyHoldView1.setDrawModeColor(drawModeColor);


        View view7 = parentView.findViewById(R.id.frame_stock_grap6);
        buyHoldView2 = new MyGrapItemHoldView(activity);
        buyHoldView2.initView(view7, onClickListener);
        buyHoldView2.setDrawModeColor(drawModeColor);

        View view8 = parentView.findViewById(R.id.frame_stock_grap7);
        buyHoldView3 = new MyGrapItemHoldView(activity);
        buyHoldView3.initView(view8, onClickListener);
        buyHoldView3.setDrawModeColor(drawModeColor);

        View view9 = parentView.findViewById(R.id.frame_stock_grap8);
        buyHoldView4 = new MyGrapItemHoldView(activity);
        buyHoldView4.initView(view9, onClickListener);
        buyHoldView4.setDrawModeColor(drawModeColor);

        View view10 = parentView.findViewById(R.id.frame_stock_grap9);
        buyHoldView5 = new MyGrapItemHoldView(activity);
        buyHoldView5.initView(view10, onClickListener);
        buyHoldView5.setDrawModeColor(drawModeColor);


        // Every row starts as a placeholder until data arrives. For example, the last buy row
        // reads "买5" with price "0.00" and amount "0".
        sellHoldView5.initData(null, 5, false);
        sellHoldView4.initData(null, 4, false);
        sellHoldView3.initData(null, 3, false);
        sellHoldView2.initData(null, 2, false);
        sellHoldView1.initData(null, 1, false);

        buyHoldView1.initData(null, 1, true);
        buyHoldView2.initData(null, 2, true);
        buyHoldView3.initData(null, 3, true);
        buyHoldView4.initData(null, 4, true);
        buyHoldView5.initData(null, 5, true);

    }

    /**
     * A null response resets all ten rows to placeholders. Otherwise each side is filled only when
     * its list has at least five entries, with index i going to level i+1. A shorter or null list
     * leaves that side showing what it showed before, and entries past the fifth are ignored.
     */
    @Override
    public void initData(KLineGrpResponseData response, int position, boolean ignoreFlag) {

        if(response==null) {
            sellHoldView5.initData(null, 5, false);
            sellHoldView4.initData(null, 4, false);
            sellHoldView3.initData(null, 3, false);
            sellHoldView2.initData(null, 2, false);
            sellHoldView1.initData(null, 1, false);

            buyHoldView1.initData(null, 1, true);
            buyHoldView2.initData(null, 2, true);
            buyHoldView3.initData(null, 3, true);
            buyHoldView4.initData(null, 4, true);
            buyHoldView5.initData(null, 5, true);

            return;
        }

        if (response.getOfferGrp() != null && response.getOfferGrp().size() >= 5) {
            sellHoldView5.initData(response.getOfferGrp().get(4), 5, false);
            sellHoldView4.initData(response.getOfferGrp().get(3), 4, false);
            sellHoldView3.initData(response.getOfferGrp().get(2), 3, false);
            sellHoldView2.initData(response.getOfferGrp().get(1), 2, false);
            sellHoldView1.initData(response.getOfferGrp().get(0), 1, false);
        }

        if (response.getBigGrp() != null && response.getBigGrp().size() >= 5) {
            buyHoldView1.initData(response.getBigGrp().get(0), 1, true);
            buyHoldView2.initData(response.getBigGrp().get(1), 2, true);
            buyHoldView3.initData(response.getBigGrp().get(2), 3, true);
            buyHoldView4.initData(response.getBigGrp().get(3), 4, true);
            buyHoldView5.initData(response.getBigGrp().get(4), 5, true);
        }
    }

    /**
     * Stores the mode and, once initView has run (checked through buyHoldView1), repaints the
     * frame, divider and every row. Called before initView, it only stores the value for initView
     * to apply.
     */
    public void setDrawModeColor(int drawModeColor) {
        this.drawModeColor = drawModeColor;
        if (buyHoldView1 != null) {
            if (drawModeColor == 0) {
                divider.setBackgroundColor(divider.getResources().getColor(R.color.app_divider_lightgray));
                frame_content.setBackgroundColor(Color.WHITE);
            }else {
                divider.setBackgroundColor(divider.getResources().getColor(R.color.color_333333));
                frame_content.setBackgroundColor(Color.BLACK);
            }
            buyHoldView1.setDrawModeColor(drawModeColor);
            buyHoldView2.setDrawModeColor(drawModeColor);
            buyHoldView3.setDrawModeColor(drawModeColor);
            buyHoldView4.setDrawModeColor(drawModeColor);
            buyHoldView5.setDrawModeColor(drawModeColor);
            sellHoldView1.setDrawModeColor(drawModeColor);
            sellHoldView2.setDrawModeColor(drawModeColor);
            sellHoldView3.setDrawModeColor(drawModeColor);
            sellHoldView4.setDrawModeColor(drawModeColor);
            sellHoldView5.setDrawModeColor(drawModeColor);
        }
    }

    /**
     * One order-book row: a label, a price coloured against closePrice, and an amount. The label
     * and amount colours come from setDrawModeColor, while the price colour is set in initData.
     */
    public class MyGrapItemHoldView extends BaseHoldView<KLineGrpModel> {

        /**当前买卖1 xxx 描述*/
        private TextView tv_grap_desc;

        /**当前买卖1 xxx 价格*/
        private TextView tv_grap_price;

        /**当前买卖1 xxx 数量*/
        private TextView tv_grap_amount;

        private View frame_content;


        public MyGrapItemHoldView(BaseActivity activity) {
            super(activity);
        }

        /**获取 view 的布局文件Res*/
        @Override
        public int getLayoutRes() {
            return R.layout.kline_time_listview_grap_item;
        }

        @Override
        public void initView(View parentView, View.OnClickListener ignoreOnClickListener) {
            tv_grap_desc = (TextView) parentView.findViewById(R.id.tv_grap_desc);
            tv_grap_price = (TextView) parentView.findViewById(R.id.tv_grap_price);
            tv_grap_amount = (TextView) parentView.findViewById(R.id.tv_grap_amount);
        }

        /**
         * The label is the side character plus the level, so a buy row at level 3 reads "买3". With
         * null data the row shows "0.00" and "0"; otherwise the price is rounded to two decimals.
         */
        @Override
        public void initData(KLineGrpModel data, int pos, boolean isBuy) {
           tv_grap_desc.setText((isBuy ? "买" : "卖") + pos);
           if (data == null) {
               tv_grap_price.setText("0.00");
               tv_grap_amount.setText("" + 0);
           }else {
               tv_grap_price.setText(NumUtil.roundString(data.getLast_px() + "", 2));
               int colorRes = R.color.app_textColor_dark;
               // A price below closePrice turns green, above turns red, and equal stays dark. For
               // example, with closePrice 10.00 a level at 9.98 is green.
               if (closePrice > data.getLast_px()) {
                   //跌为绿色
                   colorRes = R.color.app_textColor_green;
               }else if (closePrice < data.getLast_px()) {
                   //涨为红色
                   colorRes = R.color.app_textColor_red;
               }
               tv_grap_price.setTextColor(tv_grap_price.getResources().getColor(colorRes));
               String numberValue = data.getNumber();
               // Amounts above 10000 are shown in units of 万. For example, "25000" is divided by
               // 10000 to give 2.5, which passes through StringUtil.doubleTo1Count before the
               // suffix is added. An amount of exactly 10000 or less is shown as received.
               try {
                   double numberValueD = Double.parseDouble(numberValue);
                   if ( numberValueD > 10000) {
                       tv_grap_amount.setText(StringUtil.doubleTo1Count(NumUtil.divide(numberValue, "10000"))+"万");
                   }else {
                       tv_grap_amount.setText(numberValue);
                   }
               } catch (Exception e)  {
                   e.printStackTrace();
                   tv_grap_amount.setText(numberValue);
               }


           }
        }

        /**
         * Only the label and amount follow the mode: dark gray for 0; otherwise a light gray
         * amount and a white label.
         */
        public void setDrawModeColor(int drawModeColor) {
            if (drawModeColor == 0) {
                tv_grap_amount.setTextColor(tv_grap_amount.getResources().getColor(R.color.app_textColor_darkgray));
                tv_grap_desc.setTextColor(tv_grap_desc.getResources().getColor(R.color.app_textColor_darkgray));
            }else {
                tv_grap_amount.setTextColor(tv_grap_amount.getResources().getColor(R.color.app_textColor_lightgray));
                tv_grap_desc.setTextColor(Color.WHITE);
            }
        }
    }

}
