/*
 * A WebViewFragment created with its url under the "url" argument. It implements
 * ListViewInlineDelegate.getScrollY, which reports how far the web view content has scrolled
 * vertically.
 */
package com.hj.market.stock.fragment;

import android.os.Bundle;

import com.hj.base.fragment.WebViewFragment;
import com.hj.utils.LogUtil;
import com.hj.widget.viewpager.listview_contain_viewpager.ListViewInlinePagerAdapter;

public class WebViewInlineFrament extends WebViewFragment implements ListViewInlinePagerAdapter.ListViewInlineDelegate {

    public static WebViewInlineFrament newInsatance(String url) {
        WebViewInlineFrament fragment = new WebViewInlineFrament();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getScrollY() {
        // While webView is null, the method reports 0 instead of reading the scroll offset.
        int webViewScrollY = 0;
        if (webView != null) {
            LogUtil.d("debug", "webViewScrollY = " + webView.getScrollY());
            webViewScrollY = webView.getScrollY();
        }
        return webViewScrollY;
    }
}
