/*
 * Home course section that also serves as a list response. getListData turns the flat lists into
 * rows and caches them in newLists, and getNewLists runs that step first so it returns rows.
 */
package com.hj.model;

import com.hj.info.model.FnCourseModel;
import com.hj.lib.listDelegate.RetrofitListResponseData;

import java.util.ArrayList;
import java.util.List;

public class MainHomeCourseData extends MainHomeBaseData implements RetrofitListResponseData {

    private List<FnCourseModel> lists;
    private List<List<FnCourseModel>> newLists;

    public List<FnCourseModel> getLists() {
        return lists;
    }

    public void setLists(List<FnCourseModel> lists) {
        this.lists = lists;
    }

    public List<List<FnCourseModel>> getNewLists() {
        getListData();
        return newLists;
    }

    public void setNewLists(List<List<FnCourseModel>> newLists) {
        this.newLists = newLists;
    }

    // groups lists into rows of at most two items
    @Override
    public List getListData() {
        List<List<FnCourseModel>> resultList = null;
        // Once newLists is non-empty it is returned as is, so later changes to lists are not
        // regrouped.
        if(newLists != null && newLists.size() > 0){
            resultList = newLists;
        } else if(lists != null && lists.size() > 0){
            newLists = new ArrayList<>();

            List<FnCourseModel> models = new ArrayList<>();
            newLists.add(models);
            for (int i = 0; i < lists.size(); i++) {
                // Five courses give the rows [0,1], [2,3] and [4]. The first row is added before
                // the loop, so a new row starts only after the current one holds two.
                if(models.size() < 2){
                    models.add(lists.get(i));
                } else {
                    models = new ArrayList<>();
                    models.add(lists.get(i));
                    newLists.add(models);
                }
            }

            resultList = newLists;
        }
        // Null when both newLists and lists are null or empty.
        return resultList;
    }
}
