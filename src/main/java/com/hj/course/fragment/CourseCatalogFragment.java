/*
 * Shows a paged course catalog for the column id passed in its arguments, loading further pages
 * only by pull-up load-more. initView builds the adapter and requests page 1. Each successful
 * non-empty response appends its items and advances pages, so the next load-more asks for the
 * following page. If the host activity implements IActivityResponseListener, it supplies the
 * purchase state read by the adapter and the catalog hold views. The fragment is registered with
 * the event bus from onCreateView to onDestroyView, and a payment success event reloads the list.
 */
package com.hj.course.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hj.AppFactory;
import com.hj.base.fragment.BaseFragment;
import com.hj.base.holdview.BaseHoldView;
import com.hj.course.CourseApi;
import com.hj.course.R;
import com.hj.course.holdView.CourseCatalogHoldView;
import com.hj.course.model.CourseCatalogModel;
import com.hj.course.response.CourseCatalogResponse;
import com.hj.course.response.CourseIntroduceResponse;
import com.hj.eventbus.PaySuccessEvent;
import com.hj.lib.http.RetrofitLoadingLayoutCallBack;
import com.hj.protocol.IActivityResponseListener;
import com.hj.protocol.IPullRefreshListener;
import com.hj.utils.DisplayUtil;
import com.hj.utils.EventBusUtils;
import com.hj.widget.recyclerView.AdapterViewTypeStyleDelegate;
import com.hj.widget.recyclerView.CommonRecyclerViewAdapter;
import com.hj.widget.recyclerView.DividerItemDecoration;
import com.hj.widget.recyclerView.IAdapterViewTypeStyleDelegate;
import com.hj.widget.recyclerView.IViewTypeStyle;
import com.hj.widget.recyclerView.OnInitViewTypeStyle;
import com.hj.widget.view.AppRecyclerView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description 课程目录
 */
public class CourseCatalogFragment extends BaseFragment implements OnInitViewTypeStyle, IPullRefreshListener {

    private AppRecyclerView recyclerView;
    private CommonRecyclerViewAdapter<CourseCatalogModel> adapter;
    private IActivityResponseListener<CourseIntroduceResponse> activityResponseListener;

    /**
     * Next page to request, starting at 1. It advances only after a non-empty page arrives.
     */
    private int pages = 1;
    private String columnId;

    /**
     * initParams reads key_id from the arguments, so instances must be created here for the
     * arguments to exist.
     */
    public static CourseCatalogFragment newInstance(String id) {
        CourseCatalogFragment fragment = new CourseCatalogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getAppRootLayoutRes() {
        return R.layout.base_rootview_loadinglayout_scroll;
    }

    @Override
    public int getContentLayoutRes() {
        return R.layout.base_recyclerview_linear_ver_layout;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Paired with register(false) in onDestroyView, so PaySuccessEvent is delivered only while
        // the view exists.
        register(true);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void register(boolean flag) {
        EventBusUtils.register(flag, this);
    }

    @Override
    public void initParams() {
        super.initParams();
        columnId = getArguments().getString("key_id");
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If the host does not implement the interface, the listener stays null. getDataFlag then
        // returns true, and CourseCatalogHoldView receives null.
        if (activity instanceof IActivityResponseListener) {
            activityResponseListener = (IActivityResponseListener) activity;
        }
    }

    @Override
    public void initView(final View view) {
        super.initView(view);
        // Pull-to-refresh is off, so onRefresh is never needed. Load-more calls onLoadMore, which
        // calls getData(0).
        getRefreshLayout().setEnableRefresh(false);
        getRefreshLayout().setEnableLoadMore(true);
        getRefreshLayout().setPullRefreshLListener(this);

        recyclerView = (AppRecyclerView) view.findViewById(R.id.recyclerView);
        // getDataFlag asks the host activity for its response on every call, so rows follow the
        // latest purchase state without rebuilding the adapter.
        adapter = new CommonRecyclerViewAdapter<CourseCatalogModel>(getBaseActivity(), getInitViewTypeStyle()) {
            @Override
            public boolean getDataFlag(int position) {
                //未购买时返回true
                boolean isBuy = true;
                if (activityResponseListener != null) {
                    CourseIntroduceResponse response = activityResponseListener.getActivityResponse();
                    if (response != null && response.getIsBuy() == 1) {
                        isBuy = false;
                    }
                }
                return isBuy;
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getBaseActivity(), DisplayUtil.dpToPx(getBaseActivity(), 20), 0));
        // Resetting pages makes a recreated view start again from page 1, which also clears the
        // old list in onSuccessXrz.
        pages = 1;
        getData(1);
    }

    @Override
    public IAdapterViewTypeStyleDelegate getInitViewTypeStyle() {
        IAdapterViewTypeStyleDelegate delegate = new AdapterViewTypeStyleDelegate().addViewTypeStyle(new IViewTypeStyle() {
            @Override
            public boolean isItemViewTypeStyle(int position, Object model) {
                if (model instanceof CourseCatalogModel) {
                    return true;
                }
                return false;
            }

            @Override
            public int getSpanSize() {
                return 0;
            }

            @Override
            public BaseHoldView onCreateViewHolder() {
                return new CourseCatalogHoldView(getBaseActivity(), activityResponseListener);
            }

            @Override
            public View.OnClickListener getOnClickListener() {
                return null;
            }
        });
        return delegate;
    }

    @Override
    public void getData(final int loadingStyle) {
        CourseApi api = AppFactory.getRetrofitUtls().create(CourseApi.class);
        // pages is read when the request is built. loadingStyle is 1 for the first load, 0 for
        // load-more and 2 after a payment, and is passed with the loading layout to the callback.
        api.getCourseIntroduceLists(columnId, 2, pages).enqueue(new RetrofitLoadingLayoutCallBack<CourseCatalogResponse>(getBaseActivity(), loadingStyle, getLoadingLayout()) {
            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the load-more indicator once the request finishes.
                getRefreshLayout().finishLoadMore();
            }

            @Override
            public void onSuccessXrz(CourseCatalogResponse response) {
                // A first-page response replaces the list rather than appending to it.
                if (pages == 1) {
                    adapter.getList().clear();
                }
                if ((response == null || response.getLists() == null || response.getLists().size() <= 0) && pages == 1) {
                    getLoadingLayout().showPageData();
                }
                if (response != null && response.getLists()!= null && response.getLists().size() > 0 ) {

                    // A page shorter than 10 items is treated as the last. For example, page 1
                    // with 10 items sets pages to 2 and keeps load-more on; page 2 with 4 items
                    // ends load-more and sets pages to 3.
                    if (response.getLists().size() < 10) {
                        getRefreshLayout().finishLoadMoreWithNoMoreData();
                    }
                    adapter.getList().addAll(response.getLists());
                    // An empty page leaves pages unchanged, so the next load-more requests the
                    // same page again.
                    pages++;
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        getData(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        register(false);
    }


    /**
     * After a payment it reloads from the first page, which replaces the list contents.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBust(PaySuccessEvent event) {
        // Loading style 2 is used for this reload, unlike the initial load and load-more.
        pages = 1;
        getData(2);
    }
}
