/*
 * Covers a page with one of three inflated panes: a loading animation, a page-data pane and a
 * network pane. Each show method first makes the whole overlay visible, then sets one pane VISIBLE
 * and the other two GONE; after init the overlay starts GONE. Clicks on the network pane fan out
 * to registered listeners, which are dropped on detach. The root swallows touches except inside
 * top or bottom bands set through setLoadingLayoutPadding. Visibility changes are mirrored onto a
 * NestedScrollView parent when this view is its only child.
 */
package com.hj.widget.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.widget.NestedScrollView;

import com.hj.common.R;
import com.hj.protocol.ILoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 过度动画页面
 */
public class LoadingLayout extends FrameLayout implements View.OnClickListener, ILoadingLayout {

    private View anim_layout;
    private View network_layout;
    private LinearLayout pageData_layout;

    public View getAnim_layout() {
        return anim_layout;
    }

    public View getNetwork_layout() {
        return network_layout;
    }

    public View getPageData_layout() {
        return pageData_layout;
    }

    private TextView tv_nodata, tv_nodata1;
    private ImageView img_nodata;

    public TextView getTv_nodata() {
        return tv_nodata;
    }

    /**
     * Heights of the top and bottom pass-through bands, where 0 disables a band. Only
     * setLoadingLayoutPadding sets them.
     */
    private int bottomPadding = 0;
    private int topPadding = 0;
    /**
     * Listeners for network pane clicks. addClickListener skips null and duplicates, and
     * onDetachedFromWindow empties the list.
     */
    private List<OnClickListener> listeners = new ArrayList<>();

    public LoadingLayout(@NonNull Context context, @Nullable AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LoadingLayout(@NonNull Context context, @Nullable AttributeSet attrs,
                         int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public LoadingLayout(@NonNull Context context) {
        // The one- and two-argument constructors chain to the three-argument one, so init runs
        // once per instance.
        this(context, null);
    }

    public LoadingLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context) {
        setBackgroundColor(getContext().getResources().getColor(R.color.white));
        // Inflated with a null parent and added with addView without params, so the panes fill
        // this FrameLayout with its default match-parent params.
        View view = LayoutInflater.from(context).inflate(R.layout.loading_layout, null);

        view.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = v.getHeight();
                int y = (int) event.getY();
                // Returning false lets the touch reach views beneath. For example, with height
                // 1000 and bottomPadding 100, touches at y >= 900 pass through, as do touches at y
                // <= topPadding. Every other touch is consumed, so the covered page gets no input.
                if ((bottomPadding > 0 && (height - bottomPadding) <= y) ||
                        (topPadding > 0 && topPadding >= y))
                    return false;
                else
                    return true;
            }
        });

        network_layout = view.findViewById(R.id.network_layout);
        network_layout.setOnClickListener(this);
        anim_layout = view.findViewById(R.id.anim_layout);
        pageData_layout = (LinearLayout) view.findViewById(R.id.pageData_layout);
        tv_nodata = (TextView) pageData_layout.findViewById(R.id.tv_nodata);
        tv_nodata1 = (TextView) pageData_layout.findViewById(R.id.tv_nodata_1);
        img_nodata = (ImageView) pageData_layout.findViewById(R.id.img_nodata);
        addView(view);
        // Hidden until one of the show methods is called.
        setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        // Forwards the network pane click, with that pane as v, to each listener in registration
        // order.
        for (OnClickListener listener : listeners) {
            listener.onClick(v);
        }
    }

    @Override
    public void setGone() {
        setVisibility(GONE);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        ViewParent parent = getParent();
        // The parent is hidden or shown along with this view only when this is its sole child, so
        // a scroll view holding other content is left alone.
        if (parent instanceof NestedScrollView && ((NestedScrollView) parent).getChildCount() == 1) {
            ((NestedScrollView) parent).setVisibility(visibility);
        }
    }

    @Override
    public void showLoadingAnim() {
        setVisibility(VISIBLE);
        anim_layout.setVisibility(VISIBLE);
        pageData_layout.setVisibility(GONE);
        network_layout.setVisibility(GONE);
    }

    @Override
    public View defCustomPage(int layoutId) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with a root attaches the new layout to pageData_layout and, per
        // LayoutInflater, returns that root rather than the inflated child.
        View childView = inflater.inflate(layoutId, pageData_layout);
        return childView;
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void dismissLoadingDialog() {

    }

    @Override
    public void showPageData() {
        setVisibility(VISIBLE);
        anim_layout.setVisibility(GONE);
        pageData_layout.setVisibility(VISIBLE);
        network_layout.setVisibility(GONE);
    }

    @Override
    public void showNetWork() {
        setVisibility(VISIBLE);
        anim_layout.setVisibility(GONE);
        pageData_layout.setVisibility(GONE);
        network_layout.setVisibility(VISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After the view is reattached, listeners must be added again.
        if(listeners != null && listeners.size() > 0 ){
            listeners.clear();
        }
    }

    @Override
    public void setPageDataText(String text) {
        tv_nodata.setText(text);
    }

    @Override
    public void setPageDataImg(int imgSrc) {
        img_nodata.setImageResource(imgSrc);
    }

    @Override
    public TextView getPageDataBtn() {
        // Asking for the button also makes it visible as a side effect.
        tv_nodata1.setVisibility(VISIBLE);
        return tv_nodata1;
    }

    @Override
    public void addClickListener(OnClickListener l) {
        if (l != null && !listeners.contains(l)) {
            listeners.add(l);
        }
    }

    @Override
    public ViewGroup getView() {
        return this;
    }

    @Override
    public void setLoadingLayoutPadding(int left, int top, int right, int bottom) {
        // The same top and bottom values become both the view padding and the touch pass-through
        // bands.
        topPadding = top;
        bottomPadding = bottom;
        setPadding(left, top, right, bottom);
    }
}
