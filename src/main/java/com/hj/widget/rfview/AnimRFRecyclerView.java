/*
 * Wraps any adapter so that header views come before its items and footer views after them. Scroll
 * distance that the layout manager could not use becomes a change in the header image's height.
 * The constructor posts run(), which gives the overscroll listener to whichever of the three
 * AnimRF layout managers is set by then. The listener only posts messages, and MyHandler applies
 * them, so the image's layout params height is the state both of them read. Until setAdapter or
 * setHeaderImage has run, headerImage stays null and neither the listener nor the handler does
 * anything.
 */
package com.hj.widget.rfview;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.hj.widget.rfview.listener.OverScrollListener;
import com.hj.widget.rfview.manager.AnimRFGridLayoutManager;
import com.hj.widget.rfview.manager.AnimRFLinearLayoutManager;
import com.hj.widget.rfview.manager.AnimRFStaggeredGridLayoutManager;

import java.util.ArrayList;

/**
 * 纵向列表：顶部 header 图片在下拉时拉高并变淡，松手超过最大高度时刷新（HorizontalAnimRFRecyclerView 的纵向版）
 */
public class AnimRFRecyclerView extends RecyclerView implements Runnable {

    /**
     * Views placed before the data items, in list order; the first gets view type
     * Integer.MIN_VALUE, the next Integer.MIN_VALUE + 1, and so on.
     */
    protected ArrayList<View> mHeaderViews = new ArrayList<>();
    /**
     * Views placed after the data items; all of them share view type -2, and onCreateViewHolder
     * only ever builds a holder from the first one.
     */
    protected ArrayList<View> mFootViews = new ArrayList<>();

    protected Context mContext;
    protected ImageView headerImage;
    /**
     * Resting height of the header image in pixels, which is the floor that pushing back in
     * overScrollBy stops at; it is -1 until setHeaderImage runs.
     */
    protected int headerImageHeight = -1;
    /**
     * Stretch ceiling, headerImageHeight times scaleRatio; for example, 180 becomes 270.
     */
    protected int headerImageMaxHeight = -1;
    /**
     * How far the image is stretched past its resting height; MyHandler recomputes it before each
     * resistance step.
     */
    protected int headerImageScaleHeight = -1;
    //放大比例
    protected float scaleRatio = 1.5f;
    //header的最低透明度
    protected float headerImageMinAlpha = 0.5f;
    //header的回弹动画耗时
    protected long durationMillis = 300;

    /**
     * Created with no Looper argument, so messages are handled on the Looper of the thread that
     * constructs the view.
     */
    protected Handler mHandler = new MyHandler();
    /**
     * These three flags gate overScrollBy: stretching needs isTouching true, isLoadingData false
     * and isEnable true.
     */
    protected boolean isTouching = false;
    protected boolean isLoadingData = false;
    protected boolean isEnable = true;
    protected LoadDataListener mLoadDataListener;
    protected int progressColor = Color.WHITE;
    protected int bgColor = Color.WHITE;
    protected int dp1;
    protected AnimView rfAnimView;

    /**
     * Wrapper around the caller's adapter; it is null until setAdapter runs, and the grid span
     * lookup treats null as every position being one span wide.
     */
    private WrapAdapter mAdapter;

