package com.hj.lib.listDelegate;

import java.util.List;

/**
 * 后台返回数据的接口
 *
 */
public interface RetrofitListResponseData {
	// 获取此层数据的字段
	List getListData();
}
