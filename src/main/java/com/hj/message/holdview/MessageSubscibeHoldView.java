/*
 * Renders a subscription message with a title, a time and HTML content. Row clicks go to the
 * caller's listener. Clicks on the content text open an intro screen for the bound model's column,
 * choosing between ARouteColumnUtil and ARouterCourseUtil by the column's specialType.
 */
package com.hj.message.holdview;

import android.view.View;
import android.widget.TextView;

import com.hj.arouter.ARouteColumnUtil;
import com.hj.arouter.ARouterCourseUtil;
import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.message.R;
import com.hj.message.model.MessageSubscribeModel;
import com.hj.widget.htmlTextView.HtmlTextView;

public class MessageSubscibeHoldView extends BaseHoldView<MessageSubscribeModel> implements View.OnClickListener {
    private View contentView;
    private TextView tv_title;

    private TextView tv_subtitle;
    private HtmlTextView tv_content;
    /**
     * Set by initData and read in onClick to find the column.
     */
    private MessageSubscribeModel model;

    public MessageSubscibeHoldView(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.message_include_subscribe_item;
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
    public void initData(MessageSubscribeModel item, int position, boolean isLastPosition) {
        model = item;
        tv_title.setText(item.getTitle());
        tv_subtitle.setText(item.getTime());
        tv_content.setHtmlText(item.getContent());
    }

    public void initData(MessageSubscribeModel item) {
        initData(item, 0, false);
    }

    @Override
    public void onClick(View v) {
        // Without a column, the tap does nothing.
        if(model.getColumn()!=null){
            // A specialType of 1 opens the column intro; any other value opens the course intro
            // with the same columnId. For example, specialType 2 with columnId 7 opens the course
            // intro for 7.
            if(model.getColumn().getSpecialType() == 1){
                //专栏
                ARouteColumnUtil.startColunmnIntro(baseActivity,model.getColumn().getColumnId());
            }else {
                //课程
                ARouterCourseUtil.startCourseIntroduce(baseActivity,model.getColumn().getColumnId());
            }
        }
    }
}
