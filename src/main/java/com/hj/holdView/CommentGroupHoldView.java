/*
 * Shows a top-level comment: avatar, name with an author icon when flagged, time and HTML content.
 * initData stores the model and fills the views, with the content going through an HTML tag
 * handler and then the speech manager. Clicks on the row, the avatar and the content all reach
 * onClick, which opens comment input aimed at this comment; before a model is bound clicks do
 * nothing.
 */
package com.hj.holdView;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.hj.android.LinkMovementClickMethod;
import com.hj.android.MyHtmlTagHandler;
import com.hj.arouter.ARouterUtil;
import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.common.R;
import com.hj.model.HttpCombDisscussBeanVo;
import com.hj.module.speech.SpeechUriManager;
import com.hj.utils.spannable.SpannableUtil;
import com.hj.widget.circleImage.CircleImageView;

/**
 * 外层的评论;
 */
public class CommentGroupHoldView extends BaseHoldView<HttpCombDisscussBeanVo> implements View.OnClickListener {
    private CircleImageView circleImageView;
    private TextView tv_name, tv_time, tv_content;
    private View line1;
    /**
     * Last bound model, read by updateViewPointText and onClick.
     */
    private HttpCombDisscussBeanVo beanVo;
    private SpeechUriManager speechManager;
    /**
     * 资源id
     */
    private String resourceUuid;
    /**
     * 资源类型
     */
    private int resourceTypeId;

    public CommentGroupHoldView(BaseActivity baseActivity, String resourceUuid, int type) {
        super(baseActivity);
        speechManager = SpeechUriManager.getInstance(baseActivity);
        this.resourceUuid = resourceUuid;
        this.resourceTypeId = type;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.listview_comment_group;
    }

    @Override
    public void initView(View view, View.OnClickListener onAdapterViewClickListener) {
        view.setOnClickListener(this);
        line1 = findViewById(view, R.id.line1);
        circleImageView = (CircleImageView) findViewById(view, R.id.circleImageView);
        circleImageView.setOnClickListener(this);
        tv_name = (TextView) findViewById(view, R.id.tv_name);
        tv_time = (TextView) findViewById(view, R.id.tv_time);
        tv_content = (TextView) findViewById(view, R.id.tv_content);

        tv_content.setOnClickListener(this);
        tv_content.setMovementMethod(LinkMovementClickMethod.getInstance());
    }

    @Override
    public void initData(HttpCombDisscussBeanVo data, int position, boolean isLastPosition) {
        this.beanVo = data;
        if (data != null) {

            if (data.getIsAuthor() == 1) {
                //作者标识小图片
                Drawable authIcon = tv_content.getResources().getDrawable(R.drawable.fninfo_comment_icon_tag_auther);
               // Passes the name's length, the index just past its last char, to the span helper
               // together with the icon.
               tv_name.setText(SpannableUtil.toSpannableImageString(data.getNickName(),data.getNickName().length(),authIcon));
            }else{
               tv_name.setText(data.getNickName());
            }

            // The divider shows only for the last item in the list.
            line1.setVisibility(isLastPosition ? View.VISIBLE : View.GONE);

            updateViewPointText();
            circleImageView.displayImage(data.getUserAvatar());
            tv_time.setText(data.getTime());
        }
    }

    /**
     * Must run after beanVo is set, since it reads the content from it.
     */
    private void updateViewPointText() {
        tv_content.setTextColor(tv_content.getResources().getColor(R.color.app_textColor_dark));
        Spanned spanned = null;
        try {
            // A parsing exception is caught and logged, leaving spanned null, which is still
            // passed on to the speech manager and the text view.
            spanned = Html.fromHtml(beanVo.getContent(), null, new MyHtmlTagHandler(baseActivity));

        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_content.setText(speechManager.genralUriString(spanned));
        // Turns off underlining on the view's paint, so it holds for all text drawn in this view.
        tv_content.getPaint().setUnderlineText(false);
    }

    /**
     * 点击后进入评论输入
     */
    @Override
    public void onClick(View v) {
        if (beanVo != null) {
            // Passes an empty user id, where the reply holder passes the reply author's id.
            ARouterUtil.startInputComment(baseActivity, resourceUuid, resourceTypeId, beanVo.getUuid(), "", 1);
        }
    }
}
