/*
 * Fills four two-line TextViews of a chart's touch readout from one KLineEntity: open and close,
 * high and low, volume and change ratio, then a date and turnover line. updateCanvas takes a
 * reference price from the previous entity's close, or from this entity's open when there is no
 * previous entity, and picks each price colour from the sign of its difference to that reference.
 * The constructor must run on the inflated frame first, because it finds tv1 to tv4, which
 * updateCanvas writes to.
 */
package com.hj.market.stock.holdview.chart;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.github.zaldavex.kchartlib.chart.EntityImpl.EnumDrawMode;
import com.hj.market.R;
import com.hj.market.stock.delegate.chart.KLineEntity;
import com.hj.utils.ICaiKeeUtil;
import com.hj.utils.StringUtil;
import com.hj.utils.spannable.SpannableUtil;

import java.text.SimpleDateFormat;

public class StockDetailChartControlInsideHoldView {
    public View frame_content;
    private TextView tv1, tv2, tv3, tv4;

    public StockDetailChartControlInsideHoldView(View frame_content) {
        this.frame_content = frame_content;
        tv1 = (TextView) frame_content.findViewById(R.id.tv1);
        tv2 = (TextView) frame_content.findViewById(R.id.tv2);
        tv3 = (TextView) frame_content.findViewById(R.id.tv3);
        tv4 = (TextView) frame_content.findViewById(R.id.tv4);
    }

    /**
     * Each of the four blocks builds the combined two-line text, then the two value strings
     * formatted exactly as they appear in it, then a colour for each. The second colour is applied
     * to the builder returned by the first call. When lastData is null, the open value is coloured
     * from a zero difference.
     */
    public void updateCanvas(KLineEntity data, KLineEntity lastData, EnumDrawMode mode) {
        double last = lastData == null ? data.open : lastData.close;

        String sStr1 = "开  " + StringUtil.doubleTo2Count(data.open) + "\n收  " + StringUtil.doubleTo2Count(data.close);
        String sStr2 = StringUtil.doubleTo2Count(data.open);
        String sStr3 = StringUtil.doubleTo2Count(data.close);
        int open = frame_content.getResources().getColor(ICaiKeeUtil.getTvPercentColor(data.open - last));
        int close = frame_content.getResources().getColor(ICaiKeeUtil.getTvPercentColor(data.close - last));
        SpannableStringBuilder sb1 = SpannableUtil.toSpannableSpecialString(sStr1, sStr2, open);
        sb1 = SpannableUtil.toSpannableSpecialString(sb1, sStr3, close);
        tv1.setText(sb1);

        sStr1 = "高  " + StringUtil.doubleTo2Count(data.high) + "\n低  " + StringUtil.doubleTo2Count(data.low);
        sStr2 = StringUtil.doubleTo2Count(data.high);
        sStr3 = StringUtil.doubleTo2Count(data.low);
        open = frame_content.getResources().getColor(ICaiKeeUtil.getTvPercentColor(data.high - last));
        close = frame_content.getResources().getColor(ICaiKeeUtil.getTvPercentColor(data.low - last));
        sb1 = SpannableUtil.toSpannableSpecialString(sStr1, sStr2, open);
        sb1 = SpannableUtil.toSpannableSpecialString(sb1, sStr3, close);
        tv2.setText(sb1);

        // Change ratio against the reference price: a close of 10.5 with a reference of 10 gives
        // 0.05. A zero reference makes this double division infinite or NaN.
        double percent = (data.close - last) / last;
        sStr1 = "量  " + ICaiKeeUtil.getAmount(data.volume) + "\n幅  " + StringUtil.doubleToPercentWithSymbol(percent);
        sStr2 = ICaiKeeUtil.getAmount(data.volume);
        sStr3 = StringUtil.doubleToPercentWithSymbol(percent);
        // Volume is always black; only the ratio gets a sign-based colour.
        open = frame_content.getResources().getColor(R.color.black);
        close = frame_content.getResources().getColor(ICaiKeeUtil.getTvPercentColor(percent));
        sb1 = SpannableUtil.toSpannableSpecialString(sStr1, sStr2, open);
        sb1 = SpannableUtil.toSpannableSpecialString(sb1, sStr3, close);
        tv3.setText(sb1);

        // Draw modes not listed below, such as the two time-chart modes, match no case and leave
        // the date part blank.
        String dateStr = "";
        switch (mode) {
            case monthChart:
                dateStr = (new SimpleDateFormat("yyyy-MM")).format(data.getDate());
                break;
            case dayKChart:
            case weekChart:
                dateStr = (new SimpleDateFormat("yyyy-MM-dd")).format(data.getDate());
                break;
            case hourMchart:
            case thirtyMChart:
            case fifteenMChart:
            case fiveMChart:
            case oneMChart:
                dateStr = (new SimpleDateFormat("MM-dd HH:mm")).format(data.getDate());
                break;
        }

        // changePrecent is divided by 10,000 before formatting, so a stored 250 becomes 0.025.
        // Both values on this line stay black.
        sStr1 = dateStr + "\n换  " + StringUtil.doubleToPercent(data.changePrecent / 100.0 / 100.0);
        sStr2 = dateStr;
        sStr3 = StringUtil.doubleToPercent(data.changePrecent / 100.0 / 100.0);
        open = frame_content.getResources().getColor(R.color.black);
        close = frame_content.getResources().getColor(R.color.black);
        sb1 = SpannableUtil.toSpannableSpecialString(sStr1, sStr2, open);
        sb1 = SpannableUtil.toSpannableSpecialString(sb1, sStr3, close);
        tv4.setText(sb1);
    }
}
