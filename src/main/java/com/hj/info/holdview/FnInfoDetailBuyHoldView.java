/*
 * Shows the pay wall block of an info detail item when FninfoDetailRoleManagerUtils says payment
 * is needed. The block holds the price and a buy button whose label depends on whether the item is
 * a single article or a column. Tapping the button, or calling pay, starts payment for a single
 * article or opens the column intro.
 */
package com.hj.info.holdview;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.hj.arouter.ARouteColumnUtil;
import com.hj.arouter.ARouterUtil;
import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.info.FninfoDetailRoleManagerUtils;
import com.hj.info.R;
import com.hj.info.responseData.FnInfoDetailResponseData;
import com.hj.utils.spannable.SpannableUtil;

/**
 * 资讯详情购买项 视图持有者
 */

public class FnInfoDetailBuyHoldView extends BaseHoldView<FnInfoDetailResponseData> implements View.OnClickListener{

    private View frameContent;
    private FnInfoDetailResponseData responseData;

    private TextView tv_buy_info_divider;
    private TextView tv_buy_price;
    private TextView btn_buy;
    private TextView tv_buy_tips;

    private View contentView;

    private Activity context;

    public FnInfoDetailBuyHoldView(BaseActivity baseActivity) {
        super(baseActivity);
    }


    @Override
    public int getLayoutRes() {
        return R.layout.fninfo_detail_activity_buy_item;
    }

    @Override
    public void initView(View contentView,View.OnClickListener itemClickListener) {
        this.contentView = contentView;

        frameContent = this.contentView.findViewById(R.id.frame_buy_info);
        tv_buy_info_divider = (TextView) this.contentView.findViewById(R.id.tv_buy_info_divider);
        tv_buy_price = (TextView) this.contentView.findViewById(R.id.tv_buy_price);
        btn_buy = (TextView) this.contentView.findViewById(R.id.btn_buy);
        btn_buy.setOnClickListener(this);

        tv_buy_tips = (TextView) this.contentView.findViewById(R.id.tv_buy_tips);
        // The tip text comes from the layout, and the tip icon is added to it through
        // SpannableUtil once, at view setup.
        tv_buy_tips.setText(SpannableUtil.toSpannableImageString(tv_buy_tips.getText().toString(), 3, 0,tv_buy_tips.getResources().getDrawable(R.drawable.fninfo_icon_tip)));
    }

    @Override
    public void initData(FnInfoDetailResponseData responseData,int index, boolean isTourter)
    {
        this.responseData = responseData;
        // Null data, or content that needs no payment, hides the whole block.
        if(this.responseData==null||!FninfoDetailRoleManagerUtils.isNeedPay(responseData)) {//无需付费
            frameContent.setVisibility(View.GONE);
            return;
        }
        frameContent.setVisibility(View.VISIBLE);
        tv_buy_price.setText(this.responseData.getPrice());

        //专栏内容，未购买且未阅读
        if(responseData.getInfoType()==2&&responseData.getIsBuy()==0&&responseData.getIsRead()==0){
            tv_buy_price.setVisibility(View.GONE);
            btn_buy.setVisibility(View.VISIBLE);
            btn_buy.setText("购买专栏");

        }
        //单篇付费内容，尚未购买
        else if(responseData.getInfoType() == 1&& responseData.getIsPay() == 1&&responseData.getIsBuy()!=1){
            tv_buy_price.setVisibility(View.VISIBLE);
            btn_buy.setVisibility(View.VISIBLE);
            btn_buy.setText("查看全文");
        }

        tv_buy_info_divider.setText("以下为付费阅读内容");
    }
    public void pay() {
        // Takes the same path as a tap on the buy button.
        onClick(btn_buy);
}
    @Override
    public void onClick(View v) {
        if(responseData==null) return;

        if(v==btn_buy){
            // Type 1 pays for the article using its infoId; type 2 opens the column intro instead
            // of paying here; other types do nothing.
            if(responseData.getInfoType()==1) {

                //1：单篇，2：专栏
                ARouterUtil.startPay(baseActivity, responseData.getInfoType() == 1 ? responseData.getInfoId()
                                : responseData.getColumnId(), responseData.getInfoType(),
                        responseData.getPriceType());
            }else if(responseData.getInfoType()==2){
                ARouteColumnUtil.startColunmnIntro( baseActivity, responseData.getColumnId());
            }

        }
    }
}
