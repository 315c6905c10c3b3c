package com.galsabex.triton;

import com.galsabex.graphics.EnvironmentImage;
import com.galsabex.graphics.SimpleButton;
import com.galsabex.graphics.SimplePushButton;
import com.galsabex.graphics.Text;
import com.galsabex.graphics.Texture;
import com.galsabex.utility.MathDictionary;

public abstract class MenuManager extends Manager{
	protected int 					currentItemID							= 0;				
	protected float 				highRes 								= ArtManager.highRes;		
	protected float 				screenWidth  							= TritonCamera.getScreenWidth();
	protected float 				screenHeight 							= TritonCamera.getScreenHeight();
	protected float 				screenHalfWidth 						= TritonCamera.getScreenHalfWidth();
	protected float 				screenHalfHeight 						= TritonCamera.getScreenHalfHeight();
	protected float 				cursorPrevX;																		//Cursor X location from last Manager.run()
	protected float 				camDestination;																		//Camera destination
	protected boolean 				smoothCam 								= false;									//When true, will smooth the cam's scrolling motion until it reaches the appropriate type button
	protected boolean 				itemSelected 							= false;									//When true, it means an item has been selected, and the smoothcam is now used.
	protected float 				initialTouchX;																		//When there's an initial touch, this is where X is.
	
	protected SimpleButton [] 		itemButtons;																		//Buttons that the player uses to decide between certain items
	protected SimplePushButton [] 	locks;																				//These go over the tiles when the items are locked
	protected SimpleButton 			backButton; 																		//The back button
	protected SimpleButton 			readyButton; 																		//The ready button
	private boolean 				canScroll;																			//When true, the user can scroll with the page.

	public static final float 		CAM_VELOCITY 							= 0.005f; 									//Camera velocity
	public static final float 		SCALE_CAP 								= 250; 										// #pixels before hitting '0' scale on the item buttons
	public static final int 		MAX_MINIONS 							= 5;
	public static final float 		CAM_THRESHOLD 							= 1;										// Threshold for when object stops moving
	public static final float 		CAM_DRAG 								= 0.8f; 									//How quickly the cam changes motion when on-demand
	public static final float		MIN_MOVE_DISTANCE 						= 20f;										// Min finger lift distance before it changes items on the screen
	
	protected Projectile [] 		minions;																			// References to the projectiles
	private boolean 				runMinions								= false;	

	
	public MenuManager(TritonCamera cam, String className) {
		super(cam, className);
	}
	
	/**Builds a background layer image*/
	protected void buildSkyLayer(BITMAP_ID id){
		EnvironmentImage skyLayer						= ArtManager.buildEnvironmentImage(id);
		addDrawable(skyLayer);
	}
	
	/**Builds a black bar*/
	protected Texture buildBlackBar(float yBottom, float height){
		Texture blackFrame 							= ArtManager.buildBlackBar(yBottom, height);
		addDrawable(blackFrame);
		return blackFrame;
	}
	
	/**Builds our black bar at the bottom of the screen*/
	protected Texture buildBottomBlackBar(){
		return buildBlackBar(25f, 68f);
	}
	
	/**Builds our black bar at the top of the screen*/
	protected Texture buildTopBlackBar(){
		return buildBlackBar(374f, 96f);
	}
	
	/**Builds the back button*/
	protected void buildBackButton(){
		backButton 								= ArtManager.buildBackButton(); 
		addDrawable(backButton);
		addPressable(backButton, PRESSABLE_ACTION.MENUBACK);
	}
	
	/**Builds the ready button to advance to the next screen*/
	protected void buildReadyButton(){
		readyButton 							= ArtManager.buildReadyButton(); 
		addDrawable(readyButton);
		addPressable(readyButton, PRESSABLE_ACTION.MENUREADY);
	}
	
	/**Builds a big title at the bottom center of the screen, along the black bar, to display the type of items that are being displayed*/
	protected Text buildBottomTitleText(String string){
		Text text = buildBigText(432, 55, string, highRes);
		return text;
	}
	
