/*
 * Stand-in for SmartRefreshLayout 1.x (no registry serves it): the app only names this type.
 */
package com.scwang.smartrefresh.layout.listener;

public interface OnMultiPurposeListener extends OnRefreshLoadMoreListener {
}
