/*
 * Horizontal segmented tab bar: one equally weighted TextView per title, with optional divider
 * views between them. The selected tab gets a background and text color picked by its place: left
 * end, right end or middle. init reads the XrzTabCustomLayout attributes once, then initView
 * builds the children. Clicking a different tab swaps styles between the old and new selection and
 * moves defaultSelectTabPosition. It then notifies OnTabClickLinster and, when the bottom line is
 * on, redraws. onDraw paints an underline centered under the selected tab, sized from that tab's
 * text width.
 */
package com.hj.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.hj.common.R;
import com.hj.utils.DisplayUtil;
import com.hj.widget.viewgroup.TabLayout;

public class HJTabCustomLayout extends LinearLayout {
    private int textSelectColor;
    private int textUnSelectColor;
    private int textSize;
    @DrawableRes
    private  int leftSelectBg;
    @DrawableRes
    private  int leftUnSelectBg;
    @DrawableRes
    private  int rightSelectBg;
    @DrawableRes
    private  int rightUnSelectBg;
    @DrawableRes
    private  int middleSelectBg;
    @DrawableRes
    private  int middleUnSelectBg;
    @DrawableRes
    private  int dividingLineBg;

    /**
     * Read from XML; when it is null no tabs are built, even if tabNumber is set.
     */
    private CharSequence[] title;
    /**
     * Replaced by title.length whenever titles are present.
     */
    private int tabNumber;
    private TabLayout.OnTabClickLinster onTabClickLinster;
    private boolean isShowDividingLine = true;//分割线
    private int lineWidth;
    /**
     * Starts as the XML default and afterwards always holds the currently selected tab.
     */
    private  int defaultSelectTabPosition = 0;//初始化的选中是哪一个

    private Paint mPaint;
    private boolean isShowBottomLine = false;//是否显示底部小横线
    /**
     * Extra width added to the text width for the underline; init sets it to 10dp.
     */
    private float offsextBottomLine = 0;//默认10 底部选中线左右偏移量之和
    /**
     * Measured text width in pixels of the selected tab; while it is 0, onDraw draws no underline.
     */
    private float bottomLineW = 0;//底部线宽度

    public void setOnTabClickLinster(TabLayout.OnTabClickLinster onTabClickLinster) {
        this.onTabClickLinster = onTabClickLinster;
    }