	/**Builds and attaches the drawable to the DM*/
	protected Text buildText(float xAdjusted, float yAdjusted, String string, FONT_ID font, float scale){
		Text text 							= ArtManager.buildText(true, false, ArtManager.deriveXHighRes(xAdjusted), ArtManager.deriveYHighRes(yAdjusted), string.toCharArray(), font, scale);
		addDrawable(text);
		return text;

	}
	
	/**Builds a big title at the top center of the screen, along the black bar, to display the type of items that are being displayed*/
	protected Text buildTopTitleText(String string){
		Text text = buildBigText(432, 416, string, highRes);
		return text;
	}
	
	/**Builds a big title sized string centered around the specified (x,y) center*/
	protected Text buildBigText(float xCenterAdjusted, float yCenterAdjusted, String string, float fontScale){
		
		return buildText(xCenterAdjusted, yCenterAdjusted, string, FONT_ID.FI_MYRIAD42BOLD, fontScale);
	}
	
	/**Builds our buttons that represent our various items, as plain (non-push) buttons.*/
	protected void buildItemButtons(BITMAP_ID locksBID){
		buildItemButtons(locksBID, false);
	}
	
	/**Builds our buttons that represent our various items*/
	protected void buildItemButtons(BITMAP_ID locksBID, boolean usePushButtons){

		int length 						= getItemLength();
		
		//Can build the item buttons?
		if(length> 0){
			itemButtons 				= new SimpleButton [length];
			locks 						= new SimplePushButton [length];
		}

		//X position determined in loop. Y determined by portrait height
		float yCenter 					= screenHeight*getPortraitHeight();
		
		for (int i = 0; i < length; i++){
			//Asset
			BITMAP_ID tBID  			= BITMAP_ID.EMPTYIMAGE;
			
			//X
			float xCenter 				= screenHalfWidth + (i*getButtonInterval());
			
			SimpleButton button;
			
			//This type of button is set for push
			if(usePushButtons){
				SimplePushButton pButton 			= ArtManager.buildSimplePushButton(true, true, true , xCenter, yCenter, tBID, 1);
				button 						= pButton;
			}
			
			//This type of button is set for scrolling w/o the ability to purchase something
			else{
				
				//Creating the button
				button 						= ArtManager.buildSimpleButton(true, true, true, xCenter, yCenter, tBID, tBID);
			}
			
			//Storing the button
			itemButtons[i] 				= button;
			
			//Building the corresponding lock
			SimplePushButton lock 			= ArtManager.buildSimplePushButton(true, true, true, button.getXCenter(), 0f, locksBID, getLockScale()); 
			lock.setWillDraw(false); //Starts off as false (will be true when it locks items)
			locks[i]					= lock;
			
			//Adding the drawables
			addDrawable(button);
			addDrawable(lock);
			
			//Buttons are pressable!
			addPressable(button, PRESSABLE_ACTION.MENUTYPE);
			
			//Lock buttons are pressable too
			addPressable(lock, PRESSABLE_ACTION.MENUTYPELOCKS);
			
			// Must follow the addPressable calls and the locks[i] assignment, because it reads
			// locks[i] and the button's recreated size.
			updateItemArt(i);
		}
	}

	@Override
	public void switchToThisManager() {
		
		super.switchToThisManager();
		
		//Sets the initial point.
		cursorPrevX 						= InputHandler.getX();

		//Resets the camera position
		float xCenter 								= 0f;
		// Guarded because itemButtons is only allocated when there are items.
		if (getItemLength() > 0) {
			xCenter 							= itemButtons[currentItemID].getXCenter();
		}
		// Goes through setCameraX so getItemXOffset is applied; camDestination is kept in the same
		// offset-free space as getCameraCenter.
		setCameraX(xCenter);
		
		camera.setYCenter(screenHalfHeight);
		
		//Initializes the destination
		camDestination						= xCenter;
		
		//Doesn't start scrolling
		canScroll							= false;
		
		//Support for return to profile screen functionality
		if (OptionsManager.isReturnToProfile() && isUnderProfileScreen())
			backButton.setTextureIDs(BITMAP_ID.CANCELON.ordinal(), BITMAP_ID.CANCELOFF.ordinal());
		else
			backButton.setTextureIDs(BITMAP_ID.BACKON.ordinal(), BITMAP_ID.BACKOFF.ordinal());
		
		// Called after the texture ids are set, so the button is shown in its released state with
		// the chosen art.
		backButton.onAway();

	}

