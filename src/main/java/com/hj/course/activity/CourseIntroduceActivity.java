/*
 * Shows a course's introduction screen: a collapsing header with cover, title and stats, a two-tab
 * pager, and a bottom buy bar. onCreate requests the course through getData, and every success
 * stores the response, builds the pager once (or pushes new data into the existing intro
 * fragment), fills the header, and sets tab, icons and bar visibility from the isBuy, isRead and
 * isCoupon flags. Clicks lead to share, coupon, pay, login, subscribe or unsubscribe; subscribe,
 * unsubscribe, pay-success and login events all end by calling getData(2) again. EventBus
 * registration made in onCreate is undone in onDestroy.
 */
package com.hj.course.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.hj.AppFactory;
import com.hj.arouter.ARouteLoginUtil;
import com.hj.arouter.ARouterCouponUtil;
import com.hj.arouter.ARouterUtil;
import com.hj.base.activity.BaseCoordinatorViewPagerActivity;
import com.hj.base.fragment.BaseFragment;
import com.hj.course.CourseApi;
import com.hj.course.R;
import com.hj.course.fragment.CourseCatalogFragment;
import com.hj.course.fragment.CourseIntroduceFragment;
import com.hj.course.response.CourseIntroduceResponse;
import com.hj.eventbus.LoginEvent;
import com.hj.eventbus.PaySuccessEvent;
import com.hj.lib.http.RetrofitLoadingLayoutCallBack;
import com.hj.lib.img.ImageLoaderUtils;
import com.hj.protocol.IActivityResponseListener;
import com.hj.utils.DisplayUtil;
import com.hj.utils.EventBusUtils;
import com.hj.utils.JsonUtil;
import com.hj.utils.LogUtil;
import com.hj.utils.NetworkHttpUtil;
import com.hj.widget.dialog.BuildDialog;
import com.hj.widget.viewpager.PagerSlidingTabStrip;
import com.nineoldandroids.view.ViewHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/course/activity/course/introduce")
public class CourseIntroduceActivity extends BaseCoordinatorViewPagerActivity implements View.OnClickListener, IActivityResponseListener<CourseIntroduceResponse> {
    /**
     * Tab labels by pager position: index 0 pairs with CourseIntroduceFragment and index 1 with
     * CourseCatalogFragment in getFragmentItem, and the array length is the page count.
     */
    private static String[] titles = new String[]{"课程介绍", "课程目录"};
    /**
     * Course id read from the "key_id" extra; used for every request and handed to the catalog
     * fragment, pay and coupon screens.
     */
    private String columnId;
    /**
     * Latest server response, null until the first getData success; click handlers check it before
     * use.
     */
    private CourseIntroduceResponse response;
    private PagerSlidingTabStrip tabPageIndicator;

    @Override
    public int getContentLayoutRes() {
        return R.layout.course_activity_introduce;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style value is only handed to the loading-layout callback; the first load passes 1,
        // and every later reload passes 2.
        getData(1);
        register(true);
    }

    private void register(boolean isRegister) {
        EventBusUtils.register(isRegister, this);
    }

    @Override
    public void initParams() {
        super.initParams();
        columnId = getIntent().getStringExtra("key_id");
    }


    @Override
    public void initActionBarLayout() {
        super.initActionBarLayout();
        actionBarLayout.getFractionBg(0);
        actionBarLayout.getActionbar_back_layout();
        actionBarLayout.getActionbar_title().setTextColor(getResources().getColor(R.color.app_textColor_dark));
        actionBarLayout.getActionbar_right_img().setImageResource(R.drawable.icon_share_gray);
        actionBarLayout.getActionbar_right_img().setOnClickListener(this);
        actionBarLayout.setStatusTextDarkMode(true);
        actionBarLayout.getIv_back().setImageResource(R.drawable.actionbar_icon_back_grey);
    }


