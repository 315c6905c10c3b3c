/*
 * Builds and runs the captain selection screen: a cantina backdrop that scrolls sideways, one item
 * button per crew, and a character sheet showing the selected crew's portrait, name image and
 * description. Most behaviour comes from MenuManager. This class feeds it through overrides that
 * supply the item count, bitmaps, scales, camera bounds and lock state. Entering the screen
 * restores the saved crew type as the selection and moves the camera straight to it, and every
 * selection change refreshes the sheet. Confirming a locked crew requests a store purchase and
 * stays on this screen, while confirming an unlocked crew saves it as the chosen crew.
 */
package com.galsabex.triton;

import com.galsabex.graphics.Text;
import com.galsabex.graphics.Texture;

import java.util.ArrayList;

public class CrewManager extends MenuManager
{
    /**
     * Scale for the cantina image and for every hard-coded x position on it, meaning the button
     * positions and the right camera bound, so they stay lined up at whatever value highRes holds.
     */
    private float cantinaRes = highRes;
    private Texture charSheet;
    private Texture portrait;
    private Texture name;
    private Text description;
    
    public CrewManager(TritonCamera camera)
    {
        super(camera, "CrewManager");
        
        //create cantina
        ArrayList<BITMAP_ID> cantinaList = new ArrayList<BITMAP_ID>();
        cantinaList.add(BITMAP_ID.CANTINALEFTEND);
        cantinaList.add(BITMAP_ID.CANTINALEFT);
        cantinaList.add(BITMAP_ID.CANTINARIGHT);
        cantinaList.add(BITMAP_ID.CANTINARIGHTEND);
        
        // The four strips are listed left to right and placed at vertical position
        // screenHalfHeight. The image's left edge is then set to x 0, which matches
        // getCamLeftBound.
        GroupImage cantina = ArtManager.buildGroupImage(true, true, cantinaList, 0.0f,
                screenHalfHeight, cantinaRes);
        
        cantina.alignLeft(0.0f);
        addDrawable(cantina);
        
        charSheet = ArtManager.buildTexture(true, false, 0.0f, 0.0f, BITMAP_ID.CHARSHEET, false, highRes);
        charSheet.alignLeft(TritonCamera.getScreenHalfWidth());
        charSheet.alignTop(ArtManager.deriveYHighRes(460.0f));
        
        // Portrait and name start as empty images and are only centred on the sheet here.
        // updateCharInfo swaps in the selected crew's bitmaps and sets their vertical positions.
        portrait = ArtManager.buildTexture(true, false, 0.0f, 0.0f, BITMAP_ID.EMPTYIMAGE, false);
        portrait.centerImage(charSheet);
        
        name = ArtManager.buildTexture(true, false, 0.0f, 0.0f, BITMAP_ID.EMPTYIMAGE, false);
        name.centerImage(charSheet);

        float textRes = highRes * 0.8f;
        description = ArtManager.buildText(true, false, 0.0f, 0.0f, ArtManager.EMPTY_TEXT, textRes);
        description.setCenterJustified(true);
        
        // Description lines wrap at 86% of the sheet's scaled width and are centred on the sheet,
        // which leaves a margin inside it. The text is drawn in opaque black.
        float wrapLength = charSheet.getScaledWidth() * 0.86f;
        description.setWrapLength(wrapLength);
        description.setRGBA(0.0f, 0.0f, 0.0f, 1.0f);
        description.setXCenter(charSheet.getXCenter());
        
        /* unlock indicators */
        buildItemButtons(BITMAP_ID.BUYLOCK);
        
        addDrawable(charSheet);
        addDrawable(portrait);
        addDrawable(name);
        addDrawable(description);
        
        buildBottomBlackBar();
        buildBackButton();
        buildReadyButton();
        
        buildBottomTitleText("SELECT CAPTAIN");
        
        buildLists();
        
        // Each item button is set not to draw, but moveItems below still positions it and its
        // lock.
        for(int iButton = 0; iButton < itemButtons.length; iButton++)
        {
            itemButtons[iButton].setWillDraw(false);
        }
        
        //move buttons to exact positions
        moveItems(0, 656.0f * cantinaRes);
        // Positions are in cantina-image units scaled by cantinaRes. With cantinaRes 1.0, item 1
        // centres at x 1300 and its lock's right edge sits at 1220. Indexes 0 to 4 are used, so
        // itemButtons and locks need at least five entries.
        moveItems(1, 1300.0f * cantinaRes);
        moveItems(2, 1530.0f * cantinaRes);
        moveItems(3, 1750.0f * cantinaRes);
        moveItems(4, 2275.0f * cantinaRes);
    }
    
