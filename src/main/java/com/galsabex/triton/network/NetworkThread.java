/*
 * Background thread that runs on start and works through the shared NetworkUser. It loads the
 * stored credentials and, if the username, password and email are all non-empty, hands them to
 * that user and hides the login screen. It then calls the user's run every 500 ms until terminate
 * clears the running flag.
 */
package com.galsabex.triton.network;

import com.galsabex.triton.OptionsManager;
import com.galsabex.triton.PersistentState;

public class NetworkThread extends Thread
{
	private static final long	SLEEP_DURATION	= 500;
	private boolean				isRunning;
	/**
	 * Static, so getNetworkUser returns the user made by the most recently constructed thread, or
	 * null before any thread exists.
	 */
	private static NetworkUser	networkUser;

	public NetworkThread() {
		networkUser = new NetworkUser();
		isRunning = true;
	}

	@Override
	public void run()
	{
		String email = PersistentState.getEmail();
		String password = PersistentState.getPassword();
		String username = PersistentState.getUsername();
		if(!username.equals("") && !password.equals("") && !email.equals("")) {
			networkUser.setAuthenticationData(username, password, email, true);
			OptionsManager.showLoginScreen(false);
		}

		System.currentTimeMillis();
		while (isRunning)
		{
			networkUser.run();
			try
			{
				// An interrupt only cuts this sleep short; the loop keeps going until isRunning is
				// false.
				Thread.sleep(SLEEP_DURATION);
			}
			catch (InterruptedException e)
			{
			}
		}
	}

	public void terminate()
	{
		networkUser.terminate();
		// The network user is terminated first, and the loop may still finish one more sleep
		// before it sees the cleared flag.
		isRunning = false;
	}

	public static NetworkUser getNetworkUser() {
		return networkUser;
	}
}
