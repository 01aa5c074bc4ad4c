/*
 * One bi segment for the Zen overlay: a value, a momentum, a new_bi flag and a start time kept as
 * text, as a Date and as epoch millis.
 */
package com.hj.market.stock.delegate.chart;

import com.github.zaldavex.kchartlib.chart.EntityImpl.ZenBiImpl;
import com.github.zaldavex.kchartlib.chart.formatter.TimeFormatter;

import java.util.Date;

public class ZenBiEntity implements ZenBiImpl {
    private String start_time;
    private int new_bi;
    private double value;
    private Date date;
    private long dateValue;
    private double momentum;

    public double getMomentum() {
        return momentum;
    }

    public void setMomentum(double momentum) {
        this.momentum = momentum;
    }

    public int getNew_bi() {
        return new_bi;
    }

    public void setNew_bi(int new_bi) {
        this.new_bi = new_bi;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
        // The text is parsed with pattern yyyyMMddHHmm, so 202003151030 stands for 15 March 2020
        // 10:30. setDate then caches its millis in dateValue, and because it calls getTime it
        // needs a non-null Date.
        setDate(TimeFormatter.format("yyyyMMddHHmm", start_time));
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public Date getDate() {
        return date;
    }

    public long getDateValue() {
        return dateValue;
    }

    public void setDate(Date date) {
        this.date = date;
        this.dateValue = date.getTime();
    }
}
