/*
 * Base for the store screens, which show a row of items and let the player buy one through the
 * billing service. The constructor builds the shared layout and registers its pressables. These
 * are the buy button, three tab buttons for bundles, ship skins and power-ups, and two centred
 * description lines. Subclasses supply the items through the overridable hooks at the end. Each
 * time the selection changes, setTypeDestination keeps the selected item's image and its
 * neighbours' images loaded, unloads the ones just outside that window, and refreshes the
 * descriptions. A tab press sets isNextStateStore, so moving between store tabs skips the screen
 * wipe.
 */
package com.galsabex.triton;

import com.galsabex.graphics.RendererLoader;
import com.galsabex.graphics.SimpleButton;
import com.galsabex.graphics.SimplePushButton;
import com.galsabex.graphics.Text;
import com.galsabex.graphics.Texture;
import com.galsabex.utility.MathDictionary;

public abstract class StoreManager extends MenuManager {

	protected RendererLoader rendererLoader;
	/**
	 * Set by any tab press and cleared on entry, so showScreenWipe is false only when leaving for
	 * another store tab.
	 */
	private boolean isNextStateStore;
	private APP_STATE storeAppState;

	protected SimplePushButton bundleButton;
	protected SimplePushButton shipSkinButton;
	protected SimplePushButton powerupButton;
	
	protected float descriptionYTop;
	protected float descriptionYBottom;
	protected Text topDescription;
	protected Text bottomDescription;
	
	/**
	 * Left false here; a subclass sets it once its own constructor has finished building.
	 */
	protected boolean isLoaderReady;
	
	public StoreManager(TritonCamera camera, RendererLoader rendererLoader, APP_STATE storeAppState) {
		super(camera,"StoreManager");
		
		this.rendererLoader = rendererLoader;
		this.storeAppState = storeAppState;
		
		buildSkyLayer(BITMAP_ID.ENVEARTH1);
		Texture bottomBar = buildBottomBlackBar();
		buildBackButton();
		
		Texture storeSign = ArtManager.buildTexture(true,false,screenHalfWidth,bottomBar.getYCenter(),BITMAP_ID.STORESIGN,false,highRes);
		addDrawable(storeSign);
		
		// 844 is in high-resolution layout units, converted to the actual screen before use as the
		// buy button's right edge.
		final float BUY_BUTTON_RIGHT = 844f;
		float x = ArtManager.deriveXHighRes(BUY_BUTTON_RIGHT);
		SimpleButton buyButton = ArtManager.buildSimpleButton(true,true,false,0f,bottomBar.getYAbsolutePoint(0.57f),BITMAP_ID.STOREBUYON,BITMAP_ID.STOREBUYOFF,highRes);
		buyButton.alignRight(x);
		addDrawable(buyButton);
		addPressable(buyButton,PRESSABLE_ACTION.STOREBUY);

		final float BUTTON_Y = 445f;
		float y = ArtManager.deriveYHighRes(BUTTON_Y);
		// The bundles tab is centred on screen, and the other two tabs are butted against its left
		// and right edges, so the three form one bar.
		bundleButton = ArtManager.buildSimplePushButton(true, true, false, screenHalfWidth, y, BITMAP_ID.STOREBAR, highRes);
		shipSkinButton = ArtManager.buildSimplePushButton(true, true, false, 0f, y, BITMAP_ID.STOREBAR, highRes);
		shipSkinButton.alignRight(bundleButton.getLeft());
		powerupButton = ArtManager.buildSimplePushButton(true, true, false, 0f, y, BITMAP_ID.STOREBAR, highRes);
		powerupButton.alignLeft(bundleButton.getRight());
		addDrawable(bundleButton);
		addDrawable(shipSkinButton);
		addDrawable(powerupButton);
		Text bundleText = ArtManager.buildText(true, false, bundleButton.getXCenter(), bundleButton.getYCenter(), "BUNDLES".toCharArray(), highRes);
		Text shipSkinText = ArtManager.buildText(true, false, shipSkinButton.getXCenter(), shipSkinButton.getYCenter(), "SHIP SKINS".toCharArray(), highRes);
		Text powerupText = ArtManager.buildText(true, false, powerupButton.getXCenter(), powerupButton.getYCenter(), "POWER-UPS".toCharArray(), highRes);
		addDrawable(bundleText);
		addDrawable(shipSkinText);
		addDrawable(powerupText);
		
		final float DESCRIPTION_Y_TOP = 165f;
		descriptionYTop = ArtManager.deriveYHighRes(DESCRIPTION_Y_TOP);
		final float DESCRIPTION_Y_BOTTOM = 130f;
		descriptionYBottom = ArtManager.deriveYHighRes(DESCRIPTION_Y_BOTTOM);
		final float TOP_DESCRIPTION_SCALE_UP = 1.15f;
		// Both description texts start empty at the origin; setTypeDestination fills and positions
		// them.
		topDescription = ArtManager.buildText(true,false,0f,0f,ArtManager.EMPTY_TEXT,highRes*TOP_DESCRIPTION_SCALE_UP);
		addDrawable(topDescription);
		final float BOTTOM_DESCRIPTION_SCALE_DOWN = 0.95f;
		bottomDescription = ArtManager.buildText(true,false,0f,0f,ArtManager.EMPTY_TEXT,highRes*BOTTOM_DESCRIPTION_SCALE_DOWN);
		addDrawable(bottomDescription);
		
		addPressable(bundleButton,PRESSABLE_ACTION.STORETOBUNDLE);
		addPressable(shipSkinButton,PRESSABLE_ACTION.STORETOSHIPSKIN);
		addPressable(powerupButton,PRESSABLE_ACTION.STORETOPOWERUP);
		
		isLoaderReady = false;
		
	}
	
