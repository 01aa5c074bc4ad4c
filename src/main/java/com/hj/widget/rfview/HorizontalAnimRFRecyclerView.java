/*
 * Gives a horizontal RecyclerView left and right header image views that stretch when the user
 * drags past an end, fade as they stretch, call a refresh listener when released at full stretch,
 * and animate back to their base width. Custom layout managers report over-scroll distances to
 * mOverScrollListener, which posts resize messages to MyHandler. Scroll changes then clamp the
 * images against the screen edges and post alpha messages. WrapAdapter surrounds the caller's
 * adapter with header views and one footer, sharing the lists held here. setScaleRatio must
 * precede setHeaderImage, and MyHandler reaches the images through rfView.
 */
package com.hj.widget.rfview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.hj.utils.DisplayUtil;
import com.hj.utils.LogUtil;
import com.hj.widget.rfview.listener.OverScrollListener;
import com.hj.widget.rfview.manager.AnimRFGridLayoutManager;
import com.hj.widget.rfview.manager.AnimRFStaggeredGridLayoutManager;
import com.hj.widget.rfview.manager.HorizontalAnimRFLinearLayoutManager;

import java.util.ArrayList;

/**
 * Implements Runnable so init can post itself. run executes later from the view's message queue
 * and sees whatever layout manager has been set by then.
 */
public class HorizontalAnimRFRecyclerView extends RecyclerView implements Runnable{

    /**
     * WrapAdapter keeps this same list object, so views added here change what the wrapper reports
     * the next time its count is read.
     */
    protected ArrayList<View> mHeaderViews = new ArrayList<>();
    /**
     * Holds at most one view, because addFootView clears the list before adding. WrapAdapter keeps
     * this same list object.
     */
    protected ArrayList<View> mFootViews = new ArrayList<>();

    protected Context mContext;
    //左侧header的width
    protected View headerImage;
    /**
     * Base, unstretched width of the left image in pixels. It is -1 until setHeaderImage runs, and
     * stretch and alpha are measured relative to it.
     */
    protected int headerImageWidth = -1;
    /**
     * Base width times scaleRatio, fixed when setHeaderImage runs. Releasing the image at or
     * beyond this width starts a refresh.
     */
    protected int headerImageMaxWidth = -1;
    /**
     * Current stretch beyond the base width. MyHandler rewrites it on each resize step to choose
     * the damping band.
     */
    protected int headerImageScaleWidth = -1;
    //右侧header的width
    protected View headerImageRight;
    /**
     * Right-image counterparts of the three left fields, filled by setHeaderImageRight and
     * MyHandler.
     */
    protected int headerImageRightWidth = -1;
    protected int headerImageRightMaxWidth = -1;
    protected int headerImageRightScaleWidth = -1;
    //放大比例
    protected float scaleRatio = 1.5f;
    //header的最低透明度
    protected float headerImageMinAlpha = 0.5f;
    //header的回弹动画耗时
    protected long durationMillis = 300;

    protected Adapter mAdapter;
    /**
     * Created during construction, so it is bound to the Looper of the constructing thread.
     * Messages 0 and 2 resize the left and right image, and messages 1 and 3 set their alpha.
     */
    protected Handler mHandler = new MyHandler();
    /**
     * True from a down or move until the next up, cancel or outside event. The images only stretch
     * while this is true.
     */
    protected boolean isTouching = false;
    /**
     * Set by refresh and cleared by refreshComplate or loadMoreComplate. While it is true the left
     * image does not stretch and releasing does not start another refresh.
     */
    protected boolean isLoadingData = false;
    protected LoadDataListener mLoadDataListener;
    protected int progressColor = Color.WHITE;
    protected int bgColor = Color.WHITE;
    //左侧控件是否可用
    protected boolean isEnable = false;
    //右侧控件是否可用
    protected boolean isEnableRight = true;
    public int dp1;

    /**
     * 窗口可见后指向自身，供MyHandler使用
     */
    protected HorizontalAnimRFRecyclerView rfView;

    public HorizontalAnimRFRecyclerView(Context context) {
        this(context, null);
    }

