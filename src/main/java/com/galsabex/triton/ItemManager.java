/*
 * Builds and runs the item-selection menu, with five equipped-item slots, five tier tabs and a
 * scrolling grid of bag slots whose frame colour follows the chosen tier. switchToThisManager
 * loads the equipped items from PersistentState, unlocks slots by player level, restores the
 * selected slot and opens the tab of the highest tier bag. Presses go through findPressableAction
 * to setCurrentItemSlot, clickTab or selectBagSlot, which share currentItemSlot, currentTier and
 * the working array currentItemTypes. selectBagSlot depends on clickTab having set currentTier and
 * on a slot being selected. nextState writes currentItemTypes back to PersistentState when leaving
 * forward.
 */
package com.galsabex.triton;

import com.galsabex.graphics.Button;
import com.galsabex.graphics.SimpleButton;
import com.galsabex.graphics.Text;
import com.galsabex.graphics.Texture;
import com.galsabex.graphics.ToggleButton;

public class ItemManager extends MenuManager 
{
    public static final float ITEMSCALE = 0.65f;
    public static final float ITEMY = 0.15f;

    public static final int NUMTIERS = 5;
    /**
     * Slot i needs player level i * 10, so the number of open slots is level / 10 + 1, capped at
     * five.
     */
    public static final int LEVEL_UNLOCK_INTERVAL = 10;
    
    private int currentItemSlot;
    private int currentTier;
    /**
     * Set in switchToThisManager and checked by setCurrentItemSlot, so slots at this index or
     * above cannot be selected.
     */
    private int unlockedItemSlots;
    
    private ToggleButton tabs[];
    
    /**
     * Frame bitmap for each tier, indexed the same way as tabs, so clickTab can recolour every bag
     * frame with colors[tier].
     */
    private BITMAP_ID colors[];
    private AnimatedTexture selectionAnimation;
    private Button itemSlots[];
    private Texture itemLocks[];
    private Text itemLockTexts[];
    /**
     * Working copy of the five equipped items; edits stay here until nextState saves them.
     */
    private ITEM_TYPE currentItemTypes[];

    private SimpleButton itemBagSlots[];
    private Texture itemBagSlotFrames[];
    private Text itemNumbers[];
    
    private Text description;
    
    /**
     * Upper limit on the input y coordinate, checked by isYValid.
     */
    private float inputYMax;
    
