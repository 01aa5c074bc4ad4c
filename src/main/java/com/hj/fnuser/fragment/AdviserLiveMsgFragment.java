/*
 * Shows live-stream messages as a vertical timeline. initView binds the recycler view, adds a
 * decoration that reserves a left gutter and draws a line and dots in it, attaches an adapter with
 * a single AdviserBroadcastMsgHoldView style, and then calls getData. getData fills the list with
 * ten default-constructed AdviserBroadcastMsgModel objects; nothing is fetched, and adviserId is
 * never read.
 */
package com.hj.fnuser.fragment;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hj.base.fragment.BaseFragment;
import com.hj.base.holdview.BaseHoldView;
import com.hj.fnuser.R;
import com.hj.fnuser.holdView.AdviserBroadcastMsgHoldView;
import com.hj.fnuser.model.AdviserBroadcastMsgModel;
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
 * 直播消息
 */
public class AdviserLiveMsgFragment extends BaseFragment implements OnInitViewTypeStyle {
    private String adviserId;
    private AppRecyclerView recyclerView;
    private CommonRecyclerViewAdapter<AdviserBroadcastMsgModel> adapter;

    @Override
    public int getAppRootLayoutRes() {
        return R.layout.adviser_fragment_root_live;
    }

    @Override
    public int getContentLayoutRes() {
        return R.layout.base_recyclerview_linear_ver_layout;
    }

    public static AdviserLiveMsgFragment newInstance(String adviserId) {
        AdviserLiveMsgFragment f = new AdviserLiveMsgFragment();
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
        adapter = new CommonRecyclerViewAdapter<AdviserBroadcastMsgModel>(getBaseActivity(), getInitViewTypeStyle());
        recyclerView.setAdapter(adapter);
        // Placed after setAdapter because getData writes into the adapter's list.
        getData(1);
    }

    @Override
    public IAdapterViewTypeStyleDelegate getInitViewTypeStyle() {
        AdapterViewTypeStyleDelegate delegate = new AdapterViewTypeStyleDelegate();
        delegate.addViewTypeStyle(new IViewTypeStyle() {
            @Override
            public boolean isItemViewTypeStyle(int position, Object model) {
                return model instanceof AdviserBroadcastMsgModel;
            }

            @Override
            public int getSpanSize() {
                return 0;
            }

            @Override
            public BaseHoldView onCreateViewHolder() {
                return new AdviserBroadcastMsgHoldView(getBaseActivity());
            }

            @Override
            public View.OnClickListener getOnClickListener() {
                return null;
            }
        });
        return delegate;
    }

    @Override
    public void getData(int loadingStyle) {
        List<AdviserBroadcastMsgModel> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            AdviserBroadcastMsgModel model = new AdviserBroadcastMsgModel();
            list.add(model);
        }
        // Each call clears and refills the list, leaving exactly ten rows; loadingStyle is not
        // read.
        adapter.getList().clear();
        adapter.getList().addAll(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * getItemOffsets reserves the left gutter, and onDrawOver paints into it after the rows are
     * drawn, so the marks sit on top of the rows.
     */
    public class MyItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * Gutter width, set in the constructor from dip2px with 45; it also fixes the line's x
         * position.
         */
        private int margin = 0;
        private Paint paint = new Paint();
        private int radio = 0;

        /**
         * getResources() and getBaseActivity() must be available when this runs; one paint sets
         * the colour and size of both the line and the dots.
         */
        public MyItemDecoration() {
            paint.setColor(getResources().getColor(R.color.color_d9d9d9));
            paint.setStrokeWidth(getResources().getDimension(R.dimen.line_height));
            margin = DisplayUtil.dip2px(getBaseActivity(), 45);
            radio = DisplayUtil.dip2px(getBaseActivity(), 2.5f);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
            int childLayoutPosition = parent.getChildLayoutPosition(view);
            // Every row is pushed right by the gutter; only the first row also gets a top offset
            // of dip2px 10, and no row gets right or bottom space.
            if (childLayoutPosition == 0) {
                outRect.set(margin, DisplayUtil.dip2px(getBaseActivity(), 10), 0, 0);
            } else {
                outRect.set(margin, 0, 0, 0);
            }
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(c, parent, state);
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDrawOver(c, parent, state);
            parent.getLayoutManager();
            int count = parent.getChildCount();
            // With no visible children nothing is drawn, not even the line.
            if (count > 0) {
                // timeline: a vertical line in the left margin with a dot beside each item
                int centerX = margin / 2;
                // The line is drawn before the dots so each dot sits over it; it spans from
                // parent.getTop() to parent.getBottom().
                c.drawLine(centerX, parent.getTop(), centerX, parent.getBottom(), paint);
                for (int i = 0; i < count; i++) {
                    // Every row view must be a ViewGroup with at least one child; otherwise the
                    // cast or getChildAt(0) fails.
                    ViewGroup view = (ViewGroup) parent.getChildAt(i);
                    View child = view.getChildAt(0);
                    // Each dot is centred on the row's first inner view: if the row top is 100 and
                    // that child measures 40 high, the dot sits at y 120. Paint's default fill
                    // style makes it a solid dot.
                    c.drawCircle(centerX, view.getTop() + child.getMeasuredHeight() / 2, radio, paint);
                }
            }
        }
    }
}
