/*
 * Draws a coupon the user still holds, with a button that either shows it as used or sends the
 * user on to use it. initData fills the coupon face from the model and sets the button from the
 * status field, and onClick routes to a column course screen chosen by the coupon's resource type.
 * Fields are protected so a subclass can reuse the same binding with another layout and button
 * behavior.
 */
package com.hj.coupons.holdview;

import android.view.View;
import android.widget.TextView;

import com.hj.arouter.ARouterLibUtil;
import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.coupons.R;
import com.hj.model.CouponsListModel;

public class CouponsMineValidListHoldView extends BaseHoldView<CouponsListModel> implements View.OnClickListener{

    /**
     * Protected so subclasses can rebind or restyle these views after calling initData here.
     */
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
     * Kept for routing in onClick.
     */
    private BaseActivity activity;

    public CouponsMineValidListHoldView(BaseActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.listview_coupons_valid_layout;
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
        btn_get = convertView.findViewById(R.id.btn_get);
        // The holder itself handles the button; a subclass may replace this listener after calling
        // super.initView.
        btn_get.setOnClickListener(this);
    }

    @Override
    public void initData(CouponsListModel couponsListModel, int i, boolean b) {
        data = couponsListModel;
        // Type 2 is the day-count coupon, shown as for example "15天" with the currency icon
        // hidden.
        if (data.getCouponType() == 2) {
            tv_priceIcon.setVisibility(View.GONE);
            tv_value.setText(data.getDay() + "天");
            tv_desc.setText("免费体验");
        } else {
            tv_priceIcon.setVisibility(View.VISIBLE);
            tv_value.setText("" + data.getFaceValue());
            // A zero full value means no threshold; otherwise a full value of 200 reads "满200可用".
            if (data.getFullValue() == 0) {
                tv_desc.setText("无使用门槛");
            } else {
                tv_desc.setText("满" + data.getFullValue() + "可用");
            }
        }

        tv_startTime.setText("起效时间：" + couponsListModel.getStartTime());
        tv_endTime.setText("失效时间：" + couponsListModel.getEndTime());
        tv_range.setText("使用范围：" + couponsListModel.getProductName());

        // Status 1 disables the button; any other status enables it again, so a recycled row never
        // keeps a stale disabled state.
        if (data.getStatus() == 1) {
            btn_get.setText("已使用");
            btn_get.setEnabled(false);
        } else {
            btn_get.setText("立即使用");
            btn_get.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        // Resource type 3 opens the column course with argument 1; every other type passes 0.
        switch (data.getResourceTypeId()) {
            case 3:
                ARouterLibUtil.startColumnCourse(activity, 1);
                break;
            default:
                ARouterLibUtil.startColumnCourse(activity, 0);
                break;
        }
    }
}
