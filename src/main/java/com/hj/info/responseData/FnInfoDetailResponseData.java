/*
 * Plain data holder for one viewpoint's detail, with a getter and setter per field. It groups the
 * content and time, pay and buy state, read, comment and like flags with their counts, the ids of
 * neighbouring viewpoints, share text and link, a media material and the author.
 */
package com.hj.info.responseData;

import com.hj.info.model.AdviserModel;
import com.hj.info.model.MaterialModel;

/**
 * 观点详情；infoType 1 单篇，2 专栏
 */
public class FnInfoDetailResponseData {

    private String infoId;
    private String columnId;
    private String title;
    /**
     * Time is text, so ordering or formatting it depends on the string as given.
     */
    private String time;
    private String content;
    private int infoType;
    /**
     * Pay, buy, read and comment flags are ints rather than booleans, so a caller must compare
     * them against the server's codes, which this class does not define.
     */
    private int isPay;
    private int isBuy;
    private int isRead;
    private int isComment;
    /**
     * The like flag and the like count are separate fields, so changing one leaves the other as it
     * was unless the caller updates both.
     */
    private int isPrise;
    private int priseNum;
    private int commentNum;
    /**
     * Price is text, paired with an int price type whose values are not defined here.
     */
    private String price;
    private int priceType;
    /**
     * Ids of the neighbouring viewpoints, up and down, held as plain strings.
     */
    private String upInfoId;
    private String downInfoId;
    /**
     * Share text and share link are kept apart from the title and content, so a share can use
     * wording that differs from what is shown.
     */
    private String shareContent;
    private String shareUrl;
    /**
     * Audio or video material attached to the viewpoint, in the form held by MaterialModel.
     */
    private MaterialModel material;
    /**
     * Author, using the same model type as the viewpoint list items.
     */
    private AdviserModel adviser;

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getInfoType() {
        return infoType;
    }

    public void setInfoType(int infoType) {
        this.infoType = infoType;
    }

    public int getIsPay() {
        return isPay;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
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

    public int getIsComment() {
        return isComment;
    }

    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }

    public int getIsPrise() {
        return isPrise;
    }

    public void setIsPrise(int isPrise) {
        this.isPrise = isPrise;
    }

    public int getPriseNum() {
        return priseNum;
    }

    public void setPriseNum(int priseNum) {
        this.priseNum = priseNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getPriceType() {
        return priceType;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public String getUpInfoId() {
        return upInfoId;
    }

    public void setUpInfoId(String upInfoId) {
        this.upInfoId = upInfoId;
    }

    public String getDownInfoId() {
        return downInfoId;
    }

    public void setDownInfoId(String downInfoId) {
        this.downInfoId = downInfoId;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public MaterialModel getMaterial() {
        return material;
    }

    public void setMaterial(MaterialModel material) {
        this.material = material;
    }

    public AdviserModel getAdviser() {
        return adviser;
    }

    public void setAdviser(AdviserModel adviser) {
        this.adviser = adviser;
    }
}
