/*
 * Wraps the category list in one lists field; the setter stores the caller's list reference
 * itself.
 */
package com.hj.info.responseData;

import com.hj.info.model.InfoCategroyModel;

import java.util.List;

public class FninfoCategroyResponseData {

    private List<InfoCategroyModel> lists;

    public List<InfoCategroyModel> getLists() {
        return lists;
    }

    public void setLists(List<InfoCategroyModel> lists) {
        this.lists = lists;
    }
}
