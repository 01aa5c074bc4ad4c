package com.hj.widget.recyclerView;

import android.view.View;

import com.hj.base.holdview.BaseHoldView;

/**
 * One item style: decides which items it handles, their span and how their holder is built.
 */
public interface IViewTypeStyle<T> {

    /**
     * 单个item view是否可以处理o
     * @param itemType
     * @param o
     * @return
     */
    boolean isItemViewTypeStyle(int itemType, Object o);

    /**
     * 返回该View占据数量
     *
     * @return
     */
    int getSpanSize();

    /**
     * 获取点击listener
     *
     * @return
     */
    View.OnClickListener getOnClickListener();

    /**
     * 创建holdView
     *
     * @return
     */
    BaseHoldView<T> onCreateViewHolder();
}
