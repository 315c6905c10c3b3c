package com.galsabex.triton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.galsabex.graphics.SimpleButton;
import com.galsabex.graphics.Text;
import com.galsabex.graphics.Texture;
import com.galsabex.triton.GameManager.GAME_STATE;
import com.galsabex.utility.MathDictionary;

import java.util.List;
import java.util.Random;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * Practice, pass-and-play, a turn and the end screen, each from the start: the game thread plays a game against the AI or
 * between two players on the phone, driven by touches and the clock.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

	private final Phone phone = new Phone();

	@After
	public void tearDown() throws InterruptedException {
		phone.stop();
	}

	private GameManager game() {
		return (GameManager) phone.screen();
	}

	/** Lets the game run until the side to play may aim, or the game has ended. */
	private void untilAiming() {
		GameManager game = game();
		phone.runUntil(() -> game.gameFinished
				|| game.gameState == GAME_STATE.FREE && phone.shown(PRESSABLE_ACTION.CROSSHAIRAIM) != null);
	}

	/** Touches the world at x,y, where the camera shows it. */
	private void tapWorld(float x, float y) {
		float[] at = phone.pointOf(x, y, true);
		phone.tapAt(at[0], at[1]);
	}

	private static String textOf(Text text) {
		return new String(ReflectionHelpers.<char[]>getField(text, "text"));
	}

	private static String textOf(Object owner, String field) {
		return textOf(ReflectionHelpers.<Text>getField(owner, field));
	}

	/** Single player, practice, ready: a new game against the AI. */
	private GameManager startPractice() throws InterruptedException {
		phone.start();
		phone.tap(PRESSABLE_ACTION.SINGLE);
		phone.tap(PRESSABLE_ACTION.SINGLETOAI);
		assertTrue(phone.screen() instanceof ProfileScreen);
		phone.tap(PRESSABLE_ACTION.MENUREADY);
		assertTrue(phone.screen() instanceof SkirmishManager);
		return game();
	}

	@Test
	public void practiceIsPlayedAgainstTheAiUntilOneSideWinsAndHomeKeepsTheGame() throws InterruptedException {
		GameManager game = startPractice();
		// Our turn, then the AI's by itself. Seldom a first hit ends a game already: then the end
		// screen's rematch starts another.
		do {
			if (game.gameFinished) {
				phone.runUntil(() -> phone.shown(PRESSABLE_ACTION.SC_REMATCH) != null);
				phone.tap(PRESSABLE_ACTION.SC_REMATCH);
				phone.tap(PRESSABLE_ACTION.MENUREADY);
			}
			untilAiming();
			assertTrue(game.isLocalsTurn);
			phone.tap(PRESSABLE_ACTION.CROSSHAIRAIM);
			assertEquals(GAME_STATE.ANIMATINGSHOT, game.gameState);
			phone.runUntil(() -> game.gameFinished
					|| game.attackingPlayer == game.enemyPlayer && game.gameState == GAME_STATE.FIRED);
			untilAiming();
		} while (game.gameFinished);
		assertEquals(3, game.turnBeingDisplayed);
		int health = game.localPlayer.getShipHealth(), experience = PersistentState.getExperience();

		phone.tap(PRESSABLE_ACTION.INGPAUSE);
		phone.tap(PRESSABLE_ACTION.INGHOME);
		assertTrue(phone.screen() instanceof SinglePlayerScreen);
		phone.tap(PRESSABLE_ACTION.SINGLETOAI);
		assertSame(game, phone.screen());
		untilAiming();
		assertEquals(3, game.turnBeingDisplayed);
		assertEquals(health, game.localPlayer.getShipHealth());

		// Turn after turn until one side wins (at the latest by the tie breaker after 25 turns).
		while (!game.gameFinished) {
			phone.tap(PRESSABLE_ACTION.CROSSHAIRAIM);
			untilAiming();
		}
		phone.runUntil(() -> phone.shown(PRESSABLE_ACTION.SC_REMATCH) != null);
		// The loser's ship is sunk; where both sank at once, we lost.
		boolean won = game.localPlayer.getShipHealth() > 0;
		assertEquals(0, Math.min(game.localPlayer.getShipHealth(), game.enemyPlayer.getShipHealth()));
		Texture sign = ReflectionHelpers.getField(game.gsHandler, "winOrLoseTexture");
		assertEquals((won ? BITMAP_ID.WINSIGN : BITMAP_ID.LOSESIGN).ordinal(), sign.getTextureID());
		assertEquals(experience + GameStatsHandler.EXPERIENCE_GAINED, PersistentState.getExperience());
		assertEquals(MULTIPLAYER_GAME_STATE.MGS_UNUSED, game.gameData.getMultiplayerGameState());
	}

	@Test
	public void passAndPlayLetsBothPlayersPickTheirWeaponsAndFireFromOneDevice() throws InterruptedException {
		phone.start();
		phone.tap(PRESSABLE_ACTION.MULTI);
		phone.tap(PRESSABLE_ACTION.MULTITOLOCAL);
		assertTrue(phone.screen() instanceof ProfileScreen);
		phone.tap(PRESSABLE_ACTION.MENUREADY);
		assertEquals("Player 2", textOf(phone.screen(), "playerName"));
		phone.tap(PRESSABLE_ACTION.MENUREADY);
		assertTrue(phone.screen() instanceof Local2PlayerGameManager);
		GameManager game = game();

		for (Player player : new Player[] { game.localPlayer, game.enemyPlayer }) {
			untilAiming();
			assertSame(player, game.attackingPlayer);
			// Player 2's ship faces the other way, and so do his arrows: each steps to its own side.
			int next = player.getNextWeapon(1);
			assertNotEquals(player.getCurrentWeaponSlot(), next);
			phone.tap(PRESSABLE_ACTION.WEAPONRIGHT);
			assertEquals(next, player.getCurrentWeaponSlot());
			phone.tap(PRESSABLE_ACTION.CROSSHAIRAIM);
			phone.runUntil(() -> game.gameState == GAME_STATE.FIRED);
			assertSame(player, game.attackingPlayer);
		}
		untilAiming();
		assertSame(game.localPlayer, game.attackingPlayer);
		assertEquals(3, game.turnBeingDisplayed);
	}

	/** Two quick taps on the sky high above the ships, as a finger zooms. */
	private void doubleTap() {
		for (int i = 0; i < 2; i++) {
			phone.touch(MotionEvent.ACTION_DOWN, 250, 40);
			phone.frame();
			phone.touch(MotionEvent.ACTION_UP, 250, 40);
			phone.frame();
		}
	}

	@Test
	public void aTurnPansZoomsPicksAWeaponAimsFiresAndTapsForTheSpecialInFlight() throws InterruptedException {
		GameManager game = startPractice();
		untilAiming();
		TritonCamera camera = game.camera;
		phone.runUntil(() -> !game.camMoving && !game.camZooming);

		// Dragging the sky drags the world along; a double tap zooms all the way in, another out.
		float x = camera.getXCenter();
		phone.drag(250, 40, 350, 40);
		assertEquals(x - 100 / camera.getZoom(), camera.getXCenter(), 1f);
		doubleTap();
		phone.runUntil(() -> camera.getZoom() == GameManager.ZOOMED_MAX);
		doubleTap();
		phone.runUntil(() -> camera.getZoom() == GameManager.ZOOMED_MIN);

		// The arrows step through the weapons; a tap on the ship picks the weapon nearest to it.
		Player me = game.localPlayer;
		phone.tap(PRESSABLE_ACTION.WEAPONRIGHT);
		assertEquals(1, me.getCurrentWeaponSlot());
		phone.tap(PRESSABLE_ACTION.WEAPONLEFT);
		assertEquals(0, me.getCurrentWeaponSlot());
		Weapon tri = me.weaponSlots[1];
		assertEquals(WEAPON_TYPE.TRI, tri.getWeaponType());
		tapWorld(tri.getXCenter(), tri.getYCenter());
		assertEquals(1, me.getCurrentWeaponSlot());

		// The crosshair is the top of the arc: halfway to the enemy, 700 above the gun.
		float aimX = (tri.getXCenter() + game.enemyPlayer.ship.getXCenter()) / 2;
		phone.aim(aimX, tri.getYCenter() + 700);
		float angle = MathDictionary.calculateAngle(700, 2 * (aimX - tri.getXCenter()));
		assertEquals(angle, game.gaHandler.getCalculatedAngle(), 0.02f);
		phone.tap(PRESSABLE_ACTION.CROSSHAIRAIM);
		AttackData attack = game.gameData.getLocalPlayerData().getAttackData(0);
		assertEquals(1, attack.getWeaponSlot());
		assertEquals(game.gaHandler.getCalculatedAngle(), attack.getAngle(), 0f);

		// A tap in flight splits the tri gun's shot in three.
		phone.runUntil(() -> game.gameState == GAME_STATE.FIRED);
		Projectile shot = ReflectionHelpers.getField(me, "mainProjectile");
		assertFalse(shot.isDead());
		phone.tapAt(432, 240);
		assertEquals(1, (int) ReflectionHelpers.getField(me, "fireTapCount"));
		assertTrue(shot.isDead());
	}

	@Test
	public void theEndScreenShowsTheWinAndItsCauseRaisesTheLevelAndItsRewardMakesTenIntoOneBetter() throws InterruptedException {
		GameManager game = startPractice();
		// A player 25 experience short of level 2, with nine of each common item in his bag.
		PersistentState.setExperience(100);
		ItemList bag = PersistentState.getItemList();
		bag.clearAllItems();
		for (ITEM_TYPE item : ITEM_TYPE.values()) {
			if (item.iQuality == ITEM_QUALITY.IQ_COMMON) {
				bag.setItem(item, 9);
			}
		}
		// The reward's quality is drawn from RNG, common three times in four: this one always
		// draws the middle, so it is common.
		ReflectionHelpers.setStaticField(RNG.class, "randomNumberGenerator", new Random() {
			@Override
			public float nextFloat() {
				return 0.5f;
			}
		});
		untilAiming();
		// Sinking the AI's ship would take many turns: its crew is lost at once, and the next
		// shot ends the game.
		game.enemyPlayer.setShipHealth(0);
		phone.tap(PRESSABLE_ACTION.CROSSHAIRAIM);
		phone.runUntil(() -> game.gameFinished);

		Texture sign = ReflectionHelpers.getField(game.gsHandler, "winOrLoseTexture");
		assertEquals(BITMAP_ID.WINSIGN.ordinal(), sign.getTextureID());
		assertEquals("by ship destruction", textOf(game.gsHandler, "winTypeText"));
		assertEquals(175, PersistentState.getExperience());
		assertEquals(2, PersistentState.playerLevel);
		ITEM_TYPE reward = ReflectionHelpers.getField(game.gsHandler, "completeGameItem");
		assertEquals(ITEM_QUALITY.IQ_COMMON, reward.iQuality);
		assertEquals(10, count(bag, reward));

		// The reward drops in, and the popup turns the ten into one of the next quality.
		SimpleButton confirm = ReflectionHelpers.getStaticField(OptionsManager.class, "confirmItemButton");
		phone.runUntil(() -> confirm.getWillDraw());
		assertEquals(0, count(bag, reward));
		assertEquals(1, count(bag, ITEM_TYPE.findUpgradedVersion(reward)));
		assertTrue(PersistentState.gamePaused);
		phone.tap(confirm);
		assertFalse(confirm.getWillDraw());
		assertFalse(PersistentState.gamePaused);
		phone.runUntil(() -> textOf(game.gsHandler, "xpText").equals("Level 2"));

		// The stats table: who won, crews left, accuracy and the rest.
		phone.tap(PRESSABLE_ACTION.SC_STATS);
		List<Text> local = ReflectionHelpers.getField(game.gsHandler, "localStats");
		assertTrue(local.get(0).getWillDraw());
		assertEquals("You win", textOf(local.get(0)));
		assertEquals(String.valueOf(game.localPlayer.getShipHealth()), textOf(local.get(1)));
		phone.tap(PRESSABLE_ACTION.SC_CLOSESTATS);
		assertFalse(local.get(0).getWillDraw());
	}

	@Test
	public void anUpgradeGivesNoLessThanTheItemItReplaces() throws InterruptedException {
		phone.start();
		for (ITEM_TYPE item : ITEM_TYPE.values()) {
			ITEM_TYPE better = item.iQuality == ITEM_QUALITY.IQ_LEGENDARY || item.iQuality == ITEM_QUALITY.IQ_NONE
					? item : ITEM_TYPE.findUpgradedVersion(item);
			// The last tier of a family below legendary steps into the next family.
			if (better.ieObject[0] == item.ieObject[0]) {
				for (int i = 0; i < item.amount.length; i++) {
					assertTrue(item + " to " + better, Math.abs(better.amount[i]) >= Math.abs(item.amount[i]));
				}
			}
		}
	}

	@Test
	public void theSeededNumbersRunOnAndComeAgainWithTheSeed() throws InterruptedException {
		phone.start();
		ControlledRNG.setSeed(1234);
		int first = ControlledRNG.nextInt(1000000);
		int second = ControlledRNG.nextInt(1000000);
		assertNotEquals(first, second);
		ControlledRNG.setSeed(1234);
		assertEquals(first, ControlledRNG.nextInt(1000000));
		assertEquals(second, ControlledRNG.nextInt(1000000));
	}

	private static int count(ItemList bag, ITEM_TYPE item) {
		for (int i = 0; i < ArtManager.MAX_BAG_SLOTS; i++) {
			if (bag.getItem(item.iQuality.ordinal(), i).getItemType() == item) {
				return bag.getItem(item.iQuality.ordinal(), i).getNumber();
			}
		}
		return 0;
	}
}
