/*
 * Stand-in for the Facebook Android SDK's sign-in and Graph requests. Nobody signs in unless a
 * test calls signIn: until then authorize hears a cancel and every request fails. After a test's
 * signIn the user signs in when authorize asks, which gives the session, and requests get the
 * answers the Graph API would give, keyed by graph path or by the "method" parameter of a Bundle
 * request.
 */
package com.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.io.IOException;
import java.util.Map;

public class Facebook {

	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	private static Map<String, String> signedInAnswers;
	private boolean authorized;
	private long accessExpires;

	/**
	 * A null appId is accepted here, unlike the SDK, which throws IllegalArgumentException.
	 */
	public Facebook(String appId) {
	}

	public static void signIn(Map<String, String> graphAnswers) {
		signedInAnswers = graphAnswers;
	}

	public boolean isSessionValid() {
		return authorized && signedInAnswers != null && (accessExpires == 0 || accessExpires > System.currentTimeMillis());
	}

	public void authorize(Activity activity, DialogListener listener) {
		if (signedInAnswers == null) {
			listener.onCancel();
		} else {
			authorized = true;
			accessExpires = 0;
			listener.onComplete(new Bundle());
		}
	}

	public String request(String graphPath) throws IOException {
		if (!isSessionValid() || !signedInAnswers.containsKey(graphPath)) {
			throw new IOException("No answer for " + graphPath);
		}
		return signedInAnswers.get(graphPath);
	}

	public String request(Bundle parameters) throws IOException {
		return request(parameters.getString("method"));
	}

	public String logout(Context context) throws IOException {
		signedInAnswers = null;
		authorized = false;
		return "true";
	}

	public void setAccessExpires(long time) {
		accessExpires = time;
	}
}
