/*
 * Builds and runs a menu where the player assigns a weapon to each of four mount slots on the
 * current ship. Pressing a slot button makes it the target and moves the marquee animation onto
 * it; choosing an item in the scrolling list (through setTypeDestination, driven by the
 * MenuManager base) writes that weapon into the target slot, redraws its portrait at the ship's
 * mount point and shows its menu text. switchToThisManager must run before the screen is used,
 * since it reloads the skin state, ship art, ship scale and saved slot contents. nextState saves
 * the four slots only when no chosen weapon is unpurchased and not every slot holds REFLECT.
 */
package com.galsabex.triton;

import com.galsabex.graphics.Button;
import com.galsabex.graphics.RendererLoader;
import com.galsabex.graphics.Text;
import com.galsabex.graphics.Texture;

public class WeaponManager extends MenuManager
{
	/**
	 * Multiplied by shipScale for weapon portraits, so at 1.0 weapons are drawn at exactly the
	 * ship's scale.
	 */
	public static final float WEAPONSCALE=1.0f;

	private Text description;
	private WEAPON_TYPE [] 	currentWeaponTypes;
	private Button [] 		weaponSlots;
	private Texture []		gunBlocks;
	private Texture			litGunBlock;
	private Texture			ship;
	private AnimatedTexture selectionAnimation;
	private RendererLoader	rendererLoader;
	private int				currentWeaponSlot;
	private float			itemListXOffset;
	private float			shipScale;
	private float			inputYMax;
	/**
	 * Index into each weapon's skins array, so it must stay within that array's bounds; it is
	 * re-read on every switch to this screen.
	 */
	private int				epicState;

	public WeaponManager(TritonCamera newCamera, RendererLoader ownerRenderer)
	{
		super(newCamera, "WeaponManager");
		rendererLoader=ownerRenderer;
		epicState=PersistentState.getShipSkinEpicState();
		shipScale=1;
		
		ANIMATION_ID [] marqeeAnim={ANIMATION_ID.PICKWEAPONMARQEE};
		buildSkyLayer(BITMAP_ID.ENVEARTH1);		
		selectionAnimation=ArtManager.buildAnimatedTexture(true, false, 0, 0, marqeeAnim);
		selectionAnimation.setScale(highRes*.8f);
		addDrawable(selectionAnimation);
		
		int numWeaponSlots=4;
		weaponSlots=new Button [numWeaponSlots];
		int i;
		for (i=0; i<numWeaponSlots; i++)
		{
			Texture tempTexture=ArtManager.buildTexture(true, false, 0, 0, BITMAP_ID.EMPTYIMAGE, false, highRes);
			Button tempButton=new Button(true, tempTexture);
			weaponSlots[i]=tempButton;		
			addDrawable(tempButton);
			addPressable(tempButton, PRESSABLE_ACTION.WEAPONSLOT);
		}
		ship=ArtManager.buildTexture(true, false, screenHalfWidth, 0, BITMAP_ID.EMPTYIMAGE, false);
		addDrawable(ship);
		currentWeaponTypes=new WEAPON_TYPE[numWeaponSlots];
		float x=ArtManager.deriveXPositionHighResByPixel(417);
		ArtManager.deriveYHighRes(69);
		itemListXOffset=screenHalfWidth-x;
		// One gun block per valid weapon; the later centering loop needs buildItemButtons to
		// create at least this many item buttons.
		int gunBlockLength=getItemLength();
		gunBlocks=new Texture [gunBlockLength]; 
		for (i=0; i<gunBlockLength; i++)
		{
			gunBlocks[i]=ArtManager.buildTexture(true, true, 0, 0, BITMAP_ID.GUNBLOCK, false, highRes);
			addDrawable(gunBlocks[i]);
		}
		litGunBlock=ArtManager.buildTexture(true, true, 0, 0, BITMAP_ID.GUNBLOCKLIT, false, highRes);
		addDrawable(litGunBlock);

		buildItemButtons(BITMAP_ID.BUYLOCK);
		// itemButtons exists only after buildItemButtons, so the blocks can be centered on their
		// matching items only at this point.
		for (i=0; i<gunBlockLength; i++)
		{
			gunBlocks[i].setXCenter(itemButtons[i].getXCenter());
			gunBlocks[i].setYCenter(itemButtons[i].getYCenter());
		}
		buildBottomBlackBar();
		buildBackButton();
		buildReadyButton();
		buildBottomTitleText("SELECT WEAPONS");
		float x1=TritonCamera.getScreenHalfWidth();
		float y=ArtManager.deriveYHighRes(348);
		description=ArtManager.buildText(true, false, x1, y, ArtManager.EMPTY_TEXT, highRes);
		addDrawable(description);
		
		buildLists();
		// isYValid accepts input only when the touch y is greater than this value.
		inputYMax=ArtManager.deriveYHighRes(350);
	}
	
