/*
 * Receives pull-to-refresh and load-more triggers from a refreshable list.
 */
package com.hj.protocol;

public interface IPullRefreshListener {

    void onRefresh();

    void onLoadMore();
}
