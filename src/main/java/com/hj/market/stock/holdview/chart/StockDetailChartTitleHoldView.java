/*
 * Drives the header above a stock chart and switches between a time-chart title and a K-line
 * title. The time-chart title shows time, price, change, volume and average; the K-line title
 * shows MA5, MA10 and MA20, an average-line toggle and a price-adjustment label. initView must run
 * first to find the views inside the given parent. setChartDelegate must be called before
 * updateTitleK, the line toggle or an adjustment choice, since each of these reads or writes the
 * delegate. updateTitleTime colours values by comparing them with a reference price, and the
 * adjustment label opens an action sheet whose choice updates both the label and the delegate.
 */
package com.hj.market.stock.holdview.chart;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.github.zaldavex.kchartlib.chart.EntityImpl.CandleImpl;
import com.github.zaldavex.kchartlib.chart.EntityImpl.EnumDrawMode;
import com.hj.market.R;
import com.hj.market.stock.delegate.StockChartRequestDelegate;
import com.hj.utils.DateUtil;
import com.hj.utils.StringUtil;
import com.hj.utils.spannable.SpannableUtil;
import com.hj.widget.timechart.device.view.timechart.StockTimeChartDataItem;
import com.hj.widget.view.ActionSheetDialog;

public class StockDetailChartTitleHoldView implements View.OnClickListener {
    protected View frame_content, frame_titleTime, frame_titleK;

    protected TextView tv_time, tv_price, tv_percent, tv_amount, tv_average;

    protected TextView tvKlineMa5, tvKlineMa10, tvKlineMa20, tv_authority;
    /**
     * Picks the neutral colour for zero changes: 0 gives black text and any other value white. The
     * field is protected, so subclasses may set it.
     */
    protected int drawModeColor;
    protected View.OnClickListener outDelegate;
    protected StockChartRequestDelegate chartDelegate;
    protected Activity activity;
    protected View tv_showLine;

    public StockDetailChartTitleHoldView(Activity activity) {
        this.activity = activity;
    }

