/*
 * Builds a title bar widget by inflating one layout into this FrameLayout and exposing its slots
 * (back area, left, middle title, custom, right and right-aligned) as public fields and as getters
 * that make a slot visible when it is fetched. The constructors first read two optional drawables
 * from styled attributes. Then init applies them to the bar background and the status strip, and
 * adds the status bar height to the bar height when tinting is on. The isShowSystemBar mode is
 * read by the height, tint and color methods. The fraction methods and alphaBg fade the
 * backgrounds and the title color.
 */
package com.hj.widget.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.hj.common.R;
import com.hj.utils.ColorUtil;
import com.hj.utils.DisplayUtil;
import com.hj.utils.LogUtil;
import com.hj.utils.SystemBarTintManager;
import com.nineoldandroids.view.ViewHelper;

public class ActionBarLayout extends FrameLayout {
	/**
	 * Background of the bar area, filled from actionBarBg or colorPrimary; getFractionBg drives
	 * its alpha.
	 */
	public View bg_view;
	/**
	 * Root of the inflated layout, added in init as the only child of this FrameLayout.
	 */
	public View view;
	private LinearLayout actionbar_layout;

	/**
	 * Strip sized to the status bar height when tinting is on; its background comes from
	 * statusBarBg, and on older APIs setStatusTextDarkMode swaps it.
	 */
	private View actionbar_view;

	public View actionbar_back_layout;
	public TextView tv_back_fanhui;
	public ImageView iv_back;

	public FrameLayout actionbar_custom_layout;
	public FrameLayout actionbar_left_layout;
	public TextView actionbar_left_tv;

	public View actionbar_middle_layout;

	public FrameLayout actionbar_right_layout;
	public FrameLayout actionbar_right_layout_align;
	public TextView actionbar_right_tv;
	public TextView actionbar_right_tv_align;

	public TextView actionbar_title;
	public TextView actionbar_subtitle;

	public ImageView actionbar_left_img;
	public ImageView actionbar_right_img;
	public ImageView actionbar_right_img_align;
	public ImageView img_back;

	private Context context;

	/**
	 * Starts at 0, so the API-level rule in isShowSystemBarTint applies until
	 * setIsShowSystemBarTint is called.
	 */
	private int isShowSystemBar;// 0-使用系统默认值，1-强制开启，-1-强制关闭
	private SystemBarTintManager tintManager;

	/**
	 * Read in initAttrs before init runs; null when the attribute is not set, in which case init
	 * uses colorPrimary.
	 */
	private Drawable actionBarBg, statusBarBg;
	/**
	 * Header height in pixels, plus the status bar height when isShowSystemBarTint() is true at
	 * init time.
	 */
	private int actionBarHeight;
	/**
	 * Base color for getFractionTitleColor; init sets it to white.
	 */
	private int actionBarTitleTextColor = 0;

	public ActionBarLayout(Context context) {
		super(context);
		// initAttrs must run before init, because init reads actionBarBg and statusBarBg.
		initAttrs(context, null, 0, 0);
		init(context);
	}

