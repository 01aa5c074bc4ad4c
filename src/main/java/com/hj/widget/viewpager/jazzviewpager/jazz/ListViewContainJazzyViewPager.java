/*
 * Decides, per gesture, whether this pager or an enclosing ListView handles a touch. A down
 * records the start point, clears the flags and lets the list intercept; moves then lock the
 * gesture to the list or the pager, and a down near either screen edge swallows the gesture.
 * setFatherListView must be called before the first touch.
 */
package com.hj.widget.viewpager.jazzviewpager.jazz;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import com.hj.utils.DisplayUtil;
import com.hj.utils.LogUtil;

public class ListViewContainJazzyViewPager extends JazzyViewPager{

    private ListView listView;
    private float xDown;
    private float yDown;
    private float xMove;
    private float yMove;
    private boolean viewpagersroll = false;
    /**
     * On a 1080-pixel-wide screen, a down at x below 20 or above 1060 counts as an edge touch.
     */
    private final float downPadding = 20;
    private boolean isDownPadding = false;
    private boolean isListViewScroll = false;

	public ListViewContainJazzyViewPager(Context context) {
		super(context);
	}

	public ListViewContainJazzyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

    public void setFatherListView(ListView listView) {
        this.listView = listView;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 当按下时，给xDown和yDown设值
            xDown = ev.getRawX();

            if(xDown< downPadding || xDown> DisplayUtil.getScrentWidth(getContext())-downPadding){
                isDownPadding = true;
            }else{
                isDownPadding = false;
            }

            yDown = ev.getRawY();
            viewpagersroll = false;
            isListViewScroll = false;
            listView.requestDisallowInterceptTouchEvent(false);
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            xMove = ev.getRawX();
            yMove = ev.getRawY();
            //当偏移角度过大时。让listview拦截事件，不让father Viewpager滚动
            if(Math.abs(yMove - yDown)>50 && !viewpagersroll){
                isListViewScroll = true;
            }

            //判断当父viewpager全屏滚动的时候。走FatherViewPager
            if (Math.abs(yMove - yDown) < 30&&Math.abs(xMove - xDown) > 20 && !isListViewScroll) {
                viewpagersroll = true;
            }

			// Reads as (!viewpagersroll && isListViewScroll) || isDownPadding; such moves are
			// consumed before the pager sees them.
			if (!viewpagersroll && isListViewScroll || isDownPadding) {
                LogUtil.d("debug", "ListViewContainJazzyViewPager is working");
                listView.requestDisallowInterceptTouchEvent(false);
                return true;
            }

        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            viewpagersroll = false;
            isListViewScroll = false;
            isDownPadding = false;
        }
        // Edge touches are consumed for each action, but the up clears the flag above, so that
        // final up reaches the pager.
        if(isDownPadding){
            return true;
        }else{
            return super.dispatchTouchEvent(ev);
        }
    }
}
