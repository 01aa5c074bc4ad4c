package com.hj.lib.listDelegate;

import com.hj.base.holdview.BaseHoldView;

/**
 * 列表的子项视图布局 代理Adapter
 */
public abstract class ItemStyleDelegate<T> {
    /**
     *
     * 判断列表里面的item是对应此代理Adapter
     *
     * @param item
     * @return
     */
    public abstract boolean isForViewType(Object item, int position);

    /**
     * 创建布局管理器 holdview
     *
     * @return
     */
    public abstract BaseHoldView<T> createListViewHoldInstance(int type);

    /**
     * 每次项目数据渲染的时候 都会调用 可以再次做一遍处理 比如设置点击事件,选中效果等
     *
     * @param btHoldView
     * @param itemData
     */
    public void onBindViewHolder(BaseHoldView btHoldView, T itemData, int position) {
        // overwrite if necessary
    }

}
