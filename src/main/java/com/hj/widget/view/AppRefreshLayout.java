/*
 * Wraps SmartRefreshLayout with a classic header (last-update time off, 60dp tall) and a classic
 * footer, both added as children when the layout is constructed. Refresh and load-more callbacks
 * go through one IPullRefreshListener: setPullRefreshLListener registers two small adapters
 * through the parent's setters. The four inherited listener setters are overridden to throw
 * AppDeprecatedException, so setPullRefreshLListener is the only way to attach callbacks.
 * setTextNothing changes the footer's no-more-data text by reflection, and needs the footer that
 * init creates.
 */
package com.hj.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.hj.exception.AppDeprecatedException;
import com.hj.protocol.IPullRefreshListener;
import com.hj.utils.DisplayUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.reflect.Field;

/**
 * 将 OnRefreshLoadMoreListener 抽象监听接口给拆成两个 ：
 * 一个为 OnLoadMoreListener ：记载加载一个接口监听方法
 * 一个为 OnRefreshListener：记载刷新一个接口监听方法
 *
 * 即让回调的时候没有这么多接口，多个回调监听接口方法，只回调一个接口 IPullRefreshListener 的方法
 *
 * 底部提示 没有更多了 通过 ClassicsFooter 显示
 */
public class AppRefreshLayout extends SmartRefreshLayout {

    /**
     * Created in init and kept so setTextNothing can write into this layout's footer.
     */
    ClassicsFooter footer;

    /**
     * The one- and two-argument constructors chain to the three-argument one, so init runs exactly
     * once whichever constructor inflation uses.
     */
    public AppRefreshLayout(Context context) {
        this(context, null);
    }

    public AppRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        ClassicsHeader mClassicsHeader = new ClassicsHeader(context,attrs,defStyleAttr);
        mClassicsHeader.setEnableLastTime(false);
        addView(mClassicsHeader, new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(getContext(),60)));

        footer = new ClassicsFooter(context,attrs,defStyleAttr);
        // Assigns a static field of the ClassicsFooter class, not of this footer instance;
        // per-layout text goes through setTextNothing instead.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了";
        addView(footer);

        mNestedChild.setNestedScrollingEnabled(true);
    }

    public void setTextNothing(String textNothing){
        try {
            // getDeclaredField searches only the footer's own runtime class, not its superclasses;
            // if no field of that name is declared there, the exception is printed and the text is
            // left unchanged.
            Field field = footer.getClass().getDeclaredField("mTextNothing");
            field.setAccessible(true);
            field.set(footer, textNothing);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        return super.setEnableLoadMore(enabled);
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        return super.setEnableRefresh(enabled);
    }

    /**
     * 下拉刷新和上拉加载，回调的是同一个接口
     * @param listener
     */
    public void setPullRefreshLListener(final IPullRefreshListener listener){
        // A null listener is ignored, so callbacks registered by an earlier call stay in place.
        if(listener!=null){
            // Calls the super method directly, because this class's own override of
            // setOnRefreshListener throws.
            super.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    listener.onRefresh();
                }
            });
            super.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    listener.onLoadMore();
                }
            });
        }
    }

    /**
     * These four overrides throw so callers cannot bypass the single-listener path;
     * setPullRefreshLListener reaches the parent's setters through super.
     */
    @Deprecated
    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        throw new AppDeprecatedException("AppRefreshLayout setOnRefreshListener 方法已经废弃");
    }

    @Deprecated
    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        throw new AppDeprecatedException("AppRefreshLayout setOnLoadMoreListener 方法已经废弃");
    }

    @Deprecated
    @Override
    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        throw new AppDeprecatedException("AppRefreshLayout setOnRefreshLoadMoreListener Deprecated");
    }

    @Deprecated
    @Override
    public SmartRefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        throw new AppDeprecatedException("AppRefreshLayout setOnMultiPurposeListener 方法已经废弃");
    }
}
