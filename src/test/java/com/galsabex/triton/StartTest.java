/*
 * Drives the whole app under Robolectric through one Phone per test. Each test starts it, taps
 * menu actions or screen points, then checks the current screen, the renderer's loaded bitmaps,
 * the audio player and the saved state. Private fields such as gameThread, renderer, loadedIDs,
 * netService and soundButton are read by name through ReflectionHelpers, so renaming them breaks
 * these tests. Static state in PersistentState, AudioPlayer and OptionsManager is read directly,
 * and tearDown stops the phone after every test.
 */
package com.galsabex.triton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.galsabex.graphics.Button;

import java.io.File;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start, the menus, the options and saving, each from the start: Triton on the phone, its
 * game thread drawing.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * A fresh Phone for each test, since JUnit makes a new instance of the class for every test
	 * method.
	 */
	private final Phone phone = new Phone();

	@After
	public void tearDown() throws InterruptedException {
		// @After runs even when the test fails, so a started phone is always stopped before the
		// next test begins.
		phone.stop();
	}

	@Test
	public void theMainMenuShowsWithItsArtLoadedMusicPlayingAndTheServiceBound() throws InterruptedException {
		phone.start();
		assertTrue(phone.screen() instanceof MainMenuManager);
		// The renderer is reached through the view's gameThread field, two reflective hops that
		// depend on both field names.
		Object renderer = ReflectionHelpers.getField(ReflectionHelpers.getField(phone.view, "gameThread"), "renderer");
		Set<Integer> loaded = ReflectionHelpers.getField(renderer, "loadedIDs");
		// The main menu's art must be loaded while the gun-select art is not, so the test expects
		// art to be loaded per screen rather than all at start.
		assertTrue(loaded.contains(BITMAP_ID.SINGLEPLAYER.ordinal()));
		assertFalse(loaded.contains(BITMAP_ID.GUNSELECT.ordinal()));
		assertTrue(AudioPlayer.mediaPlayer.isPlaying());
		assertNotNull(ReflectionHelpers.getField(phone.triton, "netService"));
	}

	@Test
	public void aSurfaceMadeAgainBringsTheGameAndItsNetworkBack() throws InterruptedException {
		phone.start();
		// The same holder is passed to both callbacks, so the view loses its surface and gets it
		// back; load runs before the tap that checks the game responds again.
		phone.view.surfaceDestroyed(phone.view.getHolder());
		phone.view.surfaceCreated(phone.view.getHolder());
		phone.load();
		phone.tap(PRESSABLE_ACTION.SINGLE);
		assertTrue(phone.screen() instanceof SinglePlayerScreen);
		// Beyond the screen change, the view's network thread must be running again after the
		// surface is made anew.
		assertTrue(ReflectionHelpers.<Thread>getField(phone.view, "networkThread").isAlive());
	}

	@Test
	public void menusLeadToTheirScreensAndBackThroughTheWipe() throws InterruptedException {
		phone.start();
		phone.tap(PRESSABLE_ACTION.SINGLE);
		assertTrue(phone.screen() instanceof SinglePlayerScreen);
		phone.tap(PRESSABLE_ACTION.SINGLETOAI);
		assertTrue(phone.screen() instanceof ProfileScreen);
		phone.tap(PRESSABLE_ACTION.MENUBACK);
		assertTrue(phone.screen() instanceof SinglePlayerScreen);
		phone.tap(PRESSABLE_ACTION.MENUBACK);
		phone.tap(PRESSABLE_ACTION.MULTI);
		assertTrue(phone.screen() instanceof MultiplayerMenu);
		phone.tap(PRESSABLE_ACTION.MENUBACK);
		assertTrue(phone.screen() instanceof MainMenuManager);
		// Back on the main menu, no screen wipe may still be in progress.
		assertFalse(OptionsManager.isScreenWiping());
	}

	@Test
	public void theOptionsTurnTheSoundOffAndOnAndSaveIt() throws InterruptedException {
		phone.start();
		// Taps 40 px in from the left and bottom edges; the test relies on this point opening the
		// options, since the sound button is read right after.
		phone.tapAt(40, phone.height() - 40);
		Button sound = ReflectionHelpers.getStaticField(OptionsManager.class, "soundButton");
		phone.tap(sound);
		assertFalse(PersistentState.sound);
		assertFalse(AudioPlayer.mediaPlayer.isPlaying());
		// The saved flag is checked only after pause, and resume comes before the second tap so
		// the game is running for it.
		phone.controller.pause();
		SharedPreferences saved = phone.triton.getSharedPreferences(Triton.FILE_SAVE_NAME, Context.MODE_PRIVATE);
		// The default is true, so reading false proves false was written rather than the key being
		// absent.
		assertFalse(saved.getBoolean(PersistentState.SOUNDKEY, true));
		phone.controller.resume();
		phone.tap(sound);
		assertTrue(PersistentState.sound);
		assertTrue(AudioPlayer.mediaPlayer.isPlaying());
	}

	@Test
	public void whatAPauseSavesANewLaunchRestores() throws InterruptedException {
		phone.start();
		TritonFriend friend = new TritonFriend();
		friend.setName("belka");
		PersistentState.friendList.getList().add(friend);
		PersistentState.username = "strelka";
		phone.controller.pause();
		File friends = phone.triton.getFileStreamPath(Triton.FILE_OBJECT_LIST);
		// Polls for the friend list file up to 100 times at 50 ms, about 5 s in all, since the
		// file may appear after pause returns.
		for (int i = 0; i < 100 && !friends.exists(); i++) {
			Thread.sleep(50);
		}
		phone.stop();
		// Clears the in-memory values so the assertions after the second start can pass only if
		// they are read back from storage.
		PersistentState.friendList = null;
		PersistentState.username = "";

		phone.start();
		assertEquals("belka", PersistentState.friendList.getList().get(0).getName());
		assertEquals("strelka", PersistentState.username);
	}
}
