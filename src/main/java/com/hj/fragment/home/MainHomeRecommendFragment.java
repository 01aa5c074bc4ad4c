/*
 * Builds the home recommend screen from one non-paged request. initView wires the refresh layout,
 * an expandable group adapter and an item decoration. getData fetches
 * MainHomeRecommendResponseData and hands it to the adapter, and pull-to-refresh repeats the same
 * request. MyItemDecoration reads the adapter's group metadata to leave, and then paint, a 10dp
 * band between consecutive groups whose types are both among viewpoints, specialColumns and
 * specialCourses. A successful response also updates the isVip flag of the app user returned by
 * AppFactory.getAppUser.
 */
package com.hj.fragment.home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hj.AppFactory;
import com.hj.MainApi;
import com.hj.R;
import com.hj.adpater.MainHomeRecommendExpandAdapter;
import com.hj.base.fragment.BaseFragment;
import com.hj.lib.http.RetrofitLoadingLayoutCallBack;
import com.hj.protocol.IPullRefreshListener;
import com.hj.responseData.MainHomeRecommendResponseData;
import com.hj.utils.DisplayUtil;
import com.hj.utils.StringUtil;
import com.hj.widget.recyclerView.GroupMetaData;
import com.hj.widget.view.AppRecyclerView;

/**
 * 首页推荐界面
 */
public class MainHomeRecommendFragment extends BaseFragment implements IPullRefreshListener {

    private AppRecyclerView recyclerView;

    /**
     * Holds the latest response data, and is also read by MyItemDecoration through
     * parent.getAdapter().
     */
    private MainHomeRecommendExpandAdapter adapter;

    @Override
    public int getAppRootLayoutRes() {
        return R.layout.base_rootview_loadinglayout;
    }

    @Override
    public int getContentLayoutRes() {
        return R.layout.base_recyclerview_linear_ver_layout;
    }

    @Override
    public void initParams() {

    }

    @Override
    public void initView(View view) {
        super.initView(view);

        getRefreshLayout().setEnableRefresh(true);
        // Registers this fragment so a pull calls onRefresh, which reloads with getData(0); only
        // refresh is enabled here.
        getRefreshLayout().setPullRefreshLListener(this);

        recyclerView = view.findViewById(R.id.recyclerView);
        adapter = new MainHomeRecommendExpandAdapter(getBaseActivity());
        recyclerView.setAdapter(adapter);
        // Notifies before any data has arrived; rows appear once getData's callback sets the
        // response data and notifies again.
        adapter.notifyDataChanged();
        getData(1);

        // The decoration casts the RecyclerView's adapter to MainHomeRecommendExpandAdapter, so it
        // depends on the adapter set just above.
        recyclerView.addItemDecoration(new MyItemDecoration(getBaseActivity()));
    }

    /**
     * 自定义 ItemDecoration
     */
    public class MyItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * Colour resolved once in the constructor and used by onDrawOver to fill the gap that
         * getItemOffsets leaves.
         */
        private Paint paint;
        private Context context;

