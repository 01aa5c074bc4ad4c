/*
 * Shows a course introduction: the adviser's avatar, name and profile text, plus the course's HTML
 * introduction. initData stores the response, and the avatar click handler later reads it to open
 * the adviser's user detail page by adviser id. initView binds the views, so it must run before
 * initData.
 */
package com.hj.course.holdView;

import android.view.View;
import android.widget.TextView;

import com.hj.arouter.ARouterFnuserUtil;
import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.course.R;
import com.hj.course.response.CourseIntroduceResponse;
import com.hj.widget.circleImage.CircleImageView;
import com.hj.widget.htmlTextView.HtmlTextView;

public class CourseIntroduceHoldView extends BaseHoldView<CourseIntroduceResponse> implements View.OnClickListener {
    private TextView tv_name;
    private TextView tv_introduce;
    private CircleImageView circleImageView;
    private HtmlTextView tv_content;
    private CourseIntroduceResponse response;

    public CourseIntroduceHoldView(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.course_fragment_introduce;
    }

    @Override
    public void initView(View view, View.OnClickListener onClickListener) {
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_introduce = (TextView) view.findViewById(R.id.tv_introduce);
        circleImageView = (CircleImageView) view.findViewById(R.id.circleImageView);
        // The holder handles the avatar click itself instead of using the listener passed in.
        circleImageView.setOnClickListener(this);
        tv_content = (HtmlTextView) view.findViewById(R.id.tv_content);

    }


    @Override
    public void initData(CourseIntroduceResponse model, int position, boolean isUseModelPosition) {
        response = model;
        if (response != null) {
            // Without an adviser, the adviser views keep what they showed before, while the HTML
            // introduction is still set.
            if (response.getAdviser() != null) {
                circleImageView.displayImage(response.getAdviser().getAdviserAvatar());
                tv_name.setText(response.getAdviser().getAdviserName());
                tv_introduce.setText(response.getAdviser().getIntroduction());
            }
            tv_content.setHtmlText(response.getIntroduction());
        }
    }

    /**
     * Does nothing here.
     */
    public void setWebViewSize(boolean isDefautlFontSize) {
    }


    @Override
    public void onClick(View v) {
        // Matches the clicked view by identity, and ignores the click until initData has supplied
        // an adviser.
        if (v == circleImageView) {
            if (response != null && response.getAdviser() != null) {
                ARouterFnuserUtil.startFnuserDetail(baseActivity,response.getAdviser().getAdviserId());
            }
        }
    }
}
