/*
 * Stand-in for the Android Market's in-app billing service. Every purchase is answered unpaid:
 * the buyer never pays here. Only a test's own call to setPaid makes it answer paid.
 */
package com.android.vending.billing;

import android.content.Context;

public class MarketBillingService {

	private static boolean paid;

	public static void setPaid(boolean paid) {
		MarketBillingService.paid = paid;
	}

	public static MarketBillingService bind(Context context) {
		return new MarketBillingService();
	}

	public void unbind() {
	}

	/**
	 * Asks the Market to buy one of the item; true when it is paid for.
	 */
	public boolean requestPurchase(String productID) {
		return paid;
	}
}
