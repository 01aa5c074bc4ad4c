/*
 * Shows a column's catalogue: a collapsing header and a pinned tab bar above a
 * ColumnCatalogueFragment, with the column introduction fetched again on every onResume. The
 * loaded response is stored and drives the header and tab holders, the title, both share/more
 * icons, what the share button does, and the trial-end prompt. Buyers get a bottom sheet with a
 * reminder switch, share, and renew or unsubscribe; others go straight to sharing. Scrolling the
 * app bar fades and shrinks the floating back and share buttons while the action bar fades in.
 */
package com.hj.column.activity;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.hj.AppFactory;
import com.hj.arouter.ARouteColumnUtil;
import com.hj.arouter.ARouterUtil;
import com.hj.base.activity.BaseCoordinatorFragmentActivity;
import com.hj.column.ColumnApi;
import com.hj.column.R;
import com.hj.column.fragment.ColumnCatalogueFragment;
import com.hj.column.holdview.ColumnCatalogHeadHoldView;
import com.hj.column.holdview.ColumnCatalogTabHoldView;
import com.hj.column.responseData.ColumnIntroduceResponse;
import com.hj.lib.http.RetrofitLoadingLayoutCallBack;
import com.hj.utils.DisplayUtil;
import com.hj.utils.NetworkHttpUtil;
import com.hj.widget.dialog.BuildDialog;
import com.hj.widget.dialog.CustomDialog;
import com.nineoldandroids.view.ViewHelper;

/**
 * 专栏目录
 */

@Route(path = "/column/activity/column/catalogue")
public class ColumnCataguelogActivity extends BaseCoordinatorFragmentActivity implements View.OnClickListener {


    private ImageView iv_column_back,iv_column_share;

    private ColumnCatalogueFragment fragment;
    private ColumnCatalogHeadHoldView headHoldView;
    private ColumnCatalogTabHoldView tabHoldView;

    private String columnId;
    private boolean isShowAnim;
    /**
     * Null until the first successful introduction load; onClick, moreDialog and isBuy check for
     * that.
     */
    private ColumnIntroduceResponse response;

    /**
     * Set once the trial-end prompt has been shown, so later reloads on resume don't show it again
     * in this activity instance.
     */
    private boolean isShowDialog;

    @Override
    public void initParams() {
        super.initParams();
        // key_id names the column. key_type defaults to true, and false turns off the start
        // animations.
        columnId=getIntent().getStringExtra("key_id");
        isShowAnim=getIntent().getBooleanExtra("key_type",true);
    }

    @Override
    public int startEnterAnim() {
        // Returns 0 instead of the base animation when key_type was false.
        return isShowAnim?super.startEnterAnim():0;
    }

    @Override
    public int startExitAnim() {
        return isShowAnim?super.startExitAnim():0;
    }

    @Override
    public int backEnterAnim() {
        return R.anim.no_alpha;
    }

    @Override
    public int backExitAnim() {
        return R.anim.window_scale_out_bottom;
    }

    @Override
    public void initActionBarLayout() {
        super.initActionBarLayout();
        actionBarLayout.getActionbar_back_layout();
        actionBarLayout.getActionbar_title().setTextColor(getResources().getColor(R.color.app_textColor_dark));
        actionBarLayout.iv_back.setImageResource(R.drawable.actionbar_icon_back_grey);
        actionBarLayout.getActionbar_right_img().setOnClickListener(this);
        actionBarLayout.getActionbar_right_img().setImageResource(R.drawable.icon_3dot);
    }

    @Override
    public @LayoutRes
    int getContentLayoutRes() {
        return R.layout.column_catalogue_coordinator_fragment_layout;
    }

    @Override
    public void initView() {
        isStartInitFragment=false;
        initFragment();
        // The fragment is fetched before super.initView, so the tab holder created in
        // getCustomFixedView can be given it.
        fragment=(ColumnCatalogueFragment) getmCurrentPrimaryItem();
        super.initView();
        // The collapsed toolbar stays at least as tall as the action bar.
        collapsingToolbarLayout.setMinimumHeight(actionBarLayout.getActionBarHeight());
        iv_column_back= findViewById(R.id.iv_column_back);
        iv_column_back.setOnClickListener(this);

        iv_column_share= findViewById(R.id.iv_column_share);
        iv_column_share.setOnClickListener(this);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the introduction on every resume, for example after returning from payment, so
        // buy and remind state and the trial prompt use fresh server data.
        getData(1);
    }

