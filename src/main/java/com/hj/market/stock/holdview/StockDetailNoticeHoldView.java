/*
 * Binds an announcement item in a stock detail list, showing only the title and time; the
 * operation and source labels are hidden. Clicking the row opens the stock detail info page with
 * the code, name and type given to the constructor plus the item's id. initData rebinds only when
 * it gets a different model instance.
 */
package com.hj.market.stock.holdview;

import android.view.View;
import android.widget.TextView;

import com.hj.arouter.ARouterMarketUtil;
import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.market.R;
import com.hj.market.stock.model.StockDetailNoticeModel;

public class StockDetailNoticeHoldView extends BaseHoldView<StockDetailNoticeModel> implements View.OnClickListener {

    private TextView tv_title, tv_operation, tv_author, tv_time;
    private StockDetailNoticeModel data;
    private String  stockCode, stockName, type;

    public StockDetailNoticeHoldView(BaseActivity baseActivity, String stockCode, String stockName, String type) {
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
        tv_author.setVisibility(View.GONE);
        tv_time = view.findViewById(R.id.tv_time);
    }

    @Override
    public void initData(StockDetailNoticeModel data, int position, boolean isLastChild) {
        // Rebinds only on a new model instance; a repeated object leaves the text as it is.
        if (this.data != data) {
            this.data = data;
            tv_title.setText(data.getTitle());
            tv_time.setText(data.getTime());
        }
    }
    @Override
    public void onClick(View view) {
        // Needs initData to have run first, because the item id comes from the stored model.
        ARouterMarketUtil.startStockDetailInfo(baseActivity,stockCode,stockName,type,data.getId());
    }

}
