/*
 * Builds a horizontal row of equally wide text tabs from a string array and keeps one of them
 * selected. Each tab is a TabView inside its own FrameLayout child, tagged with its index. A click
 * on a different tab moves the selection through refreshOnclickView and then reports the new index
 * to the listener. The selected tab gets a highlight text color, and TabView draws a filled bar
 * along its bottom edge with the shared paint. initContentView must run before clicks or
 * refreshOnclickView, since both depend on the children it adds.
 */
package com.hj.widget.viewgroup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hj.common.R;
import com.hj.utils.DisplayUtil;

public class TabLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Height in pixels of the bar drawn under the selected tab.
     */
    private static final int DRAW_LINE_STRIKE = 4;

    private OnTabClickLinster onTabClickLinster;

    /**
     * Index of the selected tab; starts at 0 to match the tab that initContentView selects first.
     */
    private int currentPos = 0;

    /**
     * Tab now showing the selected state, so refreshOnclickView can clear it without searching.
     */
    private TabView currentView;

    private Paint paint;

    
    /**
     * Inner, non-static class so onDraw can use the enclosing layout's paint.
     */
    @SuppressLint("AppCompatCustomView")
    public class TabView extends TextView {

		public TabView(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
		}

		public TabView(Context context, AttributeSet attrs) {
			this(context, attrs, 0);
		}

		public TabView(Context context) {
			super(context, null);
		}

		@Override
		protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            
            // The bar spans the full width and the bottom DRAW_LINE_STRIKE pixels; a 200 by 48
            // pixel tab gets the rectangle from y 44 to 48.
            boolean isSelected = isSelected();
            if (isSelected) {
                int measuredWidth = getWidth();
                int measuredHeight = getHeight();
                canvas.drawRect(0, measuredHeight - DRAW_LINE_STRIKE,
                        measuredWidth, measuredHeight, paint);
            }
		}
    }

    @SuppressLint("NewApi")
    public TabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setOrientation(LinearLayout.HORIZONTAL);

        init(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(LinearLayout.HORIZONTAL);

        init(context);
    }

    public TabLayout(Context context) {
        super(context);

        setOrientation(LinearLayout.HORIZONTAL);

        init(context);
    }

    /**
     * One paint shared by every TabView's onDraw, filled and anti-aliased in the header red color.
     */
    private void init(Context context) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Style.FILL);
        paint.setColor(getContext().getResources().getColor(R.color.app_red_headerbg));
    }

    public void initContentView(int resArrayId) {
        String[] tabArrayString = getContext().getResources()
                .getStringArray(resArrayId);
        initContentView(tabArrayString);
    }

    /**
     * Width 0 with weight 1 gives each FrameLayout an equal share, so three titles each get a
     * third of the row; the tab inside wraps its text and is centered in its cell.
     */
    public void initContentView(String[] tabArrayString) {
        LinearLayout.LayoutParams content_params = new LinearLayout.LayoutParams(
                0, LayoutParams.MATCH_PARENT, 1.0f);
        FrameLayout.LayoutParams tab_params = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);

        tab_params.gravity = Gravity.CENTER;
        TabView tabView;
        FrameLayout linearLayout;

        int i = 0;
        for (String tab : tabArrayString) {
            linearLayout = new FrameLayout(getContext());

            addView(linearLayout, content_params);

            tabView = new TabView(getContext());
            tabView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            tabView.setTextColor(getContext().getResources().getColor(
                    R.color.selector_stock_detail_tab_news));
            // All tabs share one id, which is how onClick recognises a tab; the tag, not the id,
            // carries the index.
            tabView.setId(R.id.tag_id);
            tabView.setPadding(DisplayUtil.dip2px(getContext(), 5), 0, DisplayUtil.dip2px(getContext(), 5), 0);
            tabView.setTag(i);
            tabView.setOnClickListener(this);
            tabView.setText(tab);
            tabView.setGravity(Gravity.CENTER);
            linearLayout.addView(tabView, tab_params);

            // Only the first tab starts selected, and no listener is called for this initial
            // state.
            if (i == 0) {
                tabView.setSelected(true);
                tabView.setTextColor(getContext().getResources().getColor(
                        R.color.label_red));
                currentView = tabView;
            } else {
                tabView.setSelected(false);
                tabView.setTextColor(getContext().getResources().getColor(
                        R.color.label_darkgray));
            }

            i++;
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.tag_id) {
            // Tapping the tab already selected does nothing; otherwise the view updates first and
            // then the listener gets the new index.
            int pos = (Integer) v.getTag();

            if (pos != currentPos) {
                refreshOnclickView(pos);

                if (onTabClickLinster != null) {
                    onTabClickLinster.onTabClick(v, pos);
                }

                
            }
        }
    }

    /**
     * Changes the selection without calling the listener, so a caller can keep the tabs in step
     * with other state. It clears the old tab, then walks the children and selects the one whose
     * TabView tag equals pos.
     */
    public void refreshOnclickView(int pos) {
        if (pos != currentPos) {
            final int childCount = getChildCount();
            
            if (currentView != null) {
                currentView.setSelected(false);
                currentView.setTextColor(getContext().getResources().getColor(
                        R.color.label_darkgray));
            }

            for (int i = 0; i < childCount; i++) {
                FrameLayout linearLayout = (FrameLayout) getChildAt(i);

                // Relies on each child being a FrameLayout whose first child is a TabView, as
                // initContentView builds them.
                TabView childView = (TabView) linearLayout.getChildAt(0);

                int realPos = (Integer) childView.getTag();

                if (realPos==pos) {
                    childView.setSelected(true);
                    childView.setTextColor(getContext().getResources().getColor(
                            R.color.app_red_headerbg));
                    currentView = childView;
                    currentPos = pos;
                    break;
                }
            }
        }
    }

    public void setOnTabClickLinster(OnTabClickLinster onTabClickLinster) {
        this.onTabClickLinster = onTabClickLinster;
    }

    public interface OnTabClickLinster {
        void onTabClick(View child, int pos);
    }
}
