/*
 * Holds a market snapshot: three MarketHSIndexModel references named SH, SZ and GEM, a personalOwn
 * flag, rise, fall and flat figures kept twice (once as doubles and once as int member counts),
 * and three display strings. MarketHSResponseData extends it, and MarketIndexDetailResponse embeds
 * it and copies the int member counts into a detail model.
 */
package com.hj.market.market.responseData;

import com.hj.market.market.model.MarketHSIndexModel;

public class MarketHSIndexResponseData
{

    /**
     * The three index fields keep their upper-case names, and each stays null until its setter
     * runs.
     */
    private MarketHSIndexModel SH;
    private MarketHSIndexModel SZ;
    private MarketHSIndexModel GEM;

    private boolean personalOwn; // 是否有业绩分析行情
    /**
     * These doubles and the int members below are separate fields with no code linking them, so
     * setting one group leaves the other at its default 0.
     */
    private double rise; //上涨家数
    private double fall; //下跌家数
    private double unbiased; //平盘家数
    /**
     * MarketIndexDetailResponse reads only these int counts and turns them into Strings with +"",
     * so a count of 12 becomes "12" there.
     */
    private int riseMember; //上涨家数
    private int fallMember; //下跌家数
    private int unbiasedMember; //平盘家数
    /**
     * The display texts are stored exactly as given and are null until set.
     */
    private String riseString; //上涨新高涨停
    private String fallString; //下跌新低指数
    private String unbiasedString; //涨跌停值

    public boolean isPersonalOwn()
    {
        return personalOwn;
    }

    public void setPersonalOwn(boolean personalOwn)
    {
        this.personalOwn = personalOwn;
    }

    public int getRiseMember()
    {
        return riseMember;
    }

    public void setRiseMember(int riseMember)
    {
        this.riseMember = riseMember;
    }

    public int getUnbiasedMember()
    {
        return unbiasedMember;
    }

    public void setUnbiasedMember(int unbiasedMember)
    {
        this.unbiasedMember = unbiasedMember;
    }

    public String getRiseString()
    {
        return riseString;
    }

    public void setRiseString(String riseString)
    {
        this.riseString = riseString;
    }

    public String getFallString()
    {
        return fallString;
    }

    public void setFallString(String fallString)
    {
        this.fallString = fallString;
    }

    public String getUnbiasedString()
    {
        return unbiasedString;
    }

    public void setUnbiasedString(String unbiasedString)
    {
        this.unbiasedString = unbiasedString;
    }

    public MarketHSIndexModel getSH()
    {
        return SH;
    }

    public void setSH(MarketHSIndexModel SH)
    {
        this.SH = SH;
    }

    public MarketHSIndexModel getSZ()
    {
        return SZ;
    }

    public void setSZ(MarketHSIndexModel SZ)
    {
        this.SZ = SZ;
    }

    public MarketHSIndexModel getGEM()
    {
        return GEM;
    }

    public void setGEM(MarketHSIndexModel GEM)
    {
        this.GEM = GEM;
    }

    public double getRise()
    {
        return rise;
    }

    public void setRise(double rise)
    {
        this.rise = rise;
    }

    public double getFall()
    {
        return fall;
    }

    public void setFall(double fall)
    {
        this.fall = fall;
    }

    public double getUnbiased()
    {
        return unbiased;
    }

    public void setUnbiased(double unbiased)
    {
        this.unbiased = unbiased;
    }

    public int getFallMember()
    {
        return fallMember;
    }

    public void setFallMember(int fallMember)
    {
        this.fallMember = fallMember;
    }
}
