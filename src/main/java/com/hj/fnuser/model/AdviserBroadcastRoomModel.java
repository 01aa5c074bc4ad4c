/*
 * Plain data holder for an adviser's broadcast room, with a getter and setter for each field and
 * two nested types for the room's theme and its adviser.
 */
package com.hj.fnuser.model;

/**
 * 投顾直播间
 */
public class AdviserBroadcastRoomModel {

    private String broadcastId;
    private String name;
    private int watchNumber;
    /**
     * Heat is held as text while the watch count is an int, so heat must be parsed before any
     * comparison or arithmetic.
     */
    private String heatNumber;
    private ThemeBean theme;
    private AdviserBean adviser;

    public String getBroadcastId() {
        return broadcastId;
    }

    public void setBroadcastId(String broadcastId) {
        this.broadcastId = broadcastId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getWatchNumber() {
        return watchNumber;
    }

    public void setWatchNumber(int watchNumber) {
        this.watchNumber = watchNumber;
    }

    public String getHeatNumber() {
        return heatNumber;
    }

    public void setHeatNumber(String heatNumber) {
        this.heatNumber = heatNumber;
    }

    public ThemeBean getTheme() {
        return theme;
    }

    public void setTheme(ThemeBean theme) {
        this.theme = theme;
    }

    public AdviserBean getAdviser() {
        return adviser;
    }

    public void setAdviser(AdviserBean adviser) {
        this.adviser = adviser;
    }

    /**
     * Theme of the room, which holds only a title.
     */
    public static class ThemeBean {

        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Empty subclass of the shared base adviser type that gives the nested field its own class
     * name.
     */
    public static class AdviserBean extends com.hj.base.model.AdviserBean {
    }
}
