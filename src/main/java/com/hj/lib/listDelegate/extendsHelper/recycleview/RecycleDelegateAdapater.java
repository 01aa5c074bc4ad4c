/*
 * RecyclerView adapter that lays out positions as headers, then data items, then footers. Each
 * header or footer view gets its own view type key, kept in a SparseArrayCompat.
 * onCreateViewHolder returns the stored view for those keys. Other types get a BaseHoldView from
 * the matching ItemStyleDelegate, and that hold view is stored as the item view's tag.
 * onBindViewHolder skips headers and footers, turns the adapter position into a data index, binds
 * through the hold view and delegate, and then tells the hold view about neighbouring items of a
 * different style. For example, with 2 headers, 5 items and 1 footer, positions 0-1 are headers,
 * 2-6 are data indexes 0-4, and 7 is footer index 0.
 */
package com.hj.lib.listDelegate.extendsHelper.recycleview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.hj.base.holdview.BaseHoldView;
import com.hj.common.R;
import com.hj.lib.listDelegate.ItemStyleDelegate;
import com.hj.lib.listDelegate.ItemStyleDelegateManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 一般列表控件HeadView最多一个，但此处不限制
 *
 *
 */
public class RecycleDelegateAdapater extends RecyclerView.Adapter<RecyclerBufferHoldView> {

    /**
     * Header keys count up from 100000 and footer keys from 200000. onCreateViewHolder checks
     * these maps first, so a delegate view type equal to one of these keys would get the header or
     * footer view.
     */
    public static final int BASE_ITEM_TYPE_HEADER = 100000;
    public static final int BASE_ITEM_TYPE_FOOTER = 200000;


    /**
     * Keys are handed out in rising order, so index order in the sparse array matches insertion
     * order, and keyAt(i) gives the type of the i-th header or footer.
     */
    private SparseArrayCompat<View> headViews = new SparseArrayCompat<>();
    private SparseArrayCompat<View> footerViews = new SparseArrayCompat<>();
    private Activity context;

    /**
     * Raw list held by reference; it may be null until resetData or addData, and null counts as
     * zero items.
     */
    private List data;


    private LayoutInflater inflater;

    protected ItemStyleDelegateManager mItemStyleDelegateManager;

    public RecycleDelegateAdapater(Activity context,ItemStyleDelegateManager itemStyleDelegateManager) {

        // Rejects a missing manager or one with no registered item styles, so a manager with no
        // styles cannot build an adapter.
        if (itemStyleDelegateManager == null || itemStyleDelegateManager.getItemViewDelegateCount() == 0) {
            throw new IllegalArgumentException("Have you set list item style?please check again");
        }
        this.context = context;
        this.mItemStyleDelegateManager = itemStyleDelegateManager;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerBufferHoldView onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerBufferHoldView viewHolder;
        // Headers are looked up before footers and before item delegates.
        if (headViews.get(viewType) != null) {
            viewHolder = new RecyclerBufferHoldView(headViews.get(viewType));
            return viewHolder;
        } else if (footerViews.get(viewType) != null) {
            viewHolder = new RecyclerBufferHoldView(footerViews.get(viewType));
            return viewHolder;
        }

        ItemStyleDelegate holdView = mItemStyleDelegateManager.getItemViewDelegate(viewType);
        BaseHoldView mRecycleHold = holdView.createListViewHoldInstance(viewType);
        // The hold view inflates the item layout against the parent, and the tag lets
        // onBindViewHolder get the same hold view back from itemView.
        View reuseView = mRecycleHold.initView(inflater, parent, null);
        //todo 可否设置到baseholdview中去
        reuseView.setTag(mRecycleHold);
        viewHolder = new RecyclerBufferHoldView(reuseView);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerBufferHoldView holder, int position) {
        if (isHeaderViewPos(position)) {
            return;
        }
        if (isFooterViewPos(position)) {
            return;
        }
        // Turns the adapter position into a data index by removing the header count.
        position = position - headViews.size();
        ItemStyleDelegate adapterDelegate = mItemStyleDelegateManager.getItemViewDelegate(data.get(position), position);
        BaseHoldView holdView = (BaseHoldView) holder.itemView.getTag();

        if (data != null) {
            holdView.initData(data.get(position), position, false);
            adapterDelegate.onBindViewHolder(holdView, data.get(position), position);
        }

        // Runs after binding so the hold view can adjust to neighbours whose style differs.
        calcItemStyleDiff(position,holdView,adapterDelegate);
    }

    protected boolean useItemStyleDelegateManager() {
        return mItemStyleDelegateManager.getItemViewDelegateCount() > 0;
    }

    private boolean isHeaderViewPos(int position) {
        return position < headViews.size();
    }

    private boolean isFooterViewPos(int position) {
        // Anything at or past headers plus data items is a footer.
        return position >= headViews.size() + getRealItemCount();
    }

