/*
 * Shows one order's cash detail in MineOrderCashDetailFragment. The order id and a refund flag are
 * read from the intent extras key_id and key_type, and an empty id finishes the activity.
 */
package com.hj.mine.activity;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hj.base.activity.BaseActivity;
import com.hj.mine.R;
import com.hj.mine.fragment.MineOrderCashDetailFragment;
import com.hj.utils.StringUtil;

@Route(path = "/mine/activity/mine/oderdetail")
public class MineOrderDetailActivity extends BaseActivity {

    private String orderId;
    private boolean isRefund;

    @Override
    @LayoutRes
    public int getContentLayoutRes() {
        return R.layout.base_layout_fragment;
    }

    @Override
    public void initView() {
        Fragment f;
        f = MineOrderCashDetailFragment.getIntance(orderId, isRefund);
        // The fragment is added only when the frame is empty, so a recreated activity does not
        // stack a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.frame_window) == null)
            dynmicAddFragment(f);
    }

    @Override
    public void initParams() {
        orderId = getIntent().getStringExtra("key_id");
        // A missing key_type extra means the order is treated as not a refund.
        isRefund = getIntent().getBooleanExtra("key_type", false);
        if (StringUtil.isNullOrEmpty(orderId)) {
            finish();
        }
    }

    @Override
    public void initActionBarLayout() {
        getActionBarLayout().getActionbar_back_layout();
        getActionBarLayout().getActionbar_title().setText("订单详情");
        getActionBarLayout().setBgBackgroundResource(R.color.white_guide_bg, R.color.white_guide_bg);
        getActionBarLayout().iv_back.setImageResource(R.drawable.actionbar_icon_back_grey);
        getActionBarLayout().getActionbar_title().setTextColor(getResources().getColor(R.color.app_textColor_darkgray_26));
    }

    @Override
    public void initLoadingLayout() {

    }

    @Override
    public void getData(int loadingStyle) {

    }
}
