package com.hj.market.stock;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hj.arouter.ARouterMarketUtil;
import com.hj.market.R;
import com.hj.market.stock.activity.StockDetailActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Test helpers: the stock page opened as the app opens it, and what its views show. */
public final class StockPage {

    private StockPage() {
    }

    /** Opens the stock page through its route, as the market lists and search do. */
    public static StockDetailActivity open(String code, String name) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ARouterMarketUtil.startStockDetail(from, code, name);
        return Robolectric.buildActivity(StockDetailActivity.class, nextStarted()).setup().get();
    }

    public static Intent nextStarted() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of the visible text views under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The first visible view under root that shows this text. */
    public static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row (the nearest view that takes taps) that shows this text. */
    public static void tapRow(View root, String text) {
        View v = find(root, text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** Taps the item with this text in the dialog on top (bottom sheets, confirmations). */
    public static void pick(String item) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), item).performClick();
    }

    /** The current tab's page of the stock page, after tapping the tab's title. */
    public static View tab(StockDetailActivity activity, String title) {
        find(activity.findViewById(R.id.tab3_strike), title).performClick();
        ShadowLooper.idleMainLooper();
        return activity.getmCurrentPrimaryItem().getView();
    }

    /** Draws the view once at its laid-out size, as a frame on screen would. */
    public static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Pulls the list up past its end, as a user loads the next page. */
    public static void pullUp(View refreshLayout) {
        touch(refreshLayout, MotionEvent.ACTION_DOWN, 100, 300);
        for (int y = 280; y >= -300; y -= 20) {
            touch(refreshLayout, MotionEvent.ACTION_MOVE, 100, y);
        }
        touch(refreshLayout, MotionEvent.ACTION_UP, 100, -300);
    }

    /** How many pixels of the bitmap, inside rect (null: all), have this colour. */
    public static int pixels(Bitmap bitmap, android.graphics.Rect rect, int color) {
        android.graphics.Rect r = rect == null ? new android.graphics.Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()) : rect;
        int n = 0;
        for (int x = r.left; x < r.right; x++) {
            for (int y = r.top; y < r.bottom; y++) {
                n += bitmap.getPixel(x, y) == color ? 1 : 0;
            }
        }
        return n;
    }

    /** A single tap, confirmed once the double-tap time has passed. */
    public static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
    }

    /** Touches, waits out the long-press time, then moves the finger to x (still down). */
    public static void longPress(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
        touch(view, MotionEvent.ACTION_MOVE, x, y);
    }

    public static void touch(View view, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }
}
