/*
 * Holds FnInfoModel items and, through RetrofitListResponseData, hands the same list back for
 * display.
 */
package com.hj.responseData;

import com.hj.info.model.FnInfoModel;
import com.hj.lib.listDelegate.RetrofitListResponseData;

import java.util.List;

public class ViewPointHomeResponseData implements RetrofitListResponseData {

  private List<FnInfoModel> lists;

  public List<FnInfoModel> getLists() {
    return lists;
  }

  public void setLists(List<FnInfoModel> lists) {
    this.lists = lists;
  }

  /**
   * Returns the lists field itself, so a null field gives null.
   */
  @Override
  public List getListData() {
    return lists;
  }
}