    public HorizontalAnimRFRecyclerView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public HorizontalAnimRFRecyclerView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        this.dp1 = AnimView.dip2px(context, 1);

        // Turns off RecyclerView's own edge effect; the header images give the end-of-list
        // feedback instead.
        setOverScrollMode(OVER_SCROLL_NEVER);

        //获取layoutmanager
        post(this);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // MyHandler reads every image and width through rfView, so resize and alpha messages
        // depend on this assignment having happened.
        if (visibility == VISIBLE) {
            rfView = this;
        }
    }

    @Override
    public void run() {
        // Only the three custom managers get the over-scroll listener. With any other layout
        // manager no listener is attached and the images never stretch.
        LayoutManager layoutManager = getLayoutManager();

        if (layoutManager instanceof HorizontalAnimRFLinearLayoutManager) {
            ((HorizontalAnimRFLinearLayoutManager) layoutManager).setOverScrollListener(mOverScrollListener);

        } else if (layoutManager instanceof AnimRFGridLayoutManager) {
            layoutGridAttach((AnimRFGridLayoutManager) layoutManager);

        } else if (layoutManager instanceof AnimRFStaggeredGridLayoutManager) {
            layoutStaggeredGridHeadAttach((AnimRFStaggeredGridLayoutManager) layoutManager);

        }
    }

    /**
     * 使footview在瀑布流中独占一行
     */
    private void layoutStaggeredGridFootAttach(View view) {
        // Casts the view's existing params, so the view must already carry
        // StaggeredGridLayoutManager params or the cast throws ClassCastException.
        StaggeredGridLayoutManager.LayoutParams lp =
                (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        lp.setFullSpan(true);

    }

    /**
     * Expects setAdapter to have run, because mAdapter is cast to WrapAdapter. The loop stops at
     * the first non-header position, so only the leading headers become full span, and it treats
     * adapter position i as child index i.
     */
    private void layoutStaggeredGridHeadAttach(AnimRFStaggeredGridLayoutManager layoutManager) {
        layoutManager.setOverScrollListener(mOverScrollListener);
        //所有header设置复合瀑布流
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            if (((WrapAdapter) mAdapter).isHeader(i) == true) {
                View view = getChildAt(i);
                ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).setFullSpan(true);
                view.requestLayout();
            } else {
                break;
            }
        }

    }

    private void layoutGridAttach(final AnimRFGridLayoutManager layoutManager) {
        layoutManager.setOverScrollListener(mOverScrollListener);
        // Example: with spanCount 3, two headers, five items and one footer, positions 0, 1 and 7
        // take all 3 columns and positions 2 to 6 take one each.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return ((WrapAdapter) mAdapter).isHeader(position)
                        || ((WrapAdapter) mAdapter).isFooter(position)
                        ? layoutManager.getSpanCount() : 1;
            }
        });
        // The new span lookup only applies after a fresh layout pass.
        requestLayout();
    }

    public void addHeaderView(View view) {
        // After setAdapter has wrapped the adapter, the new view becomes an extra leading position
        // because the wrapper shares this list.
        mHeaderViews.add(view);
        if(mAdapter != null && !(mAdapter instanceof WrapAdapter)) {
            mAdapter = new WrapAdapter(mHeaderViews, mFootViews, mAdapter);
        }
    }

    public void addFootView(View view) {
        // Clearing first keeps a single footer, which matches WrapAdapter building the footer
        // holder from index 0 only.
        mFootViews.clear();
        mFootViews.add(view);
        if(mAdapter != null && !(mAdapter instanceof WrapAdapter)) {
            mAdapter = new WrapAdapter(mHeaderViews, mFootViews, mAdapter);
        }
    }

    public void removeAllFootView() {
        // Afterwards the wrapper reports no footer positions.
        mFootViews.clear();
    }

    public void setHeaderImage(View headerImage) {
        this.headerImage = headerImage;
        headerImageWidth = this.headerImage.getWidth();
        // If the view is already measured, its measured width is written into the params, so later
        // arithmetic on params.width works in pixels. Otherwise params.width is used as is, and it
        // must then be a fixed pixel size rather than MATCH_PARENT or WRAP_CONTENT.
        if (headerImageWidth<=0) {
            headerImageWidth = this.headerImage.getLayoutParams().width;
        } else {
            this.headerImage.getLayoutParams().width = headerImageWidth;
        }

        // Example: a base of 200 with ratio 1.5 gives 300. scaleRatio is read only here and in
        // setHeaderImageRight, so setScaleRatio must come first.
        headerImageMaxWidth = (int) (headerImageWidth*scaleRatio);
        Log.d("debug","scaleRatio = "+scaleRatio);
        Log.d("debug","headerImageWidth = "+headerImageWidth);
        Log.d("debug","headerImageMaxWidth = "+headerImageMaxWidth);
    }

    public void setHeaderImageRight(View headerImage) {
        // Same steps as setHeaderImage, applied to the right image and its fields.
        this.headerImageRight = headerImage;
        headerImageRightWidth = this.headerImageRight.getWidth();
        if (headerImageRightWidth<=0) {
            headerImageRightWidth = this.headerImageRight.getLayoutParams().width;
        } else {
            this.headerImageRight.getLayoutParams().width = headerImageRightWidth;
        }

        headerImageRightMaxWidth = (int) (headerImageRightWidth*scaleRatio);
        Log.d("debug","scaleRatio = "+scaleRatio);
        Log.d("debug","headerImageRightWidth = "+headerImageRightWidth);
        Log.d("debug","headerImageRightMaxWidth = "+headerImageRightMaxWidth);
    }


    /**
     * @param scaleRatio header的最大宽度比例
     */
    public void setScaleRatio(float scaleRatio) {
        // Affects only images set after this call, since the maximum widths are computed at set
        // time.
        this.scaleRatio = scaleRatio;
    }

    /**
     * @param headerImageMinAlpha header最低透明度
     */
    public void setHeaderImageMinAlpha(float headerImageMinAlpha) {
        // At full stretch, message 1 brings the left image's alpha down to exactly this value.
        this.headerImageMinAlpha = headerImageMinAlpha;
    }

    /**
     * @param durationMillis header回弹动画耗时
     */
    public void setHeaderImageDurationMillis(long durationMillis) {
        // Read when a release animation is built, so it affects the next spring-back.
        this.durationMillis = durationMillis;
    }

    public void setColor(int progressColor, int bgColor){
        this.progressColor = progressColor;
        this.bgColor = bgColor;
    }

    public void setLoadDataListener(LoadDataListener mLoadDataListener) {
        this.mLoadDataListener = mLoadDataListener;
    }

    public void loadMoreComplate() {
        // Clears only the loading flag; no image size or alpha is touched.
        isLoadingData = false;
    }

    public void refreshComplate() {
        // Ends the loading state so the left image can stretch and trigger again. It then starts a
        // one-pixel vertical smooth scroll.
        isLoadingData = false;
        smoothScrollBy(0,1);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The wrapper is always created, so mAdapter never holds the caller's adapter directly,
        // and every cast to WrapAdapter in this class relies on that.
        final Adapter mWrapAdapter = new WrapAdapter(mHeaderViews, mFootViews, adapter);
        super.setAdapter(mWrapAdapter);
        mAdapter = mWrapAdapter;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        LogUtil.i("HorizontalAnimRF onScrollChanged L:"+l+",t:"+t+",oldl:"+oldl+",oldt:"+oldt);

        // overScrollBy also calls this method with zeros. Both header handlers ignore the
        // arguments and read the current view positions, so that call just reruns the edge clamp
        // and the alpha update.
        onScrollChangedWithHeaderImage(l, t, oldl, oldt);

        onScrollChangedWithHeaderImageRight(l, t, oldl, oldt);


    }

    protected void onScrollChangedWithHeaderImage(int l, int t, int oldl, int oldt) {
        if (headerImage != null ) {
            View view = (View) headerImage.getParent();
            LogUtil.i("HorizontalAnimRF onScrollChangedWithHeaderImage view.getLeft():"+view.getLeft()+",headerImage.getLayoutParams().width:"+headerImage.getLayoutParams().width
                    +",headerImageWidth:"+headerImageWidth+",view:"+view);
            // While the enlarged image's parent is scrolled past the left edge, the width shrinks
            // by that overflow. Message 0 carries the parent so the handler can re-lay it at x = 0.
            if (view.getLeft() < 0 && headerImage.getLayoutParams().width > headerImageWidth) {
                // Example: params width 280 with the parent at left -30 becomes 250.
                headerImage.getLayoutParams().width = headerImage.getLayoutParams().width + view.getLeft();
                mHandler.obtainMessage(0, 0, 0, view).sendToTarget();
            }

            updateHeaderAlpha();
        }
    }

    protected void onScrollChangedWithHeaderImageRight(int l, int t, int oldl, int oldt) {
        if (headerImageRight != null) {
            View view = (View) headerImageRight.getParent();
            LogUtil.i("HorizontalAnimRF onScrollChangedWithHeaderImageRight view.getLeft():"+view.getLeft()+",headerImageRight.getLayoutParams().width:"+headerImageRight.getLayoutParams().width
                    +",headerImageRightWidth:"+headerImageRightWidth+",view.getRight():"+view.getRight());
            // Right-side counterpart. The width shrinks by the parent's overflow past the right
            // screen edge, and message 2 carries the parent.
            int overflow = view.getRight() - DisplayUtil.getScrentWidth(getContext());
            // Example: on a screen 1080 wide, a parent whose right edge is 1120 overflows by 40,
            // so a width of 300 becomes 260.
            if (view.getLeft() < DisplayUtil.getScrentWidth(getContext()) && overflow > 0 && headerImageRight.getLayoutParams().width > headerImageRightWidth) {
                headerImageRight.getLayoutParams().width = headerImageRight.getLayoutParams().width - overflow;
                mHandler.obtainMessage(2, 0, 0, view).sendToTarget();
            }

            updateHeaderRightAlpha();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
    }

    /**
     * Receives over-scroll distances from the custom layout managers. Each image changes only
     * while the user is touching and only within the sign and width conditions below.
     */
    public OverScrollListener mOverScrollListener = new OverScrollListener() {

        @Override
        public void overScrollBy(int distance) {
            LogUtil.d("debug","isEnableRight ="+isEnableRight+" isTouching ="+isTouching);
            //左侧控件
            //控制headerImage放大或缩小，以headerImage.getLayout的width判断是否超过最大宽度
            if (headerImage !=null && isEnable && !isLoadingData && isTouching && ((distance<0 && headerImage.getLayoutParams().width < headerImageMaxWidth)
                    || (distance >0 && headerImage.getLayoutParams().width > headerImageMaxWidth))) {
                // arg1 carries the distance unchanged, and the handler subtracts a damped share of
                // it, so a negative distance grows the image. The left side also needs isEnable,
                // which stays false until setRefreshEnable(true), and no refresh in progress.
                mHandler.obtainMessage(0, distance, 0, null).sendToTarget();
                // Runs synchronously, before the queued resize message is handled, so the clamp
                // and alpha use the width from before this step.
                onScrollChanged(0,0,0,0);
            }

            //右侧控件
            if (headerImageRight !=null && isEnableRight && isTouching && ((distance<0 && headerImageRight.getLayoutParams().width > headerImageRightMaxWidth)
                    || (distance >0 && headerImageRight.getLayoutParams().width < headerImageRightMaxWidth))) {
                LogUtil.d("debug","update view = "+headerImageRight.getLayoutParams().width+" max width = "+headerImageRightMaxWidth);
                // The sign is flipped, so a positive distance grows the right image up to its
                // maximum. Unlike the left side, this does not check the loading flag.
                mHandler.obtainMessage(2, -distance, 0, null).sendToTarget();

                onScrollChanged(0,0,0,0);
            }
        }
    };

    /**
     * MotionEven.ACTION_DOWN/ACTION_MOVE为手指触摸action,MotionEven.ACTION_UP为手指离开屏幕action,分别作处理
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        LogUtil.d("debug","MotionEvent ev = "+ev.getAction());
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                LogUtil.d("debug","MotionEvent ev = "+ev.getAction());
                // mOverScrollListener stretches the images only while this flag is set.
                isTouching = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                LogUtil.d("debug","MotionEvent ev = "+ev.getAction());
                isTouching = false;
                // The left image is checked first; if it is stretched, the right image is not
                // handled in this event.
                if (headerImage != null && headerImage.getLayoutParams().width > headerImageWidth) {
                    if (headerImage.getLayoutParams().width >= headerImageMaxWidth
                            && mLoadDataListener !=null && !isLoadingData) {
                        // Example: with base 200 and max 300, releasing at 300 calls refresh,
                        // while releasing at 280 only springs back.
                        refresh();
                    }
                    headerImageHint();
                    // Returning true keeps this release from reaching RecyclerView's own touch
                    // handling.
                    return true;
                }
                if (headerImageRight != null && headerImageRight.getLayoutParams().width > headerImageRightWidth) {
                    if (headerImageRight.getLayoutParams().width >= headerImageRightMaxWidth
                            && mLoadDataListener !=null && !isLoadingData) {
                        refresh();
                    }
                    headerImageRightHint();
                    return true;
                }
                break;
        }

        return super.onTouchEvent(ev);
    }


    /**
     * 需要主动设置refresh的时候
     */
    public void setRefresh(boolean isRefresh){
        if (isRefresh){
            // refresh calls the listener directly, so setLoadDataListener must have been called
            // before setRefresh(true).
            refresh();
        }else {
            refreshComplate();
        }
    }

    /**
     * 是否允许刷新
     */
    public void setRefreshEnable(boolean isEnable){
        // Gates only the left image; the right image is controlled by isEnableRight.
        this.isEnable = isEnable;
    }

    private void refresh() {
        // The flag is set before the callback, so a listener that calls refreshComplate
        // synchronously leaves it cleared.
        isLoadingData = true;
        mLoadDataListener.onRefresh();
    }

    private void headerImageHint(){
        // Animates from the current params width back to the base over durationMillis. Each frame
        // sets the width, posts an alpha update while the image is still above base, and requests
        // layout, because editing params alone does not re-lay the view.
        ValueAnimator animator = ValueAnimator.ofInt(headerImage.getLayoutParams().width, headerImageWidth);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                headerImage.getLayoutParams().width = (int) animation.getAnimatedValue();
                updateHeaderAlpha();
                headerImage.requestLayout();
            }

        });
        animator.start();
    }

    private void headerImageRightHint(){
        // Right-image version of headerImageHint, driving message 3 through
        // updateHeaderRightAlpha.
        ValueAnimator animator = ValueAnimator.ofInt(headerImageRight.getLayoutParams().width, headerImageRightWidth);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                headerImageRight.getLayoutParams().width = (int) animation.getAnimatedValue();
                updateHeaderRightAlpha();
                headerImageRight.requestLayout();
            }

        });
        animator.start();
    }

    private void updateHeaderAlpha() {
        // Example: base 200 and params width 250 post 50 as arg1. At or below base nothing is
        // posted, so alpha keeps its last value.
        int scallWidth = headerImage.getLayoutParams().width-headerImageWidth;
        if (scallWidth>0) {
            mHandler.obtainMessage(1, scallWidth, 0, null).sendToTarget();
        }
    }

    private void updateHeaderRightAlpha() {
        // Message 3 ignores arg1 and sets the right image fully opaque.
        int scallWidth = headerImageRight.getLayoutParams().width-headerImageRightWidth;
        if (scallWidth>0) {
            mHandler.obtainMessage(3, scallWidth, 0, null).sendToTarget();
        }
    }

    /**
     * Wraps the user adapter so positions run as [headers][wrapped items][footers]. Headers report
     * view type Integer.MIN_VALUE plus their index and footers -2, so the wrapped adapter must not
     * use those values.
     */
    private class WrapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Fallback for a null list. setAdapter always passes this class's non-null fields.
         */
        final ArrayList<View> EMPTY_INFO_LIST = new ArrayList<>();

        private RecyclerView.Adapter mAdapter;

        private ArrayList<View> mHeaderViews;
        private ArrayList<View> mFootViews;

        public WrapAdapter(ArrayList<View> headerViews, ArrayList<View> footViews, RecyclerView.Adapter adapter) {
            this.mAdapter = adapter;

            if (headerViews == null) {
                this.mHeaderViews = EMPTY_INFO_LIST;
            } else {
                this.mHeaderViews = headerViews;
            }
            if (footViews == null) {
                this.mFootViews = EMPTY_INFO_LIST;
            } else {
                this.mFootViews = footViews;
            }
        }

        /**
         * Example: with two headers, five items and one footer the count is 8, the headers are 0
         * and 1, the items 2 to 6 and the footer 7.
         */
        public boolean isHeader(int position) {
            return position >= 0 && position < mHeaderViews.size();
        }

        public boolean isFooter(int position) {
            // True for the last getFootersCount() positions.
            return position < getItemCount() && position >= (getItemCount() - mFootViews.size());
        }

        public int getHeadersCount() {
            return mHeaderViews.size();
        }

        public int getFootersCount() {
            return mFootViews.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewHolder holder = null;

            // Each header has its own view type, which encodes its index in the header list.
            if (viewType < Integer.MIN_VALUE + mHeaderViews.size()) {
                // Example: header 1 has view type Integer.MIN_VALUE + 1, which maps back to list
                // index 1.
                holder = new HeaderViewHolder(mHeaderViews.get(viewType - Integer.MIN_VALUE));
            } else if (viewType == -2) {
                //设置footview在瀑布流中独占一行
                StaggeredGridLayoutManager.LayoutParams lp =
                        new StaggeredGridLayoutManager.LayoutParams(
                                StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT,
                                StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT
                        );
                lp.setFullSpan(true);
                // The footer's own layout params are replaced with full-span WRAP_CONTENT params
                // each time a footer holder is created.
                mFootViews.get(0).setLayoutParams(lp);
                holder = new HeaderViewHolder(mFootViews.get(0));
            } else {
                holder = mAdapter.onCreateViewHolder(parent, viewType);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            int numHeaders = getHeadersCount();

            // Header and footer holders are never bound. Item positions are shifted down by the
            // header count, and footer positions fall past adapterCount and are skipped.
            if (position >= numHeaders) {
                int mAdapterPosition = position - numHeaders;
                if (mAdapter != null) {
                    int adapterCount = mAdapter.getItemCount();
                    if (mAdapterPosition < adapterCount) {
                        mAdapter.onBindViewHolder(holder, mAdapterPosition);
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            if (mAdapter != null) {
                return getHeadersCount() + getFootersCount() + mAdapter.getItemCount();
            } else {
                return getHeadersCount() + getFootersCount();
            }
        }

        @Override
        public int getItemViewType(int position) {
            int numHeaders = getHeadersCount();
            if (position < numHeaders) {
                // Adding the index keeps each header's view type distinct.
                return Integer.MIN_VALUE + position;
            }

            int mAdapterPosition = position - numHeaders;
            if (mAdapter != null) {
                int adapterCount = mAdapter.getItemCount();
                if (mAdapterPosition < adapterCount) {
                    return mAdapter.getItemViewType(mAdapterPosition);
                }
            }
            // Any position past the headers and the wrapped items is the footer.
            return -2;
        }

        @Override
        public long getItemId(int position) {
            int numHeaders = getHeadersCount();
            if (mAdapter != null && position >= numHeaders) {
                int adjPosition = position - numHeaders;
                int adapterCount = mAdapter.getItemCount();
                if (adjPosition < adapterCount) {
                    return mAdapter.getItemId(adjPosition);
                }
            }
            // Header and footer positions report -1, the value of RecyclerView.NO_ID.
            return -1;
        }

        /**
         * Holds a fixed view; used for the footer as well as for headers.
         */
        private class HeaderViewHolder extends RecyclerView.ViewHolder {
            public HeaderViewHolder(View view) {
                super(view);
            }
        }
    }

    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0 :
                    updateViewSize(msg);
                    break;
                case 1 :
                    // Example: a stretch of 50 over a range of 100 with min alpha 0.5 gives 1 −
                    // 0.5 × 0.5 = 0.75; a stretch of 100 gives 0.5.
                    rfView.headerImage.setAlpha(1-(float)msg.arg1/(rfView.headerImageMaxWidth-rfView.headerImageWidth)*(1- rfView.headerImageMinAlpha));
                    break;
                case 2 :
                    updateViewSizeRight(msg);
                    break;
                case 3 :
                    rfView.headerImageRight.setAlpha(1);
                    break;
            }
        }

        /**
         * With a view in obj, it lays that parent out at left 0 and keeps its top, right and
         * bottom. Otherwise it applies a damped step of arg1 that shrinks as the stretch nears its
         * maximum.
         */
        private void updateViewSize(Message msg) {
            if (msg.obj != null) {
                View view = (View) msg.obj;
                view.layout(0, view.getTop(),
                        view.getRight(), view.getBottom());
            } else {
                rfView.headerImageScaleWidth = rfView.headerImage.getLayoutParams().width-rfView.headerImageWidth;
                Log.d("debug","maxwidth = "+rfView.headerImageMaxWidth);
                // Example: base 200 and max 300 give a range of 100 with bands at 33 and 66. At
                // width 220 a distance of -12 adds 12, at 250 it adds 6, and at 280 it adds 8.
                if (rfView.headerImageScaleWidth < (rfView.headerImageMaxWidth - rfView.headerImageWidth)/3) {
                    rfView.headerImage.getLayoutParams().width -= msg.arg1;
                } else if (rfView.headerImageScaleWidth > (rfView.headerImageMaxWidth - rfView.headerImageWidth)/3*2) {
                    rfView.headerImage.getLayoutParams().width -= (msg.arg1/3*2);
                } else {
                    // Integer division truncates toward zero, so a distance of -2 moves nothing in
                    // the two upper bands.
                    rfView.headerImage.getLayoutParams().width -= (msg.arg1/3*1.5);
                }
            }

            rfView.headerImage.requestLayout();

        }

        /**
         * Right-image version of updateViewSize; arg1 holds the negated distance, so the same
         * subtraction grows the image.
         */
        private void updateViewSizeRight(Message msg) {
            if (msg.obj != null) {
                Log.d("debug","msg.obj != null");
                View view = (View) msg.obj;
                view.layout(0, view.getTop(),
                        view.getRight(), view.getBottom());
            } else {
                rfView.headerImageRightScaleWidth = rfView.headerImageRight.getLayoutParams().width-rfView.headerImageRightWidth;
                if (rfView.headerImageRightScaleWidth < (rfView.headerImageRightMaxWidth - rfView.headerImageRightWidth)/3) {
                    rfView.headerImageRight.getLayoutParams().width -= msg.arg1;
                } else if (rfView.headerImageRightScaleWidth > (rfView.headerImageRightMaxWidth - rfView.headerImageRightWidth)/3*2) {
                    rfView.headerImageRight.getLayoutParams().width -= (msg.arg1/3*2);
                } else {
                    rfView.headerImageRight.getLayoutParams().width -= (msg.arg1/3*1.5);
                }
            }
            Log.d("debug","width = "+rfView.headerImageRight.getLayoutParams().width );
            rfView.headerImageRight.requestLayout();
            Log.d("debug","width = "+rfView.headerImageRight.getWidth()+
                    "   x = "+rfView.headerImageRight.getX());

        }
    }

    /**
     * onRefresh is called when a stretched image is released at maximum width or by
     * setRefresh(true). The listener should finish with refreshComplate, because the left image
     * stays frozen while isLoadingData is true.
     */
    public interface LoadDataListener {
        void onRefresh();
        void onLoadMore();
    }
}
