/*
 * Plain data holder for an order's payment details: title, type, list price and amount to pay, the
 * applied coupon's uuid, type and value, a coupon text and an expiry time, each with a getter and
 * setter.
 */
package com.hj.responseData;

/**
 * 订单支付信息
 */
public class PayInfoResponseData {

    private String title;
    private String type;
    /**
     * price and paymentPrice are separate Strings; nothing here derives one from the other or from
     * couponPrice, so whoever fills this object must keep them consistent.
     */
    private String price;
    private String paymentPrice;
    private String couponUuid;
    /**
     * couponType is the only numeric field and defaults to 0; all other fields default to null.
     */
    private int couponType;
    private String couponPrice;
    private String stringCoupon;
    private String expireTime;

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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPaymentPrice() {
        return paymentPrice;
    }

    public void setPaymentPrice(String paymentPrice) {
        this.paymentPrice = paymentPrice;
    }

    public String getCouponUuid() {
        return couponUuid;
    }

    public void setCouponUuid(String couponUuid) {
        this.couponUuid = couponUuid;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public String getStringCoupon() {
        return stringCoupon;
    }

    public void setStringCoupon(String stringCoupon) {
        this.stringCoupon = stringCoupon;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }
}
