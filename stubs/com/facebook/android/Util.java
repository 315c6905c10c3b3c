/*
 * Stand-in for the Facebook Android SDK's Util: parses a Graph API answer.
 */
package com.facebook.android;

import org.json.JSONException;
import org.json.JSONObject;

public final class Util {

	/**
	 * An answer holding an error object is returned as is here, unlike the SDK's parseJson, which
	 * throws FacebookError.
	 */
	public static JSONObject parseJson(String response) throws JSONException {
		return new JSONObject(response);
	}
}
