package com.hj.market.stock.responseData;

import java.io.Serializable;

/**
 * Serializable bean for a query result. It holds membership, new-user and first-pay flags, month
 * and year prices with their ori counterparts, a resource id, a day count, and expiry and buy-day
 * strings. Every field has a plain getter and setter with no checks.
 */
public class StockDetailZenQueryResponseData implements Serializable{

    /**
     * Boolean fields whose names start with is get accessors without a second prefix. isMemeber
     * pairs with isMemeber() and setMemeber, and isFirstPay and isUserNew follow the same pattern.
     */
    private boolean isMemeber;
    /**
     * Prices are kept as strings, so any numeric formatting or arithmetic is left to the caller.
     */
    private String monthPrice;
    private String rescourceId;
    private int day;
    private boolean isUserNew;
    private String yearPrice;
    private String oriMonth;
    private String oriYear;
    private boolean isFirstPay;
    /**
     * expireTime and buyDay are plain strings; nothing here parses them as dates.
     */
    private String expireTime;
    private String buyDay;

    public String getRescourceId() {
        return rescourceId;
    }

    public void setRescourceId(String rescourceId) {
        this.rescourceId = rescourceId;
    }

    public String getOriMonth() {
        return oriMonth;
    }

    public void setOriMonth(String oriMonth) {
        this.oriMonth = oriMonth;
    }

    public String getOriYear() {
        return oriYear;
    }

    public void setOriYear(String oriYear) {
        this.oriYear = oriYear;
    }

    public String getMonthPrice() {
        return monthPrice;
    }

    public void setMonthPrice(String monthPrice) {
        this.monthPrice = monthPrice;
    }

    public String getYearPrice() {
        return yearPrice;
    }

    public void setYearPrice(String yearPrice) {
        this.yearPrice = yearPrice;
    }

    public boolean isFirstPay() {
        return isFirstPay;
    }

    public void setFirstPay(boolean firstPay) {
        isFirstPay = firstPay;
    }

    public boolean isMemeber() {
        return isMemeber;
    }

    public void setMemeber(boolean memeber) {
        isMemeber = memeber;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public boolean isUserNew() {
        return isUserNew;
    }

    public void setUserNew(boolean userNew) {
        isUserNew = userNew;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getBuyDay() {
        return buyDay;
    }

    public void setBuyDay(String buyDay) {
        this.buyDay = buyDay;
    }
}
