/*
 * Inflates the layout named by themeLayout, finds its title, subtitle, description, divider, right
 * button, arrow and icon by id, and styles them from the base-class fields. Each id comes from an
 * attribute or falls back to a default id, and a view the layout lacks stays null and is skipped.
 * Texts that are null or empty are hidden, and sizes and colours apply only when set. Each getter
 * makes its view visible before returning it.
 */
package com.hj.widget.themeStyleView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hj.common.R;
import com.hj.utils.DisplayUtil;
import com.hj.utils.StringUtil;

public class CommonThemeStyleView extends BaseThemeStyleView {
	public static final String ID_DEFAULT_TITLE = "title";
	public static final String ID_DEFAULT_SUBTITLE = "subtitle";
	public static final String ID_DEFAULT_DESC = "desc";
	public static final String ID_DEFAULT_DIVIDER = "divider";
	public static final String ID_DEFAULT_RIGHT_BTN = "rightBtn";
	public static final String ID_DEFAULT_ICON = "icon";
	public static final String ID_DEFAULT_ARROW_ID = "iv_arrow";

	protected int layoutId;

	protected int titleId;
	protected int subtitleId;
	protected int descId;
	protected int dividerId;
	protected int rightBtnId;
	protected int leftIconId;
	protected int arrowId;
	protected View contentView;
	protected int iconId;

	/**
	 * This initializer runs after the superclass constructor returns. The attribute value is
	 * therefore used by initView during construction, but the field reads -1 afterwards.
	 */
	private int contentHeight = -1;

	public CommonThemeStyleView(Context context) {
		super(context);
	}

	public CommonThemeStyleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CommonThemeStyleView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void initFromAttributes(Context context, AttributeSet attrs) {
		super.initFromAttributes(context, attrs);
		if (attrs != null) {
			TypedArray ta = context.obtainStyledAttributes(attrs,
					R.styleable.CommonThemeStyleView);
			// A missing themeLayout attribute stops construction with a RuntimeException.
			layoutId = ta.getResourceId(R.styleable.CommonThemeStyleView_themeLayout, 0);
			if (layoutId == 0) {
				throw new RuntimeException("layoutId is null,you must set layoutId,please check code");
			}

			// Each id attribute left unset reads 0 and is replaced by the matching default from
			// R.id.
			titleId = ta.getResourceId(R.styleable.CommonThemeStyleView_titleId, 0);
			if (titleId == 0) {
				titleId = R.id.title;
			}
			subtitleId = ta.getResourceId(R.styleable.CommonThemeStyleView_subtitleId, 0);
			if (subtitleId == 0) {
				subtitleId = R.id.subTitle;
			}
			descId = ta.getResourceId(R.styleable.CommonThemeStyleView_descId, 0);
			if (descId == 0) {
				descId = R.id.desc;
			}
			dividerId = ta.getResourceId(R.styleable.CommonThemeStyleView_dividerId, 0);
			if (dividerId == 0) {
				dividerId = R.id.divider;
			}
			rightBtnId = ta.getResourceId(R.styleable.CommonThemeStyleView_rightBtnId, 0);
			if (rightBtnId == 0) {
				rightBtnId = R.id.rightBtn;
			}

			arrowId = ta.getResourceId(R.styleable.CommonThemeStyleView_arrowId, 0);
			if (arrowId == 0) {
				arrowId = R.id.iv_arrow;
			}

			// No attribute supplies iconId; it becomes R.id.icon whenever it is still 0.
			if (iconId == 0) {
				iconId = R.id.icon;
			}

			// Read as a plain int and used directly as the content height; -1 equals
			// LayoutParams.MATCH_PARENT, so an unset value fills the parent.
			contentHeight = ta.getInt(R.styleable.CommonThemeStyleView_contentHeight, -1);

			ta.recycle();
		}
	}

	@Override
	protected void initView() {
		// Inflating with a null parent drops the root element's own layout_ attributes; the params
		// given to addView set full width and contentHeight instead.
		contentView = LayoutInflater.from(getContext()).inflate(layoutId, null);
		addView(contentView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				contentHeight));
		// findViewById returns null for ids absent from the layout, and each later use checks for
		// null; views found at the text ids must be TextViews and the one at iconId an ImageView.
		tv_title = (TextView) contentView.findViewById(titleId);
		tv_subtitle = (TextView) contentView.findViewById(subtitleId);
		tv_desc = (TextView) contentView.findViewById(descId);
		divider = contentView.findViewById(dividerId);
		btn_right = contentView.findViewById(rightBtnId);
		iv_arrow = contentView.findViewById(arrowId);
		iv_leftIcon = (ImageView) contentView.findViewById(iconId);

