/*
 * Checks the in-app web screen under Robolectric, where a WebView loads nothing. Tests therefore
 * read the last loaded URL from the WebView's shadow and call the WebViewClient callbacks
 * themselves, in the order a real load would. The picture test builds a BaseWebViewClient by hand,
 * gives it page HTML and feeds it a picture URL. It then opens the viewer activity that the client
 * started.
 */
package com.hj.common;

import static com.hj.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.viewpager.widget.ViewPager;

import com.hj.Screens;
import com.hj.TestHost;
import com.hj.android.BaseWebViewClient;
import com.hj.arouter.ARouterLibUtil;
import com.hj.arouter.ARouterUtil;
import com.hj.lib.http.RetrofitUtils;
import com.hj.mine.manager.LoginManager;
import com.hj.widget.view.ZoomableImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The in-app web page and the picture viewer a tapped picture opens. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Logging out and back in gives every test the same user, whose id appears as userId in
        // the help URL.
        LoginManager.loginFail(app);
        TestHost.login(app);
    }

    @Test
    public void pageCarriesTheUserAndOffersARetryAfterALoadError() {
        ARouterUtil.startHelp(app);
        WebViewActivity web = open(WebViewActivity.class);
        WebView view = web.mWebView;
        String url = shadowOf(view).getLastLoadedUrl();
        // Only the prefix and suffix are compared, so the clientName value in between goes
        // unchecked.
        assertTrue(url, url.startsWith("http://support.example/contact?_type=wpa&qidian=true&userId=u10001&clientName="));
        assertTrue(url, url.endsWith("&channel=xrzgp"));
        assertEquals("联系客服", web.getActionBarLayout().actionbar_title.getText().toString());

        WebViewClient client = shadowOf(view).getWebViewClient();
        // The error comes between page start and finish, as in a failed load, and -2 is
        // WebViewClient.ERROR_HOST_LOOKUP. After the finish, the retry layout shows instead of the
        // page.
        client.onPageStarted(view, url, null);
        client.onReceivedError(view, -2, "net::ERR_NAME_NOT_RESOLVED", url);
        client.onPageFinished(view, url);
        View retry = web.getLoadingLayout().getNetwork_layout();
        assertEquals(View.VISIBLE, retry.getVisibility());
        // Retrying shows the loading animation and loads the same URL again.
        retry.performClick();
        assertEquals(View.VISIBLE, web.getLoadingLayout().getAnim_layout().getVisibility());
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        // A start and finish with no error in between hides the whole loading layout.
        client.onPageStarted(view, url, null);
        client.onPageFinished(view, url);
        assertEquals(View.GONE, web.getLoadingLayout().getVisibility());
    }

    @Test
    public void aColumnViewpointOpensTheWebPage() {
        String url = RetrofitUtils.getBaseUrl() + "page/a02.html";
        ARouterLibUtil.startColumnInfoDetailActivity(app, url);
        WebViewActivity web = open(WebViewActivity.class);
        // Only the prefix is compared, so anything the screen appends to the URL does not fail the
        // check.
        assertTrue(shadowOf(web.mWebView).getLastLoadedUrl().startsWith(url));
    }

    @Test
    public void aTappedPictureOpensTheViewerAtThatPicture() {
        ARouterUtil.startHelp(app);
        WebViewActivity web = open(WebViewActivity.class);
        String first = RetrofitUtils.getBaseUrl() + "img/chart-1.png";
        String second = RetrofitUtils.getBaseUrl() + "img/chart-2.png";
        // The second constructor argument is null here; the test uses only setContent and
        // shouldOverrideUrlLoading.
        BaseWebViewClient client = new BaseWebViewClient(web, null);
        client.setContent("<p>走势</p><img src=\"" + first + "\"><img src=\"" + second + "\">");
        // true means the client handled the picture URL itself by starting the viewer, instead of
        // letting the WebView navigate.
        assertTrue(client.shouldOverrideUrlLoading(web.mWebView, second));

        FirmOfferPictureActivity viewer = open(FirmOfferPictureActivity.class);
        ViewPager pager = viewer.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        // The tapped URL is the second img in the content, so the viewer opens at index 1 of 2.
        assertEquals(1, pager.getCurrentItem());
        // Pages carry their index as a string tag.
        assertTrue(pager.findViewWithTag("1") instanceof ZoomableImageView);
        pager.setCurrentItem(0);
        assertTrue(pager.findViewWithTag("0") instanceof ZoomableImageView);
    }
}
