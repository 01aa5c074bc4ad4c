package com.hj.info.responseData;

import com.hj.responseData.ViewPointHomeResponseData;

/**
 * 观点列表，与首页观点同一接口
 */
public class FnInfoListResponseData extends ViewPointHomeResponseData {
}
