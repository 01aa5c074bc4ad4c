package com.hj.push;

import cn.jpush.android.service.JCommonService;

/**
 * JPush 自定义服务
 */

public class JPushService extends JCommonService {
}
