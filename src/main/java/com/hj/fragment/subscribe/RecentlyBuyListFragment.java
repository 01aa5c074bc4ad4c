/*
 * Lists the user's purchased items, filtered by one of four category tabs. Each tab's view tag
 * holds the type code, and selecting a tab stores that code in currentType and restarts the list
 * through listViewDelegate. Both the refresh and load-more requests call mainHomeRecently with
 * currentType, a fixed 2 and the page number. Rows are matched to a hold view by the class of each
 * item, and an empty result shows an empty-state page whose button switches MainActivity to tab 0.
 */
package com.hj.fragment.subscribe;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.hj.AppFactory;
import com.hj.MainApi;
import com.hj.R;
import com.hj.activity.MainActivity;
import com.hj.base.fragment.SmartRefrshRetrofitReycycleFragment;
import com.hj.base.holdview.BaseHoldView;
import com.hj.holdview.RecentlyBuyHoldView;
import com.hj.info.holdview.InfoHoldView;
import com.hj.info.model.FnInfoModel;
import com.hj.lib.listDelegate.ItemStyleDelegate;
import com.hj.lib.listDelegate.RetrofitListDelegateHelper;
import com.hj.lib.listDelegate.RetrofitPullLoadHttpHandler;
import com.hj.lib.listDelegate.RetrofitPullRefreshHttpHandler;
import com.hj.model.RecentlySpecialCourseBean;
import com.hj.responseData.RecentlyResponseData;
import com.hj.utils.RadioViewSelectManager;

/**
 * 已购列表
 */
public class RecentlyBuyListFragment extends SmartRefrshRetrofitReycycleFragment implements RadioViewSelectManager.RadioViewSelectDelegate {

    /**
     * The arguments bundle is left empty, so the fragment's state comes only from the tab
     * selection.
     */
    public static RecentlyBuyListFragment newInstance() {
        RecentlyBuyListFragment fragment = new RecentlyBuyListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Both request methods read this field, so setting it before a refresh makes the following
     * page requests use the new filter.
     */
    private int currentType = 0;//0全部，1观点,2专栏,3课程

    @Override
    public void initView(View view) {
        super.initView(view);

        View headView = view.findViewById(R.id.frame_tab);
        View btn_all = headView.findViewById(R.id.tv_all);
        // Each tag holds the type code that onRadioViewSelected reads back, so the codes do not
        // follow the order of the buttons on screen.
        btn_all.setTag(0);
        View btn_column = headView.findViewById(R.id.tv_column);
        btn_column.setTag(2);
        View btn_course = headView.findViewById(R.id.tv_course);
        btn_course.setTag(3);
        View btn_viewpoint = headView.findViewById(R.id.tv_viewpoint);
        btn_viewpoint.setTag(1);

        // The views are passed in this order, but the selected type comes from each view's tag,
        // not from its position here.
        RadioViewSelectManager radioViewSelectManager = new RadioViewSelectManager(this, btn_all, btn_column, btn_course, btn_viewpoint);
        radioViewSelectManager.setSelected(0);
    }

    @LayoutRes
    @Override
    public int getAppRootLayoutRes() {
        return R.layout.recently_fragment_buy_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setListViewInit(RetrofitListDelegateHelper listViewDelegate, RecyclerView listView) {
        // This enables paging, so later pages are fetched through startLoadMoreRequest.
        listViewDelegate.setPullLoadEnable(true);
        listView.setBackgroundColor(Color.WHITE);

        // The empty-state button leads to the main screen. Its click casts the host to
        // MainActivity, so this fragment expects to be hosted there.
        getLoadingLayout().getPageDataBtn().setText("去逛逛");
        getLoadingLayout().getPageDataBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).chooseTab(0);
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void startLoadMoreRequest(int enumLoadingStyle, int page, Object extra) {
        // The arguments match the refresh request, with the page number supplied by the list
        // delegate.
        AppFactory.getRetrofitUtls().create(MainApi.class).mainHomeRecently(currentType, 2, page).enqueue(new RetrofitPullLoadHttpHandler<>(enumLoadingStyle, listViewDelegate));
    }

    @Override
    public void startRefreshRequest(int enumLoadingStyle, int page, Object extra) {
        AppFactory.getRetrofitUtls().create(MainApi.class).mainHomeRecently(currentType, 2, page).enqueue(
                new RetrofitPullRefreshHttpHandler<RecentlyResponseData>(enumLoadingStyle, listViewDelegate) {
                    @Override
                    protected void onSuccessXrzNodataLogic(RecentlyResponseData responseData) {
                        super.onSuccessXrzNodataLogic(responseData);
                        // After the base no-data handling, showPageData displays the empty-state
                        // page with the button set up in setListViewInit.
                        getLoadingLayout().showPageData();
                    }
                });

    }

    @Override
    public void initListItemStyle(RetrofitListDelegateHelper retrofitListDelegateHelper) {
        // Purchased course items use RecentlyBuyHoldView, and FnInfoModel items use InfoHoldView.
        retrofitListDelegateHelper.addItemViewDelegate(new ItemStyleDelegate() {
            @Override
            public boolean isForViewType(Object item, int position) {
                return item instanceof RecentlySpecialCourseBean;
            }

            @Override
            public BaseHoldView createListViewHoldInstance(int viewType) {
                return new RecentlyBuyHoldView(getBaseActivity());
            }
        });
        retrofitListDelegateHelper.addItemViewDelegate(new ItemStyleDelegate() {
            @Override
            public boolean isForViewType(Object item, int position) {
                return item instanceof FnInfoModel;
            }

            @Override
            public BaseHoldView createListViewHoldInstance(int viewType) {
                return new InfoHoldView(getBaseActivity());
            }
        });
    }

    @Override
    public void onRadioViewSelected(View currentRadioView, View lastRadioView) {
        // The tag was stored as an Integer in initView and is unboxed here; the refresh that
        // follows reads this new value.
        currentType = (int) currentRadioView.getTag();
        listViewDelegate.onRefresh();
    }
}
