package com.galsabex.triton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.vending.billing.MarketBillingService;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * Job 8, from the start: the campaign.
 */
@RunWith(RobolectricTestRunner.class)
public class CampaignTest {

	private final Phone phone = new Phone();

	@After
	public void tearDown() throws InterruptedException {
		phone.stop();
	}

	private MissionSelect openCampaign() throws InterruptedException {
		phone.start();
		phone.tap(PRESSABLE_ACTION.SINGLE);
		phone.tap(PRESSABLE_ACTION.SINGLETOCAMPAIGN);
		return (MissionSelect) phone.screen();
	}

	@Test
	public void thePostersShowTheIntroComicAndALockedEpisodeOnlyAsksForItsPurchase() throws InterruptedException {
		MissionSelect select = openCampaign();
		List<String> asked = new ArrayList<>();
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
		phone.runUntil(() -> !comic.getWillDraw());
		assertTrue(select.itemButtons[2].getWillDraw());

		phone.swipe(600, 300);
		phone.swipe(600, 300);
		assertTrue(select.locks[2].getWillDraw());
		phone.tap(select.itemButtons[2]);
		assertEquals(List.of(MARKET_PURCHASE.SINGLEPLAYER_PACKAGE.marketID), asked);
		assertFalse(ReflectionHelpers.<Boolean>getField(select, "areMissionsShown"));
		assertFalse(PersistentState.isPurchased(MARKET_PURCHASE.SINGLEPLAYER_PACKAGE));
	}
}
