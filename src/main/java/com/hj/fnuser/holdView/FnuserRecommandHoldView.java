/*
 * Draws one recommended adviser row and opens that adviser's detail page on tap. initData saves
 * the bean in data, which onClick later reads for the adviser id. It then fills the avatar, name,
 * introduction and practice number. Up to two tags go to the two label views.
 */
package com.hj.fnuser.holdView;

import android.view.View;
import android.widget.TextView;

import com.hj.arouter.ARouterFnuserUtil;
import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.fnuser.R;
import com.hj.fnuser.model.FnuserRecommandBean;
import com.hj.widget.circleImage.CircleImageView;

public class FnuserRecommandHoldView extends BaseHoldView<FnuserRecommandBean> implements View.OnClickListener{

    private CircleImageView iv_user;
    private TextView tv_title,tv_desc,tv_label1,tv_label2,tv_code;
    @Override
    public void onClick(View v) {
        // Reads data set by initData, so it relies on the row having been bound before it is
        // tapped.
        ARouterFnuserUtil.startFnuserDetail(activity,data.getAdviserId());
    }


    public FnuserRecommandHoldView(BaseActivity baseActivity) {
        super(baseActivity);
        // Saves the activity in its own field for use by onClick.
        activity = baseActivity;
    }
    private FnuserRecommandBean data;
    private BaseActivity activity;
    @Override
    public int getLayoutRes() {
        return R.layout.fnuser_elite_list_layout;
    }

    @Override
    public void initView(View holdView, View.OnClickListener onHoldClickListener) {
        holdView.setOnClickListener(this);
        iv_user = (CircleImageView) holdView.findViewById(R.id.iv_user);
        tv_title = holdView.findViewById(R.id.tv_title);
        tv_label1 = holdView.findViewById(R.id.tv_label1);
        tv_label2 = holdView.findViewById(R.id.tv_label2);
        tv_desc = holdView.findViewById(R.id.tv_desc);
        tv_code = holdView.findViewById(R.id.tv_code);
    }

    @Override
    public void initData(FnuserRecommandBean model, int position, boolean isLast) {
        this.data = model;
        // The model must be non-null here, since there is no null guard before these calls.
        iv_user.displayImage(model.getAdviserAvatar());
        tv_title.setText(model.getAdviserName());
        tv_desc.setText(model.getIntroduction());
        // Shows the number after a fixed label prefix.
        tv_code.setText("执业编号："+model.getNumber());
        // Hides both labels first so a recycled row never keeps old tags. For example, tags ["a"]
        // show only label1 as "a", and with three tags the third is ignored.
        tv_label1.setVisibility(View.GONE);
        tv_label2.setVisibility(View.GONE);
        if(model.getTags() != null && model.getTags().size()>0){
            tv_label1.setVisibility(View.VISIBLE);
            tv_label1.setText(model.getTags().get(0));
            if(model.getTags().size()>1){
                tv_label2.setVisibility(View.VISIBLE);
                tv_label2.setText(model.getTags().get(1));
            }
        }
    }
}
