/*
 * Binds one catalog entry of a course introduction list and opens that entry's course detail when
 * its title is tapped. initData stores the entry, sets the title and shows the look marker only
 * for a readable entry (isRead 1) in a selected row. A tap goes through when the entry is readable
 * or when the introduction response from the listener reports the course as bought (isBuy 1);
 * otherwise it does nothing.
 */
package com.hj.course.holdView;

import android.view.View;
import android.widget.TextView;

import com.hj.arouter.ARouterCourseUtil;
import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.course.R;
import com.hj.course.model.CourseCatalogModel;
import com.hj.course.response.CourseIntroduceResponse;
import com.hj.protocol.IActivityResponseListener;

public class CourseCatalogHoldView extends BaseHoldView<CourseCatalogModel> implements View.OnClickListener {

    private TextView tv_title;
    private TextView tv_look;

    private CourseCatalogModel model;
    /**
     * Queried on each click rather than at bind time, so the bought state is whatever the listener
     * returns at the moment of the tap.
     */
    private IActivityResponseListener<CourseIntroduceResponse> activityResponseListener;

    public CourseCatalogHoldView(BaseActivity baseActivity, IActivityResponseListener<CourseIntroduceResponse>
            activityResponseListener) {
        super(baseActivity);

        this.activityResponseListener = activityResponseListener;

    }

    @Override
    public int getLayoutRes() {
        return R.layout.course_item_introduce_catalog;
    }

    @Override
    public void initView(View view, View.OnClickListener onClickListener) {
        tv_title = view.findViewById(R.id.tv_title);
        // Only the title is clickable, and its clicks go to this holder, not to the
        // onClickListener passed in.
        tv_title.setOnClickListener(this);
        tv_look = view.findViewById(R.id.tv_look);
    }

    @Override
    public void initData(CourseCatalogModel model, int position, boolean isSelected) {
        this.model = model;

        if (model != null) {
            tv_look.setVisibility((model.getIsRead() == 1 && isSelected) ? View.VISIBLE : View.GONE);
            tv_title.setText(model.getTitle());
        }
    }

    @Override
    public void onClick(View v) {
        if (model != null) {
            // A null listener or a null response both count as not bought.
            CourseIntroduceResponse activityResponse = activityResponseListener == null ? null : activityResponseListener.getActivityResponse();
            boolean isPay = activityResponse != null && activityResponse.getIsBuy() == 1;
            if (model.getIsRead() == 1 || isPay) {
                ARouterCourseUtil.startCourseDetail(baseActivity, model.getInfoId());
            }
        }
    }
}
