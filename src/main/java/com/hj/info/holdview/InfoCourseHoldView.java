/*
 * Binds one list row that holds up to two course cards. initData takes a list whose first one or
 * two elements are FnCourseModel: the first card shows element 0, and the second shows element 1
 * or is made invisible when the list has one element. Each card is an InfoCourseChildView that
 * keeps its own view references and current model. Each card also handles its own taps, opening
 * either the WeChat mini program or the course intro. The row-level click listener has an empty
 * body.
 */
package com.hj.info.holdview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hj.AppFactory;
import com.hj.arouter.ARouterCourseUtil;
import com.hj.arouter.ARouterUtil;
import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.info.R;
import com.hj.info.model.FnCourseModel;
import com.hj.lib.img.ImageLoaderUtils;

import java.util.List;

/**
 * 课程列表项，每项最多显示两个课程
 */
public class InfoCourseHoldView extends BaseHoldView<List> implements View.OnClickListener {

    private InfoCourseChildView frame1;
    private InfoCourseChildView frame2;

    public InfoCourseHoldView(BaseActivity activity) {
        super(activity);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.info_course_listview_layout;
    }

    private View view;

    @Override
    public void initView(View view, View.OnClickListener onItemClick) {
        this.view = view;
        view.setOnClickListener(this);

        // These locals shadow the frame1/frame2 fields and are wrapped into card helpers just
        // below.
        View frame1 = view.findViewById(R.id.frame1);
        View frame2 = view.findViewById(R.id.frame2);
        this.frame1 = new InfoCourseChildView(frame1);
        this.frame2 = new InfoCourseChildView(frame2);

    }

    @Override
    public void initData(List model, int position, boolean isScrolling) {
        // The list must hold at least one element, or get(0) throws; elements that are not
        // FnCourseModel make the cast throw.
        this.frame1.updateCanvas((FnCourseModel) model.get(0));

        if (model.size() > 1) {
            this.frame2.setVisible(View.VISIBLE);
            this.frame2.updateCanvas((FnCourseModel) model.get(1));
        }else{
            // INVISIBLE keeps the slot's space in the layout, unlike GONE.
            this.frame2.setVisible(View.INVISIBLE);
        }

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Non-static inner class, so its click handler can use the outer holder's baseActivity.
     */
    private class InfoCourseChildView implements View.OnClickListener {
        private View contentView;
        private ImageView img;
        private TextView tv_title;
        private TextView tv_price;
        private TextView tv_price_old;
        private TextView tv_desc;
        private View divider_delete;
        private FnCourseModel model;

        public InfoCourseChildView(View contentView) {
            this.contentView = contentView;
            initView(contentView);
        }

        public void initView(View contentView) {
            contentView.setOnClickListener(this);
            img = (ImageView) contentView.findViewById(R.id.iv_head);
            tv_title = (TextView) contentView.findViewById(R.id.tv_title);
            tv_price = (TextView) contentView.findViewById(R.id.tv_price);
            tv_price_old = (TextView) contentView.findViewById(R.id.tv_price_old);
            divider_delete = contentView.findViewById(R.id.divider_delete);
            tv_desc = (TextView) contentView.findViewById(R.id.tv_desc);


        }

        public void setVisible(int s) {
            contentView.setVisibility(s);
        }

        public void updateCanvas(FnCourseModel model) {
            this.model = model;
            tv_title.setText(model.getTitle());
            ImageLoaderUtils.getInstance().displayImage(model.getImage(), img);
            // An isVip value of 1 replaces the price text with the VIP label; any other value
            // shows getPrice().
            if (model.getIsVip() == 1) {
                tv_price.setText("VIP 特供");
            } else {
                tv_price.setText(model.getPrice());
            }

            // Hidden first so that a card rebound to a model without an original price does not
            // keep the previous strike-through price.
            tv_price_old.setVisibility(View.GONE);
            divider_delete.setVisibility(View.GONE);
            if (model.getOriginPrice() != null) {
                tv_price_old.setVisibility(View.VISIBLE);
                divider_delete.setVisibility(View.VISIBLE);
                tv_price_old.setText(model.getOriginPrice());
            }
            // Produces text such as "已更新3期/共10期" from the updated and total period counts.
            tv_desc.setText("已更新" + model.getPeriodsNum() + "期/共" + model.getPeriods() + "期");
        }

        @Override
        public void onClick(View v) {//VIP 课程且用户非 VIP 时打开微信小程序
            // model stays null until updateCanvas runs, so taps before binding are ignored.
            if (model != null) {
                if (model.getIsVip() == 1 && AppFactory.getAppUser(baseActivity).isVip == 0) {
                    ARouterUtil.startWXProgram(baseActivity);
                } else {
                    // Reached for non-VIP courses, and for VIP courses when the user is a VIP.
                    ARouterCourseUtil.startCourseIntroduce(v.getContext(), model.getColumnId());
                }
            }


        }
    }


}
