/*
 * Holds one purchased-order list entry: order id, title, time and the paid price. The price is a
 * String, so it is shown as delivered and is never summed or compared numerically here.
 */
package com.hj.mine.model;

/**
 * 订单（已购）列表项
 */
public class OderListModel {

    private String orderId;
    private String title;
    private String time;
    private String paymentPrice;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPaymentPrice() {
        return paymentPrice;
    }

    public void setPaymentPrice(String paymentPrice) {
        this.paymentPrice = paymentPrice;
    }
}
