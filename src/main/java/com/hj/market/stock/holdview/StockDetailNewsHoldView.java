/*
 * Binds a news item in a stock detail list: the title, media source and time are shown, and the
 * operation label is hidden. Clicking the row opens a web view at the item's URL, titled with the
 * stock name followed by a news suffix. The row is bound only when initData gets a different model
 * instance, compared by reference.
 */
package com.hj.market.stock.holdview;

import android.view.View;
import android.widget.TextView;

import com.hj.arouter.ARouterLibUtil;
import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.market.R;
import com.hj.market.stock.model.StockDetailNewsModel;

public class StockDetailNewsHoldView extends BaseHoldView<StockDetailNewsModel> implements View.OnClickListener {

    private TextView tv_title, tv_operation, tv_author, tv_time;
    private StockDetailNewsModel data;
    private String  stockCode, stockName, type;

    public StockDetailNewsHoldView(BaseActivity baseActivity, String stockCode, String stockName, String type) {
        super(baseActivity);
        this.stockCode = stockCode;
        this.stockName = stockName;
        this.type = type;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.stockdetail_listview_liststyle_layout;
    }

    @Override
    public void initView(View view, View.OnClickListener onClickListener) {
        view.setOnClickListener(this);
        tv_operation = view.findViewById(R.id.tv_operation);
        tv_operation.setVisibility(View.GONE);
        tv_title = view.findViewById(R.id.tv_title);
        tv_author = view.findViewById(R.id.tv_from);
        tv_time = view.findViewById(R.id.tv_time);
    }

    @Override
    public void initData(StockDetailNewsModel data, int position, boolean isLastChild) {
        // Skips rebinding when the same model object is passed again.
        if (this.data != data) {
            this.data = data;
            tv_title.setText(data.getTitle());
            tv_author.setText(data.getMedia());
            tv_time.setText(data.getTime());
        }
    }
    @Override
    public void onClick(View view) {
        // Uses the model stored by initData, so the row must be bound before it is clicked.
        ARouterLibUtil.startWebViewActivity(baseActivity, stockName+"-新闻", data.getUrl(), false);
    }

}
