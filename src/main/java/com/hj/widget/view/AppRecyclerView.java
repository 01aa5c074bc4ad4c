/*
 * Extends RecyclerView so that a type code and span count choose the layout manager, and adds
 * helpers that smooth scroll an item to the middle or toward the start. Every constructor ends in
 * the three-argument one, which reads XML attributes and installs a vertical list, a horizontal
 * list or a grid for types 1, 2 and 3. Each of these managers catches and prints exceptions thrown
 * while laying out children. The scroll helpers act only when the manager is a
 * LinearLayoutManager, grids included. They compare the target with the first and last visible
 * positions to choose between smoothScrollToPosition and a computed smoothScrollBy.
 */
package com.hj.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hj.common.R;
import com.hj.utils.LogUtil;

public class AppRecyclerView extends RecyclerView {

    /**
     * Type code: 1 for a vertical list (equal to LinearLayoutManager.VERTICAL), 2 for horizontal,
     * 3 for a grid; with 0, init installs no manager.
     */
    private int layoutManagerType = 1;//默认竖向列表
    /**
     * Column count, used only for type 3.
     */
    private int spanCount = 2;//默认列数


    /**
     * The other constructors all end here, so init always runs once per instance.
     */
    public AppRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    /**
     * this(context) has already installed a vertical manager from the defaults; it is replaced
     * here by the manager for the given type and span count.
     */
    public AppRecyclerView(Context context, int layoutManagerType, int spanCount) {
        // this(context) has already installed a manager from the defaults (vertical, 2 columns);
        // the next line replaces it.
        this(context);
        setLayoutManager(layoutManagerType, spanCount);
    }

    public AppRecyclerView(Context context) {
        this(context, null);
    }

