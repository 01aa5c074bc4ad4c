/*
 * Bean for one trade tick; time, price, amount and lot count stay strings as delivered, and only
 * the side is an int.
 */
package com.hj.market.stock.model;

/**
 * 逐笔成交；direction 0 为卖出
 */
public class StockDetailFundTickModel {

    private String time;
    private String price;
    private String sum;
    private String handNum;
    /**
     * Apart from 0, the bean neither lists nor checks values, so any other number is for the
     * caller to interpret.
     */
    private int direction;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public String getHandNum() {
        return handNum;
    }

    public void setHandNum(String handNum) {
        this.handNum = handNum;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }
}
