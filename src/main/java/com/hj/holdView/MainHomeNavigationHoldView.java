/*
 * Builds a horizontal row of navigation icons, one for each banner model. The three-argument
 * initView saves the inflater, and initView(View, listener) turns the root into a padded
 * horizontal LinearLayout. initData rebuilds the row on every call, creating one inner MyHoldView
 * per model and giving each an equal share of the width. A click on an icon reads the jump model
 * from that icon's tag. If the banner is VIP-only and the current user is not a VIP, a dialog is
 * shown; otherwise the jump is started.
 */
package com.hj.holdview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hj.AppFactory;
import com.hj.R;
import com.hj.arouter.ARouterUtil;
import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.model.MainHomeBannerModel;
import com.hj.model.MainHomeJumpModel;
import com.hj.utils.DisplayUtil;
import com.hj.utils.MainIntentUtils;
import com.hj.widget.dialog.CustomDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class MainHomeNavigationHoldView extends BaseHoldView<List<MainHomeBannerModel>> {
    private LinearLayout contentLayout;
    /**
     * Set only by the three-argument initView and reused by initData to inflate each item, so
     * initData depends on that entry point having been used first.
     */
    private LayoutInflater inflater;
    public MainHomeNavigationHoldView(BaseActivity baseActivity) {
        super(baseActivity);
    }

    public int getLayoutRes() {
        return R.layout.main_home_icons;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup parent, View.OnClickListener l) {
        this.inflater = inflater;
        return super.initView(inflater, parent, l);
    }

    @Override
    public void initView(View view, View.OnClickListener l) {
        // The layout root must be a LinearLayout for this cast to succeed. The orientation and
        // padding set here override whatever the layout declares.
        contentLayout = (LinearLayout) view;
        contentLayout.setOrientation(LinearLayout.HORIZONTAL);
        contentLayout.setPadding(
                DisplayUtil.dip2px(baseActivity,10),
                DisplayUtil.dip2px(baseActivity,12),
                DisplayUtil.dip2px(baseActivity,10),
                DisplayUtil.dip2px(baseActivity,16));
    }

    @Override
    public void initData(List<MainHomeBannerModel> models, int position, boolean isMoreItem) {
        // Clearing first makes a repeated call rebuild the row instead of appending to it. A null
        // or empty list hides the row with GONE, so it takes up no space.
        contentLayout.removeAllViews();
        if(models!=null&&models.size()>0){
            contentLayout.setVisibility(View.VISIBLE);
        }else{
            contentLayout.setVisibility(View.GONE);
            return;
        }
        // Width 0 with weight 1 on every item splits the row evenly; for example, four models each
        // get a quarter of the width left after padding.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT,1.0f);
        // The tag takes the counter before it is incremented and initData takes it after. With
        // three models, the tags are 1, 2 and 3 and the positions passed are 2, 3 and 4.
        int positon = 1;
        for (MainHomeBannerModel model : models) {
            MyHoldView holdView = new MyHoldView(baseActivity);
            // The item is inflated without a parent and receives the weighted params only when it
            // is added to the row. The inner holder ignores the null listener and handles its own
            // clicks.
            View itemView = holdView.initView(inflater, null);
            itemView.setTag(R.id.tag_position,positon++);
            holdView.initData(model,positon,false);
            contentLayout.addView(itemView,lp);
        }
    }

    /**
     * One icon cell, showing the banner's image and title. Its count badge starts hidden.
     */
    public class MyHoldView extends BaseHoldView<MainHomeBannerModel>implements View.OnClickListener{
        private View view;
        private ImageView imageView;
        private TextView tv_count;
        private TextView tv_title;
        /**
         * Banner from the last non-null initData call. onClick reads its VIP flag.
         */
        private MainHomeBannerModel data;
        private int pos;
        public MyHoldView(BaseActivity baseActivity) {
            super(baseActivity);
        }

        public int getLayoutRes() {
            return R.layout.include_main_home_head_banner_navigation_layout;
        }

        @Override
        public void initView(View view, View.OnClickListener l) {
            this.view = view;
            view.setOnClickListener(this);
            imageView = view.findViewById(R.id.imageView);
            tv_count = view.findViewById(R.id.tv_count);
            tv_count.setVisibility(View.GONE);
            tv_title = view.findViewById(R.id.tv_title);
        }

        @Override
        public void initData(MainHomeBannerModel model, int position, boolean isMoreItem) {
            this.pos = position;
            // A null model clears the tag so that clicks do nothing. The image, the title and the
            // data field from an earlier bind stay as they were.
            if(model==null){
                view.setTag(R.id.tag_model,null);
                return;
            }
            this.data = model;
            // The tag holds the banner's jump model, not the banner itself, and onClick casts it
            // to MainHomeJumpModel. Because the tag and data are set in the same call, data is
            // non-null whenever the tag is.
            view.setTag(R.id.tag_model, model.getJump());
            AppFactory.getImageLoaderUtils().displayImage(model.getImageShow(), imageView);
            tv_title.setText(model.getTitle());
        }

        /**
         * Zero or a negative count hides the badge. Counts from 1 to 99 are shown as digits, so 5
         * shows "5". Anything above 99, such as 150, shows "...".
         */
        public void initCount(int count) {
            if (count <= 0) {
                tv_count.setVisibility(View.GONE);
            } else {
                tv_count.setVisibility(View.VISIBLE);
                if (count > 99) {
                    tv_count.setText("...");
                } else {
                    tv_count.setText(count + "");
                }
            }
        }

        @Override
        public void onClick(View view) {
            // A null tag means no click action. The dialog opens only when the banner's getIsVip()
            // is 1 and the user's isVip is 0; every other combination goes straight to
            // MainIntentUtils.startJump.
            MainHomeJumpModel model = (MainHomeJumpModel) view.getTag(R.id.tag_model);
            if(model!=null){
                if(data.getIsVip()==1&&AppFactory.getAppUser(baseActivity).isVip==0){
                    CustomDialog.showRadioDialog(baseActivity, "提示", "该内容为VIP特供，开通后即可查看", "免费开通", new CustomDialog.DialogClickListener() {
                        @Override
                        public void confirm() {
                            // Confirming logs an analytics event and then opens the program
                            // through ARouterUtil.startWXProgram; cancelling does nothing.
                            MobclickAgent.onEvent(baseActivity, "app_trans", "navigation");
                            ARouterUtil.startWXProgram(baseActivity);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                }else{
                    MainIntentUtils.startJump(baseActivity, model);
                }
            }
        }
    }


}
