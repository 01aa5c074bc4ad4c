/*
 * Subclass that only forwards the context to its parent's constructor and adds nothing else.
 */
package com.hj.widget.htmlTextView;

import android.content.Context;

/**
 * 同 {@link com.hj.android.MyHtmlTagHandler}
 */
public class MyHtmlTagHandler extends com.hj.android.MyHtmlTagHandler {

    public MyHtmlTagHandler(Context context) {
        super(context);
    }
}