	@Override
	public boolean showScreenWipe(){
		return !isNextStateStore;
	}
	
	@Override
	public void switchToThisManager(){
		
		super.switchToThisManager();
		
		// Moves the camera straight to the current item's position rather than animating, then
		// refreshes every item's art.
		setTypeDestination(currentItemID);
		setCameraX(camDestination);
		isNextStateStore = false;
		
		int size = getItemLength();
		for (int i=0; i<size; i++)
			updateItemArt(i);

	}
	
	@Override
	protected void runMarketPurchase(int itemID){
		// Purchases go to billing only for items not already owned, using the market ID of the
		// item's MARKET_PURCHASE.
		if (!isItemPurchased(itemID))
			Triton.billing.requestPurchase(getMarketPurchaseToShow(itemID).marketID);
	}
	
	@Override
	protected void findPressableAction(int currentPressableID){
		PRESSABLE_ACTION action = pressableActions[currentPressableID];
		switch (action){
		case STOREBUY:
			itemPressed(currentItemID);
			break;
		case STORETOSHIPSKIN:
			// Set even when the pressed tab is already showing; the state changes only if the tab
			// differs from this screen's own state.
			isNextStateStore = true;
			if (storeAppState != APP_STATE.STOREMENU_SHIPSKINS)
				setNextState(APP_STATE.STOREMENU_SHIPSKINS);
			break;
		case STORETOBUNDLE:
			isNextStateStore = true;
			if (storeAppState != APP_STATE.STOREMENU_BUNDLES)
				setNextState(APP_STATE.STOREMENU_BUNDLES);
			break;
		case STORETOPOWERUP:
			isNextStateStore = true;
			if (storeAppState != APP_STATE.STOREMENU_POWERUPS)
				setNextState(APP_STATE.STOREMENU_POWERUPS);
			break;
		default:
			super.findPressableAction(currentPressableID);
		}
	}
	
	@Override
	protected boolean isUnderProfileScreen(){
		return false;
	}

	@Override
	protected APP_STATE previousState(){
		return APP_STATE.MAINMENU;
	}
	
	@Override
	protected void setTypeDestination(int newType){
		
		super.setTypeDestination(newType);
		
		// keep only the current item and its neighbours loaded
		int size = getItemLength();
		// The window is currentItemID ±1, clamped to the item range. For example, with 5 items and
		// currentItemID 2, images 1 to 3 are loaded and images 0 and 4 are unloaded. With
		// currentItemID 0, images 0 and 1 are loaded and image 2 is unloaded.
		int start = MathDictionary.clampValue(currentItemID-1, 0, size-1);
		int end = MathDictionary.clampValue(currentItemID+1, 0, size-1);
		for(int i=start; i <= end; i++){
			BITMAP_ID bitmapToLoad = getItemBitmapID(i);
			rendererLoader.loadImage(bitmapToLoad, false);
		}
		// Only the single image just outside each end of the window is unloaded, which covers a
		// selection that moved by one step.
		start--;
		if (start >= 0)
			rendererLoader.unloadImage(getItemBitmapID(start));
		end++;
		if (end < size)
			rendererLoader.unloadImage(getItemBitmapID(end));

		// Alignment runs after setText, so placement reflects the new text, which is top-aligned
		// at its fixed height and centred horizontally.
		topDescription.setText(getTopDescription(newType));
		topDescription.alignTop(descriptionYTop);
		topDescription.setXCenter(screenHalfWidth);
		bottomDescription.setText(getBottomDescription(newType));
		bottomDescription.alignTop(descriptionYBottom);
		bottomDescription.setXCenter(screenHalfWidth);
		
	}
	
	/**
	 * These defaults show no text, report nothing as purchased and map every item to MARKET_FREE
	 * unless a subclass overrides them.
	 */
	protected char[] getTopDescription(int itemID){ return ArtManager.EMPTY_TEXT; }
	
	protected char[] getBottomDescription(int itemID){ return ArtManager.EMPTY_TEXT; }
	
	protected boolean isItemPurchased(int itemID){ return false; }
	
	protected MARKET_PURCHASE getMarketPurchaseToShow(int itemID){ return MARKET_PURCHASE.MARKET_FREE; }
	
}
