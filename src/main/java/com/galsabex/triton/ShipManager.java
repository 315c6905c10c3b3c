/*
 * Drives the ship selection menu by keeping one chosen skin index per valid ship in shipSkins. The
 * up and down buttons step that index, and each step unloads the old skin bitmap and loads the new
 * one through the renderer loader. On entry, switchToThisManager copies the saved skin choices
 * into the array, loads their bitmaps and then refreshes the art of every item. Proceeding saves
 * the ship and skins and leads to the weapon menu only when both the ship and its current skin are
 * purchased; otherwise it asks billing for the missing purchase and stays on this screen.
 */
package com.galsabex.triton;

import com.galsabex.graphics.RendererLoader;
import com.galsabex.graphics.SimpleButton;
import com.galsabex.graphics.Text;

public class ShipManager extends MenuManager {
	// Used to load in resources
	private RendererLoader rendererLoader;
	/**
	 * Stays false until the constructor's last step, so getShipSkinPortrait returns a fixed bitmap
	 * instead of reading shipSkins while the menu is being built.
	 */
	private boolean isLoaderReady;
	/**
	 * Indexed by item ID; each value indexes that ship's shipSkins array and is what gets saved on
	 * proceeding.
	 */
	public int[] shipSkins;
	private Text selectShipText;

	public ShipManager(TritonCamera camera, RendererLoader rendererLoader) {
		super(camera, "ShipManager");
		this.rendererLoader = rendererLoader;
		this.isLoaderReady = false;

		int max = SHIP_TYPE.validShips();
		shipSkins = new int[max];

		// Build sky layer
		buildSkyLayer(BITMAP_ID.ENVEARTH1);
		// Build item buttons
		buildItemButtons(BITMAP_ID.BUYLOCK);
		// Build bottom black bar
		buildBottomBlackBar();
		// Initial elements
		buildBackButton();
		buildReadyButton();
		selectShipText = buildBottomTitleText("SELECT SHIP");
		// Activity elements
		buildStyleButtons();
		// Build the lists
		buildLists();

		// At end - set this to true!
		isLoaderReady = true;
	}

	@Override
	public void switchToThisManager() {
		super.switchToThisManager();
		setTypeDestination(PersistentState.getShipType().ordinal());
		setCameraX(camDestination);

		int size = getItemLength();
		// All skin bitmaps are requested before the second loop updates any item's art.
		for (int i = 0; i < size; i++) {
			int skin = PersistentState.getShipSkinValue(i);
			shipSkins[i] = skin;
			BITMAP_ID bitmapToLoad = PersistentState.allShips[i].shipSkins[skin].shipSkin;
			rendererLoader.loadImage(bitmapToLoad, false);
		}
		for (int i = 0; i < size; i++) {
			updateItemArt(i);
		}
	}

	@Override
	protected APP_STATE nextState() {
		APP_STATE state;

		if (!isItemLocked(currentItemID)) {
			// These calls bracket the save, so the unload reads getShipSkinType before the new
			// ship and skins are stored and the load reads it afterwards, swapping weapon
			// portraits between the two.
			handleLoading(false);
			PersistentState.setShipType(PersistentState.allShips[currentItemID]);
			PersistentState.setShipSkins(shipSkins);
			handleLoading(true);
			state = OptionsManager.returnToProfile(APP_STATE.WEAPONMENU);
		} else {
			runMarketPurchase(currentItemID);
			state = APP_STATE.CURRENT;
		}

		return state;
	}

	private void handleLoading(boolean loadIn) {
		// Selects which entry of each weapon's skins array supplies the portrait that is loaded or
		// unloaded.
		int epicState = PersistentState.getShipSkinType().epicState;

		for (int i = 0; i < PersistentState.allWeapons.length; i++) {
			WEAPON_SKIN[] weaponSkins = PersistentState.allWeapons[i].skins;
			BITMAP_ID image = weaponSkins[epicState].portrait;
			if (loadIn)
				rendererLoader.loadImage(image, false);
			else
				rendererLoader.unloadImage(image);
		}
	}

	@Override
	protected APP_STATE previousState() {
		return OptionsManager.returnToProfile(APP_STATE.CREWMENU);
	}

	// ABSTRACT METHODS

	@Override
	protected float getPortraitHeight() {
		return 0.6f;
	}

	@Override
	protected int getItemLength() {
		return SHIP_TYPE.validShips();
	}

	@Override
	protected void menuDown() {
		nextShipSkin(-1);
	}

	@Override
	protected void menuUp() {
		nextShipSkin(1);
	}

