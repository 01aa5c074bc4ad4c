package com.hj.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hj.R;
import com.hj.TestHost;
import com.hj.fragment.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** 观点: the article list by category, opened from the home feed's section title. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class MainHomeInfoActivityTest {

    @Test
    public void categoryTabsListTheirArticlesPageByPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.tap(Screens.list(main.getWindow().getDecorView(), 10), "精选观点");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MainHomeInfoActivity.class.getName(), next.getComponent().getClassName());

        MainHomeInfoActivity info = Robolectric.buildActivity(MainHomeInfoActivity.class, next).setup().get();
        // The category tabs come from an HTTP answer, so the test waits until 行业 is present before
        // tapping it.
        TestHost.until(() -> Screens.text(info.findViewById(R.id.tabPageIndicator), "行业") != null);
        Screens.tap(info.findViewById(R.id.tabPageIndicator), "行业");
        // Selecting the tab does not hand over the page at once; the test waits until the pager's
        // primary fragment is the one for category "3" and has its view.
        TestHost.until(() -> info.getmCurrentPrimaryItem() != null && info.getmCurrentPrimaryItem().getView() != null
                && info.getmCurrentPrimaryItem().getArguments().getString("key_id").equals("3"));
        View page = info.getmCurrentPrimaryItem().getView();
        RecyclerView list = Screens.list(page, 9);
        List<String> rows = Screens.rows(list);
        // Ten rows make up the first page, from 内参第26期 down to the 游戏版号 article.
        assertEquals(10, rows.size());
        assertTrue(rows.get(0).startsWith("[内参第26期：出海链的业绩拐点]"));
        assertTrue(rows.get(9).startsWith("[游戏版号常态化发放的影响]"));

        // After this pull a second page adds exactly one row, found at index 10.
        Screens.pull(page.findViewById(R.id.appContentLayout), -600);
        list = Screens.list(page, 10);
        assertTrue(Screens.rows(list).get(10).startsWith("[化工行业库存周期见底了吗]"));

        Screens.pull(page.findViewById(R.id.appContentLayout), -600);
        TestHost.until(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(11, list.getAdapter().getItemCount());
    }
}
