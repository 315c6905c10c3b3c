/*
 * Drives the campaign, the profile loadout screens and the pause menu from the main menu, using
 * Phone's taps, drags and runUntil to advance frames until a condition holds. Private fields of
 * screens are read and swapped through ReflectionHelpers. Results are checked both on screen and
 * in what PersistentState and the SharedPreferences save file hold. tearDown stops the phone after
 * each test.
 */
package com.galsabex.triton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.android.vending.billing.MarketBillingService;
import com.galsabex.graphics.Button;
import com.galsabex.graphics.SimpleButton;
import com.galsabex.graphics.Texture;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The campaign, the profile and loadout, and the pause menu, each from the start.
 */
@RunWith(RobolectricTestRunner.class)
public class CampaignTest {

	private final Phone phone = new Phone();

	@After
	public void tearDown() throws InterruptedException {
		phone.stop();
	}

	/**
	 * Reads the private gameState of whatever screen is current; callers use it only while a game
	 * screen shows.
	 */
	private Object state() {
		return ReflectionHelpers.getField(phone.screen(), "gameState");
	}

	/**
	 * Main menu, single player, campaign; the cast fails if another screen appears.
	 */
	private MissionSelect openCampaign() throws InterruptedException {
		phone.start();
		phone.tap(PRESSABLE_ACTION.SINGLE);
		phone.tap(PRESSABLE_ACTION.SINGLETOCAMPAIGN);
		return (MissionSelect) phone.screen();
	}

	/** Drags the crosshair onto the point of the world where the shot's arc should peak, and fires. */
	private void fireOver(float worldX, float worldY) {
		// Frames run until the game is FREE before the crosshair moves, so the aim lands on a turn
		// that is ready.
		phone.runUntil(() -> state() == GameManager.GAME_STATE.FREE);
		phone.aim(worldX, worldY);
		phone.tap(PRESSABLE_ACTION.CROSSHAIRAIM);
	}

	@Test
	public void aMissionLostThenReplayedAndWonSavesItsStarsAndUnlocksTheNext() throws InterruptedException {
		MissionSelect select = openCampaign();
		// itemButtons[1] opens the episode whose missions are later checked as episode 1 in
		// PersistentState.
		phone.tap(select.itemButtons[1]);
		MissionButton[] missions = ReflectionHelpers.getField(select, "missionButtons");
		phone.tap(missions[1]);
		// Mission 1 is still locked, so tapping it leaves the select screen in place.
		assertSame(select, phone.screen());
		phone.tap(missions[0]);
		// Mission 0 opens by first showing the comic strip; the game screen follows after it.
		assertTrue(ReflectionHelpers.<GroupImage>getField(select, "comicStrip").getWillDraw());
		phone.runUntil(() -> phone.screen() instanceof CampaignManager);
		CampaignManager game = (CampaignManager) phone.screen();
		phone.runUntil(() -> state() == GameManager.GAME_STATE.FREE);
		// A tutorial overlay is open on the first FREE frame and is dismissed before pausing.
		phone.tap(PRESSABLE_ACTION.TUTORIALCANCEL);
		phone.tap(PRESSABLE_ACTION.INGPAUSE);
		phone.tap(PRESSABLE_ACTION.INGSURRENDER);
		// Surrender asks for confirmation in an AlertDialog; the positive button accepts it and
		// the mission is lost.
		phone.answer(AlertDialog.BUTTON_POSITIVE);
		phone.runUntil(() -> phone.shown(PRESSABLE_ACTION.SC_CAMPAIGN_REPLAY) != null);
		// A loss stores 0 for mission 0 while mission 1 stays at -1, and no Next button appears.
		assertEquals(0, PersistentState.getMissionState(1, 0));
		assertEquals(-1, PersistentState.getMissionState(1, 1));
		assertTrue(phone.shown(PRESSABLE_ACTION.SC_CAMPAIGN_NEXT) == null);

		phone.tap(PRESSABLE_ACTION.SC_CAMPAIGN_REPLAY);
		// The dummy stands 128 below the gun: an arc peaking at 400 halfway there hits it.
		fireOver((game.localPlayer.getCurrentWeapon().getXCenter() + game.enemyPlayer.weaponSlots[0].getXCenter()) / 2, 400);
		phone.runUntil(() -> phone.shown(PRESSABLE_ACTION.SC_CAMPAIGN_NEXT) != null);
		// The controller is paused while the save file is read and resumed afterwards.
		phone.controller.pause();
		SharedPreferences saved = phone.triton.getSharedPreferences(Triton.FILE_SAVE_NAME, Context.MODE_PRIVATE);
		// Keys join the episode number, EPISODEMISSION and the mission index: 3 for the won
		// mission 0, and 0 for mission 1, which the win opened.
		assertEquals(3, saved.getInt("1EPISODEMISSION0", -1));
		assertEquals(0, saved.getInt("1EPISODEMISSION1", -1));
		phone.controller.resume();
		phone.tap(PRESSABLE_ACTION.SC_CAMPAIGN_NEXT);
		// After Next, CampaignList reports mission 2 and the screen is still the same
		// CampaignManager object.
		assertEquals(2, CampaignList.getCurrentMission());
		assertSame(game, phone.screen());
		phone.tap(PRESSABLE_ACTION.INGPAUSE);
		phone.tap(PRESSABLE_ACTION.INGHOME);
		// Home returns to the mission list, where mission 1's lock is hidden and mission 2's is
		// still drawn.
		assertFalse(missions[1].lock.getWillDraw());
		assertTrue(missions[2].lock.getWillDraw());
	}

