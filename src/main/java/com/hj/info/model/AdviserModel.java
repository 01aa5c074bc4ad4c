package com.hj.info.model;

import com.hj.base.model.AdviserBean;

/**
 * 观点、课程的作者
 */
public class AdviserModel extends AdviserBean {
}