    /**
     * Null views are ignored, and no notify is sent here, unlike removal.
     */
    public void addHeaderView(View v) {

        if (v == null) {
            return;
        }
        // The key is one past the highest key in use, so the third header gets 100002. The key is
        // stored as a tag so removal can find it.
        int viewType = headViews.size() == 0 ? BASE_ITEM_TYPE_HEADER : headViews.keyAt(headViews.size() - 1) + 1;
        v.setTag(R.id.tag_retrofit_head, viewType);
        headViews.put(viewType, v);
    }

    public void addFootView(View v) {
        if (v == null) {
            return;
        }
        // Same key scheme as headers, starting at 200000.
        int viewType = footerViews.size() == 0 ? BASE_ITEM_TYPE_FOOTER : footerViews.keyAt(footerViews.size() - 1) + 1;
        v.setTag(R.id.tag_retrofit_footer, viewType);
        footerViews.put(viewType, v);
    }

    public void removeHeadView(View v) {
        // Reads the key stored by addHeaderView; a view that was never added has no tag, and
        // unboxing it throws.
        int viewType = (int) v.getTag(R.id.tag_retrofit_head);
        View removeV = headViews.get(viewType);
        headViews.remove(viewType);
        notifyDataSetChanged();
    }

    public void removeFooterView(View v) {
        // Reads the key stored by addFootView; the footer must have been added through this
        // adapter.
        int viewType = (int) v.getTag(R.id.tag_retrofit_footer);
        View removeV = footerViews.get(viewType);
        footerViews.remove(viewType);
        notifyDataSetChanged();
    }

    /**
     * 返回ItemViewType
     *
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        if (isHeaderViewPos(position)) {
            return headViews.keyAt(position);
        }
        if (isFooterViewPos(position)) {
            // Example: with 2 headers and 5 items, position 7 becomes footer index 0.
            position = position - headViews.size() - getRealItemCount();
            return footerViews.keyAt(position);
        }
        position = position - headViews.size();
        if (useItemStyleDelegateManager()) {
            return mItemStyleDelegateManager.getItemViewType(data.get(position), position);
        }
        return super.getItemViewType(position);
    }

    private int getRealItemCount() {
        return data == null ? 0 : data.size();
    }

    public List getData() {
        return data;
    }

    public void resetData(List list) {
        // The given list is kept by reference, not copied. addData appends into it, so it must be
        // mutable.
        this.data = list;
    }

    public void addData(List list) {
        // Creates a list on first use, then appends; a null argument fails in addAll.
        if (this.data == null) {
            this.data = new ArrayList();
        }
        this.data.addAll(list);
    }

    @Override
    public int getItemCount() {
        // Headers and footers count as items, so this is never zero while any header or footer
        // exists.
        return headViews.size() + getRealItemCount() + footerViews.size();
    }


    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids move whenever items shift.
        return i;
    }

    /**
     * Hold views that implement this are told about neighbouring items that use a different style
     * delegate.
     */
    public interface OldVersionDiffLineDelegate {
        public void preivousItemStyleDiff(int position, Object current, Object previousObj);

        public void nextItemStyleDiff(int position, Object current, Object nextObj);
    }

    /**
     * 让itemstyledelegate有机会知晓、控制前一个item、后一个item的数据变化
     *
     * @param position
     * @param holdView
     * @param currentStyle
     */
    protected void calcItemStyleDiff(int position, BaseHoldView holdView, ItemStyleDelegate currentStyle) {
        // Delegates are compared by reference. The first item always gets a previous call with
        // null, and the last item always gets a next call with null. For styles A, A, B, position
        // 1 gets only nextItemStyleDiff with item 2, and position 2 gets previous with item 1 and
        // next with null.
        if (holdView instanceof OldVersionDiffLineDelegate) {
            OldVersionDiffLineDelegate lineDelegate = ((OldVersionDiffLineDelegate) holdView);
            //前一个item
            if (position == 0) {
                //当前view为0，它没有前一个
                lineDelegate.preivousItemStyleDiff(position, data.get(position), null);
            } else {
                //前一个viewholder的style
                ItemStyleDelegate previousItemStyleDelegate = mItemStyleDelegateManager.getItemViewDelegate(data.get(position - 1), position - 1);
                if (currentStyle != previousItemStyleDelegate) {
                    lineDelegate.preivousItemStyleDiff(position, data.get(position), data.get(position - 1));
                }
            }
            //后一个item
            if (position == data.size() - 1) {
                //当前view为最后一个，它没有后一个
                lineDelegate.nextItemStyleDiff(position, data.get(position), null);
            } else {
                //后一个viewholder的style
                ItemStyleDelegate nextItemStyleViewHolder = mItemStyleDelegateManager.getItemViewDelegate(data.get(position + 1), position + 1);
                if (currentStyle != nextItemStyleViewHolder) {
                    lineDelegate.nextItemStyleDiff(position, data.get(position), data.get(position + 1));
                }
            }

        }
    }


}
