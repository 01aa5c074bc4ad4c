/*
 * Shows a column's introduction page, using the column id from the intent. On view setup it
 * requests the introduction and fills the header, the bottom bar, the HTML text and the action bar
 * title from the result. It keeps that result in `response`, which the click handlers and the
 * dialog read. If the column is bought and the page was not opened from the catalogue, it opens
 * the catalogue and closes itself; otherwise it hides the loading layout 200 ms later. A
 * payment-success event or an unsubscribe reloads the data.
 */
package com.hj.column.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.hj.AppFactory;
import com.hj.arouter.ARouteColumnUtil;
import com.hj.arouter.ARouterUtil;
import com.hj.base.activity.BaseCoordinatorFragmentActivity;
import com.hj.base.fragment.WebViewFragment;
import com.hj.column.ColumnApi;
import com.hj.column.R;
import com.hj.column.holdview.ColumnIntroBottomBarHoldView;
import com.hj.column.holdview.ColumnIntroHeadHoldView;
import com.hj.column.responseData.ColumnIntroduceResponse;
import com.hj.eventbus.PaySuccessEvent;
import com.hj.lib.http.RetrofitLoadingLayoutCallBack;
import com.hj.utils.DisplayUtil;
import com.hj.utils.EventBusUtils;
import com.hj.utils.NetworkHttpUtil;
import com.hj.widget.dialog.BuildDialog;
import com.hj.widget.htmlTextView.HtmlTextView;
import com.nineoldandroids.view.ViewHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 专栏简介
 */
@Route(path = "/column/activity/column/intro")
public class ColumnIntroActivity extends BaseCoordinatorFragmentActivity implements View.OnClickListener {
    private ColumnIntroHeadHoldView headHoldView;
    /**
     * Created while the activity is constructed on the main thread, so posted runnables run on the
     * main thread.
     */
    private Handler handler = new Handler();
    /**
     * Posted only by a successful load that does not leave this page. Because the load callback
     * turns off automatic hiding, this is the only place here that hides the loading layout after
     * getData.
     */
    private Runnable displayCanvas = new Runnable() {

        @Override
        public void run() {
            loadingLayout.setGone();

        }
    };//延迟隐藏加载布局
    private View iv_column_back, iv_column_share;
    private HtmlTextView tv_web;
    private ColumnIntroduceResponse response;
    private ColumnIntroBottomBarHoldView bottomBarHoldView;
    private String columnId;
    /**
     * Read from the "key_from" extra and false when the extra is absent; only when it is true does
     * a bought column stay on this page.
     */
    private boolean isFromCataguelog;//是否从catalogelogActivity过来,避免出现死循环


    @Override
    @LayoutRes
    public int getContentLayoutRes() {
        return R.layout.column_compat_coordinator_fragment_layout;
    }

    @Override
    public void initParams() {
        super.initParams();
        // Every request in this class sends this id, so a missing extra sends a null id to all of
        // them.
        columnId = getIntent().getStringExtra("key_id");
        isFromCataguelog = getIntent().getBooleanExtra("key_from", false);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers here and unregisters in onDestroy, so onEventBust receives PaySuccessEvent
        // only between the two calls; the pair must stay balanced.
        register(true);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        register(false);
    }

    /**
     * 注册
     *
     * @param isFlag
     */
    private void register(boolean isFlag) {
        EventBusUtils.register(isFlag, this);
    }


    @Override
    public void initActionBarLayout() {
        super.initActionBarLayout();

        actionBarLayout.getActionbar_back_layout();
        // The right image starts as the share icon; onSuccessXrz swaps it for a dot icon when the
        // column is bought.
        actionBarLayout.getActionbar_title().setTextColor(getResources().getColor(R.color.app_textColor_dark));
        actionBarLayout.iv_back.setImageResource(R.drawable.actionbar_icon_back_grey);
        actionBarLayout.getActionbar_right_img().setImageResource(R.drawable.icon_share_gray);
        // Routed to the same onClick branch as the share button in the header.
        actionBarLayout.getActionbar_right_img().setOnClickListener(this);

    }

    @Override
    public void initView() {
        // Must be set before super.initView so the base class starts no tab fragment;
        // genralFragment would return null at this point anyway, since no response exists yet.
        isStartInitFragment = false;//不启动tab
        super.initView();
        bottomBarHoldView = new ColumnIntroBottomBarHoldView(this);
        bottomBarHoldView.initView(findViewById(R.id.frame_tab), null);
        // Stops the collapse at the action bar's height, which is also the height onOffsetChanged
        // subtracts when it computes the full scroll range.
        collapsingToolbarLayout.setMinimumHeight(actionBarLayout.getActionBarHeight());//设置该actionbar的高度
        // Called before tv_web and the header buttons are looked up; this relies on the enqueued
        // request completing later, after those fields are assigned.
        getData(1);

        tv_web = (HtmlTextView) findViewById(R.id.tv_web);
        iv_column_back = findViewById(R.id.iv_column_back);
        iv_column_back.setOnClickListener(this);
        iv_column_share = findViewById(R.id.iv_column_share);
        iv_column_share.setOnClickListener(this);
    }

