/*
 * Lists each episode with its mission count, the purchase that unlocks it, the store item to show
 * for it, a poster bitmap and two comic page bitmaps. The intro has zero missions. The first two
 * episodes are free, and SECRETWEAPON is tied to the single-player purchase.
 */
package com.galsabex.triton;

public enum EPISODE_TYPE
{            //numMissions
    EPISODESINTRO(0, PURCHASE_OBJECT.PO_FREE, MARKET_PURCHASE.MARKET_FREE, BITMAP_ID.EPISODEPOSTER0,
            BITMAP_ID.EPISODECOMIC0_SIDE1, BITMAP_ID.EPISODECOMIC0_SIDE2),
    
    SPACEACADEMY(12, PURCHASE_OBJECT.PO_FREE, MARKET_PURCHASE.MARKET_FREE, BITMAP_ID.EPISODEPOSTER1,
            BITMAP_ID.EPISODECOMIC1_SIDE1, BITMAP_ID.EPISODECOMIC1_SIDE2),
    
    SECRETWEAPON(18, PURCHASE_OBJECT.PO_SINGLEPLAYER, MARKET_PURCHASE.SINGLEPLAYER_PACKAGE,
            BITMAP_ID.EPISODEPOSTER2, BITMAP_ID.EPISODECOMIC2_SIDE1, BITMAP_ID.EPISODECOMIC2_SIDE2);
    
    protected int numMissions;
    protected PURCHASE_OBJECT purchaseObject;
    protected MARKET_PURCHASE marketPurchaseToShow;
    protected BITMAP_ID poster;
    protected BITMAP_ID comicSide1;
    protected BITMAP_ID comicSide2;
    
    EPISODE_TYPE(int numMissions, PURCHASE_OBJECT pObject, MARKET_PURCHASE marketPurchase, BITMAP_ID post, BITMAP_ID c1,
            BITMAP_ID c2)
    {
        this.numMissions = numMissions;
        purchaseObject = pObject;
        marketPurchaseToShow = marketPurchase;
        poster = post;
        comicSide1 = c1;
        comicSide2 = c2;
    }
}
