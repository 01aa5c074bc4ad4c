/*
 * Turns groups of StockDetailCapModel items into a flat adapter list: each group contributes its
 * title, then rows of at most two items. getListData caps the output and flags hasMore, while
 * getAllListData emits every item with the same pairing.
 */
package com.hj.market.stock.responseData;

import com.hj.lib.listDelegate.RetrofitListResponseData;
import com.hj.market.stock.model.StockDetailCapGroupModel;
import com.hj.market.stock.model.StockDetailCapModel;

import java.util.ArrayList;
import java.util.List;

public class StockDetailCapResponseData implements RetrofitListResponseData{
    private List<StockDetailCapGroupModel> list;
    private boolean hasMore = false;

    public List<StockDetailCapGroupModel> getList() {
        return list;
    }

    public void setList(List<StockDetailCapGroupModel> list) {
        this.list = list;
    }

    /**
     * Pairing trace for a group of a, b, c: i=0 starts [a], i=1 closes [a,b], i=2 starts [c] and
     * adds it because it is last. When any group reaches index 4, hasMore becomes true and the
     * method returns at once. That group then shows two rows, and every later group is dropped.
     * hasMore is never reset to false here.
     */
    @Override
    public List getListData() {
        ArrayList dataList = new ArrayList();
        // list must be non-null, since iterating a null list throws.
        for(StockDetailCapGroupModel groupModel:list){
            dataList.add(groupModel.getTitle());

            ArrayList<StockDetailCapModel> capList = new ArrayList<>();

            for(int i =0;i<groupModel.getLists().size();i++){
                if(i>3){
                    hasMore = true;
                    return dataList;
                }
                StockDetailCapModel capModel = groupModel.getLists().get(i);
                if(i%2!=0){
                    capList.add(capModel);
                    dataList.add(capList);
                    capList = new ArrayList<>();
                }else{
                    capList.add(capModel);
                    if(i==groupModel.getLists().size()-1){
                        dataList.add(capList);
                    }
                }

            }
        }
        return dataList;
    }

    /**
     * 全部
     */
    public List getAllListData() {
        ArrayList dataList = new ArrayList();
        for(StockDetailCapGroupModel groupModel:list){
            dataList.add(groupModel.getTitle());

            ArrayList<StockDetailCapModel> capList = new ArrayList<>();

            for(int i =0;i<groupModel.getLists().size();i++){
                StockDetailCapModel capModel = groupModel.getLists().get(i);
                if(i%2!=0){
                    capList.add(capModel);
                    dataList.add(capList);
                    capList = new ArrayList<>();
                }else{
                    capList.add(capModel);
                    if(i==groupModel.getLists().size()-1){
                        dataList.add(capList);
                    }
                }

            }
        }
        return dataList;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
