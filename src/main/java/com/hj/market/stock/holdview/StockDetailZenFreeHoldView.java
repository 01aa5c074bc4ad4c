/*
 * Runs the content view of a purchase dialog for a free plan. initView binds views and click
 * handlers, and initData then shows the original monthly price, so initView must run first. Every
 * click goes to onClick, which closes the owning StockDetailDialogFragment, asks it to buy,
 * toggles the agreement checkbox that gates the confirm button, or opens the agreement page.
 */
package com.hj.market.stock.holdview;

import android.view.View;
import android.widget.TextView;

import com.hj.arouter.ARouterLibUtil;
import com.hj.base.activity.BaseActivity;
import com.hj.market.R;
import com.hj.market.stock.fragment.StockDetailDialogFragment;
import com.hj.market.stock.responseData.StockDetailZenQueryResponseData;
import com.hj.utils.DateUtil;
import com.hj.utils.spannable.SpannableUtil;

import java.util.Calendar;

public class StockDetailZenFreeHoldView implements View.OnClickListener {
    private StockDetailZenQueryResponseData zenQueryResponseData;

    private StockDetailDialogFragment dialogFragment;
    private BaseActivity context;

    private View contentView;
    private View iv_close;
    private View iv_check;
    private View btn_confirm;
    private TextView tv_old_price;
    private TextView tv_protocal;

    public StockDetailZenFreeHoldView(BaseActivity context, StockDetailDialogFragment dialogFragment) {
        this.context = context;
        this.dialogFragment = dialogFragment;
    }

    public void initView(View contentView) {
        this.contentView = contentView;
        // The root is a listener too, so a tap outside the child views closes the dialog; children
        // with their own listeners take their own taps.
        this.contentView.setOnClickListener(this);
        tv_old_price = contentView.findViewById(R.id.tv_old_price);

        iv_close = contentView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);

        iv_check = contentView.findViewById(R.id.iv_check);
        // The agreement starts checked, and btn_confirm is not touched here, so its starting
        // enabled state comes from the layout.
        iv_check.setSelected(true);
        iv_check.setOnClickListener(this);

        btn_confirm = contentView.findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(this);

        tv_protocal = contentView.findViewById(R.id.tv_protocal);
        String temp = "同意";
        String protocal = "《示例股票用户电子服务协议》";
        // Only the bracketed agreement title inside the combined text gets the link color.
        tv_protocal.setText(SpannableUtil.toSpannableSpecialString(temp + protocal, protocal, tv_protocal.getResources().getColor(R.color.app_textColor_blue_link)));
        tv_protocal.setOnClickListener(this);
    }

    public void initData(StockDetailZenQueryResponseData zenQueryResponseData) {
        this.zenQueryResponseData = zenQueryResponseData;
        tv_old_price.setText("原价  " + zenQueryResponseData.getOriMonth() + "元/月");
    }

    @Override
    public void onClick(View view) {
        if (view == contentView || view == iv_close) {
            dialogFragment.finish();
        } else if (view == btn_confirm) {
            dialogFragment.buyZenFree();
        } else if (view == iv_check) {
            // Confirm stays enabled only while the box is checked, which blocks buyZenFree while
            // it is unchecked.
            iv_check.setSelected(!iv_check.isSelected());
            if (iv_check.isSelected()) {
                btn_confirm.setEnabled(true);
            } else {
                btn_confirm.setEnabled(false);
            }
        } else if (view == tv_protocal) {
            // readTime is the current time at the moment of the tap, formatted by DateUtil.
            ARouterLibUtil.startWebViewActivity(context, "服务协议 - 示例", "http://ocs.example/app/html/agreements.html?readTime=" + DateUtil.getyyyyMMddHHmmss(Calendar.getInstance()), false);
        }
    }
}
