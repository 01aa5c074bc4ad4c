/*
 * Hooks a list helper subclass implements to build and configure its list and to stop loading
 * indicators.
 */
package com.hj.lib.listDelegate;

import android.view.View;

public interface RetrofitListDelegateHelperInterface<T extends View> {

	// 在此方法中写加载列表的布局
	public View setupBasicListView();

	// 扩展listview
	public void initListView(T listView);

	// 结束刷新
	void stopRefresh();

	// 结束加载更多
	void stopLoadMore();
}
