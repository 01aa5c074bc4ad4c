package com.hj.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.hj.TestHost;
import com.hj.fragment.Screens;
import com.hj.fragment.home.MainHomeCourseFragment;
import com.hj.fragment.home.MainHomeSpecialFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** 专栏 | 课程: the column and course lists, each opened from its home feed section title. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class MainHomeSpecialActivityTest {

    @Test
    public void sectionTitlesOpenTheColumnAndTheCourseList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = Screens.list(main.getWindow().getDecorView(), 10);

        Screens.tap(feed, "精品专栏");
        // open() takes the next started intent, so each tap is followed by exactly one open()
        // before the next tap.
        List<String> columns = Screens.rows(Screens.list(open(main, MainHomeSpecialFragment.class), 2));
        assertEquals(3, columns.size());
        assertTrue(columns.get(0).startsWith("[远帆策略内参][王远帆][每周三更新]"));
        assertTrue(columns.get(2).startsWith("[每日盘前早知道]"));

        Screens.tap(feed, "精品课程");
        List<String> courses = Screens.rows(Screens.list(open(main, MainHomeCourseFragment.class), 1));
        assertEquals(2, courses.size());
        // Each row string joins the row's texts in brackets: the course title, its progress, the
        // current price, the list price, and the next text in the row.
        assertTrue(courses.get(0).startsWith("[零基础学K线][已更新4期/共4期][¥99.00][¥199.00][财报分析入门]"));
        assertTrue(courses.get(1).startsWith("[新手开户与交易规则]"));
    }

    /** Opens the screen the tap started, and returns the page it shows first. */
    private View open(MainActivity main, Class<? extends Fragment> shown) {
        // The same activity class serves both section titles; which page it shows first depends on
        // the intent the tap produced, and the assertion below checks that.
        Intent next = shadowOf(main).getNextStartedActivity();
        MainHomeSpecialActivity special = Robolectric.buildActivity(MainHomeSpecialActivity.class, next).setup().get();
        // The pager sets its primary item after setup, so the test waits until that fragment and
        // its view exist.
        TestHost.until(() -> special.getmCurrentPrimaryItem() != null && special.getmCurrentPrimaryItem().getView() != null);
        assertEquals(shown, special.getmCurrentPrimaryItem().getClass());
        return special.getmCurrentPrimaryItem().getView();
    }
}
