/*
 * Groups three MarketHSIndexModel references in fixed, numbered slots with plain getters and
 * setters; nothing ties a slot to a particular index, so the caller that fills them decides the
 * order, and any slot stays null until set.
 */
package com.hj.market.market.model;

public class MarketHSGroupModel
{

    private MarketHSIndexModel indexModel1;
    private MarketHSIndexModel indexModel2;
    private MarketHSIndexModel indexModel3;

    public MarketHSIndexModel getIndexModel1()
    {
        return indexModel1;
    }

    public void setIndexModel1(MarketHSIndexModel indexModel1)
    {
        this.indexModel1 = indexModel1;
    }

    public MarketHSIndexModel getIndexModel2()
    {
        return indexModel2;
    }

    public void setIndexModel2(MarketHSIndexModel indexModel2)
    {
        this.indexModel2 = indexModel2;
    }

    public MarketHSIndexModel getIndexModel3()
    {
        return indexModel3;
    }

    public void setIndexModel3(MarketHSIndexModel indexModel3)
    {
        this.indexModel3 = indexModel3;
    }
}
