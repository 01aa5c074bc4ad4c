/*
 * Shows the user's stock watch-list under a header that can sort by change rate. The list is
 * loaded from IOptionalApi using the current orderBy and field, then sorted locally with
 * comparator before display. Tapping the header cycles seqMode through manual order, change rate
 * descending and change rate ascending. A long press opens a popup to delete or pin a row; the
 * adapter's list is changed first and the change is then sent to the server. Pull-to-refresh,
 * auto-refresh ticks, the update event and most tab changes lead to getData, while lifecycle
 * callbacks add, pause or remove the auto-refresh registration.
 */
package com.hj.optional.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hj.AppFactory;
import com.hj.arouter.ARouterMarketUtil;
import com.hj.base.fragment.BaseFragment;
import com.hj.eventbus.OptionalStockListUpdateEvent;
import com.hj.lib.http.RetrofitLoadingLayoutCallBack;
import com.hj.optional.IOptionalApi;
import com.hj.optional.R;
import com.hj.optional.adapter.OptionalStockAdapter;
import com.hj.optional.model.OptionalStockModel;
import com.hj.optional.response.OptionalStockListResponse;
import com.hj.protocol.IPullRefreshListener;
import com.hj.utils.AnimationManager;
import com.hj.utils.AutoRefreshHelper;
import com.hj.utils.DisplayUtil;
import com.hj.utils.EventBusUtils;
import com.hj.utils.JsonUtil;
import com.hj.utils.LogUtil;
import com.hj.utils.NetworkHttpUtil;
import com.hj.utils.StringUtil;
import com.hj.utils.ToastUtil;
import com.hj.widget.interfaces.IOnTabChangeFinishListener;
import com.hj.widget.popupWindow.ArrowBottomPopupWindow;
import com.hj.widget.popupWindow.BasePopupWindow;
import com.nineoldandroids.animation.AnimatorSet;

