/*
 * Fills the header above the full-screen stock chart with the values of one intraday point: time,
 * price, change, volume and average price. initView binds this layout's views into fields
 * inherited from StockDetailChartTitleHoldView. showTitleTime and showTitleK switch between the
 * intraday header and the K-line header, and updateTitleTime writes the texts. The last item shown
 * is kept, so setDrawModeColor can switch between a light (0) and a dark theme and redraw the
 * volume text in the new color.
 */
package com.hj.market.stock.holdview;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.github.zaldavex.kchartlib.chart.EntityImpl.EnumDrawMode;
import com.hj.market.R;
import com.hj.market.stock.holdview.chart.StockDetailChartTitleHoldView;
import com.hj.utils.DateUtil;
import com.hj.utils.StringUtil;
import com.hj.utils.spannable.SpannableUtil;
import com.hj.widget.timechart.device.view.timechart.StockTimeChartDataItem;

public class StockFullScreenChartTitleHoldView extends StockDetailChartTitleHoldView {


    public StockFullScreenChartTitleHoldView(Activity activity) {
        super(activity);
    }

    @Override
    public void initView(View contentView, View.OnClickListener outDelegate) {
        this.outDelegate = outDelegate;
        frame_content = contentView;

        //控件初始化 分时
        frame_titleTime = contentView.findViewById(R.id.frame_titleTime);
        divider = contentView.findViewById(R.id.divider);
        //控件初始化 Ｋ线
        frame_titleK = contentView.findViewById(R.id.frame_titleK);

        tv_showLine = frame_titleK.findViewById(R.id.tv_showLine);
        // The show-line toggle is hidden here but is still selected and still wired to this
        // listener.
        tv_showLine.setVisibility(View.GONE);
        tv_showLine.setSelected(true);
        tv_showLine.setOnClickListener(this);

        tvKlineMa5 = frame_titleK.findViewById(R.id.tv_ma5);
        tvKlineMa10 = frame_titleK.findViewById(R.id.tv_ma10);
        tvKlineMa20 = frame_titleK.findViewById(R.id.tv_ma20);
        tv_authority = frame_titleK.findViewById(R.id.tv_authority);
        // findViewById returns null when the layout has no such view, so the listener is set only
        // when it exists.
        if (tv_authority != null) {
            tv_authority.setOnClickListener(this);
        }
        //分时明细
        tv_time = contentView.findViewById(R.id.tv_time);
        tv_price = contentView.findViewById(R.id.tv_price);
        tv_percent = contentView.findViewById(R.id.tv_percent);
        tv_amount = contentView.findViewById(R.id.tv_amount);
        tv_average = contentView.findViewById(R.id.tv_average);
    }


    @Override
    public void showTitleTime() {
        frame_titleTime.setVisibility(View.VISIBLE);
        frame_titleK.setVisibility(View.GONE);

    }

    @Override
    public void showTitleK() {
        frame_titleTime.setVisibility(View.GONE);
        frame_titleK.setVisibility(View.VISIBLE);
    }

    /**
     * Set by updateTitleTime and null until the first update; while it is null, setDrawModeColor
     * only recolors the views.
     */
    private StockTimeChartDataItem timeChartDataItem;

    @Override
    public void updateTitleTime(EnumDrawMode drawMode, StockTimeChartDataItem timeDataItem, double lastClose) {

        timeChartDataItem = timeDataItem;

        String timeStr = "";
        String time = "   ";
        String str = "";
        int color = Color.BLACK;
        double dTemp;

        // In timeChart mode the item time holds only hour and minute, while other modes carry a
        // full date; either way only HH:mm is shown.
        if (drawMode == EnumDrawMode.timeChart) {
            timeStr = DateUtil.changeFormat(timeDataItem.getTime(), "HHmm", "HH:mm");
        } else {
            timeStr = DateUtil.changeFormat(timeDataItem.getTime(), "yyyyMMddHHmm", "HH:mm");
        }

        tv_time.setText(timeStr);

        // Fractional change from the previous close, e.g. price 10.5 with lastClose 10 gives 0.05,
        // which changePercentWithSymbol then formats.
        dTemp = timeDataItem.getPrice() / lastClose - 1;
        // The color follows the sign of the gap to the previous close, through the inherited
        // getColor.
        color = getColor(timeDataItem.getPrice() - lastClose);
        String str_price = "价:" + time + StringUtil.doubleTo2Count(timeDataItem.getPrice());
        // Each label is two characters plus the three spaces in time, so offset 5 is where the
        // value starts, and only the value is colored.
        tv_price.setText(SpannableUtil.toSpannableString(str_price, 5, color));

        color = getColor(dTemp);
        String str_percent = "幅:" + time + StringUtil.changePercentWithSymbol(dTemp);
        tv_percent.setText(SpannableUtil.toSpannableString(str_percent, 5, color));


        // The amount is divided by 100 before the 手 suffix. E.g. 250,000,000 becomes 2,500,000,
        // falls in the 百万 band, and shows as doubleTo2Count(2.5) plus 百万. Below 10,000 no unit is
        // added and the value is cut to an int, so 9,999.9 shows as 9999.
        double temp = timeDataItem.getBusinessAmount() / 100.0;

        String unitStr = "";

        if (temp >= 100000000) {
            temp = temp / 100000000;
            unitStr = "亿";
        } else if (temp >= 10000000) {
            temp = temp / 10000000;
            unitStr = "千万";
        } else if (temp >= 1000000) {
            temp = temp / 1000000;
            unitStr = "百万";
        } else if (temp >= 10000) {
            temp = temp / 10000;
            unitStr = "万";
        }

        if (StringUtil.isNullOrEmpty(unitStr)) {
            str = String.valueOf((int) temp);
        } else {
            str = StringUtil.doubleTo2Count(temp) + unitStr;
        }
        String str_amount = "量:" + time + str + "手";

        // Volume is not colored by direction: it is black in the light theme (drawModeColor 0) and
        // white otherwise. The inherited drawModeColor is set by setDrawModeColor.
        if (drawModeColor == 0) {
            tv_amount.setText(SpannableUtil.toSpannableString(str_amount, 5, tv_amount.getResources().getColor(R.color.app_textColor_black)));
        } else {
            tv_amount.setText(SpannableUtil.toSpannableString(str_amount, 5, tv_amount.getResources().getColor(R.color.white)));
        }
        // The average price is colored against the previous close, the same way as the price.
        color = getColor(timeDataItem.getAvgPrice() - lastClose);
        String str_average = "均:" + time + StringUtil.doubleTo2Count(timeDataItem.getAvgPrice());
        tv_average.setText(SpannableUtil.toSpannableString(str_average, 5, color));

    }

