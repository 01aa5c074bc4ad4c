/*
 * A RelativeLayout composite that inflates a layout chosen by XML and fills an input field plus an
 * optional title, subtitle, description, divider, left icon, right button and clear button from
 * styled attributes. The constructors that take attributes first copy the values into protected
 * fields. initView then inflates the layout, finds child views by fixed ids, and calls initData to
 * apply the stored values. Any child may be absent from the layout, so each one is configured only
 * when its lookup returned a view. The one-argument constructor reads no attributes, so every
 * field keeps its Java default.
 */
package com.hj.widget.themeStyleView;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hj.common.R;
import com.hj.utils.DisplayUtil;
import com.hj.utils.StringUtil;

public class EditTextThemeStyleView extends RelativeLayout {

    /**
     * Child views found in the inflated layout; each stays null when the layout has no view with
     * the matching id.
     */
    public TextView tv_title;
    public TextView tv_subTitle;
    public TextView tv_desc;
    public EditText editText;
    public View divider;

    public ImageView btn_right;
    public ImageView iv_leftIcon;
    public ImageView btn_delete;


    /**
     * Null when the attribute is absent; initData then leaves the view's own color untouched.
     */
    protected ColorStateList editTextColor;
    protected ColorStateList editHintColor;
    protected ColorStateList descTextColor;
    protected ColorStateList dividerColor;


    /**
     * Resource id of the layout that initView inflates; 0 when the attribute is missing.
     */
    protected int layoutId;
    protected String editTextContent;
    protected String editHintContent;
    /**
     * Dimensions come from getDimension and so are in pixels. For the sizes, -1 means unset; for
     * the margins, 0 means leave the margin alone.
     */
    protected float editTextMarginLeft;
    protected float editTextSize;
    protected String descTextContent;
    protected float descSize;
    protected String editTextTitle;
    protected String editTextSubTitle;
    protected float dividerLeftMargin;
    protected float dividerRightMargin;


    /**
     * Drawable resource ids; -1 marks an attribute that was not given.
     */
    protected int iconSrcId;
    protected int rightBtnSrc;
    protected int deleteBtnSrc;


    /**
     * Root of the inflated layout, and the only child this view adds to itself.
     */
    protected View contentView;

    protected boolean showDivider;
    protected boolean showDeleteBtn;

    protected int editTextBackground;


    public EditTextThemeStyleView(Context context) {
        super(context);
        initView();
    }

