/*
 * Base fragment that wraps a subclass's content layout in a root layout built by an
 * AppRootViewDelegate. It borrows the activity's action bar and loading layout when its own
 * delegate has none. onCreate creates the delegate and calls initParams. onCreateView builds the
 * root, inflates the content, runs initActionBarLayout and initLoadingLayout, places the content
 * into the root's appContentLayout and then calls initView. Permission results are forwarded to
 * EasyPermissions, and the fragment is passed to the leak watcher on destroy.
 */
package com.hj.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hj.base.activity.AppRootViewDelegate;
import com.hj.base.activity.BaseActivity;
import com.hj.common.R;
import com.hj.init.application.LeakCanaryApplicationInit;
import com.hj.protocol.IFragmentStartPageConfig;
import com.hj.protocol.ILoadingLayout;
import com.hj.widget.view.ActionBarLayout;
import com.hj.widget.view.AppRefreshLayout;
import com.squareup.leakcanary.RefWatcher;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Fragment的基类
 */
public abstract class BaseFragment extends Fragment implements IFragmentStartPageConfig, EasyPermissions.PermissionCallbacks {

    protected AppRootViewDelegate rootViewDelegate;
    protected ViewGroup appContentLayout;

    /**
     * 根布局配置
     * @return 根布局资源id
     */
    @LayoutRes
    public int getAppRootLayoutRes() {
        return R.layout.base_rootview_actionbar_linear;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate so that it exists before onCreateView and before any of the getters
        // below use it.
        rootViewDelegate = AppRootViewDelegate.create(getActivity());
        initParams();
    }

    @Override
    public void initParams() {
    }

    @Override
    public View onCreateAppView(LayoutInflater inflater, ViewGroup rootView) {
        // A resource id of 0 means no content view. Inflating with no parent drops the layout's
        // top-level layout_ attributes, and the later addView gives the view default params.
        return getContentLayoutRes() != 0 ? inflater.inflate(getContentLayoutRes(), null) : null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup appRootGroup = rootViewDelegate.createAppRootView(getAppRootLayoutRes());
        View view = appRootGroup;
        View contentView = onCreateAppView(inflater, appRootGroup);
        // Set before the init hooks so they can see the content group; when a root exists it is
        // replaced below by the root's container.
        appContentLayout = contentView instanceof ViewGroup ? (ViewGroup) contentView : null;
        initActionBarLayout();
        initLoadingLayout();


        // If the delegate produced no root, the content view itself is passed to initView and
        // returned.
        if (view != null) {
            if (contentView != null) {
                // The root layout must contain a view with id appContentLayout, or this addView
                // throws.
                appContentLayout = (ViewGroup) appRootGroup.findViewById(R.id.appContentLayout);
                appContentLayout.addView(contentView);
            }
            initView(view);
        } else {
            initView(contentView);
            view = contentView;
        }

        return view;
    }

    public ViewGroup getAppContentLayout() {
        return appContentLayout;
    }

    @Override
    public void initActionBarLayout() {
        // Only fills a gap: an action bar already set on the delegate is kept, and a host that is
        // not a BaseActivity leaves it null.
        if (rootViewDelegate.getActionBarLayout() == null) {
            BaseActivity activity = getBaseActivity();
            if (activity != null) {
                rootViewDelegate.setActionBarLayout(activity.getRootViewDelegate().getActionBarLayout());
            }
        }
    }

    @Override
    public void initLoadingLayout() {
        if (rootViewDelegate.getLoadingLayout() == null) {
            BaseActivity activity = getBaseActivity();
            if (activity != null) {
                rootViewDelegate.setLoadingLayout(activity.getRootViewDelegate().getLoadingLayout());
            }
        }
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        RefWatcher refWatcher = LeakCanaryApplicationInit.getRefWatcher();
        // With no watcher available, the fragment is not watched.
        if (refWatcher != null) {
            refWatcher.watch(this);
        }
    }

    public BaseActivity getBaseActivity() {
        return getActivity() instanceof BaseActivity ? (BaseActivity) getActivity() : null;
    }

    public AppRootViewDelegate getRootViewDelegate() {
        return rootViewDelegate;
    }

    public ILoadingLayout getLoadingLayout() {
        return getRootViewDelegate().getLoadingLayout();
    }


    public ActionBarLayout getActionBarLayout() {
        return getRootViewDelegate().getActionBarLayout();
    }

    public AppRefreshLayout getRefreshLayout() {
        return getRootViewDelegate().getRefreshLayout();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions reports back through onPermissionsGranted and onPermissionsDenied below,
        // which are empty here for subclasses to override.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    /**
     * 设置loadingLayout的padding
     *
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    @Override
    public void setLoadingLayoutPadding(int left, int top, int right, int bottom) {
        ILoadingLayout loadingLayout = getLoadingLayout();
        // Without a loading layout the padding request is ignored.
        if (loadingLayout != null) {
            loadingLayout.setLoadingLayoutPadding(left, top, right, bottom);
        }
    }

}
