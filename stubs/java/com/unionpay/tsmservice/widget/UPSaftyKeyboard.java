/*
 * Stand-in for the UnionPay TSM SDK's safety keyboard, which no registry serves: only the members the
 * bundled UPSaftyKeyboardCallback reads and calls. There is no keyboard to draw.
 */
package com.unionpay.tsmservice.widget;

public class UPSaftyKeyboard {

    OnShowListener onShowListener;
    OnHideListener onHideListener;
    OnEditorChangedListener onEditorChangedListener;
    int editorIndex;

    public interface OnShowListener {
        void onShow();
    }

    public interface OnHideListener {
        void onHide();
    }

    public interface OnEditorChangedListener {
        void onEditorChanged(int index);
    }

    // the SDK's accessor run after the keyboard is hidden; the stand-in has nothing to release
    static void access$5100(UPSaftyKeyboard keyboard) {
    }
}
