/*
 * Adds a single number field, with a getter and setter, to the home-page adviser model it extends.
 */
package com.hj.fnuser.model;

import com.hj.model.MainHomeAdviserModel;

/**
 * 推荐投顾；number 为执业编号
 */
public class FnuserRecommandBean extends MainHomeAdviserModel {

    private String number;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