        public MyItemDecoration(Context context) {
            this.context = context;
            paint = new Paint();
            paint.setColor(context.getResources().getColor(R.color.color_f4f6fd));
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            RecyclerView.LayoutManager manager = parent.getLayoutManager();
            // -1 is RecyclerView.NO_POSITION, returned for views without a layout position; such
            // views get no offset.
            int pos = parent.getChildLayoutPosition(view);

            if (pos != -1) {
                // Any adapter of another class here would throw a ClassCastException.
                MainHomeRecommendExpandAdapter expandAdapter = (MainHomeRecommendExpandAdapter)parent.getAdapter();
                if (expandAdapter != null) {
                    GroupMetaData metaData = expandAdapter.getGroupMetaData(pos);
                    // Only the first row of a group (childPos 0) qualifies, and never in the first
                    // group (groupPos 0), so groupPos - 1 below is always a valid group index.
                    if (metaData.childPos == 0 && metaData.groupPos > 0) {
                        // 当前view is groupview
                        String groupType = expandAdapter.getGroupType(metaData.groupPos);
                        String prevGroupType = expandAdapter.getGroupType(metaData.groupPos - 1);

                        // A null or empty type on either side leaves the offset at zero and keeps
                        // the equals calls below off null.
                        if (!StringUtil.isNullOrEmpty(groupType) && !StringUtil.isNullOrEmpty(prevGroupType)) {
                            boolean curViewVaild = false;
                            if (groupType.equals("viewpoints") ||
                                    groupType.equals("specialColumns") ||
                                    groupType.equals("specialCourses")) {
                                curViewVaild = true;
                            }

                            boolean prevViewVaild = false;
                            if (prevGroupType.equals("viewpoints") ||
                                    prevGroupType.equals("specialColumns") ||
                                    prevGroupType.equals("specialCourses")) {
                                prevViewVaild = true;
                            }

                            // Example: a specialCourses group right after a viewpoints group gets
                            // a 10dp top gap, while the same group after a group of any other type
                            // gets none.
                            if (curViewVaild && prevViewVaild) {
                                // The 10dp is converted to pixels for the current density, and
                                // must match the band height drawn in onDrawOver or the painted
                                // band would not fill the gap.
                                outRect.set(0, DisplayUtil.dip2px(context, 10), 0,0);
                            }

                        }
                    }
                }
            }
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(c, parent, state);
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            // Runs after the children are drawn, so the band is painted on top within the gap
            // above each qualifying row.
            super.onDrawOver(c, parent, state);
            RecyclerView.LayoutManager manager = parent.getLayoutManager();
            // Only children currently attached to the RecyclerView are visited, so bands are drawn
            // just for visible rows.
            int childCount = parent.getChildCount();
            if (childCount > 0) {
                for (int i = 0; i < childCount; i++) {
                    View view = parent.getChildAt(i);
                    int pos = parent.getChildLayoutPosition(view);
                    if (pos != -1) {
                        MainHomeRecommendExpandAdapter expandAdapter = (MainHomeRecommendExpandAdapter)parent.getAdapter();
                        if (expandAdapter != null) {
                            GroupMetaData metaData = expandAdapter.getGroupMetaData(pos);
                            // Repeats the exact test in getItemOffsets, so paint lands only where
                            // an offset was actually reserved.
                            if (metaData.childPos == 0 && metaData.groupPos > 0) {
                                // 当前view is groupview
                                String groupType = expandAdapter.getGroupType(metaData.groupPos);
                                String prevGroupType = expandAdapter.getGroupType(metaData.groupPos - 1);

                                if (!StringUtil.isNullOrEmpty(groupType) && !StringUtil.isNullOrEmpty(prevGroupType)) {
                                    boolean curViewVaild = false;
                                    if (groupType.equals("viewpoints") ||
                                            groupType.equals("specialColumns") ||
                                            groupType.equals("specialCourses")) {
                                        curViewVaild = true;
                                    }

                                    boolean prevViewVaild = false;
                                    if (prevGroupType.equals("viewpoints") ||
                                            prevGroupType.equals("specialColumns") ||
                                            prevGroupType.equals("specialCourses")) {
                                        prevViewVaild = true;
                                    }

                                    if (curViewVaild && prevViewVaild) {
                                        // Spans from 10dp above the child's top edge to that edge,
                                        // the same height getItemOffsets added, and runs from x =
                                        // 0 across the child's measured width.
                                        c.drawRect(0, view.getTop() - DisplayUtil.dip2px(context, 10), view.getMeasuredWidth(), view.getTop(), paint);
                                    }

                                }
                            }
                        }
                    }
                }
            }
        }
    }


    @Override
    public void getData(int loadinstyle) {
        // Sends a single request with no page number; loadinstyle and the loading layout are
        // handed to the callback together.
        AppFactory.getRetrofitUtls().create(MainApi.class).
                getMainHomeRecommend().
                enqueue(new RetrofitLoadingLayoutCallBack<MainHomeRecommendResponseData>(getBaseActivity(), loadinstyle, getLoadingLayout()) {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Ends the refresh layout's pull animation once the request has finished.
                        getRefreshLayout().finishRefresh();
                    }

                    @Override
                    public void onSuccessXrz(MainHomeRecommendResponseData responseData) {
                        // Replaces the adapter's data with the whole response; there is no paging,
                        // so nothing is appended.
                        adapter.setResponseData(responseData);
                        adapter.notifyDataChanged();

                        // Copies the VIP flag from this response onto the user object returned for
                        // the current context.
                        AppFactory.getAppUser(getContext()).isVip = responseData.getUserIsVip();
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh passes 0, while the first load in initView passes 1.
        getData(0);
    }

    /**
     * Left empty because this screen enables only refresh on its refresh layout.
     */
    @Override
    public void onLoadMore() { }
}
