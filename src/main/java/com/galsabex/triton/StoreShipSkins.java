/*
 * A store page for ship skins. The constructor copies every non-free entry of
 * PersistentState.allShipSkins into a list, in order, and the base class's per-index questions are
 * answered from that list. The buttons and lists are built only after the list is filled, and
 * isLoaderReady is set last.
 */
package com.galsabex.triton;

import com.galsabex.graphics.RendererLoader;

import java.util.ArrayList;

public class StoreShipSkins extends StoreManager
{
	/**
	 * Item IDs index this filtered list, not allShipSkins, so the same ID can name different skins
	 * in the two arrays.
	 */
	private ArrayList<SHIP_SKIN> shipSkins = new ArrayList<SHIP_SKIN>();

	/*******************************************************************
	 * constructor
	 *******************************************************************/
	public StoreShipSkins(TritonCamera camera, RendererLoader rendererLoader, APP_STATE storeAppState)
	{
		super(camera, rendererLoader, storeAppState);

		// extract the ship skins we need to put in the store
		for (int i = 0; i < PersistentState.allShipSkins.length; i++)
		{
			SHIP_SKIN temp = PersistentState.allShipSkins[i];
			// Free skins are skipped. For example, [free A, paid B, paid C] becomes [B, C], so
			// item 0 is B.
			if (temp.purchaseObject != PURCHASE_OBJECT.PO_FREE) shipSkins.add(temp);
		}

		buildItemButtons(BITMAP_ID.EMPTYIMAGE);
		// Both textures of the ship skin tab are set to the selected bar, marking this page as
		// current.
		shipSkinButton.setTextureIDs(BITMAP_ID.STOREBARSELECTED.ordinal(), BITMAP_ID.STOREBARSELECTED.ordinal());
		buildLists();
		// Set after the list and buttons exist; before this getItemBitmapID returns EMPTYIMAGE
		// without reading shipSkins.
		isLoaderReady = true;
	}

	/*******************************************************************
	 * getItemLength
	 *******************************************************************/
	@Override
	protected int getItemLength()
	{
		return shipSkins.size();
	}

	/*******************************************************************
	 * getPortraitHeight
	 *******************************************************************/
	@Override
	protected float getPortraitHeight()
	{
		return 0.62f;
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
		// A 30% gap, wider than the powerup page's 10%: with width w and scale s the interval is
		// w*s*1.3.
		return BITMAP_ID.SHIPVADIMDEFAULT.width * getItemScale() * 1.3f;
	}

	/*******************************************************************
	 * getItemBitmapID
	 *******************************************************************/
	@Override
	protected BITMAP_ID getItemBitmapID(int itemID)
	{
		return (isLoaderReady)
						? shipSkins.get(itemID).shipSkin
						: BITMAP_ID.EMPTYIMAGE;
	}

	/*******************************************************************
	 * getTopDescription
	 *******************************************************************/
	@Override
	protected char[] getTopDescription(int itemID)
	{
		return shipSkins.get(itemID).topDescription;
	}

	/*******************************************************************
	 * getBottomDescription
	 *******************************************************************/
	@Override
	protected char[] getBottomDescription(int itemID)
	{
		return shipSkins.get(itemID).bottomDescription;
	}

	/*******************************************************************
	 * isItemPurchased
	 *******************************************************************/
	@Override
	protected boolean isItemPurchased(int itemID)
	{
		// Unlike the powerup page, ownership is checked on the skin's own purchaseObject and not
		// on its market purchase.
		return PersistentState.isPurchased(shipSkins.get(itemID).purchaseObject, false);
	}

	/*******************************************************************
	 * getMarketPurchaseToShow
	 *******************************************************************/
	@Override
	protected MARKET_PURCHASE getMarketPurchaseToShow(int itemID)
	{
		return shipSkins.get(itemID).marketPurchaseToShow;
	}
}