    public ItemManager(TritonCamera newCamera)
    {
        super(newCamera,"ItemManager");
        
        ANIMATION_ID bitmapIDs[];
        float xCenter;
        float yCenter;
        
        bitmapIDs = new ANIMATION_ID[1];
        bitmapIDs[0] = ANIMATION_ID.PICKWEAPONMARQEE;
        
        buildSkyLayer(BITMAP_ID.ENVEARTH1);
                
        //Create tabs
        float yTabs =  ArtManager.deriveYHighRes(185);
        BITMAP_ID itemSlotBitmapID = BITMAP_ID.EMPTYITEM;
        yCenter = ArtManager.deriveYHighRes(305);
        
        tabs = new ToggleButton [NUMTIERS];
        // The array index of each tab is its tier number; clickTab and findPressableID both rely
        // on this order.
        tabs[0] = ArtManager.buildToggleButton(true,BITMAP_ID.ITEMSUICOMMON_ON,BITMAP_ID.ITEMSUICOMMON_OFF,ArtManager.deriveXPositionHighResByPixel(181),yCenter,highRes); 
        tabs[1] = ArtManager.buildToggleButton(true,BITMAP_ID.ITEMSUIUNCOMMON_ON,BITMAP_ID.ITEMSUIUNCOMMON_OFF,ArtManager.deriveXPositionHighResByPixel(309),yCenter,highRes); 
        tabs[2] = ArtManager.buildToggleButton(true,BITMAP_ID.ITEMSUIRARE_ON,BITMAP_ID.ITEMSUIRARE_OFF,ArtManager.deriveXPositionHighResByPixel(435),yCenter,highRes);
        tabs[3] = ArtManager.buildToggleButton(true,BITMAP_ID.ITEMSUIEPIC_ON,BITMAP_ID.ITEMSUIEPIC_OFF,ArtManager.deriveXPositionHighResByPixel(561),yCenter,highRes);
        tabs[4] = ArtManager.buildToggleButton(true,BITMAP_ID.ITEMSUILEGENDARY_ON,BITMAP_ID.ITEMSUILEGENDARY_OFF,ArtManager.deriveXPositionHighResByPixel(689),yCenter,highRes);
        
        for(int i =0; i < NUMTIERS; i++)
            addDrawable(tabs[i]);
        
        colors = new BITMAP_ID[NUMTIERS];
        colors[0] = BITMAP_ID.ITEMBLOCK_COMMON;
        colors[1] = BITMAP_ID.ITEMBLOCK_UNCOMMON;
        colors[2] = BITMAP_ID.ITEMBLOCK_RARE;
        colors[3] = BITMAP_ID.ITEMBLOCK_EPIC;
        colors[4] = BITMAP_ID.ITEMBLOCK_LEGENDARY;

        //Load these textures right away
        for(int i =0; i < NUMTIERS; i++)
            ArtManager.loadTexture(colors[i]);
        
        selectionAnimation = ArtManager.buildAnimatedTexture(true,false,0,0,bitmapIDs);
        selectionAnimation.setScale(highRes * 1.2f);
        
        addDrawable(selectionAnimation);
        
        int numItemSlots = 5;
        itemSlots = new Button[numItemSlots];
        itemLocks = new Texture[numItemSlots];
        itemLockTexts = new Text[numItemSlots];
        float scale = highRes * 0.85f;
        
        float itemWidth = itemSlotBitmapID.width * scale;
        // The centred width includes one extra item width beyond the five slots, leaving room on
        // the right for the item bundle button placed after the last slot.
        float fullWidth = itemWidth * (numItemSlots + 1);
        float itemStartX = (screenWidth - fullWidth) / 2.0f; 
        yCenter = ArtManager.deriveYHighRes(470);
        Texture tempTexture;
        Button tempButton;
        Texture lock;
        String levelString;
        char text [];
        Text lockText;
        
        for(int i = 0; i < numItemSlots; i++)
        {
            // The computed value is used as a left edge, not a centre, because the texture is
            // placed with alignLeft and alignTop; slot i starts i item widths from itemStartX.
            xCenter = itemStartX + i * itemWidth;
            tempTexture = ArtManager.buildTexture(true, false, 0, 0, BITMAP_ID.EMPTYITEM,false, scale);
            tempTexture.alignLeft(xCenter);
            tempTexture.alignTop(yCenter);
            
            tempButton = new Button(true,tempTexture);
            
            itemSlots[i] = tempButton;
            addDrawable(tempButton);
            addPressable(tempButton, PRESSABLE_ACTION.ITEMSSLOT);
            
            //Build the lock
            lock = ArtManager.buildTexture(false, false, tempTexture.getXCenter(), tempTexture.getYCenter(), BITMAP_ID.LOCK,false,highRes * 0.3f);
            itemLocks[i] = lock;
            addDrawable(lock);
            
            // The label matches the unlock rule, for example slot 3 reads "lvl 30".
            int level = i * LEVEL_UNLOCK_INTERVAL;
            levelString = "lvl " + level;
            
            text = levelString.toCharArray();
            lockText = ArtManager.buildText(false,false,tempTexture.getXCenter(), tempTexture.getYCenter(), text,highRes);
            
            itemLockTexts[i] = lockText;
            addDrawable(lockText);
        }
        
        currentItemTypes = new ITEM_TYPE[numItemSlots];
        
        //Make the tabs selectable
        for(int i =0; i < NUMTIERS; i++)
            addPressable(tabs[i], PRESSABLE_ACTION.ITEMSUITAB);
        
        //This is where we select that item
        int numColumns = 15;
        int numSlots = ArtManager.MAX_BAG_SLOTS;
        
        itemBagSlots = new SimpleButton[numSlots];
        itemBagSlotFrames = new Texture[numSlots];
        itemNumbers = new Text[numSlots];
        
        scale = highRes * 0.6f;
        itemWidth = itemSlotBitmapID.width * scale;
        float itemHeight = itemSlotBitmapID.height * scale;
        itemStartX = ArtManager.deriveXPositionHighResByPixel(258);
        // A negative step, so each later row sits 1.1 item heights further in the negative y
        // direction. With 15 columns, bag slot 17 falls in column 2 of row 1.
        float itemStartY = -(itemHeight * 1.1f);
        float bagStartY = ArtManager.deriveYHighRes(250);
        
        //Draw the frames ahead of the slots so that we can select the slots
        for(int i = 0; i < numSlots; i++)
        {
            int x = i % numColumns;
            int y = i / numColumns;
            xCenter = itemStartX + x * itemWidth;
            yCenter = bagStartY + y *  itemStartY;
            
            //Not selectable frames of bagslots
            itemBagSlotFrames[i] = ArtManager.buildTexture(true, true, xCenter, yCenter, BITMAP_ID.ITEMBLOCK_COMMON,false, scale);
            // Both grid loops use the same position maths, so each frame lies under the bag slot
            // with the same index.
            addDrawable(itemBagSlotFrames[i]);
        }
        
        
        //The actual bag slots. These are static
        for(int i = 0; i < numSlots; i++)
        {
            int x = i % numColumns;
            int y = i / numColumns;
            xCenter = itemStartX + x * itemWidth;
            yCenter = bagStartY + y *  itemStartY;
            
            SimpleButton fullBagSlot = ArtManager.buildSimpleButton(true, true,true,xCenter, yCenter, BITMAP_ID.EMPTYITEM, BITMAP_ID.EMPTYITEM,scale);
            fullBagSlot.setWillDraw(true);
            
            itemBagSlots[i] = fullBagSlot;
            
            // Placed at the origin for now; clickTab moves each count to the corner of its slot.
            itemNumbers[i] = ArtManager.buildText(true, true, 0, 0, ArtManager.EMPTY_TEXT,highRes * 0.8f);
            
            addDrawable(fullBagSlot);
            addDrawable(itemNumbers[i]);
            addPressable(fullBagSlot, PRESSABLE_ACTION.ITEMSBAGSLOT);
        }
        
        buildBottomBlackBar();
        buildBackButton();
        buildReadyButton();
        buildBottomTitleText("SELECT ITEMS");
        
        yCenter = ArtManager.deriveYHighRes(347);
        description = ArtManager.buildText(true,false,screenHalfWidth,yCenter,ArtManager.EMPTY_TEXT,highRes);
        addDrawable(description);
        
        // Shares the vertical centre of the equipped-slot row and is then aligned 5 units past the
        // right edge of the last slot.
        SimpleButton itemBundle = ArtManager.buildSimpleButton(true, true, false, 0, itemSlots[0].getYCenter(), BITMAP_ID.ITEMBUNDLEON, BITMAP_ID.ITEMBUNDLEOFF,highRes);
        itemBundle.alignLeft(itemSlots[numItemSlots - 1].getRight() + 5);
        addDrawable(itemBundle);
        addPressable(itemBundle, PRESSABLE_ACTION.ITEMTOSTORE);
        
        buildLists();
        
        inputYMax = ArtManager.deriveYHighRes(340);
    }
    
