/*
 * Launches the phone from nothing against a local server on loopback and checks login, the version
 * check, friends and notifications. Each test calls serve with the version the server expects,
 * then either saves a login so the phone signs in at launch or types one in. Wire plays other
 * players or loads yuri's data on the server ahead of time. tearDown stops the phone and then the
 * server, so each test must call both serve and phone.start.
 */
package com.galsabex.triton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.galsabex.graphics.Button;
import com.galsabex.triton.network.NetworkThread;
import com.galsabex.ui.LoginScreen;

import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.StandInServer;

/**
 * Logging in, the version check, friends and notifications, from the start against the stand-in
 * servers on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {

	private final Phone phone = new Phone();
	private StandInServer server;

	/**
	 * A server is created for each test, because the expected version differs between tests.
	 */
	private void serve(String clientVersion) throws Exception {
		server = new StandInServer(Files.readAllBytes(Paths.get("src/main/res/raw/aes_key_1")), clientVersion);
		server.start();
		Triton.tritonContext = RuntimeEnvironment.getApplication();
	}

	private void saveLogin(String username) {
		RuntimeEnvironment.getApplication().getSharedPreferences(Triton.FILE_SAVE_NAME, Context.MODE_PRIVATE).edit()
				.putString(PersistentState.USERNAMEKEY, username).putString(PersistentState.PASSWORDKEY, "pw")
				.putString(PersistentState.EMAILKEY, username + "@example.com").commit();
	}

	@After
	public void tearDown() throws InterruptedException {
		phone.stop();
		server.stop();
	}

	@Test
	public void loggingInOnlineBringsTheItemsAndExperienceAndOpensTheOnlineMenu() throws Exception {
		serve("1.19");
		ITEM_TYPE item = ITEM_TYPE.ASTEROIDS_BONUS_I;
		// Loads yuri's experience and an item count on the server before the phone logs in; send
		// returns the wire, so the calls chain.
		Wire.login("yuri").send("USER:EXPERIENCEUPDATEMESSAGE:500")
				.send("USER:ITEMCOUNTUPDATEMESSAGE:" + item.itemID + ":" + item.iQuality.ordinal() + ":3");
		phone.start();
		phone.tap(PRESSABLE_ACTION.MULTI);
		phone.tap(PRESSABLE_ACTION.MULTITOONLINE);
		// No login is saved here, so the online button asks for one first.
		assertEquals("Please login.", ShadowToast.getTextOfLatestToast());
		// Each type fills the focused box or the first empty shown box, so the three calls fill
		// name, password and email in turn.
		phone.type("yuri");
		phone.type("pw");
		phone.type("yuri@example.com");
		phone.waitUntil(() -> PersistentState.getExperience() == 500);
		// The item lands in the row of its quality, at index 0.
		Item slot = PersistentState.itemList.getItem(item.iQuality.ordinal(), 0);
		assertEquals(item, slot.getItemType());
		assertEquals(3, slot.getNumber());
		// The same button, once logged in, opens the online menu.
		phone.tap(PRESSABLE_ACTION.MULTITOONLINE);
		assertTrue(phone.screen() instanceof OnlineMenu);
	}

	@Test
	public void aNameInUseIsRefusedAndTheLoginShowsAgain() throws Exception {
		serve("1.19");
		// yuri is already taken on the server, so the phone's signup with another password and
		// email is refused.
		Wire.login("yuri");
		phone.start();
		phone.tap(PRESSABLE_ACTION.MULTI);
		phone.tap(PRESSABLE_ACTION.MULTITOONLINE);
		phone.type("yuri");
		phone.type("other password");
		phone.type("valentina@example.com");
		// String.valueOf turns the null of a missing toast into "null", so the check fails quietly
		// until a toast appears.
		phone.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Username"));
		assertTrue(ShadowToast.getTextOfLatestToast().endsWith("is already in use."));
		assertTrue(LoginScreen.usernameInput.isShown());
		assertFalse(NetworkThread.getNetworkUser().isAuthenticated());
	}

	@Test
	public void aNewerVersionOnTheServerOffersTheUpdateWhichKeepsTheGameAlive() throws Exception {
		serve("1.20");
		saveLogin("yuri");
		phone.start();
		phone.waitUntil(() -> ShadowToast.showedToast("Game version is out of date, please update."));
		phone.tap(PRESSABLE_ACTION.GOTOMARKET);
		Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("market://details?id=com.galsabex.triton", market.getDataString());
		// Leaving for the market must not finish the activity.
		phone.controller.userLeaving();
		assertFalse(phone.triton.isFinishing());
	}

	@Test
	public void friendsAreFoundByTheServerAndTheListGrowsPastItsFirstButtons() throws Exception {
		serve("1.19");
		// gagarin must exist on the server for the search for him to succeed.
		Wire.login("gagarin");
		saveLogin("yuri");
		FriendList friends = new FriendList();
		// Ten friends are saved before launch, filling the first buttons of the friend screen.
		for (int i = 0; i < 10; i++) {
			TritonFriend friend = new TritonFriend();
			friend.setName("friend" + i);
			friends.getList().add(friend);
		}
		PersistentState.writeObject(RuntimeEnvironment.getApplication().openFileOutput(Triton.FILE_FRIEND_LIST, Context.MODE_PRIVATE), friends);
		phone.start();
		phone.waitUntil(() -> NetworkThread.getNetworkUser().isAuthenticated());
		// Pixels are measured from the top, so this taps 40 in from the bottom left corner.
		phone.tapAt(40, phone.height() - 40);
		Button sound = ReflectionHelpers.getStaticField(OptionsManager.class, "soundButton");
		// Game units count up from the bottom, and the button's height is added: with center 100,
		// top 130 and bottom 70, the tap lands at game y 160, one height above the sound button.
		phone.tapAt(sound.getXCenter(), phone.height() - sound.getYCenter() - (sound.getTop() - sound.getBottom()));
		assertTrue(phone.screen() instanceof FriendScreen);

		phone.tap(PRESSABLE_ACTION.FRIENDADD);
		phone.type("nobody");
		phone.waitUntil(() -> ShadowToast.showedToast("Player nobody not found."));
		phone.tap(PRESSABLE_ACTION.FRIENDADD);
		phone.type("yuri");
		// Adding his own name brings no awaited toast, and the count below shows it added nobody.
		phone.tap(PRESSABLE_ACTION.FRIENDADD);
		phone.type("gagarin");
		phone.waitUntil(() -> ShadowToast.showedToast("Added gagarin to friends list."));
		phone.waitFor(500);
		// Ten saved friends plus gagarin; neither nobody nor yuri was added.
		assertEquals(11, PersistentState.friendList.getList().size());
		// Buttons past the first ten are pressable too: the Facebook and add buttons, then the friends.
		assertTrue(((FriendScreen) phone.screen()).pressableActions.length - 2 > 10);

		// Pausing writes the game's files; the object list appearing shows the friend list was
		// written too.
		phone.controller.pause();
		java.io.File saved = phone.triton.getFileStreamPath(Triton.FILE_OBJECT_LIST);
		phone.waitUntil(saved::exists);
		FriendList savedFriends = (FriendList) PersistentState.readObject(new FileInputStream(phone.triton.getFileStreamPath(Triton.FILE_FRIEND_LIST)));
		assertEquals("gagarin", savedFriends.getList().get(10).getName());
	}

	@Test
	public void theNotificationServerIsPolledAndItsNewsOpensTheGame() throws Exception {
		serve("1.19");
		saveLogin("yuri");
		phone.start();
		// gagarin challenges only after the phone has started, so the news reaches its
		// notification service.
		Wire.login("gagarin").send("PLAYER:CHALLENGEGAMEREQUEST:yuri:2:0:yuri");
		NotificationManager notifications = (NotificationManager) phone.triton.getSystemService(Context.NOTIFICATION_SERVICE);
		phone.waitUntil(() -> shadowOf(notifications).size() > 0);
		Notification notification = shadowOf(notifications).getAllNotifications().get(0);
		assertEquals("gagarin challenged you", notification.tickerText.toString());
		Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(Triton.class.getName(), opens.getComponent().getClassName());
		// Pausing the game clears its notifications.
		phone.controller.pause();
		assertEquals(0, shadowOf(notifications).size());
	}
}
