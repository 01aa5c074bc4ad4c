/*
 * Shows a paged recommendation list that needs no parameters, which is why newInstance attaches an
 * empty bundle. The base fragment drives startRefreshRequest and startLoadMoreRequest. Both fetch
 * getFnuserRecommandList(page) through AppFactory.getRetrofitUtls() and differ only in the handler
 * bound to listViewDelegate. One delegate that accepts every model makes every row a
 * FnuserRecommandHoldView.
 */
package com.hj.fnuser.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.hj.AppFactory;
import com.hj.base.fragment.SmartRefrshRetrofitReycycleFragment;
import com.hj.base.holdview.BaseHoldView;
import com.hj.fnuser.FnuserApi;
import com.hj.fnuser.R;
import com.hj.fnuser.holdView.FnuserRecommandHoldView;
import com.hj.lib.listDelegate.ItemStyleDelegate;
import com.hj.lib.listDelegate.RetrofitListDelegateHelper;
import com.hj.lib.listDelegate.RetrofitPullLoadHttpHandler;
import com.hj.lib.listDelegate.RetrofitPullRefreshHttpHandler;

public class FnuserRecommandFragment extends SmartRefrshRetrofitReycycleFragment {

    public static FnuserRecommandFragment newInstance(){
        FnuserRecommandFragment fragment = new FnuserRecommandFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Only calls super, so creation behaves exactly as in the base fragment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setListViewInit(RetrofitListDelegateHelper listViewDelegate, RecyclerView listView) {
        // Enables pull-to-load but leaves pull-to-refresh at the helper's default, unlike
        // AdviserSpecialFragment, which switches it off.
        listViewDelegate.setPullLoadEnable(true);
        // Colours the RecyclerView itself, not the fragment root.
        listView.setBackgroundColor(getResources().getColor(R.color.app_white_guidebg));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void startLoadMoreRequest(int enumLoadingStyle, int page, Object otherParam) {
        // Sends only the page number, so the server decides the page size.
        AppFactory.getRetrofitUtls()
                .create(FnuserApi.class)
                .getFnuserRecommandList(page)
                .enqueue(new RetrofitPullLoadHttpHandler(enumLoadingStyle,listViewDelegate));
    }

    @Override
    public void startRefreshRequest(int enumLoadingStyle, int page, Object otherParam) {
        AppFactory.getRetrofitUtls()
                .create(FnuserApi.class)
                .getFnuserRecommandList(page)
                .enqueue(new RetrofitPullRefreshHttpHandler(enumLoadingStyle,listViewDelegate));
    }

    @Override
    public void initListItemStyle(RetrofitListDelegateHelper retrofitListDelegateHelper) {
        retrofitListDelegateHelper.addItemViewDelegate(new ItemStyleDelegate() {
            @Override
            public boolean isForViewType(Object model, int position) {
                return true;
            }

            @Override
            public BaseHoldView createListViewHoldInstance(int viewType) {
                // Each new row gets its own hold view tied to the hosting activity.
                return new FnuserRecommandHoldView(getBaseActivity());
            }
        });
    }
}
