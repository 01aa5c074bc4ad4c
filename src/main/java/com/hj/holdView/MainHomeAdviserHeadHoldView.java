/*
 * Shows a titled horizontal list of adviser cards on the home screen. It inflates its own head
 * layout. initData copies the advisers into the recycler adapter and appends an empty model, so
 * the last card renders as the "more" entry. Each card is a MainHomeAdviserHoldView created by
 * onCreateRecyclerViewHolder, and the item decoration adds extra padding at both ends of the row.
 */
package com.hj.holdview;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hj.R;
import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.base.holdview.RecyclerHoldView;
import com.hj.model.MainHomeAdviserData;
import com.hj.model.MainHomeAdviserModel;
import com.hj.protocol.OnFindFnuserHolderSlider;
import com.hj.utils.DisplayUtil;

public class MainHomeAdviserHeadHoldView extends RecyclerHoldView<MainHomeAdviserData, MainHomeAdviserModel> {
    private TextView tv_title;
    public MainHomeAdviserHeadHoldView(BaseActivity context, OnFindFnuserHolderSlider delegate) {
        super(context, delegate);

    }


    @Override
    public void initView(View convertView, View.OnClickListener onClickListener) {
        super.initView(convertView, onClickListener);
        tv_title = (TextView) convertView.findViewById(R.id.tv_title);

    }

    @Override
    public void initData(MainHomeAdviserData data, int holderPosition, boolean isHolderNoData, MyRecyclerViewAdapter adapter) {
        mRecyclerView.removeAllFootView();
        // With no advisers the list is emptied and the title is left unchanged, so the row shows
        // no cards.
        if (data == null || data.getLists() == null || data.getLists().size() <= 0) {
            adapter.getList().clear();
            mRecyclerView.getAdapter().notifyDataSetChanged();
            return;
        }
        tv_title.setText( data.getTitle());
        // Clearing before adding keeps a rebind from stacking the old cards in front of the new
        // ones.
        adapter.getList().clear();
        adapter.getList().addAll(data.getLists());

        // trailing empty model shows the "more" entry
        adapter.getList().add(new MainHomeAdviserModel());

        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public BaseHoldView<MainHomeAdviserModel> onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {
        MainHomeAdviserHoldView  oftenGroupGoodHoldView = new MainHomeAdviserHoldView(baseActivity);
        return oftenGroupGoodHoldView;

    }

    @Override
    public View initView(LayoutInflater convertView, View.OnClickListener onClickListener) {
        // Delegates with a null parent, which inflates the layout without any parent layout
        // params.
        View view = initView(convertView, null, onClickListener);
        return view;
    }

    @Override
    public View initView(LayoutInflater convertView, ViewGroup rootView, View.OnClickListener onClickListener) {
        View view;
        if (rootView == null) {
            view = convertView.inflate(R.layout.main_home_item_adviser_head, null);
        } else {
            // Inflating against the parent with attachToRoot false picks up the parent's layout
            // params without attaching the view to that parent.
            view = convertView.inflate(R.layout.main_home_item_adviser_head, rootView, false);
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
                // Index of the last item, which with data is always the appended "more" card.
                int size = state.getItemCount()-1;
                int position = parent.getChildLayoutPosition(view);
                // Example with three advisers plus "more" (4 items, size 3): item 0 gets 16dp on
                // the left, items 1 and 2 get 14dp on the left, and item 3 gets 14dp on the left
                // and 16dp on the right.
                if(position == 0){
                    outRect.set(DisplayUtil.dip2px(baseActivity, 16), 0, 0, 0);
                }else if(position == size){
                    outRect.set(DisplayUtil.dip2px(baseActivity, 14), 0, DisplayUtil.dip2px(baseActivity, 16), 0);
                }else {
                    outRect.set(DisplayUtil.dip2px(baseActivity, 14), 0, 0, 0);
                }
            }
        };
    }

}
