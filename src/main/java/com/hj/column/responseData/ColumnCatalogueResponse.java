/*
 * Wraps a list of column catalogue entries as a list response, handing the same list back through
 * both its own getter and the shared list-data accessor.
 */
package com.hj.column.responseData;

import com.hj.column.bean.ColumnCatalogueModel;
import com.hj.lib.listDelegate.RetrofitListResponseData;

import java.util.List;

public class ColumnCatalogueResponse implements RetrofitListResponseData {

    private List<ColumnCatalogueModel> lists;

    public List<ColumnCatalogueModel> getLists() {
        return lists;
    }

    public void setLists(List<ColumnCatalogueModel> lists) {
        this.lists = lists;
    }

    /**
     * Returns the field itself, uncopied and untyped, so callers of the shared interface see the
     * same list as getLists().
     */
    @Override
    public List getListData() {
        return this.lists;
    }
}
