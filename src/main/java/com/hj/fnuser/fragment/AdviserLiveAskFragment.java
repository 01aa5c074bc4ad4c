/*
 * Shows a vertical list of live-stream question cards. initView binds the recycler view, adds
 * spacing, attaches an adapter whose single view type builds an AdviserBroadcastAskHoldView, and
 * then calls getData. getData fills the adapter with ten default-constructed
 * AdviserBroadcastAskModel objects built locally; no request is made, and adviserId is stored but
 * never read.
 */
package com.hj.fnuser.fragment;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hj.base.fragment.BaseFragment;
import com.hj.base.holdview.BaseHoldView;
import com.hj.fnuser.R;
import com.hj.fnuser.holdView.AdviserBroadcastAskHoldView;
import com.hj.fnuser.model.AdviserBroadcastAskModel;
import com.hj.utils.DisplayUtil;
import com.hj.widget.recyclerView.AdapterViewTypeStyleDelegate;
import com.hj.widget.recyclerView.CommonRecyclerViewAdapter;
import com.hj.widget.recyclerView.IAdapterViewTypeStyleDelegate;
import com.hj.widget.recyclerView.IViewTypeStyle;
import com.hj.widget.recyclerView.OnInitViewTypeStyle;
import com.hj.widget.view.AppRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播提问
 */
public class AdviserLiveAskFragment extends BaseFragment implements OnInitViewTypeStyle {
    private String adviserId;
    private AppRecyclerView recyclerView;
    private CommonRecyclerViewAdapter<AdviserBroadcastAskModel> adapter;

    @Override
    public int getAppRootLayoutRes() {
        return R.layout.adviser_fragment_root_ask;
    }

    @Override
    public int getContentLayoutRes() {
        return R.layout.base_recyclerview_linear_ver_layout;
    }

    public static AdviserLiveAskFragment newInstance(String adviserId) {
        AdviserLiveAskFragment f = new AdviserLiveAskFragment();
        Bundle b = new Bundle();
        b.putString("key_id", adviserId);
        f.setArguments(b);
        return f;
    }

    @Override
    public void initParams() {
        super.initParams();
        adviserId = getArguments().getString("key_id");
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        recyclerView = (AppRecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setBackgroundResource(R.color.transparent);
        recyclerView.addItemDecoration(new MyItemDecoration());
        // The adapter is built from getInitViewTypeStyle, so each model is matched against the
        // styles registered there.
        adapter = new CommonRecyclerViewAdapter<AdviserBroadcastAskModel>(getBaseActivity(), getInitViewTypeStyle());
        recyclerView.setAdapter(adapter);
        // Must come after setAdapter, since getData writes straight into the adapter's list.
        getData(1);
    }

    @Override
    public IAdapterViewTypeStyleDelegate getInitViewTypeStyle() {
        AdapterViewTypeStyleDelegate delegate = new AdapterViewTypeStyleDelegate();
        delegate.addViewTypeStyle(new IViewTypeStyle() {
            @Override
            public boolean isItemViewTypeStyle(int position, Object model) {
                // Only AdviserBroadcastAskModel items take this style; getData adds nothing else,
                // so every row does.
                return model instanceof AdviserBroadcastAskModel;
            }

            @Override
            public int getSpanSize() {
                return 0;
            }

            @Override
            public BaseHoldView onCreateViewHolder() {
                return new AdviserBroadcastAskHoldView(getBaseActivity());
            }

            @Override
            public View.OnClickListener getOnClickListener() {
                // No click listener is attached to the rows.
                return null;
            }
        });
        return delegate;
    }

    @Override
    public void getData(int loadingStyle) {
        // Builds ten empty models; loadingStyle is not read.
        List<AdviserBroadcastAskModel> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            AdviserBroadcastAskModel model = new AdviserBroadcastAskModel();
            list.add(model);
        }
        // Clearing first makes each call replace the list, so it holds ten items however often
        // getData runs.
        adapter.getList().clear();
        adapter.getList().addAll(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Spaces the cards: a margin on the left and right, a top margin only above the first card,
     * and a gap of dip2px 10 below every card.
     */
    public class MyItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * Computed once when the decoration is created, so getBaseActivity() must be non-null at
         * that point; initView creates it.
         */
        private int margin = DisplayUtil.dip2px(getBaseActivity(), 15);

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int childLayoutPosition = parent.getChildLayoutPosition(view);
            // Only position 0 gets the top margin, so the list starts with the same gap as the
            // sides, and later cards are separated by the bottom offset alone. A view with no
            // position (-1) falls into the else branch.
            if (childLayoutPosition == 0) {
                outRect.set(margin, margin, margin, DisplayUtil.dip2px(getBaseActivity(), 10));
            } else {
                outRect.set(margin, 0, margin, DisplayUtil.dip2px(getBaseActivity(), 10));
            }
        }

        /**
         * Both draw hooks only defer to the superclass, so this decoration draws nothing.
         */
        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(c, parent, state);
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDrawOver(c, parent, state);
        }
    }
}
