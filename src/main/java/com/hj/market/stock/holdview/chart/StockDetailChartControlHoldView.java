/*
 * Drives the period tab bar of a stock chart screen. Tapping time-share, five-day, day, week or
 * month K, or a minute period from an action sheet, marks that tab selected, switches the title
 * bar between its time and K headers, shows or hides the trading-info panel, and sets the draw
 * mode on the shared chart delegate. Callers set the title view and the chart delegate before
 * initView, because initView selects the time tab at once and setCapHoldView reads the delegate. A
 * zen toggle is gated by ShowZenEvent, and a stored flag keeps the zen guide hidden once it has
 * been dismissed.
 */
package com.hj.market.stock.holdview.chart;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.zaldavex.kchartlib.chart.EntityImpl.EnumDrawMode;
import com.github.zaldavex.kchartlib.chart.ScrollAndScaleView;
import com.hj.market.R;
import com.hj.market.stock.activity.StockDetailChartFullActivity;
import com.hj.market.stock.delegate.StockChartRequestDelegate;
import com.hj.market.stock.delegate.chart.KLineEntity;
import com.hj.utils.ConfigManager;
import com.hj.widget.view.ActionSheetDialog;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * One listener serves every tab and button; onClick tells them apart by reference identity against
 * the views stored in initView.
 */
public class StockDetailChartControlHoldView implements View.OnClickListener {
    private Activity activity;
    /**
     * Read by the market-index checks that decide whether the trading-info panel may be shown.
     */
    public String stockCode;
    public String stockName;
    private StockDetailChartTitleHoldView titleHoldView;
    private KLineTimeTradingInfoHoldView capHoldView;
    private StockChartRequestDelegate chartDelegate;
    /**
     * Wraps the long-press detail view; created in initView, so setIsShowInside and
     * updateInsideCanvas need initView first.
     */
    private StockDetailChartControlInsideHoldView frame_inside;
    private View frame_control;
    private View frame_time;
    private View frame_fiveDay;
    private View frame_kDay;
    private View frame_kWeek;
    private View frame_kMonth;
    private View frame_more;
    private TextView tv_more;
    private View iv_zenLabel;
    private View btn_zen;
    private TextView tv_zen;
    /**
     * Stores the key_config_show_zen_guide flag that setZenLabel reads and setZenGuideVisible
     * writes.
     */
    private ConfigManager configManager;

    private View.OnClickListener outDelegate;
    private GifImageView gif_image;
    private ImageView iv_color_mode;
    /**
     * 0 selects the light scheme and any other value the dark one; the colour button asks for the
     * opposite value.
     */
    private int drawModeColor;

    /**
     * An activity that implements ShowZenEvent becomes the zen gate automatically; setZenDelegate
     * can replace it later.
     */
    public StockDetailChartControlHoldView(Activity activity, String stockCode, String stockName) {
        this.activity = activity;
        this.stockCode = stockCode;
        this.stockName = stockName;
        configManager = new ConfigManager(activity);
        if (activity instanceof ShowZenEvent) {
            zenDelegate = (ShowZenEvent) activity;
        }
    }

    //初始化头部
    public void setTitleHoldView(StockDetailChartTitleHoldView titleHoldView) {
        this.titleHoldView = titleHoldView;
    }

    //初始化画图监听
    public void setChartDelegate(StockChartRequestDelegate delegate) {
        this.chartDelegate = delegate;
    }

    /**
     * Needs setChartDelegate first, since the index check runs here. For an index the panel is
     * hidden; for other stocks it keeps its visibility until a tab click sets it.
     */
    public void setCapHoldView(KLineTimeTradingInfoHoldView holdView) {
        this.capHoldView = holdView;
        if (chartDelegate.isMarketIndex(stockCode)) {
            //为大盘指数时隐藏
            capHoldView.setVisble(false);
        }
    }