	private void setCurrentWeaponSlot(int currentWeaponSlot)
	{
		this.currentWeaponSlot=currentWeaponSlot;
		Texture temp=weaponSlots[currentWeaponSlot].getTexture();
		selectionAnimation.setXCenter(temp.getXCenter());
		selectionAnimation.setYCenter(temp.getYCenter());
	}
	
	private void updateWeaponSlot(int slot)
	{
		SHIP_TYPE shipType=PersistentState.getShipType();
		float shipLeft=ship.getLeft();
		float shipBottom=ship.getBottom();
		// xList and yList hold per-slot mount offsets from the ship's bottom-left corner; for
		// example an x offset of 20 with shipScale 1.35 places the weapon 27 units right of the
		// ship's left edge.
		float x=shipLeft+shipType.xList[slot]*shipScale;
		float y=shipBottom+shipType.yList[slot]*shipScale;
		

		Texture temp=weaponSlots[slot].getTexture();
		WEAPON_TYPE weaponType=currentWeaponTypes[slot];
		WEAPON_SKIN weaponSkin=weaponType.skins[epicState];
		float weaponScale=shipScale*WEAPONSCALE;
		ArtManager.recreateTexture(temp, weaponSkin.portrait, weaponScale);
		// Shifts the portrait so that its scaled portraitX anchor, not its left edge, lands on the
		// mount x.
		temp.attachToXPoint(x, weaponSkin.portraitX*weaponScale);
		temp.alignBottom(y);
	}
	
	@Override
	public void switchToThisManager()
	{
		super.switchToThisManager();
		epicState=PersistentState.getShipSkinEpicState();
		int i;
		for (i=0; i<getItemLength(); i++)
		{
			updateItemArt(i);
		}
		SHIP_TYPE shipType=PersistentState.getShipType();
		BITMAP_ID shipBitmap=PersistentState.getShipSkin();
		rendererLoader.loadImage(shipBitmap, false);
		// updateWeaponSlot reads shipScale and the ship's edges, so the slot loop below has to
		// come after this scale and the top alignment are set.
		shipScale=highRes*1.35f;		
		ArtManager.recreateTexture(ship, shipBitmap, shipScale);
		ship.alignTop(TritonCamera.getScreenHeight()*shipType.profileHeight);
		int numWeaponSlots=4;
		for (i=0; i<numWeaponSlots; i++)
		{
			currentWeaponTypes[i]=PersistentState.getWeaponSlot(i);
			updateWeaponSlot(i);
		}
		setCurrentWeaponSlot(PersistentState.weaponManagerSlot);
		// Besides moving the list, this overwrites the current slot with allWeapons[ordinal],
		// which assumes allWeapons is ordered by enum ordinal; setCameraX then jumps the camera
		// straight to the destination.
		setTypeDestination(currentWeaponTypes[currentWeaponSlot].ordinal());//set with new camera pos
		setCameraX(camDestination);
	}
	
	@Override
	protected APP_STATE nextState()
	{
		if (!areAllWeaponsDeflectors())
		{
			WEAPON_TYPE lockedWeapon=WEAPON_TYPE.EMPTYWEAPON;
			boolean foundLockedWeapon=false;
			int i;
			for (i=0; i<4; i++)
			{
				WEAPON_TYPE weaponType=currentWeaponTypes[i];
				// Slots are checked in order and only the first locked weapon is offered for
				// purchase, and the screen stays open.
				if (isItemLocked(weaponType.ordinal()))
				{
					foundLockedWeapon=true;
					lockedWeapon=weaponType;
					break;
				}
			}
			if (foundLockedWeapon)
			{
				Triton.billing.requestPurchase(lockedWeapon.marketPurchaseToShow.marketID);
				return APP_STATE.CURRENT;
			}
			// Slots are written to persistent state only once every chosen weapon is unlocked.
			for (i=0; i<4; i++)
			{
				PersistentState.setWeaponSlot(i, currentWeaponTypes[i]);
			}		
			return OptionsManager.returnToProfile(APP_STATE.ITEMMENU);
		}
		PopupMessage.popup("Please pick at least one weapon.");
		return APP_STATE.CURRENT;
	}
	
