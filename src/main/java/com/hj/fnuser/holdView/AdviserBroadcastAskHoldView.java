/*
 * Draws a question row whose layout_1 holds nested answer rows. initData clears layout_1 and then
 * builds four AdviserBroadcastAskAnswerHoldView rows with a null model. For each one it calls
 * initView before initData, so the inner views exist before they are configured.
 */
package com.hj.fnuser.holdView;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.fnuser.R;
import com.hj.fnuser.model.AdviserBroadcastAskModel;

public class AdviserBroadcastAskHoldView extends BaseHoldView<AdviserBroadcastAskModel>{

    public AdviserBroadcastAskHoldView(BaseActivity baseActivity) {
        super(baseActivity);
        // Created once per hold view and reused for every nested row on every bind.
        inflater = LayoutInflater.from(baseActivity);
    }

    private TextView tv_1,tv_ask,tv_name,tv_time;
    private LinearLayout layout_1;
    private LayoutInflater inflater;
    @Override
    public int getLayoutRes() {
        return R.layout.adviser_item_broadcast_ask;
    }

    @Override
    public void initView(View holdView, View.OnClickListener onHoldClickListener) {
        layout_1 = holdView.findViewById(R.id.layout_1);
        tv_1 = holdView.findViewById(R.id.tv_1);
        tv_ask = holdView.findViewById(R.id.tv_ask);
        tv_name = holdView.findViewById(R.id.tv_name);
        tv_time = holdView.findViewById(R.id.tv_time);
    }

    @Override
    public void initData(AdviserBroadcastAskModel model, int position, boolean isLast) {
        // A recycled row keeps its children, so without this each bind would stack four more, for
        // example eight rows after the second bind.
        layout_1.removeAllViews();
        for(int i=0;i<4;i++){
            AdviserBroadcastAskAnswerHoldView holdView = new AdviserBroadcastAskAnswerHoldView(baseActivity);
            // Builds the answer row's view with no parent; it is attached by addView below.
            View v = holdView.initView(inflater,null);
            // i runs 0 to 3, so the first row shows its tv_1 label and only the fourth (i == 3)
            // hides its divider.
            holdView.initData(null,i,i==3?false:true);
            layout_1.addView(v);
        }
    }
}