	public ActionBarLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttrs(context, attrs, 0, 0);
		init(context);
	}

	public ActionBarLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttrs(context, attrs, defStyle, 0);
		init(context);
	}

	/**
	 * With no attrs the styleable values come from the theme alone; with attrs the XML values,
	 * default style attribute and style resource also apply. The array is recycled once both
	 * drawables are read.
	 */
	private void initAttrs(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		if (context != null) {
			TypedArray mTypedArray;
			if (attrs == null) {
				mTypedArray = context.obtainStyledAttributes(R.styleable.ActionBarLayout);
			} else {
				mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.ActionBarLayout, defStyleAttr, defStyleRes);
			}
			actionBarBg = mTypedArray.getDrawable(R.styleable.ActionBarLayout_actionBarBg);
			statusBarBg = mTypedArray.getDrawable(R.styleable.ActionBarLayout_statusBarBg);
			mTypedArray.recycle();
		}
	}

	/**
	 * Builds a new SystemBarTintManager for the host Activity on each call and reads the height
	 * from its config; it uses the context field, so init must have run first.
	 */
	public int getStatusBarHeight() {
		SystemBarTintManager manager = new SystemBarTintManager(DisplayUtil.getActivityFromContext(context));
		return manager.getConfig().getStatusBarHeight();
	}

	/**
	 * init already sets actionBarHeight, so this recomputation runs only if the value is zero or
	 * negative; for example a 48 px header with a 24 px status bar and tinting on gives 72.
	 */
	public int getActionBarHeight() {
		if (actionBarHeight <= 0) {
			actionBarHeight = getResources().getDimensionPixelSize(R.dimen.app_header_height);
			if (isShowSystemBarTint()) {
				int barHeight = getStatusBarHeight();
				actionBarHeight = actionBarHeight + barHeight;
			}
		}
		return actionBarHeight;
	}

	/**
	 * Height of the status area this bar covers: the status bar height when tinting is on, else 0.
	 */
	public int getXrzStatusBarHeight() {
		if (isShowSystemBarTint()) {
			return getStatusBarHeight();
		} else {
			return 0;
		}
	}

	private void init(Context context) {
		// Calls super directly because this class overrides setBackgroundResource to do nothing.
		super.setBackgroundResource(R.color.transparent);
		// The tint is enabled with a transparent color; setStatusBarColor and setTintAlpha change
		// it later, but only in mode -1.
		tintManager = new SystemBarTintManager(DisplayUtil.getActivityFromContext(context));
		tintManager.setStatusBarTintEnabled(true);
		tintManager.setStatusBarTintResource(R.color.transparent);// 状态栏无色透明
		actionBarTitleTextColor = getResources().getColor(R.color.white);
		// getStatusBarHeight and setStatusTextDarkMode read this field, so neither may be reached
		// earlier in init.
		this.context = context;
		// Base header height; the status bar height is added below when tinting is on.
		actionBarHeight = getResources().getDimensionPixelSize(R.dimen.app_header_height);

		// Inflated without a parent, so the layout params given to addView at the end decide its
		// size.
		view = LayoutInflater.from(context).inflate(R.layout.actionbar_layout, null);
		bg_view = (View) view.findViewById(R.id.bg_view);
		if (actionBarBg == null)
			bg_view.setBackgroundResource(R.color.colorPrimary);
		else
			bg_view.setBackground(actionBarBg);

		actionbar_view = (View) view.findViewById(R.id.actionbar_view);
		if (statusBarBg == null)
			actionbar_view.setBackgroundResource(R.color.colorPrimary);
		else {
			actionbar_view.setBackground(statusBarBg);
			// Only a ColorDrawable exposes a color to compare. When it equals white or the white
			// guide color, the status text is switched to dark so it stays readable on the light
			// strip.
			if (statusBarBg instanceof ColorDrawable) {
				final ColorDrawable c = (ColorDrawable) statusBarBg;
				final int whiteColor = getResources().getColor(R.color.white);
				final int whiteGuideColor = getResources().getColor(R.color.white_guide_bg);
				if (c.getColor() == whiteColor || c.getColor() == whiteGuideColor) {
					setStatusTextDarkMode(true);
				}
			}
		}

		// When tinting is on, the strip is shown at exactly the status bar height and that height
		// is added to actionBarHeight; otherwise the strip keeps the visibility set in the layout.
		if (isShowSystemBarTint()) {
			int barHeight = getStatusBarHeight();
			actionBarHeight = actionBarHeight + barHeight;
			actionbar_view.setVisibility(View.VISIBLE);
			actionbar_view.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, barHeight));
		}

		actionbar_layout = (LinearLayout) view.findViewById(R.id.actionbar_layout);
		actionbar_back_layout = view.findViewById(R.id.actionbar_back_layout);
		tv_back_fanhui = (TextView) actionbar_back_layout.findViewById(R.id.tv_back_fanhui);
		iv_back = (ImageView) actionbar_back_layout.findViewById(R.id.iv_back);

		actionbar_custom_layout = (FrameLayout) view.findViewById(R.id.actionbar_custom_layout);
		actionbar_left_layout = (FrameLayout) view.findViewById(R.id.actionbar_left_layout);
		actionbar_left_tv = (TextView) view.findViewById(R.id.actionbar_left_tv);

		actionbar_middle_layout = view.findViewById(R.id.actionbar_middle_layout);

		actionbar_right_layout = (FrameLayout) view.findViewById(R.id.actionbar_right_layout);
		actionbar_right_layout_align = (FrameLayout) view.findViewById(R.id.actionbar_right_layout_align);
		actionbar_right_tv = (TextView) view.findViewById(R.id.actionbar_right_tv);
		actionbar_right_tv_align = (TextView) view.findViewById(R.id.actionbar_right_tv_align);

		actionbar_title = (TextView) view.findViewById(R.id.actionbar_title);
		actionbar_subtitle = (TextView) view.findViewById(R.id.actionbar_subtitle);

		actionbar_left_img = (ImageView) view.findViewById(R.id.actionbar_left_img);
		actionbar_right_img = (ImageView) view.findViewById(R.id.actionbar_right_img);
		actionbar_right_img_align = (ImageView) view.findViewById(R.id.actionbar_right_img_align);

		img_back = (ImageView) view.findViewById(R.id.img_back);

		LogUtil.d("debug", "ActionBarLayout init1 = " + context.getClass().getName());
		LogUtil.d("debug", "ActionBarLayout init2 = " + context.getClass().getName());

		// The inflated root fills the width and wraps its height.
		addView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Last mode applied; it starts false, so a first call with false does nothing.
	 */
	private boolean lastIsDarkMode = false;

	/**
	 * Tries the MIUI call and then the Flyme call, and falls back only when both return false. On
	 * API 23 and above the fallback sets or clears one bit in the decor view's system UI
	 * visibility flags. Below that it covers the status strip with a dark background, saving the
	 * previous background so turning dark mode off can restore it. The lastIsDarkMode check makes
	 * repeated calls with the same value do nothing.
	 */
	public void setStatusTextDarkMode(boolean isDarkMode) {
		if (isDarkMode != lastIsDarkMode) {
			lastIsDarkMode = isDarkMode;
			Activity act = DisplayUtil.getActivityFromContext(context);
			if (!tintManager.MIUISetStatusBarLightMode(act, isDarkMode) && !tintManager.FlymeSetStatusBarLightMode(act, isDarkMode)) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					int uiFlags = act.getWindow().getDecorView().getSystemUiVisibility();
					if (isDarkMode) {
						uiFlags |= 0x00002000;
					} else {
						uiFlags &= ~0x00002000;
					}
					act.getWindow().getDecorView().setSystemUiVisibility(uiFlags);
				} else {
					if (isDarkMode) {
						// Saved only once, so a later dark call keeps the first background rather
						// than storing the dark overlay.
						if (originStatusBarColor == null)
							originStatusBarColor = actionbar_view.getBackground();
						actionbar_view.setBackgroundResource(R.color.bg_guide_dark_transparence);
					} else {
						actionbar_view.setBackground(originStatusBarColor);
					}
				}
			}
		}
	}

	/**
	 * Background of actionbar_view from before the pre-API-23 dark overlay; null until the first
	 * overlay.
	 */
	private Drawable originStatusBarColor;

	/**
	 * A null listener is ignored, so this method can't clear listeners. The same listener goes on
	 * both img_back and the back layout.
	 */
	public void setBackHomeLayoutClickListener(OnClickListener l) {
		if (l != null) {
			img_back.setOnClickListener(l);
			actionbar_back_layout.setOnClickListener(l);
		}
	}

	/**
	 * Mode 0 turns tinting on for API 19 and above, mode 1 always turns it on, and any other
	 * value, such as -1, turns it off.
	 */
	public boolean isShowSystemBarTint() {
		boolean ret = false;
		switch (isShowSystemBar) {
		case 0:
			ret = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT; // 4.4，19
			break;
		case 1:
			ret = true;
			break;
		default:
			ret = false;
			break;
		}
		return ret;
	}

	/**
	 * True selects mode 1. False selects mode -1 and hides the status strip. The actionBarHeight
	 * computed in init is left as it is.
	 */
	public void setIsShowSystemBarTint(boolean showSystemBar) {
		if (showSystemBar) {
			isShowSystemBar = 1;
		} else {
			LogUtil.d("debug", "actionbar is showsystemBar = " + isShowSystemBar);
			isShowSystemBar = -1;
			actionbar_view.setVisibility(View.GONE);
		}
	}

	public View getView() {
		return view;
	}

	@Deprecated
	public View getActionbar_back_home_layout() {
		return getActionbar_back_layout();
	}

	/**
	 * Shows the left slot, which hides the custom slot, then makes the back layout the only
	 * visible one of the three left children.
	 */
	public View getActionbar_back_layout() {
		getActionbar_left_layout();
		actionbar_back_layout.setVisibility(View.VISIBLE);
		actionbar_left_img.setVisibility(View.GONE);
		actionbar_left_tv.setVisibility(View.GONE);
		return actionbar_back_layout;
	}

	/**
	 * Hides the back arrow icon so only the back text shows.
	 */
	public TextView getActionbar_back_tv() {
		iv_back.setVisibility(View.GONE);
		return tv_back_fanhui;
	}

	public ImageView getIv_back() {
		return iv_back;
	}

	/**
	 * The custom and middle slots exclude each other: this getter hides the middle slot, and the
	 * left and middle getters hide the custom slot.
	 */
	public FrameLayout getActionbar_custom_layout() {
		actionbar_middle_layout.setVisibility(View.GONE);
		actionbar_custom_layout.setVisibility(View.VISIBLE);
		return actionbar_custom_layout;
	}

	public FrameLayout getActionbar_left_layout() {
		actionbar_left_layout.setVisibility(View.VISIBLE);
		actionbar_custom_layout.setVisibility(View.GONE);
		return actionbar_left_layout;
	}

	public View getActionbar_middle_layout() {
		actionbar_middle_layout.setVisibility(View.VISIBLE);
		actionbar_custom_layout.setVisibility(View.GONE);
		return actionbar_middle_layout;
	}

	public FrameLayout getActionbar_right_layout() {
		actionbar_right_layout.setVisibility(View.VISIBLE);
		return actionbar_right_layout;
	}

	public FrameLayout getActionbar_right_layout_align() {
		actionbar_right_layout_align.setVisibility(View.VISIBLE);
		return actionbar_right_layout_align;
	}

	/**
	 * Showing the title also shows the middle slot and hides the custom slot.
	 */
	public TextView getActionbar_title() {
		getActionbar_middle_layout();
		actionbar_title.setVisibility(View.VISIBLE);
		return actionbar_title;
	}

	public TextView getActionbar_subtitle() {
		actionbar_subtitle.setVisibility(View.VISIBLE);
		return actionbar_subtitle;
	}

	/**
	 * The left image, left text and back layout share the left slot; each getter shows one of them
	 * and hides the other two.
	 */
	public ImageView getActionbar_left_img() {
		getActionbar_left_layout();
		actionbar_back_layout.setVisibility(View.GONE);
		actionbar_left_tv.setVisibility(View.GONE);
		actionbar_left_img.setVisibility(View.VISIBLE);
		return actionbar_left_img;
	}

	public TextView getActionbar_left_tv() {
		getActionbar_left_layout();
		actionbar_back_layout.setVisibility(View.GONE);
		actionbar_left_img.setVisibility(View.GONE);
		actionbar_left_tv.setVisibility(View.VISIBLE);

		return actionbar_left_tv;
	}

	/**
	 * The right image and right text share the right slot, as the aligned image and text share the
	 * aligned slot.
	 */
	public ImageView getActionbar_right_img() {
		getActionbar_right_layout();
		actionbar_right_tv.setVisibility(View.GONE);
		actionbar_right_img.setVisibility(View.VISIBLE);
		actionbar_right_tv.setVisibility(View.GONE);
		return actionbar_right_img;
	}

	public ImageView getActionbar_right_img_align() {
		getActionbar_right_layout_align();
		actionbar_right_tv_align.setVisibility(View.GONE);
		actionbar_right_img_align.setVisibility(View.VISIBLE);
		return actionbar_right_img_align;
	}

	public TextView getActionbar_right_tv() {
		getActionbar_right_layout();
		actionbar_right_img.setVisibility(View.GONE);
		actionbar_right_tv.setVisibility(View.VISIBLE);
		return actionbar_right_tv;
	}

	public TextView getActionbar_right_tv_align() {
		getActionbar_right_layout_align();
		actionbar_right_img_align.setVisibility(View.GONE);
		actionbar_right_tv_align.setVisibility(View.VISIBLE);
		return actionbar_right_tv_align;
	}

	/**
	 * Takes effect only in mode -1, which setIsShowSystemBarTint(false) sets; in any other mode
	 * the call does nothing.
	 */
	public void setStatusBarColor(int color) {
		if (isShowSystemBar == -1) {
			tintManager.setStatusBarTintColor(color);
		}
	}

	/**
	 * Has the same mode -1 condition; getFractionBg calls this, so the tint fades only in that
	 * mode.
	 */
	public void setTintAlpha(float alpha) {
		if (isShowSystemBar == -1) {
			tintManager.setTintAlpha(alpha);
		}
	}

	public ImageView getImg_back() {
		img_back.setVisibility(View.VISIBLE);
		return img_back;
	}

	/**
	 * Same effect as getImg_back.
	 */
	public ImageView getImg_back2() {
		img_back.setVisibility(View.VISIBLE);
		return img_back;
	}

	public LinearLayout getActionbar_layout() {
		return actionbar_layout;
	}

	public View getActionbar_view() {
		return actionbar_view;
	}

	public TextView getTv_back_fanhui() {
		return tv_back_fanhui;
	}

	// The background comes from the inner views; outside background changes are ignored.
	@Override
	public void setBackgroundColor(@ColorInt int color) {
	}

	@Override
	public void setBackgroundResource(@DrawableRes int resid) {
	}

	@Override
	public void setBackground(Drawable background) {
	}

	@Override
	public void setBackgroundDrawable(Drawable background) {
	}

	@Override
	public void setBackgroundTintList(@Nullable ColorStateList tint) {
	}

	@Override
	public void setBackgroundTintMode(@Nullable PorterDuff.Mode tintMode) {
	}

	/**
	 * Sets both backgrounds from resources. Dark status text is turned on when the status resource
	 * is white or the white guide color, and this method never turns it off.
	 */
	public void setBgBackgroundResource(@DrawableRes int bgresid, @DrawableRes int statusResid) {
		bg_view.setBackgroundResource(bgresid);
		actionbar_view.setBackgroundResource(statusResid);
		if (statusResid == R.color.white || statusResid == R.color.app_white_guidebg) {
			setStatusTextDarkMode(true);
		}
	}

	/**
	 * Clamps fraction to the range 0 to 1 and uses it as the alpha of the bar background, of the
	 * status strip when visible, and of the status tint. For example, -0.3 becomes 0 (fully
	 * transparent) and 1.4 becomes 1.
	 */
	public void getFractionBg(float fraction) {
		fraction = fraction <= 0 ? 0 : fraction >= 1 ? 1 : fraction;
		ViewHelper.setAlpha(bg_view, fraction);
		if (actionbar_view.getVisibility() == View.VISIBLE) {
			ViewHelper.setAlpha(actionbar_view, fraction);
		}
		setTintAlpha(fraction);
	}

	/**
	 * Clamps fraction the same way, then sets the title to the color ColorUtil derives from that
	 * fraction and the white base color.
	 */
	public void getFractionTitleColor(float fraction) {
		fraction = fraction <= 0 ? 0 : fraction >= 1 ? 1 : fraction;
		int colorValue = ColorUtil.getFractionBgColor(fraction, actionBarTitleTextColor);
		actionbar_title.setTextColor(colorValue);
	}

	/**
	 * When isShow is true the alpha animates from 1 to 0; when false, from 0 to 1. It runs for 600
	 * ms with deceleration, and each frame goes through getFractionBg, so the strip and tint fade
	 * along with the background.
	 */
	public void alphaBg(boolean isShow) {
		ValueAnimator animator = null;
		if (isShow) {
			animator = ValueAnimator.ofFloat(1f, 0f);
		} else {
			animator = ValueAnimator.ofFloat(0f, 1f);
		}
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator valueAnimator) {
				float alpah = (Float) valueAnimator.getAnimatedValue();
				getFractionBg(alpah);
			}
		});
		animator.setInterpolator(new DecelerateInterpolator());
		animator.setDuration(600l);
		animator.start();
	}
}
