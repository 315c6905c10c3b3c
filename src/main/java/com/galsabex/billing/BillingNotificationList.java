/*
 * Keeps one process-wide first-in, first-out queue of purchase notifications. addToList appends an
 * entry and reports an analytics event. A consumer checks hasNext, then takes the oldest entry
 * with getNextNotification. Every read or change of the list holds the list's own lock.
 */
package com.galsabex.billing;

import com.flurry.android.FlurryAgent;
import com.galsabex.social.facebook.FacebookConnector;
import com.galsabex.triton.PersistentState;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class BillingNotificationList {
	
	private static List<BillingNotification> notifications = 
		Collections.synchronizedList(new LinkedList<BillingNotification>());
	
	public static boolean hasNext() {
		synchronized (notifications) {
			return notifications.size() > 0;
		}
	}
	
	public static void addToList(BillingNotification purchase) {
		synchronized (notifications) {
			notifications.add(purchase);
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("username", PersistentState.username);
		params.put("whichItem", purchase.marketPurchase.toString());
		
		params.put("gender", FacebookConnector.getGender().toString());
		
		FlurryAgent.onEvent("itemPurchase", params);
	}
	
	/**
	 * Removes and returns the head of the queue. On an empty queue get(0) throws
	 * IndexOutOfBoundsException, so check hasNext first.
	 */
	public static BillingNotification getNextNotification() {
		synchronized(notifications) {
			BillingNotification nextNotification = notifications.get(0);
			notifications.remove(0);
			return nextNotification;
		}
	}
}
