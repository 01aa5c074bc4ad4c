/*
 * Holds the list of catalog entries for a course, with a getter and setter.
 */
package com.hj.course.response;

import com.hj.course.model.CourseCatalogModel;

import java.util.List;

public class CourseCatalogResponse {
    private List<CourseCatalogModel> lists;

    public List<CourseCatalogModel> getLists() {
        return lists;
    }

    public void setLists(List<CourseCatalogModel> lists) {
        this.lists = lists;
    }
}
