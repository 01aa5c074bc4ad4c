/*
 * Reuses the valid-coupon row to offer coupons the user can claim, with its own layout and button
 * logic. initView calls the parent and then swaps the button listener for one that sends a receive
 * request, and initData calls the parent and then overwrites the three text lines and the button.
 * The button's state depends on two model flags, sold out and already received, and a successful
 * request sets the received flag on the model so redraws agree with the button.
 */
package com.hj.coupons.holdview;

import android.view.View;

import com.hj.AppFactory;
import com.hj.base.activity.BaseActivity;
import com.hj.coupons.CouponsApi;
import com.hj.coupons.R;
import com.hj.lib.http.RetrofitLoadingLayoutCallBack;
import com.hj.model.CouponsListModel;
import com.hj.utils.spannable.SpannableUtil;

public class CouponsReceivedListHoldView extends CouponsMineValidListHoldView implements View.OnClickListener {

    public CouponsReceivedListHoldView(BaseActivity activity) {
        super(activity);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.listview_coupons_get_layout;
    }

    @Override
    public void initView(View convertView, View.OnClickListener clickListener) {
        // The parent sets this holder as the button listener; the next statement replaces it, so
        // the parent's routing never runs from this row.
        super.initView(convertView, clickListener);
        btn_get.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An already received coupon sends no request.
                if (!data.isReceive())
                    AppFactory.getRetrofitUtls()
                            .create(CouponsApi.class)
                            .couponReceivedOperate(data.getCouponUuid())
                            .enqueue(new RetrofitLoadingLayoutCallBack<String>(2, baseActivity.getLoadingLayout()) {
                                @Override
                                public void onSuccessXrz(String baseResponseData) {
                                    // The model is marked too, so a rebound row keeps the button off.
                                    data.setReceive(true);
                                    CouponsReceivedListHoldView.this.btn_get.setEnabled(false);
                                    CouponsReceivedListHoldView.this.btn_get.setText("已领取");
                                }
                            });

            }
        });
    }

    @Override
    public void initData(CouponsListModel couponsListModel, int i, boolean b) {
        // Everything the parent sets for the dates, range and button is overwritten below, so the
        // parent's status check has no lasting effect here.
        super.initData(couponsListModel, i, b);
        // Each line passes the full text, its label prefix and the light-gray color to
        // SpannableUtil, replacing the plain text the parent set.
        tv_startTime.setText(
                SpannableUtil.toSpannableSpecialString("起效时间：" + couponsListModel.getStartTime(),
                        "起效时间：",
                        baseActivity.getResources().getColor(R.color.app_textColor_lightgray)));
        tv_endTime.setText(
                SpannableUtil.toSpannableSpecialString("失效时间：" + couponsListModel.getEndTime(),
                        "失效时间：",
                        baseActivity.getResources().getColor(R.color.app_textColor_lightgray)));
        tv_range.setText(
                SpannableUtil.toSpannableSpecialString("使用范围：" + couponsListModel.getProductName(),
                        "使用范围：",
                        baseActivity.getResources().getColor(R.color.app_textColor_lightgray)));
        // Sold out wins over received: with afterReceiving true the button reads "已领完" and is
        // disabled whatever isReceive says.
        if (couponsListModel.isAfterReceiving()) {
            btn_get.setText("已领完");
            btn_get.setEnabled(false);
        } else {
            // Enabled first, then disabled again if already received; net result is an enabled
            // "领取" only when neither flag is set.
            btn_get.setEnabled(true);
            if (couponsListModel.isReceive()) {
                btn_get.setEnabled(false);
                btn_get.setText("已领取");
            } else {
                btn_get.setText("领取");
            }
        }
    }

    @Override
    public void onClick(View v) {

    }
}