    @Override
    protected float getCamLeftBound()
    {
        // The camera scroll range runs from the left edge of the first bag frame to the right edge
        // of the last one.
        return itemBagSlotFrames[0].getLeft();
    }

    @Override
    protected float getCamRightBound()
    {
        int length = itemBagSlotFrames.length - 1;
        return itemBagSlotFrames[length].getRight();
    }
    
    @Override
    protected boolean canCamSmooth()
    {
        return false;
    }

    private void resetBagSlots()
    {
        //Scroll the camera back to the first bag slot
        camera.alignLeft(getCamLeftBound());
    }

    @Override
    public void switchToThisManager()
    {
        super.switchToThisManager();
        
        resetBagSlots();
        
        int numItemSlots = 5;
        // Loads each saved item and shows every lock first; the next loop hides locks only on the
        // unlocked slots. Because updateItemSlot also sets the description, the description ends
        // up showing the item in slot 4.
        for(int i = 0; i < numItemSlots; i++)
        {
            currentItemTypes[i] = PersistentState.getItemSlot(i);
            updateItemSlot(i);
            itemLocks[i].setWillDraw(true);
            itemLockTexts[i].setWillDraw(true);
        }
        
        // For example, level 23 gives 23 / 10 + 1 = 3 open slots; level 60 would give 7, which is
        // capped at 5.
        unlockedItemSlots = PersistentState.playerLevel / LEVEL_UNLOCK_INTERVAL + 1;
        if(unlockedItemSlots > numItemSlots)
            unlockedItemSlots = numItemSlots;
        
        for(int i = 0; i < unlockedItemSlots; i++)
        {
            itemLocks[i].setWillDraw(false);
            itemLockTexts[i].setWillDraw(false);
        }
        
        int clickedSlot = PersistentState.itemManagerSlot;
        
        // A remembered slot that is now locked falls back to slot 0, which is always open.
        if(clickedSlot >= unlockedItemSlots)
            clickedSlot = 0;
        
        setCurrentItemSlot(clickedSlot);
        
        // The tab opens on the highest tier that holds items, which also sets currentTier for
        // later bag presses.
        int highestTier = PersistentState.findHighestTierBag();
        
        clickTab(highestTier);
    }
    
