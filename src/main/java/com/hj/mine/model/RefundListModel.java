/*
 * Holds one refund list entry: order id, title, time, the refunded amount as text and an int
 * refund status. The documented status values are 1 to 3, yet any int, including the default 0,
 * can be stored. Readers therefore need a fallback case.
 */
package com.hj.mine.model;

/**
 * 退款列表项；refundStatus 1、2、3
 */
public class RefundListModel {

    private String orderId;
    private String title;
    private String time;
    private String refundPrice;
    private int refundStatus;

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

    public String getRefundPrice() {
        return refundPrice;
    }

    public void setRefundPrice(String refundPrice) {
        this.refundPrice = refundPrice;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }
}
