/*
 * Holds RecentlyBean entries and flattens them for the list delegate into the inner object that
 * each entry's resource type selects.
 */
package com.hj.responseData;

import com.hj.lib.listDelegate.RetrofitListResponseData;
import com.hj.model.RecentlyBean;

import java.util.ArrayList;
import java.util.List;

public class RecentlyResponseData implements RetrofitListResponseData {
  private List<RecentlyBean> lists;

  public List<RecentlyBean> getLists() {
    return lists;
  }

  public void setLists(List<RecentlyBean> lists) {
    this.lists = lists;
  }

  /**
   * 按资源类型取出对应的数据对象
   * 
   * @return
   */
  @Override
  public List getListData() {
    ArrayList list = new ArrayList();
    for (RecentlyBean bean : lists) {
      // Type 1 adds getInfo(). Types 2 and 3 first copy the type id onto getSpecial() or
      // getCourse(), then add it. Other types add nothing, so ids [1, 4, 3] yield two items.
      switch (bean.getResourceTypeId()) {
        case 1:
          list.add(bean.getInfo());
          break;
        case 2:
          bean.getSpecial().setResourceType(bean.getResourceTypeId());
          list.add(bean.getSpecial());
          break;
        case 3:
          bean.getCourse().setResourceType(bean.getResourceTypeId());
          list.add(bean.getCourse());
          break;
      }
    }

    return list;
  }
}