    /**
     * A press on a locked slot does nothing, so the previous selection and its marquee animation
     * stay in place.
     */
    private void setCurrentItemSlot(int currentItemSlot)
    {
        if(currentItemSlot < unlockedItemSlots)
        {
            this.currentItemSlot = currentItemSlot;
            
            Texture temp = itemSlots[currentItemSlot].getTexture();
            // Centres the selection animation on the chosen slot's texture.
            selectionAnimation.setXCenter(temp.getXCenter());
            selectionAnimation.setYCenter(temp.getYCenter());
        }
    }
    
    private void updateItemSlot(int slot)
    {
        ITEM_TYPE itemType = currentItemTypes[slot];
        // The slot image is the texture ID given by the ordinal of the item's portrait bitmap.
        itemSlots[slot].getTexture().setTextureID(itemType.portrait.ordinal());
        description.setText(itemType.description);
    }
        
    /**
     * Equips the pressed bag item from the current tier into the selected slot. Each slot holding
     * the same item is first emptied, so an item is equipped at most once. For example, if the
     * item sits in slot 1 and slot 3 is selected, slot 1 becomes ITEMEMPTY and slot 3 takes the
     * item. Pressing an item already in the selected slot clears it and then puts it straight
     * back.
     */
    private void selectBagSlot(int bagSlot)
    {
        Item item = PersistentState.getBagSlot(currentTier,bagSlot);
        ITEM_TYPE selectedItem = item.getItemType();
        int numItemSlots = 5;
        for(int i = 0; i< numItemSlots; i++)
        {
            //Remove this item from previous slots
            if(ITEM_TYPE.areItemsTheSame(selectedItem, currentItemTypes[i])) 
            {
                currentItemTypes[i] = ITEM_TYPE.ITEMEMPTY;
                updateItemSlot(i);
            }
        }
        
        currentItemTypes[currentItemSlot] = selectedItem;
        updateItemSlot(currentItemSlot);
    }
        
