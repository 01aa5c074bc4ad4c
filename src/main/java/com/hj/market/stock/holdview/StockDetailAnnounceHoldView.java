/*
 * A list row for one announcement. initView binds the title and time views and makes the whole row
 * clickable. initData shows the model's title and time and keeps the model. A click opens the
 * model's url in a web view titled with the stock name plus "-公告".
 */
package com.hj.market.stock.holdview;

import android.view.View;
import android.widget.TextView;

import com.hj.arouter.ARouterLibUtil;
import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.market.R;
import com.hj.market.stock.model.StockDetailNewsModel;

/**
 *    功能 公告
 */

public class StockDetailAnnounceHoldView extends BaseHoldView<StockDetailNewsModel> implements View.OnClickListener{


    private TextView tv_title;
    private TextView tv_time;
    private String stockCode;
    private String stockName;
    private StockDetailNewsModel data;


    public StockDetailAnnounceHoldView(BaseActivity baseActivity,String stockCode,String stockName) {
        super(baseActivity);
        this.stockCode = stockCode;
        this.stockName = stockName;
    }

    @Override
    public void onClick(View v) {
        // The url comes from the model of the most recent initData, so a recycled row always opens
        // the item it currently shows.
        ARouterLibUtil.startWebViewActivity(baseActivity, stockName+"-公告", data.getUrl(), false);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.stockdetail_item_announcement;
    }

    @Override
    public void initView(View convertView, View.OnClickListener clickListener) {
        convertView.setOnClickListener(this);
        tv_title = convertView.findViewById(R.id.tv_title);
        tv_time = convertView.findViewById(R.id.tv_time);
    }

    @Override
    public void initData(StockDetailNewsModel data, int index, boolean tag) {
        // The model is kept so onClick can read its url.
        this.data=data;
        tv_title.setText(data.getTitle());
        tv_time.setText(data.getTime());
    }
}
