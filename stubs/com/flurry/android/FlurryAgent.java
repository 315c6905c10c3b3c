/*
 * Stand-in for the Flurry analytics SDK: the members the game calls, recording nothing and sending
 * nothing, since the analytics service is outside the game.
 */
package com.flurry.android;

import android.content.Context;

import java.util.Map;

public class FlurryAgent {

	public static void onStartSession(Context context, String apiKey) {
	}

	public static void onEndSession(Context context) {
	}

	public static void logEvent(String event) {
	}

	public static void logEvent(String event, boolean timed) {
	}

	public static void logEvent(String event, Map<String, String> parameters) {
	}

	public static void endTimedEvent(String event) {
	}

	public static void onEvent(String event) {
	}

	public static void onEvent(String event, Map<String, String> parameters) {
	}

	public static void onError(String errorId, String message, String errorClass) {
	}
}
