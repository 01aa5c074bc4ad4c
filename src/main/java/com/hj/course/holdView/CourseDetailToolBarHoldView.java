/*
 * Drives the bottom bar of a course detail page: praise, share, comment count and comment input.
 * initData stores the response and shows the praise state, praise count and comment count. Any
 * click before a response is bound only shows a toast. Praising needs a logged-in user and an
 * available network, then calls fnInfoPaise on LibApi. On success it posts a ZanEvent, marks the
 * stored response as praised, increments its count and disables the button.
 */
package com.hj.course.holdView;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.hj.AppFactory;
import com.hj.LibApi;
import com.hj.arouter.ARouteLoginUtil;
import com.hj.arouter.ARouterUtil;
import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.course.R;
import com.hj.course.response.CourseDetailResponse;
import com.hj.eventbus.ZanEvent;
import com.hj.lib.http.RetrofitLoadingLayoutCallBack;
import com.hj.utils.EventBusUtils;
import com.hj.utils.NetworkHttpUtil;
import com.hj.utils.ToastUtil;

public class CourseDetailToolBarHoldView extends BaseHoldView<CourseDetailResponse> implements View.OnClickListener {
    private TextView tv_good;
    private TextView tv_share;
    private TextView tv_talk;
    private TextView tv_input;


    private CourseDetailResponse model;

    public CourseDetailToolBarHoldView(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.course_activity_detail_bottom;
    }

    @Override
    public void initView(View view, View.OnClickListener onClickListener) {
        tv_share = view.findViewById(R.id.tv_share);
        tv_share.setOnClickListener(this);
        tv_talk = view.findViewById(R.id.tv_talk);
        tv_talk.setOnClickListener(this);
        tv_good = view.findViewById(R.id.tv_good);
        tv_good.setOnClickListener(this);
        tv_input = view.findViewById(R.id.tv_input);
        tv_input.setOnClickListener(this);
    }

    @Override
    public void initData(CourseDetailResponse model, int position, boolean isSelected) {
        this.model = model;
        if (model != null) {
            // The icon and text colour switch together on isPrise, so a praised item shows the
            // selected icon in colorPrimary.
            Drawable draw = baseActivity.getResources().getDrawable(model.getIsPrise() == 1 ? R.drawable.fninfo_icon_good_sel : R.drawable.fninfo_icon_good_def);
            tv_good.setCompoundDrawablesWithIntrinsicBounds(null, draw, null, null);
            tv_good.setTextColor(baseActivity.getResources().getColor(model.getIsPrise() == 1 ? R.color.colorPrimary : R.color.app_textColor_dark));
            // Once praised, the button is made unclickable, so repeat taps never reach onClick.
            tv_good.setClickable(model.getIsPrise() != 1);
            // Concatenation with "" turns the count into text; passing a bare int to setText would
            // be read as a string resource id.
            tv_good.setText("" + model.getPriseNum());

            tv_talk.setText("" + model.getCommentNum());
        }
    }

    @Override
    public void onClick(final View v) {
        if (model == null) {
            ToastUtil.showShortMsg("内容未完成加载");
        } else {
            int id = v.getId();
            if (id == R.id.tv_good) {
                // A user who is not logged in is sent to login and no praise request is made.
                if (!AppFactory.getAppUser(baseActivity).isLogin()) {
                    ARouteLoginUtil.startLogin(baseActivity);
                } else {
                    getPraise();
                }
            } else if (id == R.id.tv_share) {
                ARouterUtil.startShare(baseActivity, model.getTitle(), model.getShareContent(), model.getShareUrl());
            } else if (id == R.id.tv_input || id == R.id.tv_talk) {
                if (model != null && model.getIsComment() == 1)
                    ARouterUtil.startInputComment(baseActivity, model.getInfoId(),
                            3, "", "", 0);
                else {
                    ToastUtil.showShortMsg("不能评论");
                }
            }

        }
    }


    private void getPraise() {
        // Skips the request when the stored response is already praised or when no network is
        // reported.
        if (model != null && model.getIsPrise() != 1) {
            if (NetworkHttpUtil.isNetworkAvailable(baseActivity, true)) {
                AppFactory.getRetrofitUtls().create(LibApi.class)
                        .fnInfoPaise(model.getInfoId(), 1)
                        .enqueue(new RetrofitLoadingLayoutCallBack<String>(baseActivity,
                                -1, null) {
                            @Override
                            public void onSuccessXrz(String baseResponseData) {
                                // If an earlier success already marked the response as praised,
                                // for example when two requests were sent before either returned,
                                // this one changes nothing.
                                if (model.getIsPrise() == 1) {
                                    return;
                                }
                                // Posts the praise with the item's infoId on the event bus before
                                // updating this bar.
                                EventBusUtils.post(new ZanEvent(1, model.getInfoId()));
                                Drawable draw = baseActivity.getResources().getDrawable(R.drawable.fninfo_icon_good_sel);
                                tv_good.setCompoundDrawablesWithIntrinsicBounds(null, draw, null, null);
                                tv_good.setTextColor(baseActivity.getResources().getColor(R.color.colorPrimary));
                                model.setIsPrise(1);
                                // The new count is derived from the stored model and written back,
                                // e.g. 12 becomes 13, so a later initData with the same object
                                // shows 13 and the praised state.
                                int num = model.getPriseNum() + 1;
                                model.setPriseNum(num);
                                tv_good.setText("" + num);
                                tv_good.setClickable(false);
                            }
                        });
            }
        }
    }
}
