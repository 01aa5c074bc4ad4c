/*
 * Shows a paged comment list for one resource, whose id and type come from the intent extras
 * "key_id" and "key_type". getData requests the page held in pages from InfoApi and hands the
 * result to CommentPlugin. CommentPlugin draws into the ExpandableListView that this class returns
 * as its delegate. The pull-refresh layout and the plugin's own load-more callback both call
 * getData. isRequestFinish lets only one request run at a time, and pages advances only when a
 * page comes back non-empty.
 */
package com.hj.info.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hj.AppFactory;
import com.hj.arouter.ARouterUtil;
import com.hj.base.activity.BaseActivity;
import com.hj.info.InfoApi;
import com.hj.info.R;
import com.hj.info.comment.CommentPlugin;
import com.hj.info.comment.CommentPluginDelegate;
import com.hj.lib.http.RetrofitLoadingLayoutCallBack;
import com.hj.protocol.IPullRefreshListener;
import com.hj.responseData.FninfoCommentResponseData;

/**
 * 公共的评论列表页面 定制了一些接口实现
 * 里面封装了评论的插件
 */
@Route(path = "/info/activity/info/commonList")
public class FnuserInfoCommentFragmentActivity extends BaseActivity implements CommentPluginDelegate, View.OnClickListener,
        IPullRefreshListener {
    @Override
    public int getAppRootLayoutRes() {
        return R.layout.info_detail_activity_comment_root;
    }

    @Override
    public int getContentLayoutRes() {
        return R.layout.info_detail_activity_comment;
    }

    private CommentPlugin plugin;
    private String resourceId;
    private int resourceTypeId;
    private ExpandableListView listView;
    private View img_nocomment, btn_speak;
    /**
     * The next page number to request. It is reset to 1 by refreshes and incremented only after a
     * non-empty response.
     */
    private int pages = 1;
    private boolean isRequestFinish = true; //处理 触顶多次请求接口， 只有 等请求回来后才允许 重复请求

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // register only reaches the plugin if initView has already created it; a null plugin is
        // skipped.
        register(true);
        getData(1);
    }

    private void register(boolean isRegister) {
        if (null != plugin) {
            if (isRegister) plugin.onCreate();
            else plugin.onDestroy();
        }
    }

    public void initParams() {
        resourceId = getIntent().getStringExtra("key_id");
        resourceTypeId = getIntent().getIntExtra("key_type", -1);
    }

    public void initActionBarLayout() {//头部
        getActionBarLayout().getActionbar_back_layout();//返回键
        getActionBarLayout().getActionbar_title().setText("评论");
    }

    public void initLoadingLayout() {
        //这里不需要重新初始化
    }

    public void initView() {
        pages = 1;
        listView = findViewById(R.id.listview);
        // The plugin is built with this activity as its delegate, and it gets the resource id and
        // type read in initParams.
        plugin = new CommentPlugin(this, this, false);
        plugin.setResourceParams(resourceId, resourceTypeId);
        btn_speak = findViewById(R.id.frame_speak);
        btn_speak.setOnClickListener(this);
        img_nocomment = findViewById(R.id.img_nocomment); //沙发图片

        getRefreshLayout().setEnableRefresh(true);
        getRefreshLayout().setEnableLoadMore(true);
        getRefreshLayout().setTextNothing("没有更多了");
        getRefreshLayout().setPullRefreshLListener(this);
        // Pull-to-refresh is enabled only while the list is scrolled to its very top. This means
        // firstVisibleItem is 0 and the first child is missing or sits at top 0.
        plugin.addOnScrollListener(new AbsListView.OnScrollListener() {//滚动监听
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                View firstView = absListView.getChildAt(firstVisibleItem);
                if (firstVisibleItem == 0 && (firstView == null || firstView.getTop() == 0)) {
                    getRefreshLayout().setEnableRefresh(true);
                } else {
                    getRefreshLayout().setEnableRefresh(false);
                }
            }
        });
    }

    public void getData(int enumLoadingStyle) {
        // The loading style is passed straight to the callback: onCreate passes 1 and every other
        // caller passes 0.
        AppFactory.getRetrofitUtls().create(InfoApi.class)
                .getListComment(resourceId, resourceTypeId, pages)
                .enqueue(new RetrofitLoadingLayoutCallBack<FninfoCommentResponseData>(this, enumLoadingStyle, getLoadingLayout()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Cleared here and set again in onFinish. Refresh and load-more requests
                        // are ignored while it is false.
                        isRequestFinish = false;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        isRequestFinish = true;
                        getRefreshLayout().finishRefresh();
                        getRefreshLayout().finishLoadMore();
                    }

                    @Override
                    public void onSuccessXrz(FninfoCommentResponseData responseData) {
                        if (null != responseData
                                && null != responseData.getLists()
                                && responseData.getLists().size() > 0) {
                            img_nocomment.setVisibility(View.GONE);
                            // A page with fewer than 15 items marks the end of the list. For
                            // example, pages of 15 then 7 items leave pages at 3 with no more
                            // loading.
                            if (responseData.getLists().size() < 15
                                    && responseData.getLists().size() < 15) {
                                getRefreshLayout().finishLoadMoreWithNoMoreData();
                            }

                            // The first page replaces the plugin's data and later pages are
                            // appended. pages then moves on to the next page.
                            if (pages == 1) plugin.setData(responseData.getLists());
                            else plugin.addData(responseData.getLists());
                            pages++;

                        } else {
                            // An empty first page shows the no-comment image, clears the plugin
                            // and turns off load-more. An empty later page changes nothing, so
                            // pages stays the same and the next load-more asks for that same page
                            // again.
                            if (pages == 1) {
                                img_nocomment.setVisibility(View.VISIBLE);
                                plugin.setData(null);
                                getRefreshLayout().setEnableLoadMore(false);
                            }
                        }
                    }
                });
    }

    @Override
    public ExpandableListView getExpandableListView() {
        return listView;
    }

    @Override
    public void loadMoreData() {//滚动时候加载
        // Loads only once the first page has arrived (pages != 1) and no request is still running.
        if (isRequestFinish && pages != 1) {
            getData(0);
        }
    }

    @Override
    public void refreshCommunityData() {
        // Unlike onRefresh, this always resets to page 1, re-enables load-more and clears the
        // no-more-data state, even while a request is running.
        pages = 1;
        getRefreshLayout().setEnableLoadMore(true);
        getRefreshLayout().resetNoMoreData();
        getData(0);
    }

    @Override
    public void onClick(View v) {
        if (v == btn_speak) {
            ARouterUtil.startInputComment(this, resourceId, resourceTypeId, "", "", 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls the plugin's onDestroy, to pair with the onCreate call made by register(true).
        register(false);
    }

    @Override
    public void onRefresh() {
        // Restarts from page 1 but leaves any no-more-data state set by an earlier short page.
        if (isRequestFinish) {
            pages = 1;
            getData(0);
        }
    }

    @Override
    public void onLoadMore() {
        // Requests the current value of pages, which already points past the last page loaded.
        if (isRequestFinish) {
            getData(0);
        }
    }
}
