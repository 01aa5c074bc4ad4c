/*
 * Renders a coupon message row whose content is shown as HTML through HtmlTextView. Clicks on the
 * row go to the listener passed in by the caller. Clicks on the content text are handled here and
 * open the user's own coupons screen through ARouterCouponUtil, whatever item is bound.
 */
package com.hj.message.holdview;

import android.view.View;

import com.hj.arouter.ARouterCouponUtil;
import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.message.R;
import com.hj.message.model.MessageCouponModel;
import com.hj.widget.htmlTextView.HtmlTextView;

public class MessageCouponHoldView extends BaseHoldView<MessageCouponModel> implements View.OnClickListener{
    private View contentView;
    private HtmlTextView tv_content;

    public MessageCouponHoldView(BaseActivity baseActivity) {
        super(baseActivity);
    }



    @Override
    public int getLayoutRes() {
        return R.layout.message_include_coupon_item;
    }

    @Override
    public void initView(View contentView, View.OnClickListener clickListener) {
        this.contentView = contentView;
        this.contentView.setOnClickListener(clickListener);

        tv_content = contentView.findViewById(R.id.tv_content);
        // The text view gets this holder as its own listener, separate from the row listener set
        // above.
        tv_content.setOnClickListener(this);
    }

    @Override
    public void initData(MessageCouponModel item, int position, boolean isLastPosition) {
        tv_content.setHtmlText(item.getContent());

    }

    public void initData(MessageCouponModel item) {
        initData(item,0,false);
    }

    @Override
    public void onClick(View v) {
        ARouterCouponUtil.startCouponsMine(baseActivity);
    }
}
