/*
 * A MACD-side buy or sell mark for the Zen overlay: a type code from getSale and a time kept as a
 * Date plus epoch millis.
 */
package com.hj.market.stock.delegate.chart;

import com.github.zaldavex.kchartlib.chart.EntityImpl.ZenMacdImpl;
import com.github.zaldavex.kchartlib.chart.formatter.TimeFormatter;

import java.util.Date;

public class ZenMacdEntity implements ZenMacdImpl {

    private int buy_sale;
    private long dateValue;
    private Date dateTime;
    private String min_time;

    public void setBuy_sale(int buy_sale) {
        this.buy_sale = buy_sale;
    }

    public void setMin_time(String min_time) {
        this.min_time = min_time;
        // The date fields are filled only here, from a yyyyMMddHHmm string; before this call
        // getDate is null and getDateValue is zero.
        dateTime = TimeFormatter.format("yyyyMMddHHmm", min_time);
        this.dateValue = dateTime.getTime();
    }

    @Override
    public int getSale() {
        return buy_sale;
    }

    @Override
    public Date getDate() {
        return dateTime;
    }

    @Override
    public long getDateValue() {
        return dateValue;
    }
}
