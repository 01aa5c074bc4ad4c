/*
 * Draws one row of the refund list, using the same layout as order rows. initData stores the model
 * and fills the title, the time split onto two lines, the order number and the refund amount, and
 * it sets a status label from the refund status code. A tap on the row opens the detail screen for
 * the stored order id with the refund flag set to true.
 */
package com.hj.mine.holdview;

import android.view.View;
import android.widget.TextView;

import com.hj.arouter.ARouteMineUtil;
import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.mine.R;
import com.hj.mine.model.RefundListModel;

public class MineRefundListHoldView extends BaseHoldView<RefundListModel> implements View.OnClickListener {
    protected TextView tv_time;
    protected TextView tv_title;
    protected TextView tv_desc;
    protected TextView tv_price;
    public RefundListModel data;
    private TextView tv_price_desc;


    @Override
    public void onClick(View v) {
        // true selects the refund detail. The activity comes from BaseHoldView rather than a field
        // of this class.
        ARouteMineUtil. startMineOrderDetail(baseActivity,data.getOrderId(),true);
    }

    /**
     * Unlike the order row, this holder keeps no activity field of its own and relies on the
     * inherited baseActivity.
     */
    public MineRefundListHoldView(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.mine_payinfo_listview_layout;
    }

    @Override
    public void initView(View rootView, View.OnClickListener onClickListener) {
        rootView.setOnClickListener(this);
        tv_time = rootView.findViewById(R.id.tv_time);
        tv_title = rootView.findViewById(R.id.tv_title);
        tv_desc = rootView.findViewById(R.id.tv_desc);
        tv_price = rootView.findViewById(R.id.tv_price);
        tv_price_desc = rootView.findViewById(R.id.tv_price_desc);
    }

    @Override
    public void initData(RefundListModel data, int position, boolean isScrollIng) {
        this.data = data;
        tv_title.setText(data.getTitle());
        // Same conversion as the order row: each space becomes a line break, putting the date
        // above the time.
        String replace = data.getTime().replace(" ", "\n");
        tv_time.setText(replace);
        tv_desc.setText("订单号：" + data.getOrderId());
        // Refunds are shown as money returned, so a refund price of "12.50" appears as "+12.50".
        tv_price.setText("+" + data.getRefundPrice());
        // Statuses 1 to 3 map to in progress, processed and rejected. Any other value clears
        // tv_price_desc, so no text remains from an earlier row.
        switch (data.getRefundStatus()) {
            case 1:
                tv_price_desc.setText("退款中");
                break;
            case 2:
                tv_price_desc.setText("已处理");
                break;
            case 3:
                tv_price_desc.setText("已拒绝");
                break;
            default:
                tv_price_desc.setText("");
                break;
        }
    }
}
