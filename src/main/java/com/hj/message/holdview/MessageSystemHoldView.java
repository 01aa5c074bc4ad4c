/*
 * Renders one system message row for MessageSystemFragment's list: a title, a subtitle of time
 * plus identity, and HTML content. Row clicks go to the listener from initView's caller. Clicks on
 * the content text follow the bound model's jump through MessageJumpUtil.
 */
package com.hj.message.holdview;

import android.view.View;
import android.widget.TextView;

import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.message.R;
import com.hj.message.model.MessageSystemModel;
import com.hj.message.utils.MessageJumpUtil;
import com.hj.widget.htmlTextView.HtmlTextView;

public class MessageSystemHoldView extends BaseHoldView<MessageSystemModel> implements View.OnClickListener {
    private View contentView;
    private TextView tv_title;

    private TextView tv_subtitle;
    private HtmlTextView tv_content;
    /**
     * The last item bound, read by onClick.
     */
    private MessageSystemModel model;

    public MessageSystemHoldView(BaseActivity baseActivity) {
        super(baseActivity);
    }



    @Override
    public int getLayoutRes() {
        return R.layout.message_include_system_item;
    }

    @Override
    public void initView(View contentView, View.OnClickListener clickListener) {
        this.contentView = contentView;
        this.contentView.setOnClickListener(clickListener);


        tv_content = contentView.findViewById(R.id.tv_content);
        tv_content.setOnClickListener(this);

        tv_title = contentView.findViewById(R.id.tv_title);
        tv_subtitle = contentView.findViewById(R.id.tv_subtitle);
    }

    @Override
    public void initData(MessageSystemModel item, int position, boolean isLastPosition) {
        model = item;
        tv_title.setText(item.getTitle());
        // Two spaces separate time and identity, so time 10:00 and identity admin give "10:00
        // admin".
        tv_subtitle.setText(item.getTime()+"  "+item.getIdentity());
        tv_content.setHtmlText(item.getContent());
    }



    @Override
    public void onClick(View v) {
        // The null checks stop a tap from navigating before binding, or when the message has no
        // jump.
        if (model != null && model.getJump() != null) {
            MessageJumpUtil.messageJump(baseActivity, model.getJump());
        }
    }
}
