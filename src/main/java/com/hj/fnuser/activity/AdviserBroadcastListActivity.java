/*
 * Paged list of live broadcast rooms shown in a vertical recycler view with pull-to-refresh and
 * load-more. Both gestures go through getData, which fetches the page held in pages, appends the
 * rows to the adapter's list and moves pages forward. onRefresh resets pages to 1 first, and the
 * success callback clears the list whenever pages is 1, so a refresh replaces the rows instead of
 * adding to them.
 */
package com.hj.fnuser.activity;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hj.AppFactory;
import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.fnuser.FnuserApi;
import com.hj.fnuser.R;
import com.hj.fnuser.holdView.AdviserBroadcastRoomHoldView;
import com.hj.fnuser.model.AdviserBroadcastRoomModel;
import com.hj.fnuser.responseData.AdviserBroadcastListResponse;
import com.hj.lib.http.RetrofitLoadingLayoutCallBack;
import com.hj.protocol.IPullRefreshListener;
import com.hj.widget.recyclerView.AdapterViewTypeStyleDelegate;
import com.hj.widget.recyclerView.CommonRecyclerViewAdapter;
import com.hj.widget.recyclerView.IAdapterViewTypeStyleDelegate;
import com.hj.widget.recyclerView.IViewTypeStyle;
import com.hj.widget.recyclerView.OnInitViewTypeStyle;
import com.hj.widget.recyclerView.SimpleItemDecoration;
import com.hj.widget.view.ActionBarLayout;
import com.hj.widget.view.AppRecyclerView;
import com.hj.widget.view.AppRefreshLayout;

@Route(path = "/fnuser/activity/adviser/liveList")
public class AdviserBroadcastListActivity extends BaseActivity implements OnInitViewTypeStyle, IPullRefreshListener {
    /**
     * Next page number to request, starting at 1; it only advances after a page comes back with
     * rows.
     */
    private int pages = 1;
    private String adviserId;
    private AppRecyclerView recyclerView;

    private CommonRecyclerViewAdapter<AdviserBroadcastRoomModel> adapter;

    @Override
    public int getAppRootLayoutRes() {
        return super.getAppRootLayoutRes();
    }

    @Override
    public int getContentLayoutRes() {
        return R.layout.base_recyclerview_linear_ver_layout;
    }

    @Override
    public void initParams() {
        adviserId = getIntent().getStringExtra("key_id");
    }

    @Override
    public void initActionBarLayout() {
        ActionBarLayout actionBarLayout = getActionBarLayout();
        if (actionBarLayout != null) {
            actionBarLayout.getActionbar_back_layout();
            actionBarLayout.getActionbar_title().setText("直播");
        }

    }

    @Override
    public void initLoadingLayout() {

    }

    @Override
    public void initView() {
        AppRefreshLayout refreshLayout = getRefreshLayout();
        if (refreshLayout != null) {
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setPullRefreshLListener(this);
        }


        // Each row is shown by a single view type, built by getInitViewTypeStyle, so the adapter
        // has to be created after the view style delegate.
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.addItemDecoration(new SimpleItemDecoration());
        recyclerView.setBackgroundResource(R.color.transparent);

        adapter = new CommonRecyclerViewAdapter<>(this, getInitViewTypeStyle());
        recyclerView.setAdapter(adapter);
        // First load uses loading style 1; the pull gestures below pass 0 instead.
        getData(1);
    }

    @Override
    public IAdapterViewTypeStyleDelegate getInitViewTypeStyle() {
        AdapterViewTypeStyleDelegate delegate = new AdapterViewTypeStyleDelegate();
        delegate.addViewTypeStyle(new IViewTypeStyle() {
            @Override
            public boolean isItemViewTypeStyle(int position, Object model) {
                // Only AdviserBroadcastRoomModel items match this style, so other model types in
                // the list have no holder here.
                return model instanceof AdviserBroadcastRoomModel;
            }

            @Override
            public int getSpanSize() {
                return 0;
            }

            @Override
            public BaseHoldView onCreateViewHolder() {
                return new AdviserBroadcastRoomHoldView(AdviserBroadcastListActivity.this);
            }

            @Override
            public View.OnClickListener getOnClickListener() {
                // A null listener means the rows get no click handling from this style.
                return null;
            }
        });
        return delegate;
    }

    @Override
    public void getData(int loadingStyle) {
        //获取直播间列表
        AppFactory.getRetrofitUtls().create(FnuserApi.class).getBroadcastList(pages).enqueue(new RetrofitLoadingLayoutCallBack<AdviserBroadcastListResponse>(this, loadingStyle, getLoadingLayout()) {

            @Override
            public void onSuccessXrz(AdviserBroadcastListResponse response) {
                // pages is still 1 on the first load and after onRefresh, so the old rows are
                // dropped before the new page is added.
                if (pages == 1)
                    adapter.getList().clear();

                // An empty or null page leaves pages unchanged, so the next load-more asks for the
                // same page again. For example, after pages 1 and 2 each return 10 rows, pages is
                // 3; if page 3 is empty it stays 3.
                if (response != null && response.getLists() != null && response.getLists().size() > 0) {
                    adapter.getList().addAll(response.getLists());
                    pages++;
                }

                // The adapter is notified even when nothing was added, so clearing on refresh is
                // still drawn when the server returns no rows.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                super.onFinish();

                getRefreshLayout().finishRefresh();
                getRefreshLayout().finishLoadMore();
            }
        });
    }

    @Override
    public void onRefresh() {
        pages = 1;
        getData(0);
    }

    @Override
    public void onLoadMore() {
        // Unlike onRefresh, pages is not reset here, so this requests the page after the last one
        // that returned rows.
        getData(0);
    }
}
