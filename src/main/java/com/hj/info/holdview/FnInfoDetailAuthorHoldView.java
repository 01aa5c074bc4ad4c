/*
 * Shows the author row of an info detail item, with name, avatar and time, and opens the author's
 * profile when the name or avatar is tapped. initData stores the bound data in a field that the
 * click handler reads, so taps before the first bind do nothing.
 */
package com.hj.info.holdview;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.hj.AppFactory;
import com.hj.LibApi;
import com.hj.arouter.ARouterFnuserUtil;
import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.eventbus.FnuserFollowEvent;
import com.hj.info.R;
import com.hj.info.model.AdviserModel;
import com.hj.info.responseData.FnInfoDetailResponseData;
import com.hj.lib.http.RetrofitLoadingLayoutCallBack;
import com.hj.utils.DisplayUtil;
import com.hj.utils.EventBusUtils;
import com.hj.utils.StringUtil;
import com.hj.utils.ToastUtil;
import com.hj.widget.circleImage.CircleImageView;
import com.hj.widget.dialog.BuildDialog;

/**
 * 资讯详情作者项 视图持有者
 */

public class FnInfoDetailAuthorHoldView extends BaseHoldView<FnInfoDetailResponseData> implements View.OnClickListener{

    protected FnInfoDetailResponseData data;

    protected TextView tv_name;
    protected TextView tv_time;
    protected CircleImageView iv_photo;

    public View contentView;

    public FnInfoDetailAuthorHoldView(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fninfo_detail_activity_author_item;
    }

    @Override
    public void initView(View contentView,View.OnClickListener itemClickListener) {
        this.contentView = contentView;

        tv_name = (TextView) this.contentView.findViewById(R.id.tv_name);
        // The name and the avatar share this holder's onClick, so either one opens the same
        // profile.
        tv_name.setOnClickListener(this);
        tv_time = (TextView) this.contentView.findViewById(R.id.tv_time);
        iv_photo = (CircleImageView) this.contentView.findViewById(R.id.iv_photo);
        iv_photo.setOnClickListener(this);

    }

    @Override
    public void initData(FnInfoDetailResponseData vo, int position, boolean isTourter) {
        data = vo;

        // A null item leaves every view as it was; a missing adviser skips the name and avatar but
        // still sets the time.
        if(vo!=null){
            if(vo.getAdviser()!=null){
                AdviserModel adviser = vo.getAdviser();
                // Concatenating with an empty string turns the returned value into text for
                // setText.
                tv_name.setText(""+adviser.getAdviserName());
                iv_photo.displayImage(adviser.getAdviserAvatar());
            }

            tv_time.setText(""+vo.getTime());
        }
    }
    private void follow() {
        if(StringUtil.isNullOrEmpty( data.getAdviser().getAdviserId())) return;

        AppFactory.getRetrofitUtls().create(LibApi.class).followFnuser(data.getAdviser().getAdviserId(),1).enqueue(new RetrofitLoadingLayoutCallBack<String>(baseActivity, 0, null){
            @Override
            public void onSuccessXrz(String xrzresponseBean) {
                if(!baseActivity.isFinishing()) {
                    new BuildDialog.BuildDialogParams()
                            .setLayoutId(R.layout.fnuser_detail_dialog_follow)
                            .setViewIdText(R.id.tv_title, baseActivity.getResources().getDrawable(R.drawable.check_icon_circle_red_duigou))
                            .setGravity(Gravity.BOTTOM)
                            .setWidth(DisplayUtil.getscreenOrientationWidth(baseActivity))
                            .setWindowAnimations(R.style.windowAnimBottom)
                            .setViewIdText(R.id.tv_ok, "我知道了")
                            .setViewIdText(R.id.tv_title, "关注成功")
                            .setViewIdText(R.id.tv_content,"您将收到该达人发布新组合，发布新观点时的推送提醒。")
                            .setViewIdVisibility(R.id.tv_cancel, View.GONE)
                            .setViewIdOnclick(R.id.tv_ok)
                            .setOnClickListener(new BuildDialog.OnClickListener() {
                                @Override
                                public void onClick(Dialog dialog, View view) {
                                    ToastUtil.showShortMsg("关注成功");
                                    updateAttentionBtn(true);
                                    EventBusUtils.post(new FnuserFollowEvent(true,data.getAdviser().getAdviserId()));
                                }
                            }).show(baseActivity);
                }
            }
        });
    }

    private void unFollow() {
        if(data==null||data.getAdviser()==null) return;
        if(StringUtil.isNullOrEmpty( data.getAdviser().getAdviserId())) return;

        new BuildDialog.BuildDialogParams()
                .setLayoutId(R.layout.fnuser_detail_dialog_follow)
                .setGravity(Gravity.BOTTOM)
                .setWidth(DisplayUtil.getscreenOrientationWidth(baseActivity))
                .setWindowAnimations(R.style.windowAnimBottom)
                .setViewIdText(R.id.tv_title, baseActivity.getResources().getDrawable(R.drawable.wenhao_icon_circle_red))
                .setViewIdText(R.id.tv_cancel, "取消")
                .setViewIdText(R.id.tv_ok, "确定")
                .setViewIdText(R.id.tv_title,"您确定取消关注“"+ data.getAdviser().getAdviserName() +"”吗？")
                .setViewIdText(R.id.tv_content,"取消后您将无法收到该达人发布新组合、发布新观点时的推送提醒。")
                .setViewIdOnclick(R.id.tv_cancel)
                .setViewIdOnclick(R.id.tv_ok)
                .setOnClickListener(new BuildDialog.OnClickListener() {
                    @Override
                    public void onClick(Dialog dialog, View view) {
                        if (view.getId() == R.id.tv_ok) {
                                AppFactory.getRetrofitUtls().create(LibApi.class).followFnuser(data.getAdviser().getAdviserId(),0).enqueue(new RetrofitLoadingLayoutCallBack<String>(baseActivity, 0, null){
                                    @Override
                                    public void onSuccessXrz(String response) {
                                        EventBusUtils.post(new FnuserFollowEvent(false,data.getAdviser().getAdviserId()));
                                        ToastUtil.showShortMsg("取消关注成功");
                                        updateAttentionBtn(false);
                                    }
                                });
                        }
                    }
                }).show(baseActivity);
    }

    public void updateAttentionBtn(boolean isAttention) {
    }


    @Override
    public void onClick(View v) {
        // Stops taps that come before a bind, or from data without an adviser.
        if(data==null||data.getAdviser()==null) return;
        ARouterFnuserUtil.startFnuserDetail(baseActivity, data.getAdviser().getAdviserId());
    }
}
