/*
 * Drives a WebView's loading so that network images stay blocked while a page loads and are
 * released when it finishes. Navigations to a URL found among the shown HTML's image tags open an
 * image viewer, and other URLs go to StringUtil.getUrlToLoading or load in place. A load error
 * puts a reused overlay over the WebView inside its FrameLayout parent. mIsErrorPage then keeps
 * that overlay through later page finishes until the user taps retry, which clears the flag and
 * either calls the supplied listener or reloads.
 */
package com.hj.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hj.common.R;
import com.hj.utils.LogUtil;
import com.hj.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BaseWebViewClient extends WebViewClient {

    private Context context;
    /**
     * Set by showErrorPage and cleared only by the retry tap; while set, hideErrorPage keeps the
     * overlay.
     */
    protected boolean mIsErrorPage = false;
    protected View.OnClickListener onClickListener;
    /**
     * Inflated on the first error and reused afterwards.
     */
    private View reloadWebView;
    private String content;
    /**
     * Kept by reference, so a caller's empty list is cleared and filled in place by parseHtmlImg.
     */
    private List<String> imgUrlList;

    public BaseWebViewClient(Context c, View.OnClickListener l) {
        context = c;
        onClickListener = l;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImgUrlList(List<String> imgUrlList) {
        this.imgUrlList = imgUrlList;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        LogUtil.i("MyWebViewClient onLoadResource");
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Images blocked in onPageStarted load only once the document has finished.
        view.getSettings().setBlockNetworkImage(false);
        // super.onPageFinished is skipped while the error overlay must stay up.
        if (!hideErrorPage(view, url)) {
            super.onPageFinished(view, url);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        view.getSettings().setBlockNetworkImage(true);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        LogUtil.i("CommunityWebHolder onReceivedError description:"+ description + ",errorCode:" + errorCode + ",failingUrl:" + failingUrl);
        showErrorPage(view);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) { 
        // WebViewClient's default handling cancels the load, so a page with a certificate error
        // does not open.
        super.onReceivedSslError(view, handler, error);
        LogUtil.i("AdOutWebViewActivity MyWebViewClient Override error:" + error.toString() + ",handler:" + handler.toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtil.i("BaseWebViewClient shouldOverrideUrlLoading url:" + url);

        // The image list is parsed from content lazily, on a navigation while it is null or empty.
        if (imgUrlList == null || imgUrlList.size() <= 0) {
            parseHtmlImg(content);
        }

        if (imgUrlList != null && imgUrlList.size() > 0) {
            int currentPos = imgUrlList.indexOf(url);
            if (currentPos >=0) {
                // One match opens the single-image viewer; otherwise the gallery opens at the
                // tapped index, e.g. the third of five URLs at position 2.
                if (imgUrlList.size() == 1) {
                    StringUtil.showUrlImage(this.context, url);
                } else {
                    StringUtil.showUrlImages(this.context, imgUrlList, currentPos);
                }
                return true;
            }
        }

        // URLs for which getUrlToLoading returns false load in this WebView; the method returns
        // true either way, so the WebView never navigates on its own.
        boolean isIn = StringUtil.getUrlToLoading(this.context, url);
        if (!isIn) {
            view.loadUrl(url);
        }
        return true;
    }

    /**
     * Collects the src value of each img tag in document order; tags without a double-quoted src
     * are skipped.
     */
    private void parseHtmlImg(String content) {
        if (StringUtil.isNullOrEmpty(content)) {
            return;
        }

        if (imgUrlList == null) {
            imgUrlList = new ArrayList<String>();
        }
        imgUrlList.clear();
        String reg = "<img[^<|>]*?>";//img标签正则
        Pattern pattern = Pattern.compile(reg);//编译成正则对象
        Matcher matcher = pattern.matcher(content);//匹配
        for (boolean result = matcher.find(); result; result = matcher.find()) {
            String deUrl = matcher.group();
            if (StringUtil.isNullOrEmpty(deUrl)) {
                continue;
            }

            // The search ignores case, but the URL is cut from the original tag, keeping its case.
            int start = deUrl.toLowerCase().indexOf("src=\"");
            if (start < 0) {
                continue;
            }

            // 从 src="http 的长度之后开始查找结束引号
            int startTo = "src=\"http".length();
            int endTo = deUrl.indexOf("\"", start + startTo);
            if (start < 0 || endTo < 0 || start >= endTo) {
                continue;
            }

            String imgUrl = deUrl.substring(start+5, endTo);
            imgUrlList.add(imgUrl);
        }
    }

    public void showErrorPage(WebView web) {
        // The parent must be a FrameLayout whose first child is the WebView, since every later
        // child is removed.
        FrameLayout webParentView = (FrameLayout) web.getParent();
        initErrorPage(web);

        // This also detaches the overlay left by an earlier call; addView would throw if it still
        // had a parent.
        while (webParentView.getChildCount() > 1) {
            webParentView.removeViewAt(1);
        }

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Index 1 with MATCH_PARENT stacks the overlay fully over the WebView.
        webParentView.addView(reloadWebView, 1, lp);

        // A previous retry tap left the loading text showing, so the failed state is restored
        // here.
        reloadWebView.findViewById(R.id.tv_loadFailed).setVisibility(View.VISIBLE);
        reloadWebView.findViewById(R.id.tv_loading).setVisibility(View.GONE);
        mIsErrorPage = true;
    }

    /**
     * Returns true while the error flag is set; otherwise removes every child after the first, the
     * overlay included, and returns false.
     */
    public boolean hideErrorPage(WebView web, String url) {
        boolean mIsReturn = false;
        if (!mIsErrorPage) {
            FrameLayout webParentView = (FrameLayout) web.getParent();
            if (webParentView != null) {
                while (webParentView.getChildCount() > 1) {
                    webParentView.removeViewAt(1);
                }
            }
        } else {
            mIsReturn = true;
        }
        return mIsReturn;
    }

    /**
     * The overlay is inflated once and reused; tapping the retry text switches it to the loading
     * state and passes the tap to the supplied listener, or reloads the page if there is none.
     */
    private void initErrorPage(final WebView web) {
        if (reloadWebView == null) {
            reloadWebView = View.inflate(context, R.layout.shade_web_layout, null);
            TextView tv_loadFailed = (TextView) reloadWebView.findViewById(R.id.tv_loadFailed);
            tv_loadFailed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the flag first lets the next onPageFinished remove the overlay.
                    mIsErrorPage = false;
                    v.setVisibility(View.GONE);
                    reloadWebView.findViewById(R.id.tv_loading).setVisibility(View.VISIBLE);
                    if (onClickListener != null) {
                        onClickListener.onClick(v);
                    } else {
                        web.reload();
                    }
                }
            });
            reloadWebView.setOnClickListener(null);//防止点击事件传递到webView层
        }
    }
}
