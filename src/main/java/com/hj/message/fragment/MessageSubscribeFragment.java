/*
 * Shows the subscription update list in a pull-to-refresh RecyclerView run by the base fragment
 * and its list delegate. The load after init is off; each onResume calls onRefresh, and
 * startRefreshRequest requests type 2 with an empty lastId. Load-more passes the id of the last
 * item held as the cursor, so pages follow one another, and each result goes to the delegate
 * through the refresh or load handler. Every row uses MessageSubscibeHoldView.
 */
package com.hj.message.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.hj.AppFactory;
import com.hj.base.fragment.SmartRefrshRetrofitReycycleFragment;
import com.hj.base.holdview.BaseHoldView;
import com.hj.lib.listDelegate.ItemStyleDelegate;
import com.hj.lib.listDelegate.RetrofitListDelegateHelper;
import com.hj.lib.listDelegate.RetrofitPullLoadHttpHandler;
import com.hj.lib.listDelegate.RetrofitPullRefreshHttpHandler;
import com.hj.message.MessageApi;
import com.hj.message.R;
import com.hj.message.holdview.MessageSubscibeHoldView;
import com.hj.message.model.MessageSubscribeModel;

public class MessageSubscribeFragment extends SmartRefrshRetrofitReycycleFragment {

    public static MessageSubscribeFragment newInstance() {
        MessageSubscribeFragment fragment = new MessageSubscribeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // With the load after init turned off, onResume alone starts the first fetch, avoiding a
        // second request on first display.
        super.onCreate(savedInstanceState);
        /**
         * 如果不需要在界面执行完后就请求数据，请在执行setAfterInitGetData 方法
         */
        setAfterInitGetData(false);
    }

    @Override
    public void setListViewInit(RetrofitListDelegateHelper listViewDelegate,RecyclerView listView) {
        // Enables load-more paging on this list.
        listViewDelegate.setPullLoadEnable(true);
        listView.setBackgroundColor(getResources().getColor(R.color.app_white_guidebg));
    }

    @Override
    public void onResume() {
        super.onResume();
        // A refresh on each resume reloads the list from the start, for example after coming back
        // from a detail screen.
        listViewDelegate.onRefresh();
    }

    @Override
    public void startLoadMoreRequest( int enumLoadingStyle, final int page, Object loadMoreTag) {
        // Uses the id of the last item as the cursor for the next 10; at least one item must be
        // present, since a count of 0 gives index -1. The cast to MessageSubscribeModel holds
        // because only that model type is registered below.
        MessageSubscribeModel messageSubscribeModel = (MessageSubscribeModel)listViewDelegate.getDataSource().get(listViewDelegate.getDataCount()-1);
        AppFactory.getRetrofitUtls()
                .create(MessageApi.class)
                .getSubscribeMessageList(messageSubscribeModel.getId())
                .enqueue(new RetrofitPullLoadHttpHandler<>(enumLoadingStyle,listViewDelegate));
    }

    @Override
    public void startRefreshRequest(int enumLoadingStyle, int page, Object refeshTag) {
        // Refresh sends an empty lastId in place of a cursor and delivers the result through the
        // refresh handler.
        AppFactory.getRetrofitUtls()
                .create(MessageApi.class)
                .getSubscribeMessageList("")
                .enqueue(new RetrofitPullRefreshHttpHandler<>(enumLoadingStyle,listViewDelegate));
    }

    @Override
    public void initListItemStyle(RetrofitListDelegateHelper retrofitListDelegateHelper) {
        retrofitListDelegateHelper.addItemViewDelegate(new ItemStyleDelegate<MessageSubscribeModel>() {
            @Override
            public boolean isForViewType(Object item, int position) {
                // Returns true for any item, so the single delegate with MessageSubscibeHoldView
                // renders the whole list.
                return true;
            }

            @Override
            public BaseHoldView createListViewHoldInstance(int viewType) {
                return new MessageSubscibeHoldView(getBaseActivity());
            }
        });
    }
}
