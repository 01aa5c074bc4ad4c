/*
 * Holds one row of a stock ranking: code, name, price and several rate-style metrics as doubles,
 * plus a traded amount as a String, each exposed through direct getters and setters with no
 * checks.
 */
package com.hj.market.market.model;

public class MarketRankModel {

    private String code; //code
    /**
     * The numeric metrics are primitive doubles and read 0.0 when never set, so an unset value
     * looks the same as a real zero.
     */
    private double price; //股价
    private double volRatio; //量比
    private double amplitude; //振幅
    private double min5Chgpct; //5分钟涨跌幅
    private String name;
    private double turnoverRatio; //换手率

    private double pxChangeRate; //涨跌幅
    /**
     * Only the traded amount is a String rather than a double, so sorting or summing by it needs a
     * parse step that the other metrics do not.
     */
    private String businessBalance; //交易额

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getVolRatio() {
        return volRatio;
    }

    public void setVolRatio(double volRatio) {
        this.volRatio = volRatio;
    }

    public double getAmplitude() {
        return amplitude;
    }

    public void setAmplitude(double amplitude) {
        this.amplitude = amplitude;
    }

    public double getMin5Chgpct() {
        return min5Chgpct;
    }

    public void setMin5Chgpct(double min5Chgpct) {
        this.min5Chgpct = min5Chgpct;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getTurnoverRatio() {
        return turnoverRatio;
    }

    public void setTurnoverRatio(double turnoverRatio) {
        this.turnoverRatio = turnoverRatio;
    }

    public double getPxChangeRate() {
        return pxChangeRate;
    }

    public void setPxChangeRate(double pxChangeRate) {
        this.pxChangeRate = pxChangeRate;
    }

    public String getBusinessBalance() {
        return businessBalance;
    }

    public void setBusinessBalance(String businessBalance) {
        this.businessBalance = businessBalance;
    }
}