	/**Runs the input and updates the selected type buttons. PM in charge. Depends on child to return the correct constants for itemlength */
	protected boolean runSideScrolling(){
		return true;
	}
	
	@Override
	public void run(){
		super.run();
		
		//Are side scrolling calculations being run for this game?
		if(runSideScrolling()){

			//Getters
			int itemLength 						= getItemLength();
			float cursorX 						= InputHandler.getX();
			
			//Difference in cursor X position and last known position
			float differencePositive 			= 0f;

			//Finger off the screen!
			if(InputHandler.isUp()){
				canScroll 							= false;
			}
			
			//Can set our first area to slide around in?
			if(InputHandler.isFirstTouch() && isYValid()){
				// Destination and the previous cursor are re-anchored on the first touch so the
				// drag starts from where the camera is now, not from a stale target.
				camDestination 					= getCameraCenter();
				cursorPrevX 					= cursorX;
				itemSelected 					= false;
				initialTouchX 					= cursorX;
				canScroll 						= true;
			}
			
			else{
				
				//Finger on the screen?
				differencePositive 				= cursorPrevX - cursorX;
				
				
	
				///New finger motion not registered? -> Update our cursor x, and set up a smooth destination if an item hasn't been tapped yet
				//Finger lifted
				if(InputHandler.isUp()){

					smoothCam						= true; //Always true until it reaches the destination

					//If an item isn't selected manually (tapping), then the smooth camera will have to pick the closest one
					if(!itemSelected){
						float minDistance			= Float.MAX_VALUE;
						float differenceDistance;
						float camDCenter 					= getCameraCenter(); 
						
						// Starts at the current item so an empty list keeps the current selection.
						int closestType 					= currentItemID;
						
						//Finds the closest type
						for(int i = 0; i< itemLength; i++){
							//Is this type closer than our current?
							if((differenceDistance = Math.abs(itemButtons[i].getXCenter() - camDCenter)) <minDistance){
								minDistance 				= differenceDistance;
								closestType 				= i; //Might be the same
							}
						}
						
						//Closest type same? Adjust by one if the finger moved far enough.
						if(currentItemID == closestType){
							// Positive when the finger ended left of where it started, which
							// advances to the next item; negative goes back one.
							float liftDifference 		= initialTouchX - cursorX; //Can be negative or positive
							
							if(liftDifference > MIN_MOVE_DISTANCE){
								if(closestType < itemLength - 1)
									closestType++;
							}
							else if(liftDifference < -MIN_MOVE_DISTANCE){
								if(closestType > 0)
									closestType--;
							}
						}
						
						setTypeDestination(closestType);
						
					}
				}
				
				//Updates our last known x for the initial finger
				//If you don't do this, when the player slides around the screen, it'll zip by everything. Resetting the x in this manner prevents the zipping.
				cursorPrevX						= cursorX;
			}
			
	
			//Can scroll?
			if(InputHandler.isDown() && canScroll){
				//We're functioning normally on the camera
				if(!PersistentState.gamePaused)
					camera.addToXCenter(differencePositive);
	
			}
			//Can't scroll.
			else if(smoothCam && canCamSmooth()){
				//Easing
				//Finger lifted
				float displacedV 				= deltaTime*CAM_VELOCITY;
		
				float cX 						= getCameraCenter();
				float distance 					= Math.abs(cX - camDestination);
				
					//"Snap" calculations
					displacedV 					= CAM_DRAG*distance * displacedV; //the further the player has to slide, the faster the displacement

					float nextXCenter;
					if(camDestination>cX){
						nextXCenter 				= cX + displacedV;
					}
					else{
						nextXCenter 				= cX - displacedV;
					}
					
					//Smooth snapping calculations. Don't stop the smoothCam unless it's within a certain threshold
					if (Math.abs(nextXCenter - camDestination) > CAM_THRESHOLD) {
						setCameraX(nextXCenter);
					}
					else{
						//Stops the snapping. It means the camera came close enough to the destination
						smoothCam					= false;
	
						//Corrects the small-amount glitch
						setCameraX(camDestination);					
					}
					
			}
	
			//This rescales the items by their distance from the camera.
			if(scaleItems()){
				// Relies on itemButtons having itemLength entries; buildItemButtons must have run
				// with the same getItemLength.
				for(int i = 0; i< itemLength; i++){
					//Getters
					SimpleButton item 			= itemButtons[i];
					//Basic x (cam must not be animating for this to really work)
					float baseX 				= item.getXCenter();
					float cameraX 				= camera.getXCenter();
					
					float difference 			= Math.abs(cameraX - baseX);
					
					// Scale falls linearly with distance from the camera: 0 px gives 1.0, 125 px
					// gives 0.5, 250 px (SCALE_CAP) gives 0, and anything farther is clamped
					// to 0.
					float scaleRatio 			= Math.max(0f, (SCALE_CAP - difference)/SCALE_CAP);
					
					//Setting the item scale
					item.getTexture().setScale(scaleRatio);
				}
			}
	
			//Makes sure the camera is on the item grid
			checkCameraBounds();
		}

		//Runs the projectiles
		if(runMinions){
			for(int i = 0; i< MAX_MINIONS; i++){
				Projectile temp = minions[i];
				//Off the screen? Reset.
				if(temp.isDead()){
					// A dead minion is relaunched at once, so the count on screen stays at
					// MAX_MINIONS.
					launchMinion(temp);
				}
				
				//Somewhere in the void? Run its motion.
				else{
					temp.runByDeltaStep(deltaTime);
				}
			}
		}
		
		
	}

