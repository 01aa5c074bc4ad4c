/*
 * Footer row for a paged list that maps an Integer load state to one of two layouts: a loading
 * strip with a progress bar and label, or a no-data panel. Each bind makes the footer visible
 * again, undoing setVisibleGone. The last non-null state is kept in isCanLoadMore for callers to
 * query.
 */
package com.hj.holdView;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.common.R;

public class FooterMoreHolder extends BaseHoldView<Integer> {

    private ProgressBar pb;
    private TextView tv_loadmore;
    private View view, loading_layout, nodata_layout;
    /**
     * Defaults to 0 and is left unchanged when null is bound, so it reports the last non-null
     * state.
     */
    public int isCanLoadMore;

    public FooterMoreHolder(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.listview_footer_more_load;
    }

    @Override
    public void initView(View view, View.OnClickListener onAdapterViewClickListener) {
        this.view = view;
        pb = (ProgressBar) view.findViewById(R.id.pb);
        tv_loadmore = (TextView) view.findViewById(R.id.tv_loadmore);
        view.setTag(this);
        loading_layout = view.findViewById(R.id.loading_layout);
        nodata_layout = view.findViewById(R.id.nodata_layout);
        // Setting a listener makes the panel clickable, so taps end here rather than reaching the
        // views behind it.
        nodata_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//仅拦截点击
            }
        });
    }

    @Override
    public void initData(Integer data, int position, boolean isLastPosition) {
        view.setVisibility(View.VISIBLE);
        // Null is handled like an unknown state: only the no-data panel shows.
        if (data == null) {
            nodata_layout.setVisibility(View.VISIBLE);
            loading_layout.setVisibility(View.GONE);
        } else {
            //  1:正在加载, 2:更多精彩评论, 0:没有更多了, 其他:显示无数据布局
            isCanLoadMore = data;
            // States 1, 2 and 0 all show the loading strip and differ only in label and spinner;
            // only state 1 shows the progress bar.
            if (data == 1) {
                nodata_layout.setVisibility(View.GONE);
                loading_layout.setVisibility(View.VISIBLE);
                pb.setVisibility(View.VISIBLE);
                tv_loadmore.setText("正在加载");
            } else if (data == 2) {
                nodata_layout.setVisibility(View.GONE);
                loading_layout.setVisibility(View.VISIBLE);
                pb.setVisibility(View.GONE);
                tv_loadmore.setText("更多精彩评论");
            } else if (data == 0) {
                nodata_layout.setVisibility(View.GONE);
                loading_layout.setVisibility(View.VISIBLE);
                pb.setVisibility(View.GONE);
                tv_loadmore.setText("没有更多了");
            } else {
                nodata_layout.setVisibility(View.VISIBLE);
                loading_layout.setVisibility(View.GONE);
            }
        }
    }

    public void setVisibleGone() {
        view.setVisibility(View.GONE);
    }

    public TextView getTv_loadmore() {
        return tv_loadmore;
    }

    public int getIsCanLoadMore() {
        return isCanLoadMore;
    }

    public View getNoDataLayout() {
        return nodata_layout;
    }

}
