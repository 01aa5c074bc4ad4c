/*
 * Base screen for editing a list: the user drags rows to reorder them, marks rows for deletion and
 * then sends the new order or the deletions to the server. initView wires the adapter and drag
 * controller and then loads data through getData, which hands off to the subclass's
 * refreshDataRquest. drop and onClick change the adapter's list and selection directly.
 * isCommitService records whether the order changed, so that the done button and the back key both
 * go through commit. Subclasses supply the adapter, the server calls, the page type and the update
 * event.
 */
package com.hj.optional.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.base.model.BaseDataResponse;
import com.hj.lib.http.RetrofitLoadingLayoutCallBack;
import com.hj.optional.R;
import com.hj.optional.adapter.BaseSortEditAdapter;
import com.hj.utils.NetworkHttpUtil;
import com.hj.utils.ToastUtil;
import com.hj.utils.spannable.SpannableUtil;
import com.hj.widget.dialog.CustomDialog;
import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;

import java.util.List;

import retrofit2.Call;

/**
 * 排序编辑界面
 */
public abstract class BaseSortEditActivity<T, H extends BaseHoldView<T>> extends BaseActivity implements View.OnClickListener, DragSortListView.DropListener {

    public TextView tv_3, tv_5;
    protected BaseSortEditAdapter<T, H> adapter;
    private DragSortListView listView;
    private DragSortController mController;
    private String title;
    /**
     * Set by any valid drop and cleared only after the sort request succeeds; commit reads it to
     * decide between uploading and just leaving.
     */
    private boolean isCommitService = false;//排序是否有改动需要提交

    @Override
    public int getContentLayoutRes() {
        return R.layout.optional_activity_stock_edit_layout;
    }

    @Override
    public void initParams() {
        title = getIntent().getStringExtra("key_title");
    }

    @Override
    public void initActionBarLayout() {
        getActionBarLayout().getActionbar_right_tv().setText("取消");
        getActionBarLayout().getActionbar_right_tv().setOnClickListener(this);

        getActionBarLayout().getActionbar_left_tv().setOnClickListener(this);
        getActionBarLayout().getActionbar_left_tv().setText("完成");
    }

    @Override
    public void initLoadingLayout() {
        getLoadingLayout().setPageDataText("暂无数据");
    }

    @Override
    public void initView() {
        tv_3 = (TextView) findViewById(R.id.tv_3);
        tv_3.setOnClickListener(this);

        tv_5 = (TextView) findViewById(R.id.tv_5);
        tv_5.setOnClickListener(this);

        listView = (DragSortListView) this.findViewById(R.id.listView);
        adapter = getAdapter(this);
        if (null == adapter) {
            new IllegalStateException("BaseSortEditFragmentActivity initView adapter isnot null");
        }
        listView.setAdapter(adapter);

        // The controller must be both float-view manager and touch listener, or drags started on
        // the handle would not be tracked.
        mController = buildController(listView);
        listView.setFloatViewManager(mController);
        listView.setOnTouchListener(mController);
        listView.setDropListener(this);
        listView.setDragEnabled(true);
        // Style 1 is passed on to the subclass's refreshDataRquest for the first load; later
        // reloads after a delete use style 2.
        getData(1);
    }

    @Override
    public void getData(int loadingStyle) {
        refreshDataRquest(loadingStyle);
    }

    /**
     * Drags start on touch-down, but only on views with id drag_handle; swipe-to-remove is off, so
     * rows leave the list only through the delete request.
     */
    public DragSortController buildController(DragSortListView dslv) {
        DragSortController controller = new DragSortController(dslv);
        controller.setDragHandleId(R.id.drag_handle);
        controller.setRemoveEnabled(false);
        controller.setSortEnabled(true);
        controller.setDragInitMode(DragSortController.ON_DOWN);
        return controller;
    }

