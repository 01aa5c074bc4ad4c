/*
 * Adds to JazzyViewPager only a nested callback through which an adapter reports the vertical
 * scroll offset of the list in the current page.
 */
package com.hj.widget.viewpager.listview_contain_viewpager;

import android.content.Context;
import android.util.AttributeSet;

import com.hj.widget.viewpager.jazzviewpager.jazz.JazzyViewPager;

public class ListViewContainInLineJazzyViewPager extends JazzyViewPager {

	public ListViewContainInLineJazzyViewPager(Context context) {
		super(context);
	}

	public ListViewContainInLineJazzyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	
	public interface ListViewContainInLineJazzyViewPagerDelegate{
        int getListViewScrollY();
	}
}
