/*
 * Controls a page's status overlay: a loading animation, a data page with settable image, text and
 * button, a network page, a loading dialog, hiding, padding, custom pages and a click listener.
 */
package com.hj.protocol;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public interface ILoadingLayout {

    View defCustomPage(int resId);

    ViewGroup getView();

    void setPageDataImg(int resId);

    void setPageDataText(String showText);

    TextView getPageDataBtn();

    void showPageData();

    void setGone();

    void showNetWork();

    void addClickListener(View.OnClickListener listener);

    void showLoadingDialog();

    void dismissLoadingDialog();

    void showLoadingAnim();

    void setLoadingLayoutPadding(int left, int top, int right, int bottom);
}
