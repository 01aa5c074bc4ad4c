/*
 * Purchase prompt shown inside a dialog fragment. initView binds the views, preselects the yearly
 * plan and the agreement checkbox, and sets a default text saying three days are left. initData
 * replaces that text according to the remaining days and fills the original and current prices.
 * Clicks close the dialog, switch between the month and year plans, toggle the confirm button with
 * the agreement checkbox, open the agreement page, or start payment with the chosen plan.
 */
package com.hj.market.stock.holdview;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.hj.arouter.ARouterLibUtil;
import com.hj.market.R;
import com.hj.market.stock.fragment.StockDetailDialogFragment;
import com.hj.market.stock.responseData.StockDetailZenQueryResponseData;
import com.hj.utils.DateUtil;
import com.hj.utils.spannable.SpannableUtil;

import java.util.Calendar;

/**
 * 购买提示界面
 */

public class StockDetailZenBuyHoldView implements View.OnClickListener {

    private View contentView, iv_check, iv_close,iv_check_month,iv_check_year,btn_confirm;
    private TextView tv_desc, tv_protocal,tv_monthPrice_old,tv_yearPrice_old,tv_monthPrice,tv_yearPrice;
    private Activity context;
    private StockDetailDialogFragment dialogFragment;
    private StockDetailZenQueryResponseData zenQueryResponseData;

    public StockDetailZenBuyHoldView(Activity context, StockDetailDialogFragment dialogFragment) {
        this.context = context;
        this.dialogFragment = dialogFragment;
    }

    public void initView(View view) {
        contentView = view;
        contentView.setOnClickListener(this);

        iv_check = contentView.findViewById(R.id.iv_check);
        // The agreement starts checked, which matches btn_confirm's state from the layout until
        // the checkbox is first toggled.
        iv_check.setSelected(true);
        iv_check.setOnClickListener(this);

        iv_close = contentView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);

        iv_check_month = contentView.findViewById(R.id.iv_check_month);
        iv_check_month.setOnClickListener(this);
        iv_check_year = contentView.findViewById(R.id.iv_check_year);
        // Year is the default plan; month and year are kept mutually exclusive by onClick.
        iv_check_year.setSelected(true);
        iv_check_year.setOnClickListener(this);

        tv_monthPrice_old = contentView.findViewById(R.id.tv_month_price_old);
        tv_monthPrice_old.setOnClickListener(this);
        tv_yearPrice_old = contentView.findViewById(R.id.tv_year_price_old);
        tv_yearPrice_old.setOnClickListener(this);

        tv_protocal = contentView.findViewById(R.id.tv_protocal);
        String strProtocal = "《示例股票用户电子服务协议》";
        // The agreement name inside the sentence is set apart with the link color.
        tv_protocal.setText(SpannableUtil.toSpannableSpecialString("同意" + strProtocal, strProtocal, tv_protocal.getResources().getColor(R.color.app_textColor_blue_link)));
        tv_protocal.setOnClickListener(this);

        tv_monthPrice = contentView.findViewById(R.id.tv_month_price);
        tv_yearPrice = contentView.findViewById(R.id.tv_year_price);

        tv_desc = contentView.findViewById(R.id.tv_desc);
        // Default text; it stays when initData gets more than three remaining days.
        tv_desc.setText("您还有3天要到期啦~\n不要离开小缠缠~\n请土豪包养我吧！");
        btn_confirm = contentView.findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(this);

    }

    /**
     * Must run before confirm is pressed, because the stored response supplies the resource id for
     * payment.
     */
    public void initData(StockDetailZenQueryResponseData  data) {
        this.zenQueryResponseData = data;
        //剩余天数<=0已到期  <=3即将到期
        if (data.getDay() <= 0) {
            String str = "您的服务已经到期啦~\n不要离开小缠缠~\n请土豪包养我吧！";
            tv_desc.setText(str);
        }else if (data.getDay() <= 3) {
            String preStr = "您将于";
            String endStr = "到期~\n不要离开小缠缠~\n请土豪包养我吧！";
            String str = preStr+data.getExpireTime()+endStr;
            tv_desc.setText(SpannableUtil.toSpannableSpecialString(str, data.getExpireTime()+""));
        }
        tv_monthPrice_old.setText("原价"+data.getOriMonth()+"元/月");
        tv_yearPrice_old.setText("原价"+data.getOriYear()+"元/年");

        tv_monthPrice.setText(data.getMonthPrice()+"元/月");
        tv_yearPrice.setText(data.getYearPrice()+"元/年");

    }

    @Override
    public void onClick(View view) {
        // A tap on the dialog background or on the close icon dismisses it.
        if (view == contentView || view == iv_close) {
            dialogFragment.finish();
        } else if (view == iv_check_month || view == tv_monthPrice_old) {
            iv_check_month.setSelected(true);
            iv_check_year.setSelected(false);
        } else if (view == iv_check_year || view == tv_yearPrice_old) {
            iv_check_year.setSelected(true);
            iv_check_month.setSelected(false);
        } else if (view == btn_confirm) {
            // The purchase type defaults to 3 for the year plan and becomes 1 when the month plan
            // is selected.
            int buyType = 3;
            if(iv_check_month.isSelected()){
                buyType = 1;
            }
            // Dismisses the dialog before starting the payment page.
            dialogFragment.finish();
            ARouterLibUtil.startPayBuy(context, zenQueryResponseData.getRescourceId(),buyType);
        } else if (view == iv_check) {
            // Toggling the agreement checkbox enables or disables the confirm button to match.
            iv_check.setSelected(!iv_check.isSelected());
            if (iv_check.isSelected()) {
                btn_confirm.setEnabled(true);
            } else {
                btn_confirm.setEnabled(false);
            }
        } else if (view == tv_protocal) {
            String title = "服务协议 - 示例";
            // The query string carries the current time, formatted by DateUtil as year through
            // seconds.
            String url = "http://ocs.example/app/html/agreements.html?readTime="+ DateUtil.getyyyyMMddHHmmss(Calendar.getInstance());
            ARouterLibUtil.startWebViewActivity(context, title, url,false);
        }
    }
}
