/*
 * A RecyclerView adapter over a list that leaves every per-type decision to an
 * IAdapterViewTypeStyleDelegate. getItemViewType asks the delegate for a type. onCreateViewHolder
 * builds a BaseHoldView from the matching style, or a fallback for unknown types, and stores it as
 * the item view's tag. onBindViewHolder reads that tag back and passes it the item, its position
 * and a flag. With a GridLayoutManager, each row's span also comes from the delegate.
 */
package com.hj.widget.recyclerView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用RecyclerViewAdapter
 */

public class CommonRecyclerViewAdapter<T> extends RecyclerView.Adapter<CommonRecyclerViewHoldView> {
    private List<T> list = new ArrayList<T>();
    private IAdapterViewTypeStyleDelegate adapterDelegate;
    private LayoutInflater inflater;

    protected BaseActivity activity;

    public CommonRecyclerViewAdapter(BaseActivity activity) {
        this.activity = activity;
        // initSytleDelegate runs from this constructor, before a subclass's own fields are set.
        // The base version returns null, so subclasses using this constructor must override it or
        // the check throws.
        adapterDelegate = initSytleDelegate();
        if (adapterDelegate == null) {
            throw new IllegalArgumentException("CommonRecyclerViewAdapter IAdapterViewTypeStyleDelegate must not null! ");
        }
        inflater = LayoutInflater.from(activity);
    }

    public CommonRecyclerViewAdapter(BaseActivity activity, IAdapterViewTypeStyleDelegate adapterDelegate) {
        // Only this constructor turns on stable ids, and getItemId uses the position as the id.
        setHasStableIds(true);
        this.adapterDelegate = adapterDelegate;
        if (adapterDelegate == null) {
            throw new IllegalArgumentException("CommonRecyclerViewAdapter IAdapterViewTypeStyleDelegate must not null! ");
        }
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * 子类通过实现该方法完成样式初始化
     *
     * @return 返回ViewTypeStyleDelegate的多样式代理器
     */
    protected IAdapterViewTypeStyleDelegate initSytleDelegate() {
        return null;
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only a grid gets the delegate's span sizes; other layout managers keep their own
        // handling.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(final int position) {
                    final int viewType = getItemViewType(position);
                    return adapterDelegate.getSpanSize(viewType);
                }
            });

        }
    }

    @Override
    public int getItemViewType(final int position) {
        return adapterDelegate.getItemViewType(position, getItem(position));
    }

    @Override
    public CommonRecyclerViewHoldView onCreateViewHolder(final ViewGroup parent, final int viewType) {
        LogUtil.i("RecyclerView Adapter onBindViewHolder");
        CommonRecyclerViewHoldView commonRecyclerViewHoldView = null;
        IViewTypeStyle viewTypeStyle = adapterDelegate.getViewTypeStyle(viewType);
        // When no style matches, as for view type -1, a fallback holder is built without a parent.
        // customBaseHoldView runs before the view is created here, but after it in the style
        // branch.
        if (viewTypeStyle == null) {
            BaseHoldView _baseHoldView = getUnknowHoldView();
            customBaseHoldView(_baseHoldView);
            View view = _baseHoldView.initView(inflater, null);
            view.setTag(_baseHoldView);
            commonRecyclerViewHoldView = new CommonRecyclerViewHoldView(view);
        } else {
            BaseHoldView baseHoldView = viewTypeStyle.onCreateViewHolder();
            View view = baseHoldView.initView(inflater, parent, viewTypeStyle.getOnClickListener());
            // If the three-argument initView returns null, the version without a parent is used
            // instead.
            if (view == null) {
                view = baseHoldView.initView(inflater, viewTypeStyle.getOnClickListener());
            }
            // onBindViewHolder finds the holder through this tag, so nothing else should replace
            // it.
            view.setTag(baseHoldView);
            customBaseHoldView(baseHoldView);
            commonRecyclerViewHoldView = new CommonRecyclerViewHoldView(view);
        }
        return commonRecyclerViewHoldView;
    }

    /**
     * 收到自定义BaseHoldView
     *
     * @param holdView
     */
    public void customBaseHoldView(BaseHoldView holdView) {

    }

    public BaseHoldView getUnknowHoldView() {
        return new UnknowHoldView(activity);
    }

    @Override
    public void onBindViewHolder(final CommonRecyclerViewHoldView holder, final int position) {
        LogUtil.i("RecyclerView Adapter onBindViewHolder position:" + position);
        final View view = holder.itemView;
        final BaseHoldView holdView = (BaseHoldView) view.getTag();
        // Views without a holder tag are left unbound.
        if (holdView != null) {
            holdView.initData(getItem(position), position, getDataFlag(position));
        }
    }

    /**
     * 获取标志位
     *
     * @param position
     * @return
     */
    public boolean getDataFlag(final int position) {
        return false;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(final List<T> list) {
        // Only swaps the reference; the caller must notify the adapter afterwards.
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public T getItem(final int position) {
        // Out-of-range positions and a null list give null instead of throwing.
        return (list != null && position >= 0 && position <= getItemCount() - 1) ? list.get(position) : null;
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }
}
