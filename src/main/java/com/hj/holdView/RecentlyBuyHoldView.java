/*
 * Binds a card for a recently bought item: image, title, type label, update count and a
 * description line. Resource type 2 is shown as a column, and every other type is shown as a
 * course. A click on the card opens the column intro for type 2 or the course intro for type 3.
 * Any other type does nothing on click. Both navigation paths pass getColumnId.
 */
package com.hj.holdview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hj.R;
import com.hj.arouter.ARouteColumnUtil;
import com.hj.arouter.ARouterCourseUtil;
import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.lib.img.ImageLoaderUtils;
import com.hj.model.RecentlySpecialCourseBean;
import com.hj.utils.spannable.SpannableUtil;

public class RecentlyBuyHoldView extends BaseHoldView<RecentlySpecialCourseBean> implements View.OnClickListener{
    private ImageView iv_image;
    private TextView tv_label;
    private TextView tv_title;
    private TextView tv_subTitle;
    private TextView tv_desc;
    private RecentlySpecialCourseBean data;
    private BaseActivity activity;

    public RecentlyBuyHoldView(BaseActivity baseActivity) {
        super(baseActivity);
    }
    
    public int getLayoutRes(){return R.layout.recently_fragment_item_layout;}

    @Override
    public void initView(View view, View.OnClickListener l) {
        // The card handles its own clicks; the listener argument is ignored.
        view.setOnClickListener(this);
        iv_image = view.findViewById(R.id.iv_image);
        tv_label = view.findViewById(R.id.tv_label);
        tv_title = view.findViewById(R.id.tv_title);
        tv_subTitle = view.findViewById(R.id.tv_subTitle);
        tv_desc = view.findViewById(R.id.tv_desc);
    }

    @Override
    public void initData(RecentlySpecialCourseBean model, int position, boolean isMoreItem) {
        // The model must be non-null. It is kept so that onClick can read its type and id.
        data= model;
        ImageLoaderUtils.getInstance().displayImage(model.getImage(),iv_image);
        tv_title.setText(model.getTitle());
        // The description is made visible again here because the column branch can set it to
        // INVISIBLE on an earlier bind.
        tv_desc.setVisibility(View.VISIBLE);
        // resource type 2: column
        if(model.getResourceType()==2){
            tv_label.setText("专栏");
            tv_label.setBackgroundColor(tv_label.getResources().getColor(R.color.app_textColor_red));
            // A column shows only the updated count, so a periodsNum of 12 gives "已更新12期". A
            // course, handled below, also appends the total: 3 of 10 gives "已更新3期/共10期".
            tv_subTitle.setText("已更新"+model.getPeriodsNum()+"期");
            String desc;
            if(model.getInfoData()!=null){
                desc = "最新 | "+model.getInfoData().getTitle();
                // The prefix word and a red colour are passed to
                // SpannableUtil.toSpannableSpecialString together with the full text.
                tv_desc.setText(SpannableUtil.toSpannableSpecialString(desc,"最新",tv_desc.getResources().getColor(R.color.app_textColor_red)));
            }else{
                // INVISIBLE keeps the line's space, unlike GONE, so a column card without info
                // keeps the same height as one with info.
                tv_desc.setVisibility(View.INVISIBLE);
            }
        }else{
            tv_label.setText("课程");
            tv_label.setBackgroundColor(tv_label.getResources().getColor(R.color.colorPrimary));
            tv_subTitle.setText("已更新"+model.getPeriodsNum()+"期/共"+model.getPeriods()+"期");
            String desc;
            if(model.getInfoData()!=null){
                desc = "在学 | "+model.getInfoData().getTitle();
                tv_desc.setText(SpannableUtil.toSpannableSpecialString(desc,"在学",tv_desc.getResources().getColor(R.color.app_textColor_blue_link)));
            }else{
                desc = "未开始学习";
                // The whole text is passed as the highlighted part.
                tv_desc.setText(SpannableUtil.toSpannableSpecialString(desc,desc,tv_desc.getResources().getColor(R.color.app_textColor_blue_link)));
            }
        }
    }

    /**
     * Although initData treats every type other than 2 as a course, only type 3 opens the course
     * intro here.
     */
    @Override
    public void onClick(View view) {
        // 2: column, 3: course
        if(data.getResourceType()==2){
            ARouteColumnUtil.startColunmnIntro(baseActivity,data.getColumnId());
        }else if(data.getResourceType()==3){
            ARouterCourseUtil.startCourseIntroduce(baseActivity,data.getColumnId());
        }
    }
}