    public HJTabCustomLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The three-argument constructor passes -1 as defStyleRes to init.
        init(context,attrs,defStyleAttr,-1);
    }
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public HJTabCustomLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context,attrs,defStyleAttr,defStyleRes);
    }

    public HJTabCustomLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,-1);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr , int defStyleRes){
        // ViewGroups skip onDraw by default; without this the underline would never be painted.
        setWillNotDraw(false);
        offsextBottomLine = DisplayUtil.dip2px(context,10);
        mPaint = new Paint();
        mPaint.setColor(getResources().getColor(R.color.app_textColor_red));
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        // The 2dp stroke width is also used in onDraw to lift the line by half its thickness, so
        // it stays inside the bottom padding.
        mPaint.setStrokeWidth(DisplayUtil.dip2px(getContext(),2));//设置小横线 宽度
        // Without attrs every field keeps its default and title stays null, so initView builds
        // nothing.
        if(attrs!=null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.XrzTabCustomLayout, defStyleAttr, defStyleRes);
            title = typedArray.getTextArray(R.styleable.XrzTabCustomLayout_title);
            textSelectColor = typedArray.getColor(R.styleable.XrzTabCustomLayout_textSelectColor, getResources().getColor(R.color.white));
            textUnSelectColor = typedArray.getColor(R.styleable.XrzTabCustomLayout_textUnSelectColor, getResources().getColor(R.color.app_textColor_dark));
            textSize = typedArray.getDimensionPixelSize(R.styleable.XrzTabCustomLayout_textSize, getResources().getDimensionPixelSize(R.dimen.fontsize_small_middle));
            leftSelectBg = typedArray.getResourceId(R.styleable.XrzTabCustomLayout_leftSelectBg, R.drawable.shape_left_corner_solid_red);
            leftUnSelectBg = typedArray.getResourceId(R.styleable.XrzTabCustomLayout_leftUnSelectBg, R.color.transparent);
            rightSelectBg = typedArray.getResourceId(R.styleable.XrzTabCustomLayout_rightSelectBg, R.drawable.shape_right_corner_solid_red);
            rightUnSelectBg = typedArray.getResourceId(R.styleable.XrzTabCustomLayout_rightUnSelectBg, R.color.transparent);
            middleSelectBg = typedArray.getResourceId(R.styleable.XrzTabCustomLayout_middleSelectBg, R.color.app_textColor_red);
            middleUnSelectBg = typedArray.getResourceId(R.styleable.XrzTabCustomLayout_middleUnSelectBg, R.color.transparent);
            tabNumber = typedArray.getInt(R.styleable.XrzTabCustomLayout_tabNumber, 0);
            defaultSelectTabPosition = typedArray.getInt(R.styleable.XrzTabCustomLayout_defaultSelectTabPosition, 0);
            isShowDividingLine = typedArray.getBoolean(R.styleable.XrzTabCustomLayout_isShowDividingLine, true);
            lineWidth = typedArray.getDimensionPixelSize(R.styleable.XrzTabCustomLayout_lineWidth, getResources().getDimensionPixelSize(R.dimen.line_height));
            dividingLineBg = typedArray.getResourceId(R.styleable.XrzTabCustomLayout_dividingLineBg, R.color.color_b3b3b3);
            isShowBottomLine = typedArray.getBoolean(R.styleable.XrzTabCustomLayout_isShowBottomLine, false);
            typedArray.recycle();
        }

        // Title count wins: three titles with tabNumber 5 give 3 tabs.
        tabNumber = title!=null&&title.length>0?title.length:tabNumber;

        initView(context);

    }

    private void initView(Context context) {
        // Clears old children so a rebuild cannot duplicate tabs or dividers.
        removeAllViews();
        if (title!=null&&tabNumber>0) {
            // Width 0 with weight 1 gives each tab an equal share of the width left after the
            // dividers.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT, 1);
            LinearLayout.LayoutParams params_line = new LinearLayout.LayoutParams(lineWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            for (int i = 0; i < tabNumber; i++) {
                TextView tv = new TextView(context);
                tv.setTag(R.id.tag_position, i);
                tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position comes from the tag, not the child index, because divider
                        // views shift the indexes.
                        int position = (int) v.getTag(R.id.tag_position);
                        // Tapping the selected tab does nothing and does not notify the listener.
                        if (position != defaultSelectTabPosition) {
                            int currentSelectPosition = defaultSelectTabPosition;

                            defaultSelectTabPosition = position;

                            //设置上一个选中后的样式，含有分割线时子View下标需乘2
                            TextView currentSelectView = (TextView) getChildAt(isShowDividingLine ? (currentSelectPosition * 2) : currentSelectPosition);
                            // getResBg compares against defaultSelectTabPosition, which already
                            // holds the new position. So the old tab gets its unselected
                            // background here, and the assignment above must stay before these
                            // calls.
                            currentSelectView.setBackgroundResource(getResBg(currentSelectPosition));
                            currentSelectView.setTextColor(textUnSelectColor);
                            //设置当前选中
                            TextView selectView = (TextView) v;
                            // The underline width now follows the newly selected tab's text.
                            bottomLineW = selectView.getPaint().measureText(selectView.getText().toString());
                            selectView.setBackgroundResource(getResBg(defaultSelectTabPosition));
                            selectView.setTextColor(textSelectColor);

                            if (onTabClickLinster != null) {
                                onTabClickLinster.onTabClick(v, defaultSelectTabPosition);
                            }
                            if (isShowBottomLine) {
                                invalidate();
                            }
                        }
                    }
                });
                tv.setText(title[i]);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                tv.setTextColor(i == defaultSelectTabPosition ? textSelectColor : textUnSelectColor);
                tv.setBackgroundResource(getResBg(i));
                if(i==defaultSelectTabPosition){
                    bottomLineW = tv.getPaint().measureText(tv.getText().toString());
                }
                addView(tv, params);
                // A divider follows every tab except the last, so n tabs give 2n-1 children and
                // tab i sits at child 2i.
                if (isShowDividingLine&&i!=(tabNumber-1)) {
                    View viewLine = new View(context);
                    viewLine.setBackgroundResource(dividingLineBg);
                    addView(viewLine, params_line);
                }
                if (isShowBottomLine) {
                    invalidate();
                }
            }
        }

    }

    /**
     * Only the position decides left, right or middle. With a single tab, position 0 takes the
     * left branch. With two tabs, the middle backgrounds are never used.
     */
    private int getResBg(int childPosition) {
        //左边
        if (childPosition == 0) {
            return childPosition==defaultSelectTabPosition?leftSelectBg:leftUnSelectBg;
        //右边
        } else if (childPosition == (tabNumber - 1)) {
            return childPosition==defaultSelectTabPosition?rightSelectBg:rightUnSelectBg;
        } else {
            return childPosition==defaultSelectTabPosition?middleSelectBg:middleUnSelectBg;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: content width 600 with 3 titles gives childW 200. Text 40px plus an offset of
        // 30px gives lineW 70. With tab 1 selected, startX = 200 + (200-70)/2 = 265 and the line
        // ends at 335.
        if (isShowBottomLine&&title!=null&&title.length>0&&bottomLineW>0) {
            float lineW = bottomLineW + offsextBottomLine;
            //每个tab的宽度
            float childW = (getWidth()-getPaddingLeft()-getPaddingRight())/title.length;

            float startX  = getPaddingLeft()+(defaultSelectTabPosition*childW)+(childW-lineW)/2;
            // Half the stroke is subtracted so the whole thickness lies above the bottom padding.
            float startY  = getHeight()-getPaddingBottom()-(mPaint.getStrokeWidth()/2);//底线
            canvas.drawLine(startX,startY,(startX +lineW),startY,mPaint);
        }
    }
}
