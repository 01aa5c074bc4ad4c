/*
 * Binds a MessageCenterModel to a row showing an icon, title, subtitle and a count badge. initView
 * caches the four child views and wires the whole row to the caller's click listener. initData
 * fills the views and keeps the model. setNum later updates that kept model's count and the badge
 * without a full rebind, so it relies on initData having run first.
 */
package com.hj.message.holdview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.message.R;
import com.hj.message.model.MessageCenterModel;

public class MessageCenterHoldView extends BaseHoldView<MessageCenterModel> {
    private View contentView;
    private ImageView iv_icon;
    private TextView tv_title;
    private TextView tv_subtitle;
    private TextView tv_num;
    private MessageCenterModel data;

    public MessageCenterHoldView(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    public int getLayoutRes() {
        return 0;
    }

    @Override
    public void initView(View contentView, View.OnClickListener clickListener) {
        this.contentView = contentView;
        this.contentView.setOnClickListener(clickListener);


        iv_icon = contentView.findViewById(R.id.iv_icon);
        tv_title = contentView.findViewById(R.id.tv_title);
        tv_subtitle = contentView.findViewById(R.id.tv_subtitle);
        tv_num = contentView.findViewById(R.id.tv_num);

    }

    @Override
    public void initData(MessageCenterModel item, int position, boolean isLastPosition) {
        data = item;

        tv_title.setText(item.getTitle());
        tv_subtitle.setText(item.getSubtitle());
        // The badge shows only for a positive count. A count of 3 shows "3", while 0 or a negative
        // count hides it with GONE so it takes no space.
        if (item.getNum() > 0) {
            tv_num.setVisibility(View.VISIBLE);
            tv_num.setText(item.getNum() + "");
        } else {
            tv_num.setVisibility(View.GONE);
        }
        // The icon is a drawable resource id taken from the model.
        iv_icon.setImageResource(item.getIcon_src());

    }
    public void initData(MessageCenterModel item) {
        initData(item,0,false);
    }

    /**
     * The stored model is updated first, so a later rebind with the same model shows the new
     * count.
     */
    public void setNum(int num) {
        data.setNum(num);
        if (data.getNum() > 0) {
            tv_num.setVisibility(View.VISIBLE);
            tv_num.setText(data.getNum() + "");
        } else {
            tv_num.setVisibility(View.GONE);
        }

    }
}
