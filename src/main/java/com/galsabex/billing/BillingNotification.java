/*
 * Holds one purchase event: the market item looked up from its item ID when the object is built,
 * the quantity bought and the purchase time, plus a one-line text form for logging.
 */
package com.galsabex.billing;

import com.galsabex.triton.MARKET_PURCHASE;

public class BillingNotification {
	
	public MARKET_PURCHASE marketPurchase;
	public int quantity;
	public long purchaseTime;

	public BillingNotification(String itemId, int quantity,
			long purchaseTime) {
		marketPurchase = MARKET_PURCHASE.getMarketPurchase(itemId);
		this.quantity = quantity;
		this.purchaseTime = purchaseTime;
	}
	
	@Override
	public String toString() {
		return marketPurchase.toString() +
				", quantity: " + quantity + " purchaseTime: " + purchaseTime;
	}
}
