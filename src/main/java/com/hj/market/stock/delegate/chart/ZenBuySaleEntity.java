/*
 * A buy or sell point for the Zen overlay, holding its type code, a degree and a time; the library
 * reads them through getSale, getDegree and the date getters.
 */
package com.hj.market.stock.delegate.chart;

import com.github.zaldavex.kchartlib.chart.EntityImpl.ZenBuySaleImpl;
import com.github.zaldavex.kchartlib.chart.formatter.TimeFormatter;

import java.util.Date;

public class ZenBuySaleEntity implements ZenBuySaleImpl {

    private int degree;
    private int buy_sale;
    private long dateValue;
    private Date dateTime;
    private String min_time;

    public void setBuy_sale(int buy_sale) {
        this.buy_sale = buy_sale;
    }

    public void setDegree(int degree) {
        this.degree = degree;
    }

    public void setMin_time(String min_time) {
        this.min_time = min_time;
        // Parsed as yyyyMMddHHmm, then turned into epoch millis; this setter is the only place the
        // date fields are set, so they stay null and zero until it runs.
        dateTime = TimeFormatter.format("yyyyMMddHHmm", min_time);
        this.dateValue = dateTime.getTime();
    }

    @Override
    public int getSale() {
        return buy_sale;
    }

    @Override
    public int getDegree() {
        return degree;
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
