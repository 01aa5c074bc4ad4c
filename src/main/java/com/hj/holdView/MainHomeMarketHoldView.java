/*
 * Shows one page of three market index cells side by side. initView looks up three included
 * sub-layouts and gives each one its own MainHomeMarketItemHoldView. initData then passes the
 * group's first, second and third index models to those cells in that order. initView must run
 * before initData, because the three cell fields are only assigned there.
 */
package com.hj.holdview;

import android.view.View;
import android.widget.TextView;

import com.hj.R;
import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.market.market.model.MarketHSGroupModel;

public class MainHomeMarketHoldView extends BaseHoldView<MarketHSGroupModel>{
    private View market_home_layout;
    private View include_1;
    private MainHomeMarketItemHoldView shHoldview;
    private View include_2;
    private MainHomeMarketItemHoldView szHoldview;
    private View include_3;
    private MainHomeMarketItemHoldView gemHoldview;
    private View iv_arrow;
    private TextView tv_title;
    private TextView tv_new;
    private View line1;
    public MainHomeMarketHoldView(BaseActivity baseActivity) {
        super(baseActivity);
    }
    
    public int getLayoutRes(){return R.layout.main_home_market_layout;}

    @Override
    public void initView(View view, View.OnClickListener l) {
        include_1 = view.findViewById(R.id.include_1);
        shHoldview = new MainHomeMarketItemHoldView(baseActivity);
        // A null listener is passed here because each cell registers itself as the click handler
        // for its own view, so clicks on a cell never reach the listener given to this holder.
        shHoldview.initView(include_1,null);
        include_2 = view.findViewById(R.id.include_2);
        szHoldview = new MainHomeMarketItemHoldView(baseActivity);
        szHoldview.initView(include_2,null);
        include_3 = view.findViewById(R.id.include_3);
        gemHoldview = new MainHomeMarketItemHoldView(baseActivity);
        gemHoldview.initView(include_3,null);
        View bottom_layout = view.findViewById(R.id.bottom_layout);
    }


    @Override
    public void initData(MarketHSGroupModel model, int position, boolean isMoreItem) {
        // The group must be non-null. The same position is forwarded to all three cells, but the
        // cell's initData reads neither position nor isMoreItem.
        shHoldview.initData(model.getIndexModel1(),position,false);
        szHoldview.initData(model.getIndexModel2(),position,false);
        gemHoldview.initData(model.getIndexModel3(),position,false);
    }
}
