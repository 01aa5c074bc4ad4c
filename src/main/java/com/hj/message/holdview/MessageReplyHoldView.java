/*
 * Renders a reply notification: the replier's avatar and name, the time, the reply text addressed
 * to the current user, the optional parent comment, and a jump target's title and image. The
 * current user's nickname is read once from AppUser in the constructor and used to build and
 * highlight both text lines. initView wires the row to the caller's listener but wires the
 * category image and the title to this holder. Its onClick follows the bound model's jump through
 * MessageJumpUtil.
 */
package com.hj.message.holdview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hj.AppUser;
import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.lib.img.ImageLoaderUtils;
import com.hj.message.R;
import com.hj.message.model.MessageReplyModel;
import com.hj.message.utils.MessageJumpUtil;
import com.hj.utils.spannable.SpannableUtil;
import com.hj.widget.circleImage.CircleImageView;

public class MessageReplyHoldView extends BaseHoldView<MessageReplyModel> implements View.OnClickListener {
    private View contentView;
    private TextView tv_time;
    private TextView tv_name;
    private TextView tv_reply;
    private TextView tv_reply_origin;
    private ImageView iv_categroy;
    private TextView tv_title;
    private CircleImageView iv_user;
    /**
     * Captured when the holder is built, so a holder created before a nickname change keeps
     * showing the old name.
     */
    private String userNickName;
    /**
     * Kept from the latest initData so onClick can reach the jump target.
     */
    private MessageReplyModel model;

    public MessageReplyHoldView(BaseActivity baseActivity) {
        super(baseActivity);
        userNickName = AppUser.getInstance(baseActivity).nickName;

    }


    @Override
    public int getLayoutRes() {
        return R.layout.message_include_reply_item;
    }

    @Override
    public void initView(View contentView, View.OnClickListener clickListener) {
        this.contentView = contentView;
        this.contentView.setOnClickListener(clickListener);


        iv_user = (CircleImageView) contentView.findViewById(R.id.imageViewVLayout);
        tv_time = (TextView) contentView.findViewById(R.id.tv_time);
        tv_reply = (TextView) contentView.findViewById(R.id.tv_reply);
        tv_reply_origin = (TextView) contentView.findViewById(R.id.tv_reply_origin);
        tv_name = (TextView) contentView.findViewById(R.id.tv_name);
        iv_categroy = (ImageView) contentView.findViewById(R.id.iv_categroy);
        iv_categroy.setOnClickListener(this);
        tv_title = (TextView) contentView.findViewById(R.id.tv_title);
        tv_title.setOnClickListener(this);
    }

    @Override
    public void initData(MessageReplyModel item, int position, boolean isLastPosition) {
        model = item;

        // When both user and adviser are present, the adviser block runs second, so its avatar and
        // name are the ones shown.
        if (item.getUser() != null) {
            iv_user.displayImage(item.getUser().getUserAvatar());
            tv_name.setText(item.getUser().getUserName());
        }
        if (item.getAdviser() != null) {
            iv_user.displayImage(item.getAdviser().getAdviserAvatar());
            tv_name.setText(item.getAdviser().getAdviserName());
        }
        tv_time.setText(item.getTime());



        //回复有人
        String zhi_huainxinxi = "回复" + userNickName + ":" + item.getComment().getContent();
        // The text is "回复", then the nickname, a colon and the comment content. With nickname Tom
        // and content hi it reads 回复Tom:hi, and the nickname part is coloured colorPrimary.
        tv_reply.setText(SpannableUtil.toSpannableSpecialString(
                zhi_huainxinxi, userNickName, baseActivity.getResources().getColor(R.color.colorPrimary)));

        //原评论
        if (item.getParentComment() == null) {
            // GONE rather than INVISIBLE, so a reply without a parent comment collapses that line.
            tv_reply_origin.setVisibility(View.GONE);
        } else {
            tv_reply_origin.setVisibility(View.VISIBLE);
            // The parent line is prefixed with the current user's nickname and highlighted the
            // same way as the reply line.
            String zhi_huainxinxi2 = userNickName+ ":" + item.getParentComment().getContent();
            tv_reply_origin.setText(SpannableUtil.toSpannableSpecialString(
                    zhi_huainxinxi2, userNickName, baseActivity.getResources().getColor(R.color.colorPrimary)));
        }


        // Without a jump target the title and image are cleared, so a recycled row does not keep
        // the previous item's values.
        if (item.getJump() != null) {

            //title
            tv_title.setText("" + item.getJump().getTitle());

            //图片
            if (item.getJump().getImage() != null) {
                // The jump image is loaded through the shared ImageLoaderUtils instance, while the
                // avatar uses CircleImageView.displayImage.
                ImageLoaderUtils.getInstance().displayImage(item.getJump().getImage(),iv_categroy);
            }
        } else {
            tv_title.setText("");
            iv_categroy.setImageDrawable(null);
        }


    }

    public void initData(MessageReplyModel item) {
        initData(item,0,false);
    }




    @Override
    public void onClick(View v) {
        // Guards against both an unbound holder and an item without a jump, so taps on the title
        // or image then do nothing.
        if (model != null && model.getJump() != null) {
            MessageJumpUtil.messageJump(baseActivity, model.getJump());
        }
    }
}
