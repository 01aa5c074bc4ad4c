/*
 * Builds the account tab: it inflates the avatar, name, coupon, order, agreement and help entries
 * and routes their taps through one onClick that opens the matching screen. onCreateAppView only
 * finds views and wires listeners; onResume fills the avatar and name from the current user each
 * time the tab resumes. Taps on the avatar, the name or the order entry check login first and open
 * the login screen for signed-out users. Coupons, help and the agreement open without that check.
 * The action bar's right text becomes a settings button whose clicks also reach onClick.
 */
package com.hj.fragment;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hj.AppFactory;
import com.hj.AppUser;
import com.hj.R;
import com.hj.arouter.ARouteLoginUtil;
import com.hj.arouter.ARouteMineUtil;
import com.hj.arouter.ARouterCouponUtil;
import com.hj.arouter.ARouterUtil;
import com.hj.utils.spannable.SpannableUtil;
import com.hj.widget.circleImage.CircleImageView;
import com.hj.widget.view.ActionBarLayout;

/**
 * 我的Root
 */
public class MainTab5Fragment extends MainTabBaseFragment {

    private View tv_mine_coupon;
    private View tv_mine_oder;
    private TextView tv_ys;
    private TextView tv_name;
    private TextView tv_help;
    private CircleImageView circleImageView;

    /**
     * Uses the frame root layout in place of the base class's non-refreshing linear one.
     */
    @Override
    public int getAppRootLayoutRes() {
        return R.layout.base_rootview_actionbar_frame;
    }

    @Override
    public View onCreateAppView(LayoutInflater inflater, ViewGroup rootView) {

        View view = inflater.inflate(R.layout.main_fragment_tab5_layout, null);

        tv_mine_coupon = (View) view.findViewById(R.id.tv_mine_coupon);
        tv_mine_coupon.setOnClickListener(this);

        tv_mine_oder = (View) view.findViewById(R.id.tv_mine_oder);
        tv_mine_oder.setOnClickListener(this);

        tv_ys = (TextView) view.findViewById(R.id.tv_ys);
        tv_ys.setOnClickListener(this);

        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_help = (TextView) view.findViewById(R.id.tv_help);
        // The help text is built from the full sentence, a phrase inside it and the link colour; a
        // tap anywhere on the view opens the feedback page in onClick.
        tv_help.setText(SpannableUtil.toSpannableSpecialString("如需帮助，请点此「联系客服」","「联系客服」",
                getResources().getColor(R.color.app_textColor_blue_link)));
        tv_help.setOnClickListener(this);

        circleImageView = (CircleImageView) view.findViewById(R.id.circleImageView);
        circleImageView.setOnClickListener(this);

        view.findViewById(R.id.tv_name).setOnClickListener(this);
        view.findViewById(R.id.tv_help).setOnClickListener(this);
        return view;
    }

    @Override
    public void initParams() {

    }

    @Override
    public void onResume() {
        super.onResume();
        if(AppUser.getInstance(getActivity()).isLogin) {
            tv_name.setText(AppUser.getInstance(getActivity()).nickName);
            Drawable drawable = getActivity().getResources().getDrawable(R.drawable.main_icon_mine_edit);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to the
            // intrinsic size first; without them the edit icon would not show.
            drawable.setBounds(0,0,drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tv_name.setCompoundDrawables(drawable,null,null,null);
            circleImageView.displayImage(AppFactory.getAppUser(getBaseActivity()).userAvatar);


        }else {
            // Signed out: the default avatar, the login prompt and no edit icon replace whatever a
            // previous session left in the header.
            circleImageView.setImageResource(R.drawable.default_pic_xrz);
            tv_name.setText("点击头像登录");
            tv_name.setCompoundDrawables(null,null,null,null);
        }

    }

    @Override
    public void getData(int loadingStyle) {

    }

    @Override
    public void onClick(View v) {
        // The base handler covers the action bar's left image; the branches below cover this tab's
        // own views.
        super.onClick(v);
        int viewId = v.getId();
        // The avatar and the name share one action: profile info when logged in, login otherwise.
        if(viewId == R.id.circleImageView || viewId == R.id.tv_name) {
            if(AppFactory.getAppUser(getBaseActivity()).isLogin()){
                ARouteMineUtil.startMineInfo(getBaseActivity());
            }else{
                ARouteLoginUtil.startLogin(getBaseActivity());
            }
        }else if(viewId == R.id.actionbar_right_tv) {
            ARouteMineUtil.startSetting(getBaseActivity());
        }else if(viewId == R.id.tv_help) {
            ARouterUtil.startWebView(getBaseActivity(), "https://support.qq.com/product/YOUR_PRODUCT_ID", "建议反馈");
        }else if(viewId == R.id.tv_ys){
            ARouterUtil.startWebView(getBaseActivity(),
                    "http://h5.app.example/xrz-h5/xrz-service/appPurchaseAgreement.html", "服务协议&隐私政策");
        }else if(viewId == R.id.tv_mine_coupon) {
            // Coupons open without a login check, unlike the profile and order entries.
            ARouterCouponUtil.startCouponsMine(getBaseActivity());
        }else if(viewId == R.id.tv_mine_oder) {
            if(AppFactory.getAppUser(getBaseActivity()).isLogin()) {
                ARouteMineUtil.startOrderList(getBaseActivity());
            }else{
                ARouteLoginUtil.startLogin(getBaseActivity());
            }
        }
    }

    @Override
    public String getXrzActionBarTitle() {
        return "";
    }

    @Override
    public void initActionBarLayout() {
        super.initActionBarLayout();
        ActionBarLayout actionBarLayout = getActionBarLayout();
        if(actionBarLayout != null) {
            actionBarLayout.getFractionBg(0.0f);

            // The right text view becomes the settings entry; its clicks land in onClick's
            // actionbar_right_tv branch.
            actionBarLayout.getActionbar_right_tv().setText("设置");
            actionBarLayout.getActionbar_right_tv().setOnClickListener(this);
        }
    }
}
