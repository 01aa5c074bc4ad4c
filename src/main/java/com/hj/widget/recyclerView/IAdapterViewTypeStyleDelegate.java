package com.hj.widget.recyclerView;

/**
 * 自定义Adapter中viewType样式
 */
public interface IAdapterViewTypeStyleDelegate {

    /**
     * 获取itemView的type
     * @param position
     * @param o
     * @return
     */
    int getItemViewType(int position, Object o);

    /**
     * 获取itemViewTypeStyle
     * @param itemType
     * @param <T>
     * @return
     */
    <T> IViewTypeStyle<T> getViewTypeStyle(int itemType);

    /**
     * 获取子View占据Span数量
     * @param viewType
     * @return
     */
    int getSpanSize(int viewType);

    /**
     * 添加ViewType
     * @param viewHolder
     */
    IAdapterViewTypeStyleDelegate addViewTypeStyle(IViewTypeStyle viewHolder);

}
