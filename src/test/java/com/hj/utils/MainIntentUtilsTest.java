/*
 * Checks startJump for jump type 99 with a web address, which opens WebViewActivity with the
 * address in the url extra. It also checks a type-99 value that is not an address and a type-7
 * jump, neither of which opens anything.
 */
package com.hj.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.hj.common.WebViewActivity;
import com.hj.model.MainHomeJumpModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jump types of the home feed's shortcuts and banners beyond the column and course ones. */
@RunWith(RobolectricTestRunner.class)
public class MainIntentUtilsTest {

    @Test
    public void webPagesOpenInTheWebViewOtherTypesOpenNothing() {
        // A plain Activity is enough as the host, since its shadow records the intents it starts.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        MainIntentUtils.startJump(host, jump(99, "http://h5.app.example/edu.html"));
        Intent web = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://h5.app.example/edu.html", web.getStringExtra("url"));

        MainIntentUtils.startJump(host, jump(99, "vip"));
        MainIntentUtils.startJump(host, jump(7, "col01"));
        // The web intent was already taken from the queue above, so null here means neither of the
        // two later jumps started anything.
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    private static MainHomeJumpModel jump(int type, String value) {
        MainHomeJumpModel jump = new MainHomeJumpModel();
        jump.setJumpType(type);
        jump.setJumpValue(value);
        return jump;
    }
}