    @Override
    public View getCustomViewpPagerHeadView(LayoutInflater convertView) {
        View view=convertView.inflate(R.layout.column_include_catalogue_head_item,null);
        // Created with its views bound now; getData gives it data once the introduction loads.
        headHoldView = new ColumnCatalogHeadHoldView(this);
        headHoldView.initView(view,null);
        return view;
    }

    @Override
    public View getCustomFixedView(LayoutInflater convertView) {
        View view=convertView.inflate(R.layout.column_include_catalogue_tab_item,null);
        // The tab holder gets the catalogue fragment it works with.
        tabHoldView = new ColumnCatalogTabHoldView(this,fragment);
        tabHoldView.initView(view,null);
        return view;
    }


    @Override
    public Fragment genralFragment() {
        fragment= ColumnCatalogueFragment.newInstance(columnId);
        return fragment;
    }

    /**
     * Measured on the first offset change as the app bar height minus the action bar height, which
     * is the distance the bar can collapse. -1 marks it as not yet measured.
     */
    private float appbarLayoutMaxOffsetHeight=-1;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        super.onOffsetChanged(appBarLayout, verticalOffset);

        if(appbarLayoutMaxOffsetHeight<=0){
            appbarLayoutMaxOffsetHeight =appBarLayout.getMeasuredHeight()-actionBarLayout.getActionBarHeight();
        }
        // Doubling makes the fade finish at half the collapse distance. With a maximum of 400px,
        // an offset of -100 gives 0.5, and -200 or beyond is capped at 1.
        float fraction = Math.min(1f, Math.abs(verticalOffset / appbarLayoutMaxOffsetHeight)*2);
        actionBarLayout.getFractionBg(fraction);
        ViewHelper.setScaleX(iv_column_back,1-fraction);
        ViewHelper.setAlpha(iv_column_back,1-fraction);
        ViewHelper.setScaleX(iv_column_share,1-fraction);
        ViewHelper.setAlpha(iv_column_share,1-fraction);

        ViewHelper.setAlpha(actionBarLayout,fraction);

