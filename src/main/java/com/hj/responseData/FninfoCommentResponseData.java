/*
 * Holds a list of HttpCombDisscussBeanVo items in lists, read and replaced through its getter and
 * setter.
 */
package com.hj.responseData;

import com.hj.model.HttpCombDisscussBeanVo;

import java.util.List;

public class FninfoCommentResponseData {
  private List<HttpCombDisscussBeanVo> lists;

  public List<HttpCombDisscussBeanVo> getLists() {
    return lists;
  }

  public void setLists(List<HttpCombDisscussBeanVo> lists) {
    this.lists = lists;
  }
}
