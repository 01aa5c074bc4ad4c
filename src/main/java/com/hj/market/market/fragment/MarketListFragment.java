/*
 * Shows a ranked stock list from getMarketStockRankingList, where an integer list type picks the
 * header caption and the sort. initParams reads the market code and the type from the arguments,
 * then the private initParams(int) maps the type to a subtitle, an orderBy and a field.
 * onCreateAppView builds the list, fills the three header labels with the fixed name and price
 * captions and the subtitle, then starts the first load. Both request methods send typeCode,
 * pages, orderBy and field, and every MarketHSStockModel row is drawn by MarketChildHoldView with
 * the type.
 */
package com.hj.market.market.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hj.AppFactory;
import com.hj.base.fragment.SmartRefrshRetrofitReycycleFragment;
import com.hj.base.holdview.BaseHoldView;
import com.hj.lib.http.RetrofitUtils;
import com.hj.lib.listDelegate.ItemStyleDelegate;
import com.hj.lib.listDelegate.RetrofitListDelegateHelper;
import com.hj.lib.listDelegate.RetrofitPullLoadHttpHandler;
import com.hj.lib.listDelegate.RetrofitPullRefreshHttpHandler;
import com.hj.market.MarketApi;
import com.hj.market.R;
import com.hj.market.market.holdview.MarketChildHoldView;
import com.hj.market.market.model.MarketHSStockModel;
import com.hj.market.market.utils.MarketConstants;
import com.hj.utils.StringUtil;

public class MarketListFragment extends SmartRefrshRetrofitReycycleFragment {

    private int pages = 1;

    /**
     * Holds -1 until initParams runs; after that it holds the argument, or 0 when none was stored.
     */
    private int type = -1;

    private String typeCode = "all";

    private RecyclerView listView;

    /**
     * Fallback sort, kept when the type matches none of the branches in initParams(int).
     */
    private String orderBy = "desc";
    private String field = "sort";
    private String title = "";//标题行
    private String subTitle = "";//右标题行

    private TextView tv_stock;
    private TextView tv_price;
    private TextView tv_precent;

    public static MarketListFragment newInstance(String typeCode, int type) {
        MarketListFragment fragment = new MarketListFragment();

        Bundle b = new Bundle();

        b.putString("key_id", typeCode);

        b.putInt("key_type", type);

        fragment.setArguments(b);

        return fragment;
    }

    @Override
    public void setListViewInit(RetrofitListDelegateHelper listViewDelegate, RecyclerView listView) {

    }

    @Override
    public void initParams() {
        super.initParams();
        Bundle b = getArguments();
        // Defaults to 0, the first list type, when the key is missing.
        type = b.getInt("key_type", 0);
        typeCode = b.getString("key_id");
        if(StringUtil.isNullOrEmpty(typeCode)){
            typeCode = "all";
        }
        // Called after typeCode is settled; it stores type again and fills title, subTitle,
        // orderBy and field.
        initParams(type);
    }
    /**
     * 根据榜单类型设置标题以及排序方式和排序字段
     *
     * @param type 榜单类型
     */
    private void initParams(int type) {
        this.type = type;
        // The bounds check guards only the title arrays: a type outside them leaves title and
        // subTitle empty. MARKET_SUB_TITLE is indexed under the bound of MARKET_TITLE, so it must
        // be at least as long.
        if (MarketConstants.MARKET_TITLE.length > type && type >= 0) {
            title = MarketConstants.MARKET_TITLE[type];
            subTitle = MarketConstants.MARKET_SUB_TITLE[type];
        }
        // Example: type 1 gives orderBy "asc" on px_change_rate, the only ascending case; types 0
        // and 2 to 6 sort descending on their own field, and any other type, such as 7, keeps
        // "desc" and "sort".
        if (type == 0) {
            orderBy = "desc";
            field = "px_change_rate";
        } else if (type == 1) {
            orderBy = "asc";
            field = "px_change_rate";
        } else if (type == 2) {
            orderBy = "desc";
            field = "amplitude";
        } else if (type == 3) {
            orderBy = "desc";
            field = "turnover_ratio";
        } else if (type == 4) {
            orderBy = "desc";
            field = "min5_chgpct";
        } else if (type == 5) {
            orderBy = "desc";
            field = "vol_ratio";
        } else if(type == 6){
            orderBy = "desc";
            field = "business_balance";
        }
    }

    @Override
    public View onCreateAppView(LayoutInflater inflater, ViewGroup rootView) {

        listViewDelegate = genralListDelegateHelper(getBaseActivity(),

                this, getBaseActivity().getLoadingLayout());

        contentView = inflater.inflate(R.layout.market_activity_list_layout, null);

        listView = (RecyclerView) contentView.findViewById(R.id.recyclerview);

        listView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));

        listViewDelegate.setListView(listView);

        setListViewInit(listViewDelegate, listViewDelegate.getListView());
        tv_stock = (TextView) contentView.findViewById(R.id.tv_stock);
        tv_price = (TextView) contentView.findViewById(R.id.tv_price);
        tv_precent = (TextView) contentView.findViewById(R.id.tv_precent);
        // The first two captions are fixed; only the third comes from subTitle, which stays empty
        // when the type is outside the title arrays.
        tv_stock.setText("名称");
        tv_price.setText("当前价");
        tv_precent.setText(subTitle);
        listViewDelegate.getData();

        return contentView;
    }

    @Override
    public void initActionBarLayout() {
        super.initActionBarLayout();

    }

    /**
     * Overridden empty, so no loading layout is set up here; the activity's loading layout goes to
     * the delegate instead.
     */
    @Override
    public void initLoadingLayout() {

    }


    @Override
    public void startLoadMoreRequest(int loadingStyle, int pageNum, Object lastData) {
        AppFactory.getRetrofitUtls();

        // Same query as startRefreshRequest, handled as a pull-load.
        RetrofitUtils.getInstance()

                .create(MarketApi.class)

                .getMarketStockRankingList(typeCode, pages, orderBy, field)

                .enqueue(new RetrofitPullLoadHttpHandler(loadingStyle, listViewDelegate));

    }


    @Override
    public void startRefreshRequest(int loadingStyle, int pageNum, Object lastData) {

        AppFactory.getRetrofitUtls();

        RetrofitUtils.getInstance().create(MarketApi.class)

                .getMarketStockRankingList(typeCode, pages, orderBy, field)

                .enqueue(new RetrofitPullRefreshHttpHandler(loadingStyle, listViewDelegate));

    }

    @Override
    public void initListItemStyle(RetrofitListDelegateHelper helper) {

        helper.addItemViewDelegate(new ItemStyleDelegate() {

            @Override
            public boolean isForViewType(Object item, int position) {
                return item instanceof MarketHSStockModel;
            }

            @Override
            public BaseHoldView createListViewHoldInstance(int viewType) {

                // The holder receives the integer list type set in initParams.
                return new MarketChildHoldView(getBaseActivity(), type);

            }
        });

    }
}
