/*
 * Runs the store flows end to end with the billing stub, where MarketBillingService.setPaid
 * decides whether a purchase goes through. The first test buys once unpaid and once paid and
 * counts the bag. The second buys a locked ship skin from the ship chooser. tearDown resets the
 * paid flag.
 */
package com.galsabex.triton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.android.vending.billing.MarketBillingService;
import com.galsabex.graphics.Button;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * The store, from the start: the store buys through the Market's billing.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

	private final Phone phone = new Phone();

	@After
	public void tearDown() throws InterruptedException {
		// The paid flag is static, so it is reset here or a paid state would carry into the next
		// test.
		MarketBillingService.setPaid(false);
		phone.stop();
	}

	@Test
	public void anUnpaidPurchaseChangesNothingAndAPaidOneFillsTheBagAndTheGameGoesOn() throws InterruptedException {
		phone.start();
		phone.tapAt(40, phone.height() - 40);
		Button sound = ReflectionHelpers.getStaticField(OptionsManager.class, "soundButton");
		// Turns the sound button's centre into touch coordinates by subtracting it from the screen
		// height, then moves by 2 × (top − bottom); the test expects the store at that point.
		phone.tapAt(sound.getXCenter(), phone.height() - sound.getYCenter() - 2 * (sound.getTop() - sound.getBottom()));
		assertTrue(phone.screen() instanceof StoreShipSkins);
		phone.tap(PRESSABLE_ACTION.STOREBUY);
		// An unpaid buy leaves the item unbought and must not leave the game paused.
		assertFalse(PersistentState.isPurchased(MARKET_PURCHASE.VADIM_SWEET_REVENGE));
		assertFalse(PersistentState.gamePaused);

		phone.tap(PRESSABLE_ACTION.STORETOPOWERUP);
		// A drag from x 600 to x 400 at the same height, with a frame between events, before the
		// wait and the paid buy.
		phone.touch(MotionEvent.ACTION_DOWN, 600, 240);
		phone.frame();
		phone.touch(MotionEvent.ACTION_MOVE, 400, 240);
		phone.frame();
		phone.touch(MotionEvent.ACTION_UP, 400, 240);
		phone.waitFor(1000);
		MarketBillingService.setPaid(true);
		phone.tap(PRESSABLE_ACTION.STOREBUY);
		assertTrue(PersistentState.isPurchased(MARKET_PURCHASE.DELUXE_POWERUP));
		int items = 0;
		// Sums the count in every slot of every tier below IQ_NONE; the deluxe power-up is
		// expected to add four items in all.
		for (int tier = 0; tier < ITEM_QUALITY.IQ_NONE.ordinal(); tier++) {
			for (int slot = 0; slot < ArtManager.MAX_BAG_SLOTS; slot++) {
				items += PersistentState.itemList.getItem(tier, slot).getNumber();
			}
		}
		assertEquals(4, items);
		Button ready = ReflectionHelpers.getStaticField(OptionsManager.class, "purchaseReady");
		// Taps the ready button until it stops drawing, at most five times, so the loop cannot run
		// forever.
		for (int frames = 0; ready.getWillDraw() && frames < 5; frames++) {
			phone.tap(ready);
		}
		assertFalse(PersistentState.gamePaused);
		phone.tap(PRESSABLE_ACTION.STORETOBUNDLE);
		assertTrue(phone.screen() instanceof StoreBundles);
	}

	@Test
	public void readyOnAFreeShipWithALockedSkinBuysTheSkinAndTheLockGoes() throws InterruptedException {
		phone.start();
		phone.tap(PRESSABLE_ACTION.SINGLE);
		phone.tap(PRESSABLE_ACTION.SINGLETOAI);
		phone.tap(PRESSABLE_ACTION.PROFILESHIP);
		ShipManager ships = (ShipManager) phone.screen();
		// After MENUDOWN the Vadim ship's lock must be drawing, so it is the purchase below that
		// removes it.
		phone.tap(PRESSABLE_ACTION.MENUDOWN);
		assertTrue(ships.locks[SHIP_TYPE.SHIP_VADIM.ordinal()].getWillDraw());
		MarketBillingService.setPaid(true);
		phone.tap(PRESSABLE_ACTION.MENUREADY);
		assertTrue(PersistentState.isPurchased(MARKET_PURCHASE.VADIM_RED_STAR));
		assertFalse(ships.locks[SHIP_TYPE.SHIP_VADIM.ordinal()].getWillDraw());
	}
}
