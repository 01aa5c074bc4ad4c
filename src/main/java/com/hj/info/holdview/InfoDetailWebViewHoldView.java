/*
 * Shows an HTML article body in a WebView inside a list row. initView finds the WebView and
 * configures it once. That setup uses software rendering on devices reporting "mi 2" and a text
 * size from the saved "infoFontType" preference. It also turns on JavaScript and DOM storage,
 * turns off file access, extends the user agent and attaches the shared BaseWebViewClient.
 * initData passes the HTML to both that client and the WebView, and onClick reloads the page.
 */
package com.hj.info.holdview;

import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.hj.android.BaseWebViewClient;
import com.hj.android.SDKUtils;
import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.info.R;
import com.hj.utils.ConfigManager;
import com.hj.utils.DisplayUtil;

/**
 * <p>文本详情webview</p>
 */
public class InfoDetailWebViewHoldView extends BaseHoldView<String> implements View.OnClickListener {


    private WebView webview;
    private BaseWebViewClient myWebViewClient;

    public InfoDetailWebViewHoldView(BaseActivity baseActivity) {
        super(baseActivity);
        // Created in the constructor, before initView, so it already exists when setting()
        // attaches it; it also receives this holder as its click listener.
        myWebViewClient = new BaseWebViewClient(baseActivity, this);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.info_detail_activity_webview_item;
    }

    @Override
    public void initView(View view, View.OnClickListener onItemClick) {
        webview = (WebView) view.findViewById(R.id.webview);

        setting();
    }

    private void setting() {

        // mi 2 设备使用软件渲染
        if (DisplayUtil.getDevice() != null) {
            // The device string is lowercased and matched by prefix, so any model name starting
            // with "mi 2" gets software rendering.
            if (DisplayUtil.getDevice().toLowerCase().startsWith("mi 2")) {
                webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        }

        int textType;//控制字体大小
        ConfigManager configManager = new ConfigManager(baseActivity);
        // Defaults to 0 when unset; 0 means the default font size, and any other stored value
        // selects the non-default size.
        textType = configManager.getIntValue("infoFontType", 0);
        setWebViewSize(textType == 0);


        webview.setVerticalScrollBarEnabled(true);
        WebSettings webSettings = webview.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkLoads(false);
        webSettings.setSupportZoom(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        String userAgentString = webSettings.getUserAgentString();
        // Appends the app tag and version code to the platform's default user agent, so page
        // scripts and servers can detect the app.
        userAgentString += " " + String.format("xrzgp Android %s", DisplayUtil.getVersionCode(baseActivity));
        webSettings.setUserAgentString(userAgentString);

        webSettings.setAllowFileAccess(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSavePassword(false);

        if (Build.VERSION.SDK_INT >= 21) {
            // Mixed-content mode exists only from API 21 on, so older devices skip it.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        }

        WebViewClient webViewClient = myWebViewClient;
        WebChromeClient webChromeClient = new WebChromeClient();
        webview.setWebViewClient(webViewClient);
        webview.setWebChromeClient(webChromeClient);
    }

    @Override
    public void initData(String model, int position, boolean isScrolling) {

        // The client is given the same HTML that is loaded, keeping both in step for each bind.
        myWebViewClient.setContent(model);


        // With a null base URL, relative links in the HTML have no site to resolve against.
        webview.loadDataWithBaseURL(null, model, "text/html", "UTF-8", null);
        webview.invalidate();
    }

    @Override
    public void onClick(View v) {
        webview.reload();
    }

    public WebView getWebview() {
        return webview;
    }


    /**
     * isDefaultSize为true为默认fontsize
     *
     * @param isDefaultSize
     */
    public void setWebViewSize(boolean isDefaultSize) {
        // Guards calls made before initView has bound the WebView.
        if (webview == null)
            return;
        WebSettings webSettings = webview.getSettings();
        SDKUtils.updateTextSize(webSettings, isDefaultSize);
    }

    public void setWebViewSize(WebSettings.TextSize textSize) {
        WebSettings webSettings = webview.getSettings();
        SDKUtils.updateTextSize(webSettings, textSize);
    }


}