	@Test
	public void thePostersShowTheIntroComicAndALockedEpisodeOnlyAsksForItsPurchase() throws InterruptedException {
		MissionSelect select = openCampaign();
		List<String> asked = new ArrayList<>();
		// The bound service is swapped for a subclass that records each product ID and then defers
		// to the usual answer, which stays unpaid here.
		ReflectionHelpers.setField(Triton.billing, "service", new MarketBillingService() {
			@Override
			public boolean requestPurchase(String productID) {
				asked.add(productID);
				return super.requestPurchase(productID);
			}
		});
		phone.tap(select.itemButtons[0]);
		GroupImage comic = ReflectionHelpers.getField(select, "comicStrip");
		assertTrue(comic.getWillDraw());
		// The intro comic hides itself after a while; runUntil waits for that before checking the
		// third poster.
		phone.runUntil(() -> !comic.getWillDraw());
		assertTrue(select.itemButtons[2].getWillDraw());

		// Two leftward drags scroll the posters to the third episode, whose lock shows it is not
		// yet bought.
		phone.drag(600, 240, 300, 240);
		phone.drag(600, 240, 300, 240);
		assertTrue(select.locks[2].getWillDraw());
		// A locked poster only asks billing for the single-player package: the mission list stays
		// hidden and, unpaid, nothing is marked purchased.
		phone.tap(select.itemButtons[2]);
		assertEquals(List.of(MARKET_PURCHASE.SINGLEPLAYER_PACKAGE.marketID), asked);
		assertFalse(ReflectionHelpers.<Boolean>getField(select, "areMissionsShown"));
		assertFalse(PersistentState.isPurchased(MARKET_PURCHASE.SINGLEPLAYER_PACKAGE));
	}

