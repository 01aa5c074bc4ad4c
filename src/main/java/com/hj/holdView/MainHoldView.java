/*
 * Drives a five-tab bottom bar built from image views in a layout the caller supplies. initView
 * looks up the tabs, gives each one its selector drawable, sends their clicks to this class and
 * marks the first tab selected. Every selection, whether a tap or a call to onChooseTab, goes
 * through onClick. onClick maps the tapped view to an index from 0 to 4, moves the selected state,
 * reports the previous and new index to the optional IOnTabChooseListener, and then records the
 * new index. The middle tab (index 2) can only be selected when the app user is logged in;
 * otherwise the login screen opens and nothing changes.
 */
package com.hj.holdview;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hj.AppFactory;
import com.hj.R;
import com.hj.arouter.ARouteLoginUtil;
import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.widget.interfaces.IOnTabChooseListener;

public class MainHoldView extends BaseHoldView<String> implements  View.OnClickListener {
    public static final int TOTAL_TAB = 5;
    public static final int START_TAB_POSITION = 0;
    private ImageView mTabbar1;
    private TextView tv_tab3_number;
    private ImageView mTabbar2;
    private ImageView mTabbar3;
    private ImageView mTabbar4;
    private ImageView mTabbar5;
    /**
     * Starts at -1 even though the first tab is drawn selected, so the first selection reports -1
     * as the previous tab; e.g. tapping tab 1 first calls onTabChoose(-1, 0).
     */
    private int currentTab = -1;
    /**
     * Tracks which image view currently shows the selected state, so onClick can clear just that
     * one.
     */
    private ImageView currentImageTabbar;
    private IOnTabChooseListener onTabChooseListener;


    /**
     * Selector drawables in tab order; initView applies index i to tab i+1.
     */
    private int[] src = new int[]{
            R.drawable.sel_main_tab_1,
            R.drawable.sel_main_tab_2,
            R.drawable.sel_main_tab_3,
            R.drawable.sel_main_tab_4,
            R.drawable.sel_main_tab_5
    };
    public MainHoldView(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    public int getLayoutRes() {
        // Returns 0 because this holder does not inflate the bar; its views come from the caller's
        // convertView.
        return 0;
    }

    /**
     * Use this overload to receive tab changes; the two-argument initView leaves the listener
     * null, and onClick then skips the notification.
     */
    public void initView(View convertView, IOnTabChooseListener onTabChooseListener, View.OnClickListener onClickListener) {
        this.onTabChooseListener=onTabChooseListener;
        initView(convertView, onClickListener);
    }
    @Override
    public void initView(View convertView, View.OnClickListener onClickListener) {

        mTabbar1 = (ImageView) convertView.findViewById(R.id.xrz_tabbar_1);
        mTabbar2 = (ImageView) convertView.findViewById(R.id.xrz_tabbar_2);
        mTabbar3 = (ImageView) convertView.findViewById(R.id.xrz_tabbar_3);
        mTabbar4 = (ImageView) convertView.findViewById(R.id.xrz_tabbar_4);
        mTabbar5 = (ImageView) convertView.findViewById(R.id.xrz_tabbar_5);

        mTabbar1.setOnClickListener(this);
        mTabbar2.setOnClickListener(this);
        mTabbar3.setOnClickListener(this);
        mTabbar4.setOnClickListener(this);
        mTabbar5.setOnClickListener(this);

        mTabbar1.setImageResource(src[0]);
        mTabbar2.setImageResource(src[1]);
        mTabbar3.setImageResource(src[2]);
        mTabbar4.setImageResource(src[3]);
        mTabbar5.setImageResource(src[4]);

        mTabbar1.setSelected(true);
        mTabbar2.setSelected(false);
        mTabbar3.setSelected(false);
        mTabbar4.setSelected(false);
        mTabbar5.setSelected(false);

        this.currentImageTabbar = mTabbar1;

        // The count badge on the third tab starts hidden.
        tv_tab3_number = (TextView) convertView.findViewById(R.id.tv_tab3_number);
        tv_tab3_number.setVisibility(View.GONE);
    }

    @Override
    public View initView(LayoutInflater convertView, View.OnClickListener onClickListener) {
        return null;
    }

    @Override
    public void initData(String data, int holderPosition, boolean isHolderNoData) {

    }

    /**
     * 切换tab
     *
     * @param position
     */
    public void onChooseTab(int position) {
        // Selects a tab from code by simulating a tap, so the login check on index 2 and the
        // listener call apply just as they do for a real tap.
        if (position < 0 || position > TOTAL_TAB) return;
        if (position == 0) {
            onClick(mTabbar1);
        } else if (position == 1) {
            onClick(mTabbar2);
        } else if (position == 2) {
            onClick(mTabbar3);
        } else if (position == 3) {
            onClick(mTabbar4);
        } else if (position == 4) {
            onClick(mTabbar5);
        }
    }

    @Override
    public void onClick(View v) {
        int chooseTab = -1;
        if (v.getId() == R.id.xrz_tabbar_1) {
            chooseTab = 0;
        } else if (v.getId() == R.id.xrz_tabbar_2) {
            chooseTab = 1;
        } else if (v.getId() == R.id.xrz_tabbar_3) {
            // When not logged in, this starts login and returns before any state changes, so the
            // selection, the listener and currentTab stay as they were.
            if (!AppFactory.getAppUser(baseActivity).isLogin) {
                ARouteLoginUtil.startLogin(baseActivity);
                return;
            } else {
                chooseTab = 2;
            }
        } else if (v.getId() == R.id.xrz_tabbar_4) {
            chooseTab = 3;
        } else if (v.getId() == R.id.xrz_tabbar_5) {
            chooseTab = 4;
        }
        // Re-tapping the current tab leaves the selection as it is but still notifies the
        // listener, with equal old and new indexes.
        if (this.currentTab != chooseTab) {
            currentImageTabbar.setSelected(false);
            currentImageTabbar = (ImageView) v;
            currentImageTabbar.setSelected(true);
        }
        // The listener is called before currentTab is updated, so its first argument is the
        // previously selected tab.
        if(this.onTabChooseListener!=null){
            this.onTabChooseListener.onTabChoose(this.currentTab,chooseTab);
        }
        this.currentTab = chooseTab;
    }
    public int getCurrentTab() { return currentTab; }

}