    @Override
    public View getCustomViewpPagerHeadView(LayoutInflater inflater) {
        // The header holder is created here and must exist before onSuccessXrz calls initData on
        // it.
        View view = inflater.inflate(R.layout.column_include_intro_head_item, null);
        headHoldView = new ColumnIntroHeadHoldView(this);
        headHoldView.initView(view, null);
        return view;
    }

    @Override
    public View getCustomFixedView(LayoutInflater inflater) {
        return null;
    }

    @Override
    public Fragment genralFragment() {

        // Returns null until a response has loaded; otherwise it wraps the response's image value
        // in a WebViewFragment.
        return response == null ? null : WebViewFragment.newInsatance(response.getImage());
    }

    /**
     * -1 means the range has not been measured yet; it is computed once, the first time a positive
     * value comes out.
     */
    private float appbarLayoutMaxOffsetHeight = -1;


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        super.onOffsetChanged(appBarLayout, verticalOffset);
        if (appbarLayoutMaxOffsetHeight <= 0) {
            // Example: a measured app bar of 600 px and an action bar of 150 px give 450. If the
            // bar measures no taller than the action bar, the result is zero or less and the check
            // above retries on the next offset change.
            appbarLayoutMaxOffsetHeight = appBarLayout.getMeasuredHeight() - actionBarLayout.getActionBarHeight();
        }
        // Example: an offset of -225 against 450 gives 0.5. The header buttons are then scaled
        // horizontally to 0.5 and faded to 0.5, and the action bar is faded to 0.5. An offset of
        // -450 gives 1, which fully hides the buttons and fully shows the bar.
        final float fraction = Math.abs((float) verticalOffset / appbarLayoutMaxOffsetHeight);
        actionBarLayout.getFractionBg(fraction);

        ViewHelper.setScaleX(iv_column_back, 1 - fraction);
        ViewHelper.setAlpha(iv_column_back, 1 - fraction);
        ViewHelper.setScaleX(iv_column_share, 1 - fraction);
        ViewHelper.setAlpha(iv_column_share, 1 - fraction);


