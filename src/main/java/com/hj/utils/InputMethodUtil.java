/*
 * Wraps InputMethodManager and the clipboard service to hide or show the soft keyboard, to test
 * whether a touch falls outside the focused EditText, and to copy text and then show a toast.
 * dispatchTouchEventHideKeyBoard ties the pieces together inside an Activity's touch dispatch: on
 * a press it takes the focused view, asks isShouldHideKeyboard, and then calls hideSoftKeyboard.
 */
package com.hj.utils;

import android.app.Activity;
import android.content.Context;
import android.text.ClipboardManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class InputMethodUtil {
    public static void hideInputMethod(Context context, View view) {
        InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the manager reports that it is active; a null view does
        // nothing.
        if (im.isActive()) {
            if (im != null && view != null) {
                im.hideSoftInputFromWindow(view.getWindowToken(), 0); //隐藏键盘
            }
        }
    }

    /*** 判断窗口的软键盘模式是否为显示状态 */
    public static boolean isShowKeyboard(Activity context) {
        // Compares the state part of the soft-input mode the window requested with
        // SOFT_INPUT_STATE_VISIBLE, so the result shows what the window asked for, not what is on screen.
        int mode = context.getWindow().getAttributes().softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE;
        if (mode == WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE) {
            return true;
        }
        return false;
    }

    /****判断软键盘是否开启 */
    public static boolean getInputMethodOpen(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Returns isActive() unchanged.
        boolean isOpen = imm.isActive();
        return isOpen;
    }

    /***
     * 判断点击的位置是否输入法以外
     *
     * @param v
     * @param event
     * @return
     */
    public static boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationOnScreen(l);
            // Works in screen coordinates. For an EditText at (100,200) sized 300×50, a tap at
            // (150,220) returns false and one at (50,220) returns true; the tests are strict, so
            // edges count as outside. Views that are not EditText, and null, return false.
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            if (event.getRawX() > left && event.getRawX() < right

                    && event.getRawY() > top && event.getRawY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 隐藏对应界面的键盘
     *
     * @param edit
     * @param context
     */
    public static void hideSoftKeyboard(View edit, Context context) {
        if (context != null) {
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
        }
    }

    public static void dispatchTouchEventHideKeyBoard(Activity activity, MotionEvent ev) {
        // Acts only on ACTION_DOWN and only when a focused view with a window token exists, so
        // moves and releases never hide the keyboard.
        if (ev.getAction() == MotionEvent.ACTION_DOWN
                && activity.getCurrentFocus() != null
                && activity.getCurrentFocus().getWindowToken() != null) {
            View v = activity.getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideSoftKeyboard(v, activity);
            }
        }
    }

    /*****
     * 收起软键盘
     *
     * @param company_name
     * @param context
     */
    public static void closeSoftKeyboard(EditText company_name, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean isOpen = imm.isActive();
        if (isOpen) {
            // HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED on screen.
            imm.hideSoftInputFromWindow(company_name.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void showSoftKeyboard(View view, Context context) {
        if (view == null || context == null) return;
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(view, 0);
    }

    /***
     * 控制输入法的控制
     *
     * @param context
     * @param view
     * @param isOpen
     */
    public static void controlSoftInputFrame(Context context, View view, boolean isOpen) {
        InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (isOpen) {
            // Shows the keyboard for view; without a view it falls back to toggleSoftInput.
            if (view != null) {
                im.showSoftInput(view, 0);
            } else {
                im.toggleSoftInput(0, 0);
            }
        } else {
            im.hideSoftInputFromWindow(view.getWindowToken(), 0); //隐藏键盘
        }
    }

    /**
     * 复制文本到剪切板
     *
     * @param text
     */
    public static void cope(Context context, String text) {
        // Uses the legacy android.text.ClipboardManager; any exception, including one from the
        // toast, is printed and swallowed, so the caller gets no sign of failure.
        try {
            ClipboardManager cbm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cbm.setText(text);
            ToastUtil.showShortMsg("已复制到剪切板");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 复制文本到剪切板并提示
     *
     * @param copyText
     * @param noticeText
     */
    public static void cope(Context context, String copyText, String noticeText) {
        // Works like the single-text overload, but the toast shows noticeText in place of the
        // fixed message.
        try {
            ClipboardManager cbm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cbm.setText(copyText);
            ToastUtil.showShortMsg(noticeText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
