/*
 * Backs a list whose rows can be ticked and reordered in edit mode. Subclasses supply the row
 * holder, a selection key and a sort key for each position. This base class keeps the ticked keys
 * in one comma-terminated string buffer, with a running count beside it. getView asks
 * isContainsBufSelectStockCode for each row so the holder can draw its ticked state.
 * appendSelectStockCode and setAllSelect change the buffer, and getSelectStockId and getListIds
 * turn the buffer and the current row order into arrays for the caller.
 */
package com.hj.optional.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.utils.LogUtil;
import com.hj.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 排序编辑通用列表
 */
public abstract class  BaseSortEditAdapter<T,H extends BaseHoldView<T>>  extends BaseAdapter {


    /**
     * Backing rows; getList hands out this same instance, so callers fill or reorder it directly
     * and then call notifyDataSetChanged.
     */
    private List<T> list = new ArrayList<T>();
    

    //选择的ID
    private StringBuffer bufSelectIds = new StringBuffer();
    //是否是全选
    private boolean isAllSelect = false;
    //选择数量
    private int selectCount = 0;
    
    protected BaseActivity activity;
    private LayoutInflater inflater;
    private View.OnClickListener mOnClickListener;

    public BaseSortEditAdapter(BaseActivity activity, View.OnClickListener l) {
        this.activity = activity;
        mOnClickListener=l;
        inflater = LayoutInflater.from(activity);
    }


    
    public int getSelectCount(){
    	return selectCount;
    }
    
    /**
     * Selecting all appends the key of each row not yet in the buffer; deselecting empties the
     * buffer and zeroes the count. isAllSelect() answers from selectCount, not from this flag.
     */
    public void setAllSelect(boolean b) {
        isAllSelect = b;
        if(b){//全选
            int length = this.getCount();
            for (int i = 0; i < length; i++) {
                appendSelectStockCode(i,true);
            }
            // Set to the row count here, replacing the increments made by appendSelectStockCode in
            // the loop above.
            selectCount=length;
        }else{            
            bufSelectIds.delete(0, bufSelectIds.length());
            selectCount=0;
        }
        LogUtil.i("OptionalStockEditAdapter setAllSelect  bufSelectIds:" + bufSelectIds);
    }

    /**
     * Matches the key plus a comma at the buffer start, or the key wrapped in commas elsewhere, so
     * a key never matches inside a longer one. For example, with buffer "SH600000,SZ000001,", the
     * key SZ000001 is found through ",SZ000001,". Rows with a null or empty key are never reported
     * as selected.
     */
    private boolean isContainsBufSelectStockCode(int position) {
        if (position >= 0 || this.getCount() - 1 >= position) {
        	String id=this.getSelecteId(position);
            if(!StringUtil.isNullOrEmpty(id)){
                if (bufSelectIds.toString().startsWith(id+",")
                        || bufSelectIds.toString().contains("," +id+ ",")) {
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * Adds or removes the row's key to match isSeclect. A row already in the wanted state leaves
     * both the buffer and selectCount unchanged, which keeps the count equal to the number of keys
     * held.
     */
    public void appendSelectStockCode(int position,boolean isSeclect) {
        if (position >= 0 || this.getCount() - 1 >= position) {
        	String id=this.getSelecteId(position);
            if(!StringUtil.isNullOrEmpty(id)){
                String buf = id +",";
                if(isContainsBufSelectStockCode(position) && !isSeclect){// 包含					
                    int indexSelectStockCode = 0;
                    if (bufSelectIds.toString().startsWith(buf)) {
                        indexSelectStockCode = 0;
                    } else {
                        // Finds the key after a comma, then steps past that comma to reach the key
                        // itself. For example, removing "B," from "A,B,C," finds ",B," at 1, moves
                        // to 2, and deletes 2..4, leaving "A,C,".
                        indexSelectStockCode = bufSelectIds.indexOf("," + buf);
                        if (indexSelectStockCode > 0) {
                            indexSelectStockCode += 1;
                        }
                    }
                    if (indexSelectStockCode >= 0) {
                        bufSelectIds.delete(indexSelectStockCode, indexSelectStockCode + buf.length());
                        selectCount--;
                    }
                    LogUtil.i("OptionalStockEditAdapter appendSelectStockCode 1 bufSelectIds:" + bufSelectIds);
                }else if(!isContainsBufSelectStockCode(position) && isSeclect){
                    bufSelectIds.append(buf);
                    selectCount++;
                    LogUtil.i("OptionalStockEditAdapter appendSelectStockCode 2 bufSelectIds:" + bufSelectIds);
                }
            }
        }
    }

    /**
     * Compares the running count with the row count, so an empty list reports true.
     */
    public boolean isAllSelect() {
        return selectCount>=this.getCount();
    }

	/**
     * 列表排序编号
     * @return
     */
    public String[] getListIds(){
        // Null, not an empty array, when there are no rows; otherwise it holds each row's subclass
        // sort key in display order.
        String[] buf=null;
        if(list!=null && list.size()>0){
            buf=new String[list.size()];
            int count=this.getCount();
            for (int i = 0; i < count; i++) {
                buf[i]=getSortId(i);
            }
        }

        return buf;
    }


    /**
     * 选择状态下的有效股票代号
     * 多个股票代号
     * @return
     */
    public String[] getSelectStockId(){
        int length=bufSelectIds.length();
        if(length<=0){
            return null;
        }
        // Drops the trailing comma before splitting, so "A,B," gives ["A","B"]; an empty buffer
        // gives null.
        String buf=bufSelectIds.toString().substring(0,length-1);
        return buf.split(",");
    }

    
	@Override
	public T getItem(int arg0) {
        // Returns null for positions outside 0..count-1 instead of throwing.
        return arg0>=0 && arg0<this.getCount() && this.getList().get(arg0)!=null? this.getList().get(arg0):null;
	}
	
    @Override
    public int getCount() {
        return this.getList() == null ? 0 : this.getList().size();
    }

    public List<T> getList() {
        return list;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    /**
     * Reuses the holder kept in the view's tag; new views get one from getHoldView, wired to the
     * constructor's click listener. The selected flag is read from the buffer on every bind, so a
     * recycled view shows its new row's state.
     */
    @SuppressWarnings("unchecked")
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	H holdView;
        if (convertView == null) {
        	holdView=this.getHoldView();
            convertView = holdView.initView(inflater, mOnClickListener);
            convertView.setTag(holdView);
        } else {
        	holdView = (H) convertView.getTag();
        }
        
        holdView.initData(this.getItem(position), position,isContainsBufSelectStockCode(position));
        return convertView;
    }
    
    
    public abstract H getHoldView();
    
	/**
	 * 获取选择的编号
	 */
	public abstract String getSelecteId(int position);


	/**
	 * getSelecteId supplies the key held in the selection buffer, and getSortId supplies the
	 * entries of getListIds.
	 */
	public abstract String getSortId(int position);



}
