/*
 * One zhongshu box for the Zen overlay: high and low bounds, a level, a new_bi flag and a start
 * and end time. Each time is kept three ways: as text, as a Date and as epoch millis. The Date
 * setters are the single place the millis are derived, so every path that sets a time goes through
 * them.
 */
package com.hj.market.stock.delegate.chart;

import com.github.zaldavex.kchartlib.chart.EntityImpl.ZenZsImpl;
import com.github.zaldavex.kchartlib.chart.formatter.TimeFormatter;

import java.util.Date;

/**
 *  中枢
 */

public class ZenZsEntity implements ZenZsImpl {

    /**
     * The four price bounds are stored as given; nothing here checks that max_high is above
     * high_head or that min_low is below low_tail.
     */
    private double high_head;
    private double max_high;
    private double low_tail;
    private double min_low;
    private int level;
    private int new_bi;
    private Date startDate;
    private long startDateValue;
    private Date endDate;
    private long endDateValue;
    private String start_time;
    private String end_time;

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
        // Parsed as yyyyMMddHHmm before setEndDate, which calls getTime and so needs a non-null
        // result.
        setEndDate(TimeFormatter.format("yyyyMMddHHmm", end_time));
    }

    @Override
    public double getHigh_head() {
        return high_head;
    }

    public void setHigh_head(double high_head) {
        this.high_head = high_head;
    }

    @Override
    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public double getLow_tail() {
        return low_tail;
    }

    public void setLow_tail(double low_tail) {
        this.low_tail = low_tail;
    }

    @Override
    public double getMax_high() {
        return max_high;
    }

    public void setMax_high(double max_high) {
        this.max_high = max_high;
    }

    @Override
    public double getMin_low() {
        return min_low;
    }

    public void setMin_low(double min_low) {
        this.min_low = min_low;
    }

    @Override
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
        setStartDate(TimeFormatter.format("yyyyMMddHHmm", start_time));
    }

    @Override
    public Date getEndDate() {
        return endDate;
    }

    /**
     * Setting a Date directly also works and refreshes endDateValue, but it leaves end_time as it
     * was.
     */
    public void setEndDate(Date endDate) {
        this.endDate = endDate;
        this.endDateValue = endDate.getTime();
    }

    @Override
    public Date getStartDate() {
        return startDate;
    }

    @Override
    public long getEndDateValue() {
        return endDateValue;
    }

    @Override
    public long getStartDateValue() {
        return startDateValue;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
        this.startDateValue = startDate.getTime();
    }
}
