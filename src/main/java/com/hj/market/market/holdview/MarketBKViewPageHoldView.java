/*
 * Shows fund-flow bar charts as swipeable pages with a page indicator below them. initView wires a
 * pager adapter that creates one MarketBKBarHoldView per page, plus a listener that moves the
 * CircleLayout indicator whenever a page is selected. initData turns one MarketBKResponseData into
 * three pages, industry (HY), concept (GN) and region (DY), and replaces the adapter's contents
 * with them. initView must run before initData, because initData uses the adapter and views that
 * initView creates.
 */
package com.hj.market.market.holdview;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.market.R;
import com.hj.market.market.adapter.BaseHoldViewPagerAdpter;
import com.hj.market.market.model.MarketBKBarEntity;
import com.hj.market.market.model.MarketBKFundFlowModel;
import com.hj.market.market.responseData.MarketBKResponseData;
import com.hj.widget.view.CircleLayout;
import com.hj.widget.viewpager.EmotionViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：资金流向 ViewPage
 */

public class MarketBKViewPageHoldView extends BaseHoldView<MarketBKResponseData> {

    private EmotionViewPager viewpager;
    private CircleLayout circleLayout;
    private BaseHoldViewPagerAdpter<MarketBKBarEntity> adpter;

    public MarketBKViewPageHoldView(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.market_listview_bk_viewpager_item;
    }

    @Override
    public void initView(View view, View.OnClickListener l) {
        viewpager = (EmotionViewPager) view.findViewById(R.id.viewpager_bk_bar);
        circleLayout = (CircleLayout) view.findViewById(R.id.circleLayout);

        // The position argument is ignored, so every page gets a new instance of the same hold
        // view class.
        adpter = new BaseHoldViewPagerAdpter<MarketBKBarEntity>(baseActivity) {
            @Override
            public BaseHoldView<MarketBKBarEntity> getHoldView(int position) {
                return new MarketBKBarHoldView(MarketBKViewPageHoldView.this.baseActivity);
            }
        };
        viewpager.setAdapter(adpter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Skips the update when no circleLayout view was found; otherwise it passes the
                // page count and the selected index so the indicator can mark the showing page.
                if (circleLayout != null)
                    circleLayout.setPagerCountIndexOf(adpter.getCount(), position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initData(MarketBKResponseData bkModel, int position, boolean isWithWindow) {

        List<MarketBKBarEntity> listBar = new ArrayList<>();
        MarketBKBarEntity hyBar = new MarketBKBarEntity();
        hyBar.setName("行业主力净流入（亿）");
        hyBar.setCode("HY");
        // Each page's list holds the rising entries first and the falling ones after them. For
        // example, 5 rising and 5 falling industries give a 10-item list with the rises at indices
        // 0–4. addAll throws NullPointerException on a null list, so all six getters must return
        // lists.
        List<MarketBKFundFlowModel> listHY = new ArrayList<>();
        listHY.addAll(bkModel.getRiseHY());
        listHY.addAll(bkModel.getFallHY());
        hyBar.setList(listHY);
        listBar.add(hyBar);

        MarketBKBarEntity gnBar = new MarketBKBarEntity();
        gnBar.setName("概念主力净流入（亿）");
        gnBar.setCode("GN");
        List<MarketBKFundFlowModel> listGN = new ArrayList<>();
        listGN.addAll(bkModel.getRiseGN());
        listGN.addAll(bkModel.getFallGN());
        gnBar.setList(listGN);
        listBar.add(gnBar);

        MarketBKBarEntity dyBar = new MarketBKBarEntity();
        dyBar.setName("地区主力净流入（亿）");
        dyBar.setCode("DY");
        List<MarketBKFundFlowModel> listDY = new ArrayList<>();
        listDY.addAll(bkModel.getRiseDY());
        listDY.addAll(bkModel.getFallDY());
        dyBar.setList(listDY);
        listBar.add(dyBar);

        // Clears and refills the adapter's own list instead of swapping in a new one. The
        // indicator is synced to the pager's current item before notifyDataSetChanged, which
        // ViewPager requires after its adapter's item count changes.
        adpter.getList().clear();
        adpter.getList().addAll(listBar);
        circleLayout.setPagerCountIndexOf(adpter.getCount(), viewpager.getCurrentItem());
        adpter.notifyDataSetChanged();
    }
}
