package com.hj.lib.listDelegate;

public interface RetrofitIListDelegate {
	/**
	 * 初始化各种item视图
	 * @param listStyleManager
	 */
	void initListItemStyle(RetrofitListDelegateHelper listStyleManager);

	/**
	 * 做刷新请求 在此函数中给服务器发送请求
	 * @param loadingStyle 网络加载圈 的样式
	 * @param page 请求的页码
	 * @param lastItemData 请求时 有可能携带上一个item的数据
	 */
	void startRefreshRequest(int loadingStyle, int page, Object lastItemData);

	/**
	 * 做加载更多请求 在此函数中给服务器发送请求
	 * @param loadingStyle 网络加载圈 的样式
	 * @param page 请求的页码
	 * @param lastItemData 请求时 有可能携带上一个item的数据
	 */
	void startLoadMoreRequest(int loadingStyle, int page, Object lastItemData);
}