import java.util.Collections;
import java.util.Comparator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/optional/fragment/stock")
public class OptionalStockFragment extends BaseFragment implements
		IOnTabChangeFinishListener, View.OnClickListener,IPullRefreshListener,AutoRefreshHelper.IHttpAutoRefresh {

    //涨跌幅排序 降序
    private static final int SEQUENCE_POSITIVE_DESC = -1;

    //涨跌幅排序 升序
    private static final int SEQUENCE_POSITIVE_ASC = 1;

    private static final int SEQUENCEMODE_TODAY = 10;

	/**
	 * Manual-order mode and the starting value of seqMode; pinning is only accepted in this mode.
	 */
	private static final int SEQUENCE_REVERSE = 0;

	private TextView tv_seqCurrent;
	private ImageView iv_seqCurrent_up;
	private ImageView iv_seqCurrent_down;
	private ImageView iv_seqCurrent_center;
	private TextView tv_seqCurrent_red;

	private ListView listView;

    private OptionalStockAdapter adapter;
	/**
	 * Read both by onClickSeqCurrent for the header cycle and by comparator at every comparison,
	 * so it must change before the list is re-sorted.
	 */
	private int seqMode = SEQUENCE_REVERSE;
    private ArrowBottomPopupWindow arrowBottomPopupWindow;
    /**
     * Last id from onTabChangeFinish; -2 stops onResume from re-adding auto-refresh.
     */
    private int fromId = 0;
    /**
     * Kept so that the fade started on entering a sorted mode can be reversed on returning to
     * manual order.
     */
    private AnimatorSet fadeCurrentAni;
    /**
     * Sent with field on every list request; onClickSeqCurrent keeps both in step with seqMode.
     */
    private String orderBy = "desc";//asc, desc
    private String field = "sort";//sort:仅按手动排序编号排序，pxChange:按照涨跌幅排序

    @Override
    public int getAppRootLayoutRes() {
        return R.layout.optional_fragment_root_stock;
    }

    @Override
    public int getContentLayoutRes() {
        return R.layout.optional_fragment_stock_layout;
    }

    public static OptionalStockFragment newInstance(int position) {
        OptionalStockFragment fragment = new OptionalStockFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        initHead(rootView);

        listView = (ListView) rootView.findViewById(R.id.listView);

        getRefreshLayout().setEnableLoadMore(false);
        getRefreshLayout().setEnableRefresh(true);
        getRefreshLayout().setPullRefreshLListener(this);

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // ListView positions count header views, so the header count is subtracted to get
                // the adapter index.
                initPop(view, position - listView.getHeaderViewsCount());
                return true;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItem returns null outside the list, so taps on header rows are ignored.
                OptionalStockModel optionalStockModel = adapter.getItem(position - listView.getHeaderViewsCount());
                if(optionalStockModel!= null && !StringUtil.isNullOrEmpty(optionalStockModel.getCode())){
                    // The three index codes do not open the detail page; stock rows open it
                    // together with every code and name in the list.
                    if(!optionalStockModel.getCode().equals("SH000001") && !optionalStockModel.getCode().equals("SZ399001") && !optionalStockModel.getCode().equals("SZ399006")){
						ARouterMarketUtil.startStockDetail(getActivity(),optionalStockModel.getCode(),optionalStockModel.getName(), getStockCodes(),getStockNames());
                    }
                }
            }
        });

        adapter = new OptionalStockAdapter(getBaseActivity());
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The adapter must exist before this call, because the response callback fills the
        // adapter's list.
        getData(1);
        // Undone in onDestroyView.
        register(true);

    }

    /**
     * Prefixes each code with a comma and then drops the first character, so codes A and B give
     * "A,B"; getStockNames builds names the same way.
     */
    public String getStockCodes(){
        StringBuffer sb = new StringBuffer();
        for (OptionalStockModel list:adapter.getStockList()) {
            sb.append("," + list.getCode());
        }

		String str = sb.toString().substring(1);
		return str;
    }

    public String getStockNames(){
        StringBuffer sb = new StringBuffer();
        for (OptionalStockModel list:adapter.getStockList()) {
            sb.append("," + list.getName());
        }

		String str = sb.toString().substring(1);
        return str;
    }

    /**
     * The popup and its listener are built on the first long press and then reused. Only the
     * position tags on the two actions change per press, so the listener reads the position back
     * from the tapped view instead of using the parameter captured in that first call.
     */
    private void initPop(View view, final int position) {
        if (arrowBottomPopupWindow == null) {
            arrowBottomPopupWindow = new ArrowBottomPopupWindow(getActivity(), new BasePopupWindow.OnPopupWindowListener() {
                @Override
                public void onDismiss() {
                }

                @Override
                public void onClick(View v) {
                    // Both actions need the network. The local list changes before the request is
                    // sent, so the row moves or disappears at once without waiting for the reply.
                    if(NetworkHttpUtil.isNetworkAvailable(getActivity(),true)){
                        int id = v.getId();
                        final int finalPosition = (Integer) v.getTag(R.id.tag_position);
                        if (id == R.id.tv_1) {
                            // Removes the row locally and sends its code as a one-element JSON
                            // array to the delete call.
                            final OptionalStockModel optionalStockModel = adapter.getStockList().remove(finalPosition);
                            adapter.notifyDataSetChanged();
                            AppFactory.getRetrofitUtls()
                                    .create(IOptionalApi.class)
                                    .getOptionalStockDel(JsonUtil.toJson(new String[]{optionalStockModel.getCode()}))
                                    .enqueue(new RetrofitLoadingLayoutCallBack<String>(getActivity(), 0, getLoadingLayout()) {
                                        @Override
                                        public void onSuccessXrz(String arg0) {
                                        }
                                    });
                        } else if (id == R.id.tv_2) {//置顶
                            // Pinning only makes sense in manual order, where the order on screen
                            // is the order getListIds sends.
                            if (seqMode != SEQUENCE_REVERSE) {
                                ToastUtil.showShortMsg("排序状态下不支持置顶");
                                return;
                            }
                            // Moves the row to the top and sends every id in the new order; for
                            // example, ids 3, 5, 8 with 8 pinned send ["8","3","5"].
                            final OptionalStockModel optionalStockModel = adapter.getStockList().remove(finalPosition);
                            adapter.getStockList().add(0, optionalStockModel);
                            adapter.notifyDataSetChanged();
                            AppFactory.getRetrofitUtls()
                                    .create(IOptionalApi.class)
                                    .getOptionalStockUpdate(JsonUtil.toJson(adapter.getListIds()))
                                    .enqueue(new RetrofitLoadingLayoutCallBack<String>(getActivity(), 0, getLoadingLayout()) {
                                        @Override
                                        public void onSuccessXrz(String arg0) {
                                        }
                                    });
                        }
                    }
                }

            });
            // Only the first two actions are used, so items three to five and their dividers are
            // hidden.
            arrowBottomPopupWindow.getLine_3().setVisibility(View.GONE);
            arrowBottomPopupWindow.getTv_3().setVisibility(View.GONE);
            arrowBottomPopupWindow.getLine_4().setVisibility(View.GONE);
            arrowBottomPopupWindow.getTv_4().setVisibility(View.GONE);
            arrowBottomPopupWindow.getLine_5().setVisibility(View.GONE);
            arrowBottomPopupWindow.getTv_5().setVisibility(View.GONE);

            arrowBottomPopupWindow.getTv_1().setText("删除");
            arrowBottomPopupWindow.getTv_2().setText("置顶");

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) arrowBottomPopupWindow.getImg().getLayoutParams();
            params.gravity = Gravity.LEFT;
            params.leftMargin = DisplayUtil.dip2px(getActivity(), 30f);
        }
        arrowBottomPopupWindow.getTv_1().setTag(R.id.tag_position, position);
        arrowBottomPopupWindow.getTv_2().setTag(R.id.tag_position, position);

        // Shown half a screen width to the right of the row's left edge and raised by a third of
        // the row height plus 35dp, which places it over the pressed row.
        int px = DisplayUtil.getScrentWidth(getActivity()) / 2;
        int py = view.getMeasuredHeight() / 3 + DisplayUtil.dip2px(getActivity(), 35f);
        arrowBottomPopupWindow.showAsDropDown(view, px, -py);
    }

    /**
     * Looks up the sort indicator views that onClickSeqCurrent animates; the sort frame and the
     * edit button both route to this fragment's onClick.
     */
    private void initHead(View rootView) {
        View headView = rootView.findViewById(R.id.layout_1);
        View layout_seqCurrent = headView.findViewById(R.id.frame_seqCurrent);

        layout_seqCurrent.setOnClickListener(this);

        //编辑按钮
        headView.findViewById(R.id.tv_edit).setOnClickListener(this);

        ((TextView) headView.findViewById(R.id.tv_price)).setText("现价");

        tv_seqCurrent = (TextView) headView.findViewById(R.id.today_percent_lay);
        iv_seqCurrent_up = (ImageView) headView.findViewById(R.id.iv_seqCurrent_up);
        iv_seqCurrent_down = (ImageView) headView.findViewById(R.id.iv_seqCurrent_down);
        iv_seqCurrent_center = (ImageView) headView.findViewById(R.id.iv_seqCurrent_center);
        tv_seqCurrent_red = (TextView) headView.findViewById(R.id.today_percent_lay_red);
    }

    @Override
    public void initLoadingLayout() {
        super.initLoadingLayout();
    }

    @Override
    public void getData(int loadingStyle) {
        // loadingStyle is passed to the loading callback: the first load uses 1, later reloads use
        // 0. On success the list is cleared before it is refilled, so an empty reply leaves no
        // rows and shows the no-data page. The fresh rows are then sorted by the current seqMode,
        // so a local sort mode survives a refresh. onFinish ends the pull-to-refresh animation.
        AppFactory.getRetrofitUtls().create(IOptionalApi.class)
                .getOptionalStockList(orderBy,field)
                .enqueue(new RetrofitLoadingLayoutCallBack<OptionalStockListResponse>(getActivity(), loadingStyle, getLoadingLayout()) {
                    @Override
                    public void onSuccessXrz(OptionalStockListResponse optionalStockResponse) {
						adapter.getStockList().clear();
                        if(optionalStockResponse.getLists()!=null && optionalStockResponse.getLists().size()>0){
                            getLoadingLayout().setGone();
                        	adapter.getStockList().addAll(optionalStockResponse.getLists());
						}else{
                            getLoadingLayout().showPageData();
                        }
						Collections.sort(adapter.getStockList(), comparator);
						adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getRefreshLayout().finishRefresh();
                    }
                });
    }


    @Override
    public void onResume() {
        super.onResume();
        // A last tab change with id -2 keeps auto-refresh off when the fragment resumes.
        if (fromId != -2) {
        	AppFactory.getAutoRefreshHelper(getBaseActivity()).addAutoRefresh(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AppFactory.getAutoRefreshHelper(getBaseActivity()).pauseAutoRefresh(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtil.i("OptionalStockFragment onDestroyView");
        // Drops the auto-refresh and event-bus registrations along with the view, matching what
        // initView set up.
        AppFactory.getAutoRefreshHelper(getBaseActivity()).removeAutoRefresh(this);
        register(false);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.frame_seqCurrent) {
            onClickSeqCurrent();

        } else if (i == R.id.tv_edit) {
        	ARouter.getInstance().build("/optional/activity/stock/edit").navigation();
        } else if (i == R.id.tv_nodata_1) {
        }
    }

    /**
     * Cycles manual, then change rate descending, then ascending, then back to manual. It updates
     * orderBy and field for the next request, then re-sorts the rows already loaded without a
     * request. For example, the first tap from manual sets seqMode to -1 and orders rates 1.2,
     * -0.5, 3.0 as 3.0, 1.2, -0.5.
     */
    public void onClickSeqCurrent() {
        if (seqMode == SEQUENCE_REVERSE) {
            seqMode = SEQUENCE_POSITIVE_DESC;
            fadeCurrentAni = AnimationManager.fade(tv_seqCurrent_red, tv_seqCurrent);
            AnimationManager.optionalSeqEffect(iv_seqCurrent_up, iv_seqCurrent_down, iv_seqCurrent_center);
            AnimationManager.rorateArrow(iv_seqCurrent_center);
            orderBy = "desc";
            field = "pxChange";
        } else if (seqMode == SEQUENCE_POSITIVE_ASC) {
            seqMode = SEQUENCE_REVERSE;
            AnimationManager.reverseOptionalSeqEffect(iv_seqCurrent_up, iv_seqCurrent_down, iv_seqCurrent_center);
            AnimationManager.reverseAnimation(fadeCurrentAni);
            orderBy = "desc";
            field = "sort";
        } else if (seqMode == SEQUENCE_POSITIVE_DESC) {
            seqMode = SEQUENCE_POSITIVE_ASC;
            AnimationManager.reverserorateArrow(iv_seqCurrent_center);
            orderBy = "asc";
            field = "pxChange";
        }
        
        Collections.sort(adapter.getStockList(), comparator);
        adapter.notifyDataSetChanged();
    }

    /**
     * Acts only once the fragment is attached; visibility switches auto-refresh on or off but does
     * not load data.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.i("OptionalStockFragment onTabChangeFinish isVisibleToUser:" + isVisibleToUser+",isAdded():"+isAdded());
        if(isAdded()){
            if (isVisibleToUser) { // 显示
    			AppFactory.getAutoRefreshHelper(getBaseActivity()).addAutoRefresh(this);
            } else {
    			AppFactory.getAutoRefreshHelper(getBaseActivity()).pauseAutoRefresh(this);
            }
        }
    }

    /**
     * The id is kept for onResume. -2 only pauses auto-refresh; any other id re-enables it and
     * reloads with loading style 0.
     */
    @Override
    public void onTabChangeFinish(int fromId) {
        this.fromId = fromId;
        LogUtil.i("OptionalStockFragment onTabChangeFinish fromId:" + fromId);
        if (fromId == -2) {
			AppFactory.getAutoRefreshHelper(getBaseActivity()).pauseAutoRefresh(this);
        } else if (fromId == 0) {
			AppFactory.getAutoRefreshHelper(getBaseActivity()).addAutoRefresh(this);
            getData(0);
        } else {
			AppFactory.getAutoRefreshHelper(getBaseActivity()).addAutoRefresh(this);
            getData(0);
        }
    }

    private void register(boolean isRegister) {
        EventBusUtils.register(isRegister, this);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Also reached from auto-refresh ticks and the update event; it reloads and makes sure
        // auto-refresh is registered.
        getData(0);
        AppFactory.getAutoRefreshHelper(getBaseActivity()).addAutoRefresh(this);
    }

    @Override
    public void onLoadMore() {
    }


    @Override
    public void onAutoRefresh() {
        onRefresh();
    }


	/**
	 * 接收数据
	 *
	 * @param updateEvent
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventBust(OptionalStockListUpdateEvent updateEvent) {
		// Delivered on the main thread; any list update event triggers a full reload.
		onRefresh();
	}


	/**
	 * Manual mode orders rows by sort, largest first. The two change-rate modes order by
	 * getPxChangeRate, descending for -1 and ascending for 1. Any other mode treats every pair as
	 * equal. Equal pairs return 0, so Collections.sort, which is stable, keeps their existing
	 * order.
	 */
	private Comparator<OptionalStockModel> comparator = new Comparator<OptionalStockModel>() {
        public int compare(OptionalStockModel object1, OptionalStockModel object2) {
            if (seqMode == SEQUENCE_REVERSE) {
            	//默认排序
                if (object1.getSort() > object2.getSort()) {
                    return -1;
                } else if (object1.getSort() < object2.getSort()) {
                    return 1;
                } else {
                    return 0;
                }
            } else if (seqMode == SEQUENCE_POSITIVE_DESC || seqMode == SEQUENCE_POSITIVE_ASC) {
                //涨跌幅排序
                if (object1.getPxChangeRate() > object2.getPxChangeRate()) {
                    return seqMode == SEQUENCE_POSITIVE_DESC ? -1 : 1;
                } else if (object1.getPxChangeRate() < object2.getPxChangeRate()) {
                    return seqMode == SEQUENCE_POSITIVE_DESC ? 1 : -1;
                } else {
                    return 0;
                }
            }
            return 0;
        }
    };

}
