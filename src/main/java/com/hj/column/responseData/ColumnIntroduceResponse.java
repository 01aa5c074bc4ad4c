/*
 * Holds the details of one column as plain fields with matching getters and setters: text, image,
 * pricing, purchase and read flags, sharing text, adviser and counts. Nothing here validates,
 * converts or derives a value. Setters store exactly what they are given, and getters return it
 * unchanged. Unset int fields read as 0 and unset object fields read as null, so callers must
 * handle both.
 */
package com.hj.column.responseData;

import com.hj.base.model.AdviserBean;

import java.util.List;

public class ColumnIntroduceResponse {
    private String announcement;
    private String image;
    private String introduction;
    /**
     * level, payType, specialType and status are raw int codes; their meanings are not defined in
     * this class.
     */
    private int level;
    private int payType;
    /**
     * periods and periodsNum are separate fields with no link between them here, so setting one
     * leaves the other as it was.
     */
    private int periods;
    private int periodsNum;
    private int specialType;
    private int status;
    private String time;
    private String title;
    /**
     * The price is kept as a String, and its kind is kept apart in the int priceType, so any
     * arithmetic needs parsing by the caller.
     */
    private String price;
    private String columnId;
    private int priceType;
    /**
     * buyNum is a String, unlike the int counters below, so it can hold any text the source
     * supplies.
     */
    private String buyNum;
    private String subType;
    private String subTypeName;
    /**
     * These is* flags are ints rather than booleans, so callers compare them against numeric
     * codes; a missing value defaults to 0.
     */
    private int isBuy;
    private int isRead;
    private int isRemind;
    private int isCoupon;
    /**
     * The list is stored and returned as the same reference, so changes a caller makes to it show
     * up in this object.
     */
    private List<String> subscribeImage;
    private String shareUrl;
    private String shareContent;
    /**
     * expireDay is an int with no unit conversion here; any day arithmetic happens elsewhere.
     */
    private int expireDay;
    private String shareTitle;
    /**
     * adviser is a nested object and stays null when it is absent; getAdviser() does not create a
     * default.
     */
    private AdviserBean adviser;
    private int isPay;    //是否为收费栏目
    private String updateFrequency;//更新频次
    private String updateFrequencyInfo;//更新频次信息
    private int aloneSell;//是否支持单独购买
    /**
     * readCount and userReadCount are independent ints; nothing here checks that one is not larger
     * than the other.
     */
    private int readCount;
    private int userReadCount;
    /**
     * totalDuration is stored as a bare int with no unit attached in this class.
     */
    private int totalDuration;

    public int getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(int totalDuration) {
        this.totalDuration = totalDuration;
    }

    public int getPriceType() {
        return priceType;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public AdviserBean getAdviser() {
        return adviser;
    }

    public void setAdviser(AdviserBean adviser) {
        this.adviser = adviser;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getSubTypeName() {
        return subTypeName;
    }

    public void setSubTypeName(String subTypeName) {
        this.subTypeName = subTypeName;
    }

    public String getUpdateFrequency() {
        return updateFrequency;
    }

    public void setUpdateFrequency(String updateFrequency) {
        this.updateFrequency = updateFrequency;
    }

    public int getAloneSell() {
        return aloneSell;
    }

    public void setAloneSell(int aloneSell) {
        this.aloneSell = aloneSell;
    }

    public String getUpdateFrequencyInfo() {
        return updateFrequencyInfo;
    }

    public void setUpdateFrequencyInfo(String updateFrequencyInfo) {
        this.updateFrequencyInfo = updateFrequencyInfo;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getSpecialType() {
        return specialType;
    }

    public void setSpecialType(int specialType) {
        this.specialType = specialType;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getPeriods() {
        return periods;
    }

    public void setPeriods(int periods) {
        this.periods = periods;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsPay() {
        return isPay;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getPeriodsNum() {
        return periodsNum;
    }

    public void setPeriodsNum(int periodsNum) {
        this.periodsNum = periodsNum;
    }

    public String getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(String buyNum) {
        this.buyNum = buyNum;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public int getIsRemind() {
        return isRemind;
    }

    public void setIsRemind(int isRemind) {
        this.isRemind = isRemind;
    }

    public int getIsCoupon() {
        return isCoupon;
    }

    public void setIsCoupon(int isCoupon) {
        this.isCoupon = isCoupon;
    }

    /**
     * Returns the stored list directly, or null if none was set, so callers should check for null
     * before iterating.
     */
    public List<String> getSubscribeImage() {
        return subscribeImage;
    }

    public void setSubscribeImage(List<String> subscribeImage) {
        this.subscribeImage = subscribeImage;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public int getExpireDay() {
        return expireDay;
    }

    public void setExpireDay(int expireDay) {
        this.expireDay = expireDay;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    /**
     * Like every getter here, this returns the raw field with no fallback beyond the int default
     * of 0.
     */
    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public int getUserReadCount() {
        return userReadCount;
    }

    /**
     * Overwrites the value with no bounds check, so negative values pass through unchanged.
     */
    public void setUserReadCount(int userReadCount) {
        this.userReadCount = userReadCount;
    }
}