	@Test
	public void readySavesTheCrewShipWeaponsAndItemsWhileBackAndAllDeflectorsKeepTheOldOnes() throws InterruptedException {
		phone.start();
		phone.tap(PRESSABLE_ACTION.SINGLE);
		phone.tap(PRESSABLE_ACTION.SINGLETOAI);
		phone.tap(PRESSABLE_ACTION.PROFILECREW);
		phone.drag(600, 240, 300, 240);
		// Ready on the crew one drag away leaves CrewManager showing; two more drags reach a crew
		// that Ready saves.
		phone.tap(PRESSABLE_ACTION.MENUREADY);
		assertTrue(phone.screen() instanceof CrewManager);
		phone.drag(600, 240, 300, 240);
		phone.drag(600, 240, 300, 240);
		phone.tap(PRESSABLE_ACTION.MENUREADY);
		assertEquals(CREW_TYPE.CREW_TEMO, PersistentState.getCrewType());

		phone.tap(PRESSABLE_ACTION.PROFILESHIP);
		// Up changes the ship, but Back leaves and the default skin stays saved.
		phone.tap(PRESSABLE_ACTION.MENUUP);
		phone.tap(PRESSABLE_ACTION.MENUBACK);
		assertEquals(SHIP_SKIN.SK_VADIM_DEFAULT, PersistentState.getShipSkinType());
		phone.tap(PRESSABLE_ACTION.PROFILESHIP);
		for (int ship = 0; ship < 3; ship++) {
			phone.drag(600, 240, 300, 240);
		}
		// After three drags, Up then Down are tapped before Ready saves the ship type.
		phone.tap(PRESSABLE_ACTION.MENUUP);
		phone.tap(PRESSABLE_ACTION.MENUDOWN);
		phone.tap(PRESSABLE_ACTION.MENUREADY);
		assertEquals(SHIP_TYPE.SHIP_TEMO, PersistentState.getShipType());

		phone.tap(PRESSABLE_ACTION.PROFILEWEAPON);
		WeaponManager weapons = (WeaponManager) phone.screen();
		// Every weapon slot gets REFLECT; Ready refuses with a toast, and Back keeps the standard
		// weapon in slot 0.
		for (Button slot : ReflectionHelpers.<Button[]>getField(weapons, "weaponSlots")) {
			phone.tap(slot);
			phone.tap(weapons.itemButtons[WEAPON_TYPE.REFLECT.ordinal()]);
		}
		phone.tap(PRESSABLE_ACTION.MENUREADY);
		assertEquals("Please pick at least one weapon.", ShadowToast.getTextOfLatestToast());
		phone.tap(PRESSABLE_ACTION.MENUBACK);
		assertEquals(WEAPON_TYPE.STANDARD, PersistentState.getWeaponSlot(0));

		// An item in the bag, as a won game drops it; the second slot opens only at level 10.
		PersistentState.addNewDrop(ITEM_TYPE.HEALTH_BONUS_I);
		phone.tap(PRESSABLE_ACTION.PROFILEITEM);
		ItemManager items = (ItemManager) phone.screen();
		// Tapping slot 1 and then the bag item still stores the item in slot 0, and slot 1 stays
		// ITEMEMPTY; Ready returns to ProfileScreen.
		phone.tap(ReflectionHelpers.<Button[]>getField(items, "itemSlots")[1]);
		phone.tap(ReflectionHelpers.<SimpleButton[]>getField(items, "itemBagSlots")[0]);
		phone.tap(PRESSABLE_ACTION.MENUREADY);
		assertEquals(ITEM_TYPE.HEALTH_BONUS_I, PersistentState.getItemSlot(0));
		assertEquals(ITEM_TYPE.ITEMEMPTY, PersistentState.getItemSlot(1));
		assertTrue(phone.screen() instanceof ProfileScreen);
	}