    /**
     * 设置是否显示长按拖动的视图
     *
     * @param isShow
     */
    public void setIsShowInside(boolean isShow) {
        // The long-press view and the tab bar share one slot, so exactly one of the two is visible
        // after each call.
        if (isShow) {
            frame_inside.frame_content.setVisibility(View.VISIBLE);
            frame_control.setVisibility(View.GONE);
        } else {
            frame_inside.frame_content.setVisibility(View.GONE);
            frame_control.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新长按拖动视图
     *
     * @param currEntity current data
     * @param prevEntity pre data
     */
    public void updateInsideCanvas(KLineEntity currEntity, KLineEntity prevEntity) {
        // The draw mode is read from the delegate at call time, so the detail view always matches
        // the chart currently shown.
        frame_inside.updateCanvas(currEntity, prevEntity,chartDelegate.getDrawMode());
    }

    /**
     * Each tab frame holds a child "tv" whose label is set here, except the time tab, which keeps
     * its label from the layout. Every tab also gets this class as its click listener.
     */
    public void initView(View contentView, View.OnClickListener outDelegate) {
        frame_control = contentView.findViewById(R.id.frame_outside);
        View frame_inside = contentView.findViewById(R.id.frame_inside);
        this.frame_inside = new StockDetailChartControlInsideHoldView(frame_inside);
        frame_time = contentView.findViewById(R.id.frame_time);
        frame_time.setOnClickListener(this);
        frame_fiveDay = contentView.findViewById(R.id.frame_fiveDay);
        TextView tv_kday = (TextView) frame_fiveDay.findViewById(R.id.tv);
        tv_kday.setText("五日");
        frame_fiveDay.setOnClickListener(this);
        frame_kDay = contentView.findViewById(R.id.frame_kDay);
        TextView tv_kDay = (TextView) frame_kDay.findViewById(R.id.tv);
        tv_kDay.setText("日K");
        frame_kDay.setOnClickListener(this);
        frame_kWeek = contentView.findViewById(R.id.frame_kWeek);
        TextView tv_kWeek = (TextView) frame_kWeek.findViewById(R.id.tv);
        tv_kWeek.setText("周K");
        frame_kWeek.setOnClickListener(this);
        frame_kMonth = contentView.findViewById(R.id.frame_kMonth);
        TextView tv_kMonth = (TextView) frame_kMonth.findViewById(R.id.tv);
        tv_kMonth.setText("月K");
        frame_kMonth.setOnClickListener(this);
        frame_more = contentView.findViewById(R.id.frame_more);
        frame_more.setOnClickListener(this);
        tv_more = (TextView) frame_more.findViewById(R.id.tv);
        tv_zen = (TextView) contentView.findViewById(R.id.tv_zen);
        tv_zen.setOnClickListener(this);
        gif_image = (GifImageView) contentView.findViewById(R.id.gif_hot);
        // If the GIF cannot be decoded, the exception is swallowed and the image view keeps
        // whatever the layout gave it.
        try {
            GifDrawable gifFromResource = new GifDrawable(gif_image.getResources(), R.drawable.gif_hot);
            gif_image.setImageDrawable(gifFromResource);
        } catch (Exception ex) {
        }
        btn_zen = contentView.findViewById(R.id.img_zen_switch);
        btn_zen.setOnClickListener(this);
        iv_color_mode = (ImageView) contentView.findViewById(R.id.iv_color_mode);
        iv_color_mode.setOnClickListener(this);

        // Selects time-share as the starting mode; this path calls into titleHoldView, so the
        // title view must already be set.
        onClick(frame_time);
        this.outDelegate = outDelegate;
    }

    public void setZenLabel(View iv_zenLabel) {
        // Only the first label passed in is kept; later calls still apply the stored flag to
        // whichever label is stored.
        if (this.iv_zenLabel == null) {
            this.iv_zenLabel = iv_zenLabel;
        }
        // The stored flag decides whether the guide is shown; hiding it also stores the flag as
        // false.
        boolean showZenGuide = configManager.getBooleanValue("key_config_show_zen_guide", true);
        // The flag defaults to true, so the guide shows until something hides it. Showing it
        // writes nothing, which means a stored false is never turned back to true here.
        setZenGuideVisible(showZenGuide ? View.VISIBLE : View.GONE);
    }


    /**
     * Tab selection is signalled by the divider's visibility and the label's selected state, which
     * drives the colour state lists applied in setDrawModeColor. Only frames that contain iv_icon
     * get the red or plain arrow.
     */
    private void setSelected(boolean isSelected, View frame) {
        View divider = frame.findViewById(R.id.divider);
        View tv = frame.findViewById(R.id.tv);
        ImageView iv_icon = (ImageView) frame.findViewById(R.id.iv_icon);
        if (isSelected) {
            divider.setVisibility(View.VISIBLE);
            tv.setSelected(true);
            if (iv_icon != null) {
                iv_icon.setImageResource(R.drawable.stock_icon_more_red);
            }
        } else {
            divider.setVisibility(View.GONE);
            tv.setSelected(false);
            if (iv_icon != null) {
                iv_icon.setImageResource(R.drawable.stock_icon_more);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every tab branch deselects the other five, so exactly one tab shows as selected after
        // any tab click.
        if (v == frame_time) {
            //显示分时
            setSelected(true, frame_time);
            setSelected(false, frame_fiveDay);
            setSelected(false, frame_kDay);
            setSelected(false, frame_kWeek);
            setSelected(false, frame_kMonth);
            setSelected(false, frame_more);
            // Brings back the status that changeToMinuteKline made invisible, so leaving a minute
            // chart restores it.
            titleHoldView.restoreAutorityStatus();
            // Resets the more tab to its generic label, because no minute period is active.
            tv_more.setText("分钟");
            //标题栏
            if (titleHoldView != null) {
                titleHoldView.showTitleTime();
            }
            if (chartDelegate != null) {
                chartDelegate.setDrawMode(EnumDrawMode.timeChart);
            }
            // Time-share shows the trading-info panel for ordinary stocks, while five-day and
            // every K mode hide it.
            if (capHoldView != null) {
                if (!chartDelegate.isMarketIndex(stockCode)) {
                    //非大盘指数时显示
                    capHoldView.setVisble(true);
                }
            }

        } else if (v == frame_fiveDay) {
            //显示五日
            setSelected(false, frame_time);
            setSelected(true, frame_fiveDay);
            setSelected(false, frame_kDay);
            setSelected(false, frame_kWeek);
            setSelected(false, frame_kMonth);
            setSelected(false, frame_more);
            titleHoldView.restoreAutorityStatus();
            tv_more.setText("分钟");
            //标题栏
            if (titleHoldView != null) {
                titleHoldView.showTitleTime();
            }
            if (chartDelegate != null) {
                chartDelegate.setDrawMode(EnumDrawMode.fivedayTimeChart);
            }
            if (capHoldView != null) {
                if (!chartDelegate.isMarketIndex(stockCode)) {
                    //非大盘指数时隐藏
                    capHoldView.setVisble(false);
                }
            }
        } else if (v == frame_kDay) {
            // K-line tabs dismiss the zen guide; because hiding also stores false, the guide will
            // not come back through setZenLabel.
            setZenGuideVisible(View.GONE);
            //显示日k
            setSelected(false, frame_time);
            setSelected(false, frame_fiveDay);
            setSelected(true, frame_kDay);
            setSelected(false, frame_kWeek);
            setSelected(false, frame_kMonth);
            setSelected(false, frame_more);
            titleHoldView.restoreAutorityStatus();
            tv_more.setText("分钟");
            //标题栏
            if (titleHoldView != null) {
                titleHoldView.showTitleK();
            }
            if (capHoldView != null) {
                capHoldView.setVisble(false);
            }
            if (chartDelegate != null) {
                chartDelegate.setDrawMode(EnumDrawMode.dayKChart);
            }
            // The zen button is shown on K-line and minute modes; the time-share and five-day
            // branches leave its visibility unchanged.
            setZenBtnVisible(View.VISIBLE);
        } else if (v == frame_kWeek) {
            setZenGuideVisible(View.GONE);
            setZenBtnVisible(View.VISIBLE);
            //显示周k
            setSelected(false, frame_time);
            setSelected(false, frame_fiveDay);
            setSelected(false, frame_kDay);
            setSelected(true, frame_kWeek);
            setSelected(false, frame_kMonth);
            setSelected(false, frame_more);
            tv_more.setText("分钟");
            //标题栏
            if (titleHoldView != null) {
                titleHoldView.showTitleK();
            }
            if (capHoldView != null) {
                capHoldView.setVisble(false);
            }
            if (chartDelegate != null) {
                chartDelegate.setDrawMode(EnumDrawMode.weekChart);
            }
            titleHoldView.restoreAutorityStatus();
        } else if (v == frame_kMonth) {
            setZenGuideVisible(View.GONE);
            setZenBtnVisible(View.VISIBLE);
            //显示月k
            setSelected(false, frame_time);
            setSelected(false, frame_fiveDay);
            setSelected(false, frame_kDay);
            setSelected(false, frame_kWeek);
            setSelected(true, frame_kMonth);
            setSelected(false, frame_more);
            tv_more.setText("分钟");
            //标题栏
            if (titleHoldView != null) {
                titleHoldView.showTitleK();
            }
            if (capHoldView != null) {
                capHoldView.setVisble(false);
            }
            titleHoldView.restoreAutorityStatus();
            if (chartDelegate != null) {
                chartDelegate.setDrawMode(EnumDrawMode.monthChart);
            }
        } else if (v == frame_more) {
            //显示更多，分钟
            ActionSheetDialog dialog = new ActionSheetDialog(activity);
            dialog.builder().setCancelable(true).
                    addSheetItem("1分钟", ActionSheetDialog.SheetItemColor.BLACK, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            setZenBtnVisible(View.VISIBLE);
                            //显示1分钟
                            tv_more.setText("1分钟");
                            if (chartDelegate != null) {
                                // The tab bar is updated before the delegate switches mode. With
                                // no chart delegate, only the label and the zen button change.
                                changeToMinuteKline();
                                chartDelegate.setDrawMode(EnumDrawMode.oneMChart);
                            }
                        }
                    }).addSheetItem("5分钟", ActionSheetDialog.SheetItemColor.BLACK, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    setZenBtnVisible(View.VISIBLE);
                    //显示5分钟
                    tv_more.setText("5分钟");
                    if (chartDelegate != null) {
                        changeToMinuteKline();
                        chartDelegate.setDrawMode(EnumDrawMode.fiveMChart);
                    }
                }
            }).addSheetItem("15分钟", ActionSheetDialog.SheetItemColor.BLACK, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    setZenBtnVisible(View.VISIBLE);
                    //显示15分钟
                    tv_more.setText("15分钟");
                    if (chartDelegate != null) {
                        changeToMinuteKline();
                        chartDelegate.setDrawMode(EnumDrawMode.fifteenMChart);
                    }
                }
            }).addSheetItem("30分钟", ActionSheetDialog.SheetItemColor.BLACK, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    setZenBtnVisible(View.VISIBLE);
                    //显示30分钟
                    tv_more.setText("30分钟");
                    if (chartDelegate != null) {
                        changeToMinuteKline();
                        chartDelegate.setDrawMode(EnumDrawMode.thirtyMChart);
                    }
                }
            }).addSheetItem("60分钟", ActionSheetDialog.SheetItemColor.BLACK, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    setZenBtnVisible(View.VISIBLE);
                    //显示60分钟
                    tv_more.setText("60分钟");
                    if (chartDelegate != null) {
                        changeToMinuteKline();
                        chartDelegate.setDrawMode(EnumDrawMode.hourMchart);
                    }
                }
            }).show();
        } else if (v == tv_zen || v == btn_zen) {
            // Turning zen on needs the delegate's check (login, purchase); without a delegate it
            // stays off. Turning it off always toggles directly.
            if (!btn_zen.isSelected()) {
                if (zenDelegate != null && zenDelegate.onZenBtnClick()) {
                    setShowZen(true);
                }
            } else {
                setShowZen(false);
            }
        }else if(v==iv_color_mode){
            // The toggle works only in the full-screen activity, which receives the opposite
            // value; for example, 0 becomes 1, and 1 or any other value becomes 0.
            if (activity instanceof StockDetailChartFullActivity) {
                StockDetailChartFullActivity stockDetailChartFullActivity = (StockDetailChartFullActivity) activity;
                stockDetailChartFullActivity.setDrawModeColor(drawModeColor==0 ?1:0);
            }
        }

    }

    /*******************************
     * 设置中线
     *****************/
    public void setShowZen(boolean isSelected) {
        // Both zen controls share one selected state, and the title bar and delegate are told the
        // button's state right after it is set.
        tv_zen.setSelected(isSelected);
        btn_zen.setSelected(isSelected);
        titleHoldView.setShowAverageLineBtn(btn_zen.isSelected());
        chartDelegate.setShowZen(btn_zen.isSelected());

        // Zen applies to K charts, so switching it on during time-share or five-day moves to day K
        // through onClick. That step also hides the guide and shows the zen button. Switching it
        // off keeps the current mode.
        if (isSelected && (chartDelegate.getDrawMode() == EnumDrawMode.timeChart || chartDelegate.getDrawMode() == EnumDrawMode.fivedayTimeChart)) {
            onClick(frame_kDay);
        }
    }

    /**
     * Updates only the tab bar for a minute chart; callers set the more label and the draw mode
     * themselves. It hides the status that the five fixed tabs restore.
     */
    private void changeToMinuteKline() {
        setSelected(false, frame_time);
        setSelected(false, frame_fiveDay);
        setSelected(false, frame_kDay);
        setSelected(false, frame_kWeek);
        setSelected(false, frame_kMonth);
        setSelected(true, frame_more);
        //标题栏
        if (titleHoldView != null) {
            titleHoldView.showTitleK();
        }
        if (capHoldView != null) {
            capHoldView.setVisble(false);
        }
        titleHoldView.invisibleAutorityStatus();
    }

    /**
     * Mirrors a mode chosen elsewhere into the tab bar. The five fixed modes reuse onClick with
     * all its side effects, including hiding the zen guide. Minute modes repeat the sheet-item
     * steps without touching zen button visibility and require the chart delegate. Modes not
     * listed change nothing.
     */
    public void setControlMode(EnumDrawMode drawMode) {
        switch (drawMode) {
            case timeChart:
                onClick(frame_time);
                break;
            case fivedayTimeChart:
                onClick(frame_fiveDay);
                break;
            case dayKChart:
                onClick(frame_kDay);
                break;
            case weekChart:
                onClick(frame_kWeek);
                break;
            case monthChart:
                onClick(frame_kMonth);
                break;
            case oneMChart:
                changeToMinuteKline();
                tv_more.setText("1分钟");
                chartDelegate.setDrawMode(EnumDrawMode.oneMChart);
                break;
            case fiveMChart:
                changeToMinuteKline();
                tv_more.setText("5分钟");
                chartDelegate.setDrawMode(EnumDrawMode.fiveMChart);
                break;
            case fifteenMChart:
                changeToMinuteKline();
                tv_more.setText("15分钟");
                chartDelegate.setDrawMode(EnumDrawMode.fifteenMChart);
                break;
            case thirtyMChart:
                changeToMinuteKline();
                tv_more.setText("30分钟");
                chartDelegate.setDrawMode(EnumDrawMode.thirtyMChart);
                break;
            case hourMchart:
                changeToMinuteKline();
                tv_more.setText("60分钟");
                chartDelegate.setDrawMode(EnumDrawMode.hourMchart);
                break;
        }
    }

    /**
     * Only the text toggle changes here; the image switch keeps its own visibility.
     */
    public void setZenBtnVisible(int visiblity) {
        tv_zen.setVisibility(visiblity);
    }

    /**
     * Both GONE and INVISIBLE store false even when no label has been registered, so a single hide
     * keeps the guide away for good.
     */
    public void setZenGuideVisible(int visiblity) {
        if (iv_zenLabel != null) {
            iv_zenLabel.setVisibility(visiblity);
        }
        if (visiblity == View.GONE || visiblity == View.INVISIBLE) {
            configManager.setBooleanValue("key_config_show_zen_guide", false);
        }
    }


    /**
     * When this is null, zen cannot be switched on from the tab bar, but it can still be switched
     * off.
     */
    private ShowZenEvent zenDelegate;

    public ShowZenEvent getZenDelegate() {
        return zenDelegate;
    }

    public void setZenDelegate(ShowZenEvent zenDelegate) {
        this.zenDelegate = zenDelegate;
    }

    /**
     * Returns true when zen may be switched on; false leaves both zen controls unselected.
     */
    public static interface ShowZenEvent {
        public boolean onZenBtnClick();
    }

    /**
     * Needs initView first. Scheme 0 gives a white bar with dark-gray-to-red labels, red dividers
     * and the day GIF; any other value gives a black bar with white text, white dividers and the
     * night GIF. The colour button becomes visible on the first call.
     */
    public void setDrawModeColor(int drawModeColor){
        this.drawModeColor=drawModeColor;
        iv_color_mode.setVisibility(View.VISIBLE);
        if(drawModeColor==0){
            frame_control.setBackgroundColor(Color.WHITE);
            ((TextView) frame_time.findViewById(R.id.tv))
                    .setTextColor(activity.getResources().getColorStateList(R.color.textcolor_darkgray26_red));
            ((TextView) frame_fiveDay.findViewById(R.id.tv))
                    .setTextColor(activity.getResources().getColorStateList(R.color.textcolor_darkgray26_red));
            ((TextView) frame_kDay.findViewById(R.id.tv))
                    .setTextColor(activity.getResources().getColorStateList(R.color.textcolor_darkgray26_red));
            ((TextView) frame_kWeek.findViewById(R.id.tv))
                    .setTextColor(activity.getResources().getColorStateList(R.color.textcolor_darkgray26_red));
            ((TextView) frame_kMonth.findViewById(R.id.tv))
                    .setTextColor(activity.getResources().getColorStateList(R.color.textcolor_darkgray26_red));
            tv_more.setTextColor(activity.getResources().getColorStateList(R.color.textcolor_darkgray26_red));
            tv_zen.setTextColor(activity.getResources().getColorStateList(R.color.textcolor_black_red));
            iv_color_mode.setImageResource(R.drawable.icon_night);
            // Dividers are visible only on the selected tab, so these colours show on whichever
            // tab setSelected has marked.
            frame_time.findViewById(R.id.divider).setBackgroundColor(activity.getResources().getColor(R.color.app_textColor_red));
            frame_fiveDay.findViewById(R.id.divider).setBackgroundColor(activity.getResources().getColor(R.color.app_textColor_red));
            frame_kDay.findViewById(R.id.divider).setBackgroundColor(activity.getResources().getColor(R.color.app_textColor_red));
            frame_kWeek.findViewById(R.id.divider).setBackgroundColor(activity.getResources().getColor(R.color.app_textColor_red));
            frame_kMonth.findViewById(R.id.divider).setBackgroundColor(activity.getResources().getColor(R.color.app_textColor_red));
            frame_more.findViewById(R.id.divider).setBackgroundColor(activity.getResources().getColor(R.color.app_textColor_red));
            try {
                GifDrawable gifFromResource = new GifDrawable(gif_image.getResources(), R.drawable.gif_hot);
                gif_image.setImageDrawable(gifFromResource);
            } catch (Exception ex) {
            }
        }else{
            frame_control.setBackgroundColor(Color.BLACK);

            ((TextView) frame_time.findViewById(R.id.tv))
                    .setTextColor(activity.getResources().getColorStateList(R.color.textcolor_darkgray_white));
            ((TextView) frame_fiveDay.findViewById(R.id.tv))
                    .setTextColor(activity.getResources().getColorStateList(R.color.textcolor_darkgray_white));
            ((TextView) frame_kDay.findViewById(R.id.tv))
                    .setTextColor(activity.getResources().getColorStateList(R.color.textcolor_darkgray_white));
            ((TextView) frame_kWeek.findViewById(R.id.tv))
                    .setTextColor(activity.getResources().getColorStateList(R.color.textcolor_darkgray_white));
            ((TextView) frame_kMonth.findViewById(R.id.tv))
                    .setTextColor(activity.getResources().getColorStateList(R.color.textcolor_darkgray_white));
            tv_more.setTextColor(activity.getResources().getColorStateList(R.color.textcolor_darkgray_white));
            tv_zen.setTextColor(Color.WHITE);
            iv_color_mode.setImageResource(R.drawable.icon_white);
            frame_time.findViewById(R.id.divider).setBackgroundColor(Color.WHITE);
            frame_fiveDay.findViewById(R.id.divider).setBackgroundColor(Color.WHITE);
            frame_kDay.findViewById(R.id.divider).setBackgroundColor(Color.WHITE);
            frame_kWeek.findViewById(R.id.divider).setBackgroundColor(Color.WHITE);
            frame_kMonth.findViewById(R.id.divider).setBackgroundColor(Color.WHITE);
            frame_more.findViewById(R.id.divider).setBackgroundColor(Color.WHITE);
            try {
                GifDrawable gifFromResource = new GifDrawable(gif_image.getResources(), R.drawable.gif_hot_night);
                gif_image.setImageDrawable(gifFromResource);
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Passes the listener two delegate levels down to the chart view, and does nothing when no
     * chart delegate is set.
     */
    public void setOnDoubleClickListener(ScrollAndScaleView.DoubleClickEvent event){
        if(chartDelegate!=null){
            chartDelegate.getkChartDelegate().getkChartDelegate().setOnDoubleClickListener(event);
        }
    }

}
