package com.hj.info.responseData;

import com.hj.model.MainHomeCourseData;

/**
 * 课程列表，按两个一行分组（见 MainHomeCourseData）
 */
public class FnInfoCourseResponseData extends MainHomeCourseData {
}
