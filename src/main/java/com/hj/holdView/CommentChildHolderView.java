/*
 * Renders one reply under a comment as a single text line: the replier's name, an optional " 回复 "
 * target name, then the HTML-parsed content, with both names colored and author icons drawn over
 * placeholder spaces. initData(data, commentUUID) builds this text and keeps the model and parent
 * comment id that onClick needs, so clicks do nothing until it has run. The constructor fixes the
 * resource id and type used for every reply opened from this holder.
 */
package com.hj.holdView;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.hj.android.MyHtmlTagHandler;
import com.hj.arouter.ARouterUtil;
import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.common.R;
import com.hj.model.FindCommunityItemModel;
import com.hj.module.speech.SpeechUriManager;
import com.hj.utils.StringUtil;

/**
 * 评论的回复view
 */
public class CommentChildHolderView extends BaseHoldView<FindCommunityItemModel> implements View.OnClickListener {
    /**
     * 内容
     */
    private TextView tv_content;
    /**
     * 小箭头
     */
    private View icon_trangle;
    private View frame_wrapper;
    /**
     * Model from the last two-argument initData call; null until then, which makes clicks no-ops.
     */
    private FindCommunityItemModel data;
    /**
     * 所属评论的uuid
     */
    private String commentUUID;
    /**
     * 回复分割线
     */
    private View line_1, line_2, line_3;
    /**
     * 容器
     */
    private View wrapper_1;
    /**
     * 资源id
     */
    private String resourceUuid;
    /**
     * 资源类型
     */
    private int resourceTypeId;
    private SpeechUriManager speechManager;

    public CommentChildHolderView(BaseActivity baseActivity, String resourceUuid, int resourceTypeId) {
        super(baseActivity);
        this.resourceUuid = resourceUuid;
        this.resourceTypeId = resourceTypeId;
        speechManager = SpeechUriManager.getInstance(baseActivity);
    }

    /**
     * The adapter's bind hook is left empty; replies are bound through the two-argument initData
     * instead.
     */
    @Override
    public void initData(FindCommunityItemModel data, int index, boolean isLastData) {
    }

    @Override
    public int getLayoutRes() {
        return R.layout.listview_comment_child;
    }

    @Override
    public void initView(View view, View.OnClickListener onAdapterViewClickListener) {
        view.findViewById(R.id.frame_content);
        icon_trangle = view.findViewById(R.id.icon_trangle);
        line_1 = view.findViewById(R.id.line_1);
        line_2 = view.findViewById(R.id.line_2);
        line_3 = view.findViewById(R.id.line_3);
        tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_content.setOnClickListener(this);
        view.setTag(this);
    }

    public void initData(FindCommunityItemModel data, String commentUUID) {
        // Only triggers the empty base-signature hook; all binding happens below.
        initData(data, -1, false);
        this.data = data;
        this.commentUUID = commentUUID;

        String commentText = "";

        // With no target user the target name is cleared, which also keeps the target coloring
        // step below from running.
        if (StringUtil.isNullOrEmpty(data.getToUserId())) {
            data.setToNickName("");
        } else {
            // The reply text is 4 chars: leading space, two-character word, trailing space, so the
            // target name starts at from_length + 4, or + 5 after an author marker, in the text.
            commentText = " 回复 " + data.getToNickName();
        }
        // Each author flag adds one space to the text, a placeholder char that an ImageSpan later
        // replaces with the author icon.
        boolean isAutherUserId = (data.getIsAuthor() == 1) ? true : false;
        boolean isAutherReplyUserId = (data.getToUserIsAuthor() == 1) ? true : false;

        // Example: "Ann" as author replying to author "Bo" gives "Ann" + " " + " 回复 Bo" + " " + "：
        // ", with icon placeholders at index 3 and index 10.
        String finalCommentText = data.getNickName() + ((isAutherUserId) ? " " : "") + commentText +
                ((isAutherReplyUserId) ? " " : "") +
                "： ";

        // Only the content is parsed as HTML, so offsets below count chars in the plain prefix.
        Spanned spanned = Html.fromHtml(String.valueOf(data.getContent()), null, new MyHtmlTagHandler(baseActivity));
        SpannableStringBuilder styleText = new SpannableStringBuilder(finalCommentText).append(spanned);

        //回复和被回复的名字变成蓝色
        int from_length = 0;
        if (data.getNickName() != null) {
            from_length = data.getNickName().length();
        }
        // Colors the replier's name over indexes 0 to from_length, end exclusive; with a null name
        // the range is empty.
        styleText.setSpan(new ForegroundColorSpan(baseActivity.getResources().getColor(R.color.color_255189)), 0, from_length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (!StringUtil.isNullOrEmpty(data.getToNickName())) {
            // Continuing the example, toNickStart is 3 + 5 = 8 and the span covers "Bo" at 8..10.
            int toNickStart = from_length + (isAutherUserId ? 5 : 4);
            styleText.setSpan(new ForegroundColorSpan(baseActivity.getResources().getColor(R.color.color_255189)), toNickStart,
                    toNickStart + data.getToNickName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        //作者标识小图片,1为作者
        Drawable authIcon = tv_content.getResources().getDrawable(R.drawable.fninfo_comment_icon_tag_auther);
        // ImageSpan draws using the drawable's bounds, so they are set to its intrinsic size
        // first; the same drawable backs both icon spans.
        authIcon.setBounds(0, 0, authIcon.getIntrinsicWidth(), authIcon.getIntrinsicHeight());
        int authUserPosition = from_length;
        if (isAutherUserId) {
            styleText.setSpan(new ImageSpan(authIcon), authUserPosition, authUserPosition + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            authUserPosition += 1;
        }
        if (isAutherReplyUserId) {
            // Steps over the reply text to the space after the target name; in the example 4 + 6 =
            // 10. With no target, commentText is empty and the icon lands on the space right after
            // the replier's name or its icon.
            authUserPosition += commentText.length();
            styleText.setSpan(new ImageSpan(authIcon), authUserPosition, authUserPosition + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv_content.setText(speechManager.genralUriString(styleText));
    }


    /**
     * 小箭头视觉标志是否显示
     */
    public void setIconTrangleVisible(int visible) {
        icon_trangle.setVisibility(visible);
    }

    /**
     * 分割线是否显示
     */
    public void setLineVisible(int visible, int visible_line3) {
        // The first argument drives line_1 alone; the second is shared by line_2 and line_3.
        line_1.setVisibility(visible);
        line_2.setVisibility(visible_line3);
        line_3.setVisibility(visible_line3);
    }

    @Override
    public void onClick(View v) {
        if (data != null) {
            // Opens comment input against the parent comment, passing this reply's author id as
            // the user being answered.
            ARouterUtil.startInputComment(baseActivity, resourceUuid, resourceTypeId, commentUUID, data.getUserId(), 1);
        }
    }
}
