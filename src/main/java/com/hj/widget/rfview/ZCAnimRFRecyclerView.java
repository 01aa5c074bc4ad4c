/*
 * Adds to AnimRFRecyclerView a header image that stretches under the finger to drive
 * pull-to-refresh, and a load-more trigger when scrolling stops at the bottom. Drags post size
 * messages to mHandler. Scroll changes shrink the header when its parent moves off the top.
 * Release animates it back, calling refresh first if it reached headerImageMaxHeight. The shared
 * flags isTouching, isLoadingData and isEnable gate these paths, and isLoadingData is set true
 * before either listener callback runs.
 */
package com.hj.widget.rfview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.hj.widget.rfview.manager.AnimRFGridLayoutManager;
import com.hj.widget.rfview.manager.AnimRFLinearLayoutManager;
import com.hj.widget.rfview.manager.AnimRFStaggeredGridLayoutManager;

public class ZCAnimRFRecyclerView extends AnimRFRecyclerView
{
	/**
	 * MyHandler reaches the header fields only through this static reference.
	 */
	private static ZCAnimRFRecyclerView rfView;
	private int headerImageWidth = -1;
	private int headerImageMaxWidth = -1;
	private int headerImageScaleWidth = -1;

	// RecyclerView水平滑动监听
	private HorizontallScrollListener mHorizontallScrollListener = new HorizontallScrollListener()
	{
		@Override
		public void HorizontalScrollBy(int dx)
		{
			if (isEnable && !isLoadingData && isTouching
					&& (dx < 0 && headerImage.getLayoutParams().width < headerImageMaxWidth
					|| dx > 0 && headerImage.getLayoutParams().width > headerImageMaxWidth))
			{
				// The drag goes out as a what=0 message with dx in arg1 and no obj, which
				// MyHandler's what=0 branch turns into a damped height change; onScrollChanged is
				// then called directly so the parent-top check and alpha update also run for this
				// drag.
				mHandler.obtainMessage(0, dx, 0, null).sendToTarget();
				onScrollChanged(0, 0, 0, 0);
			}
		}
	};

	public interface HorizontallScrollListener
	{
		public void HorizontalScrollBy(int dx);
	}

	public ZCAnimRFRecyclerView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public ZCAnimRFRecyclerView(Context context)
	{
		this(context, null);
	}

	public ZCAnimRFRecyclerView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	// 重置头部图片尺寸
	@Override
	public void setHeaderImage(ImageView headerImage)
	{
		// Uses the measured width once the view is laid out, otherwise the layout params width. A
		// measured width is written back into the params. The stored value is then scaled, e.g.
		// 200 px with scaleRatio 1.5 gives 300 while the params keep 200.
		super.setHeaderImage(headerImage);
		headerImageWidth = this.headerImage.getWidth();
		if (headerImageWidth <= 0)
		{
			headerImageWidth = this.headerImage.getLayoutParams().width;
		} else
		{
			this.headerImage.getLayoutParams().width = headerImageWidth;
		}
		headerImageWidth = (int) (headerImageWidth * scaleRatio);
	}

	@Override
	public void setAdapter(Adapter adapter)
	{
		// Computed from the header state before super.setAdapter runs; when true, headerImage must
		// be non-null once super returns, since its max width is then capped at 130 times dp1.
		boolean isNewAddHeader = false;
		if (mHeaderViews.isEmpty() || (headerImage == null && isEnable))
		{
			isNewAddHeader = true;
		}
		super.setAdapter(adapter);
		if (isNewAddHeader)
			headerImage.setMaxWidth(dp1 * 130);
	}

	@Override
	public void run()
	{
		super.run();
	}