    @Override
    public void initView() {
        inflater = LayoutInflater.from(this);
        appBarLayout = (AppBarLayout) findViewById(com.hj.common.R.id.appBarLayout);
        appBarLayout.addOnOffsetChangedListener(this);
        collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(com.hj.common.R.id.collapsingToolbarLayout);
        viewpager = (ViewPager) findViewById(com.hj.common.R.id.viewpager);
        include_1 = findViewById(R.id.include_1);
        coupon_layout = findViewById(R.id.coupon_layout);
        coupon_layout.setOnClickListener(this);
        read_layout = findViewById(R.id.read_layout);
        read_layout.setOnClickListener(this);
        tv_buy = (TextView) findViewById(R.id.tv_buy);
        tv_buy.setOnClickListener(this);
        View headView = getCustomViewpPagerHeadView(inflater);
        if (headView != null) {
            collapsingToolbarLayout.addView(headView, 0);
        }
        View tabView = getCustomViewpPagerTabView(inflater);
        if (tabView != null) {
            appBarLayout.addView(tabView);
        }
        getSystemBarTintManager().setStatusBarTintResource(R.color.transparent);
        appBarLayout.setBackgroundResource(R.color.transparent);
        // Keeps the collapsed toolbar at least as tall as the action bar, so the pinned area never
        // shrinks below it.
        collapsingToolbarLayout.setMinimumHeight(actionBarLayout.getActionBarHeight());

    }

