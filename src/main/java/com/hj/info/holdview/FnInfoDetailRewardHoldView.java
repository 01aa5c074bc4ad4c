/*
 * Binds the reward section of an article detail screen. initData shows the reward text and its
 * divider when the model carries a non-empty reward string, and hides both otherwise.
 */
package com.hj.info.holdview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.info.R;
import com.hj.info.model.FnInfoRewardModel;
import com.hj.utils.StringUtil;

public class FnInfoDetailRewardHoldView extends BaseHoldView<FnInfoRewardModel> implements View.OnClickListener {
    private ImageView    iv_reward;
    private TextView     tv_reward;
    private View         line;
    private View         layout_1;
    /**
     * Public so the owner can reach the root and the bottom spacer directly; both are set in
     * initView.
     */
    public  View         contentView;
    public  View         frame_bottom_space;

    private FnInfoRewardModel rewardModel;

    public FnInfoDetailRewardHoldView(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fninfo_detail_activity_reward_item;
    }

    @Override
    public void initView(View view, View.OnClickListener onDelayClickListener) {
        contentView = view;
        frame_bottom_space = contentView.findViewById(R.id.frame_bottom_space);

        iv_reward = (ImageView) findViewById(view, R.id.iv_reward);
        iv_reward.setOnClickListener(this);
        layout_1 = findViewById(view, R.id.layout_1);
        line = findViewById(view, R.id.line);
        tv_reward = (TextView) findViewById(view, R.id.tv_reward);
    }

    @Override
    public void initData(FnInfoRewardModel fnInfoRewardModel, int i, boolean b) {
        rewardModel = fnInfoRewardModel;
        if(StringUtil.isNullOrEmpty(fnInfoRewardModel.getRewardStr())){
            line.setVisibility(View.GONE);
            layout_1.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
            layout_1.setVisibility(View.VISIBLE);
            tv_reward.setText(fnInfoRewardModel.getRewardStr());
        }
    }

    @Override
    public void onClick(View v) {
    }
}
