/*
 * Supplies ViewPager pages built from BaseHoldView holders over a list of T items that callers
 * fill through getList. instantiateItem first looks for an existing container child tagged with
 * the requested position. Only when none exists does it ask the subclass's getHoldView for a
 * holder, inflate its view, store the holder as the view's plain tag and add the view. Either way
 * the holder is rebound to getItem(position) and the view is tagged with that position. Since
 * destroyItem removes nothing, that tag is what lets later instantiateItem and getItemPosition
 * calls find and refresh the page.
 */
package com.hj.market.market.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.hj.base.holdview.BaseHoldView;
import com.hj.market.R;
import com.hj.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseHoldViewPagerAdpter<T>  extends PagerAdapter {

	/**
	 * Backing data read live by getCount and getItem, so changes made through getList reach the
	 * pager only after notifyDataSetChanged.
	 */
	private List<T> list = new ArrayList<T>();
	private  LayoutInflater inflater;
	private Activity activity;

	public BaseHoldViewPagerAdpter(Activity activity) {
		this.activity=activity;
		inflater = LayoutInflater.from(activity);
	}
	
	public List<T> getList(){
		return list;
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as the key object, so a key matches only
		// its own view.
		return object == view;
	}

	@Override
	public View instantiateItem(ViewGroup container, int position) {
		LogUtil.i("KLineTimeTradingInfoPagerAdpter instantiateItem  container:"+container+",getChildCount:"+container.getChildCount());
		// Reuses the container child whose position tag matches the position, whatever order
		// the pages were added in.
		View view = findPageView(container, position);
		LogUtil.i("KLineTimeTradingInfoPagerAdpter instantiateItem 0 view:"+view+",position:"+position);
		BaseHoldView holdView = null;
		if(view == null){
			holdView = getHoldView(position);
			// Inflated without a parent; the addView call below attaches it to the pager.
			view = holdView.initView(inflater,null);
			view.setTag(holdView);
			container.addView(view);
		}else{
			holdView = (BaseHoldView)view.getTag();;
		}
		LogUtil.i("KLineTimeTradingInfoPagerAdpter instantiateItem 1 view:"+view+",position:"+position);

	    LogUtil.i("KLineTimeTradingInfoPagerAdpter instantiateItem holdView:"+holdView);
	    
	    // Runs for new and reused views alike, so a reused page always shows the item now at its
	    // position.
	    holdView.initData(getItem(position), position, false);
		view.setTag(R.id.tag_position, position);
		return view;
	}
	/**
	 * Linear scan of the container's children, returning the first whose position tag is an
	 * Integer equal to position, or null when none matches, as on a page's first display.
	 */
	private View findPageView(ViewGroup container, int position) {
		for (int i = 0; i < container.getChildCount(); i++) {
			View child = container.getChildAt(i);
			Object tag = child.getTag(R.id.tag_position);
			if (tag instanceof Integer && (Integer) tag == position) {
				return child;
			}
		}
		return null;
	}

	public abstract BaseHoldView<T> getHoldView(int position);
	
	/**
	 * Views are never removed, so created pages stay in the container and are reused by their tagged position.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
	}

	@Override
	public void finishUpdate(ViewGroup container) {
		super.finishUpdate(container);
	}
	
	@Override
	public int getItemPosition(Object object) {
		// Only views built by instantiateItem carry both the holder tag and the position tag; any
		// other object falls straight through to the default result.
		if(object!=null && (object instanceof View) && ((View) object).getTag() instanceof BaseHoldView 
						&& ((View) object).getTag(R.id.tag_position) instanceof Integer) {
			int position = (Integer)((View) object).getTag(R.id.tag_position);
			if(getItem(position)!=null){
				BaseHoldView holdView = (BaseHoldView)((View) object).getTag();
				holdView.initData(getItem(position), position, false);
			}
		}
		// PagerAdapter's default answer is POSITION_UNCHANGED, so notifyDataSetChanged keeps every
		// page and relies on the rebinding above to refresh its content.
		return super.getItemPosition(object);
	}
	
	public T getItem(int position){
		// Returns null for a position outside 0..getCount()-1, for example position 3 on a
		// two-item list.
		return position>=0 && getCount()-1>=position ? list.get(position) : null;
	}
}