	/**
	 * @return True in order to allow the camera to smoothly scroll to a final item position
	 */
	protected boolean canCamSmooth() {
		return true;
	}
	
	
	@Override
	/** Manages the actions for the back, ready, item and lock buttons, as well as the up/down menu buttons*/
	protected void findPressableAction(int currentPressableID){
		
		PRESSABLE_ACTION action 				= pressableActions[currentPressableID];
		
		switch(action){
	
			case MENUBACK:
				APP_STATE newState;
				// CURRENT means stay on this screen, so no state change is queued; this is the
				// default unless a child overrides.
				if((newState = previousState()) != APP_STATE.CURRENT)
					setNextState(newState);
				break;
				
			case MENUREADY:
				if((newState = nextState()) != APP_STATE.CURRENT)
					setNextState(newState);
				break;
				
			case MENUTYPE:
				//Gets the id of the type selected
				int itemID							= findPressableID(pressables[currentPressableID], itemButtons);
				itemPressed(itemID);
				
				break;

			case MENUTYPELOCKS:
				//Gets the pressable ID for the lock selected. Identical to MENUTYPE, just uses a different button identifier.
				int lockID							= findPressableID(pressables[currentPressableID], locks);
				itemPressed(lockID);
				break;
			case MENUDOWN:
				menuDown();
				break;
			case MENUUP:
				menuUp();
				break;
			
			default:
				super.findPressableAction(currentPressableID);
		}

	}
	
	/**Suceeds selecting an item*/
	protected void itemPressed(int itemID){
		// The destination is set before the purchase attempt, so the camera moves to the item even
		// when nothing is bought.
		setTypeDestination(itemID);
		runMarketPurchase(itemID);
	}
	
	/** Empty by default; overridden by menus where items can be purchased. */
	protected void runMarketPurchase(int itemID){
		
	}
	
