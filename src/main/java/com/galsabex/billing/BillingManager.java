package com.galsabex.billing;

import android.app.Activity;

import com.android.vending.billing.MarketBillingService;

/**
 * Asks the Market's billing service for purchases while the activity is started. A paid purchase
 * is marked in TritonItemList and queued in BillingNotificationList, where the game loop picks it
 * up.
 */
public class BillingManager {

	private final Activity activity;
	private MarketBillingService service;

	public BillingManager(Activity activity) {
		this.activity = activity;
	}

	public void onStart() {
		service = MarketBillingService.bind(activity);
	}

	/**
	 * onStop and onDestroy can both run; unbind clears service, so the second call does nothing.
	 */
	public void onStop() {
		unbind();
	}

	public void onDestroy() {
		unbind();
	}

	private void unbind() {
		if (service != null) {
			service.unbind();
			service = null;
		}
	}

	/**
	 * Does nothing while the service is not bound, and nothing when the purchase is not paid.
	 */
	public void requestPurchase(String marketID) {
		// A false answer means unpaid, and nothing is marked or queued. The game loop reads the
		// queued notification later.
		if (service != null && service.requestPurchase(marketID)) {
			TritonItemList.addToPurchasedItemList(marketID);
			BillingNotificationList.addToList(new BillingNotification(marketID, 1, System.currentTimeMillis()));
		}
	}
}
