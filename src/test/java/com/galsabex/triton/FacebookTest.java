/*
 * Runs Facebook sign-in and a challenge to a Facebook friend end to end against a local
 * StandInServer given the raw AES key file. A second account connected over Wire links Facebook ID
 * 61 and waits for the challenge. Facebook.signIn takes a map from request name to JSON reply.
 * tearDown clears that sign-in and stops the phone and the server.
 */
package com.galsabex.triton;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.facebook.android.Facebook;
import com.galsabex.triton.network.NetworkThread;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/**
 * Facebook, from the start against the stand-in servers: Facebook sign-in from the friends screen
 * and a challenge to a Facebook friend who has the game.
 */
@RunWith(RobolectricTestRunner.class)
public class FacebookTest {

	private final Phone phone = new Phone();
	private StandInServer server;

	@After
	public void tearDown() throws InterruptedException {
		Facebook.signIn(null);
		phone.stop();
		server.stop();
	}

	@Test
	public void theFacebookButtonSignsInListsAFriendWithTheGameWhoIsThenChallenged() throws Exception {
		server = new StandInServer(Files.readAllBytes(Paths.get("src/main/res/raw/aes_key_1")), "1.19");
		server.start();
		// AESEncrypter loads its key through Triton.tritonContext, so it is set before any line is
		// encrypted.
		Triton.tritonContext = RuntimeEnvironment.getApplication();
		// The ID 61 sent here is the uid the friend query below returns.
		Wire gagarin = Wire.login("gagarin").send("AUTH:FACEBOOKID:61");
		// Saved credentials let the app log in by itself on start; waitUntil waits for that.
		RuntimeEnvironment.getApplication().getSharedPreferences(Triton.FILE_SAVE_NAME, Context.MODE_PRIVATE).edit()
				.putString(PersistentState.USERNAMEKEY, "yuri").putString(PersistentState.PASSWORDKEY, "pw")
				.putString(PersistentState.EMAILKEY, "yuri@example.com").commit();
		phone.start();
		phone.waitUntil(() -> NetworkThread.getNetworkUser().isAuthenticated());
		phone.tap(PRESSABLE_ACTION.MULTI);
		phone.tap(PRESSABLE_ACTION.MULTITOONLINE);
		phone.tap(PRESSABLE_ACTION.ONLINEFRIENDSLIST);

		Facebook.signIn(Map.of("me", "{\"id\":\"42\",\"gender\":\"male\",\"name\":\"Yuri\",\"locale\":\"ru_RU\"}",
				"fql.query", "[{\"uid\":61,\"name\":\"Gagarin\",\"pic_square\":\"gagarin.png\"}]"));
		phone.tap(PRESSABLE_ACTION.FRIENDFACEBOOKPRESS);
		// The friends-with-app list fills on another thread, hence waitUntil.
		phone.waitUntil(() -> Triton.facebook.getFriendsWithAppList().size() == 1);
		phone.tap(PRESSABLE_ACTION.MENUBACK);
		phone.tap(PRESSABLE_ACTION.ONLINEFRIENDSLIST);
		FriendScreen friends = (FriendScreen) phone.screen();
		// Back and reopen rebuild the friend screen; the first FRIENDID entry is that friend's
		// button.
		int first = Arrays.asList(friends.pressableActions).indexOf(PRESSABLE_ACTION.FRIENDID);
		phone.tap(((FriendButton) friends.pressables[first]).button);
		assertTrue(phone.screen() instanceof ProfileScreen);

		// receive blocks, so it runs on its own thread while the Ready tap sends the challenge.
		Future<String> challenge = Executors.newSingleThreadExecutor().submit(() -> gagarin.receive("PENDINGCHALLENGEMESSAGE"));
		phone.tap(PRESSABLE_ACTION.MENUREADY);
		phone.waitUntil(challenge::isDone);
		// The challenge arrives as a USER message that names the sender first.
		assertTrue(challenge.get().startsWith("USER:PENDINGCHALLENGEMESSAGE:yuri:"));
	}
}
