/*
 * Plain data holder for one home banner or navigation icon: the image to show, its title, an
 * integer VIP flag and the jump target opened on tap, each read and written through a getter and
 * setter pair.
 */
package com.hj.model;

/**
 * 首页轮播图、导航图标
 */
public class MainHomeBannerModel {

    private String imageShow;
    private String title;
    private int isVip;
    private MainHomeJumpModel jump;

    public String getImageShow() {
        return imageShow;
    }

    public void setImageShow(String imageShow) {
        this.imageShow = imageShow;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public MainHomeJumpModel getJump() {
        return jump;
    }

    public void setJump(MainHomeJumpModel jump) {
        this.jump = jump;
    }
}
