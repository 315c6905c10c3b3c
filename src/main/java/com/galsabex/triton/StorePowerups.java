/*
 * A store page that lists every POWERUP_PURCHASE constant as one item. It answers the base class's
 * per-index questions (count, image, top and bottom text, market purchase, purchased state) from
 * the enum's fields, and uses fixed values for the spacing and scale. The constructor builds the
 * item buttons and lists, marks the powerup tab as selected, and only then sets isLoaderReady.
 */
package com.galsabex.triton;

import com.galsabex.graphics.RendererLoader;

public class StorePowerups extends StoreManager
{
	/**
	 * Item IDs index this array in enum declaration order, so each new constant becomes one more
	 * store item at the end of its position in the enum.
	 */
	POWERUP_PURCHASE[] allPowerups = POWERUP_PURCHASE.values();

	/*******************************************************************
	 * constructor
	 *******************************************************************/
	public StorePowerups(TritonCamera camera, RendererLoader rendererLoader, APP_STATE storeAppState)
	{
		// Java runs the allPowerups initializer only after this call returns, so the array is
		// still null during the base constructor.
		super(camera, rendererLoader, storeAppState);

		// this prevents special item textures and portraits from being displayed
		buildItemButtons(BITMAP_ID.EMPTYIMAGE);
		// Both textures of the powerup tab are set to the selected bar, which highlights it as the
		// current store page.
		powerupButton.setTextureIDs(BITMAP_ID.STOREBARSELECTED.ordinal(), BITMAP_ID.STOREBARSELECTED.ordinal());
		buildLists();
		// Set last; until now getItemBitmapID returns EMPTYIMAGE instead of indexing allPowerups.
		isLoaderReady = true;
	}

	/*******************************************************************
	 * getItemLength
	 *******************************************************************/
	@Override
	protected int getItemLength()
	{
		return allPowerups.length;
	}

	/*******************************************************************
	 * getPortraitHeight
	 *******************************************************************/
	@Override
	protected float getPortraitHeight()
	{
		return 0.59f;
	}

	/*******************************************************************
	 * getItemScale
	 *******************************************************************/
	@Override
	protected float getItemScale()
	{
		return ArtManager.highRes * 1.0f;
	}

	/*******************************************************************
	 * getButtonInterval
	 *******************************************************************/
	@Override
	protected float getButtonInterval()
	{
		// Spacing comes from a ship bitmap's width, not a powerup image's width, plus a 10% gap:
		// with width w and scale s the interval is w*s*1.1.
		return BITMAP_ID.SHIPVADIMDEFAULT.width * getItemScale() * 1.1f;
	}

	/*******************************************************************
	 * getItemBitmapID
	 *******************************************************************/
	@Override
	protected BITMAP_ID getItemBitmapID(int itemID)
	{
		return (isLoaderReady)
						? allPowerups[itemID].image
						: BITMAP_ID.EMPTYIMAGE;
	}

	/*******************************************************************
	 * getTopDescription
	 *******************************************************************/
	@Override
	protected char[] getTopDescription(int itemID)
	{
		return allPowerups[itemID].topDescription;
	}

	/*******************************************************************
	 * getBottomDescription
	 *******************************************************************/
	@Override
	protected char[] getBottomDescription(int itemID)
	{
		return allPowerups[itemID].bottomDescription;
	}

	/*******************************************************************
	 * isItemPurchased
	 *******************************************************************/
	@Override
	protected boolean isItemPurchased(int itemID)
	{
		// Purchase state is looked up through the item's market purchase, so powerups that share
		// one marketPurchaseToShow report the same state.
		return PersistentState.isPurchased(getMarketPurchaseToShow(itemID));
	}

	/*******************************************************************
	 * getMarketPurchaseToShow
	 *******************************************************************/
	@Override
	protected MARKET_PURCHASE getMarketPurchaseToShow(int itemID)
	{
		return allPowerups[itemID].marketPurchaseToShow;
	}
}