    /**
     * Centres item button i at x and puts the right edge of its lock 80 units left of that centre.
     * The 80 is not scaled by cantinaRes.
     */
    private void moveItems(int i, float x)
    {
        itemButtons[i].setXCenter(x);
        locks[i].alignRight( x - 80.0f);
    }

    @Override
    public void switchToThisManager()
    {
        super.switchToThisManager();
        
        CREW_TYPE type = PersistentState.getCrewType();
        
        // The saved crew's ordinal is passed as the item index.
        setTypeDestination(type.ordinal());
        
        // Sets the camera straight to the destination that setTypeDestination computed, so the
        // screen opens on the saved crew.
        setCameraX(camDestination);
    }
    
    @Override
    protected void setTypeDestination(int newCrewType)
    {
        super.setTypeDestination(newCrewType);
        
        // Runs after the base update so that updateCharInfo reads the new currentItemID.
        updateCharInfo();
    }
    
    @Override
    protected APP_STATE nextState()
    {
        APP_STATE nextState;
        
        // Unlocked crews are saved to PersistentState before the next state is chosen. Locked ones
        // trigger a purchase request, and APP_STATE.CURRENT is returned instead of a new screen.
        if (!isItemLocked(currentItemID))
        {
            PersistentState.setCrewType(PersistentState.allCrews[currentItemID]);
            nextState = OptionsManager.returnToProfile(APP_STATE.SHIPMENU);
        }
        else
        {
            Triton.billing.requestPurchase(PersistentState.allCrews[currentItemID].marketPurchaseToShow.marketID);
            nextState = APP_STATE.CURRENT;
        }
        
        return nextState;
    }

    @Override
    protected APP_STATE previousState()
    {
        return OptionsManager.returnToProfile(APP_STATE.PROFILESCREEN);
    }

    @Override
    protected float getPortraitHeight()
    {
        return 0.56f;
    }

    @Override
    protected int getItemLength()
    {
        return CREW_TYPE.validCrews();
    }

    private void updateCharInfo()
    {
        final CREW_TYPE currentCrew = PersistentState.allCrews[currentItemID];
        
        //update char sheet images
        ArtManager.recreateTexture(portrait, currentCrew.portrait, ArtManager.highRes * 0.90f);
        ArtManager.recreateTexture(name, currentCrew.nameImage, ArtManager.highRes);
        
        // Vertical slots are fractions of the sheet height taken through getYAbsolutePoint:
        // portrait bottom at 0.69, name centre at 0.54 and description top at 0.38. They are set
        // again after each recreate because the new bitmaps can differ in size.
        portrait.alignBottom(charSheet.getYAbsolutePoint(0.69f));
        name.setYCenter(charSheet.getYAbsolutePoint(0.54f));
        
        String descriptionText = new String(currentCrew.description);
        description.setText(descriptionText);
        description.alignTop(charSheet.getYAbsolutePoint(0.38f));
    }

    @Override
    protected float getCamLeftBound()
    {
        return 0.0f;
    }

    @Override
    protected float getCamRightBound()
    {
        // Scaled the same way as the cantina. With cantinaRes 1.0 the camera ranges from 0 to
        // 2800, past the last button at 2275.
        return 2800.0f * cantinaRes;
    }

    @Override
    protected float getLockScale()
    {
        return highRes * 0.8f;
    }

    @Override
    protected float getItemScale()
    {
        return ArtManager.highRes;
    }

    @Override
    protected BITMAP_ID getItemBitmapID(int itemID)
    {
        return PersistentState.allCrews[itemID].portrait;
    }

    @Override
    protected void runMarketPurchase(int itemID)
    {
        CREW_TYPE crew = PersistentState.allCrews[itemID];
        
        // Requests the purchase only when the crew's purchase object is not yet owned; otherwise
        // nothing happens.
        if(!PersistentState.isPurchased(crew.purchaseObject, true))
        {
            Triton.billing.requestPurchase(crew.marketPurchaseToShow.marketID);
        }
    }

    @Override
    protected boolean isItemLocked(int itemID)
    {
        CREW_TYPE crew = PersistentState.allCrews[itemID];
        
        PURCHASE_OBJECT pObject = crew.purchaseObject;
        
        // A crew counts as locked exactly when its purchase object is not recorded as purchased.
        boolean isLocked = !PersistentState.isPurchased(pObject, true);
        
        return isLocked;
    }
    
    @Override
    protected boolean isReadyButtonUpdateable()
    {
        return true;
    }
}