	/**Whenever a type is selected, this method will set the type's destination*/
	protected void setTypeDestination(int newType){
		//Plays a sound
		if(newType != currentItemID){
			AudioPlayer.playSound(SOUND_ID.SCROLL);
		}
		
		//Item selected!
		itemSelected 						= true;
		
		//Sets the new type
		currentItemID 						= newType;
				
		//Sets our destination from the tap
		if (getItemLength() > 0) {
			camDestination 					= itemButtons[currentItemID].getXCenter();
		}
		
		//Updates the ready button based on the purchasability of the item
		updateReadyButtonForPurchases(newType);
	}

	/**Moves onto the next screen. to be overriden by child*/
	protected APP_STATE nextState(){
		return APP_STATE.CURRENT;
	}
	
	/**Moves onto the previous screen. to be overriden by child*/
	protected APP_STATE previousState(){
		return APP_STATE.CURRENT;
	}
	
	/**Gets the height of the item portraits in terms of the screen height, to be overriden by the TM*/
	protected float getPortraitHeight(){
		return 0f;
	}
	
	/**Length of the itemButtons array, to be overriden by the TM*/
	protected int getItemLength(){
		return 0;
	}
	
	protected void menuDown(){
		
	}
	
	protected void menuUp(){
		
	}
	
	
	/**Updates the art for the specified item button*/
	protected void updateItemArt(int i){
		SimpleButton button 					= itemButtons[i];
		BITMAP_ID bID 							= getItemBitmapID(i);

		ArtManager.recreateTexture(button.getTexture(), bID, getItemScale());
		
		button.setTextureIDs(bID.ordinal(), bID.ordinal());
		
		//Moves the lock as well. Also reveals the lock if the item is locked
		locks[i].setYCenter(button.getBottom());
		
		checkLock(i);
	}
	
	/**Scale of the lock for the item*/
	protected float getLockScale(){
		return highRes;
	}
	
	/**Gets the scale of the item. Children may override */
	protected float getItemScale(){
		return ArtManager.highRes;
	}
	
	/**Gets the item button's bitmap id for the specified item*/
	protected BITMAP_ID getItemBitmapID(int i){
		return BITMAP_ID.EMPTYIMAGE;
	}
	
	/**Gets the camera's x center, adjusted by the starting point of the first item*/
	protected float getCameraCenter(){
		return camera.getXCenter() - getItemXOffset();
	}
	
	/**Setes the camera center, adjusted by the starting point of the first item*/
	protected void setCameraX(float x){
		camera.setXCenter(getItemXOffset() + x);
	}
	
	protected float getItemXOffset(){
		return 0f;
	}
	
	protected boolean scaleItems(){
		return false;
	}
	
	/**@return True if the yTouch is in the item button range*/
	protected boolean isYValid(){
		return true;
	}
	
	protected float getButtonInterval(){
		return 100;
	}
	
	/**Makes sure the camera isn't over the bounds of the item display image (so it can't move to an item null&void)*/
	protected void checkCameraBounds(){
		
		float leftBound 						= getCamLeftBound();
		float rightBound 						= getCamRightBound();
		
		//Am I beyond my leftBounds?
		if(camera.getLeft() < leftBound ){
			// Left is checked first; if the view is wider than the bounds the right alignment
			// wins.
			camera.alignLeft(leftBound);
		}
		//Am I beyond my rightBounds?
		if(camera.getRight() > rightBound){
			camera.alignRight(rightBound);
		}
	}
	
	/**Left bound of the big BG boy*/
	protected float getCamLeftBound(){
		return -100000f;
	}
	
	/**Right bound of the big BG boy*/
	protected float getCamRightBound(){
		return 100000f;
	}
	
	/**Is the previous screen on the player profile? Children will override*/
	protected boolean isUnderProfileScreen(){
		return true;
	}
	
	public void refreshLocks(){
		// Assumes locks was built; with zero items it is unallocated.
		for(int i = 0, length = locks.length; i< length; i++){
			checkLock(i);
		}
	}
	
