package com.hj.widget.htmlTextView;

/**
 * 同 {@link com.hj.android.LinkMovementClickMethod}
 */
public class LinkMovementClickMethod extends com.hj.android.LinkMovementClickMethod {
}
