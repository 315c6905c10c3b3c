/*
 * Presents every BUNDLE_PURCHASE value as an item on the shared store screen, with the bundles tab
 * highlighted. Images, descriptions and purchase status for each item come straight from the
 * bundle's enum entry.
 */
package com.galsabex.triton;

import com.galsabex.graphics.RendererLoader;

public class StoreBundles extends StoreManager{
	
	BUNDLE_PURCHASE[] allBundles;
	
	public StoreBundles(TritonCamera camera, RendererLoader rendererLoader, APP_STATE storeAppState){
		
		super(camera, rendererLoader, storeAppState);
		// allBundles is filled before buildItemButtons and buildLists, which come after it and
		// rely on these overrides.
		allBundles = BUNDLE_PURCHASE.values(); 
		
		buildItemButtons(BITMAP_ID.EMPTYIMAGE);
		bundleButton.setTextureIDs(BITMAP_ID.STOREBARSELECTED.ordinal(),BITMAP_ID.STOREBARSELECTED.ordinal());
		buildLists();
		// Until this flag is set, getItemBitmapID returns EMPTYIMAGE, so any image lookup made
		// while the buttons and lists are built gets the placeholder.
		isLoaderReady = true;
		
	}
	
	@Override
	protected int getItemLength(){
		return allBundles.length;
	}
	
	@Override
	protected float getPortraitHeight(){
		return 0.59f;
	}
	
	@Override
	protected float getItemScale(){
		return ArtManager.highRes*1f;
	}

	@Override
	protected float getButtonInterval(){
		// Spacing is the SHIPVADIMDEFAULT width scaled and padded by 10%; with a width of 200 and
		// a scale of 1, items sit 220 apart.
		return BITMAP_ID.SHIPVADIMDEFAULT.width * getItemScale() * 1.1f;
	}
	
	@Override
	protected BITMAP_ID getItemBitmapID(int itemID){
		return isLoaderReady ? allBundles[itemID].image : BITMAP_ID.EMPTYIMAGE;
	}
	
	@Override
	protected char[] getTopDescription(int itemID) { return allBundles[itemID].topDescription; }
	
	@Override
	protected char[] getBottomDescription(int itemID){ return allBundles[itemID].bottomDescription; }
	
	@Override
	protected boolean isItemPurchased(int itemID) { return PersistentState.isPurchased(getMarketPurchaseToShow(itemID)); }
	
	@Override
	protected MARKET_PURCHASE getMarketPurchaseToShow(int itemID){
		return allBundles[itemID].marketPurchaseToShow;
	}
	
}
