/*
 * Wraps an activity's content in an optional root layout and tracks the action bar, loading view
 * and refresh container found in it by fixed ids. It also sends the action bar's back-area clicks
 * to the activity's back handling. createAppRootView fills the three fields from a freshly
 * inflated wrapper, while the setters let a caller supply those views itself when no wrapper is
 * used.
 */
package com.hj.base.activity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.hj.common.R;
import com.hj.widget.view.ActionBarLayout;
import com.hj.widget.view.AppRefreshLayout;
import com.hj.widget.view.LoadingLayout;

/**
 *  add ActionBarLayout/LoadingLayout/AppRefreshLayout
 */
public class AppRootViewDelegate implements View.OnClickListener {

    private LayoutInflater inflater;
    private Activity activity;
    private ActionBarLayout actionBarLayout;
    private LoadingLayout loadingLayout;
    private AppRefreshLayout refreshLayout;

    public static AppRootViewDelegate create(Activity activity){
        AppRootViewDelegate delegate = new AppRootViewDelegate(activity);
        return delegate;
    }

    public AppRootViewDelegate(Activity activity){
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    public ActionBarLayout getActionBarLayout() {
        return actionBarLayout;
    }

    public void setActionBarLayout(ActionBarLayout actionBarLayout) {
        this.actionBarLayout = actionBarLayout;
        // A null bar can be stored to clear the field, but only a non-null bar gets this delegate
        // as its back click listener.
        if(actionBarLayout != null){
            actionBarLayout.setBackHomeLayoutClickListener(this);
        }
    }

    public LoadingLayout getLoadingLayout() {
        return loadingLayout;
    }

    public void setLoadingLayout(LoadingLayout loadingLayout) {
        this.loadingLayout = loadingLayout;
    }


    public AppRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    public void setRefreshLayout(AppRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    public ViewGroup createAppRootView(@LayoutRes int resourceId){
        ViewGroup rootView = null;
        // Both -1 and 0 mean no wrapper: the method returns null and leaves all three fields as
        // they were, which is how a subclass opts out.
        if(resourceId != -1 && resourceId != 0){
            // Inflated without a parent so it stays detached; the caller attaches it through
            // setContentView.
            View appRootView = inflater.inflate(resourceId,null);
            actionBarLayout = appRootView.findViewById(R.id.actionBarLayout);
            if(actionBarLayout != null){
                actionBarLayout.setBackHomeLayoutClickListener(this);
            }
            loadingLayout = appRootView.findViewById(R.id.loadingLayout);
            ViewGroup viewGroup = appRootView.findViewById(R.id.appContentLayout);
            // The refresh field is set only when the content container is an AppRefreshLayout;
            // otherwise it keeps whatever it held before.
            if(viewGroup instanceof AppRefreshLayout){
                refreshLayout = (AppRefreshLayout)viewGroup;
            }

            if(refreshLayout != null){
                // Pull-to-refresh and load-more start disabled, so callers must enable them
                // explicitly.
                refreshLayout.setEnableRefresh(false).setEnableLoadMore(false);
            }
            // A root that is not a ViewGroup yields null, and the caller then falls back to plain
            // content.
            rootView =  appRootView instanceof ViewGroup ? (ViewGroup)appRootView : null;
        }
        return rootView;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only the action bar's back area is handled; clicks from any other view are ignored.
        if(id == R.id.actionbar_back_layout){
            activity.onBackPressed();
        }
    }
}
