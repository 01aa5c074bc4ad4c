/*
 * Shows the system-message list as a pull-to-refresh, load-more RecyclerView whose rows are all
 * MessageSystemHoldView instances. A refresh calls getSystemMessageList with an empty id. A
 * load-more passes the id of the last item already held by listViewDelegate, so paging is keyed by
 * message id, not by the page number the base class supplies. Each response goes to a Retrofit
 * pull handler bound to the same listViewDelegate, which is the state the two requests share.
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
import com.hj.message.holdview.MessageSystemHoldView;
import com.hj.message.model.MessageSystemModel;

public class MessageSystemFragment extends SmartRefrshRetrofitReycycleFragment {

    /**
     * The arguments bundle is left empty, so the fragment takes no parameters.
     */
    public static MessageSystemFragment newInstance() {
        MessageSystemFragment fragment = new MessageSystemFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, which Android runs before the view is created, so the flag is in place
        // before list initialisation.
        setAfterInitGetData(true);
    }

    @Override
    public void setListViewInit(RetrofitListDelegateHelper listViewDelegate, RecyclerView listView) {
        // Turning load-more on is what lets the list reach startLoadMoreRequest below.
        listViewDelegate.setPullLoadEnable(true);//上拉加载
        listView.setBackgroundColor(getResources().getColor(R.color.app_white_guidebg));
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void startLoadMoreRequest(int enumLoadingStyle, int page, Object loadRequestTag) {
        // the next page is requested after the id of the last loaded message
        MessageSystemModel lastModel = (MessageSystemModel) listViewDelegate.getDataSource().get(listViewDelegate.getDataCount() - 1);
        // The page and tag arguments are ignored. With 20 rows loaded, the id of the row at index
        // 19 is sent.
        AppFactory.getRetrofitUtls().create(MessageApi.class).getSystemMessageList(lastModel.getId())
                .enqueue(new RetrofitPullLoadHttpHandler<>(enumLoadingStyle, listViewDelegate));
    }


    @Override
    public void startRefreshRequest(int enumLoadingStyle, int pager, Object loadRequestTag) {
        // An empty id, in place of a last-message id, requests the list from its start. The result
        // goes through RetrofitPullRefreshHttpHandler rather than the load handler used above.
        AppFactory.getRetrofitUtls().create(MessageApi.class).getSystemMessageList("")
                .enqueue(new RetrofitPullRefreshHttpHandler<>(enumLoadingStyle, listViewDelegate));
    }


    @Override
    public void initListItemStyle(RetrofitListDelegateHelper retrofitListDelegateHelper) {
        // isForViewType returns true for every item, so this single delegate renders each row as a
        // MessageSystemHoldView built with the host activity.
        retrofitListDelegateHelper.addItemViewDelegate(new ItemStyleDelegate() {
            @Override
            public boolean isForViewType(Object item, int position) {
                return true;
            }

            @Override
            public BaseHoldView createListViewHoldInstance(int viewType) {
                return new MessageSystemHoldView(MessageSystemFragment.this.getBaseActivity());
            }
        });
    }
}