		initViewProperty();
	}

	/**
	 * Subtitle and description follow the same rules as the title: colour only when non-null, size
	 * only when not -1, GONE when the text is null or empty.
	 */
	protected void initViewProperty() {

		if (tv_title != null) {
			if (titleColor != null) {
				tv_title.setTextColor(titleColor);
			}

			if (titleSize != -1) {
				// getDimension already yields pixels, so the size goes straight onto the Paint in
				// px.
				tv_title.getPaint().setTextSize(titleSize);
			}

			if (StringUtil.isNullOrEmpty(titleText)) {
				tv_title.setVisibility(GONE);
			} else {
				tv_title.setVisibility(VISIBLE);
				tv_title.setText(titleText);
			}

		}

		if (tv_subtitle != null) {
			if (subtitleColor != null) {
				tv_subtitle.setTextColor(subtitleColor);
			}

			if (subtitleSize != -1) {
				tv_subtitle.getPaint().setTextSize(subtitleSize);
			}

			if (StringUtil.isNullOrEmpty(subtitleText)) {
				tv_subtitle.setVisibility(GONE);
			} else {
				tv_subtitle.setVisibility(VISIBLE);
				tv_subtitle.setText(subtitleText);
			}

		}

		if (tv_desc != null) {
			if (descColor != null) {
				tv_desc.setTextColor(descColor);
			}

			if (descSize != -1) {
				tv_desc.getPaint().setTextSize(descSize);
			}

			if (StringUtil.isNullOrEmpty(descText)) {
				tv_desc.setVisibility(GONE);
			} else {
				tv_desc.setVisibility(VISIBLE);
				tv_desc.setText(descText);
			}
		}

		if (divider != null) {
			if (isShowDivider) {
				divider.setVisibility(VISIBLE);
			} else {
				divider.setVisibility(GONE);
			}
			if (dividerColor != null) {
				// Only the state list's default colour is used, as a flat background.
				divider.setBackgroundColor(dividerColor.getDefaultColor());
			}

			// A margin of 0, the default, leaves the layout's own margins in place.
			if (dividerMargin != 0) {
				DisplayUtil.setRelativeLayoutMargin(divider, (int) dividerMargin, 0,
						(int) dividerMargin, 0);
			}
		}

		if (iv_arrow != null) {
			if (isShowArrow) {
				iv_arrow.setVisibility(VISIBLE);
			} else {
				iv_arrow.setVisibility(GONE);
			}
		}

		// The icon shows only when a leftIconSrc resource was given; btn_right gets no setup here,
		// only from getBtnRight.
		if (iv_leftIcon != null) {
			if (iconSrcId != -1) {
				iv_leftIcon.setVisibility(View.VISIBLE);
				iv_leftIcon.setImageResource(iconSrcId);
			} else {
				iv_leftIcon.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Each getter forces its view VISIBLE, overriding a GONE set from empty text or a false flag,
	 * and returns null when the layout has no such view.
	 */
	public TextView getTvTitle() {
		if (tv_title != null)
			tv_title.setVisibility(View.VISIBLE);

		return tv_title;
	}

	public TextView getTvDesc() {
		if (tv_desc != null)
			tv_desc.setVisibility(View.VISIBLE);
		return tv_desc;
	}

	public TextView getTvSubtitle() {
		if (tv_subtitle != null)
			tv_subtitle.setVisibility(View.VISIBLE);

		return tv_subtitle;
	}

	public View getDivider() {
		if (divider != null)
			divider.setVisibility(View.VISIBLE);

		return divider;
	}

	public View getBtnRight() {
		if (btn_right != null)
			btn_right.setVisibility(View.VISIBLE);

		return btn_right;
	}

	public View getArrow() {
		if (iv_arrow != null)
			iv_arrow.setVisibility(View.VISIBLE);

		return iv_arrow;
	}

	public View getLeftIcon() {
		if (iv_leftIcon != null)
			iv_leftIcon.setVisibility(View.VISIBLE);

		return iv_leftIcon;
	}
}
