/*
 * Single-method callback that returns an IAdapterViewTypeStyleDelegate.
 */
package com.hj.widget.recyclerView;

public interface OnInitViewTypeStyle {

    /**
     * 添加viewTypeStyle
     * @return
     */
    IAdapterViewTypeStyleDelegate getInitViewTypeStyle();
}
