/*
 * Lists the power-up offers shown in the store, each pairing a description and a price label with
 * the MARKET_PURCHASE it sells. The constructor stores both strings as char arrays and takes the
 * purchase's first image, so that purchase needs at least one image.
 */
package com.galsabex.triton;

public enum POWERUP_PURCHASE
{	
    PP_BASIC    ("(4) Rare or above Power-Ups",												"$1.99",	MARKET_PURCHASE.BASIC_POWERUP),
    PP_DELUXE   ("(1) Epic & (3) Rare or above Power-Ups",										"$4.99",	MARKET_PURCHASE.DELUXE_POWERUP),
    PP_EPIC     ("Future content and (20) Power-Up Starter Kit, click for details",               "$19.99",   MARKET_PURCHASE.EPIC_POWERUP);


    protected char[]			topDescription;
    protected char[]			bottomDescription;
    protected BITMAP_ID			image;
    protected MARKET_PURCHASE	marketPurchaseToShow;

    POWERUP_PURCHASE(String topDescription, String bottomDescription, MARKET_PURCHASE marketPurchase)
    {
        this.topDescription			= topDescription.toCharArray();
        this.bottomDescription		= bottomDescription.toCharArray();
        this.image					= marketPurchase.images[0];
        this.marketPurchaseToShow	= marketPurchase;
    }
}
