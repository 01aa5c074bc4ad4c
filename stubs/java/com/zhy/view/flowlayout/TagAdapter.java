/*
 * Stand-in for the flowlayout library (com.zhy.view.flowlayout): the data of a TagFlowLayout, with
 * one chip view made per item by getView.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {

    private final List<T> mTagDatas = new ArrayList<>();
    private final Set<Integer> mCheckedPosList = new HashSet<>();
    private TagFlowLayout mLayout;

    public abstract View getView(FlowLayout parent, int position, T t);

    public List<T> getmTagDatas() {
        return mTagDatas;
    }

    /**
     * Positions here are only stored: no chip is ever marked checked from them, while the library
     * checks these positions when it builds the chips.
     */
    public Set<Integer> getPreCheckedList() {
        return mCheckedPosList;
    }

    public void notifyDataChanged(boolean clearChecked) {
        if (clearChecked) {
            mCheckedPosList.clear();
        }
        if (mLayout != null) {
            mLayout.changeAdapter();
        }
    }

    int getCount() {
        return mTagDatas.size();
    }

    T getItem(int position) {
        return mTagDatas.get(position);
    }

    void setOnDataChangedListener(TagFlowLayout layout) {
        mLayout = layout;
    }
}
