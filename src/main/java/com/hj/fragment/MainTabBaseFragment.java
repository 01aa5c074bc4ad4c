/*
 * Shared base for the main tabs: it supplies a non-refreshing root layout and sets the action-bar
 * title from getXrzActionBarTitle when that is not empty. It then calls the initTabBaseActionBar
 * hook for per-tab setup. Its onClick handles the action bar's left image by opening a course
 * introduction, so subclasses call super.onClick before their own branches. Two nested interfaces
 * let a pager item report a selected position back.
 */
package com.hj.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hj.R;
import com.hj.arouter.ARouterCourseUtil;
import com.hj.base.fragment.BaseFragment;
import com.hj.utils.StringUtil;
import com.hj.widget.view.ActionBarLayout;

public abstract class MainTabBaseFragment extends BaseFragment implements View.OnClickListener {

    protected ImageView img_help;
    protected TextView tv_message_number;

    /**
     * 初始化无刷新
     */
    @Override
    public int getAppRootLayoutRes() {
        return R.layout.base_rootview_actionbar_linear_norefresh;
    }

    @Override
    public int getContentLayoutRes() {
        return 0;
    }


    @Override
    public void initActionBarLayout() {
        super.initActionBarLayout();
        ActionBarLayout actionBarLayout = getActionBarLayout();
        if(actionBarLayout != null) {
            //设置ActionBar
            if(!StringUtil.isNullOrEmpty(getXrzActionBarTitle())) {
                actionBarLayout.getActionbar_title().setText(getXrzActionBarTitle());
            }
            // Reached only when an action bar exists, after the title is set.
            initTabBaseActionBar();
        }

    }

    /**
     * 子类重写初始化不同的actionbar
     */
    public void initTabBaseActionBar() {
        ActionBarLayout actionBarLayout = getActionBarLayout();

    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Only the left action-bar image is handled here; other ids pass through untouched for
        // subclasses.
        if(viewId == R.id.actionbar_left_img) {
            //跳转课程介绍
            ARouterCourseUtil.startCourseIntroduce(getBaseActivity(), "e47d97e0699911e99d060242c0a80002");
        }
    }

    /**
     * 标题
     */
    public abstract String getXrzActionBarTitle();

    //item点击回传当前的pagerFragment
    public interface OnSelectItemViewPager{
        void onSelect(int position);
    }
    public interface SelectItemViewPager{
        void setSelectItemViewPager(OnSelectItemViewPager selectItemViewPager);
    }

}
