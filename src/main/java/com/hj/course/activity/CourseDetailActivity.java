/*
 * Shows a course item's detail. It fetches the detail by infoId and feeds it to the list adapter,
 * the bottom toolbar holder and a video controller laid over the list. When commenting is on, it
 * then pages in hot comments, with the shared pages counter reset by every detail load. EventBus
 * subscriptions run from onCreate to onDestroy. They reload the detail after payment or login and
 * splice newly posted comments or replies into the adapter's comment data. A scroll listener keeps
 * the video layer pinned to the first list item.
 */
package com.hj.course.activity;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hj.AppFactory;
import com.hj.LibApi;
import com.hj.arouter.ARouterUtil;
import com.hj.base.activity.BaseActivity;
import com.hj.course.CourseApi;
import com.hj.course.R;
import com.hj.course.adapter.CourseDetailAdapter;
import com.hj.course.holdView.CourseDetailToolBarHoldView;
import com.hj.course.holdView.CourseDetailVideoControllerHoldView;
import com.hj.course.response.CourseDetailResponse;
import com.hj.eventbus.FnInfoCommentEvent;
import com.hj.eventbus.LoginEvent;
import com.hj.eventbus.PaySuccessEvent;
import com.hj.lib.http.RetrofitLoadingLayoutCallBack;
import com.hj.model.FindCommunityItemModel;
import com.hj.model.HttpCombDisscussBeanVo;
import com.hj.protocol.ICallBack;
import com.hj.protocol.IPullRefreshListener;
import com.hj.responseData.FninfoCommentResponseData;
import com.hj.utils.DisplayUtil;
import com.hj.utils.EventBusUtils;
import com.hj.utils.JsonUtil;
import com.hj.utils.LogUtil;
import com.hj.utils.NetworkHttpUtil;
import com.hj.utils.StringUtil;
import com.hj.widget.dialog.BuildDialog;
import com.hj.widget.recyclerView.DividerItemDecoration;
import com.hj.widget.recyclerView.GroupMetaData;
import com.hj.widget.view.ActionBarLayout;
import com.hj.widget.view.AppRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程详情
 */

@Route(path = "/course/activity/course/detail")
public class CourseDetailActivity extends BaseActivity implements View.OnClickListener,  ICallBack<View,String>, IPullRefreshListener {

    private AppRecyclerView recyclerView;

    private CourseDetailAdapter adapter;
    /**
     * Starts as the intent extra key_id, is replaced when onCall receives another id, and is the
     * id sent to the detail request.
     */
    private String infoId;
    /**
     * Holds the latest detail payload. It stays null until the first detail request succeeds, and
     * onClickMore and onLoadMore do nothing while it is null.
     */
    private CourseDetailResponse response;

    @Override
    public int getAppRootLayoutRes() {
        return R.layout.course_activity_root_detail;
    }

