/*
 * Drives the game on Robolectric through online multiplayer against a local server, with the phone
 * logged in as yuri and a Wire logged in as gagarin sending and reading protocol lines. setUp
 * starts the server, saves yuri's login, launches the phone, waits for authentication and opens
 * the online menu, so every test begins there. tearDown stops the phone before the server. The
 * helpers pair a quick game, cross setups and find a game's slot by id, so the tests can assert on
 * GameData state and on which screen is shown.
 */
package com.galsabex.triton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;

import com.galsabex.triton.network.NetworkThread;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import standin.StandInServer;

/**
 * Quick games, challenges and surrenders online: the phone plays yuri, the test plays gagarin on the wire, both through the
 * stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineTest {

	/**
	 * JUnit makes a new instance for each test, so each test launches its own Phone.
	 */
	private final Phone phone = new Phone();
	private StandInServer server;
	private Wire gagarin;

	@Before
	public void setUp() throws Exception {
		// The server reads the game's own key resource; the phone logs in past the version check
		// with 1.19, unlike 1.20 in ServerJobsTest.
		server = new StandInServer(Files.readAllBytes(Paths.get("src/main/res/raw/aes_key_1")), "1.19");
		server.start();
		// Set before anything starts, so the game's static context is Robolectric's application.
		Triton.tritonContext = RuntimeEnvironment.getApplication();
		gagarin = Wire.login("gagarin");
		// With credentials saved, the phone logs in on launch instead of showing the login boxes.
		RuntimeEnvironment.getApplication().getSharedPreferences(Triton.FILE_SAVE_NAME, Context.MODE_PRIVATE).edit()
				.putString(PersistentState.USERNAMEKEY, "yuri").putString(PersistentState.PASSWORDKEY, "pw")
				.putString(PersistentState.EMAILKEY, "yuri@example.com").commit();
		phone.start();
		gagarin.phone = phone;
		// Online taps come only after authentication; before it, MULTITOONLINE asks for a login.
		phone.waitUntil(() -> NetworkThread.getNetworkUser().isAuthenticated());
		phone.tap(PRESSABLE_ACTION.MULTI);
		phone.tap(PRESSABLE_ACTION.MULTITOONLINE);
	}

	@After
	public void tearDown() throws InterruptedException {
		// The phone goes first, so its network thread has ended before its server does.
		phone.stop();
		server.stop();
	}

	/** The phone's game with that id, once it has one. */
	private GameData game(long gameID) throws InterruptedException {
		// A one-element array, because the lambda may only capture effectively final locals.
		GameData[] found = new GameData[1];
		phone.waitUntil(() -> {
			// All slots are scanned on every frame until the id appears; if it sits in two slots,
			// the later slot wins.
			for (int i = 0; i < ArtManager.MAX_GAME_SLOTS; i++) {
				if (PersistentState.getGameList().getGame(i).getGameID() == gameID) {
					found[0] = PersistentState.getGameList().getGame(i);
				}
			}
			return found[0] != null;
		});
		return found[0];
	}

	/**
	 * Matches the slot by identity, then taps the same index in the named button array of the
	 * current screen; a game not in the list taps nothing.
	 */
	private void tapSlot(GameData game, String buttons) {
		for (int i = 0; i < ArtManager.MAX_GAME_SLOTS; i++) {
			if (PersistentState.getGameList().getGame(i) == game) {
				phone.tap(ReflectionHelpers.<com.galsabex.graphics.Pressable[]>getField(phone.screen(), buttons)[i]);
			}
		}
	}

	/** Both ask for a quick game, the server pairs them, and the setups cross. */
	private GameData pair() throws Exception {
		gagarin.send("PLAYER:NEWGAMEREQUEST:");
		// Taken before pairing, so this is the slot the new game will fill.
		GameData empty = PersistentState.getGameList().findEmptyGame();
		phone.waitUntil(() -> Phone.shown(ReflectionHelpers.<OnlineGameButton[]>getField(phone.screen(), "gameSlots")[0]));
		tapSlot(empty, "gameSlots");
		phone.tap(PRESSABLE_ACTION.MENUREADY);
		// The id is the third colon-separated field of the received line, so a line A:NEWGAME:42
		// gives 42.
		long gameID = Long.parseLong(gagarin.receive("NEWGAME").split(":")[2]);
		exchangeSetups(gameID);
		GameData game = game(gameID);
		phone.waitUntil(game::isReady);
		return game;
	}

	/** Gagarin asks for the phone's setup and answers with his own, the same but for his name. */
	private void exchangeSetups(long gameID) throws Exception {
		gagarin.send(gameID + ":GAMESETUPREQUEST:" + gameID);
		String setup = gagarin.receive(gameID + ":GAMESETUPMESSAGE:");
		// Only the name between colons changes, so the rest of gagarin's setup matches the phone's
		// exactly.
		gagarin.send(setup.replace(":yuri:", ":gagarin:"));
	}

	@Test
	public void aChallengeFromAFriendNamesHimAndStartsWhenAccepted() throws Exception {
		gagarin.send("PLAYER:CHALLENGEGAMEREQUEST:yuri:2:0:yuri");
		long gameID = Long.parseLong(gagarin.receive("NEWCHALLENGEGAME").split(":")[2]);
		GameData challenge = game(gameID);
		// The challenge must reach the waiting state before its opponent name is set and its slot
		// leads to the profile.
		phone.waitUntil(() -> challenge.getMultiplayerGameState() == MULTIPLAYER_GAME_STATE.MGS_WAITING_FOR_SETUP);
		assertEquals("gagarin", challenge.getChallengedOpponentName());
		// A waiting challenge opens the profile screen; the same slot opens the game once the
		// setups have crossed.
		tapSlot(challenge, "gameSlots");
		assertTrue(phone.screen() instanceof ProfileScreen);
		phone.tap(PRESSABLE_ACTION.MENUREADY);
		exchangeSetups(gameID);
		phone.waitUntil(challenge::isReady);
		assertEquals("gagarin", challenge.getOpponentPlayerData().getUsername());
		tapSlot(challenge, "gameSlots");
		assertTrue(phone.screen() instanceof MultiGameManager);
	}

	@Test
	public void aSurrenderGivesTheOpponentTheVictoryBothWays() throws Exception {
		GameData game = pair();
		gagarin.send(game.getGameID() + ":SURRENDERGAMEMESSAGE:" + game.getGameID());
		phone.waitUntil(() -> game.getMultiplayerGameState() == MULTIPLAYER_GAME_STATE.MGS_OPPONENT_FORFEIT);
		tapSlot(game, "gameSlots");
		// Experience above zero shows that the forfeit was credited as a win before the active
		// games button is tapped.
		phone.waitUntil(() -> PersistentState.getExperience() > 0 && phone.shown(PRESSABLE_ACTION.SC_ACTIVEGAMES) != null);
		phone.tap(PRESSABLE_ACTION.SC_ACTIVEGAMES);

		GameData next = pair();
		long gameID = next.getGameID();
		// The cancel button of a game on the phone's turn asks for confirmation; yes makes the
		// phone surrender, so gagarin receives the victory.
		tapSlot(next, "myTurnSlotCancels");
		phone.answer(AlertDialog.BUTTON_POSITIVE);
		gagarin.receive(gameID + ":VICTORYMESSAGE:");
	}

	@Test
	public void aQuickGamesShotsCrossAndTheGameEndsForBoth() throws Exception {
		GameData game = pair();
		long id = game.getGameID();
		tapSlot(game, "gameSlots");
		// Gagarin has slot 0 and turn 1: a shot that ends at once.
		gagarin.send(id + ":ATTACKDATAMESSAGE:0:300.0:1.0:1:1:2,0.1,0,0:" + id + ":1:0");
		phone.waitUntil(() -> phone.shown(PRESSABLE_ACTION.CROSSHAIRAIM) != null);
		// Yuri lobs a short shot beside his own ship, clear of the mines in the middle of the map.
		Player yuri = ReflectionHelpers.getField(phone.screen(), "localPlayer");
		// 40 units left of yuri's weapon and 400 up, in map units through the camera.
		phone.aim(yuri.getCurrentWeapon().getXCenter() - 40, 400);
		phone.tap(PRESSABLE_ACTION.CROSSHAIRAIM);
		gagarin.send(id + ":ATTACKDATAREQUEST:" + id + ":2");
		// The reply ends with the game id, turn 2 and 0, the same trailing fields as gagarin's own
		// messages.
		assertTrue(gagarin.receive(id + ":ATTACKDATAMESSAGE:").endsWith(":" + id + ":2:0"));

		// One hit is left in yuri's ship, and gagarin's turn 3 hits it.
		yuri.setShipHealth(1);
		gagarin.send(id + ":ATTACKDATAMESSAGE:0:300.0:1.0:1:2:0,0.1," + yuri.ship.getCollideableID() + ",0<2,0.2,0,0:" + id + ":3:0");
		// The unused state is what the slot falls back to once the game has ended.
		phone.waitUntil(() -> game.getMultiplayerGameState() == MULTIPLAYER_GAME_STATE.MGS_UNUSED);
		assertEquals(0, yuri.getShipHealth());
	}
}