    public AnimRFRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimRFRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        dp1 = AnimView.dip2px(context, 1);
        setOverScrollMode(OVER_SCROLL_NEVER);
        // Deferred to a later turn of the message queue so that a layout manager the caller sets
        // right after construction is already in place when run() looks for it; run() is posted
        // only here, so a manager set after that never receives the listener.
        post(this);
    }

    @Override
    public void run() {
        LayoutManager manager = getLayoutManager();
        if (manager instanceof AnimRFLinearLayoutManager) {
            ((AnimRFLinearLayoutManager) manager).setOverScrollListener(mOverScrollListener);
        } else if (manager instanceof AnimRFGridLayoutManager) {
            final AnimRFGridLayoutManager gridManager = (AnimRFGridLayoutManager) manager;
            gridManager.setOverScrollListener(mOverScrollListener);
            // Headers and footers take the whole row and data items take one span; for example,
            // with 3 spans, header position 0 returns 3.
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return mAdapter != null && (mAdapter.isHeader(position) || mAdapter.isFooter(position))
                            ? gridManager.getSpanCount() : 1;
                }
            });
            // Re-lays out so the new span sizes apply to items that are already placed.
            requestLayout();
        } else if (manager instanceof AnimRFStaggeredGridLayoutManager) {
            ((AnimRFStaggeredGridLayoutManager) manager).setOverScrollListener(mOverScrollListener);
        }
    }

    /**
     * Uses the measured height if the view has been laid out, otherwise its layout params height,
     * which must then be a fixed pixel size because it becomes the resting height and the base of
     * the maximum. Pinning the params to the measured height lets MyHandler grow and shrink that
     * number directly.
     */
    public void setHeaderImage(ImageView headerImage) {
        this.headerImage = headerImage;
        headerImageHeight = headerImage.getHeight();
        if (headerImageHeight <= 0) {
            headerImageHeight = headerImage.getLayoutParams().height;
        } else {
            headerImage.getLayoutParams().height = headerImageHeight;
        }
        headerImageMaxHeight = (int) (headerImageHeight * scaleRatio);
    }

    /**
     * 没有 header 时先加一个带 header 图片的 header
     */
    @Override
    public void setAdapter(Adapter adapter) {
        // Adds the stretchable header when there are no headers yet, or when refresh is on but no
        // header image exists; it always goes in at index 0, so its position is 0.
        if (mHeaderViews.isEmpty() || (headerImage == null && isEnable)) {
            RelativeLayout header = new RelativeLayout(mContext);
            header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageView image = new ImageView(mContext);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // 60 dp tall; the image is not measured yet, so setHeaderImage takes this value as
            // headerImageHeight.
            header.addView(image, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp1 * 60));
            mHeaderViews.add(0, header);
            setHeaderImage(image);
        }
        // Each call makes a new wrapper, and each wrapper registers its own observer on the given
        // adapter.
        mAdapter = new WrapAdapter(adapter);
        super.setAdapter(mAdapter);
    }

    public void setRefreshEnable(boolean isEnable) {
        this.isEnable = isEnable;
    }

    /**
     * Largest of values; values needs at least one element, or reading values[0] throws
     * ArrayIndexOutOfBoundsException.
     */
    protected int findMax(int[] values) {
        int max = values[0];
        for (int value : values) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    /**
     * The layout managers call this with the scroll distance they could not consume: negative past
     * the start, positive past the end.
     */
    private OverScrollListener mOverScrollListener = new OverScrollListener() {
        @Override
        public void overScrollBy(int distance) {
            // 只在手指按住、可刷新且未在加载时拉伸：向下拉（distance<0）变高，向上推回缩
            if (headerImage != null && isEnable && !isLoadingData && isTouching
                    && ((distance < 0 && headerImage.getLayoutParams().height < headerImageMaxHeight)
                    || (distance > 0 && headerImage.getLayoutParams().height > headerImageHeight))) {
                // what 0 with a null obj selects the resistance branch in MyHandler, and arg1
                // carries the raw distance, for example -10 for a 10 pixel pull.
                mHandler.obtainMessage(0, distance, 0, null).sendToTarget();
                onScrollChanged(0, 0, 0, 0);
            }
        }
    };

    public interface LoadDataListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * 0：调整 header 图片高度（obj 为其父布局时把父布局顶部放回 0）；1：按拉伸量设置透明度
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Nothing to resize before setHeaderImage has run.
            if (headerImage == null) {
                return;
            }
            if (msg.what == 0) {
                if (msg.obj != null) {
                    // Direct path: the full arg1 is added, and the parent is laid out again with
                    // its top edge back at 0.
                    headerImage.getLayoutParams().height += msg.arg1;
                    View parent = (View) msg.obj;
                    parent.layout(parent.getLeft(), 0, parent.getRight(), parent.getBottom());
                } else {
                    // Subtracts arg1, so a negative pull grows the image, scaled by how far it is
                    // already stretched. With height 180 and max 270 the range is 90. At 200
                    // (stretch 20, under 30), -10 gives 210. At 240 (stretch 60, not over 60), -10
                    // / 2 gives 245. At 255 (stretch 75), -10 / 3 * 2 is -6 in integer math,
                    // giving 261.
                    headerImageScaleHeight = headerImage.getLayoutParams().height - headerImageHeight;
                    int range = headerImageMaxHeight - headerImageHeight;
                    if (headerImageScaleHeight < range / 3) {
                        headerImage.getLayoutParams().height -= msg.arg1;
                    } else if (headerImageScaleHeight > range / 3 * 2) {
                        headerImage.getLayoutParams().height -= msg.arg1 / 3 * 2;
                    } else {
                        headerImage.getLayoutParams().height -= msg.arg1 / 2;
                    }
                }
                // Changing the params height only takes effect after a new layout pass.
                headerImage.requestLayout();
            } else if (msg.what == 1) {
                // Clamped to 1 so that a max equal to the resting height cannot divide by zero.
                // Alpha falls linearly from 1 at no stretch to headerImageMinAlpha at the full
                // range; for example, arg1 45 with range 90 gives 1 - 0.5 * 0.5 = 0.75.
                int range = Math.max(1, headerImageMaxHeight - headerImageHeight);
                headerImage.setAlpha(1f - (float) msg.arg1 / range * (1 - headerImageMinAlpha));
            }
        }
    }

    /**
     * 位置依次为 [headers][数据][footers]，header 的 viewType 为 Integer.MIN_VALUE 加其下标，footer 为 -2
     */
    private class WrapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * The caller's adapter; positions passed to it are shifted back by the header count.
         */
        private final RecyclerView.Adapter adapter;

        WrapAdapter(RecyclerView.Adapter adapter) {
            this.adapter = adapter;
            // Forwards each change with positions shifted past the headers; for example, an insert
            // at 0 with one header becomes an insert at 1.
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart + mHeaderViews.size(), itemCount);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + mHeaderViews.size(), itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + mHeaderViews.size(), itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    // Forwarded as a single-item move from fromPosition to toPosition; itemCount
                    // is not passed on.
                    notifyItemMoved(fromPosition + mHeaderViews.size(), toPosition + mHeaderViews.size());
                }
            });
        }

        boolean isHeader(int position) {
            return position >= 0 && position < mHeaderViews.size();
        }

        boolean isFooter(int position) {
            // The last mFootViews.size() positions; for example, 1 header, 5 items and 1 footer
            // make 7 positions, and only position 6 is a footer.
            return position < getItemCount() && position >= getItemCount() - mFootViews.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Header types count up from Integer.MIN_VALUE, so any type below MIN_VALUE plus the
            // header count maps back to a header index. The inner adapter's view types have to
            // stay out of this range and away from -2.
            if (viewType < Integer.MIN_VALUE + mHeaderViews.size()) {
                return new SimpleHolder(mHeaderViews.get(viewType - Integer.MIN_VALUE));
            } else if (viewType == -2) {
                StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Full span makes the footer cover every column under StaggeredGridLayoutManager;
                // the grid case gets its full width from the span lookup in run() instead.
                lp.setFullSpan(true);
                mFootViews.get(0).setLayoutParams(lp);
                return new SimpleHolder(mFootViews.get(0));
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Headers and footers are not bound; only data positions reach the inner adapter,
            // shifted back by the header count.
            int index = position - mHeaderViews.size();
            if (index >= 0 && index < adapter.getItemCount()) {
                adapter.onBindViewHolder(holder, index);
            }
        }

        @Override
        public int getItemCount() {
            return mHeaderViews.size() + mFootViews.size() + adapter.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            if (position < mHeaderViews.size()) {
                return Integer.MIN_VALUE + position;
            }
            int index = position - mHeaderViews.size();
            if (index < adapter.getItemCount()) {
                return adapter.getItemViewType(index);
            }
            // Any position past the data items is a footer.
            return -2;
        }
    }

    private static class SimpleHolder extends RecyclerView.ViewHolder {
        SimpleHolder(View view) {
            super(view);
        }
    }
}