	@Override
	protected APP_STATE previousState()
	{
		return OptionsManager.returnToProfile(APP_STATE.SHIPMENU);
	}

	@Override
	protected float getPortraitHeight()
	{
		return .9f;
	}
	
	@Override
	protected void setTypeDestination(int newType)
	{
		super.setTypeDestination(newType);
		// Choosing a list item always replaces whatever the target slot held.
		currentWeaponTypes[currentWeaponSlot]=PersistentState.allWeapons[newType];
		updateWeaponSlot(currentWeaponSlot);
		description.setText(PersistentState.allWeapons[newType].menuText);
		
		// The lit block marks the list item that is currently selected.
		Texture temp=itemButtons[newType].getTexture();
		litGunBlock.setXCenter(temp.getXCenter());
		litGunBlock.setYCenter(temp.getYCenter());
	}
	
	@Override
	protected int getItemLength()
	{
		return WEAPON_TYPE.validWeapons();
	}
	
	@Override
	protected float getItemXOffset()
	{
		return itemListXOffset;
	}
	
	@Override
	protected boolean isYValid()
	{
		return InputHandler.getY()>inputYMax;
	}
	
	@Override
	protected void findPressableAction(int currentPressableID)
	{
		PRESSABLE_ACTION action=pressableActions[currentPressableID];
		switch (action)
		{		
		case WEAPONSLOT: //findPressableID==weaponSlotID
			// findPressableID turns the pressed button into its index in weaponSlots, which
			// becomes the target slot.
			setCurrentWeaponSlot(findPressableID(pressables[currentPressableID], weaponSlots));
			break;
		default:
			super.findPressableAction(currentPressableID);
		}
	}
	
	@Override
	protected void switchFromThisManager()
	{
		super.switchFromThisManager();
		// Resets the saved slot so the next visit starts on slot 0.
		PersistentState.weaponManagerSlot=0;
	}
	
	@Override
	protected float getButtonInterval()
	{
		// Item spacing is the gun block bitmap's width at the current resolution scale, so
		// neighbouring blocks sit edge to edge.
		return BITMAP_ID.GUNBLOCK.width*ArtManager.highRes;
	}
	
	@Override
	protected float getLockScale()
	{
		return highRes*.35f;
	}
	
	@Override
	protected float getItemScale()
	{
		return highRes*1;
	}
	
	@Override
	protected BITMAP_ID getItemBitmapID(int itemID)
	{
		return PersistentState.allWeapons[itemID].skins[epicState].portrait;
	}
	
	@Override
	protected void runMarketPurchase(int itemID)
	{
		WEAPON_TYPE weapon=PersistentState.allWeapons[itemID];
		// A purchase is requested only for weapons not yet bought; owned weapons do nothing here.
		if (!PersistentState.isPurchased(weapon.purchaseObject, true))
			Triton.billing.requestPurchase(weapon.marketPurchaseToShow.marketID);
	}
	
	@Override
	protected boolean isItemLocked(int itemID)
	{
		WEAPON_TYPE weapon=PersistentState.allWeapons[itemID];
		PURCHASE_OBJECT pObject=weapon.purchaseObject;
		return (!PersistentState.isPurchased(pObject, true));
	}
	
	/**
	 * Returns true only when all four slots hold REFLECT, and returns false at the first slot that
	 * holds anything else.
	 */
	private boolean areAllWeaponsDeflectors()
	{
		for (int i=0; i<4; i++)
		{
			if (currentWeaponTypes[i]!=WEAPON_TYPE.REFLECT)
			{
				return false;
			}
		}
		return true;
	}
	
   /**
    * The ready button can always be updated on this screen.
    */
   @Override
   protected boolean isReadyButtonUpdateable()
   {
      return true;
   }   
}