    /**
     * Shows the adjustment label again after invisibleAutorityStatus hid it, without changing its
     * text.
     */
    public void restoreAutorityStatus() {
        tv_authority.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the label to "前复权", which minute K-lines force on the chart delegate, before hiding it.
     */
    public void invisibleAutorityStatus() {
        tv_authority.setText("前复权");
        tv_authority.setVisibility(View.GONE);
    }

    /**
     * tv_showLine starts hidden and selected, so its first tap sends false to the delegate's
     * setShowAverageLine.
     */
    public void initView(View parentView, View.OnClickListener outDelegate) {
        frame_content = parentView;
        this.outDelegate = outDelegate;
        frame_titleTime = parentView.findViewById(R.id.frame_titleTime);
        frame_titleK = parentView.findViewById(R.id.frame_titleK);
        tv_showLine = frame_titleK.findViewById(R.id.tv_showLine);
        tv_showLine.setVisibility(View.GONE);
        tv_showLine.setSelected(true);
        tv_showLine.setOnClickListener(this);
        tvKlineMa5 = (TextView) frame_titleK.findViewById(R.id.tv_ma5);
        tvKlineMa10 = (TextView) frame_titleK.findViewById(R.id.tv_ma10);
        tvKlineMa20 = (TextView) frame_titleK.findViewById(R.id.tv_ma20);
        tv_authority = (TextView) frame_titleK.findViewById(R.id.tv_authority);
        // tv_authority may be absent from the layout, so the click listener is attached only when
        // the view is found.
        if (tv_authority != null) {
            tv_authority.setOnClickListener(this);
        }

        // The time-title fields are looked up from the whole parent, not only from
        // frame_titleTime.
        tv_time = (TextView) parentView.findViewById(R.id.tv_time);
        tv_price = (TextView) parentView.findViewById(R.id.tv_price);
        tv_percent = (TextView) parentView.findViewById(R.id.tv_percent);
        tv_amount = (TextView) parentView.findViewById(R.id.tv_amount);
        tv_average = (TextView) parentView.findViewById(R.id.tv_average);
    }

    public void showTitleTime() {
        frame_titleTime.setVisibility(View.VISIBLE);
        frame_titleK.setVisibility(View.GONE);
    }

    public void showTitleK() {
        frame_titleTime.setVisibility(View.GONE);
        frame_titleK.setVisibility(View.VISIBLE);
    }

    /**
     * Positive changes are red, negative changes green and zero neutral. Colours are read through
     * tv_time's resources, so initView must have run.
     */
    protected int getColor(double change) {
        if (change > 0) {
            return tv_time.getResources().getColor(R.color.app_textColor_red);
        } else if (change < 0) {
            return tv_time.getResources().getColor(R.color.app_textColor_green);
        } else {
            if (drawModeColor == 0) {
                return tv_time.getResources().getColor(R.color.app_textColor_black);
            } else {
                return tv_time.getResources().getColor(R.color.white);
            }
        }
    }

    private StockTimeChartDataItem timeChartDataItem;

    public void updateTitleTime(EnumDrawMode mode, StockTimeChartDataItem dataItem, double lastPrice) {
        this.timeChartDataItem = dataItem;
        String appendSpace = "   ";
        String time;
        // Intraday times are parsed as HHmm, and other modes such as five-day as yyyyMMddHHmm;
        // both are shown as HH:mm.
        if (mode == EnumDrawMode.timeChart) {
            time = DateUtil.changeFormat(dataItem.getTime(), "HHmm", "HH:mm");
        } else {
            time = DateUtil.changeFormat(dataItem.getTime(), "yyyyMMddHHmm", "HH:mm");
        }
        tv_time.setText(time);

        // Ratio to the reference price: a price of 10.5 over 10 gives 0.05. Each label prefix plus
        // three spaces is five characters long, which matches the 5 passed to toSpannableString.
        double percent = (dataItem.getPrice() / lastPrice - 1);
        //价格
        int color = getColor(dataItem.getPrice() - lastPrice);
        String str = "价:" + appendSpace + StringUtil.doubleTo2Count(dataItem.getPrice());
        tv_price.setText(SpannableUtil.toSpannableString(str, 5, color));

        //百分比
        color = getColor(percent);
        str = "幅:" + appendSpace + StringUtil.changePercentWithSymbol(percent);
        tv_percent.setText(SpannableUtil.toSpannableString(str, 5, color));

        //量
        double v = dataItem.getBusinessAmount() / 100.0;
        String unit = "";
        double temp = v;
        if (v >= 100000000) {
            temp = v / 100000000;
            unit = "亿";
        } else if (v >= 10000000) {
            temp = v / 10000000;
            unit = "千万";
        } else if (v >= 1000000) {
            temp = v / 1000000;
            unit = "百万";
        } else if (v >= 10000) {
            temp = v / 10000;
            unit = "万";
        }
        String temp1 = StringUtil.isNullOrEmpty(unit) ? ((int) temp) + "" : StringUtil.doubleTo2Count(temp) + unit;
        str = "量:" + appendSpace + temp1 + "手";
        // Volume has no direction, so it uses only the neutral colour.
        if (drawModeColor == 0) {
            tv_amount.setText(SpannableUtil.toSpannableString(str, 5, tv_amount.getResources().getColor(R.color.app_textColor_black)));
        } else {
            tv_amount.setText(SpannableUtil.toSpannableString(str, 5, tv_amount.getResources().getColor(R.color.white)));
        }

        //均
        color = getColor(dataItem.getAvgPrice() - lastPrice);
        str = "均:" + appendSpace + StringUtil.doubleTo2Count(dataItem.getAvgPrice());
        tv_average.setText(SpannableUtil.toSpannableString(str, 5, color));
    }

    public void setChartDelegate(StockChartRequestDelegate chartDelegate) {
        this.chartDelegate = chartDelegate;
    }

    public void updateTitleK(CandleImpl entity) {
        // Passes the delegate's zen flag to setShowAverageLineBtn, then renders each moving
        // average; a zero value is shown as a dash placeholder.
        if (chartDelegate.isShowZen()) {
            setShowAverageLineBtn(true);
        } else {
            setShowAverageLineBtn(false);
        }
        if (entity.getMA5Price() == 0) {
            tvKlineMa5.setText("MA5:——");
        } else {
            tvKlineMa5.setText("MA5:" + StringUtil.doubleTo2Count(entity.getMA5Price()));
        }
        if (entity.getMA10Price() == 0) {
            tvKlineMa10.setText("MA10:——");
        } else {
            tvKlineMa10.setText("MA10:" + StringUtil.doubleTo2Count(entity.getMA10Price()));
        }

        if (entity.getMA20Price() == 0) {
            tvKlineMa20.setText("MA20:——");
        } else {
            tvKlineMa20.setText("MA20:" + StringUtil.doubleTo2Count(entity.getMA20Price()));
        }
    }

    public void setShowAverageLineBtn(boolean show) {
        if (show) {
            tv_showLine.setVisibility(View.VISIBLE);
        } else {
            tv_showLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Toggling the selected state and sending the new state to the delegate keeps the button
        // and the average line in step. Any other view registered here, which is tv_authority,
        // opens the adjustment sheet instead.
        if (v == tv_showLine) {
            tv_showLine.setSelected(!tv_showLine.isSelected());
            chartDelegate.setShowAverageLine(tv_showLine.isSelected());
        } else {
            ActionSheetDialog dialog = new ActionSheetDialog(activity);
            // The three sheet items map 前复权 to 1, 不复权 to 0 and 后复权 to 2, the codes that
            // setAutority labels.
            dialog.builder()
                    .setCancelable(true)
                    .addSheetItem("前复权", ActionSheetDialog.SheetItemColor.BLACK,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    setAutority(1);
                                }
                            })
                    .addSheetItem("不复权", ActionSheetDialog.SheetItemColor.BLACK,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    setAutority(0);
                                }
                            })
                    .addSheetItem("后复权", ActionSheetDialog.SheetItemColor.BLACK,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    setAutority(2);
                                }
                            })
                    .show();
        }
    }

    /**
     * Codes outside 0 to 2 leave the label unchanged but are still forwarded to the delegate.
     */
    public void setAutority(int autority) {
        switch (autority) {
            case 0:
                tv_authority.setText("不复权");
                break;
            case 1:
                tv_authority.setText("前复权");
                break;
            case 2:
                tv_authority.setText("后复权");
                break;
        }
        chartDelegate.setAutority(autority);
    }
}
