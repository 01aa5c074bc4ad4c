/*
 * Merges events and announcements into one adapter list, with each section led by a plain header
 * string.
 */
package com.hj.market.stock.responseData;

import com.hj.lib.listDelegate.RetrofitListResponseData;
import com.hj.market.stock.model.StockDetailEventModel;
import com.hj.market.stock.model.StockDetailNewsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 大事提醒和公告
 */
public class StockDetailAnnounceResponseData implements RetrofitListResponseData{
    private List<StockDetailNewsModel> announcement;
    private List<StockDetailEventModel> event;

    public List<StockDetailNewsModel> getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(List<StockDetailNewsModel> announcement) {
        this.announcement = announcement;
    }

    public List<StockDetailEventModel> getEvent() {
        return event;
    }

    public void setEvent(List<StockDetailEventModel> event) {
        this.event = event;
    }

    @Override
    public List getListData() {
        ArrayList dataList = new ArrayList();
        // The event header and events appear only when event has items. The announcement header is
        // always added, and announcement must be non-null because addAll rejects null. Example: 2
        // events and 3 announcements give 7 entries.
        if(event!=null&&event.size()>0){
            dataList.add("大事提醒");
            dataList.addAll(event);
        }
        dataList.add("公司公告");
        dataList.addAll(announcement);
        return dataList;
    }
}
