/*
 * Renders a service message with a title, a time and HTML content, using the same system-item
 * layout as MessageSystemHoldView. initView sends row clicks to the caller's listener and
 * content-text clicks to this holder. initData stores the model so onClick can open its jump
 * target through MessageJumpUtil.
 */
package com.hj.message.holdview;

import android.view.View;
import android.widget.TextView;

import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.message.R;
import com.hj.message.model.MessageServiceModel;
import com.hj.message.utils.MessageJumpUtil;
import com.hj.widget.htmlTextView.HtmlTextView;

public class MessageServiceHoldView extends BaseHoldView<MessageServiceModel> implements View.OnClickListener {
    private View contentView;
    private TextView tv_title;

    private TextView tv_subtitle;
    private HtmlTextView tv_content;
    /**
     * The last bound item, null until initData runs.
     */
    private MessageServiceModel model;

    public MessageServiceHoldView(BaseActivity baseActivity) {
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
    public void initData(MessageServiceModel item, int position, boolean isLastPosition) {
        model = item;
        tv_title.setText(item.getTitle());
        // The subtitle slot holds the time only, unlike the system row, which appends the
        // identity.
        tv_subtitle.setText(item.getTime());
        tv_content.setHtmlText(item.getContent());
    }

    public void initData(MessageServiceModel item) {
        initData(item, 0, false);
    }

    @Override
    public void onClick(View v) {
        // Taps do nothing before a bind or when the message has no jump.
        if (model != null && model.getJump() != null) {
            MessageJumpUtil.messageJump(baseActivity, model.getJump());
        }
    }
}