	@Override
	protected float getItemScale() {
		return ArtManager.highRes * 1.15f;
	}

	@Override
	protected BITMAP_ID getItemBitmapID(int itemID) {
		return getShipSkinPortrait(itemID);
	}

	// OTHER METHODS

	public void nextShipSkin(int direction) {
		SHIP_SKIN[] skins = PersistentState.allShips[currentItemID].shipSkins;
		int maxValue = skins.length - 1;
		int currentSkin = shipSkins[currentItemID];

		BITMAP_ID currentBitmap = PersistentState.allShips[currentItemID].shipSkins[currentSkin].shipSkin;
		// The old bitmap is unloaded before the index moves, so only the shown skin stays loaded
		// for this ship.
		rendererLoader.unloadImage(currentBitmap);

		// Wraps around in both directions: with 3 skins maxValue is 2, so skin 0 stepped by -1
		// becomes 2 and skin 2 stepped by +1 becomes 0. This only holds for steps of one.
		currentSkin += direction;
		if (currentSkin < 0)
			currentSkin = maxValue;
		else if (currentSkin > maxValue)
			currentSkin = 0;

		shipSkins[currentItemID] = currentSkin;
		currentBitmap = PersistentState.allShips[currentItemID].shipSkins[currentSkin].shipSkin;
		rendererLoader.loadImage(currentBitmap, false);

		updateItemArt(currentItemID);
		updateReadyButtonForPurchases(currentItemID);
	}

	private BITMAP_ID getShipSkinPortrait(int type) {
		BITMAP_ID shipSkin;

		// Before the constructor finishes, every item reports the same fixed bitmap.
		if (isLoaderReady) {
			SHIP_TYPE shipType = PersistentState.allShips[type];
			int slot = shipSkins[type];
			shipSkin = shipType.shipSkins[slot].shipSkin;
		} else
			shipSkin = SHIP_TYPE.SHIP_VADIM.ship;

		return shipSkin;
	}

	@Override
	protected void runMarketPurchase(int itemID) {
		SHIP_TYPE shipType = PersistentState.allShips[itemID];

		// Choose which to buy based on what is not purchased
		if (!PersistentState.isPurchased(shipType.purchaseObject, true))
			Triton.billing.requestPurchase(shipType.marketPurchaseToShow.marketID);
		else {
			int shipSkin = shipSkins[itemID];
			SHIP_SKIN skin = shipType.shipSkins[shipSkin];

			if (!PersistentState.isPurchased(skin.purchaseObject, false))
				Triton.billing.requestPurchase(skin.marketPurchaseToShow.marketID);
		}
	}

	@Override
	protected boolean isItemLocked(int itemID) {
		boolean isLocked = true;
		SHIP_TYPE shipType = PersistentState.allShips[itemID];
		int shipSkin = shipSkins[itemID];

		// An item is unlocked only when both the ship and its currently selected skin are
		// purchased, so changing skin can lock an owned ship.
		if (PersistentState.isPurchased(shipType.purchaseObject, true)
				&& PersistentState.isPurchased(shipType.shipSkins[shipSkin].purchaseObject, false))
			isLocked = false;

		return isLocked;
	}

	// / ==================================================
	// / SECONDARY BUTTON METHODS
	// / ==================================================

	protected void buildStyleButtons() {
		float y = ArtManager.deriveYHighRes(60f);
		SimpleButton downButton = ArtManager.buildSimpleButton(true, true, false, 0, y, BITMAP_ID.DOWNON,
				BITMAP_ID.DOWNOFF, highRes);
		// The down and up buttons sit directly left and right of the title text, so that text must
		// be built before this method runs.
		downButton.alignRight(selectShipText.getLeft());

		y = ArtManager.deriveYHighRes(60f);
		SimpleButton upButton = ArtManager.buildSimpleButton(true, true, false, 0, y, BITMAP_ID.UPON, BITMAP_ID.UPOFF,
				highRes);
		upButton.alignLeft(selectShipText.getRight());

		addDrawable(downButton);
		addDrawable(upButton);
		addPressable(downButton, PRESSABLE_ACTION.MENUDOWN);
		addPressable(upButton, PRESSABLE_ACTION.MENUUP);
	}

	@Override
	protected float getButtonInterval() {
		// Spacing is 1.3 times the scaled width of a default ship bitmap, leaving a gap of 0.3
		// widths between neighbouring ships.
		return BITMAP_ID.SHIPVADIMDEFAULT.width * getItemScale() * 1.3f;
	}
	
	@Override
	protected boolean isReadyButtonUpdateable() {
		return true;
	}
}
