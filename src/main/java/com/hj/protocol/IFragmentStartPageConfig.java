/*
 * Fragment side of the page-setup contract: the implementer builds its root view from the inflater
 * and container, sets up views from that root, and can pad the loading overlay.
 */
package com.hj.protocol;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface IFragmentStartPageConfig extends IStartPageConfig {

    View onCreateAppView(LayoutInflater inflater, ViewGroup container);

    void initView(View view);

    void setLoadingLayoutPadding(int left, int top, int right, int bottom);

}
