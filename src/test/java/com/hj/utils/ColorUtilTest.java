/*
 * Checks that the fraction sets only the alpha byte, scaled to 255, and keeps the RGB bytes; a
 * plain Application keeps the app's own one from starting.
 */
package com.hj.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The action bar fades its title colour in with the scroll fraction (ActionBarLayout). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ColorUtilTest {

    @Test
    public void fractionSetsTheAlphaAndKeepsTheColour() {
        assertEquals(0x00123456, ColorUtil.getFractionBgColor(0f, 0xFF123456));
        // 0.5 × 255 = 127.5, which truncates to 0x7F.
        assertEquals(0x7F123456, ColorUtil.getFractionBgColor(0.5f, 0xFF123456));
        assertEquals(0xFF123456, ColorUtil.getFractionBgColor(1f, 0xFF123456));
    }
}
