/*
 * Row binder contract: getLayoutRes names the layout to inflate, and two initView overloads
 * inflate it, with or without a parent. The third overload binds the children of an existing view,
 * and initData fills them from an entity, its position and a select-all flag.
 */
package com.hj.protocol;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface IHoldView<T> {

    int getLayoutRes();

    View initView(LayoutInflater inflater, View.OnClickListener clickListener);

    View initView(LayoutInflater inflater, ViewGroup parent, View.OnClickListener clickListener);

    void initView(View itemView, View.OnClickListener clickListener);

    void initData(T entity, int position, boolean isItemCheckAll);
}
