/*
 * Sends one Retrofit call through RetrofitLoadingLayoutCallBack to LocalServer and checks what the
 * callback leaves behind: the parsed item, the state of the LoadingLayout and any activity
 * started. The handler for test/v1/item chooses its reply by the id query parameter, so each test
 * picks a case by the id it passes to call(). call() enqueues the request, then runs the main
 * looper until onFinish sets finished. The assertions then read result, loadingLayout and the
 * application's started activities. The visitor test adds a second handler and uses server.hits to
 * check both requests and their order.
 */
package com.hj.lib.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.hj.AppFactory;
import com.hj.HJApplication;
import com.hj.base.model.BaseDataResponse;
import com.hj.mine.activity.UserLoginActivity;
import com.hj.widget.view.LoadingLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The app's HTTP callback against a local server: data, server message, 401, network failure, visitor id. */
@RunWith(RobolectricTestRunner.class)
public class RetrofitLoadingLayoutCallBackTest {

    public interface ItemApi {
        @GET("test/v1/item?")
        Call<BaseDataResponse<Item>> item(@Query("id") String id);
    }

    /**
     * Shape of the reply's data object; for id ok, name is expected to come from data.name, 贵州茅台.
     */
    public static class Item {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    private LocalServer server;
    private LoadingLayout loadingLayout;
    private HJApplication app;
    /**
     * Only onSuccessXrz sets this, so it stays null whenever the callback hands on no data, which
     * the failure tests assert.
     */
    private Item result;
    /**
     * Set by onFinish and polled by call(); if onFinish never runs, LocalServer.await fails after
     * its 10 second limit.
     */
    private boolean finished;

    @Before
    public void setUp() throws Exception {
        app = (HJApplication) RuntimeEnvironment.getApplication();
        // A non-empty userId keeps the callback from first fetching a visitor id; only the last
        // test clears it.
        AppFactory.getAppUser(app).userId = "u1";
        server = new LocalServer().on("test/v1/item", query -> {
            String id = LocalServer.param(query, "id");
            // Reply by id: ok gives code 200 with data, bad code 500 with a message, auth code
            // 401, and empty the JSON literal null. Any other id, such as down, returns null, so
            // the server closes the connection unanswered.
            switch (id) {
                case "ok":
                    return "{\"code\":200,\"msg\":\"ok\",\"data\":{\"name\":\"贵州茅台\"}}";
                case "bad":
                    return "{\"code\":500,\"msg\":\"参数错误\"}";
                case "auth":
                    return "{\"code\":401,\"msg\":\"请先登录\"}";
                case "empty":
                    return "null";
                default:
                    return null;
            }
        });
        // setup() runs the host activity to the resumed state, so its LoadingLayout is in place
        // before any call.
        loadingLayout = Robolectric.buildActivity(HostActivity.class).setup().get().getLoadingLayout();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * enqueue returns at once and the callbacks arrive on the main looper, which is why await
     * idles that looper rather than just waiting.
     */
    private void call(String id) throws InterruptedException {
        AppFactory.getRetrofitUtls().create(ItemApi.class).item(id)
                .enqueue(new RetrofitLoadingLayoutCallBack<Item>(1, loadingLayout) {
                    @Override
                    public void onSuccessXrz(Item item) {
                        result = item;
                    }

                    @Override
                    public void onFinish() {
                        finished = true;
                    }
                });
        LocalServer.await(() -> finished);
    }

    @Test
    public void code200HandsOnTheDataAndHidesTheLoadingPage() throws Exception {
        call("ok");
        assertEquals("贵州茅台", result.getName());
        assertEquals(View.GONE, loadingLayout.getVisibility());
    }

    @Test
    public void anotherCodeShowsTheServerMessage() throws Exception {
        call("bad");
        assertNull(result);
        assertEquals(View.VISIBLE, loadingLayout.getPageData_layout().getVisibility());
        assertEquals("参数错误", loadingLayout.getTv_nodata().getText().toString());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void code401GoesToTheLoginRoute() throws Exception {
        call("auth");
        assertNull(result);
        assertEquals(UserLoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * down matches no case, so the exchange closes without a response and the call fails at
     * transport level.
     */
    @Test
    public void aTransportFailureShowsTheNetworkPage() throws Exception {
        call("down");
        assertNull(result);
        assertEquals(View.VISIBLE, loadingLayout.getVisibility());
        assertEquals(View.VISIBLE, loadingLayout.getNetwork_layout().getVisibility());
    }

    /**
     * The body is the JSON literal null, not an object, so there is no code to read; this is
     * expected to show the network page, like a transport failure.
     */
    @Test
    public void anEmptyReplyShowsTheNetworkPage() throws Exception {
        call("empty");
        assertNull(result);
        assertEquals(View.VISIBLE, loadingLayout.getNetwork_layout().getVisibility());
    }

    @Test
    public void withoutAUserIdTheVisitorIdIsFetchedSavedAndTheCallSentAgain() throws Exception {
        // An empty userId makes the callback ask user/v1/visitor/detail first. It sends the
        // original query (id=ok) and a registrationID header, stores the returned v100 in the app
        // user and in the userInfo preferences, then repeats the item call with userId=v100. hits
        // therefore holds exactly two entries, in that order.
        AppFactory.getAppUser(app).userId = "";
        server.on("user/v1/visitor/detail", query -> "{\"code\":200,\"data\":{\"userId\":\"v100\"}}");
        call("ok");

        assertEquals("贵州茅台", result.getName());
        assertEquals(2, server.hits.size());
        LocalServer.Hit visitor = server.hits.get(0);
        assertEquals("user/v1/visitor/detail", visitor.path);
        assertEquals("ok", LocalServer.param(visitor.query, "id"));
        assertFalse(visitor.registrationId.isEmpty());
        LocalServer.Hit again = server.hits.get(1);
        assertEquals("test/v1/item", again.path);
        assertEquals("v100", LocalServer.param(again.query, "userId"));
        assertEquals("v100", AppFactory.getAppUser(app).userId);
        assertEquals("v100", app.getSharedPreferences("userInfo", 0).getString("userId", null));
    }
}
