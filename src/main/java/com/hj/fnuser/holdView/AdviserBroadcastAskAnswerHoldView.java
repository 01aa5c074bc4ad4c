/*
 * Draws one answer line inside AdviserBroadcastAskHoldView. initView binds the views, and initData
 * sets only visibility from position and showLine. The model is never read, so the text fields
 * show whatever the layout defines.
 */
package com.hj.fnuser.holdView;

import android.view.View;
import android.widget.TextView;

import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.fnuser.R;
import com.hj.fnuser.model.AdviserBroadcastAskModel;

public class AdviserBroadcastAskAnswerHoldView extends BaseHoldView<AdviserBroadcastAskModel>{

    public AdviserBroadcastAskAnswerHoldView(BaseActivity baseActivity) {
        super(baseActivity);
    }

    private TextView tv_1,tv_answer,tv_name,tv_time;
    private View line_1;
    @Override
    public int getLayoutRes() {
        return R.layout.adviser_item_broadcast_ask_answer;
    }

    @Override
    public void initView(View holdView, View.OnClickListener onHoldClickListener) {
        tv_1 = holdView.findViewById(R.id.tv_1);
        tv_answer = holdView.findViewById(R.id.tv_answer);
        tv_name = holdView.findViewById(R.id.tv_name);
        tv_time = holdView.findViewById(R.id.tv_time);
        line_1 = holdView.findViewById(R.id.line_1);

    }

    @Override
    public void initData(AdviserBroadcastAskModel model, int position, boolean showLine) {
        // INVISIBLE keeps tv_1's space, so rows after the first stay aligned with it, and only
        // position 0 shows the label.
        tv_1.setVisibility(position == 0?View.VISIBLE:View.INVISIBLE);
        // GONE removes the divider and its space entirely; the parent passes false for its last
        // row.
        line_1.setVisibility(showLine?View.VISIBLE:View.GONE);
    }
}