    /**
     * Ignores moves onto the same row or outside 0..size-1. Otherwise it removes the item and
     * reinserts it at the target; for example, with 5 rows, drop(3, 0) puts row 3 first and shifts
     * rows 0–2 down by one.
     */
    @Override
    public void drop(int from, int to) {
        long time = System.currentTimeMillis();
        int count = adapter.getList().size();
        if (from != to && from >= 0 && count - 1 >= from && to >= 0 && count - 1 >= to) {
            if (!isCommitService) {
                isCommitService = true;
            }
            T fromModel = adapter.getList().get(from);
            adapter.getList().remove(from);
            adapter.getList().add(to, fromModel);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Delete-mark toggle on a row: the row position comes from tag_position, and the adapter's
        // selection is updated before the labels are recalculated.
        if (id == R.id.img_delete) {
            boolean isSelectDel = v.isSelected();
            v.setSelected(!isSelectDel);
            int position = (int) v.getTag(R.id.tag_position);
            adapter.appendSelectStockCode(position, !isSelectDel);
            adapter.notifyDataSetChanged();

            String str = getString(R.string.optional_sort_edit_del) + "(" + adapter.getSelectCount() + ")";
            // The label is the delete text plus the selected count in brackets, coloured red from
            // character index 2 to the end.
            tv_5.setText(SpannableUtil.foregroundColorSpan(str, 2, str.length(), getResources().getColor(R.color.app_textColor_red)));
            boolean isSelect = tv_3.isSelected();
            // Keeps the select-all toggle in step: it turns on when every row is marked and off as
            // soon as one row is cleared.
            if (adapter.isAllSelect()) {
                if (!isSelect) {
                    tv_3.setSelected(true);
                    tv_3.setText(getString(R.string.optional_sort_edit_cancle_quanxuan));
                }
            } else {
                if (isSelect) {
                    tv_3.setText(getString(R.string.optional_sort_edit_quanxuan));
                    tv_3.setSelected(false);
                }
            }
        } else if (id == R.id.img_top) {
            int position = (int) v.getTag(R.id.tag_position);
            // Moving to the top reuses drop, so it also marks the order as changed.
            drop(position, 0);
        } else if (id == R.id.tv_3) {
            // Select-all toggle; it does nothing on an empty list. Clearing all puts back the
            // plain delete label with no count.
            if (adapter.getCount() > 0) {
                boolean isSelect = v.isSelected();
                tv_3.setSelected(!isSelect);
                adapter.setAllSelect(!isSelect);
                adapter.notifyDataSetChanged();
                if (isSelect) {
                    tv_3.setText(getString(R.string.optional_sort_edit_quanxuan));
                    tv_5.setText(getString(R.string.optional_sort_edit_del));
                } else {
                    tv_3.setText(getString(R.string.optional_sort_edit_cancle_quanxuan));
                    String st = getString(R.string.optional_sort_edit_del) + "(" + adapter.getSelectCount() + ")";
                    tv_5.setText(SpannableUtil.foregroundColorSpan(st, 2, st.length(), getResources().getColor(R.color.app_textColor_red)));
                }
            }
        } else if (id == R.id.tv_4) {

        } else if (id == R.id.tv_5) {
            // Asks for confirmation only when something is selected; the wording says combinations
            // for page type 2 and stocks otherwise.
            if (adapter.getSelectCount() > 0) {
                CustomDialog.showSelectDialog(BaseSortEditActivity.this, "",
                        "取消关注这" + adapter.getSelectCount() + (getPageType() == 2 ? "个组合？" : "只股票？"), "确认", "取消", new CustomDialog.DialogClickListener() {
                            @Override
                            public void confirm() {
                                delEditRequest();
                            }

                            @Override
                            public void cancel() {
                            }
                        });
            }
        } else if (id == R.id.actionbar_left_tv) {//完成
            commit();
        } else if (id == R.id.actionbar_right_tv) {
            onBackPressed();
        }
    }

    /**
     * Uploads only when the order changed and the list is not empty. If the network is down it
     * stays on the screen; if nothing changed it simply goes back.
     */
    private void commit() {
        if (isCommitService && adapter.getCount() > 0) {
            if (NetworkHttpUtil.isNetworkAvailable(BaseSortEditActivity.this, true)) {
                updateEditRequest();
            }
        } else
            onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through commit, so an unsaved reorder is sent before the screen closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            commit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void delEditRequest() {
        if (NetworkHttpUtil.isNetworkAvailable(BaseSortEditActivity.this, true)) {
            // The selected ids are read again in the success callback, after the response arrives,
            // for the update event.
            Call<BaseDataResponse<String>> call = delEditRequest(adapter.getSelectStockId());
            call.enqueue(new RetrofitLoadingLayoutCallBack<String>(BaseSortEditActivity.this, 2, getLoadingLayout()) {
                @Override
                public void onSuccessXrz(String o) {
                    postDataUpdateEvent(adapter.getSelectStockId());
                    ToastUtil.showShortMsg("删除成功");
                    // After a successful delete, the selection and both labels are reset, and the
                    // list is reloaded with style 2.
                    tv_3.setText(getString(R.string.optional_sort_edit_quanxuan));
                    tv_3.setSelected(false);
                    tv_5.setText(getString(R.string.optional_sort_edit_del));
                    adapter.setAllSelect(false);
                    refreshDataRquest(2);
                }
            });
        }
    }

    /**
     * With no rows, it shows the empty-data page when the network is available and the network
     * page when it is not; with rows, the loading layout is hidden.
     */
    protected void showNoData(int style) {
        if (adapter.getCount() <= 0) {//无数据
            if (NetworkHttpUtil.isNetworkAvailable(BaseSortEditActivity.this, false)) {
                getLoadingLayout().showPageData();
            } else {
                getLoadingLayout().showNetWork();
            }
        } else {
            getLoadingLayout().setGone();
        }
    }

    public void updateEditRequest() {
        if (NetworkHttpUtil.isNetworkAvailable(BaseSortEditActivity.this, true)) {
            // Sends every id in the list's current order. Only a successful response clears the
            // change flag and closes the screen.
            Call<BaseDataResponse<String>> call = updateEditRequest(adapter.getListIds());
            call.enqueue(new RetrofitLoadingLayoutCallBack<String>(BaseSortEditActivity.this, 2, getLoadingLayout()) {
                @Override
                public void onSuccessXrz(String o) {
                    postDataUpdateEvent(null);
                    ToastUtil.showShortMsg("修改成功");
                    isCommitService = false;
                    finish();
                }
            });
        }
    }

    /**
     * Return 2 to make the delete prompt say combinations instead of stocks.
     */
    public abstract int getPageType();

    public abstract BaseSortEditAdapter getAdapter(View.OnClickListener onClick);

    public abstract Call<BaseDataResponse<String>> delEditRequest(String[] ids);

    public abstract void refreshDataRquest(int mLoadingStyle);

    public abstract Call<BaseDataResponse<String>> updateEditRequest(String[] listIds);

    /**
     * Turns a response of the subclass's own type into the rows to show; Q is unchecked, so the
     * caller must pass the matching type.
     */
    public abstract <Q> List<T> responseList(Q q);

    public abstract void postDataUpdateEvent(String[] ids);
}
