/*
 * Draws one row of the purchase-order list and opens that order's detail when tapped. initData
 * stores the bound model and fills the title, time, order number and payment price. A click on the
 * row or on its content frame then routes to the order detail, using the stored order id with the
 * refund flag set to false.
 */
package com.hj.mine.holdview;

import android.view.View;
import android.widget.TextView;

import com.hj.arouter.ARouteMineUtil;
import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.mine.R;
import com.hj.mine.model.OderListModel;

public class MineOderListHoldView extends BaseHoldView<OderListModel> implements View.OnClickListener {
    /**
     * Keeps the last bound item, so a recycled holder opens the order it currently shows.
     */
    public OderListModel data;
    protected TextView tv_time;
    protected TextView tv_title;
    protected TextView tv_desc;
    protected TextView tv_price;
    private View frame_content;
    private View tv_price_desc;
    private BaseActivity activity;


    @Override
    public void onClick(View v) {
        // false asks for the order detail rather than the refund detail.
        ARouteMineUtil.startMineOrderDetail(activity, data.getOrderId(), false);
    }

    public MineOderListHoldView(BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = baseActivity;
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
        frame_content = rootView.findViewById(R.id.frame_content);
        // The content frame gets the same listener as the root, so taps on it also open the
        // detail.
        frame_content.setOnClickListener(this);
        tv_price_desc = rootView.findViewById(R.id.tv_price_desc);

    }

    @Override
    public void initData(OderListModel data, int position, boolean isScrollIng) {
        this.data = data;
        tv_title.setText(data.getTitle());
        // Every space becomes a line break, so a "date time" value shows the date above the time.
        String replace = data.getTime().replace(" ", "\n");
        tv_time.setText(replace);
        tv_desc.setText("订单号：" + data.getOrderId());
        // Orders are shown as money spent, so a payment price of "30.00" appears as "-30.00".
        tv_price.setText("-" + data.getPaymentPrice());
        // Hidden because this shared layout uses tv_price_desc only for refund status.
        tv_price_desc.setVisibility(View.GONE);


    }
}
