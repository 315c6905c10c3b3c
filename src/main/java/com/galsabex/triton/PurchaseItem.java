/*
 * Holds a purchase quantity together with the minimum required item quality.
 */
package com.galsabex.triton;

public class PurchaseItem {

	int amount;
	ITEM_QUALITY minItemQuality;
	
	PurchaseItem(int amount, ITEM_QUALITY _minItemQuality) {
	
		this.amount = amount;
		minItemQuality = _minItemQuality;
	}

}
