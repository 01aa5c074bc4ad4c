/*
 * Shows a horizontal row of live-broadcast cards on the home screen. It inflates its own head
 * layout. initData copies the broadcasts into the recycler adapter, or empties it when there are
 * none, and onCreateRecyclerViewHolder makes a MainHomeBroadcastHoldView for each card. The item
 * decoration adds 11dp at the outer ends of the row and 2dp between cards.
 */
package com.hj.holdview;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hj.R;
import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.base.holdview.RecyclerHoldView;
import com.hj.model.CircleLiveListModel;
import com.hj.model.MainHomeCircleLiveData;
import com.hj.protocol.OnFindFnuserHolderSlider;
import com.hj.utils.DisplayUtil;

public class MainHomeBroadcastHeadHoldView extends RecyclerHoldView<MainHomeCircleLiveData, CircleLiveListModel> {
    public MainHomeBroadcastHeadHoldView(BaseActivity context, OnFindFnuserHolderSlider delegate) {
        super(context, delegate);

    }

    @Override
    public void initData(MainHomeCircleLiveData data, int holderPosition, boolean isHolderNoData, MyRecyclerViewAdapter adapter) {
        // Footers are removed on every bind, including the empty case.
        mRecyclerView.removeAllFootView();
        if (data == null || data.getLists() == null
                || data.getLists().size() <= 0) {
            adapter.getList().clear();
            mRecyclerView.getAdapter().notifyDataSetChanged();
            return;
        }
        // Clearing before adding makes each bind replace the list instead of appending to it.
        adapter.getList().clear();
        adapter.getList().addAll(data.getLists());
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public BaseHoldView<CircleLiveListModel> onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {
        return new MainHomeBroadcastHoldView(baseActivity);
    }

    @Override
    public View initView(LayoutInflater convertView, View.OnClickListener onClickListener) {
        // Delegates with a null parent, so the layout inflates without parent layout params.
        View view = initView(convertView, null, onClickListener);
        return view;
    }

    @Override
    public View initView(LayoutInflater convertView, ViewGroup rootView, View.OnClickListener onClickListener) {
        View view;
        if (rootView == null) {
            view = convertView.inflate(R.layout.main_home_listview_comb_head, null);
        } else {
            // Takes the parent's layout params without attaching the view to that parent.
            view = convertView.inflate(R.layout.main_home_listview_comb_head, rootView, false);
        }
        initView(view, onClickListener);
        return view;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Example with 4 cards (size 3): card 0 gets 11dp on the left, cards 1 and 2 get
                // 2dp on the left, and card 3 gets 2dp on the left and 11dp on the right. A single
                // card matches position 0 first, so it gets no right padding.
                int size = state.getItemCount() - 1;
                int position = parent.getChildLayoutPosition(view);
                if (position == 0) {
                    outRect.set(DisplayUtil.dip2px(baseActivity, 11), 0, 0, 0);
                } else if (position == size) {
                    outRect.set(DisplayUtil.dip2px(baseActivity, 2), 0, DisplayUtil.dip2px(baseActivity, 11), 0);
                } else {
                    outRect.set(DisplayUtil.dip2px(baseActivity, 2), 0, 0, 0);
                }
            }
        };
    }
}
