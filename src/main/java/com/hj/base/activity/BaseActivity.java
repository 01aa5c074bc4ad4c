/*
 * Base activity that wraps each screen's content in a shared root layout and plays slide
 * transitions when opening and going back. It also offers helpers for adding, replacing, showing
 * and hiding fragments and handles runtime permission results. onCreate creates the system bar and
 * root view delegates before any subclass hook, then runs initParams, sets the content layout if
 * one is given, and finally calls initContentLayout, initActionBarLayout, initLoadingLayout and
 * initView in that order. Every setContentView overload goes through the root view delegate, so
 * the action bar, loading and refresh getters return the views found in the wrapper.
 */
package com.hj.base.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.hj.common.R;
import com.hj.protocol.IActivityStartPageConfig;
import com.hj.utils.StringUtil;
import com.hj.utils.SystemBarTintManager;
import com.hj.widget.view.ActionBarLayout;
import com.hj.widget.view.AppRefreshLayout;
import com.hj.widget.view.LoadingLayout;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 *
 * <P/>  Activity基类
 */
public abstract class BaseActivity extends AppCompatActivity implements
        IActivityStartPageConfig,
        EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {

    private AppSystemBarDelegate systemBarDelegate;
    private AppRootViewDelegate rootViewDelegate;


    /**
     * app root view array
     *
     * @return
     */
    @LayoutRes
    public int getAppRootLayoutRes() {
        // Subclasses return -1 or 0 here to skip the wrapper and get their content view unwrapped.
        return R.layout.base_rootview_linear;
    }


    /**
     * 初始化参数
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called right after super.onCreate so that opening this activity uses its enter animation
        // and the previous activity's exit animation.
        overridePendingTransition(startEnterAnim(), startExitAnim());
        //优先初始化system bar tintmanager
        systemBarDelegate = AppSystemBarDelegate.create(this);
        systemBarDelegate.onCreate();
        // Must exist before setContentView below, because every setContentView overload calls into
        // this delegate.
        rootViewDelegate = AppRootViewDelegate.create(this);
        initParams();
        // With -1 this step sets no content view at all; any later findViewById calls depend on
        // content set some other way.
        if(getContentLayoutRes() != -1){
            setContentView(getContentLayoutRes());
        }
        //初始化内容
        initContentLayout();
        //初始化ActionBarLayout
        initActionBarLayout();
        //初始化loadingLayout
        initLoadingLayout();
        //初始化view
        initView();
    }

    /**
     * 进入activity的动画
     *
     * @return
     */
    public int startEnterAnim() {
        return R.anim.in_from_right;
    }

    /**
     * 进入activtiy，默认上一个activity的退出动画
     *
     * @return
     */
    public int startExitAnim() {
        return R.anim.out_to_left;
    }


    @Override
    public int getContentLayoutRes() {
        // The default of -1 makes onCreate skip setContentView.
        return -1;
    }

    @Override
    public void initContentLayout() {

    }

    public SystemBarTintManager getSystemBarTintManager(){
        // Reads the delegate's field directly, so it is only usable after onCreate has created the
        // delegate.
        return systemBarDelegate.tintManager;
    }

    public AppRootViewDelegate getRootViewDelegate(){
        return rootViewDelegate;
    }

    public ActionBarLayout getActionBarLayout() {
        // Returns null until a setContentView overload has inflated a wrapper containing the view,
        // or a subclass has passed it to the delegate's setter.
        return rootViewDelegate.getActionBarLayout();
    }

    public LoadingLayout getLoadingLayout() {
        return rootViewDelegate.getLoadingLayout();
    }

    /**
     * get AppRefreshLayout
     *
     * @return
     */
    public AppRefreshLayout getRefreshLayout() {
        return rootViewDelegate.getRefreshLayout();
    }


    /**
     * 替代setContentView
     *
     * @param layoutResID
     * @category NOTE:一定要绑定UI,否则报错
     */
    @Override
    public void setContentView(int layoutResID) {
        // A new wrapper is inflated on every call, replacing the delegate's action bar, loading
        // and refresh references from any earlier call.
        ViewGroup rootView = rootViewDelegate.createAppRootView(getAppRootLayoutRes());
        if(rootView == null){
            super.setContentView(layoutResID);
        }else{
            // The wrapper must contain a ViewGroup with id appContentLayout; the content is
            // inflated into it, so it takes its layout params from that container.
            ViewGroup contentLayout = rootView.findViewById(R.id.appContentLayout);
            LayoutInflater inflater = LayoutInflater.from(this);
            //一定要绑定UI
            inflater.inflate(layoutResID,contentLayout);
            super.setContentView(rootView);
        }
    }

    /**
     * 替代setContentView
     *
     * @param view
     */
    @Override
    public void setContentView(View view) {
        ViewGroup rootView = rootViewDelegate.createAppRootView(getAppRootLayoutRes());
        if(rootView == null){
            super.setContentView(view);
        }else{
            ViewGroup contentLayout = rootView.findViewById(R.id.appContentLayout);
            // The view is added with its own layout params or the container's defaults, and the
            // wrapper then becomes the window content.
            contentLayout.addView(view);
            super.setContentView(rootView);
        }
    }

    /**
     * 替代setContentView
     *
     * @param view
     * @param params
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        ViewGroup rootView = rootViewDelegate.createAppRootView(getAppRootLayoutRes());
        if(rootView == null){
            super.setContentView(view, params);
        }else{
            ViewGroup contentLayout = rootView.findViewById(R.id.appContentLayout);
            // The given params are applied inside the content container, not to the window root.
            contentLayout.addView(view,params);
            super.setContentView(rootView);
        }
    }

    /**
     * 退出Activity
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applied after super.onBackPressed so a finishing activity closes with the back
        // animations instead of the opening ones.
        overridePendingTransition(backEnterAnim(), backExitAnim());
    }

    /**
     * 返回新的activity的时候adapter进入动画
     *
     * @return
     */
    public int backEnterAnim() {
        return R.anim.in_from_left;
    }

    /**
     * 进入新的activity,启动模式没有指定singleInstance时候，会生成新的activity
     * 旧的Activity会调用onSTop执行方法，这是需要改变旧的activity的动画
     * 效果，对旧的activity有一个退出的动画效果！
     *
     * @return
     */
    public int backExitAnim() {
        return R.anim.out_to_right;
    }

    /**
     * 添加Fragment
     *
     * @param f
     */
    public void dynmicAddFragment(Fragment f) {
        // Defaults to the container with id frame_window, the class name as tag, no animation (-1)
        // and no back stack entry.
        dynmicAddFragment(R.id.frame_window, f, f.getClass().getName(), -1, false);
    }

    /**
     * 添加Fragment
     *
     * @param f
     */
    public void dynmicAddFragment(Fragment f, int customAnimationType) {
        dynmicAddFragment(R.id.frame_window, f, f.getClass().getName(), customAnimationType, false);
    }

    public void dynmicAddFragment(int resId, Fragment f, String tag, boolean addbackstack) {
        dynmicAddFragment(resId, f, tag, -1, addbackstack);
    }

    /**
     * 添加一个Fragment,先判断是否存在这个fragment，不存在则进行添加
     *
     * @param resId                viewgroup id
     * @param f                    需要添加的fragment
     * @param tag                  tag表述
     * @param customAnimationType  是否需要添加动画 -1表式不动画无指代，第一个默认进入动画，第二个默认退出动画，
     * @param addbackstack<br/>是否加入backstack 满足回退的返回条件
     */
    public void dynmicAddFragment(int resId, Fragment f, String tag, int customAnimationType, boolean addbackstack) {
        // Only the identical instance counts as present: if this same object is found under the
        // tag, it is reattached when detached and nothing else happens. A different fragment under
        // the same tag is still added.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(StringUtil.isNullOrEmpty(tag) ? f.getClass().getName() : tag);
        if (fragment == f) {
            if (f.isDetached()) {
                getSupportFragmentManager().beginTransaction().attach(f).commitAllowingStateLoss();
            }
        } else {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            setCustomAnimations(ft, customAnimationType);
            // A null or empty tag falls back to the class name; for example, tag "" stores the
            // fragment under its fully qualified class name.
            ft.add(resId, f, StringUtil.isNullOrEmpty(tag) ? f.getClass().getName() : tag);
            if (addbackstack) {
                // The entry has no name, so a back press pops just this add.
                ft.addToBackStack(null);
            }
            // commitAllowingStateLoss lets the add go through even after the activity saved its
            // state, at the risk that the change is not restored.
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Unlike the overload above, this one skips the existing-fragment check and always adds f.
     */
    public void dynmicAddFragment(int resId, Fragment f, String tag, boolean addbackstack, int customAnimationType) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        setCustomAnimations(ft, customAnimationType);
        ft.add(resId, f, StringUtil.isNullOrEmpty(tag) ? f.getClass().getName() : tag);
        if (addbackstack) {
            ft.addToBackStack(null);
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * 进入动画/退出动画设置
     *
     * @param fragmentTransaction
     * @param customAnimationType
     */
    public void setCustomAnimations(FragmentTransaction fragmentTransaction, int customAnimationType) {
        // A null transaction is ignored, and negative types or types above 4 leave the animations
        // unchanged.
        if (fragmentTransaction != null && customAnimationType >= 0) {
            // Types 0 to 3 set enter, exit, pop-enter and pop-exit animations. For example, type 1
            // slides the new fragment in from the right and plays out_to_right when it is popped.
            if (customAnimationType == 0) {
                fragmentTransaction.setCustomAnimations(R.anim.in_from_left, R.anim.no_alpha, R.anim.no_alpha,
                        R.anim.out_to_left);
            } else if (customAnimationType == 1) {
                fragmentTransaction.setCustomAnimations(R.anim.in_from_right, R.anim.no_alpha, R.anim.no_alpha,
                        R.anim.out_to_right);
            } else if (customAnimationType == 2) {
                fragmentTransaction.setCustomAnimations(R.anim.no_alpha, R.anim.no_alpha,
                        R.anim.no_alpha, R.anim.out_to_left);
            } else if (customAnimationType == 3) {
                fragmentTransaction.setCustomAnimations(R.anim.in_from_right, R.anim.no_alpha,
                        R.anim.no_alpha, R.anim.out_to_left);
            } else if (customAnimationType == 4) {
                // Type 4 sets only the enter and exit animations, so popping from the back stack
                // plays no custom animation.
                fragmentTransaction.setCustomAnimations(R.anim.window_scale_in_top, R.anim.window_scale_out_top);
            }

        }
    }

    /**
     * 移除Fragement
     *
     * @param f
     */
    public void dynmicRemoveFragment(Fragment f) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.remove(f);
        ft.commitAllowingStateLoss();
    }

    /**
     * Replace a fragment instead of using add so the old fragment will destroy
     *
     * @param newFrag
     * @param id
     * @param addToBackStack
     * @return
     */
    protected Fragment dynmicReplaceFragment(Fragment newFrag, int id, boolean addToBackStack) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(id, newFrag);
        fragmentTransaction.setCustomAnimations(R.anim.out_to_left, R.anim.out_to_right, R.anim.out_to_left, R.anim.out_to_right);
        if (addToBackStack) {
            fragmentTransaction.addToBackStack(null);
        }
        try {
            // Any exception from the commit is caught and dropped, and newFrag is returned whether
            // or not the commit went through.
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {

        }

        return newFrag;
    }

    /**
     * 显示Fragment
     *
     * @param f
     */
    public void showFragment(Fragment f) {
        // A null fragment is ignored and no transaction is started.
        if (f != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.show(f);
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * 隐藏Fragment
     *
     * @param f
     */
    public void hideFragment(Fragment f) {
        if (f != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.hide(f);
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwards the results to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Get permission let process the next work
     *
     * @param requestCode
     * @param perms
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    /**
     * Not get permission,depend define to work
     *
     * @param requestCode
     * @param perms
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // If any denied permission is permanently denied, the user can only grant it in system
        // settings, so a dialog pointing there is shown; otherwise nothing happens.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onRationaleAccepted(int i) {

    }

    @Override
    public void onRationaleDenied(int i) {

    }


}