        // Dark status-bar text only when the bar is fully faded in (fraction exactly 1); light
        // text otherwise.
        if(fraction==1){
            actionBarLayout.setStatusTextDarkMode(true);
        }else{
            actionBarLayout.setStatusTextDarkMode(false);
        }
    }



    @Override
    public void onClick(View v) {
        if(v==iv_column_back){
            this.finish();
        }else if(v==iv_column_share||v==actionBarLayout.getActionbar_right_img()){
            if(response!=null){
                if(response.getIsBuy()==1){
                    moreDialog();
                }else{
                    ARouterUtil.startShare(this,response.getTitle(),response.getShareContent(),response.getShareUrl());
                }
            }
        }

    }

    @Override
    public void getData(int enumLoadingStyle) {
            AppFactory.getRetrofitUtls().create(ColumnApi.class).getColumnIntroduce(columnId).enqueue(new RetrofitLoadingLayoutCallBack<ColumnIntroduceResponse>(this,enumLoadingStyle,getLoadingLayout()) {
                @Override
                public void onSuccessXrz(ColumnIntroduceResponse data) {
                    response=data;
                    // Position -1 and isLast false, because these holders are not list items.
                    headHoldView.initData(data,-1,false);
                    tabHoldView.initData(data,-1,false);
                    actionBarLayout.getActionbar_title().setText(data.getTitle());
                    // Buyers see a "more" icon and non-buyers a share icon, matching what onClick
                    // does for each.
                    actionBarLayout.getActionbar_right_img().setImageResource(data.getIsBuy()==1?R.drawable.actionbar_icon_dot_grey:R.drawable.icon_share_gray);


                    iv_column_share.setImageResource(data.getIsBuy()==1?R.drawable.column_icon_intro_more:R.drawable.column_icon_intro_share);
                    // Runs only after response has been assigned, because showDialog reads its
                    // counts.
                    showDialog();
                }
            });
    }
    private void moreDialog() {
        if(response==null){
            return;
        }
        BuildDialog.BuildDialogParams buildDialogParams=new BuildDialog.BuildDialogParams();
        // The tv_reBuy row is shown only to buyers. It reads 续费 (renew) when isPay is 1 and 取消订阅
        // (unsubscribe) otherwise, and the line_2 divider shows only when isPay is 1. Automatic
        // dismiss on click is off, so each branch below dismisses itself, and the reminder switch
        // leaves the sheet open.
        buildDialogParams.setLayoutId(R.layout.column_dialog_introduce_more_layout)
                .setGravity(Gravity.BOTTOM)
                .setWidth(DisplayUtil.getscreenOrientationWidth(this))
                .setWindowAnimations(R.style.windowAnimBottom)
                .setViewIdOnclick(R.id.tv_cancel)
                .setViewIdOnclick(R.id.img_switch)
                .setViewIdOnclick(R.id.tv_share)
                .setViewIdOnclick(R.id.tv_reBuy)
                .setClickDismissDialog(false)
                .setViewIdText(R.id.tv_1,"专栏更新提醒")
                .setViewIdText(R.id.tv_reBuy,response.getIsPay()==1?"续费":"取消订阅")
                .setViewIdVisibility(R.id.tv_reBuy,response.getIsBuy()==1?View.VISIBLE:View.GONE)
                .setViewIdVisibility(R.id.line_2,response.getIsPay()==1?View.VISIBLE:View.GONE)
                .setViewIdImageSrc(R.id.img_switch, response.getIsRemind() ==1?R.drawable.switch_on:R.drawable.switch_off)
                .setOnClickListener(new BuildDialog.OnClickListener() {
                    @Override
                    public void onClick(Dialog dialog, View view) {
                        int viewId = view.getId();
                        if(viewId == R.id.tv_reBuy){
                            dialog.dismiss();
                            if (response.getIsPay() == 1) {
                                ARouterUtil.startPay(ColumnCataguelogActivity.this, columnId, 2, response.getPriceType());
                            } else {
                                unSubscribe();
                            }
                        }else if(viewId == R.id.img_switch){
                           if(NetworkHttpUtil.isNetworkAvailable(ColumnCataguelogActivity.this, true)){
                               // Saves the current reminder state and sends its opposite: 0
                               // becomes 1 and any nonzero value becomes 0. Only on success are
                               // response and the switch icon updated; for example, a remind value
                               // of 1 sends 0 and then shows switch_off.
                               final int status = response.getIsRemind();
                               final ImageView switchView = (ImageView) view;
                               AppFactory.getRetrofitUtls().create(ColumnApi.class).pushStatus(columnId,status!=0?0:1).enqueue(new RetrofitLoadingLayoutCallBack<String>(ColumnCataguelogActivity.this,0,getLoadingLayout()) {
                                   @Override
                                   public void onSuccessXrz(String data) {
                                       response.setIsRemind(status==0?1:0);
                                       switchView.setImageResource(status==0?R.drawable.switch_on:R.drawable.switch_off);
                                   }
                               });
                           }
                        }else if(viewId == R.id.tv_share){
                            dialog.dismiss();
                            ARouterUtil.startShare(ColumnCataguelogActivity.this, response.getTitle(),response.getShareContent(),response.getShareUrl());
                        }else if(viewId == R.id.tv_cancel){
                            dialog.dismiss();
                        }
                    }
                })
                .show(this);

    }
    /**
     * Runs only when the network check passes. On success it marks the column as not bought,
     * closes this screen and opens the column introduction screen instead.
     */
    private void unSubscribe() {
        if(NetworkHttpUtil.isNetworkAvailable(this, true)){
            AppFactory.getRetrofitUtls().create(ColumnApi.class).unSubscribe(columnId).enqueue(new RetrofitLoadingLayoutCallBack<String>(this,2,getLoadingLayout()) {
                @Override
                public void onSuccessXrz(String data) {
                    response.setIsBuy(0);
                    finish();
                    ARouteColumnUtil.startColunmnIntro(ColumnCataguelogActivity.this, columnId);
                }
            });
        }
    }
    public int isBuy(){
        // Returns 0 before the introduction loads, so callers treat an unloaded column as not
        // bought.
        return response==null?0:response.getIsBuy();
    }

    /**
     * Shows the prompt at most once per activity instance, when the user hasn't bought the column
     * and userReadCount equals readCount, which the prompt text calls the end of the free trial.
     * Confirm opens payment; cancel just closes the dialog.
     */
    private void showDialog() {
        if(isShowDialog){
            return;
        }
        if(isBuy()!=1&&response.getUserReadCount()==response.getReadCount()){
            isShowDialog=true;
            CustomDialog.showSelectDialog(this, "试读已结束", "订阅本专栏可以查看更多精彩内容", "去订阅", "取消", new CustomDialog.DialogClickListener() {
                @Override
                public void confirm() {
                    ARouterUtil.startPay(ColumnCataguelogActivity.this,columnId,2, response.getPriceType());
                }

                @Override
                public void cancel() {

                }
            });
        }

    }

}