	@Test
	public void thePauseMenuResumesShowsTheTutorialTogglesSoundReplaysTheLastTurnGoesHomeAndSurrenders()
			throws InterruptedException {
		phone.start();
		phone.tap(PRESSABLE_ACTION.SINGLE);
		phone.tap(PRESSABLE_ACTION.SINGLETOAI);
		phone.tap(PRESSABLE_ACTION.MENUREADY);
		// Practice against the AI; frames run until the SkirmishManager is FREE before the pause
		// button is tapped.
		phone.runUntil(() -> phone.screen() instanceof SkirmishManager && state() == GameManager.GAME_STATE.FREE);
		GameManager game = (GameManager) phone.screen();
		phone.tap(PRESSABLE_ACTION.INGPAUSE);
		phone.tap(PRESSABLE_ACTION.INGTUTORIAL);
		Texture page = ReflectionHelpers.getField(game, "currentTutorialImage");
		assertEquals(BITMAP_ID.TUT_CROSSHAIRS.ordinal(), page.getTextureID());
		// The previous arrow must lie wholly left of the next arrow, compared by their boxes.
		assertTrue(Phone.boxOf(phone.shown(PRESSABLE_ACTION.PREVIOUSTUTORIAL)).getRight()
				<= Phone.boxOf(phone.shown(PRESSABLE_ACTION.NEXTTUTORIAL)).getLeft());
		phone.tap(PRESSABLE_ACTION.NEXTTUTORIAL);
		assertEquals(BITMAP_ID.TUT_AIRTIME.ordinal(), page.getTextureID());
		phone.tap(PRESSABLE_ACTION.PREVIOUSTUTORIAL);
		assertEquals(BITMAP_ID.TUT_CROSSHAIRS.ordinal(), page.getTextureID());
		// A step back from the crosshair page lands on TI_ITEMS, read from tutorialIterator rather
		// than from the texture.
		phone.tap(PRESSABLE_ACTION.PREVIOUSTUTORIAL);
		assertEquals(TUTORIAL_IMAGE.TI_ITEMS.ordinal(), (int) ReflectionHelpers.getField(game, "tutorialIterator"));
		phone.tap(PRESSABLE_ACTION.TUTORIALCANCEL);
		phone.tap(PRESSABLE_ACTION.INGPAUSE);
		// Each INGSOUND tap flips the static PersistentState.sound.
		phone.tap(PRESSABLE_ACTION.INGSOUND);
		assertFalse(PersistentState.sound);
		phone.tap(PRESSABLE_ACTION.INGSOUND);
		assertTrue(PersistentState.sound);
		phone.tap(PRESSABLE_ACTION.INGPLAY);
		// The pause button showing again means Play closed the menu.
		assertTrue(phone.shown(PRESSABLE_ACTION.INGPAUSE) != null);

		// A short arc over the own ship ends the turn soon; the AI answers with turn 2.
		Weapon gun = game.localPlayer.getCurrentWeapon();
		fireOver(gun.getXCenter() + 150, gun.getYCenter() + 350);
		// Turn 3 in FREE means both the local shot and the AI's answer are done.
		phone.runUntil(() -> game.turnBeingDisplayed == 3 && state() == GameManager.GAME_STATE.FREE);
		phone.tap(PRESSABLE_ACTION.INGPAUSE);
		// INGREDO rewinds the display to turn 2; skipping the replay brings it back to 3, while
		// the game data's own count stayed 3.
		phone.tap(PRESSABLE_ACTION.INGREDO);
		assertEquals(2, game.turnBeingDisplayed);
		phone.tap(PRESSABLE_ACTION.INGPLAY);
		phone.runUntil(() -> state() == GameManager.GAME_STATE.ANIMATINGSHOT || state() == GameManager.GAME_STATE.FIRED);
		phone.tap(PRESSABLE_ACTION.SKIPREPLAY);
		phone.runUntil(() -> state() == GameManager.GAME_STATE.FREE);
		assertEquals(3, game.turnBeingDisplayed);
		assertEquals(3, game.gameData.getTurnNumber());

		phone.tap(PRESSABLE_ACTION.INGPAUSE);
		phone.tap(PRESSABLE_ACTION.INGHOME);
		assertTrue(phone.screen() instanceof SinglePlayerScreen);
		phone.tap(PRESSABLE_ACTION.SINGLETOAI);
		phone.runUntil(() -> state() == GameManager.GAME_STATE.FREE);
		// Home leaves the game, and practice re-entered resumes it at turn 3 rather than starting
		// anew.
		assertEquals(3, game.turnBeingDisplayed);
		phone.tap(PRESSABLE_ACTION.INGPAUSE);
		phone.tap(PRESSABLE_ACTION.INGSURRENDER);
		phone.answer(AlertDialog.BUTTON_POSITIVE);
		// Surrender ends the game at once, and the local ship's health drops to 0.
		assertEquals(GameManager.GAME_STATE.GAMEEND, state());
		assertEquals(0, game.localPlayer.getShipHealth());
	}
}