    private View divider;

    /**
     * Needs initView to have run, since it uses the bound views. 0 gives black text on white and
     * any other value gives white text on black.
     */
    public void setDrawModeColor(int drawModeColor) {
        this.drawModeColor = drawModeColor;
        if (drawModeColor == 0) {
            tv_time.setTextColor(Color.BLACK);
            tv_price.setTextColor(Color.BLACK);
            tv_percent.setTextColor(Color.BLACK);
            tv_amount.setTextColor(Color.BLACK);
            tv_average.setTextColor(Color.BLACK);
            frame_content.setBackgroundColor(Color.WHITE);
            divider.setBackgroundColor(Color.rgb(234, 245, 255));

            // The volume text is rebuilt with the same banding as updateTitleTime because its
            // value was spanned with the old theme's color. Price, change and average keep their
            // direction colors.
            if (timeChartDataItem != null) {
                String time = "   ";
                String str;
                double temp = timeChartDataItem.getBusinessAmount() / 100.0;
                String unitStr = "";
                if (temp >= 100000000) {
                    temp = temp / 100000000;
                    unitStr = "亿";
                } else if (temp >= 10000000) {
                    temp = temp / 10000000;
                    unitStr = "千万";
                } else if (temp >= 1000000) {
                    temp = temp / 1000000;
                    unitStr = "百万";
                } else if (temp >= 10000) {
                    temp = temp / 10000;
                    unitStr = "万";
                }

                if (StringUtil.isNullOrEmpty(unitStr)) {
                    str = String.valueOf((int) temp);
                } else {
                    str = StringUtil.doubleTo2Count(temp) + unitStr;
                }
                String str_amount = "量:" + time + str + "手";

                tv_amount.setText(SpannableUtil.toSpannableString(str_amount, 5, tv_amount.getResources().getColor(R.color.app_textColor_black)));
            }
        } else {
            tv_time.setTextColor(Color.WHITE);
            tv_price.setTextColor(Color.WHITE);
            tv_percent.setTextColor(Color.WHITE);
            tv_amount.setTextColor(Color.WHITE);
            tv_average.setTextColor(Color.WHITE);
            frame_content.setBackgroundColor(Color.BLACK);
            divider.setBackgroundColor(Color.rgb(51, 51, 51));

            // This is the dark-theme counterpart of the rebuild above; only the span color
            // differs.
            if (timeChartDataItem != null) {
                String time = "   ";
                String str;
                double temp = timeChartDataItem.getBusinessAmount() / 100.0;
                String unitStr = "";
                if (temp >= 100000000) {
                    temp = temp / 100000000;
                    unitStr = "亿";
                } else if (temp >= 10000000) {
                    temp = temp / 10000000;
                    unitStr = "千万";
                } else if (temp >= 1000000) {
                    temp = temp / 1000000;
                    unitStr = "百万";
                } else if (temp >= 10000) {
                    temp = temp / 10000;
                    unitStr = "万";
                }
                if (StringUtil.isNullOrEmpty(unitStr)) {
                    str = String.valueOf((int) temp);
                } else {
                    str = StringUtil.doubleTo2Count(temp) + unitStr;
                }

                String str_amount = "量:" + time + str + "手";

                tv_amount.setText(SpannableUtil.toSpannableString(str_amount, 5, tv_amount.getResources().getColor(R.color.white)));
            }
        }
    }
}
