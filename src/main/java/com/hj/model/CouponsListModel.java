/*
 * Holds one coupon as delivered: uuid, type, trial days, face value, usage threshold, validity
 * times, product scope, status, receive flags and a local selection flag. Every field is set
 * through its own setter, with no checks linking one field to another.
 */
package com.hj.model;

import java.io.Serializable;

/**
 * 优惠券
 */
public class CouponsListModel implements Serializable {

    /**
     * Keeping the UID fixed lets Java serialization read data written before fields were added,
     * with the new fields at their defaults.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The coupon's text id, separate from the int resourceTypeId.
     */
    private String couponUuid;
    /**
     * 优惠券类型
     */
    private int couponType;
    /**
     * 体验天数
     */
    private int day;
    /**
     * 面值
     */
    private String faceValue;
    /**
     * 满多少可用，0 为无门槛
     */
    private int fullValue;
    /**
     * The validity bounds are kept as text; nothing here compares them with the current time.
     */
    private String startTime;
    private String endTime;
    /**
     * 使用范围
     */
    private String productName;
    /**
     * 1 已使用
     */
    private int status;
    private int resourceTypeId;
    /**
     * 是否已领取
     */
    private boolean receive;
    /**
     * 是否已领完
     */
    private boolean afterReceiving;
    /**
     * 本地选中状态
     */
    private boolean isSelected;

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

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getFaceValue() {
        return faceValue;
    }

    public void setFaceValue(String faceValue) {
        this.faceValue = faceValue;
    }

    /**
     * The threshold is an int while faceValue is a String, so any arithmetic between them must
     * parse faceValue first.
     */
    public int getFullValue() {
        return fullValue;
    }

    public void setFullValue(int fullValue) {
        this.fullValue = fullValue;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * An unset status reads 0, which is not the used value.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getResourceTypeId() {
        return resourceTypeId;
    }

    public void setResourceTypeId(int resourceTypeId) {
        this.resourceTypeId = resourceTypeId;
    }

    public boolean isReceive() {
        return receive;
    }

    public void setReceive(boolean receive) {
        this.receive = receive;
    }

    public boolean isAfterReceiving() {
        return afterReceiving;
    }

    public void setAfterReceiving(boolean afterReceiving) {
        this.afterReceiving = afterReceiving;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * The setter is setIsSelected while the getter is isSelected, so call sites must use these
     * exact names. The flag lives only in this object.
     */
    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
