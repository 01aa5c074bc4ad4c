/*
 * Drives the full-screen chart's option bar, which is two radio groups of tagged views: three
 * authority choices and five sub-chart modes. onClick reads each view's numeric tag. Values below
 * 3 go to the title holder's setAutority, and 3 and above go to the K-line chart's setChildDraw,
 * so setTitleHoldView and setChartDelegate must be called before any selection. setDrawModeColor
 * restyles both groups and the dividers for a light (0) or dark theme.
 */
package com.hj.market.stock.holdview;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.market.R;
import com.hj.market.stock.delegate.StockChartRequestDelegate;
import com.hj.market.stock.holdview.chart.StockDetailChartTitleHoldView;
import com.hj.market.stock.model.StockDetailIndexModel;
import com.hj.utils.RadioViewSelectManager;

public class StockFullScreenModeControlHoldView extends BaseHoldView<StockDetailIndexModel> implements RadioViewSelectManager.RadioViewSelectDelegate {

    private Activity activity;

    private View contentView;
    private View frame_divider;
    private View divider;

    private RadioViewSelectManager autority_manager;
    private RadioViewSelectManager mode_manager;


    private StockDetailChartTitleHoldView titleHoldView;
    private StockChartRequestDelegate chartDelegate;

    public StockFullScreenModeControlHoldView(BaseActivity activity) {
        super(activity);
    }

    @Override
    public int getLayoutRes() {
        return 0;
    }

    @Override
    public void initView(View contentView, View.OnClickListener outDelegate) {
        // When contentView is null the managers stay null, so setModeSelected, setAutorSelected
        // and setDrawModeColor all need this method to have run with a real view.
        if (contentView == null) {
            return;
        }
        this.contentView = contentView;
        divider = contentView.findViewById(R.id.divider);
        frame_divider= contentView.findViewById(R.id.frame_divider);
        autority_manager = new RadioViewSelectManager(this, contentView.findViewById(R.id.tv_authority_none), contentView.findViewById(R.id.tv_authority_front), contentView.findViewById(R.id.tv_authority_after));
        mode_manager = new RadioViewSelectManager(this, contentView.findViewById(R.id.tv_mode_deal), contentView.findViewById(R.id.tv_mode_macd), contentView.findViewById(R.id.tv_mode_kdj), contentView.findViewById(R.id.tv_mode_rsi), contentView.findViewById(R.id.tv_mode_boll));

    }

    @Override
    public void initData(StockDetailIndexModel data, int position, boolean needSave) {

    }

    @Override
    public void onClick(View view) {
        // Tags must be integer strings: 0 to 2 are authority values passed as they are, and 3 and
        // up are modes shifted down by 3. E.g. tag "4" calls setChildDraw(1).
        String tag = (String) view.getTag();
        int radioValue = Integer.parseInt(tag);
        if (radioValue < 3) {
            titleHoldView.setAutority(radioValue);
        } else {
            // The chain of delegates reaches the K-line chart through the
            // StockChartRequestDelegate passed to setChartDelegate.
            chartDelegate.getkChartDelegate().getkChartDelegate().setChildDraw(radioValue - 3);
        }

    }

    /**
     * This marks the radio at index and then passes it to onClick, so choosing a mode in code has
     * the same effect on the chart as a tap.
     */
    public void setModeSelected(int index) {
        mode_manager.setSelected(index);
        onClick(mode_manager.getCurrentRadioView());
    }

    /**
     * Works like setModeSelected but for the authority group; the result reaches the title holder.
     */
    public void setAutorSelected(int index) {
        autority_manager.setSelected(index);
        onClick(autority_manager.getCurrentRadioView());
    }

    @Override
    public void onRadioViewSelected(View currentSelect, View lastSelect) {

    }

    public void setTitleHoldView(StockDetailChartTitleHoldView titleHoldView) {
        this.titleHoldView = titleHoldView;
    }

    public void setChartDelegate(StockChartRequestDelegate chartDelegate) {
        this.chartDelegate = chartDelegate;
    }


    /**
     * 0 gives the light style and any other value the dark one, matching the convention used by
     * the chart title holder.
     */
    public void setDrawModeColor(int drawModeColor){
        if (drawModeColor == 0) {
            View[] autorRadios =  autority_manager.getAllRadios();
            for (View radio : autorRadios) {
                TextView tv = (TextView) radio;
                tv.setBackgroundResource(R.drawable.bg_gwhite_lblue);
                tv.setTextColor(tv.getResources().getColor(R.color.textcolor_darkgray26_dkblue));
            }

            View[] modelRadios =  mode_manager.getAllRadios();
            for (View radio : modelRadios) {
                TextView tv = (TextView) radio;
                tv.setBackgroundResource(R.drawable.bg_gwhite_lblue);
                tv.setTextColor(tv.getResources().getColor(R.color.textcolor_darkgray26_dkblue));
            }

            contentView.setBackgroundColor(Color.WHITE);
            frame_divider.setBackgroundColor(contentView.getResources().getColor(R.color.white));
            divider.setBackgroundColor(divider.getResources().getColor(R.color.color_c9c9c9));

        }else {
            View[] autorRadios =  autority_manager.getAllRadios();
            for (View radio : autorRadios) {
                TextView tv = (TextView) radio;
                tv.setBackgroundResource(R.drawable.bg_gray_blue);
                // The dark theme takes a color state list, so the text color can follow each
                // radio's state, while the light branch sets one fixed color from getColor.
                tv.setTextColor(tv.getResources().getColorStateList(R.color.textcolor_darkgray_white));
            }

            View[] modelRadios =  mode_manager.getAllRadios();
            for (View radio : modelRadios) {
                TextView tv = (TextView) radio;
                tv.setBackgroundResource(R.drawable.bg_gray_blue);
                tv.setTextColor(tv.getResources().getColorStateList(R.color.textcolor_darkgray_white));
            }

            frame_divider.setBackgroundColor(contentView.getResources().getColor(R.color.night_gray));
            divider.setBackgroundColor(divider.getResources().getColor(R.color.color_333333));
            contentView.setBackgroundColor(Color.BLACK);
        }
    }
}
