/*
 * Abstract base for view holders: it inflates the layout from getLayoutRes, hands the root to the
 * subclass's initView(View, listener) to bind child views, and returns that root. Subclasses
 * supply the layout and the data binding declared by IHoldView.
 */
package com.hj.base.holdview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;

import com.hj.base.activity.BaseActivity;
import com.hj.protocol.IHoldView;

/**
 * 基类
 */

public abstract class BaseHoldView<T> implements IHoldView<T> {


    protected BaseActivity baseActivity;


    public BaseHoldView(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    @Override
    public View initView(LayoutInflater convertView, View.OnClickListener onClickListener) {
        // Passes a null parent, so the layout is inflated without LayoutParams from any container.
        return initView(convertView,null,onClickListener);
    }

    @Override
    public View initView(LayoutInflater convertView,ViewGroup parent, View.OnClickListener onClickListener) {
        View view;
        // With no parent the layout is inflated with no root. With a parent, attachToRoot false
        // applies the parent's LayoutParams but leaves attaching to the caller, such as a
        // RecyclerView.
        if(parent==null){
            view = convertView.inflate(getLayoutRes(), null);

        }else{
            view = convertView.inflate(getLayoutRes(), parent,false);

        }
        initView(view,onClickListener);
        return view;
    }



    /**
     * Unchecked cast to the type the caller expects. A null view gives null, and a wrong E fails
     * with ClassCastException at the call site.
     */
    public <E extends View> E findViewById(View view, @IdRes int id) {
        return view == null ? null :(E) view.findViewById(id);
    }
}
