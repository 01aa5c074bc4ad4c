package com.hj.fnuser.responseData;

import com.hj.fnuser.model.FnuserRecommandBean;

/**
 * 投顾详情
 */
public class AdviserDetailResponseData extends FnuserRecommandBean {
}
