/*
 * A holder whose layout is a horizontal HorizontalAnimRFRecyclerView, with each list item rendered
 * by a BaseHoldView that the subclass creates in onCreateRecyclerViewHolder. The constructor
 * builds a single adapter. initView attaches the recycler to that adapter and, only when a slider
 * delegate was given, adds a pull footer whose refresh callback forwards to the delegate.
 * initData(T, ...) passes the adapter on to the subclass's four-argument initData, which can fill
 * adapter.getList(). Each item holder is stored in its item view's tag when the view is created
 * and read back from that tag when binding.
 */
package com.hj.base.holdview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hj.base.activity.BaseActivity;
import com.hj.common.R;
import com.hj.protocol.OnFindFnuserHolderSlider;
import com.hj.utils.DisplayUtil;
import com.hj.widget.rfview.HorizontalAnimRFRecyclerView;
import com.hj.widget.rfview.manager.HorizontalAnimRFLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 包含  recycler 的holdview
 *泛型T 表示 holdview 自身的数据实体
 *泛型M 代表recycler 适配器中的实体类
 */

public abstract  class RecyclerHoldView<T,M> extends BaseHoldView<T> {

     protected HorizontalAnimRFRecyclerView  mRecyclerView;
      private boolean isLoadData=false;
     private OnFindFnuserHolderSlider delegate;
    /**
     * Created in the constructor, so it exists before initView attaches it and before initData
     * hands it to the subclass.
     */
    protected MyRecyclerViewAdapter adapter;


    /**
     *
     * @param context
     * @param delegate 如果需要 上拉和 下拉效果可以进行初始化 否则为空
     */
    public RecyclerHoldView(BaseActivity context,OnFindFnuserHolderSlider delegate) {
        super(context);
        this.delegate=delegate;
        adapter = new MyRecyclerViewAdapter(context, LayoutInflater.from(context));

    }

    @Override
    public void initData(T data, int postion, boolean isLast) {
        initData(data,postion,isLast,adapter);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.recyclerview_layout;
    }

    @Override
    public void initView(View convertView, View.OnClickListener onClickListener) {
        // The inflated layout must contain R.id.recyclerView; otherwise mRecyclerView is null and
        // the calls below throw NullPointerException.
        mRecyclerView = findViewById(convertView,R.id.recyclerView);
        HorizontalAnimRFLinearLayoutManager layoutManager = new HorizontalAnimRFLinearLayoutManager(baseActivity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(getItemDecoration());
        mRecyclerView.setScaleRatio(100);
        // The pull footer and refresh handling are set up only when a delegate was passed; without
        // one the list just scrolls.
        if(delegate!=null){
            // One inflated footer serves twice: its iv_hander child becomes the header image, and
            // the footer itself is added as the foot view.
            View viewHeaderRight = getFootView();
            mRecyclerView.setHeaderImageRight(setHeaderImageRight(viewHeaderRight));
            mRecyclerView.addFootView(viewHeaderRight);
            mRecyclerView.setColor(Color.RED, Color.BLUE);
            mRecyclerView.setHeaderImageDurationMillis(300);
            mRecyclerView.setHeaderImageMinAlpha(0.6f);
            mRecyclerView.setLoadDataListener(new HorizontalAnimRFRecyclerView.LoadDataListener() {
                @Override
                public void onRefresh() {
                    // Notifies the delegate, then resets the refresh state straight away, so the
                    // recycler does not wait for a load to finish.
                    if(delegate!=null){
                        delegate.onSliderEvent();
                    }
                    mRecyclerView.setRefresh(false);

                }

                @Override
                public void onLoadMore() {
                }
            });
        }
        // Tags the root with this holder so that code holding only the view can get the holder
        // back.
        convertView.setTag(this);

    }
    /**
     * Inflates a new footer on every call, with no parent, so the footer has no LayoutParams from
     * a container.
     */
    public View getFootView(){

        View viewHeaderRight = LayoutInflater.from(baseActivity).inflate(R.layout.recyle_pull_view_footer,
                null);
        return viewHeaderRight;
    }
    public View setHeaderImageRight(View viewHeaderRight){
        View ivHeaderRight = viewHeaderRight.findViewById(R.id.iv_hander);
        return ivHeaderRight;
    }
    /**
     * Adds a 10dp gap after each item: below it for vertical LinearLayoutManagers and to its right
     * for horizontal ones. Other layout managers keep the zero offsets set by super.
     */
    public RecyclerView.ItemDecoration getItemDecoration(){
        return  new RecyclerView.ItemDecoration(){
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if(parent.getLayoutManager() instanceof  LinearLayoutManager){
                    int orientation = ((LinearLayoutManager) (parent.getLayoutManager())).getOrientation();
                    if( orientation==LinearLayoutManager.VERTICAL){
                        outRect.set(0,0,0, DisplayUtil.dip2px(baseActivity,10));
                    }else{
                        outRect.set(0,0, DisplayUtil.dip2px(baseActivity,10),0);
                    }
                }

            }
        };
    }

    public class MyRecyclerViewAdapter extends RecyclerView.Adapter< MyRecyclerViewViewHolder>{

        private Context context;
        private LayoutInflater layoutInflater;
        /**
         * The adapter owns this list and subclasses change it through getList(). Changes reach the
         * screen only after a notify call on the adapter.
         */
        private List<M>list=new ArrayList<>();
        public MyRecyclerViewAdapter(Context context,LayoutInflater layoutInflater){
            this.context=context;
            this.layoutInflater=layoutInflater;

        }
        public  List<M>getList(){
            return list;
        }


        @Override
        public MyRecyclerViewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each view holder gets a fresh BaseHoldView. The parent is passed so the item layout
            // gets the RecyclerView's LayoutParams. If that returns null, the no-parent overload
            // is tried instead.
            BaseHoldView<M> hoderView = onCreateRecyclerViewHolder(parent,viewType);
            View actionView = hoderView.initView(layoutInflater, parent,null);
            if(actionView==null){
                actionView=hoderView.initView(layoutInflater,null);
            }

            // The item holder is kept in the view's tag, and onBindViewHolder reads it back from
            // there. MyRecyclerViewViewHolder itself stores nothing.
            actionView.setTag(hoderView);
            MyRecyclerViewViewHolder recyclerViewViewHolder=new MyRecyclerViewViewHolder(actionView);
            return recyclerViewViewHolder;
        }

        @Override
        public void onBindViewHolder(MyRecyclerViewViewHolder holder, int position) {
            View convertView = holder.itemView;
            BaseHoldView<M> viewHolder = (BaseHoldView<M>)convertView.getTag();
            // isLast is true only for the final position; for example, with 5 items only position
            // 4 gets true.
            viewHolder.initData(getItem(position),position,position==getItemCount()-1);

        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        /**
         * Out-of-range indices such as -1 or list.size() return null instead of throwing.
         */
        public M getItem(int location) {
            return location<0|| location>getItemCount()-1?null:list.get(location);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }
    public  class MyRecyclerViewViewHolder extends RecyclerView.ViewHolder {
        public MyRecyclerViewViewHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * 初始化数据
     * @param data
     * @param postion
     * @param isLast
     * @param adapter
     */
  public  abstract void  initData(T data, int postion, boolean isLast, MyRecyclerViewAdapter adapter);

    /**
     * 初始化 viewholder
     * @param parent
     * @param viewType
     * @return
     */
    public  abstract BaseHoldView<M> onCreateRecyclerViewHolder(ViewGroup parent, int viewType);

}
