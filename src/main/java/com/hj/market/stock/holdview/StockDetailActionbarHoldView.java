/*
 * Builds and updates the custom title area of the stock-detail action bar. The constructor sets up
 * the right-side buttons, which all send clicks to the caller's listener. It then inflates the
 * title layout into the action bar's custom slot and keeps references to the title, the two
 * subtitle rows and the ViewAnimator that switches between them. Callers use updateActionBarTitle
 * when no live quote exists, updateActionBarContent to show status, price and change from a
 * StockDetailModel, and showActionBarMode to animate between the subtitle rows. All of these
 * depend on setTitleView having assigned the views, which the constructor guarantees.
 */
package com.hj.market.stock.holdview;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.hj.base.activity.BaseActivity;
import com.hj.market.R;
import com.hj.market.market.activity.MarketIndexDetailActivity;
import com.hj.market.stock.model.StockDetailModel;
import com.hj.utils.ICaiKeeUtil;
import com.hj.utils.StringUtil;
import com.hj.widget.view.ActionBarLayout;

import java.text.SimpleDateFormat;
import java.util.Date;

public class StockDetailActionbarHoldView {
    private ViewAnimator vf;
    public TextView tv_title;
    public TextView tv_subtitle1;
    public TextView tv_subtitle2;

    private BaseActivity activity;
    private ActionBarLayout actionBarLayout;
    private OnClickListener outListener;

    public StockDetailActionbarHoldView(BaseActivity activity, ActionBarLayout actionBarLayout, OnClickListener outListener) {
        this.actionBarLayout = actionBarLayout;
        this.activity = activity;
        this.outListener = outListener;

        initActionBar();
    }

    private void initActionBar() {
        actionBarLayout.getActionbar_back_layout();

        // Index detail pages get two buttons, optional and search, and both go to outListener, so
        // that listener must tell them apart by view. Every other activity gets only the search
        // button.
        if (activity instanceof MarketIndexDetailActivity) {
            actionBarLayout.getActionbar_right_img().setImageResource(R.drawable.btn_stock_optional);
            actionBarLayout.getActionbar_right_img().setOnClickListener(outListener);
            actionBarLayout.getActionbar_right_img_align().setImageResource(R.drawable.icon_actionbar_main_seacher);
            actionBarLayout.getActionbar_right_img_align().setOnClickListener(outListener);
        } else {
            actionBarLayout.getActionbar_right_img().setImageResource(R.drawable.icon_actionbar_main_seacher);
            actionBarLayout.getActionbar_right_img().setOnClickListener(outListener);
        }

        setTitleView();
    }

    public void update() {

    }

    /**
     * 更新没有实时数据是的actionbar标题
     *
     * @param stockName
     * @param stockCode
     */
    public void updateActionBarTitle(String stockName, String stockCode) {
        // Placeholder title with no live data: the name, then the code in parentheses after
        // passing through stockCodeNoHSOrXRZ, with a dash in the first subtitle.
        tv_title.setText(stockName + "(" + ICaiKeeUtil.stockCodeNoHSOrXRZ(stockCode) + ")");
        tv_subtitle1.setText("——");
    }

    /**
     * 设置ActionBar标题
     */
    public void setTitleView() {
        View middlerView = LayoutInflater.from(activity).inflate(R.layout.stockdetail_actionbar_title_item, null);
        FrameLayout.LayoutParams titLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams
                .WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
        titLayoutParams.gravity = Gravity.CENTER;
        // Clearing the custom slot first means a second call to setTitleView replaces the title
        // instead of stacking another one. The fields then point to the new views.
        actionBarLayout.getActionbar_custom_layout().removeAllViews();
        actionBarLayout.getActionbar_custom_layout().addView(middlerView, titLayoutParams);

        vf = (ViewAnimator) middlerView.findViewById(R.id.vf_subTitle);
        // These animations play on every showNext or showPrevious call in showActionBarMode.
        vf.setInAnimation(activity, R.anim.board_in);
        vf.setOutAnimation(activity, R.anim.push_up_out_1);

        tv_title = (TextView) middlerView.findViewById(R.id.tv_title);
        tv_subtitle1 = (TextView) middlerView.findViewById(R.id.tv_subtitle1);
        tv_subtitle2 = (TextView) middlerView.findViewById(R.id.tv_subtitle2);
    }

    /**
     * 1指数行情  0个股行情 的模式
     *
     * @param childIndex
     */
    public void showActionBarMode(int childIndex) {
        // Two children are expected. With child 0 shown and childIndex 1, showNext moves to child
        // 1. With child 1 shown and childIndex 0, showPrevious moves back to child 0. Asking for
        // the child already shown does nothing.
        if (childIndex != vf.getDisplayedChild()) {//当前状态和跟随需求不同时才调整动画
            if (childIndex == 1) {
                //指数行情
                vf.showNext();
            } else {
                //个股
                vf.showPrevious();
            }
        }
    }

    /**
     * 更新最新行情数据
     *
     * @param real
     */
    public void updateActionBarContent(StockDetailModel real) {
        //是否融资融券
        if (real.isFinancing()) {
            // setBounds is needed because setCompoundDrawables, unlike its WithIntrinsicBounds
            // variant, does not draw a drawable that has no bounds.
            Drawable drawable = activity.getResources().getDrawable(R.drawable.stockdetail_icon_rong);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tv_title.setCompoundDrawables(null, null, drawable, null);
        } else {
            // The icon is cleared explicitly because the same title view is reused across updates.
            tv_title.setCompoundDrawables(null, null, null, null);
        }
        //第一行的交易状态和时间
        if (real.getTrade_status() != null && real.getTrade_status()
                .equals("交易中")) {
            // The pattern starts with a space to separate the status from the time. The time comes
            // from the device clock, not from the model.
            SimpleDateFormat formatter = new SimpleDateFormat(" MM-dd HH:mm:ss");
            Date curDate = new Date(System.currentTimeMillis());
            String time = formatter.format(curDate);
            tv_subtitle1.setText(real.getTrade_status() + time);
        } else {
            // String concatenation turns a null status into the text "null" instead of throwing.
            tv_subtitle1.setText("" + real.getTrade_status());
        }
        //第二行的最新值 涨跌值 涨跌幅
        String realSubtitle2 = StringUtil.doubleTo2Count(Double.valueOf(real.getLast_px())) + "(" + StringUtil.doubleTo2CountWithSymbol(real.getPx_change()) +
                "   " + StringUtil.doubleTo2CountWithSymbol(real.getPx_change_rate()) + "%)";
        // The second row shows the last price to two decimals, followed in parentheses by the
        // signed change and the signed change rate with a percent sign.
        tv_subtitle2.setText(realSubtitle2);
        // The title is set last, in the same name(code) form as updateActionBarTitle but taken
        // from the live model.
        tv_title.setText(real.getProd_name() + "(" + ICaiKeeUtil.stockCodeNoHSOrXRZ(real.getProd_code()) + ")");
    }


}
