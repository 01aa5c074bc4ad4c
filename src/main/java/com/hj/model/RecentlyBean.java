/*
 * One recently viewed resource for the personal center: an int type id plus three slots. special
 * and course share one bean type, and info uses FnInfoModel. Nothing here checks which slot is
 * filled or ties it to the type id.
 */
package com.hj.model;

import com.hj.info.model.FnInfoModel;

/**
 *
 * 个人中心 最近浏览  资源子项
 *
 *
 */
public class RecentlyBean {

    private int resourceTypeId;
    private RecentlySpecialCourseBean special;
    private RecentlySpecialCourseBean course;
    private FnInfoModel info;

    public int getResourceTypeId() {
        return resourceTypeId;
    }

    public void setResourceTypeId(int resourceTypeId) {
        this.resourceTypeId = resourceTypeId;
    }

    public RecentlySpecialCourseBean getSpecial() {
        return special;
    }

    public void setSpecial(RecentlySpecialCourseBean special) {
        this.special = special;
    }

    public RecentlySpecialCourseBean getCourse() {
        return course;
    }

    public void setCourse(RecentlySpecialCourseBean course) {
        this.course = course;
    }

    public FnInfoModel getInfo() {
        return info;
    }

    public void setInfo(FnInfoModel info) {
        this.info = info;
    }
}
