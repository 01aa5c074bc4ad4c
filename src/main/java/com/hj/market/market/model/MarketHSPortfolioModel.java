/*
 * Carries one portfolio record as a flat data bean: identity and name, the latest adjustment time,
 * text and id, performance over today, a week and a month, a status and level, and the owning
 * user's ids, name and image. Every accessor reads or writes its field directly, with no
 * validation, conversion or defaults beyond Java's zero, false and null.
 */
package com.hj.market.market.model;

public class MarketHSPortfolioModel
{
    /**
     * id and portfolioId are separate String fields; nothing here keeps them equal or derives one
     * from the other.
     */
    private String id;
    private String adjustTime;
    private String adjustDesc;
    private String portfolioId;
    /**
     * The period returns are doubles while percentage below is a String, so code comparing them
     * must convert percentage first.
     */
    private double monthPercentage;
    private String name;
    private String percentage;
    /**
     * This is a primitive int, so a record whose status was never set reads 0 rather than null,
     * and callers cannot tell an unset status from an explicit 0.
     */
    private int status;
    private double todayPercent;
    private double weekPercentage;

    private String fnUserId;
    private String userId;
    private String userImage;
    private String userName;
    /**
     * The getter for this flag is named isIsSupply, so under JavaBeans naming the property reads
     * as isSupply; renaming either accessor changes that property name.
     */
    private boolean isSupply;
    private int lastAdjustId;
    /**
     * portfolioLevel, like lastAdjustId, reads 0 when it was never set.
     */
    private int portfolioLevel;

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getAdjustTime()
    {
        return adjustTime;
    }

    public void setAdjustTime(String adjustTime)
    {
        this.adjustTime = adjustTime;
    }

    public String getAdjustDesc()
    {
        return adjustDesc;
    }

    public void setAdjustDesc(String adjustDesc)
    {
        this.adjustDesc = adjustDesc;
    }

    public String getPortfolioId()
    {
        return portfolioId;
    }

    public void setPortfolioId(String portfolioId)
    {
        this.portfolioId = portfolioId;
    }

    public double getMonthPercentage()
    {
        return monthPercentage;
    }

    public void setMonthPercentage(double monthPercentage)
    {
        this.monthPercentage = monthPercentage;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getPercentage()
    {
        return percentage;
    }

    public void setPercentage(String percentage)
    {
        this.percentage = percentage;
    }

    public int getStatus()
    {
        return status;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    public double getTodayPercent()
    {
        return todayPercent;
    }

    public void setTodayPercent(double todayPercent)
    {
        this.todayPercent = todayPercent;
    }

    public double getWeekPercentage()
    {
        return weekPercentage;
    }

    public void setWeekPercentage(double weekPercentage)
    {
        this.weekPercentage = weekPercentage;
    }

    public String getFnUserId()
    {
        return fnUserId;
    }

    public void setFnUserId(String fnUserId)
    {
        this.fnUserId = fnUserId;
    }

    public String getUserId()
    {
        return userId;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    public String getUserImage()
    {
        return userImage;
    }

    public void setUserImage(String userImage)
    {
        this.userImage = userImage;
    }

    public String getUserName()
    {
        return userName;
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    public boolean isIsSupply()
    {
        return isSupply;
    }

    public void setIsSupply(boolean isSupply)
    {
        this.isSupply = isSupply;
    }

    public int getLastAdjustId()
    {
        return lastAdjustId;
    }

    public void setLastAdjustId(int lastAdjustId)
    {
        this.lastAdjustId = lastAdjustId;
    }

    public int getPortfolioLevel()
    {
        return portfolioLevel;
    }

    public void setPortfolioLevel(int portfolioLevel)
    {
        this.portfolioLevel = portfolioLevel;
    }
}
