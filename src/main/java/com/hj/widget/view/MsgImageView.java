/*
 * Shows an image centered in a RelativeLayout with a text badge to its right, aligned with its
 * top. The badge is pulled left by half its text width so it overlaps the image's right edge.
 * Styling comes from XML attributes read once in initFromAttributes, which then calls initView to
 * build both children. setTipText later shows, hides and repositions the badge whenever its text
 * changes.
 */
package com.hj.widget.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hj.common.R;
import com.hj.utils.DisplayUtil;

public class MsgImageView extends RelativeLayout{


    /**
     * A value of -1 means no size was given, which leaves the TextView's default text size.
     */
    protected float tvTipSize;
    private int imageSrc;
    private int msgBackground;
    private int msgMarginLeft;
    private int msgMarginTop;
    private int msgMarginRight;
    private int msgMarginBottom;
    protected String tvTipText;
    private ImageView imageView;
    private TextView tvTip;
    protected ColorStateList tvTipColor;

    /**
     * This constructor builds the views with default values, as no attributes are given.
     */
    public MsgImageView(Context context) {
        super(context);
        // Without this the field would stay 0, pass the -1 check in initView and set a text size
        // of 0.
        tvTipSize = -1;
        initFromAttributes(context, null);
    }

    public MsgImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(context, attrs);
    }

    public MsgImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFromAttributes(context, attrs);
    }



    protected void initFromAttributes(Context context, AttributeSet attrs) {

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MsgImageView);
            tvTipColor = ta.getColorStateList(R.styleable.MsgImageView_msgColor);
            tvTipSize = ta.getDimension(R.styleable.MsgImageView_msgSize, -1);
            tvTipText = ta.getString(R.styleable.MsgImageView_msgText);
            imageSrc = ta.getResourceId(R.styleable.MsgImageView_srcImage, -1);
            msgBackground = ta.getResourceId(R.styleable.MsgImageView_msgBackground, -1);
            msgMarginLeft = (int) ta.getDimension(R.styleable.MsgImageView_msgMarginLeft, 0);
            msgMarginRight = (int) ta.getDimension(R.styleable.MsgImageView_msgMarginRight, 0);
            msgMarginBottom = (int) ta.getDimension(R.styleable.MsgImageView_msgMarginBottom, 0);
            msgMarginTop = (int) ta.getDimension(R.styleable.MsgImageView_msgMarginTop, 0);

            ta.recycle();
        }

        // Every constructor reaches this call, so the views are built only after the fields are
        // filled, with or without attrs.
        initView();
    }


    protected void initView() {

        imageView = new ImageView(getContext());
        // The tip's RIGHT_OF and ALIGN_TOP rules refer to this id.
        imageView.setId(R.id.tag_id);
        imageView.setImageResource(imageSrc);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(imageView, lp);

        // 提示Tip
        tvTip = new TextView(getContext());
        int paddingDp = DisplayUtil.dip2px(getContext(),5);
        tvTip.setPadding(paddingDp, 0, paddingDp, 0);


        if (tvTipSize != -1){
            // This size is in place before setTipText measures the text, so the offset uses the
            // configured size.
            tvTip.getPaint().setTextSize(tvTipSize);
        }

        if (tvTipColor != null){
            tvTip.setTextColor(tvTipColor);
        }

        if (msgBackground != -1){
            tvTip.setBackgroundResource(msgBackground);
        }

        tvTip.setGravity(Gravity.CENTER);
        LayoutParams tvLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tvLp.addRule(RelativeLayout.RIGHT_OF, R.id.tag_id);
        tvLp.addRule(RelativeLayout.ALIGN_TOP, R.id.tag_id);
        addView(tvTip, tvLp);


        // Called after addView, so tvTip already has RelativeLayout params for setTipText to read
        // and change.
        setTipText(tvTipText);
    }

    public void setTipText(String text) {

        // The string "0" hides the badge just like null or empty text.
        if(text == null || text.length() == 0 || text.equals("0")){
            tvTip.setVisibility(View.GONE);
            return;
        }

        tvTip.setVisibility(View.VISIBLE);


        RelativeLayout.LayoutParams tvLp = (LayoutParams) tvTip.getLayoutParams();

        // The width is measured from the new text. The label moves left by half that width,
        // e.g. 20px of text gives a -10px offset plus msgMarginLeft.
        float measureWidth = tvTip.getPaint().measureText(text);

        // The cast binds to -measureWidth before the division, so 25.6px becomes -25 and then -12
        // by integer division. The other three margins come straight from the attributes.
        tvLp.setMargins((int) -measureWidth / 2 + msgMarginLeft, msgMarginTop,  msgMarginRight ,msgMarginBottom);
        tvTip.setLayoutParams(tvLp);

        tvTip.setText(text);
    }

    public TextView getTvTip() {
        return tvTip;
    }

    public ImageView getImageView() {
        return imageView;
    }

}
