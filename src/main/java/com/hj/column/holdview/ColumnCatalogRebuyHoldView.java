/*
 * Shows or hides a renewal banner for a column subscription, states how many days remain, and lets
 * the user close the banner or go to payment. The close button clears a flag that initData checks.
 * Once closed, the banner therefore stays hidden for the life of this holder, even when new data
 * is bound.
 */
package com.hj.column.holdview;

import android.view.View;
import android.widget.TextView;

import com.hj.arouter.ARouterUtil;
import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.column.R;
import com.hj.column.responseData.ColumnIntroduceResponse;

public class ColumnCatalogRebuyHoldView extends BaseHoldView<ColumnIntroduceResponse> implements View.OnClickListener {

    private View frame_buy;

    private TextView tv_rebuy;
    private View iv_close;
    private View btn_rebuy;

    private ColumnIntroduceResponse data;

    public ColumnCatalogRebuyHoldView(BaseActivity activity) {
        super(activity);
    }

    @Override
    public int getLayoutRes() {
        return 0;
    }

    @Override
    public void initView(View convertView, View.OnClickListener onClickListener) {
        frame_buy = convertView.findViewById(R.id.frame_rebuy);
        tv_rebuy = convertView.findViewById(R.id.tv_rebuy);

        iv_close = convertView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);

        btn_rebuy = convertView.findViewById(R.id.btn_rebuy);
        btn_rebuy.setOnClickListener(this);
    }

    @Override
    public void initData(ColumnIntroduceResponse baseResponseModel, int position, boolean isLoadingMore) {
        data = baseResponseModel;

//        剩余天数小于7天，未被关闭，已订阅，且isPay不为0时显示续费提示

        if(baseResponseModel.getExpireDay() < 7 && isShowCanvas && baseResponseModel.getIsBuy() == 1 && baseResponseModel.getIsPay()!=0){
            frame_buy.setVisibility(View.VISIBLE);

            // Zero and negative values also reach this point. An expireDay of 3 gives the
            // countdown text with 3, while 0 or -2 both give the already-expired text.
            if(baseResponseModel.getExpireDay()>0){
                tv_rebuy.setText("亲，您的订阅服务将在"+baseResponseModel.getExpireDay()+"天到期~");
            }else{
                tv_rebuy.setText("亲，您的订阅服务已经到期~");
            }

        }else{
            frame_buy.setVisibility(View.GONE);
        }
    }

    /**
     * Starts true and is only ever set to false, in onClick; nothing sets it back.
     */
    private boolean isShowCanvas = true;

    @Override
    public void onClick(View v) {
        if(v == iv_close){
            isShowCanvas = false;
            // The banner is hidden at once as well, so the user does not have to wait for the next
            // initData.
            frame_buy.setVisibility(View.GONE);
        }else if(v == btn_rebuy){
            // Reads the column id and price type from the response last passed to initData.
            ARouterUtil.startPay(baseActivity,data.getColumnId(),2,data.getPriceType());
        }
    }
}
