/*
 * Adapts the list-delegate helper to a plain ListView. setupBasicListView inflates the
 * base_basic_listview layout and stores its ListView in the inherited field. It passes that view
 * to setListView and returns the root layout. Header and footer calls go straight to the
 * ListView's own methods. The refresh and load-more toggles are empty.
 */
package com.hj.lib.listDelegate.extendsHelper;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.hj.base.activity.BaseActivity;
import com.hj.common.R;
import com.hj.lib.listDelegate.RetrofitIListDelegate;
import com.hj.lib.listDelegate.RetrofitListDelegateHelper;
import com.hj.protocol.ILoadingLayout;

public class RetrofitListViewDelegateHelper extends RetrofitListDelegateHelper<ListView> {

    public RetrofitListViewDelegateHelper(BaseActivity context, RetrofitIListDelegate delegate, ILoadingLayout loadingLayout) {
        super(context, delegate, loadingLayout);
    }



    public RetrofitListViewDelegateHelper(BaseActivity context) {
        // Passes null for both the delegate and the loading layout, so code that reads
        // helper.loadingLayout must handle null.
        super(context,null,null);
    }



    public RetrofitListViewDelegateHelper(BaseActivity context, ILoadingLayout loadingLayout) {
        super(context, loadingLayout);
    }

    @Override
    public View setupBasicListView() {
        View canvasView = LayoutInflater.from(context).inflate(R.layout.base_basic_listview, null);
        // Assigns the inherited listView field before setListView, and the header and footer
        // methods below use that field.
        listView=(ListView)canvasView.findViewById(R.id.listView);
        setListView(listView);
        return canvasView;
    }

    @Override
    public void stopLoadMore() {

    }

    @Override
    public void stopRefresh() {

    }

    @Override
    public void initListView(ListView listView) {
        // Attaches the adapter held by the base helper to the given list.
        listView.setAdapter(adapter);
    }

    @Override
    protected void pullRefreshEnable(boolean enable) {

    }

    @Override
    protected void pullLoadEnable(boolean enable) {

    }

    @Override
    public void addHeadView(View view) {
        // Depends on the listView field, which setupBasicListView assigns.
        listView.addHeaderView(view);
    }

    @Override
    public void removeHeadView(View view) {
        listView.removeHeaderView(view);
    }

    @Override
    public void addFooterView(View view) {
        listView.addFooterView(view);
    }

    @Override
    public void removeFooterView(View view) {
        listView.removeFooterView(view);
    }
}