        ViewHelper.setAlpha(actionBarLayout, fraction);
        // Exact float equality, so dark status text is turned on only at full collapse, when the
        // offset equals the whole range.
        if(fraction == 1){
            actionBarLayout.setStatusTextDarkMode(true);
        }else{
            actionBarLayout.setStatusTextDarkMode(false);
        }

    }

    @Override
    public void onClick(View view) {
        // Clicks on the share buttons before a response arrives do nothing. For a bought column
        // they open the more dialog, which has its own share entry; otherwise they share directly
        // with the share title.
        if (view == iv_column_back) {
            finish();
        } else if (view == iv_column_share || view == actionBarLayout.getActionbar_right_img()) {
            //分享
            if (response != null) {
                if (response.getIsBuy() == 1) {
                    moreDialog();

                } else {
                    ARouterUtil.startShare(this, response.getShareTitle(), response.getShareContent(), response.getShareUrl());
                }
            }
        }
    }

    @Override
    public void getData(int enumLoadingStyle) {
        // Callers pass 1 for the first load and 2 for reloads after payment or unsubscribing; the
        // style goes to the callback together with the loading layout.
        AppFactory.getRetrofitUtls().create(ColumnApi.class).getColumnIntroduce(columnId).enqueue(new RetrofitLoadingLayoutCallBack<ColumnIntroduceResponse>(this, enumLoadingStyle, getLoadingLayout()) {

            @Override
            public boolean isResponseAutoGoneLoadingAnim() {
                return false;//加载布局由displayCanvas延迟隐藏
            }


            @Override
            public void onSuccessXrz(ColumnIntroduceResponse hData) {
                // Stored first, so that later clicks and the dialog read the newest server state.
                response = hData;
                tv_web.setHtmlText(hData.getIntroduction());
                headHoldView.initData(hData, -1, false);
                bottomBarHoldView.initData(hData, -1, false);
                actionBarLayout.getActionbar_title().setText(hData.getTitle());
                actionBarLayout.getActionbar_right_img().setImageResource(hData.getIsBuy()==1?R.drawable.actionbar_icon_dot_grey:R.drawable.icon_share_gray);
                // When this branch is taken, finish is called immediately and displayCanvas is
                // never posted, so the loading layout stays until the activity closes.
                if (hData.getIsBuy() == 1 && !isFromCataguelog) {//购买过
                    ARouteColumnUtil.startColunmnCatalogue(ColumnIntroActivity.this, hData.getColumnId(), false);
                    ColumnIntroActivity.this.finish();
                } else {
                    handler.postDelayed(displayCanvas,200);

                }
            }
        });
    }

    /**
     * The dialog does not dismiss itself on clicks, so each branch dismisses it explicitly. The
     * reminder switch is the exception: it leaves the dialog open so the toggled image stays
     * visible.
     */
    private void moreDialog() {
        if (response != null) {
            // Example: with isPay 1 the reBuy entry reads "续费" and line_2 is shown; with isPay 0
            // it reads "取消订阅" and line_2 is hidden. The entry itself is visible only when isBuy is
            // 1, which the onClick path guarantees.
            new BuildDialog.BuildDialogParams()
                    .setLayoutId(R.layout.column_dialog_introduce_more_layout)//加载自己布局
                    .setGravity(Gravity.BOTTOM)//对话框从下方显示
                    .setWidth(DisplayUtil.getscreenOrientationWidth(this))//宽度正好全屏
                    .setWindowAnimations(R.style.windowAnimBottom)
                    .setViewIdOnclick(R.id.tv_cancel)//设置id与监听
                    .setViewIdOnclick(R.id.img_switch)
                    .setViewIdOnclick(R.id.tv_share)
                    .setViewIdOnclick(R.id.tv_reBuy)
                    .setClickDismissDialog(false).setViewIdText(R.id.tv_1, "专栏更新提醒")
                    .setViewIdText(R.id.tv_reBuy, response.getIsPay() == 1 ? "续费" : "取消订阅")
                    .setViewIdVisibility(R.id.tv_reBuy, response.getIsBuy() == 1 ? View.VISIBLE : View.GONE)
                    .setViewIdVisibility(R.id.line_2, response.getIsPay() == 1 ? View.VISIBLE : View.GONE)
                    .setViewIdImageSrc(R.id.img_switch, response.getIsRemind() == 1 ? R.drawable.switch_on : R.drawable.switch_off)
                    .setOnClickListener(new BuildDialog.OnClickListener() {
                        @Override
                        public void onClick(Dialog dialog, View view) {
                            int viewId = view.getId();
                            if (viewId == R.id.tv_reBuy) {
                                dialog.dismiss();
                                // The same isPay value that chose the label picks the action:
                                // payment with type 2 and the response's price type, or
                                // unsubscribing.
                                if (response.getIsPay() == 1) {
                                    //续费
                                    ARouterUtil.startPay(ColumnIntroActivity.this, columnId, 2, response.getPriceType());
                                } else {
                                    //取消订阅
                                    unSubscribe();
                                }

                            } else if (viewId == R.id.img_switch) {

                                if (NetworkHttpUtil.isNetworkAvailable(ColumnIntroActivity.this, true)) {
                                    // The old status is captured before the image is flipped and
                                    // the request is sent. Example: a status of 0 shows switch_on,
                                    // sends pushStatus(columnId, 1), and sets isRemind to 1 on
                                    // success.
                                    final int status = response.getIsRemind();
                                    ((ImageView) view).setImageResource(status == 0 ? R.drawable.switch_on : R.drawable.switch_off);
                                    //推送状态0否1是
                                    AppFactory.getRetrofitUtls().create(ColumnApi.class).pushStatus(columnId, status == 0 ? 1 : 0).enqueue(new RetrofitLoadingLayoutCallBack<String>(ColumnIntroActivity.this, 0, getLoadingLayout()) {
                                        @Override
                                        public void onSuccessXrz(String hData) {
                                            response.setIsRemind(status == 0 ? 1 : 0);
                                        }
                                    });
                                }

                            } else if (viewId == R.id.tv_share) {
                                //分享
                                dialog.dismiss();
                                // Shares from inside the dialog using the column title rather than
                                // getShareTitle.
                                ARouterUtil.startShare(ColumnIntroActivity.this, response.getTitle(), response.getShareContent(), response.getShareUrl());
                            } else if (viewId == R.id.tv_cancel) {
                                dialog.dismiss();
                            }
                        }
                    }).show(ColumnIntroActivity.this);
        }
    }

    /**
     * 取消订阅
     */
    private void unSubscribe() {
        // Runs the request only when the network check passes; loading style 2 is used.
        if (NetworkHttpUtil.isNetworkAvailable(this, true)) {
            AppFactory.getRetrofitUtls().create(ColumnApi.class).unSubscribe(columnId).enqueue(new RetrofitLoadingLayoutCallBack<String>(this, 2, getLoadingLayout()) {
                @Override
                public void onSuccessXrz(String hData) {
                    //取消订阅成功
                    response.setIsBuy(0);//更改状态未购买
                    // Marks the column locally as not bought and refreshes the buy button first,
                    // then reloads with style 2 to get the server state.
                    bottomBarHoldView.updateBuyBtn();
                    getData(2);
                }
            });
        }
    }

    /**
     * Delivered on the main thread, so the reload callback can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBust(PaySuccessEvent params) {//支付成功
        getData(2);
    }
}