	/**
	 * 屏幕滚动时通知方法
	 */
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt)
	{
		super.onScrollChanged(l, t, oldl, oldt);
		if (headerImage != null)
		{
			View tv = (View) headerImage.getParent();
			// If the parent has moved above the top while the image is still taller than
			// headerImageHeight, the overshoot comes out of the height, e.g. top -20 with height
			// 380 gives 360.
			if (tv.getTop() < 0 && headerImage.getLayoutParams().height > headerImageHeight)
			{
				headerImage.getLayoutParams().height += tv.getTop();
				// The parent view is passed as obj so the handler pins its top back to 0; the
				// offset is already applied above, so none is passed again.
				mHandler.obtainMessage(0, 0, 0, tv).sendToTarget();
			}
			updateHeaderAlpha();
		}
	}

	/**
	 * 滚动状态改变时通知方法
	 */
	@Override
	public void onScrollStateChanged(int state)
	{
		super.onScrollStateChanged(state);
		if (state == RecyclerView.SCROLL_STATE_IDLE && mLoadDataListener != null && !isLoadingData)
		{
			int lastVisibleItemPosition;
			LayoutManager manager = getLayoutManager();
			if (manager instanceof AnimRFGridLayoutManager)
			{
				// 通过LayoutManager找到当前显示的最后的item的position
				lastVisibleItemPosition = ((AnimRFGridLayoutManager) manager).findLastVisibleItemPosition();
			} else if (manager instanceof AnimRFStaggeredGridLayoutManager)
			{
				// A staggered grid reports one last position per span, and findMax keeps the
				// largest.
				int[] lastPositions = new int[((AnimRFStaggeredGridLayoutManager) manager).getSpanCount()];
				((AnimRFStaggeredGridLayoutManager) manager).findLastVisibleItemPositions(lastPositions);
				lastVisibleItemPosition = findMax(lastPositions);
			} else
			{
				// Any manager other than the two checked types must be an
				// AnimRFLinearLayoutManager, or this cast throws ClassCastException.
				lastVisibleItemPosition = ((AnimRFLinearLayoutManager) manager).findLastVisibleItemPosition();
			}
			// 判断lastVisibleItemPosition是否等于itemCount也就是判断是否滚动到底
			if (manager.getChildCount() > 0 && lastVisibleItemPosition >= manager.getItemCount() - 1)
			{
				// 显示底部视图并加载下一页数据
				if (mFootViews.size() > 0)
				{
					mFootViews.get(0).setVisibility(View.VISIBLE);
				}
				// Set before onLoadMore so later idle events cannot start a second load.
				isLoadingData = true;
				mLoadDataListener.onLoadMore();
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		boolean result = false;
		switch (ev.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			isTouching = true;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_OUTSIDE:
			isTouching = false;
			// A header stretched past base height on release refreshes if it reached
			// headerImageMaxHeight, then animates back; returning true keeps RecyclerView from
			// processing this release.
			if (headerImage.getLayoutParams().height > headerImageHeight)
			{
				if (headerImage.getLayoutParams().height >= headerImageMaxHeight
						&& mLoadDataListener != null && !isLoadingData)
				{
					refresh();
				}
				headerImageHint();
				return true;
			}
			break;

		default:
			break;
		}
		result = super.onTouchEvent(ev);
		return result;
	}

	/**
	 * 设置是否启用刷新
	 */
	@Override
	public void setRefreshEnable(boolean isEnable)
	{
		this.isEnable = isEnable;
	}

	private void refresh()
	{
		isLoadingData = true;
		mLoadDataListener.onRefresh();
		// The progress AnimView is built once, 33 by 50 dip, centred with a 5 dip top margin,
		// inside the first header view, which must be a ViewGroup; later refreshes only show it
		// again.
		if (rfAnimView == null)
		{
			rfAnimView = new AnimView(mContext);
			rfAnimView.setColor(progressColor, bgColor);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(AnimView.dip2px(mContext, 33),
					AnimView.dip2px(mContext, 50));
			lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
			lp.setMargins(0, AnimView.dip2px(mContext, 5), 0, 0);
			((ViewGroup) mHeaderViews.get(0)).addView(rfAnimView, lp);
		} else
		{
			rfAnimView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 手势放开 headerImage 回弹
	 */
	private void headerImageHint()
	{
		// Each frame also updates alpha and requests layout, since changing layout params alone
		// does not relayout the view.
		ValueAnimator headerAnim = ValueAnimator
				.ofInt(headerImage.getLayoutParams().height, headerImageHeight);
		headerAnim.setDuration(durationMillis);
		headerAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
		{
			@Override
			public void onAnimationUpdate(ValueAnimator animation)
			{
				headerImage.getLayoutParams().height = (Integer) animation.getAnimatedValue();
				updateHeaderAlpha();
				headerImage.requestLayout();
			}
		});
		headerAnim.start();
	}

	protected void updateHeaderAlpha()
	{
		int scallHeight = headerImage.getLayoutParams().height - headerImageHeight;
		if (scallHeight > 0)
		{
			// Only a positive stretch is reported, as arg1 of a what=1 message.
			mHandler.obtainMessage(1, scallHeight, 0, null).sendToTarget();
		}
	}

	private static class MyHandler extends Handler
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			// headerImage 放大缩小
			case 0:
				updateViewSize(msg);
				break;
			// headerImage 调整透明度
			case 1:
				// Alpha falls linearly from 1 at no stretch to headerImageMinAlpha at full
				// stretch, e.g. base 200, max 400, min alpha 0.4 and stretch 100 give 1 - 0.5 *
				// 0.6 = 0.7.
				rfView.headerImage
						.setAlpha(1f - (float) msg.arg1
								/ (float) (rfView.headerImageMaxHeight - rfView.headerImageHeight)
								* (1 - rfView.headerImageMinAlpha));
				break;

			default:
				break;
			}
		}

		private void updateViewSize(Message msg)
		{
			if (msg.obj != null)
			{
				rfView.headerImage.getLayoutParams().height += msg.arg1;
				View tv = (View) msg.obj;
				// Keeps the view's left, right and bottom but pins its top to 0.
				tv.layout(tv.getLeft(), 0, tv.getRight(), tv.getBottom());
			} else
			{
				// 头部图片已被拉伸的高度
				rfView.headerImageScaleHeight = rfView.headerImage.getLayoutParams().height
						- rfView.headerImageHeight;
				// 1 拉伸不足三分之一，按滑动距离调整高度
				if (rfView.headerImageScaleHeight < (rfView.headerImageMaxHeight - rfView.headerImageHeight) / 3)
				{
					// Negative dx grows the height; with base 200 and max 500 the bands split at
					// 100 and 200 px of stretch, and dx -30 here adds the full 30.
					rfView.headerImage.getLayoutParams().height -= msg.arg1;
				}
				// 2 拉伸超过三分之二，按滑动距离的三分之二调整高度
				else if (rfView.headerImageScaleHeight > (rfView.headerImageMaxHeight - rfView.headerImageHeight) / 3 * 2)
				{
					// dx / 3 is integer division, so dx -30 adds 20 and any dx between -2 and 2
					// changes nothing.
					rfView.headerImage.getLayoutParams().height -= msg.arg1 / 3 * 2;
				}
				// 3 其余情况，按滑动距离的一半左右调整高度
				else
				{
					// dx -30 gives -10 * 1.5 = -15.0, which the compound assignment converts back
					// to int, adding 15.
					rfView.headerImage.getLayoutParams().height -= msg.arg1 / 3 * 1.5;
				}
			}
			rfView.headerImage.requestLayout();
		}
	}
}
