package com.hj.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hj.TestHost;

import java.util.ArrayList;
import java.util.List;

/** What a user sees of a screen's lists: the shown list, its rows laid out, texts and taps. */
public class Screens {

    /**
     * Waits until a shown list holds more than minItems rows and shows them all (the tests run on a
     * tall screen).
     */
    public static RecyclerView list(View root, int minItems) {
        RecyclerView[] found = new RecyclerView[1];
        TestHost.until(() -> {
            found[0] = shownList(root);
            return found[0] != null && found[0].getAdapter().getItemCount() > minItems
                    && found[0].getChildCount() == found[0].getAdapter().getItemCount();
        });
        return found[0];
    }

    private static RecyclerView shownList(View v) {
        if (v instanceof RecyclerView && v.isShown() && ((RecyclerView) v).getAdapter() != null) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = shownList(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    /** The shown texts of each shown row, one string per row ("" for a row without text). */
    public static List<String> rows(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (row.getVisibility() == View.VISIBLE) {
                out.add(texts(row));
            }
        }
        return out;
    }

    public static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) return "[" + ((TextView) v).getText() + "]";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    /** The shown view with this text. */
    public static TextView text(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = text(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Drags a pull-to-refresh layout by dy pixels (down to refresh, up to load more) and lets go. */
    public static void pull(View refreshLayout, int dy) {
        long t = android.os.SystemClock.uptimeMillis();
        int x = refreshLayout.getWidth() / 2;
        int y = refreshLayout.getHeight() / 2;
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** Taps the text, or the nearest view around it that takes taps. */
    public static void tap(View root, String text) {
        View v = text(root, text);
        if (v == null) throw new AssertionError("not shown: " + text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }
}
