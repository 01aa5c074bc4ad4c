/*
 * Turns a paged list response into list updates and paging state on the shared
 * RetrofitListDelegateHelper. onSuccessXrz hides the loading layout and then takes one of three
 * paths. An empty or null list shows the no-data view. Fewer than HALF_SCREEN_DATA_NUM items marks
 * the last page. A full page allows loading more and advances the page number. Every path replaces
 * the helper's data through setData rather than appending, and onFinish stops the helper's
 * refresh.
 */
package com.hj.lib.listDelegate;

import com.hj.lib.http.RetrofitLoadingLayoutCallBack;
import com.hj.protocol.ILoadingLayout;

/**
 * 具备下拉刷新 上拉加载功能的 httphandler
 *
 */
public class RetrofitPullRefreshHttpHandler<T extends RetrofitListResponseData> extends RetrofitLoadingLayoutCallBack<T> {

    /**
     * 半屏
     */
    public static int HALF_SCREEN_DATA_NUM = 3;

    /**
     * Supplies the loading layout, the data, the no-data footer and the page counter; all outcome
     * handling goes through it.
     */
    protected RetrofitListDelegateHelper helper;

    public RetrofitPullRefreshHttpHandler(int enumLoadingStyle, ILoadingLayout loadingLayout, RetrofitListDelegateHelper helper) {
        super(enumLoadingStyle, loadingLayout);
        this.helper = helper;
    }


    public RetrofitPullRefreshHttpHandler(int enumLoadingStyle, RetrofitListDelegateHelper helper) {
        // Reads helper.loadingLayout, so helper must not be null here; a helper built without a
        // loading layout passes null, which onSuccessXrz checks before use.
        this(enumLoadingStyle, helper.loadingLayout, helper);
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onFinish() {
        helper.stopRefresh();
    }


    /**
     * 1.x:x>=半屏规则约定的 2.x:x <半屏 3.x: =0 *
     *
     * @param responseData
     */

    @Override
    public void onSuccessXrz(T responseData) {

        if (helper.loadingLayout != null) {
            helper.loadingLayout.setGone();
        }


        // A null list and an empty list both take the no-data path, so the size checks below never
        // see null.
        if (responseData.getListData() == null || responseData.getListData().size() == 0) {
            onSuccessXrzNodataLogic(responseData);
        } else {


            if (helper.isShowNoDataView) {//只有数据的情况，才去移除下无数据布局
                helper.removeNoDataFooter();
            }
            // Replaces the helper's current data with this page instead of appending to it.
            helper.setData(responseData.getListData());

            // With the threshold at 3, a 2-item page disables further loading, while a 3-item page
            // goes through the complete logic and advances the page.
            if (responseData.getListData().size() < HALF_SCREEN_DATA_NUM) {
                onSuccessXrzHalfScreenLogic(responseData);
            } else {
                onSuccessXrzCompleteLogic(responseData);
            }
        }
    }

    /**
     * 无数据的情况
     *
     * @param responseData
     */
    protected void onSuccessXrzNodataLogic(T responseData) {

        //如果是下拉导致的刷新，因为刷新导致的no data，必须要将pullload置为false因为可能会有事先的loadmore操作，导致数据有，如果刷新后没有数据，就不会进入到上方的逻辑了，就会造成数据有，但是pullloadenable为true的bug
        helper.pullLoadEnable(false);

        // When no custom no-data view is used, the loading layout's finished page is shown only if
        // the helper holds nothing.
        if (helper.isShowNoDataView) {
            helper.showNoDataFooter();
        } else if (helper.getDataCount() == 0 && helper.loadingLayout != null) {//第一次加载的情况
            helper.loadingLayout.setGone();
            helper.loadingLayout.showPageData();//如果是第一次进行网络请求，没有数据的话，用loading页显示每一页都加载完成的页面
        }
    }

    /**
     * 半屏
     *
     * @param responseData
     */
    protected void onSuccessXrzHalfScreenLogic(T responseData) {
        helper.pullLoadEnable(false);//半屏逻辑，表示已经全部加载完数据
    }

    /**
     * 完整逻辑
     *
     * @param responseData
     */
    protected void onSuccessXrzCompleteLogic(T responseData) {
        // Runs the half-screen step first, which turns pull-load off, so subclass overrides of it
        // also run on full pages; the next line then sets pull-load from helper.isEnablePullLoad.
        onSuccessXrzHalfScreenLogic(responseData);
        helper.pullLoadEnable(helper.isEnablePullLoad);//完整逻辑，加载下一页，满足是否允许上拉加载的功能
        // Only full pages advance the page number, so a short or empty page leaves it for the next
        // request.
        helper.addPageNumber();
    }


}
