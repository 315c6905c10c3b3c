/*
 * Checks that BillingManager queues a purchase for the game only when MarketBillingService reports
 * it paid. Each test binds a new manager to a Robolectric activity. The paid flag and the
 * notification queue are static and outlive a test, so tearDown clears the flag and drains the
 * queue.
 */
package com.galsabex.triton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.vending.billing.MarketBillingService;
import com.galsabex.social.facebook.FacebookConnector;
import com.galsabex.billing.BillingManager;
import com.galsabex.billing.BillingNotificationList;
import com.galsabex.billing.TritonItemList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {

	private BillingManager billing;
	/**
	 * The second MARKET_PURCHASE entry, used by its marketID; the paid test expects the queued
	 * notification to map back to this same entry.
	 */
	private final MARKET_PURCHASE purchase = MARKET_PURCHASE.values()[1];

	@Before
	public void setUp() {
		TritonItemList.init();
		new FacebookConnector();
		billing = new BillingManager(Robolectric.buildActivity(Activity.class).get());
		billing.onStart();
	}

	@After
	public void tearDown() {
		MarketBillingService.setPaid(false);
		while (BillingNotificationList.hasNext()) {
			BillingNotificationList.getNextNotification();
		}
	}

	@Test
	public void anUnpaidPurchaseLeavesNothingPurchased() {
		// Without setPaid(true) the service's requestPurchase returns false, so BillingManager
		// queues nothing.
		billing.requestPurchase(purchase.marketID);
		assertFalse(BillingNotificationList.hasNext());
	}

	@Test
	public void aPaidPurchaseIsQueuedForTheGame() {
		MarketBillingService.setPaid(true);
		billing.requestPurchase(purchase.marketID);
		assertTrue(BillingNotificationList.hasNext());
		assertEquals(purchase, BillingNotificationList.getNextNotification().marketPurchase);
	}
}
