/*
 * One purchase price option as a plain data holder: an integer price type, a display name, the
 * price kept as a String rather than a number, and the uuid of a coupon tied to that option.
 */
package com.hj.model;

/**
 * 购买价格选项
 */
public class PayPriceTypeModel {

    private int priceType;
    private String typeName;
    private String price;
    private String couponUuid;

    public int getPriceType() {
        return priceType;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCouponUuid() {
        return couponUuid;
    }

    public void setCouponUuid(String couponUuid) {
        this.couponUuid = couponUuid;
    }
}