    @Override
    public void getData(int style) {
        LogUtil.i("CourseIntroduceActivity getData");
        // The callback only runs onSuccessXrz on success; failure handling is left to
        // RetrofitLoadingLayoutCallBack.
        AppFactory.getRetrofitUtls().create(CourseApi.class).getCourseIntroduce(columnId).enqueue(new RetrofitLoadingLayoutCallBack<CourseIntroduceResponse>(this, style, getLoadingLayout()) {
            @Override
            public void onSuccessXrz(CourseIntroduceResponse response) {
                CourseIntroduceActivity.this.response = response;
                // The adapter is created only after response is stored, because getFragmentItem
                // serializes response into the first fragment; later loads reuse the adapter and
                // update the existing fragment, if it is attached.
                if (adapter == null) {
                    adapter = new MyPagerAdapter(getSupportFragmentManager());
                    viewpager.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    tabPageIndicator.setViewPager(viewpager);
                    tabPageIndicator.notifyDataSetChanged();
                } else {
                    if (courseIntroduceFragment != null && courseIntroduceFragment.isAdded()) {
                        courseIntroduceFragment.updateDate(response);
                    }
                }
                initHeadData(response);
                // A bought course (isBuy == 1) opens on the second tab, swaps the share icon for
                // the more-dots icon that moreDialog uses, and hides the include_1 bar.
                viewpager.setCurrentItem(response.getIsBuy() == 1 ? 1 : 0);
                actionBarLayout.getActionbar_right_img().setImageResource(response.getIsBuy() == 1 ? R.drawable.actionbar_icon_dot_grey : R.drawable.icon_share_gray);
                tv_buy.setText(response.getPrice());
                include_1.setVisibility(response.getIsBuy() == 1 ? View.GONE : View.VISIBLE);
                read_layout.setVisibility(response.getIsRead() == 1 ? View.VISIBLE : View.GONE);
                coupon_layout.setVisibility(response.getIsCoupon() == 1 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Scroll range the header can collapse over; -1 means not measured yet.
     */
    private float appbarLayoutMaxOffsetHeight = -1f;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        super.onOffsetChanged(appBarLayout, offset);
        // Computed lazily because the heights are only known after layout; if any is still 0, the
        // result stays <= 0 and is recomputed on the next call.
        if (appbarLayoutMaxOffsetHeight <= 0) {
            appbarLayoutMaxOffsetHeight = appBarLayout.getMeasuredHeight() - tabPageIndicator.getMeasuredHeight() - actionBarLayout.getActionBarHeight();
        }
        // Offset is negative while collapsing; the int/float division gives a float, for example
        // offset -300 over a range of 600 gives 0.5, so the bar background and title are half
        // shown.
        float fraction = Math.abs(offset / appbarLayoutMaxOffsetHeight);
        actionBarLayout.getFractionBg(fraction);
        ViewHelper.setAlpha(actionBarLayout.getActionbar_title(), fraction);
    }


    @Override
    public int getPagerCount() {
        return titles.length;
    }

    @Override
    public CharSequence getItemPageTitle(int position) {
        return titles[position];
    }

    /**
     * Kept so a reload in getData can push new data into the already created first page.
     */
    CourseIntroduceFragment courseIntroduceFragment;

    @Override
    public Fragment getFragmentItem(int position) {
        // Position 0 gets a JSON snapshot of the current response; any other position gets the
        // catalog, which only needs the course id.
        if (position == 0) {
            courseIntroduceFragment = CourseIntroduceFragment.newInstance(JsonUtil.toJson(response));
            return courseIntroduceFragment;
        } else {
            return CourseCatalogFragment.newInstance(columnId);
        }
    }

    private View layout_1;
    private ImageView head_img;
    private TextView head_tv_title, head_tv_time, head_tv_update, head_tv_number;

    /**
     * Called from initView, so the header fields below are set before initHeadData can use them.
     */
    @Override
    public View getCustomViewpPagerHeadView(LayoutInflater inflater) {
        View headView = inflater.inflate(R.layout.course_activity_introduce_head, null);
        layout_1 = headView.findViewById(R.id.layout_1);
        head_img = (ImageView) headView.findViewById(R.id.img);
        head_tv_title = (TextView) headView.findViewById(R.id.tv_title);
        head_tv_time = (TextView) headView.findViewById(R.id.tv_time);
        head_tv_update = (TextView) headView.findViewById(R.id.tv_update);
        head_tv_number = (TextView) headView.findViewById(R.id.tv_number);
        return headView;
    }

    /**
     * Null responses are ignored; the same title goes into both the action bar and the header.
     */
    private void initHeadData(CourseIntroduceResponse response) {
        if (response != null) {
            AppFactory.getImageLoaderUtils().with(this).url(response.getImage()).into(head_img);
            actionBarLayout.getActionbar_title().setText(response.getTitle());
            head_tv_title.setText(response.getTitle());
            head_tv_time.setText("预计" + response.getTotalDuration() + "分钟");
            head_tv_update.setText("已更新" + response.getPeriodsNum() + "讲/共" + response.getPeriods() + "讲");
            head_tv_number.setText(response.getBuyNum() + "人已加入学习");
            // The cover is downloaded a second time as a Bitmap and passed with layout_1 and 0.1f
            // to BoxBlurFilterThread, started on its own thread; a failed download leaves layout_1
            // unchanged.
            AppFactory.getImageLoaderUtils().downImageAsync(this, response.getImage(), new ImageLoaderUtils.ImageDownloadDelegate() {
                @Override
                public void downloadSuccess(final Bitmap bmp) {
                    new ImageLoaderUtils.BoxBlurFilterThread(0.1f, bmp, layout_1).start();
                }

                @Override
                public void downloadFailed() {
                }
            });
        }
    }


    private View include_1, coupon_layout, read_layout;
    private TextView tv_buy;

    /**
     * Called from initView, so tabPageIndicator is set there; onOffsetChanged and getData both use
     * it without a null check.
     */
    @Override
    public View getCustomViewpPagerTabView(LayoutInflater inflater) {
        View tabView = inflater.inflate(R.layout.course_activity_introduce_tab, null);
        tabPageIndicator = (PagerSlidingTabStrip) tabView.findViewById(R.id.tabPageIndicator);
        return tabView;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The right icon does two jobs: bought courses open the more dialog, and all others go
        // straight to sharing.
        if (id == R.id.actionbar_right_img) {
            if (response != null) {
                if (response.getIsBuy() == 1) {
                    moreDialog();
                } else {
                    ARouterUtil.startShare(this, response.getTitle(), response.getShareContent(), response.getShareUrl());
                }
            }
        } else if (id == R.id.read_layout) {
            // Jumps to the second tab only when the pager has at least two child views, an adapter
            // exists and it is not already showing.
            if (viewpager.getChildCount() >= 2 && viewpager.getAdapter() != null && viewpager.getCurrentItem() != 1) {
                viewpager.setCurrentItem(1, true);
            }
        } else if (id == R.id.coupon_layout) {
            ARouterCouponUtil.startCouponsReceviced(CourseIntroduceActivity.this, columnId, 3);
        } else if (id == R.id.tv_buy) {
            // isPay == 1 means the buy button always opens payment; otherwise the user must be
            // logged in, and the button toggles the subscription by isBuy.
            if (response != null) {
                if (response.getIsPay() == 1) {
                    ARouterUtil.startPay(CourseIntroduceActivity.this, columnId, 3, response.getPriceType());
                } else {
                    if (!AppFactory.getAppUser(this).isLogin()) {
                        ARouteLoginUtil.startLogin(CourseIntroduceActivity.this);
                    } else {
                        if(response.getIsBuy() == 1){
                            unSubscribe();
                        }else{
                            subscribe();
                        }
                    }
                }
            }
        }
    }


    /**
     * Each handled click except the remind switch dismisses the dialog itself, as
     * setClickDismissDialog(false) stops auto-dismiss; the switch leaves it open so the new state
     * shows.
     */
    private void moreDialog() {
        if (response != null) {
            new BuildDialog.BuildDialogParams().setLayoutId(R.layout.course_dialog_introduce_more_layout)
                    .setGravity(Gravity.BOTTOM)
                    .setClickDismissDialog(false).setWidth(DisplayUtil.getscreenOrientationWidth(this))
                    .setWindowAnimations(R.style.windowAnimBottom)
                    .setViewIdOnclick(R.id.tv_cancel).setViewIdOnclick(R.id.img_switch).setViewIdOnclick(R.id.tv_share).setViewIdOnclick(R.id.tv_reBuy)
                    .setViewIdText(R.id.tv_1, "课程更新提醒")
                    .setViewIdText(R.id.tv_reBuy, response.getIsPay() == 1 ? "续费" : "取消订阅")
                    .setViewIdVisibility(R.id.tv_reBuy, response.getIsBuy() == 1 ? View.VISIBLE : View.GONE)
                    .setViewIdVisibility(R.id.line_2, response.getIsPay() == 1 ? View.VISIBLE : View.GONE)
                    .setViewIdImageSrc(R.id.img_switch, response.getIsRemind() == 1 ? R.drawable.switch_on : R.drawable.switch_off)
                    .setOnClickListener(new BuildDialog.OnClickListener() {
                        @Override
                        public void onClick(final Dialog dialog, View view) {
                            int viewId = view.getId();
                            if (viewId == R.id.tv_reBuy) {
                                dialog.dismiss();
                                if (response.getIsPay() == 1) {
                                    ARouterUtil.startPay(CourseIntroduceActivity.this, columnId, 3, response.getPriceType());
                                } else {
                                    unSubscribe();
                                }
                            } else if (viewId == R.id.img_switch) {
                                if (NetworkHttpUtil.isNetworkAvailable(CourseIntroduceActivity.this, true)) {
                                    // The icon flips before the request, and response is updated
                                    // only on success: with status 0 the switch shows on,
                                    // pushStatus sends 1, and isRemind becomes 1 when the call
                                    // succeeds.
                                    final int status = response.getIsRemind();
                                    ((ImageView) view).setImageResource(status == 0 ? R.drawable.switch_on : R.drawable.switch_off);
                                    AppFactory.getRetrofitUtls().create(CourseApi.class).pushStatus(columnId, status == 0 ? 1 : 0).enqueue(new RetrofitLoadingLayoutCallBack<String>(CourseIntroduceActivity.this, 2, getLoadingLayout()) {
                                        @Override
                                        public void onSuccessXrz(String s) {
                                            response.setIsRemind(status == 0 ? 1 : 0);
                                        }

                                    });
                                }
                            } else if (viewId == R.id.tv_share) {
                                dialog.dismiss();
                                ARouterUtil.startShare(CourseIntroduceActivity.this, response.getTitle(), response.getShareContent(), response.getShareUrl());
                            } else if (viewId == R.id.tv_cancel) {
                                dialog.dismiss();
                            }
                        }
                    }).show(this);
        }
    }


    /**
     * Does nothing if NetworkHttpUtil reports no network; on success it reloads everything with
     * getData(2) so header, tabs and bar reflect the new state.
     */
    private void subscribe() {
        if (NetworkHttpUtil.isNetworkAvailable(this, true)) {
            AppFactory.getRetrofitUtls().create(CourseApi.class).subscribe(columnId).enqueue(new RetrofitLoadingLayoutCallBack<String>(CourseIntroduceActivity.this, 2, getLoadingLayout()) {
                @Override
                public void onSuccessXrz(String s) {
                    getData(2);
                }
            });
        }
    }

    private void unSubscribe() {
        if (NetworkHttpUtil.isNetworkAvailable(this, true)) {
            AppFactory.getRetrofitUtls().create(CourseApi.class).unSubscribe(columnId).enqueue(new RetrofitLoadingLayoutCallBack<String>(CourseIntroduceActivity.this, 2, getLoadingLayout()) {
                @Override
                public void onSuccessXrz(String s) {
                    // isBuy is cleared before the reload so response already reads as not bought
                    // before getData(2) returns.
                    response.setIsBuy(0);
                    getData(2);
                }

            });
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with register(true) in onCreate, so events stop reaching a destroyed activity.
        register(false);
    }

    /**
     * A finished payment changes buy state, so the whole page is reloaded on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBust(PaySuccessEvent event) {
        getData(2);
    }

    /**
     * Reload after login, since the server's per-user flags may now differ.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBust(LoginEvent event) {
        if (event != null) {
            getData(2);
        }
    }

    /**
     * Gives the last loaded response, null before the first success, to callers using this
     * activity as an IActivityResponseListener.
     */
    @Override
    public CourseIntroduceResponse getActivityResponse() {
        return response;
    }
}
