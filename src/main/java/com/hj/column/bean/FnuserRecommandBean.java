package com.hj.column.bean;

/**
 * 推荐投顾，与 fnuser 同一接口
 */
public class FnuserRecommandBean extends com.hj.fnuser.model.FnuserRecommandBean {
}
