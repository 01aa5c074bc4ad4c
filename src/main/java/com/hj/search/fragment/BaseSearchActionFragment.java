/*
 * Shared base for search list fragments built on SmartRefrshRetrofitReycycleFragment. It turns off
 * pull-to-refresh, load-more and the automatic first fetch, so the list changes only when
 * notityDataChange is called. A click delegate can hand the tapped row's tagged model back to the
 * calling activity. onCreate keeps that delegate only when the arguments carry a key_type other
 * than -1 or 0 and the host is not SearchAllActivity. The keyword itself lives on the host
 * SearchAllActivity and is read back through getParentActivity.
 */
package com.hj.search.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hj.base.fragment.SmartRefrshRetrofitReycycleFragment;
import com.hj.lib.listDelegate.RetrofitListDelegateHelper;
import com.hj.search.R;
import com.hj.search.activity.SearchAllActivity;
import com.hj.utils.DisplayUtil;
import com.hj.utils.injectParcelable.InjectParcelableModel;
import com.hj.utils.injectParcelable.InjectParcelableUtil;

/**
 * 搜索项目Fragment基类
 */
public abstract class BaseSearchActionFragment extends SmartRefrshRetrofitReycycleFragment {

    protected int searchType;

    /**
     * Reads the object stored under R.id.tag_id and serializes it into an InjectParcelableModel
     * under key_model. It then finishes the activity with RESULT_OK. Views without that tag are
     * ignored.
     */
    protected View.OnClickListener externalDelegate = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Object obj = view.getTag(R.id.tag_id);
            if (obj != null) {
                Intent i = new Intent();
                InjectParcelableModel model = InjectParcelableUtil.serialize(view.getTag(R.id.tag_id));
                i.putExtra("key_model", model);
                getActivity().setResult(Activity.RESULT_OK, i);
                getActivity().finish();
            }

        }
    };


    /**
     * Replaces any existing arguments with a bundle holding only key_type. It must run before
     * onCreate, where the value is read.
     */
    public void setSearchType(int searchType) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_type", searchType);
        setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle == null) {
            externalDelegate = null;
        } else {
            searchType = bundle.getInt("key_type", -1);
            // A missing key yields -1, and both -1 and 0 turn off returning a selection.
            if (searchType == -1 || searchType == 0) {
                externalDelegate = null;
            }
            if (getParentActivity() instanceof SearchAllActivity) {
                externalDelegate = null;
            }
        }
    }

    @Override
    public void initParams() {
    }

    @Override
    public void getData(int loadingStyle) {

    }

    @Override
    public void setListViewInit(RetrofitListDelegateHelper listViewDelegate, RecyclerView recyclerView) {
        getRefreshLayout().setEnableLoadMore(false);
        getRefreshLayout().setEnableRefresh(false);
        setAfterInitGetData(false);

        // Under SearchAllActivity, a 10dp blank view is added as a list header to pad the top.
        if (isSearchAll()) {
            View headView = new View(getActivity());
            headView.setMinimumHeight(DisplayUtil.dip2px(getActivity(), 10.0F));
            listViewDelegate.addHeadView(headView);
        }
    }

    private boolean isSearchAll() {
        if (getParentActivity() instanceof SearchAllActivity) {
            return true;
        }

        return false;
    }


    public void notityDataChange(String searchKey) {
        try {
            // A null or empty keyword clears the list and hides the host's loading layout instead
            // of refreshing. Any exception is printed and not rethrown.
            if (searchKey == null || searchKey.length() == 0) {
                listViewDelegate.clearData();
                getParentActivity().getLoadingLayout().setGone();
            } else {
                listViewDelegate.refreshData();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * 获取搜索关键字
     */
    public String getSearchKey() {
        return getParentActivity().searchKey;
    }

    /**
     * Returns the host cast to SearchAllActivity, or null for any other host.
     */
    public SearchAllActivity getParentActivity() {

        Activity act = getActivity();
        if (act instanceof SearchAllActivity) {
            act = ((SearchAllActivity) act);
        } else {
            act = null;
        }

        return ((SearchAllActivity) act);
    }
}
