/*
 * Records which market items have been bought, as one flag per MARKET_PURCHASE constant indexed by
 * its ordinal.
 */
package com.galsabex.billing;

import com.galsabex.triton.MARKET_PURCHASE;

public class TritonItemList {

    private static boolean[] marketPurchaseList;

    public static void init() {
        marketPurchaseList = new boolean[MARKET_PURCHASE.values().length];
        for (boolean purchase : marketPurchaseList) {
            purchase = false;
        }

    }

    /**
     * init must run first so that the array exists. A product ID that resolves to null is ignored.
     */
    public static void addToPurchasedItemList(String productID) {
        MARKET_PURCHASE mp = MARKET_PURCHASE.getMarketPurchase(productID);

        if (mp != null) {
            marketPurchaseList[mp.ordinal()] = true;
        }
    }

}
