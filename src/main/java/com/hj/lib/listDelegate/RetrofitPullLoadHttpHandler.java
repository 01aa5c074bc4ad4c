/*
 * Response callback for load-more requests. On success it appends the returned list to the helper
 * and advances the helper's page counter. When the list is null or empty, it turns pull-to-load
 * off and shows a short "no more" toast instead. onFinish stops the helper's load-more indicator
 * after the base class's handling, and subclasses may override either success branch.
 */
package com.hj.lib.listDelegate;

import com.hj.lib.http.RetrofitLoadingLayoutCallBack;
import com.hj.protocol.ILoadingLayout;
import com.hj.utils.ToastUtil;

public class RetrofitPullLoadHttpHandler<T extends RetrofitListResponseData> extends RetrofitLoadingLayoutCallBack<T> {

	protected RetrofitListDelegateHelper helper;

	public RetrofitPullLoadHttpHandler(int enumLoadingStyle, ILoadingLayout loadingLayout, RetrofitListDelegateHelper helper) {
		super(enumLoadingStyle, loadingLayout);
		this.helper = helper;
	}

	public RetrofitPullLoadHttpHandler(int enumLoadingStyle, RetrofitListDelegateHelper helper){
		// Takes the loading layout from the helper, so the helper must not be null.
		this(enumLoadingStyle, helper.loadingLayout,helper);
	}

	@Override
	public void onFinish() {
		super.onFinish();
		helper.stopLoadMore();
	}

	@Override
	public void onFailure() {
		super.onFailure();
	}

	// 返回的数据是空的处理逻辑
	// 可以重写
	protected void onSuccessXrzNodataLogic(T responseData) {
		helper.pullLoadEnable(false);
		ToastUtil.showShortMsgInBottom("没有更多了");
	}

	// 返回的数据不为空的时候 处理逻辑
	// 可以重写
	protected void onSuccessXrzCompleteLogic(T responseData) {
		helper.addData(responseData.getListData());
		// The page is recorded after addData, so the stored count includes the newly appended
		// items.
		helper.addPageNumber();
	}

	@Override
	public void onSuccessXrz(T responseData) {
		// A null or empty list both count as "no more data".
		if (responseData.getListData() == null || responseData.getListData().size() == 0) {
			onSuccessXrzNodataLogic(responseData);
		} else {
			onSuccessXrzCompleteLogic(responseData);
		}
	}

}
