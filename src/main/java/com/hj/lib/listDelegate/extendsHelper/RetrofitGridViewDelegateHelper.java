/*
 * Adapts the list-delegate helper to a GridView. Only initListView does any work: it attaches the
 * inherited adapter. The refresh, load-more and stop overrides are empty, so grids get no pull
 * indicators or paging toggles from this class.
 */
package com.hj.lib.listDelegate.extendsHelper;

import android.view.View;
import android.widget.GridView;

import com.hj.base.activity.BaseActivity;
import com.hj.lib.listDelegate.RetrofitIListDelegate;
import com.hj.lib.listDelegate.RetrofitListDelegateHelper;
import com.hj.protocol.ILoadingLayout;

public class RetrofitGridViewDelegateHelper extends RetrofitListDelegateHelper<GridView> {

    public RetrofitGridViewDelegateHelper(BaseActivity context, RetrofitIListDelegate delegate, ILoadingLayout loadingLayout) {
        super(context, delegate, loadingLayout);
    }

    public RetrofitGridViewDelegateHelper(BaseActivity context,ILoadingLayout loadingLayout) {
        super(context, loadingLayout);
    }

    @Override
    public View setupBasicListView() {
        throw new NullPointerException("GridViewDelegateHelper is not developer setupBasicListView");
    }

    @Override
    public void stopLoadMore() {

    }

    @Override
    public void stopRefresh() {

    }

    @Override
    public void initListView(GridView listView) {
        // Attaches the adapter held by the base helper to the given grid.
        listView.setAdapter(adapter);
    }

    @Override
    protected void pullRefreshEnable(boolean enable) {

    }

    @Override
    protected void pullLoadEnable(boolean enable) {

    }
}