    /**
     * Attributes must be read before initView, because inflation uses layoutId and initData reads
     * the other fields.
     */
    public EditTextThemeStyleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(context, attrs);
        initView();
    }

    public EditTextThemeStyleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFromAttributes(context, attrs);
        initView();
    }

    /**
     * Does nothing when attrs is null. recycle returns the TypedArray to the framework, so every
     * read has to happen before it.
     */
    protected void initFromAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EditTextThemeStyleView);
            layoutId = ta.getResourceId(R.styleable.EditTextThemeStyleView_themeLayout, 0);
            editTextContent = ta.getString(R.styleable.EditTextThemeStyleView_editTextContent);
            editTextTitle = ta.getString(R.styleable.EditTextThemeStyleView_editTextTitle);
            editTextSubTitle = ta.getString(R.styleable.EditTextThemeStyleView_editTextSubTitle);
            editHintContent = ta.getString(R.styleable.EditTextThemeStyleView_editHintContent);
            editTextMarginLeft = ta.getDimension(R.styleable.EditTextThemeStyleView_editTextMarginLeft, 0f);
            descTextContent = ta.getString(R.styleable.EditTextThemeStyleView_descTextContent);
            // The -1 default is the sentinel that initData compares against to decide whether an
            // icon or button image was set.
            iconSrcId = ta.getResourceId(R.styleable.EditTextThemeStyleView_leftIconSrc, -1);
            deleteBtnSrc = ta.getResourceId(R.styleable.EditTextThemeStyleView_deleteBtnSrc, -1);
            rightBtnSrc = ta.getResourceId(R.styleable.EditTextThemeStyleView_rightBtnSrc, -1);
            editTextBackground = ta.getResourceId(R.styleable.EditTextThemeStyleView_editTextBackground, -1);
            editTextColor = ta.getColorStateList(R.styleable.EditTextThemeStyleView_editTextColor);
            editHintColor = ta.getColorStateList(R.styleable.EditTextThemeStyleView_editHintColor);
            descTextColor = ta.getColorStateList(R.styleable.EditTextThemeStyleView_descTextColor);
            dividerColor = ta.getColorStateList(R.styleable.EditTextThemeStyleView_dividerColor);
            // -1f marks an unset size; any real dimension replaces it.
            descSize = ta.getDimension(R.styleable.EditTextThemeStyleView_descTextSize, -1f);
            editTextSize = ta.getDimension(R.styleable.EditTextThemeStyleView_editTextSize, -1f);
            dividerLeftMargin = ta.getDimension(R.styleable.EditTextThemeStyleView_dividerLeftMargin, 0f);
            dividerRightMargin = ta.getDimension(R.styleable.EditTextThemeStyleView_dividerRightMargin, 0f);
            // Both flags default to false, which hides the divider and leaves the clear button
            // unwired.
            showDivider = ta.getBoolean(R.styleable.EditTextThemeStyleView_showDivider, false);
            showDeleteBtn = ta.getBoolean(R.styleable.EditTextThemeStyleView_showDeleteBtn, false);
            ta.recycle();
        }
    }


    protected void initView() {
        // Inflated with no parent, so the root's own layout params are dropped; the next line
        // supplies MATCH_PARENT (-1) for both width and height instead.
        contentView = LayoutInflater.from(getContext()).inflate(layoutId, null);
        addView(contentView, new RelativeLayout.LayoutParams(-1, -1));

        // These fixed ids are the contract with custom layouts: a feature works only if the layout
        // uses the matching id and view type.
        editText = (EditText) contentView.findViewById(R.id.editText);
        tv_desc = (TextView) contentView.findViewById(R.id.tv_desc);
        tv_title = (TextView) contentView.findViewById(R.id.title);
        tv_subTitle = (TextView) contentView.findViewById(R.id.subTitle);
        divider = contentView.findViewById(R.id.divider);
        btn_right = (ImageView) contentView.findViewById(R.id.btn_right);
        iv_leftIcon = (ImageView) contentView.findViewById(R.id.icon);
        btn_delete = (ImageView) contentView.findViewById(R.id.btn_delete);

        initData();
    }

    /**
     * Applies the attribute values to whichever child views exist. Text views whose string is null
     * or empty are set to GONE rather than left blank, so they take no space.
     */
    protected void initData() {
        if (editText != null) {
            if (editTextColor != null) {
                editText.setTextColor(editTextColor);
            }
            if (editHintColor != null) {
                editText.setHintTextColor(editHintColor);
            }
            // Sets the pixel size straight on the paint, so the dimension read from the attributes
            // is used as is.
            if (editTextSize != -1) {
                editText.getPaint().setTextSize(editTextSize);
            }

            if (editTextContent != null) {
                editText.setText(editTextContent);
            }
            if (editHintContent != null) {
                editText.setHint(editHintContent);
            }

            // Runs only for a nonzero margin. The cast requires the edit text to sit directly in a
            // RelativeLayout. Only the left margin changes: with a left value of 12 and a current
            // top margin of 4, the call receives (12, 4, right, bottom).
            if (editTextMarginLeft != 0) {
                RelativeLayout.LayoutParams lp = (LayoutParams) editText.getLayoutParams();
                DisplayUtil.setRelativeLayoutMargin(editText, (int) editTextMarginLeft, lp.topMargin, lp.rightMargin, lp.bottomMargin);
            }
        }

        if (tv_title != null) {
            if (StringUtil.isNullOrEmpty(editTextTitle)) {
                tv_title.setVisibility(View.GONE);
            } else {
                tv_title.setVisibility(View.VISIBLE);
                tv_title.setText(editTextTitle);
            }
        }

        if (tv_subTitle != null) {
            if (StringUtil.isNullOrEmpty(editTextSubTitle)) {
                tv_subTitle.setVisibility(View.GONE);
            } else {
                tv_subTitle.setVisibility(View.VISIBLE);
                tv_subTitle.setText(editTextSubTitle);
            }
        }

        if (tv_desc != null) {
            if (descTextColor != null) {
                tv_desc.setTextColor(descTextColor);
            }
            if (descSize != -1) {
                tv_desc.getPaint().setTextSize(descSize);
            }
            // For example, a null or "" description hides tv_desc even though its color and size
            // were already applied.
            if (StringUtil.isNullOrEmpty(descTextContent)) {
                tv_desc.setVisibility(View.GONE);
            } else {
                tv_desc.setVisibility(View.VISIBLE);
                tv_desc.setText(descTextContent);
            }
        }

        // The divider is visible only when showDivider is true. Its background uses only the
        // default color of the state list, so state-specific colors are ignored.
        if (divider != null) {
            if (showDivider) {
                divider.setVisibility(View.VISIBLE);
            } else {
                divider.setVisibility(View.GONE);
            }
            if (dividerColor != null) {
                divider.setBackgroundColor(dividerColor.getDefaultColor());
            }
            // Applied when either side is nonzero; the top and bottom margins are passed as 0.
            if (dividerLeftMargin != 0 || dividerRightMargin != 0) {
                DisplayUtil.setRelativeLayoutMargin(divider, (int) dividerLeftMargin, 0, (int) dividerRightMargin, 0);
            }
        }

        // The left icon and the right button are shown only when a drawable id was supplied, and
        // are GONE otherwise.
        if (iv_leftIcon != null) {
            if (iconSrcId != -1) {
                iv_leftIcon.setVisibility(View.VISIBLE);
                iv_leftIcon.setImageResource(iconSrcId);
            } else {
                iv_leftIcon.setVisibility(View.GONE);
            }

        }

        if (btn_right != null) {
            if (rightBtnSrc != -1) {
                btn_right.setVisibility(View.VISIBLE);
                btn_right.setImageResource(rightBtnSrc);
            } else {
                btn_right.setVisibility(View.GONE);
            }

        }

        // The watcher updates visibility on every edit: typing "a" shows the button, and deleting
        // the last character hides it. Until the first edit, the button keeps the visibility set
        // in the layout.
        if (btn_delete != null) {
            if (showDeleteBtn) {
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (s.toString().length() > 0) {
                            btn_delete.setVisibility(View.VISIBLE);
                        } else {
                            btn_delete.setVisibility(View.GONE);
                        }
                    }
                });
                btn_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing the text fires afterTextChanged with an empty string, which
                        // hides the button itself.
                        editText.setText("");
                    }
                });

            }
            // The drawable is applied whenever it is given, even if showDeleteBtn is false.
            if (deleteBtnSrc != -1) {
                btn_delete.setImageResource(deleteBtnSrc);
            }
        }

    }


}
