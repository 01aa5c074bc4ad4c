package com.hj.market.stock.delegate.chart;

import com.github.zaldavex.kchartlib.chart.EntityImpl.KLineImpl;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * One K-line bar. The raw values are set by the response parser; the moving averages and the
 * MACD, KDJ, RSI and BOLL values by StockChartDataHelper. An average or band of 0 is not
 * available yet (too few bars).
 */
public class KLineEntity implements KLineImpl {

    public double open;
    public double high;
    public double low;
    public double close;
    public double volume;
    public double priceAmount;
    public double changePrecent;
    /** Day of the bar as yyyy/MM/dd. */
    public String date;

    private Date dateTime;
    private long dateValue;

    public double ma5Price, ma10Price, ma20Price;
    public double ma5Volume, ma10Volume, ma20Volume;
    public double dif, dea, macd;
    public double k, d, j;
    public double rsi1, rsi2, rsi3;
    public double up, mb, dn;

    /**
     * Server time of the bar: yyyyMMdd, yyyyMMddHHmm or yyyyMMddHHmmss, the pattern chosen by its
     * length. The same instant as the Zen entities' yyyyMMddHHmm, so they match by getDateValue.
     */
    public void setTimeDate(String time) {
        String pattern = time.length() <= 8 ? "yyyyMMdd" : time.length() <= 12 ? "yyyyMMddHHmm" : "yyyyMMddHHmmss";
        try {
            dateTime = new SimpleDateFormat(pattern).parse(time);
            dateValue = dateTime.getTime();
            date = new SimpleDateFormat("yyyy/MM/dd").format(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Date getDate() {
        return dateTime;
    }

    @Override
    public long getDateValue() {
        return dateValue;
    }

    @Override
    public double getOpenPrice() {
        return open;
    }

    @Override
    public double getClosePrice() {
        return close;
    }

    @Override
    public double getHighPrice() {
        return high;
    }

    @Override
    public double getLowPrice() {
        return low;
    }

    @Override
    public double getMA5Price() {
        return ma5Price;
    }

    @Override
    public double getMA10Price() {
        return ma10Price;
    }

    @Override
    public double getMA20Price() {
        return ma20Price;
    }

    @Override
    public double getAmount() {
        return volume;
    }

    @Override
    public double getMA5Amount() {
        return ma5Volume;
    }

    @Override
    public double getMA10Amount() {
        return ma10Volume;
    }

    @Override
    public double getMA20Amount() {
        return ma20Volume;
    }

    @Override
    public double getDif() {
        return dif;
    }

    @Override
    public double getDea() {
        return dea;
    }

    @Override
    public double getMacd() {
        return macd;
    }

    @Override
    public double getK() {
        return k;
    }

    @Override
    public double getD() {
        return d;
    }

    @Override
    public double getJ() {
        return j;
    }

    @Override
    public double getRsi1() {
        return rsi1;
    }

    @Override
    public double getRsi2() {
        return rsi2;
    }

    @Override
    public double getRsi3() {
        return rsi3;
    }

    @Override
    public double getUp() {
        return up;
    }

    @Override
    public double getMb() {
        return mb;
    }

    @Override
    public double getDn() {
        return dn;
    }
}
