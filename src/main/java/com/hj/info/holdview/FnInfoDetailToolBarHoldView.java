/*
 * Runs the bottom toolbar of an article detail screen: comment entry, share, comment count and a
 * like button. initData stores the response and styles the like button from its isPrise flag,
 * making it unclickable once liked. Clicks are routed by view id to login, share, comments or the
 * like request in getPraise. The like request's success handler updates both the stored model and
 * the button, so the screen shows the new like without reloading.
 */
package com.hj.info.holdview;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.hj.AppFactory;
import com.hj.LibApi;
import com.hj.arouter.ARouteLoginUtil;
import com.hj.arouter.ARouterUtil;
import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.eventbus.ZanEvent;
import com.hj.info.R;
import com.hj.info.responseData.FnInfoDetailResponseData;
import com.hj.lib.http.RetrofitLoadingLayoutCallBack;
import com.hj.utils.EventBusUtils;
import com.hj.utils.NetworkHttpUtil;
import com.hj.utils.ToastUtil;

public class FnInfoDetailToolBarHoldView extends BaseHoldView<FnInfoDetailResponseData> implements View.OnClickListener {
    private TextView tv_input;
    private TextView tv_share;
    private TextView tv_comment;
    private TextView tv_zan;

    /**
     * Null until initData runs; onClick checks it first and shows a toast instead of acting.
     */
    private FnInfoDetailResponseData model;

    public FnInfoDetailToolBarHoldView(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fninfo_detail_activity_toolbar_item;
    }

    @Override
    public void initView(View view, View.OnClickListener onDelayClickListener) {
        tv_input = (TextView) view.findViewById(R.id.tv_input);
        tv_input.setOnClickListener(this);

        tv_share = (TextView) view.findViewById(R.id.tv_share);
        tv_share.setOnClickListener(this);

        tv_comment = (TextView) view.findViewById(R.id.tv_comment);
        tv_comment.setOnClickListener(this);

        tv_zan = (TextView) view.findViewById(R.id.tv_zan);
        tv_zan.setOnClickListener(this);
    }

    @Override
    public void initData(FnInfoDetailResponseData responseData, int i, boolean b) {
        model = responseData;

        // An isPrise of 1 means already liked and gives the selected icon, red text and no clicks;
        // any other value gives the default icon and dark text.
        Drawable topDrawable = baseActivity.getResources().getDrawable(responseData.getIsPrise() == 1 ? R.drawable.fninfo_icon_good_sel : R.drawable.fninfo_icon_good_def);
        tv_zan.setCompoundDrawablesWithIntrinsicBounds(null, topDrawable, null, null);
        tv_zan.setTextColor(baseActivity.getResources()
                .getColor(responseData.getIsPrise() == 1 ? R.color.app_textColor_red : R.color.app_textColor_dark));

        tv_zan.setClickable(responseData.getIsPrise() == 1 ? false : true);
        tv_zan.setText("" + responseData.getPriseNum());

        tv_comment.setText("" + model.getCommentNum());
    }

    @Override
    public void onClick(View v) {
        if(model == null){
            ToastUtil.showShortMsg("内容未完成加载");
        }else{
            int id = v.getId();
            if(id == R.id.tv_zan){
                // Liking needs a signed-in user; otherwise the login screen opens and no request
                // is sent.
                if(!AppFactory.getAppUser(baseActivity).isLogin()){
                    ARouteLoginUtil.startLogin(baseActivity);
                }else{
                    getPraise();
                }
            }else if(id == R.id.tv_share){
                ARouterUtil.startShare(baseActivity, model.getTitle(), model.getShareContent(), model.getShareUrl());
            }else if(id == R.id.tv_input || id == R.id.tv_comment){
                // The input field and the comment count both open comments, but only when
                // isComment equals 1.
                if(model == null || model.getIsComment() != 1){
                    ToastUtil.showShortMsg("不能评论");
                }else{
                    ARouterUtil.startComment(baseActivity, model.getInfoId(), 1);
                }
            }
        }
    }

    private void getPraise() {
        // Skips the request when the model already records a like.
        if(model != null && model.getIsPrise() != 1){
            if(NetworkHttpUtil.isNetworkAvailable(baseActivity, true)){
                AppFactory.getRetrofitUtls()
                        .create(LibApi.class)
                        .fnInfoPaise(model.getInfoId(), 1)
                        .enqueue(new RetrofitLoadingLayoutCallBack<String>(baseActivity, -1, null) {
                            @Override
                            public void onSuccessXrz(String dataStr) {
                                // Checked again on success because the model may have been marked
                                // liked after this request was sent.
                                if(model.getIsPrise() == 1){
                                    return;
                                }
                                // Posts a ZanEvent carrying 1 and the info id on the event bus
                                // before the local update.
                                EventBusUtils.post(new ZanEvent(1, model.getInfoId()));

                                Drawable topDrawable = baseActivity.getResources().getDrawable(R.drawable.fninfo_icon_good_sel);
                                tv_zan.setCompoundDrawablesWithIntrinsicBounds(null, topDrawable, null, null);
                                tv_zan.setTextColor(baseActivity.getResources().getColor(R.color.app_textColor_red));

                                model.setIsPrise(1);
                                // The count is incremented locally rather than reloaded: 5 likes
                                // become 6 in the model and on the button.
                                int praiseTotal = model.getPriseNum()+1;
                                model.setPriseNum(praiseTotal);
                                tv_zan.setText("" + praiseTotal);

                                // Disabling clicks stops repeat likes, matching what initData sets
                                // for an article that is already liked.
                                tv_zan.setClickable(false);
                            }
                        });
            }
        }
    }
}
