/*
 * Drives a font-size picker panel for an article detail screen, with four size buttons and a
 * cancel control. A chosen size is saved under the key fninfo_txtSize as 80, 100, 120 or 140. The
 * matching button is marked selected, the linked web view holder gets the matching
 * WebSettings.TextSize, and an optional MsgImageView shows a short size label. The panel slides in
 * and out vertically through showAnim, and tapping its background or cancel slides it away. The
 * web view holder should be set before initView, because size clicks do nothing while it is null.
 */
package com.hj.info.holdview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.WebSettings;

import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.info.R;
import com.hj.utils.ConfigManager;
import com.hj.utils.LogUtil;
import com.hj.widget.view.MsgImageView;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

public class FnInfoDetailFontHoldView extends BaseHoldView implements View.OnClickListener {
    private View contentView;

    private View btn_font_small;
    private View btn_font_middle;
    private View btn_font_big;
    private View btn_font_large;
    private View btn_cancel;

    private InfoDetailWebViewHoldView infoDetailWebViewHoldView;
    /**
     * Optional indicator whose tip text mirrors the current size; every use of it is null-checked.
     */
    private MsgImageView fontDelegateView;

    public void setFontDelegateView(MsgImageView fontDelegateView) {
        this.fontDelegateView = fontDelegateView;
    }

    private ConfigManager configManager;

    public FnInfoDetailFontHoldView(BaseActivity baseActivity) {
        super(baseActivity);
        configManager = new ConfigManager(baseActivity);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fninfo_detail_activity_font_item;
    }

    @Override
    public void initView(View view, View.OnClickListener onDelayClickListener) {
        contentView = view;

        // Tapping the panel's own background counts as a dismiss in onClick.
        contentView.setOnClickListener(this);

        btn_font_big = view.findViewById(R.id.btn_font_big);
        btn_font_big.setOnClickListener(this);
        btn_font_large = view.findViewById(R.id.btn_font_large);
        btn_font_large.setOnClickListener(this);
        btn_font_middle = view.findViewById(R.id.btn_font_middle);
        btn_font_middle.setOnClickListener(this);
        btn_font_small = view.findViewById(R.id.btn_font_small);
        btn_font_small.setOnClickListener(this);
        btn_cancel = view.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(this);

        // Restores the saved size by replaying a button click, so it only reaches the web view if
        // setInfoDetailWebViewHoldView ran earlier.
        setDefaultFont();
    }

    /**
     * Maps the stored percentage back to a button: an unset value of 0 falls back to 100 (middle),
     * and a value other than 80, 100, 120 or 140 selects no button at all.
     */
    private void setDefaultFont() {
        int intValue = configManager.getIntValue("fninfo_txtSize");
        if (intValue == 0) intValue = 100;

        switch (intValue) {
            case 80:
                onClick(btn_font_small);
                break;
            case 100:
                onClick(btn_font_middle);
                break;
            case 120:
                onClick(btn_font_big);
                break;
            case 140:
                onClick(btn_font_large);
                break;
        }
    }

    @Override
    public View initView(LayoutInflater layoutInflater, View.OnClickListener click) {
        contentView = layoutInflater.inflate(R.layout.fninfo_detail_activity_font_item, null);
        // This listener is replaced right away, because the delegated initView below calls
        // setOnClickListener(this) on the same view.
        contentView.setOnClickListener(click);
        initView(contentView, click);
        return contentView;
    }

    public void setInfoDetailWebViewHoldView(InfoDetailWebViewHoldView infoDetailWebViewHoldView) {
        this.infoDetailWebViewHoldView = infoDetailWebViewHoldView;
    }

    @Override
    public void initData(Object o, int i, boolean b) {
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * Holds the target state of the last requested animation; it starts false, so showAnim(false)
     * before any show does nothing.
     */
    private boolean isSHowAnim;

    public void showAnim(boolean show) {
        if (isSHowAnim != show) {
            isSHowAnim = show;
            // The slide distance is the panel's measured height: with a height of 400, showing
            // animates translationY from 400 to 0 and hiding animates it from 0 to 400.
            float measuredHeight = contentView.getMeasuredHeight();
            LogUtil.d("debug", "height = " + measuredHeight);
            ObjectAnimator xAnimator = ObjectAnimator.ofFloat(contentView, "translationY", isSHowAnim ? measuredHeight : 0, !isSHowAnim ? measuredHeight : 0);
            xAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    contentView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // Reads the field when the animation ends, so the panel is hidden only if
                    // hiding is still the requested state.
                    if (!isSHowAnim) {
                        contentView.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });
            xAnimator.setDuration(300);
            xAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            xAnimator.start();
        }
    }

    /**
     * Clears all four buttons before selecting one, so exactly one size stays highlighted.
     */
    private void setFontBtnSelected(View view) {
        btn_font_small.setSelected(false);
        btn_font_middle.setSelected(false);
        btn_font_big.setSelected(false);
        btn_font_large.setSelected(false);
        view.setSelected(true);
    }

    @Override
    public void onClick(View v) {
        // Dismissing never changes the stored size.
        if (v == contentView || v == btn_cancel) {
            showAnim(false);
        } else if (infoDetailWebViewHoldView != null) {
            if (v == btn_font_large) {
                // Each branch keeps the same mapping (140 LARGEST, 120 LARGER, 100 NORMAL, 80
                // SMALLER), and setDefaultFont depends on these stored numbers.
                configManager.setIntValue("fninfo_txtSize", 140);
                setFontBtnSelected(btn_font_large);
                infoDetailWebViewHoldView.setWebViewSize(WebSettings.TextSize.LARGEST);
                if (fontDelegateView != null) {
                    fontDelegateView.setTipText("超大");
                }
            } else if (v == btn_font_big) {
                configManager.setIntValue("fninfo_txtSize", 120);
                setFontBtnSelected(btn_font_big);
                if (fontDelegateView != null) {
                    fontDelegateView.setTipText("大");
                }
                infoDetailWebViewHoldView.setWebViewSize(WebSettings.TextSize.LARGER);
            } else if (v == btn_font_middle) {
                configManager.setIntValue("fninfo_txtSize", 100);
                setFontBtnSelected(btn_font_middle);
                if (fontDelegateView != null) {
                    fontDelegateView.setTipText("中");
                }
                infoDetailWebViewHoldView.setWebViewSize(WebSettings.TextSize.NORMAL);
            } else if (v == btn_font_small) {
                configManager.setIntValue("fninfo_txtSize", 80);
                setFontBtnSelected(btn_font_small);
                if (fontDelegateView != null) {
                    fontDelegateView.setTipText("小");
                }
                infoDetailWebViewHoldView.setWebViewSize(WebSettings.TextSize.SMALLER);
            }

        }
    }

}
