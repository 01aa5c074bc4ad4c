/*
 * Tests the paging rules of RetrofitRecycleViewDelegateHelper against LocalServer, whose list
 * handler serves item0, item1 and so on up to total, limit items per page, for the page number in
 * the query. The delegate's refresh and load-more requests record the page asked for and enqueue
 * the matching Retrofit handler, which passes the reply back to helper. The helper subclass does
 * not drive a refresh view: it records pullLoadEnable in loadMoreEnabled and counts stopRefresh
 * and stopLoadMore in finished. run() waits for that count to rise, so each step sees exactly one
 * finished request before the asserts.
 */
package com.hj.lib.listDelegate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.hj.AppFactory;
import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.base.model.BaseDataResponse;
import com.hj.lib.http.HostActivity;
import com.hj.lib.http.LocalServer;
import com.hj.lib.listDelegate.extendsHelper.recycleview.RetrofitRecycleViewDelegateHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** Paging as the list helper does it: pages from 1, a short first page ends loading, an empty later page stops it. */
@RunWith(RobolectricTestRunner.class)
public class ListPagingTest {

    public interface ListApi {
        /**
         * limit=3 is fixed in the path and Retrofit appends pages, giving for example
         * test/v1/list?limit=3&pages=2; the handler parses both.
         */
        @GET("test/v1/list?limit=3&")
        Call<BaseDataResponse<Page>> list(@Query("pages") int pages);
    }

    /**
     * The helper reads the page's items through getListData, which returns the lists field as
     * received.
     */
    public static class Page implements RetrofitListResponseData {
        private List<String> lists;

        public List<String> getLists() {
            return lists;
        }

        public void setLists(List<String> lists) {
            this.lists = lists;
        }

        @Override
        public List getListData() {
            return lists;
        }
    }

    private LocalServer server;
    private RetrofitListDelegateHelper helper;
    /**
     * Pages in request order, compared as text such as [1, 2, 3].
     */
    private final List<Integer> requestedPages = new ArrayList<>();
    private boolean loadMoreEnabled;
    /**
     * Counts stopRefresh and stopLoadMore calls together; each finished request adds one.
     */
    private int finished;
    /**
     * Total items the server holds; each test sets it before its first request.
     */
    private int total;

    @Before
    public void setUp() throws Exception {
        AppFactory.getAppUser(RuntimeEnvironment.getApplication()).userId = "u1";
        server = new LocalServer().on("test/v1/list", query -> {
            int page = Integer.parseInt(LocalServer.param(query, "pages"));
            int limit = Integer.parseInt(LocalServer.param(query, "limit"));
            StringBuilder items = new StringBuilder();
            // Page p holds indices from (p-1)*limit up to min(p*limit, total), exclusive. With
            // limit 3 and total 6, page 1 gives item0..item2, page 2 item3..item5, and page 3
            // starts at 6, so its list is empty. With total 2, page 1 gives item0 and item1.
            for (int i = (page - 1) * limit; i < Math.min(page * limit, total); i++) {
                // A comma goes before every item but the first, so the JSON array stays valid, and
                // it is [] when no item falls in range.
                items.append(items.length() == 0 ? "" : ",").append("\"item").append(i).append('"');
            }
            return "{\"code\":200,\"data\":{\"lists\":[" + items + "]}}";
        });
        final BaseActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        RetrofitIListDelegate delegate = new RetrofitIListDelegate() {
            @Override
            public void initListItemStyle(RetrofitListDelegateHelper listStyleManager) {
                // One delegate that accepts every item, with a bare holder, is enough for the
                // helper to hold rows; the tests check counts only.
                listStyleManager.addItemViewDelegate(new ItemStyleDelegate<String>() {
                    @Override
                    public boolean isForViewType(Object item, int position) {
                        return true;
                    }

                    @Override
                    public BaseHoldView<String> createListViewHoldInstance(int type) {
                        return new BaseHoldView<String>(activity) {
                            @Override
                            public int getLayoutRes() {
                                return android.R.layout.simple_list_item_1;
                            }

                            @Override
                            public void initView(View itemView, View.OnClickListener clickListener) {
                            }

                            @Override
                            public void initData(String entity, int position, boolean isItemCheckAll) {
                            }
                        };
                    }
                });
            }

            @Override
            public void startRefreshRequest(int loadingStyle, int page, Object lastItemData) {
                requestedPages.add(page);
                // helper is a field read when the request starts, not when the delegate is built,
                // so the assignment below is in place by then.
                AppFactory.getRetrofitUtls().create(ListApi.class).list(page)
                        .enqueue(new RetrofitPullRefreshHttpHandler<Page>(loadingStyle, helper));
            }

            @Override
            public void startLoadMoreRequest(int loadingStyle, int page, Object lastItemData) {
                requestedPages.add(page);
                AppFactory.getRetrofitUtls().create(ListApi.class).list(page)
                        .enqueue(new RetrofitPullLoadHttpHandler<Page>(loadingStyle, helper));
            }
        };
        // wired to the refresh layout as SmartRefrshRetrofitReycycleFragment does
        helper = new RetrofitRecycleViewDelegateHelper(activity, delegate, activity.getLoadingLayout()) {
            @Override
            protected void pullLoadEnable(boolean enable) {
                // These overrides capture the helper's decisions instead of acting on a refresh
                // view, so the tests can read them.
                loadMoreEnabled = enable;
            }

            @Override
            public void stopRefresh() {
                finished++;
            }

            @Override
            public void stopLoadMore() {
                finished++;
            }
        };
        // The list is set up with load more on, so the first assertion shows what the first reply
        // changes.
        helper.setupBasicListView();
        helper.setPullLoadEnable(true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The count is taken before the action, so a request that finishes during action.run still
     * counts.
     */
    private void run(Runnable action) throws InterruptedException {
        int before = finished;
        action.run();
        LocalServer.await(() -> finished > before);
    }

    @Test
    public void fullPagesLoadOnUntilAnEmptyPage() throws Exception {
        // Pages 1 and 2 are full (3 of 3) and keep load more on. Page 3 is empty, so loading
        // stops, 没有更多了 is toasted and the count stays at 6.
        total = 6;
        run(helper::getData);
        assertEquals(3, helper.getDataCount());
        assertTrue(loadMoreEnabled);

        run(helper::onLoadMore);
        assertEquals(6, helper.getDataCount());
        assertTrue(loadMoreEnabled);

        run(helper::onLoadMore);
        assertEquals(6, helper.getDataCount());
        assertFalse(loadMoreEnabled);
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
        assertEquals("[1, 2, 3]", requestedPages.toString());
    }

    @Test
    public void aShortFirstPageEndsLoading() throws Exception {
        // A first page of 2, under the limit of 3, turns load more off at once, and no page 2 is
        // requested.
        total = 2;
        run(helper::getData);
        assertEquals(2, helper.getDataCount());
        assertFalse(loadMoreEnabled);
        assertEquals("[1]", requestedPages.toString());
    }
}
