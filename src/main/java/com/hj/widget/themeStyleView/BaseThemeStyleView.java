/*
 * Abstract RelativeLayout base for themed row views. The attribute constructors read the
 * BaseThemeStyleView styleable into protected text, colour, size, margin and flag fields, then
 * call initView so a subclass can build and style its children from them. Both calls run inside
 * this constructor, before a subclass's own field initializers.
 */
package com.hj.widget.themeStyleView;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hj.common.R;

public abstract class BaseThemeStyleView extends RelativeLayout {

	protected String titleText;
	protected String subtitleText;
	protected String descText;

	/**
	 * Sizes and margins default to -1 when attributes are given, meaning not set; after the
	 * no-attribute constructor they keep Java's default 0.
	 */
	protected float titleSize;
	protected float subtitleSize;
	protected float descSize;

	protected int iconSrcId;

	protected ColorStateList titleColor;
	protected ColorStateList subtitleColor;
	protected ColorStateList descColor;
	protected ColorStateList dividerColor;

	protected float titleMargin;
	protected float dividerMargin;
	protected float subtitleMargin;
	protected float descMargin;

	protected boolean isShowTitleLine;
	protected boolean isShowArrow;
	protected boolean isShowDivider;

	protected TextView tv_title;
	protected TextView tv_subtitle;
	protected TextView tv_desc;
	protected View divider;
	protected View btn_right;
	protected View iv_arrow;
	protected ImageView iv_leftIcon;

	/**
	 * Skips attribute reading, so initView sees null texts and colours, zero sizes and margins,
	 * false flags and an icon id of 0.
	 */
	public BaseThemeStyleView(Context context) {
		super(context);
		initView();
	}

	public BaseThemeStyleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initFromAttributes(context, attrs);
		initView();
	}

	public BaseThemeStyleView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initFromAttributes(context, attrs);
		initView();
	}

	protected void initFromAttributes(Context context, AttributeSet attrs) {
		if (attrs != null) {
			TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BaseThemeStyleView);
			titleText = ta.getString(R.styleable.BaseThemeStyleView_titleText);
			subtitleText = ta.getString(R.styleable.BaseThemeStyleView_subtitleText);
			descText = ta.getString(R.styleable.BaseThemeStyleView_descText);
			// -1 marks that no icon was given.
			iconSrcId = ta.getResourceId(R.styleable.BaseThemeStyleView_leftIconSrc, -1);

			titleColor = ta.getColorStateList(R.styleable.BaseThemeStyleView_titleColor);
			subtitleColor = ta.getColorStateList(R.styleable.BaseThemeStyleView_subTitleColor);
			descColor = ta.getColorStateList(R.styleable.BaseThemeStyleView_descColor);
			dividerColor = ta.getColorStateList(R.styleable.BaseThemeStyleView_dividerColor);

			titleSize = ta.getDimension(R.styleable.BaseThemeStyleView_titleSize, -1);
			subtitleSize = ta.getDimension(R.styleable.BaseThemeStyleView_subtitleSize, -1);
			descSize = ta.getDimension(R.styleable.BaseThemeStyleView_descSize, -1);

			titleMargin = ta.getDimension(R.styleable.BaseThemeStyleView_titleMargin, -1);
			// Unlike the other margins, dividerMargin defaults to 0.
			dividerMargin = ta.getDimension(R.styleable.BaseThemeStyleView_dividerMargin, 0);
			subtitleMargin = ta.getDimension(R.styleable.BaseThemeStyleView_subtitleMargin, -1);
			descMargin = ta.getDimension(R.styleable.BaseThemeStyleView_descMargin, -1);

			isShowTitleLine = ta.getBoolean(R.styleable.BaseThemeStyleView_showTitleLine, false);
			// Arrow and divider are shown by default; the title line is not.
			isShowArrow = ta.getBoolean(R.styleable.BaseThemeStyleView_showArrow, true);
			isShowDivider = ta.getBoolean(R.styleable.BaseThemeStyleView_showDivider, true);

			// Returns the TypedArray to the framework; it must not be read after this.
			ta.recycle();
		}
	}

	/**
	 * Called once from each constructor after any attribute reading; implementations build and
	 * style the child views.
	 */
	protected abstract void initView();
}
