/*
 * Binds one coupon model to a selectable list row and keeps a single choice across the whole list.
 * initView wires the check frame to this holder, initData draws the coupon and the check state
 * from the model, and onClick marks this coupon chosen and clears every other item in the
 * delegate's data source. The list and the external iv_none view are shared by every row built
 * with the same delegateHelper, and redrawing after a change relies on initData reading each
 * model's selected flag again.
 */
package com.hj.coupons.holdview;

import android.view.View;
import android.widget.TextView;

import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.coupons.R;
import com.hj.lib.listDelegate.RetrofitListDelegateHelper;
import com.hj.model.CouponsListModel;

public class CouponsChooseListHoldView extends BaseHoldView<CouponsListModel> implements View.OnClickListener {

    protected View frame_content;
    protected TextView tv_value;
    protected TextView tv_priceIcon;
    protected TextView tv_desc;
    protected TextView tv_startTime;
    protected TextView tv_endTime;
    protected TextView tv_range;
    protected View frame_check;
    /**
     * A view outside the row, passed in by the caller and shared by every row; it is deselected
     * whenever a coupon here is picked.
     */
    private View iv_none;

    /**
     * The model last bound by initData; onClick works on this reference, so it always acts on the
     * coupon currently shown.
     */
    public CouponsListModel data;
    private BaseActivity activity;
    /**
     * Supplies the full list of models for clearing other selections and redraws the list
     * afterwards.
     */
    private RetrofitListDelegateHelper delegateHelper;

    public CouponsChooseListHoldView(BaseActivity activity, RetrofitListDelegateHelper delegateHelper, View iv_none) {
        super(activity);
        this.delegateHelper = delegateHelper;
        this.iv_none = iv_none;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.listview_coupons_choose_layout;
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
        frame_check = convertView.findViewById(R.id.frame_check);
        frame_check.setOnClickListener(this);
    }

    @Override
    public void initData(CouponsListModel couponsListModel, int i, boolean b) {
        data = couponsListModel;
        // Coupon type 3 shows a day count instead of a price, for example getDay() of 7 gives "7天"
        // with the currency icon hidden.
        if (data.getCouponType() == 3) {
            tv_priceIcon.setVisibility(View.GONE);
            tv_value.setText(data.getDay() + "天");
            tv_desc.setText("免费体验圈子");
        } else {
            tv_priceIcon.setVisibility(View.VISIBLE);
            tv_value.setText("" + data.getFaceValue());
            // With a full value of 100 this shows "满100可用".
            if (data.getCouponType() == 2) {// 满减卷
                tv_desc.setText("满" + data.getFullValue() + "可用");
            } else if (data.getCouponType() == 1) {// 普通优惠卷
                tv_desc.setText("无使用门槛");
            }
        }

        tv_startTime.setText("起效时间：" + couponsListModel.getStartTime());
        tv_endTime.setText("失效时间：" + couponsListModel.getEndTime());
        tv_range.setText("使用范围：" + couponsListModel.getProductName());
        // The check state comes only from the model, so a recycled row shows the right state after
        // notiyDataChanged.
        frame_check.setSelected(couponsListModel.isSelected());
    }

    @Override
    public void onClick(View v) {
        // Tapping a coupon that is already chosen does nothing, so a choice can't be undone from
        // this row.
        if (!data.isSelected()) {
            // Inside this branch the flag is false, so this always sets it to true.
            data.setIsSelected(!data.isSelected());
            // Others are cleared by reference identity; the cast expects every item in the data
            // source to be a CouponsListModel.
            for (Object temp : delegateHelper.getDataSource()) {
                if (temp != data) {
                    ((CouponsListModel) temp).setIsSelected(false);
                }
            }
            // A coupon and the external none option are kept from both showing as chosen.
            iv_none.setSelected(false);
            // Redraws the rows so each initData picks up the changed selected flags.
            delegateHelper.notiyDataChanged();
        }
    }
}
