/*
 * Routes handler messages to the keyboard's listeners: what 0 fires the show listener, 1 fires the
 * hide listener then calls access$5100, and 2 records arg1 as the editor index and reports it.
 */
package com.unionpay.tsmservice.widget;

import android.os.Handler;
import android.os.Message;

final class UPSaftyKeyboardCallback implements Handler.Callback {
    final UPSaftyKeyboard keyboard;

    UPSaftyKeyboardCallback(UPSaftyKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (message.what) {
            case 0: // keyboard shown
                if (this.keyboard.onShowListener != null) {
                    this.keyboard.onShowListener.onShow();
                }
                return true;
            case 1: // keyboard hidden
                if (this.keyboard.onHideListener != null) {
                    this.keyboard.onHideListener.onHide();
                }
                UPSaftyKeyboard.access$5100(this.keyboard);
                return true;
            case 2: // active editor changed
                if (this.keyboard.onEditorChangedListener != null) {
                    // The index is stored only when a listener is set; with none, arg1 is dropped
                    // and editorIndex keeps its old value.
                    this.keyboard.editorIndex = message.arg1;
                    this.keyboard.onEditorChangedListener.onEditorChanged(this.keyboard.editorIndex);
                }
                return true;
            default:
                // Returning false lets the Handler fall back to its own handleMessage.
                return false;
        }
    }
}
