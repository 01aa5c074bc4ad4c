package com.hj.info.model;

import com.hj.model.HttpCombDisscussBeanVo;

/**
 * 观点类型的评论
 */
public class HttpCombViewPointBeanVo extends HttpCombDisscussBeanVo {
}