    public AppRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context, @Nullable AttributeSet attrs, int defStyle) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AppRecyclerView, defStyle, 0);
            // Missing attributes fall back to a vertical list with 2 columns.
            layoutManagerType = typedArray.getInt(R.styleable.AppRecyclerView_layoutManagerType,
                    LinearLayoutManager.VERTICAL);
            spanCount = typedArray.getInt(R.styleable.AppRecyclerView_spanCount, 2);
            typedArray.recycle();
        }
        if (layoutManagerType != 0) {
            setLayoutManager(layoutManagerType, spanCount);
        }
    }

    /**
     * Stores the type and span count, then installs a new manager. A type other than 1, 2 or 3
     * leaves layoutManager null, and null is what gets passed on.
     */
    public void setLayoutManager(int type, int spanCount) {
        this.layoutManagerType = type;
        this.spanCount = spanCount;
        LayoutManager layoutManager = null;
        if (type == LinearLayoutManager.VERTICAL) {
            layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
                @Override
                public void onLayoutChildren(Recycler recycler, State state) {
                    LogUtil.i("AppRecyclerView onLayoutChildren position:" + state.getTargetScrollPosition());
                    // An exception from the layout pass is printed instead of propagating out of
                    // onLayoutChildren.
                    try {
                        super.onLayoutChildren(recycler, state);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public int scrollVerticallyBy(int dy, Recycler recycler, State state) {
                    LogUtil.i("AppRecyclerView scrollVerticallyBy dy:" + dy);
                    return super.scrollVerticallyBy(dy, recycler, state);
                }
            };
        } else if (type == 2) {
            layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) {
                @Override
                public void onLayoutChildren(Recycler recycler, State state) {
                    try {
                        super.onLayoutChildren(recycler, state);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
        } else if (type == 3) {
            // A GridLayoutManager with spanCount columns, vertical by default.
            layoutManager = new GridLayoutManager(getContext(), spanCount) {
                @Override
                public void onLayoutChildren(Recycler recycler, State state) {
                    try {
                        super.onLayoutChildren(recycler, state);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
        }
        setLayoutManager(layoutManager);
    }

    @Override
    public void scrollBy(int x, int y) {
        LogUtil.i("AppRecyclerView scrollBy y:" + y);
        super.scrollBy(x, y);
    }

    /**
     * Items outside the first and last visible ones are smooth scrolled. Otherwise, if
     * the item is attached, the list scrolls so the item sits centered in the visible width or
     * height.
     */
    public void scrollToMiddleW(final int position) {
        // Negative positions are ignored. A target outside the visible range is smooth scrolled
        // into view without centering.
        if (position >= 0) {
            RecyclerView.LayoutManager layoutManager = getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) layoutManager;
                int firstPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
                int lastPosition = mLinearLayoutManager.findLastVisibleItemPosition();
                if (position > lastPosition || position < firstPosition) {
                    smoothScrollToPosition(position);
                } else {
                    // Children are indexed from the first visible item, so position minus
                    // firstPosition is the child index.
                    View view = getChildAt(position - firstPosition);
                    if (view != null) {
                        if (mLinearLayoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL) {
                            int vWidth = view.getWidth();
                            Rect rect = new Rect();
                            // The visible size comes from the global visible rect, so a list that
                            // is partly off screen centers the item within its shown part.
                            getGlobalVisibleRect(rect);
                            int reWidth = rect.right - rect.left - vWidth;
                            int left = getChildAt(position - firstPosition).getLeft();
                            int half = reWidth / 2;
                            // Example: a visible width of 1000 and an item width of 200 give
                            // reWidth 800 and half 400. An item whose left edge is at 600 scrolls
                            // by 200, which leaves it spanning 400 to 600, centered.
                            int moveDis = left - half;
                            smoothScrollBy(moveDis, 0, new DecelerateInterpolator());
                        } else {
                            int vHeight = view.getHeight();
                            Rect rect = new Rect();
                            getGlobalVisibleRect(rect);
                            // The same centering on the vertical axis, using the item's top and
                            // height.
                            int reHeight = rect.bottom - rect.top - vHeight;
                            int top = getChildAt(position - firstPosition).getTop();
                            int half = reHeight / 2;
                            smoothScrollBy(0, top - half, new DecelerateInterpolator());
                        }
                    }
                }
            }
        }
    }

    /**
     * Scrolls so the target moves toward the list's start. Targets before the first visible item
     * are smooth scrolled to. In a horizontal list, later targets scroll by a distance computed
     * from the last visible child. In a vertical list, a target that is visible or later causes no
     * scroll.
     */
    public void scrollToTop(final int position) {
        if (position >= 0) {
            RecyclerView.LayoutManager layoutManager = getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) layoutManager;
                int firstPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
                int lastPosition = mLinearLayoutManager.findLastVisibleItemPosition();
                LogUtil.i("AppRecyclerView scrollToTop firstPosition:" + firstPosition + ",lastPosition:"
                        + lastPosition + ",position:" + position);
                // Both positions are -1 when no item is visible, for example with an empty
                // adapter; then nothing happens.
                if (firstPosition >= 0 && lastPosition >= 0) {
                    if (position < firstPosition) {
                        smoothScrollToPosition(position); // 滚动到上面的item
                    } else {
                        if (mLinearLayoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL) {
                            // The last visible child gives the item size; if it is not attached,
                            // the method falls back to smoothScrollToPosition.
                            View child = getChildAt(lastPosition - firstPosition);
                            if (child == null) {
                                smoothScrollToPosition(position);
                            } else {
                                Rect outBounds = new Rect();
                                getDecoratedBoundsWithMargins(child, outBounds);
                                // Assumes equal decorated widths. With the last visible item 5 at
                                // left 700 and width 150, target 7 gives 700 + 2 * 150 = 1000,
                                // which scrolls item 7's left edge to x = 0 of the list.
                                int left = outBounds.left + (position - lastPosition) * outBounds.width();
                                LogUtil.i("AppRecyclerView scrollToTop child.getLeft():" + child.getLeft()
                                        + ",child.getRight():" + child.getRight() + ",outBounds.left:" + outBounds.left
                                        + ",outBounds.right:" + outBounds.right);
                                smoothScrollBy(left, 0, new DecelerateInterpolator());
                            }
                        }
                    }
                }
            }
        }
    }
}
