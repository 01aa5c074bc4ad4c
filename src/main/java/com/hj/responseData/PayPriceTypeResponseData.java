/*
 * Holds a list of PayPriceTypeModel items in lists, with a plain getter and setter.
 */
package com.hj.responseData;

import com.hj.model.PayPriceTypeModel;

import java.util.List;

public class PayPriceTypeResponseData {
  private List<PayPriceTypeModel> lists;

  public List<PayPriceTypeModel> getLists() {
    return lists;
  }

  public void setLists(List<PayPriceTypeModel> lists) {
    this.lists = lists;
  }
}
