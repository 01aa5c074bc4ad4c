package com.hj.course.response;

import com.hj.column.responseData.ColumnIntroduceResponse;

/**
 * 课程介绍，与专栏介绍同一接口
 */
public class CourseIntroduceResponse extends ColumnIntroduceResponse {
}
