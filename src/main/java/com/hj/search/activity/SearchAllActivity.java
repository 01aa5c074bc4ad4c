/*
 * Hosts the stock search screen. It places a SearcherEditLayout in the custom action bar area,
 * adds one SearchStockActionFragment and forwards every text change to that fragment. The typed
 * text is kept in the public field searchKey, which the fragment reads back through getSearchKey
 * when it builds a request, so the field must be set before the fragment is notified. A
 * description TextView is shown while the box is empty and hidden otherwise; the fragment also
 * toggles it when it shows search history.
 */
package com.hj.search.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hj.base.activity.BaseActivity;
import com.hj.search.R;
import com.hj.search.fragment.SearchStockActionFragment;
import com.hj.utils.StringUtil;
import com.hj.widget.viewgroup.SearcherEditLayout;

@Route(path = "/search/activity/search/all")
public class SearchAllActivity extends BaseActivity implements View.OnClickListener {

    private SearcherEditLayout seacherEidtLayout;

    /**
     * Read from the searchIndex extra in initParams, and 0 when that extra is absent.
     */
    private int searchIndex;

    private SearchStockActionFragment searchStockActionFragment;

    private TextView tv_desc;

    public String searchKey;

    private SearcherEditLayout.OnSearcherLayoutListener onSearcherLayoutListener = new SearcherEditLayout.OnSearcherLayoutListener() {
        @Override
        public void onEditorAction(String inputString) {
        }

        @Override
        public void onClick(View v) {

        }

        @Override
        public void afterTextChanged(String editStr) {
            // Stored first, because the fragment's requests read this field instead of the text
            // passed to notityDataChange.
            searchKey = editStr.toString();
            searchStockActionFragment.notityDataChange(searchKey);

            // Hides the description once any text is typed, for example after "a", and shows it
            // again when the box is cleared.
            if (!StringUtil.isNullOrEmpty(searchKey)) {
                showDesc(false);
            } else {
                showDesc(true);
            }
        }
    };

    public void showDesc(boolean isShow) {
        if (isShow) {
            tv_desc.setVisibility(View.VISIBLE);
        } else {
            tv_desc.setVisibility(View.GONE);
        }
    }


    @Override
    public int getContentLayoutRes() {
        return R.layout.search_activity_layout;
    }

    @Override
    public void initParams() {
        searchIndex = getIntent().getIntExtra("searchIndex", 0);
    }

    @Override
    public void initActionBarLayout() {

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Built only once, so a repeat call reuses the same layout and listener.
        if (seacherEidtLayout == null) {
            seacherEidtLayout = new SearcherEditLayout(this);
            seacherEidtLayout.setOnSearcherLayoutListener(onSearcherLayoutListener);
        }

        getActionBarLayout().getActionbar_custom_layout().addView(seacherEidtLayout, lp);
        // The cancel button closes the screen through onClick below.
        seacherEidtLayout.tv_cancel.setOnClickListener(this);
        getActionBarLayout().getActionbar_back_layout().setVisibility(View.GONE);
        getActionBarLayout().getActionbar_back_home_layout().setVisibility(View.GONE);
        getActionBarLayout().getActionbar_custom_layout().setVisibility(View.VISIBLE);

    }

    @Override
    public void initLoadingLayout() {

    }

    @Override
    public void onClick(View view) {
        if (view == seacherEidtLayout.tv_cancel) {
            finish();
        }
    }

    @Override
    public void getData(int loadingStyle) {


    }


    @Override
    public void initView() {
        tv_desc = (TextView) findViewById(R.id.tv_desc);
        // Created with no arguments, so BaseSearchActionFragment.onCreate drops its click delegate
        // under this activity.
        searchStockActionFragment = new SearchStockActionFragment();
        dynmicAddFragment(searchStockActionFragment);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
