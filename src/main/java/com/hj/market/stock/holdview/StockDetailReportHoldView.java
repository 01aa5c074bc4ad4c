/*
 * Binds a research report item in a stock detail list. It shows the title, media source, time and
 * the report's investment statement in the operation label. Clicking the row opens the stock
 * detail info page with the constructor's code, name and type plus the report id. initData rebinds
 * only when it gets a different model instance.
 */
package com.hj.market.stock.holdview;

import android.view.View;
import android.widget.TextView;

import com.hj.arouter.ARouterMarketUtil;
import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.market.R;
import com.hj.market.stock.model.StockDetailReportModel;

public class StockDetailReportHoldView extends BaseHoldView<StockDetailReportModel> implements View.OnClickListener {

    private TextView tv_title, tv_operation, tv_author, tv_time;
    private StockDetailReportModel data;
    private String  stockCode, stockName, type;

    public StockDetailReportHoldView(BaseActivity baseActivity, String stockCode, String stockName, String type) {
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
        tv_title = view.findViewById(R.id.tv_title);
        tv_author = view.findViewById(R.id.tv_from);
        tv_time = view.findViewById(R.id.tv_time);
    }

    @Override
    public void initData(StockDetailReportModel data, int position, boolean isLastChild) {
        // Skips rebinding when the same model object is passed again.
        if (this.data != data) {
            this.data = data;
            tv_title.setText(data.getTitle());
            tv_author.setText(data.getMedia());
            tv_operation.setText(data.getInvest_statement());
            tv_time.setText(data.getTime());
        }
    }
    @Override
    public void onClick(View view) {
        // Depends on the model stored by initData for the report id.
        ARouterMarketUtil.startStockDetailInfo(baseActivity,stockCode,stockName,type,data.getId());
    }

}
