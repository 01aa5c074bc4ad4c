/*
 * Binds one column (专栏) list row. initData stores the model both in a field and as the row's
 * tag_model tag, then fills the cover, title, adviser, update frequency, price or VIP label,
 * subscriber count, creation time and latest viewpoint title. onClick first sends non-VIP users
 * who tap a VIP column to the WeChat mini program, logging an analytics event. Otherwise a tap on
 * the row or the description opens the column intro. A tap on a view whose tag is an
 * InfoSpecialModel opens that item by URL.
 */
package com.hj.info.holdview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hj.AppFactory;
import com.hj.arouter.ARouteColumnUtil;
import com.hj.arouter.ARouterLibUtil;
import com.hj.arouter.ARouterUtil;
import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.info.R;
import com.hj.info.model.FnInfoModel;
import com.hj.info.model.FnuserDetailSpecialModel;
import com.hj.info.model.InfoSpecialModel;
import com.hj.lib.img.ImageLoaderUtils;
import com.hj.widget.circleImage.CircleImageView;
import com.umeng.analytics.MobclickAgent;

/**
 * @Desc 专栏列表
 */

public class InfoSpecialHoldView extends BaseHoldView<FnuserDetailSpecialModel> implements View.OnClickListener {

    private View contentView;
    private ImageView img;
    private TextView tv_title;
    private CircleImageView iv_userPhoto;
    private TextView tv_userName;
    private TextView tv_time;
    private TextView tv_desc;
    private TextView tv_price;
    private TextView tv_number;
    private ImageView iv_label;
    private TextView tv_createTime;


    public InfoSpecialHoldView(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.info_special_listview_layout;
    }

    @Override
    public void initView(View view, View.OnClickListener onItemClick) {
        this.contentView = view;
        contentView.setOnClickListener(this);

        img = (ImageView) findViewById(view, R.id.img);
        iv_label = (ImageView) findViewById(view, R.id.iv_label);
        tv_title = (TextView) findViewById(view, R.id.tv_title);
        tv_createTime = (TextView) findViewById(view, R.id.tv_createTime);
        iv_userPhoto = (CircleImageView) findViewById(view, R.id.iv_user);
        tv_userName = (TextView) findViewById(view, R.id.tv_name);
        tv_time = (TextView) findViewById(view, R.id.tv_time);
        tv_desc = (TextView) findViewById(view, R.id.tv_desc);
        // The description gets its own listener, so taps on it reach onClick with v == tv_desc
        // rather than the row.
        tv_desc.setOnClickListener(this);
        tv_price = (TextView) findViewById(view, R.id.tv_price);
        tv_number = (TextView) findViewById(view, R.id.tv_number);
    }



    private FnuserDetailSpecialModel model;
    @Override
    public void initData(FnuserDetailSpecialModel model, int position, boolean isScrolling) {

        // The tag is set even for a null model, but the model field keeps its previous value in
        // that case.
        contentView.setTag(R.id.tag_model, model);
        if (model != null) {
            this.model = model;
            tv_userName.setText("" + model.getAdviser().getAdviserName());
            ImageLoaderUtils.getInstance().displayImage(model.getImage(), img);
            tv_title.setText(model.getTitle());
            iv_userPhoto.displayImage(model.getAdviser().getAdviserAvatar());
            tv_time.setText(model.getUpdateFrequencyInfo());

            // An isVip value of 1 shows the VIP label instead of the price.
            if (model.getIsVip() == 1) {
                tv_price.setText("VIP 特供");
            } else {
                tv_price.setText(model.getPrice());
            }

            // Produces text such as "120人订阅".
            tv_number.setText(model.getBuyNum() + "人订阅");
            tv_createTime.setText(model.getTime());

            // Both a null list and an empty list show "暂无更新"; otherwise the first element, cast to
            // FnInfoModel, supplies the title.
            if (model.getViewpoints() != null) {
                if (model.getViewpoints().size() > 0) {
                    tv_desc.setText(((FnInfoModel) model.getViewpoints().get(0)).getTitle());
                } else {
                    tv_desc.setText("暂无更新");
                }
            } else {
                tv_desc.setText("暂无更新");
            }


        }

    }

    @Override
    public void onClick(View v) {
        // Checked before any view test, so it applies equally to row and description taps.
        if (this.model.getIsVip() == 1 && AppFactory.getAppUser(baseActivity).isVip == 0) {
            MobclickAgent.onEvent(baseActivity, "app_trans", "column");
            ARouterUtil.startWXProgram(baseActivity);
            return;
        }
        // The description and the row both open the same column intro by column id.
        if (v == tv_desc) {
            ARouteColumnUtil.startColunmnIntro(baseActivity, model.getColumnId());
        }
        //点击专栏
        if (v == contentView) {
            ARouteColumnUtil.startColunmnIntro(baseActivity, model.getColumnId());

        }
        //点击观点
        if (v.getTag(R.id.tag_model) != null && v.getTag(R.id.tag_model) instanceof InfoSpecialModel) {
            InfoSpecialModel iv_model = (InfoSpecialModel) v.getTag(R.id.tag_model);
            ARouterLibUtil.startColumnInfoDetailActivity(baseActivity, iv_model.getUrl());

        }
    }
}
