/*
 * Binds one lesson row in the detail header's horizontal list: title, duration formatted by
 * NumUtil.getTime, and a look marker shown only when the lesson is readable and the row is
 * selected. The row's root view takes the passed click listener and stores its adapter position
 * under tag_position, which the header's onClick reads to find the tapped lesson.
 */
package com.hj.course.holdView;

import android.view.View;
import android.widget.TextView;

import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.course.R;
import com.hj.course.model.CourseInfoModel;
import com.hj.utils.NumUtil;

public class CourseDetailInfoHoldView extends BaseHoldView<CourseInfoModel> {
    private TextView tv_title;
    private TextView tv_time;
    private TextView tv_look;

    private View view;

    public CourseDetailInfoHoldView(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.course_item_detail_info;
    }

    @Override
    public void initView(View view, View.OnClickListener onClickListener) {
        this.view = view;
        // The whole row is the click target, so the listener receives this root view, which
        // carries the position tag.
        view.setOnClickListener(onClickListener);
        tv_title = view.findViewById(R.id.tv_title);
        tv_time = view.findViewById(R.id.tv_time);
        tv_look = view.findViewById(R.id.tv_look);
    }

    @Override
    public void initData(CourseInfoModel model, int position, boolean isSelected) {
        // Set before the null check, so even a row with a null model carries its position.
        view.setTag(R.id.tag_position, position);

        if (model != null) {
            tv_title.setText(model.getTitle());
            tv_time.setText(NumUtil.getTime(model.getTimes(), false));
            tv_look.setVisibility(model.getIsRead() == 1 && isSelected ? View.VISIBLE : View.GONE);
        }
    }
}
