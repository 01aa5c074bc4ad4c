/*
 * Fragment that shows one URL in a WebView from the base_webview layout. newInsatance stores the
 * URL in the arguments and onCreate reads it back. initView then configures the WebView and loads
 * the URL if it is not empty; notityUrlChange loads a different URL later.
 */
package com.hj.base.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.hj.android.BaseWebViewClient;
import com.hj.common.R;
import com.hj.utils.DisplayUtil;
import com.hj.utils.StringUtil;

/**
 * webViewFragment基类
 */
public class WebViewFragment extends BaseFragment {

    protected WebView webView;
    protected String url;

    public static WebViewFragment newInsatance(String url) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs arguments set as newInsatance does; without them getArguments() is null and this
        // throws.
        url = getArguments().getString("url");
    }

    @Override
    public int getContentLayoutRes() {
        return R.layout.base_webview;
    }

    @Override
    public void initLoadingLayout() {
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        webView = view.findViewById(R.id.webview);
        setting();
        // A null or empty URL leaves the WebView blank until notityUrlChange supplies one.
        if (!StringUtil.isNullOrEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void getData(int loadingStyle) {

    }

    public void setting() {

        // Devices whose model name starts with "mi 2", in any case, get software rendering for
        // this view.
        if (DisplayUtil.getDevice() != null && DisplayUtil.getDevice().toLowerCase().startsWith("mi 2")) { //小米2
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        WebSettings webSettings = webView.getSettings();
        webSettings.setPluginState(WebSettings.PluginState.ON);     // 开启 Flash功能
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkLoads(false);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);
        BaseWebViewClient webViewClient = new BaseWebViewClient(getActivity(), null);
        webView.setWebViewClient(webViewClient);
    }

    /**
     * 通知去变化
     *
     * @param url
     */
    public void notityUrlChange(String url) {
        // An empty URL or the one already shown is ignored. This must run after initView, because
        // webView is null before that.
        if (!StringUtil.isNullOrEmpty(url) && !url.equals(this.url)) {
            this.url = url;
            webView.loadUrl(url);
        }
    }
}
