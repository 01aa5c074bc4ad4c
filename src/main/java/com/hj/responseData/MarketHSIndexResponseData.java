/*
 * Holds one market snapshot with no logic of its own. It has a personalOwn flag, three
 * MarketHSIndexModel objects under SH, SZ and GEM, and three parallel groups of rise, fall and
 * unbiased values. Each group is kept as an int member count, a String and a double. Callers fill
 * the bean through its setters and read it back through its getters, and unset fields keep their
 * Java defaults.
 */
package com.hj.responseData;

import com.hj.market.market.model.MarketHSIndexModel;

public class MarketHSIndexResponseData {
  /** 判断是否是个人自己 */
  private boolean    personalOwn;

  /**
   * The int counts, the strings and the doubles for rise, fall and unbiased are separate fields.
   * Setting one never updates the others, so the caller must keep them consistent.
   */
  private int        riseMember;

  private int        fallMember;

  private int        unbiasedMember;

  /**
   * These stay null until set, and nothing here derives them from the numeric fields.
   */
  private String     riseString;

  private String     fallString;

  private String     unbiasedString;

  private MarketHSIndexModel SH;

  private MarketHSIndexModel SZ;

  private MarketHSIndexModel GEM;

  /**
   * Defaults to 0.0 until set, just as the int counts default to 0.
   */
  private double             rise;

  private double             fall;

  private double             unbiased;

  public boolean isPersonalOwn() {
    return personalOwn;
  }

  public void setPersonalOwn(boolean personalOwn) {
    this.personalOwn = personalOwn;
  }

  public int getRiseMember() {
    return riseMember;
  }

  public void setRiseMember(int riseMember) {
    this.riseMember = riseMember;
  }

  public int getUnbiasedMember() {
    return unbiasedMember;
  }

  public void setUnbiasedMember(int unbiasedMember) {
    this.unbiasedMember = unbiasedMember;
  }

  public String getRiseString() {
    return riseString;
  }

  public void setRiseString(String riseString) {
    this.riseString = riseString;
  }

  public String getFallString() {
    return fallString;
  }

  public void setFallString(String fallString) {
    this.fallString = fallString;
  }

  public String getUnbiasedString() {
    return unbiasedString;
  }

  public void setUnbiasedString(String unbiasedString) {
    this.unbiasedString = unbiasedString;
  }

  public MarketHSIndexModel getSH() {
    return SH;
  }

  public void setSH(MarketHSIndexModel SH) {
    this.SH = SH;
  }

  public MarketHSIndexModel getSZ() {
    return SZ;
  }

  public void setSZ(MarketHSIndexModel SZ) {
    this.SZ = SZ;
  }

  public MarketHSIndexModel getGEM() {
    return GEM;
  }

  public void setGEM(MarketHSIndexModel GEM) {
    this.GEM = GEM;
  }

  public double getRise() {
    return rise;
  }

  public void setRise(double rise) {
    this.rise = rise;
  }

  public double getFall() {
    return fall;
  }

  public void setFall(double fall) {
    this.fall = fall;
  }

  public double getUnbiased() {
    return unbiased;
  }

  public void setUnbiased(double unbiased) {
    this.unbiased = unbiased;
  }

  /**
   * The fallMember accessors sit after the others but behave the same as the rest.
   */
  public int getFallMember() {
    return fallMember;
  }

  public void setFallMember(int fallMember) {
    this.fallMember = fallMember;
  }

}
