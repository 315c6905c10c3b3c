package com.galsabex.triton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.galsabex.graphics.Text;
import com.galsabex.graphics.Texture;
import com.galsabex.triton.GameManager.GAME_STATE;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * Jobs 7, 9, 11 and 12, each from the start: the game thread plays a game against the AI or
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

	/** Drags the crosshair until it points at x,y in the world. */
	private void aim(float x, float y) {
		TritonCamera camera = game().camera;
		Texture crosshair = game().crosshair;
		float toX = (x - camera.getLeft()) * camera.getZoom(), toY = (y - camera.getBottom()) * camera.getZoom();
		phone.drag(crosshair.getXCenter(), phone.height() - crosshair.getYCenter(), toX, phone.height() - toY);
	}

	/** Touches the world at x,y, where the camera shows it. */
	private void tapWorld(float x, float y) {
		TritonCamera camera = game().camera;
		phone.tapAt((x - camera.getLeft()) * camera.getZoom(), phone.height() - (y - camera.getBottom()) * camera.getZoom());
	}

	private static String textOf(Object owner, String field) {
		return new String(ReflectionHelpers.<char[]>getField(ReflectionHelpers.<Text>getField(owner, field), "text"));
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
		untilAiming();
		assertTrue(game.isLocalsTurn);
		phone.tap(PRESSABLE_ACTION.CROSSHAIRAIM);
		assertEquals(GAME_STATE.ANIMATINGSHOT, game.gameState);
		// The AI answers by itself, and the turn comes back.
		phone.runUntil(() -> game.attackingPlayer == game.enemyPlayer && game.gameState == GAME_STATE.FIRED);
		untilAiming();
		assertEquals(3, game.turnBeingDisplayed);
		int health = game.localPlayer.getShipHealth();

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
		boolean won = game.enemyPlayer.getShipHealth() == 0;
		assertNotEquals(won, game.localPlayer.getShipHealth() == 0);
		Texture sign = ReflectionHelpers.getField(game.gsHandler, "winOrLoseTexture");
		assertEquals((won ? BITMAP_ID.WINSIGN : BITMAP_ID.LOSESIGN).ordinal(), sign.getTextureID());
		assertEquals(GameStatsHandler.EXPERIENCE_GAINED, PersistentState.getExperience());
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
}
