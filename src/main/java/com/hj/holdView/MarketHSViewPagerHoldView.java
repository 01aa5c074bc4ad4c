/*
 * Shows stock index cells in a ViewPager of two pages, each with three indices, plus a page
 * indicator. initView installs an adapter that creates a MainHomeMarketHoldView for each page, and
 * a listener that moves the indicator whenever a page is selected. initData splits the response's
 * first six index entries into two groups, replaces the adapter's list in place, updates the
 * indicator and then notifies the adapter.
 */
package com.hj.holdview;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.hj.R;
import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.market.market.adapter.BaseHoldViewPagerAdpter;
import com.hj.market.market.model.MarketHSGroupModel;
import com.hj.market.market.model.MarketHSIndexModel;
import com.hj.market.market.responseData.MarketHSResponseData;
import com.hj.widget.view.CircleLayout;
import com.hj.widget.viewpager.EmotionViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A股界面 界面此部分
 */
public class MarketHSViewPagerHoldView extends BaseHoldView<MarketHSResponseData>{
    private EmotionViewPager viewpager;
    private BaseHoldViewPagerAdpter<MarketHSGroupModel> adpter;
    private CircleLayout circleLayout;

    public MarketHSViewPagerHoldView(BaseActivity baseActivity) {
        super(baseActivity);
    }
    
    /**
     * The view comes from the two-argument initView override, which inflates its own layout
     * instead of using this value.
     */
    public int getLayoutRes(){return 0;}

    @Override
    public void initView(View view, View.OnClickListener l) {
        viewpager = view.findViewById(R.id.viewpager_bk_bar);
        // Assigning inside the setAdapter call makes the field and the pager share one adapter
        // instance.
        viewpager.setAdapter(adpter = new BaseHoldViewPagerAdpter<MarketHSGroupModel>(baseActivity) {

            @Override
            public BaseHoldView<MarketHSGroupModel> getHoldView(int postion) {
                // Every page gets a fresh MainHomeMarketHoldView, built with the outer holder's
                // activity, whatever the position.
                return new MainHomeMarketHoldView(MarketHSViewPagerHoldView.this.baseActivity);
            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // circleLayout is only assigned after this listener is added, so the null check
                // covers any callback that arrives before then.
                if(circleLayout!=null)
                    circleLayout.setPagerCountIndexOf(adpter.getCount(),position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        circleLayout = view.findViewById(R.id.circleLayout);
    }

    @Override
    public View initView(LayoutInflater inflater, View.OnClickListener l) {
        // Inflated without a parent, so the root's layout params are dropped.
        View view = inflater.inflate(R.layout.market_listview_hs_viewpager_item, null);
        initView(view, l);
        return view;
    }

    @Override
    public void initData(MarketHSResponseData model, int position, boolean isMoreItem) {
        // The stock index list needs at least six entries. Entries 0 to 2 form page one and
        // entries 3 to 5 form page two. A shorter list makes get fail, and any entries past the
        // sixth are not shown.
        List<MarketHSGroupModel> models = new ArrayList<>();
        MarketHSGroupModel groupModel = new MarketHSGroupModel();
        groupModel.setIndexModel1(model.getStockIndex().get(0));
        groupModel.setIndexModel2(model.getStockIndex().get(1));
        groupModel.setIndexModel3(model.getStockIndex().get(2));

        models.add(groupModel);
        groupModel = new MarketHSGroupModel();
        groupModel.setIndexModel1(model.getStockIndex().get(3));
        groupModel.setIndexModel2(model.getStockIndex().get(4));
        groupModel.setIndexModel3(model.getStockIndex().get(5));
        models.add(groupModel);

        // The adapter's own list is refilled in place rather than replaced, so the adapter sees
        // the new groups before notifyDataSetChanged.
        adpter.getList().clear();
        adpter.getList().addAll(models);
        // The indicator is given a page count of 2 and the pager's current page.
        circleLayout.setPagerCountIndexOf(adpter.getCount(),viewpager.getCurrentItem());
        adpter.notifyDataSetChanged();
    }
}
