/*
 * Shows a web page in a WebView that is built in code and fills the whole screen, inside an
 * activity opened through the router path. The address comes from the "url" intent extra or, if
 * that is missing, from the "link" field of a JSON "data" extra. getCustomLoadUrl adds user,
 * client, version and channel query parameters before each load. The WebView client switches
 * between the loading layout and a network error layout. The error layout's retry tap and the
 * action bar back button both go through onClick. The chrome client mostly logs and falls back to
 * default behaviour, except that page titles fill the action bar when no title extra was given.
 */
package com.hj.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hj.AppFactory;
import com.hj.android.BaseWebViewClient;
import com.hj.base.activity.BaseActivity;
import com.hj.utils.DisplayUtil;
import com.hj.utils.LogUtil;
import com.hj.utils.StringUtil;
import com.hj.widget.view.ActionBarLayout;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Reached by this router path; the navigation should carry "url" or "data", and optionally
 * "title", as extras, because initParams reads them.
 */
@Route(path = "/common/a/webView")
public class WebViewActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Base address before query parameters are added; subclasses can read or replace it. After
     * initParams it is never null: a missing or unparseable "data" extra leaves it as an empty
     * string.
     */
    protected String urlAddress;
    /**
     * Title from the intent extras. When it is null or empty, titles reported by the page are
     * shown in the action bar instead.
     */
    private String title;

    /**
     * Created in initContentLayout and set to null in onDestroy, so code that runs after
     * destruction sees null.
     */
    protected WebView mWebView;

    @Override
    public int getContentLayoutRes() {
        return -1;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initContentLayout() {
        // Built with the application context rather than this activity, and set directly as the
        // content view, so its parent is the activity's content container.
        mWebView = new WebView(getApplicationContext());
        setContentView(mWebView);
    }

    @Override
    public void initParams() {
        // An explicit "url" extra wins. Only when it is absent is the JSON "data" extra parsed.
        urlAddress = getIntent().getStringExtra("url");
        if (urlAddress == null) {
            String data = getIntent().getStringExtra("data");
            try {
                // A "data" extra of {"link":"page.html"} gives urlAddress "page.html". A null
                // extra, a top-level value that is not an object, or a missing "link" key ends in
                // the catch, which sets an empty string.
                JSONTokener jsonParser = new JSONTokener(data);
                JSONObject json = (JSONObject) jsonParser.nextValue();
                urlAddress = json.getString("link");
            } catch (JSONException | NullPointerException | ClassCastException e) {
                e.printStackTrace();
                urlAddress = "";
            }
        }

        // May be null; the WebView title callbacks then supply the title.
        title = getIntent().getExtras().getString("title");
    }

    @Override
    public void initActionBarLayout() {
        ActionBarLayout mActionBarLayout = getActionBarLayout();
        if (mActionBarLayout != null) {
            // Back taps go to onClick, which hands them to onBackPressed so that WebView history
            // is walked first.
            mActionBarLayout.getActionbar_back_layout().setOnClickListener(this);
            mActionBarLayout.getActionbar_title().setText(title);
        }
    }

    @Override
    public void initLoadingLayout() {
        // The animation stays until hideErrorPage hides the loading layout for a page that
        // finished without an error.
        getLoadingLayout().showLoadingAnim();
    }

    @Override
    public void initView() {
        mWebView.setVerticalScrollBarEnabled(true);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkLoads(false);
        webSettings.setSupportZoom(true);//支持缩放
        webSettings.setUseWideViewPort(true);//支持页面自适应
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        // Adds a tag to the WebView's default user agent. For example, version code 42 gives
        // "<default agent> xrzgp Android 42".
        String userAgent = mWebView.getSettings().getUserAgentString();
        String versionTag = "xrzgp Android %s";
        userAgent = userAgent + " " + String.format(versionTag, DisplayUtil.getVersionCode(WebViewActivity.this));
        webSettings.setUserAgentString(userAgent);

        //安全相关的设置
        //支持文件流操作
        webSettings.setAllowFileAccess(false);
        webSettings.setBuiltInZoomControls(false);//隐藏WebView自带的缩放按钮
        webSettings.setSavePassword(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, HTTPS pages may also load HTTP content.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // Both clients are set before loadUrl, so the callbacks of the first load reach them.
        mWebView.setWebChromeClient(getWebChromeClient());
        mWebView.setWebViewClient(getWebViewClient());
        mWebView.loadUrl(getCustomLoadUrl());
    }

    public WebChromeClient getWebChromeClient() {
        return new MyWebChromeClient();
    }

    /**
     * This activity is passed both as the context and as the click listener. showErrorPage
     * attaches that listener to the error layout, so a retry tap arrives in onClick.
     */
    public WebViewClient getWebViewClient() {
        return new MyWebViewClient(this, this);
    }

    class MyWebViewClient extends BaseWebViewClient {

        public MyWebViewClient(Context context, View.OnClickListener onClickListener) {
            super(context, onClickListener);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            LogUtil.i("AdOutWebViewActivity MyWebViewClient onPageFinished url:" + url);
            super.onPageFinished(view, url);
        }

        @Override
        public boolean hideErrorPage(WebView view, String url) {
            boolean handled = true;
            if (!mIsErrorPage) {
                getLoadingLayout().setGone();
            } else {
                // After an error, the page's own title is shown, but only when no title extra was
                // given.
                if (StringUtil.isNullOrEmpty(WebViewActivity.this.title) && !StringUtil.isNullOrEmpty(view.getTitle())) {
                    getActionBarLayout().getActionbar_title().setText(view.getTitle());
                }
                if (!StringUtil.isNullOrEmpty(url) && !url.toLowerCase().startsWith("android")) {
                    handled = false;
                }
            }
            return handled;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            LogUtil.i("AdOutWebViewActivity MyWebViewClient onPageStarted url:" + url);
            // The error flag is reset at the start of each load, so an earlier failure does not
            // carry over into a new page.
            mIsErrorPage = false;
            // URLs that are empty or start with "android" (compared in lower case) skip the base
            // class handling.
            if (!StringUtil.isNullOrEmpty(url) && !url.toLowerCase().startsWith("android")) {
                super.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void showErrorPage(WebView view) {
            // Sets the flag that hideErrorPage checks. The retry listener reloads through
            // onClick's network_layout branch.
            mIsErrorPage = true;
            getLoadingLayout().showNetWork();
            if (onClickListener != null) {
                getLoadingLayout().addClickListener(onClickListener);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtil.i("AdOutWebViewActivity MyWebViewClient shouldOverrideUrlLoading url:" + url);
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    /**
     * Apart from onReceivedTitle, every override here only logs and defers to the default
     * WebChromeClient behaviour. Because of that, alerts, permission requests, file choosers and
     * new windows are handled the way the platform handles them by default.
     */
    class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            LogUtil.i("AdOutWebViewActivity MyWebChromeClient onReceivedTitle title:" + title);
            // A title extra always takes precedence. Page titles are used only when that extra is
            // null or empty, and a later page title replaces an earlier one.
            if (StringUtil.isNullOrEmpty(WebViewActivity.this.title) && !StringUtil.isNullOrEmpty(title)) {
                getActionBarLayout().getActionbar_title().setText(title);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            LogUtil.i("AdOutWebViewActivity MyWebChromeClient onProgressChanged progress:" + newProgress);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
            LogUtil.i("AdOutWebViewActivity onReceivedIcon");
        }

        @Override
        public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
            super.onReceivedTouchIconUrl(view, url, precomposed);
            LogUtil.i("AdOutWebViewActivity onReceivedTouchIconUrl");
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            LogUtil.i("AdOutWebViewActivity onShowCustomView 1");
        }

        @Override
        public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
            super.onShowCustomView(view, requestedOrientation, callback);
            LogUtil.i("AdOutWebViewActivity onShowCustomView 2");
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            LogUtil.i("AdOutWebViewActivity onHideCustomView");
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            LogUtil.i("AdOutWebViewActivity onCreateWindow");
            return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }

        @Override
        public void onRequestFocus(WebView view) {
            super.onRequestFocus(view);
            LogUtil.i("AdOutWebViewActivity onRequestFocus");
        }

        @Override
        public void onCloseWindow(WebView window) {
            super.onCloseWindow(window);
            LogUtil.i("AdOutWebViewActivity onCloseWindow");
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            LogUtil.i("AdOutWebViewActivity onJsAlert");
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            LogUtil.i("AdOutWebViewActivity onJsConfirm");
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            LogUtil.i("AdOutWebViewActivity onJsPrompt");
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
            LogUtil.i("AdOutWebViewActivity onJsBeforeUnload");
            return super.onJsBeforeUnload(view, url, message, result);
        }

        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
            super.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
            LogUtil.i("AdOutWebViewActivity onExceededDatabaseQuota");
        }

        @Override
        public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
            super.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
            LogUtil.i("AdOutWebViewActivity onReachedMaxAppCacheSize");
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
            LogUtil.i("AdOutWebViewActivity onGeolocationPermissionsShowPrompt");
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt();
            LogUtil.i("AdOutWebViewActivity onGeolocationPermissionsHidePrompt");
        }

        /**
         * Logs after the default handling, so the request is handled exactly as the base class
         * handles it.
         */
        @Override
        public void onPermissionRequest(PermissionRequest request) {
            super.onPermissionRequest(request);
            LogUtil.i("AdOutWebViewActivity onPermissionRequest");
        }

        @Override
        public void onPermissionRequestCanceled(PermissionRequest request) {
            super.onPermissionRequestCanceled(request);
            LogUtil.i("AdOutWebViewActivity onPermissionRequestCanceled");
        }

        @Override
        public boolean onJsTimeout() {
            LogUtil.i("AdOutWebViewActivity onJsTimeout");
            return super.onJsTimeout();
        }

        @Override
        public void onConsoleMessage(String message, int lineNumber, String sourceID) {
            super.onConsoleMessage(message, lineNumber, sourceID);
            LogUtil.i("AdOutWebViewActivity onConsoleMessage");
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            LogUtil.i("AdOutWebViewActivity onConsoleMessage");
            return super.onConsoleMessage(consoleMessage);
        }

        @Nullable
        @Override
        public Bitmap getDefaultVideoPoster() {
            LogUtil.i("AdOutWebViewActivity getDefaultVideoPoster");
            return super.getDefaultVideoPoster();
        }

        @Nullable
        @Override
        public View getVideoLoadingProgressView() {
            LogUtil.i("AdOutWebViewActivity getVideoLoadingProgressView");
            return super.getVideoLoadingProgressView();
        }

        @Override
        public void getVisitedHistory(ValueCallback<String[]> callback) {
            super.getVisitedHistory(callback);
            LogUtil.i("AdOutWebViewActivity getVisitedHistory");
        }

        /**
         * The default result is returned unchanged, so the page gets no file chooser from this
         * class.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            LogUtil.i("AdOutWebViewActivity onShowFileChooser");
            return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }
    }

    /**
     * Empty: all content comes from the loaded page, so there is nothing to fetch here.
     */
    @Override
    public void getData(int viewMode) {

    }

    /**
     * Handles two taps: the action bar back button and the retry tap on the network error layout.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.actionbar_back_layout) {
            onBackPressed();
        } else if (id == R.id.network_layout) {
            // The retry reshows the loading animation and rebuilds the address, so the appended
            // parameters reflect the current user and version.
            getLoadingLayout().showLoadingAnim();
            mWebView.loadUrl(getCustomLoadUrl());
        }
    }

    /**
     * Adds a separator before any key check: "&" if the address already has "?", otherwise "?". It
     * then adds each missing key. For example, "page.html?a=1" with none of the keys becomes
     * "page.html?a=1&userId=7&clientName=…&version=…&channel=xrzgp". The checks are plain
     * substring tests, so any occurrence of "version=" counts as present. An address that already
     * holds all four keys gains only the trailing separator.
     */
    public String getCustomLoadUrl() {
        StringBuffer buf = new StringBuffer();
        buf.append(urlAddress);
        buf.append(urlAddress.contains("?") ? "&" : "?");
        if (!urlAddress.contains("userId=")) {
            // userId is added without a leading "&" because it directly follows the separator. The
            // later keys each bring their own "&".
            buf.append("userId=" + AppFactory.getAppUser(this).userId);
        }
        if (!urlAddress.contains("clientName=")) {
            buf.append("&clientName=" + DisplayUtil.getClientName());
        }
        if (!urlAddress.contains("version=")) {
            buf.append("&version=" + DisplayUtil.getVersionName(this));
        }
        if (!urlAddress.contains("channel=")) {
            buf.append("&channel=" + "xrzgp");
        }
        return buf.toString();
    }

    @Override
    public void onBackPressed() {
        // Moves back through WebView history until the current URL contains "/index.html" or there
        // is no history left. At that point the activity itself handles the back press.
        if (mWebView.canGoBack() && !mWebView.getUrl().contains("/index.html")) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        // Any exception while hiding the loading layout is logged, so super.finish still runs.
        try {
            getLoadingLayout().setGone();
        } catch (Exception ex) {
            LogUtil.e(ex.getMessage(), ex);
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Clears history, removes the view from its parent container, destroys it and then
            // drops the reference. The null check means a second pass skips this teardown.
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
