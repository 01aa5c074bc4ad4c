/*
 * Drives the splash screen under Robolectric. Each test builds a fresh StartupScreenActivity,
 * whose setup leaves the privacy dialog showing. Dialog buttons are clicked through tap(), which
 * also idles the main looper, and the tests then check the next started intent. Together they
 * cover the skip button, the timed hand-off to MainActivity once permissions are held, back
 * pressed during the delay, the two permission requests, and the settings prompt after a denial.
 */
package com.hj.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.hj.R;
import com.hj.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

/** The splash: privacy dialog, the permission flow, and on to MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartupScreenActivityTest {

    private ActivityController<StartupScreenActivity> controller;
    private StartupScreenActivity splash;

    @Before
    public void open() {
        controller = Robolectric.buildActivity(StartupScreenActivity.class).setup();
        splash = controller.get();
    }

    /**
     * Always clicks in the latest dialog, so each call reaches the dialog that the previous step
     * opened.
     */
    private void tap(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Checks that the splash both starts MainActivity and finishes itself.
     */
    private void assertMainOpened() {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void skipOpensMainAtOnce() {
        // The skip button works even with the privacy dialog still up.
        splash.findViewById(R.id.tv_skip).performClick();
        assertMainOpened();
    }

    @Test
    public void mainOpensAfterTheDelayOnceAllowed() {
        // The permissions are granted beforehand so that, after consent, no request is made and
        // the delay starts at once.
        shadowOf(splash.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        tap(R.id.tv_cancel);
        // Worked bounds: nothing is started after 9 seconds of looper time, and MainActivity is
        // started by 19 seconds in total.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertMainOpened();
    }

    @Test
    public void backDuringTheDelayOpensNothing() {
        shadowOf(splash.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        tap(R.id.tv_cancel);
        // Waits for the advertisement page to load so the delay is running before back is pressed.
        TestHost.until(() -> splash.findViewById(R.id.iv_advertise).hasOnClickListeners()); // the page has loaded
        splash.onBackPressed();
        // Idling 20 seconds after destroy is longer than the 19 seconds that open MainActivity in
        // the test above, so a post left pending would show up here.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void privacyConsentLeadsIntoThePermissionFlow() {
        // The dialog is kept before the tap because getLatestDialog may return a different dialog
        // afterwards.
        Dialog privacy = ShadowDialog.getLatestDialog();
        tap(R.id.tv_cancel);
        assertFalse(privacy.isShowing());
        // The first request covers the storage permissions; once they are granted, the next tap
        // asks for READ_PHONE_STATE first.
        tap(R.id.img);
        assertTrue(Arrays.asList(shadowOf(splash).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        TestHost.answerPermissions(splash, true);
        tap(R.id.img);
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void deniedPermissionOffersTheSettings() {
        tap(R.id.tv_cancel);
        tap(R.id.img);
        TestHost.answerPermissions(splash, true);
        tap(R.id.img);
        // Denies the phone-state request; the next tap on the image then opens the app's details
        // page in the system settings instead of asking again.
        TestHost.answerPermissions(splash, false);
        tap(R.id.img);
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + splash.getPackageName(), settings.getDataString());
    }
}