	/**Checks if the item at position i is locked*/
	protected void checkLock(int i){
		//Is it locked?
		boolean locked 						= isItemLocked(i);
		
		//It's locked.
		if(locked){
			locks[i].setWillDraw(true);
		}
		//Not locked! Hides the lock
		else{
			locks[i].setWillDraw(false);
		}
	}
	
	/**Is the item at position i locked from purchase? Children override.*/
	protected boolean isItemLocked(int i){
		return false;
	}
	
	protected void buildTextAroundButton(String titleString, String abilityString, SimplePushButton button){
		float titleBuffer 					= 1;
		Text titleText 					= buildText(0, 0, titleString, FONT_ID.FI_MYRIAD20BOLD, highRes);
		//Setting buttons
		titleText.alignBottom(button.getTop() + titleBuffer);
		titleText.setXCenter(button.getXCenter());
		
		float abilityBuffer					= 2;
		float abilityRes 					= highRes*.7f;
		Text abilityText					= buildText(0f, 0f, abilityString, FONT_ID.FI_MYRIAD20BOLD, abilityRes);
		
		//Setting everything. "Bold" font in insinuate by the overall size of the text
		abilityText.setCenterJustified(true);
		// The description wraps at the button's scaled width so it never runs wider than the tile.
		abilityText.setWrapLength(button.getTexture().getScaledWidth());
		abilityText.alignTop(button.getBottom()-abilityBuffer);
		abilityText.setXCenter(button.getXCenter());
		
		//adding to main list
		addDrawable(titleText);
		addDrawable(abilityText);
	}
	
	/**The ready button might toggle its functionality based on whether an item is unlocked or not*/
	protected void updateReadyButtonForPurchases(int itemID){
		//Button is able to be updated only on menus that allow it
		if(isReadyButtonUpdateable()){
			//Is the item locked?
			if(isItemLocked(itemID)){
				readyButton.setTextureIDs(BITMAP_ID.STOREBUYON.ordinal(), BITMAP_ID.STOREBUYOFF.ordinal());
			}
			//Item unlocked
			else{
				readyButton.setTextureIDs(BITMAP_ID.READYON.ordinal(), BITMAP_ID.READYOFF.ordinal());
			}
		}
	}
	
	/**Is the ready button updateable for this menu page?*/
	protected boolean isReadyButtonUpdateable(){
		return false;
	}
	
	protected void buildMinions(){
		//Builds all the projectiles
		minions 					= new Projectile [MAX_MINIONS];
		
		//Allocates all the projectiles
		for(int i = 0; i< MAX_MINIONS; i++){
			
			Projectile temp 		= ArtManager.buildAnimatedProjectile(CREW_TYPE.CREW_VADIM.fodderAnims, null);
			
			//Draws
			addDrawable(temp);
			
			//Stores
			minions[i] 				= temp;
			
			//Launches
			launchMinion(temp);
		}
		
		//Projectile just pre-launched
		runMinions 					= true;
		
	}

	private void launchMinion(Projectile temp) {
		//Inits. ranges on the x,y within 1500 pixels
		float xRange				= 1500f;
		float yRange 				= 1500f;
		
		//speed
		float speedBase 			= 50f;
		float speedJitter 			= 50f;
		
		//Randomizes
		float xRand 				= RNG.nextFloat(xRange);
		float yRand 				= RNG.nextFloat(yRange);
		
		// Launch angle is uniform over a full turn of 2π radians.
		float angle 				= RNG.nextFloat(MathDictionary.TWO_PI);
		// Each minion starts somewhere in a 1500 by 1500 square at a random heading with speed
		// from the base and jitter values.
		float speed 				= RNG.nextFloat(speedBase, speedJitter);
		
		//Launches
		temp.launchInRadians(PROJECTILE_TYPE.OFFODDER, false, false, false, xRand, yRand, angle, speed, 5000L, 0f);
	}	
	
}