    private void clickTab(int tier)
    {
        //Reset all tab states
        int i;
        // All tabs are raised before one is lowered, so exactly one tab shows as pressed.
        for(i = 0; i< NUMTIERS; i++)
            tabs[i].setUp();
        
        //Set the tab that the user clicked on
        tabs[tier].setDown();
        currentTier = tier;
        
        int numSlots = ArtManager.MAX_BAG_SLOTS;
        for(i =0; i < numSlots; i++)
            itemBagSlotFrames[i].setTextureID(colors[tier].ordinal());
        
        ItemList itemList = PersistentState.getItemList();
        
        //Switch the textures of the item slots themselves
        int numBagslots = ArtManager.MAX_BAG_SLOTS;
        for(i = 0; i < numBagslots; i++)
        {
            Item tempItem = itemList.getItem(tier, i);
            ITEM_TYPE itemType = tempItem.getItemType();
            int textureID = itemType.portrait.ordinal();
            
            SimpleButton tempSlot = itemBagSlots[i];
            // Visibility is set again on every refresh, so every bag slot draws whatever the tier
            // holds, including empty items.
            tempSlot.setWillDraw(true);
            tempSlot.setTextureIDs(textureID, textureID);
            
            //Show how many of said items there are next to it
            Text tempNumber = itemNumbers[i];
            
            int number = tempItem.getNumber();
            // A count of zero or less shows no text rather than "0".
            if(number > 0)
            {
                tempNumber.setText(number);
            }
            else
            {
                tempNumber.setText(ArtManager.EMPTY_TEXT);
            }
            
            // Pins the count to the bottom-right corner of its slot; this runs after setText
            // because the text's size can change with its content.
            tempNumber.alignRight(tempSlot.getRight());
            tempNumber.alignBottom(tempSlot.getBottom());
        }
        
    }

    @Override
    protected APP_STATE nextState()
    {
        int numItemSlots = 5;
        
        for(int i = 0; i < numItemSlots; i++)
        {
            // Saves the working equipped items only on the forward path; previousState does not
            // save them, so changes are dropped when going back.
            PersistentState.setItemSlot(i,currentItemTypes[i]);
        }
        
        return OptionsManager.returnToProfile(APP_STATE.PROFILESCREEN);
    }

    @Override
    protected void findPressableAction(int currentPressableID)
    {
        PRESSABLE_ACTION pressableAction = pressableActions[currentPressableID];
        
        switch(pressableAction)
        {
            case ITEMSSLOT:
                // findPressableID turns the pressed object into its index in the given array, and
                // that index is the slot, tier or bag position used below.
                setCurrentItemSlot(findPressableID(pressables[currentPressableID], itemSlots));
                break;
            case ITEMSUITAB:
                int clickedTab = findPressableID(pressables[currentPressableID], tabs);
                clickTab(clickedTab);
                break;
            case ITEMSBAGSLOT:
                int itemCardID = findPressableID(pressables[currentPressableID],itemBagSlots);
                selectBagSlot(itemCardID);
                break;
            case ITEMTOSTORE:
                // Opens the store's power-up menu through the state change handled by the parent
                // class.
                this.setNextState(APP_STATE.STOREMENU_POWERUPS);
                break;
            default:
                // Back, ready and other shared buttons are handled by MenuManager.
                super.findPressableAction(currentPressableID);
                break;
        }
    }

    @Override
    protected APP_STATE previousState()
    {
        return OptionsManager.returnToProfile(APP_STATE.WEAPONMENU);
    }

    @Override
    protected int getItemLength()
    {
        return 0;
    }

    @Override
    protected void switchFromThisManager()
    {
        super.switchFromThisManager();
        // Cleared on exit, so the next entry selects slot 0 unless the value is changed in
        // between.
        PersistentState.itemManagerSlot = 0;
    }
    
    @Override
    protected boolean isYValid()
    {
        // Accepts input only when its y coordinate is less than inputYMax.
        return InputHandler.getY() < inputYMax;
    }
}
