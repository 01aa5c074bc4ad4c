/*
 * Holds one order's detail fields for direct display: id, title, type, payment channel, paid
 * price, coupon discount, creation time and end time. Every field is a String, prices and times
 * included, so this class does no arithmetic, formatting or date handling.
 */
package com.hj.mine.responseData;

/**
 * 订单详情，各项直接显示，均为文本
 */
public class OrderDetailResponseData {

    private String orderId;
    private String title;
    private String type;
    private String channel;
    private String paymentPrice;
    /**
     * Kept apart from paymentPrice; neither value is derived from the other here, so both must
     * come filled from the response.
     */
    private String couponPrice;
    private String createTime;
    /**
     * Read independently of createTime; nothing checks that it falls after it.
     */
    private String orderEndTime;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getPaymentPrice() {
        return paymentPrice;
    }

    public void setPaymentPrice(String paymentPrice) {
        this.paymentPrice = paymentPrice;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getOrderEndTime() {
        return orderEndTime;
    }

    public void setOrderEndTime(String orderEndTime) {
        this.orderEndTime = orderEndTime;
    }
}
