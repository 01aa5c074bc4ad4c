/*
 * Draws a coupon the user can no longer use, stamped as used or expired according to the type
 * given to the constructor. initData fills price or day count, threshold, dates and range, then
 * sets the stamp image from usetType. The coupon type codes differ from the choose view: here type
 * 2 is the day-count kind. onClick sends a receive request for the bound coupon's uuid and, on
 * success, turns btn_get into a disabled "已领取" label.
 */
package com.hj.coupons.holdview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hj.AppFactory;
import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.coupons.CouponsApi;
import com.hj.coupons.R;
import com.hj.lib.http.RetrofitLoadingLayoutCallBack;
import com.hj.model.CouponsListModel;

public class CouponsMineInvalidListHoldView extends BaseHoldView<CouponsListModel> implements View.OnClickListener {

    protected View frame_content;
    protected TextView tv_value;
    protected TextView tv_priceIcon;
    protected TextView tv_desc;
    protected TextView tv_startTime;
    protected TextView tv_endTime;
    protected TextView tv_range;
    protected TextView btn_get;

    public CouponsListModel data;

    /**
     * Set once per holder, so every row drawn by the same holder carries the same stamp.
     */
    private int usetType;//领取状态 1已使用，2已失效
    private ImageView iv_status;

    public CouponsMineInvalidListHoldView(BaseActivity activity, int type) {
        super(activity);
        usetType = type;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.listview_coupons_mine_invalid_layout;
    }

    @Override
    public void initView(View convertView, View.OnClickListener clickListener) {
        frame_content = convertView.findViewById(R.id.frame_content);
        tv_value = convertView.findViewById(R.id.tv_value);
        tv_priceIcon = convertView.findViewById(R.id.tv_priceIcon);
        tv_desc = convertView.findViewById(R.id.tv_desc);
        tv_startTime = convertView.findViewById(R.id.tv_startTime);
        tv_endTime = convertView.findViewById(R.id.tv_endTime);
        tv_range = convertView.findViewById(R.id.tv_range);
        iv_status = convertView.findViewById(R.id.status);
    }

    @Override
    public void initData(CouponsListModel couponsListModel, int i, boolean b) {
        data = couponsListModel;
        // For a day-count coupon with getDay() of 30 this shows "30天" and hides the currency icon.
        if (data.getCouponType() == 2) {
            tv_priceIcon.setVisibility(View.GONE);
            tv_value.setText(data.getDay() + "天");
            tv_desc.setText("免费体验");
        } else {
            tv_priceIcon.setVisibility(View.VISIBLE);
            tv_value.setText("" + data.getFaceValue());
            // A full value of 0 means no threshold; 50 would show "满50可用".
            if (data.getFullValue() == 0) {
                tv_desc.setText("无使用门槛");
            } else {
                tv_desc.setText("满" + data.getFullValue() + "可用");
            }
        }

        tv_startTime.setText("起效时间：" + couponsListModel.getStartTime());
        tv_endTime.setText("失效时间：" + couponsListModel.getEndTime());
        tv_range.setText("使用范围：" + couponsListModel.getProductName());

        // Values other than 1 and 2 leave iv_status as it was.
        if (usetType == 1) {
            iv_status.setImageResource(R.drawable.icon_status_circle_used);
        } else if (usetType == 2) {
            iv_status.setImageResource(R.drawable.icon_status_circle_timeout);
        }
    }

    @Override
    public void onClick(View v) {
        // The request uses the uuid of the model bound at click time; the loading layout of the
        // host activity is passed to the callback.
        AppFactory.getRetrofitUtls()
                .create(CouponsApi.class)
                .couponReceivedOperate(data.getCouponUuid())
                .enqueue(new RetrofitLoadingLayoutCallBack<String>(2, baseActivity.getLoadingLayout()) {
                    @Override
                    public void onSuccessXrz(String baseResponseData) {
                        // The button changes only after the server reports success, not when the
                        // tap happens.
                        CouponsMineInvalidListHoldView.this.btn_get.setEnabled(false);
                        CouponsMineInvalidListHoldView.this.btn_get.setText("已领取");
                    }
                });
    }
}
