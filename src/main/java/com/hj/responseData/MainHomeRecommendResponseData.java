/*
 * Carries the home recommendation payload as one bean: a list of sort strings, one object each for
 * banners, special columns, special courses, advisers, viewpoints and icons, and a VIP value kept
 * as an int. It has no logic of its own. Each field is set and read only through its own getter
 * and setter. Object fields stay null until they are set.
 */
package com.hj.responseData;

import com.hj.model.MainHomeAdviserData;
import com.hj.model.MainHomeBannerData;
import com.hj.model.MainHomeColumnData;
import com.hj.model.MainHomeCourseData;
import com.hj.model.MainHomeInfoData;

import java.util.List;

public class MainHomeRecommendResponseData {

  /**
   * Kept exactly as given; this class never checks these strings against the other fields.
   */
  private List<String> sorts;

  private MainHomeBannerData banners;

  private MainHomeColumnData specialColumns;

  private MainHomeCourseData specialCourses;

  private MainHomeAdviserData advisers;

  private MainHomeInfoData viewpoints;

  /**
   * Shares the MainHomeBannerData type with banners, so both are filled and read the same way.
   */
  private MainHomeBannerData icons;

  /**
   * Stored as an int rather than a boolean, and 0 until set.
   */
  private int userIsVip;

  public List<String> getSorts() {
    return sorts;
  }

  public void setSorts(List<String> sorts) {
    this.sorts = sorts;
  }

  public MainHomeBannerData getBanners() {
    return banners;
  }

  public void setBanners(MainHomeBannerData banners) {
    this.banners = banners;
  }

  public MainHomeColumnData getSpecialColumns() {
    return specialColumns;
  }

  public void setSpecialColumns(MainHomeColumnData specialColumns) {
    this.specialColumns = specialColumns;
  }

  public MainHomeCourseData getSpecialCourses() {
    return specialCourses;
  }

  public void setSpecialCourses(MainHomeCourseData specialCourses) {
    this.specialCourses = specialCourses;
  }

  public MainHomeAdviserData getAdvisers() {
    return advisers;
  }

  public void setAdvisers(MainHomeAdviserData advisers) {
    this.advisers = advisers;
  }

  public MainHomeInfoData getViewpoints() {
    return viewpoints;
  }

  public void setViewpoints(MainHomeInfoData viewpoints) {
    this.viewpoints = viewpoints;
  }

  public MainHomeBannerData getIcons() {
    return icons;
  }

  public void setIcons(MainHomeBannerData icons) {
    this.icons = icons;
  }

  public int getUserIsVip() {
    return userIsVip;
  }

  public void setUserIsVip(int userIsVip) {
    this.userIsVip = userIsVip;
  }
}