    @Override
    public int getContentLayoutRes() {
        return R.layout.course_activity_detail;
    }
    private CourseDetailToolBarHoldView bottomHoldView;
    /**
     * Video layer added over the list in initView. Its anonymous subclass reacts to full-screen
     * changes.
     */
    private CourseDetailVideoControllerHoldView videoControllerHoldView;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribes this activity to EventBus so the onEventBust handlers receive events.
        // onDestroy undoes it with register(false).
        register(true);
    }

    public void register(boolean isFlag) {

        EventBusUtils.register(isFlag, this);
    }


    /**
     * Next comment page to request. getData resets it to 1 and getHotComment adds 1 after each
     * non-empty page. A value of 1 means the incoming page replaces the adapter's comments instead
     * of being appended.
     */
    private int pages = 1;


    @Override
    public void initParams() {
        infoId = getIntent().getStringExtra("key_id");
        DisplayUtil.getScrentHeight(this);
        DisplayUtil.getScrentWidth(this);

    }

    @Override
    public void initActionBarLayout() {
        ActionBarLayout actionBarLayout = getActionBarLayout();
        if (actionBarLayout != null) {

            actionBarLayout.getActionbar_back_layout();
            actionBarLayout.getActionbar_title().setTextColor(getResources().getColor(R.color.app_textColor_dark));
            actionBarLayout.getActionbar_title().setText("课程详情");
            actionBarLayout.getActionbar_right_img().setOnClickListener(this);
            actionBarLayout.getActionbar_right_img().setImageResource(R.drawable.actionbar_icon_dot_grey);
            actionBarLayout.setBgBackgroundResource(R.color.white, R.color.white);
            actionBarLayout.setStatusTextDarkMode(true);
            actionBarLayout.getIv_back().setImageResource(R.drawable.actionbar_icon_back_grey);


        }
    }

    @Override
    public void initLoadingLayout() {

    }

    @Override
    public void initView() {
        // Pull-to-refresh is off, so onRefresh stays empty. Load-more only ever fetches further
        // comment pages.
        getRefreshLayout().setEnableRefresh(false);
        getRefreshLayout().setEnableLoadMore(true);
        getRefreshLayout().setTextNothing("没有更多了");
        getRefreshLayout().setPullRefreshLListener(this);
        videoControllerHoldView = new CourseDetailVideoControllerHoldView(this) {
            @Override
            public void fullScreenCallBack(boolean isFullScreen) {
                ActionBarLayout actionBarLayout = baseActivity.getActionBarLayout();
                actionBarLayout.setVisibility(isFullScreen ? View.GONE : View.VISIBLE
                );

                CourseDetailActivity.this.getSystemBarTintManager().setStatusBarTintResource(isFullScreen ? R.color.transparent : R.color.colorPrimary);
            }
        };

        FrameLayout include_2 = findViewById(R.id.include_2);
        View videoControllerLayout = videoControllerHoldView.initView(LayoutInflater.from(this), null);
        // The video layout starts hidden inside include_2 and uses the holder's normal layout
        // params. Showing it is left to the holder.
        videoControllerLayout.setVisibility(View.GONE);
        include_2.addView(videoControllerLayout, videoControllerHoldView.getNormalVideoLayoutParam());

        bottomHoldView = new CourseDetailToolBarHoldView(this);

        View include_1 = findViewById(R.id.include_1);

        bottomHoldView.initView(include_1, null);


        recyclerView = findViewById(R.id.recyclerView);
        // Dividers are inset by 15dp. The adapter field is read only when dividers are drawn, so
        // it can be assigned after this decoration is added.
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DisplayUtil.dip2px(this, 15), 0) {
            @Override
            public boolean isDrawLine(int position) {
                // The first row never gets a divider.
                if (position == 0) {

                    return false;

                }
                // draw a divider only after the last child of each group
                GroupMetaData groupMetaData = adapter.getGroupMetaData(position);
                if (groupMetaData != null) {
                    // A divider goes only under the last child of a group. For a group with
                    // childCount 3, only childPos 2 passes 3 - 1 == 2.
                    if (groupMetaData.childCount - 1 == groupMetaData.childPos) {

                        return true;
                    }


                }
                return false;
            }
        });

        adapter = new CourseDetailAdapter(this, this);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataChanged();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }


            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LogUtil.i("CourseDetailActivity initView onScrolled getScrollY:" + recyclerView.getScrollY());

                // keep the video layer aligned with the first item, or move it off screen once scrolled past
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Once the first item has scrolled away, the video layer is moved up by a full
                // screen height, which places it off screen. Otherwise it follows the first item's
                // on-screen top minus the action bar height. For example, an item at y=300 with a
                // 200px action bar places the layer at 100.
                int firstPosition = layoutManager.findFirstVisibleItemPosition();
                if (firstPosition > 0) {
                    videoControllerHoldView.setVideoScrentLocation(-DisplayUtil.getScrentHeight(CourseDetailActivity.this));
                } else {
                    View view = layoutManager.findViewByPosition(0);
                    if (view != null) {
                        int[] location = new int[2];
                        view.getLocationOnScreen(location);

                        videoControllerHoldView.setVideoScrentLocation(location[1] - getActionBarLayout().getActionBarHeight());
                    }


                }

            }
        });
        // The first load uses loading style 1. Reloads from onCall and the EventBus handlers pass
        // 2.
        getData(1);

    }

    @Override
    public void getData(final int loadingStyle) {

        AppFactory.getRetrofitUtls().create(CourseApi.class).getCourseInfoDetail(infoId).enqueue(new RetrofitLoadingLayoutCallBack<CourseDetailResponse>(this, loadingStyle, getLoadingLayout()) {
            @Override
            public void onSuccessXrz(CourseDetailResponse response2) {

                // The payload is stored before the holders are updated, so onClickMore and
                // onLoadMore see the same data the views were built from.
                response = response2;
                adapter.setDetailResponse(response2);
                bottomHoldView.initData(response2, -1, false);
                videoControllerHoldView.initData(response2, -1, false);
                // Reset before any comment fetch, so every reload starts comments again from page
                // 1.
                pages = 1;

                // Load-more is enabled and page 1 of comments is fetched, with resource type 1,
                // only when isComment is 1. Otherwise load-more is switched off and any earlier
                // comments are left as they were.
                if (response2  != null && response2.getIsComment() == 1) {
                    getRefreshLayout().setEnableLoadMore(true);
                    getHotComment(response2.getInfoId(), 1);
                }else{
                    getRefreshLayout().setEnableLoadMore(false);
                }

            }


        });
    }

    private void getHotComment(String resourceUuid,int  resourceTypeId) {
        // Uses loading style 0 and the current pages value, which the success handler then
        // advances.
        AppFactory.getRetrofitUtls().create(LibApi.class).getCommentList(resourceUuid, resourceTypeId, pages).enqueue(new RetrofitLoadingLayoutCallBack<FninfoCommentResponseData>(this, 0, getLoadingLayout()) {

            @Override
            public void onFinish() {
                super.onFinish();

                // Stops the load-more indicator after every comment request, whatever the outcome.
                getRefreshLayout().finishLoadMore();


            }

            @Override
            public void onSuccessXrz(FninfoCommentResponseData responseData) {
                if (responseData != null && responseData.getLists() != null && responseData.getLists().size() > 0) {

                    // Page 1 replaces the adapter's comment data. Later pages are appended to the
                    // adapter's existing list and the adapter is notified.
                    if(  pages == 1){
                        adapter.setCommentResponseData(responseData);

                    }else{
                        adapter.getCommentResponseData().getLists().addAll(responseData.getLists());
                        adapter.notifyDataChanged();


                    }

                    // Advances only after a non-empty page, so an empty reply leaves the counter
                    // where it was.
                    pages++;


                } else {
                    // An empty first page turns load-more off and clears the comments. An empty
                    // later page only marks the list as having no more data.
                    if (pages == 1) {
                        getRefreshLayout().setEnableLoadMore(false);
                        adapter.setCommentResponseData(null);
                        adapter.notifyDataChanged();
                    } else {
                        getRefreshLayout().finishLoadMoreWithNoMoreData();


                    }


                }

            }
        });

    }


    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.actionbar_right_img) {
            onClickMore();
        }
    }

    private void onClickMore() {
        // The dialog's content depends on the payload, so it is not built until a detail response
        // has arrived.
        if(response == null){
            return;
        }
        // The re-buy entry and its divider show only when isPay is 1. The switch image mirrors
        // isRemind, and the share entry and the first divider are always hidden.
        new BuildDialog.BuildDialogParams().setLayoutId(R.layout.course_dialog_introduce_more_layout).setGravity(Gravity.BOTTOM).setWidth(DisplayUtil.getscreenOrientationWidth(this)).setWindowAnimations(R.style.windowAnimBottom).setViewIdOnclick(R.id.tv_cancel).setViewIdOnclick(R.id.img_switch).setViewIdText(R.id.tv_1, "课程更新提醒").setViewIdOnclick(R.id.tv_reBuy).setViewIdVisibility(R.id.line_1, View.GONE).setViewIdVisibility(R.id.tv_share, View.GONE).setViewIdVisibility(R.id.line_2, response.getIsPay() == 1 ? View.VISIBLE : View.GONE).setViewIdVisibility(R.id.tv_reBuy, response.getIsPay() == 1 ? View.VISIBLE : View.GONE).setViewIdImageSrc(R.id.img_switch, response.getIsRemind() == 1 ? R.drawable.switch_on  : R.drawable.switch_off)
                .setOnClickListener(new BuildDialog.OnClickListener() {

                    @Override
                    public void onClick(Dialog dialog, View v) {
                        int viewId = v.getId();

                        // The dialog is dismissed for every clicked view, including cancel, before
                        // the click is handled.
                        dialog.dismiss();
                        if(viewId == R.id.tv_reBuy){
                            // Opens the pay screen for the column with its price type and the
                            // constant 3.
                            ARouterUtil.startPay(CourseDetailActivity.this, response.getColumnId(), 3, response.getPriceType());


                        }else if(viewId == R.id.img_switch){
                            // With no network the dialog is already gone, and nothing changes.
                            if(!NetworkHttpUtil.isNetworkAvailable(CourseDetailActivity.this, true)){
                                return;
                            }

                            // Captured before the request so both the sent value and the stored
                            // value are its inverse. For example, with isRemind 0 the switch shows
                            // on at once, 1 is posted, and isRemind becomes 1 only when the
                            // request succeeds.
                            int status = response.getIsRemind();

                            ((ImageView)v).setImageResource(status == 0 ? R.drawable.switch_on : R.drawable.switch_off);
                            AppFactory.getRetrofitUtls().create(CourseApi.class).pushStatus(response.getColumnId(),
                                    status == 0 ?  1 : 0
                            ).enqueue(new RetrofitLoadingLayoutCallBack<String>(CourseDetailActivity.this, 0, getLoadingLayout()) {
                                @Override
                                public void onSuccessXrz(String s) {
                                    response.setIsRemind(status == 0 ?  1 : 0);

                                }
                            });

                        }
                    }


                }).show(this);
    }

    @Override
    public void onCall(View v, String t) {
        // The play button starts playback. Any other view with a non-empty string treats it as a
        // new item id: the video is paused and its holder is cleared, then the detail is reloaded
        // with style 2.
        if (v.getId() == R.id.img_video_play) {
            if (videoControllerHoldView != null) {
                videoControllerHoldView.onStartPlay();
            }
        } else {
            if (!StringUtil.isNullOrEmpty(t)) {
                if (videoControllerHoldView != null) {
                    videoControllerHoldView.onPause();
                    videoControllerHoldView.initData(null, -1, false);
                }
                infoId = t;
                getData(2);
            }

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBust(FnInfoCommentEvent event) {
        // Acts only on data type 3 with a non-empty JSON payload, and only once the adapter has at
        // least one group.
        if (event != null && 3 == event.getDataType() && !StringUtil.isNullOrEmpty(event.getJson()) && adapter.getGroupCount() > 0) {
            FninfoCommentResponseData commentResponseData = adapter.getCommentResponseData();

            if (commentResponseData == null) {

                // With no comment data yet, an empty holder is created so new items can still be
                // attached.
                commentResponseData = new FninfoCommentResponseData();

            }

            // A reply is attached to the comment whose uuid equals the event's parentId. Each
            // branch stops at the first insertion.
            if (event.isReply()) {

                FindCommunityItemModel findCommunityItemModel = JsonUtil.parseJson(event.getJson(), FindCommunityItemModel.class);


                List<HttpCombDisscussBeanVo> responseDataLists = commentResponseData.getLists();
                if (responseDataLists != null && responseDataLists.size() > 0) {
                    for (HttpCombDisscussBeanVo beanVo : responseDataLists) {
                        List<FindCommunityItemModel> replys = beanVo.getReplyLists();
                        // A reply with no toUserId answers the comment itself. It goes to the
                        // front of that comment's reply list, which is created if it is missing.
                        if (
                                !StringUtil.isNullOrEmpty(beanVo.getUuid()) && !StringUtil.isNullOrEmpty(event.getParentId()) && beanVo.getUuid().equals(event.getParentId()) && StringUtil.isNullOrEmpty(findCommunityItemModel.getToUserId())) {
                            if (replys == null) {
                                replys = new ArrayList<>();


                            }
                            replys.add(0, findCommunityItemModel);
                            beanVo.setReplyLists(replys);
                            commentResponseData.setLists(responseDataLists);
                            adapter.setCommentResponseData(commentResponseData);
                            return;


                        } else if (replys != null && replys.size() > 0 && !StringUtil.isNullOrEmpty(beanVo.getUuid()) && beanVo.getUuid().equals(event.getParentId())) {
                            for (int j = 0; j < replys.size(); j++) {
                                FindCommunityItemModel itemModel = replys.get(j);
                                if (!StringUtil.isNullOrEmpty(itemModel.getUserId()) && itemModel.getUserId().equals(findCommunityItemModel.getToUserId())) {
                                    findCommunityItemModel.setToUserId(itemModel.getUserId());
                                    findCommunityItemModel.setToNickName(itemModel.getNickName());
                                    replys.add(0, findCommunityItemModel);
                                    commentResponseData.setLists(responseDataLists);
                                    adapter.setCommentResponseData(commentResponseData);
                                    return;
                                }

                            }
                        }

                    }


                }
            } else {
                // A new top-level comment is parsed and put at index 0, with the list created if
                // it does not exist yet.
                List<HttpCombDisscussBeanVo> responseDataLists = commentResponseData.getLists();
                if (responseDataLists == null) {
                    responseDataLists = new ArrayList<>();
                }
                HttpCombDisscussBeanVo beanVo = JsonUtil.parseJson(event.getJson(), HttpCombDisscussBeanVo.class);
                responseDataLists.add(0, beanVo);
                commentResponseData.setLists(responseDataLists);
                adapter.setCommentResponseData(commentResponseData);
            }


        }


    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (videoControllerHoldView != null) {
            // The full-screen state is recomputed from the display after each configuration change
            // and passed to the video holder.
            boolean isFullScreen = DisplayUtil.isFullScreen(this);

            videoControllerHoldView.setFullScreen(isFullScreen);

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus and then gives the video holder its recycle call.
        register(false);
        if (videoControllerHoldView != null) {
            videoControllerHoldView.onRecycle();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBust(PaySuccessEvent event) {


        // Any successful payment reloads the detail, so the payload, adapter and toolbar pick up
        // the new isPay state.
        getData(2);


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBust(LoginEvent event) {

        // A non-null login event reloads the detail with style 2.
        if (event != null) {

            getData(2);
        }

    }

    @Override
    public void onBackPressed() {
        if (videoControllerHoldView != null) {
            // Back first goes to the video holder, and the activity closes only when onBack
            // returns true. With no holder, back does nothing.
            if (videoControllerHoldView.onBack()) {
                super.onBackPressed();
            }
        }
    }


    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

        // Fetches the next comment page for the current item with resource type 1, matching
        // getData. When commenting is off, nothing is requested.
        if (response  != null && response.getIsComment() == 1) {
            getHotComment(response.getInfoId(), 1);
        }

    }
}
