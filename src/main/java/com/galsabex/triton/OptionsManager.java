/*
 * Drives the options overlay and the modal panels drawn above the game: the sliding options
 * column, purchase reveals, item-upgrade confirmation, the login backdrop and a timed horizontal
 * screen wipe. Most widgets and queues are static fields assigned only by the constructor, so the
 * static entry points such as purchaseMade, checkForItemUpgrade, toggleSound and wipeScreen depend
 * on one instance having been built first. A purchase fills two queues; checkForPendingPurchases
 * drains them one panel at a time, and each confirm press drains the next panel. Once both queues
 * are empty, control passes to the item-upgrade check, and every panel keeps
 * PersistentState.gamePaused set while it is shown.
 */
package com.galsabex.triton;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.galsabex.graphics.RendererLoader;
import com.galsabex.graphics.SimpleButton;
import com.galsabex.graphics.Text;
import com.galsabex.graphics.Texture;
import com.galsabex.graphics.ToggleButton;
import com.galsabex.triton.network.NetworkThread;
import com.galsabex.triton.network.NetworkUser;
import com.galsabex.ui.LoginScreen;

import java.util.ArrayList;

public class OptionsManager extends Manager{
	
	
	private static RendererLoader rendererLoader;
	private static boolean returnToProfile;
	private static APP_STATE appStateFlagchange;
	private static SimpleButton loginCancel;
	private static Texture loginFrame,purchaseFrame;
	/**
	 * Number of purchase image slots, and so the most items revealed on one panel.
	 */
	public static final int MAX_ITEMS_SHOWN=4;
	private static Texture[] purchaseItemImages;
	private static SimpleButton purchaseReady;
	/**
	 * Queues of pictures waiting to be revealed. Entries are taken from the end, so they come out
	 * in reverse order of adding.
	 */
	private static ArrayList<BITMAP_ID> boughtMarketPurchases,boughtPurchaseItems;
	//options
	private SimpleButton optionsButton;
	private static ToggleButton soundButton;
	/**
	 * Vertical limits for the store button's texture: its top rests at optionsYBottom when rolled
	 * in, and its bottom rests at optionsYTop when rolled out.
	 */
	private static float optionsYBottom,optionsYTop;
	private OPTIONS_STATE rollOutOptions;
	private static Texture oldItem,newItem,newItemBackground;
	private static Text newItemText,newItemX1,newItemX10;
	private static AnimatedTexture itemTransferArrow;
	private static SimpleButton confirmItemButton;
	private SimpleButton contactsButton,storeButton;
	private Text versionNumber;
	
	//wipe variables
	private static Texture starWipe,blackWipe;
	/**
	 * Clock units after wipeStart at which the wipe's leading edge reaches the screen width. The
	 * whole wipe ends at WIPE_TOTAL_TIME.
	 */
	public static final float WIPE_MOVE_TIME=75f;
	public static final float WIPE_TOTAL_TIME=150f;
	private static boolean wipeScreen;
	private static long wipeStart;
	
	
	/**
	 * Shows the next panel. Queued full images take priority, one per panel. Otherwise up to
	 * MAX_ITEMS_SHOWN item portraits are laid out on a two-column grid.
	 */
	private static void checkForPendingPurchases(){
		boolean purchaseFound=false;
		int size=boughtMarketPurchases.size();
		// Only when no image is queued are item portraits drained. A panel therefore never mixes
		// the two kinds.
		if(size<=0){//no image to add so check for items
			int numXItems=2;
			float xStartItems=purchaseFrame.getXAbsolutePoint(0.24f);
			float yStartItems=purchaseFrame.getYAbsolutePoint(0.68f);
			float xInterval=purchaseFrame.getXAbsolutePoint(0.39f);//multiplies column
			float yInterval=purchaseFrame.getYAbsolutePoint(0.30f);//multiplies row
			for(int i=0;i<MAX_ITEMS_SHOWN;i++){
				// Size is read again on each pass because the previous pass removed an entry.
				// Slots beyond the remaining items keep the state they already had.
				size=boughtPurchaseItems.size();
				if(size>0){//item to be shown
					purchaseFound=true;
					int indexList=size-1;
					BITMAP_ID nextItem=boughtPurchaseItems.get(indexList);
					boughtPurchaseItems.remove(indexList);
					Texture boughtItem=purchaseItemImages[i];
					ArtManager.recreateTexture(boughtItem, nextItem,ArtManager.highRes);
					// Slot i goes to column i%2 and row i/2. For example, i=3 gives column 1 and
					// row 1, so it sits at one interval right of and one interval from the
					// starting point.
					int column=i%numXItems;
					int row=i/numXItems;
					float xPos=xInterval*column+xStartItems;
					float yPos=yInterval*row+yStartItems;
					boughtItem.setXCenter(xPos);
					boughtItem.setYCenter(yPos);
					purchaseFrame.setWillDraw(true);
					purchaseReady.setWillDraw(true);
					boughtItem.setWillDraw(true);
				}//end if
			}//end for loop
		}else{//first show index 0
			purchaseFound=true;
			int indexList=size-1;
			BITMAP_ID nextImage=boughtMarketPurchases.get(indexList);
			boughtMarketPurchases.remove(indexList);
			Texture boughtImage=purchaseItemImages[0];
			ArtManager.loadTexture(nextImage);
			ArtManager.recreateTexture(boughtImage,nextImage,ArtManager.highRes);
			boughtImage.setXCenter(TritonCamera.getScreenHalfWidth());
			boughtImage.setYCenter(purchaseFrame.getYAbsolutePoint(0.5f));
			purchaseFrame.setWillDraw(true);
			purchaseReady.setWillDraw(true);
			boughtImage.setWillDraw(true);
			
		}//end if else
		// A shown panel pauses the game until its ready button is pressed. When nothing is shown,
		// the upgrade check runs and may pause the game again for its own panel.
		if(purchaseFound){
			PersistentState.gamePaused=true;
		}else{
			PersistentState.gamePaused=false;
			checkForItemUpgrade();
		}
	}
	public OptionsManager(TritonCamera camera,float maxWidth,float maxHeight,NetworkUser networkUser,RendererLoader rendererLoader) {
		super(camera,"OptionsManager");
		// Assigns the static field, so constructing a second instance would replace the loader
		// that every instance sees.
		this.rendererLoader=rendererLoader;
		boughtMarketPurchases=new ArrayList<BITMAP_ID>();
		boughtPurchaseItems=new ArrayList<BITMAP_ID>();
		rollOutOptions=OPTIONS_STATE.ROLLIN;
		returnToProfile=true;
		float res=ArtManager.highRes;
		float yPos=TritonCamera.getScreenHalfHeight();
		// Wipe textures start far off to the left and are only placed by run while a wipe is
		// active.
		starWipe=ArtManager.buildTexture(false,false,-10000f, yPos,BITMAP_ID.EMPTYIMAGE,false,res);
		blackWipe=ArtManager.buildTexture(false,false,-10000f, yPos, BITMAP_ID.BLACK,false);
		blackWipe.setXScale(10000f);
		blackWipe.setYScale(TritonCamera.getScreenHeight());
		wipeScreen=false;
		pressablesIgnorePause=true;
		String versionChecker="";
		// If the package is not found, versionChecker stays empty and the version label draws no
		// characters.
		try {//getting app version from manifest
			PackageInfo info=Triton.tritonActivity.getPackageManager().getPackageInfo("com.galsabex.triton", PackageManager.GET_META_DATA);
			versionChecker=info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		versionNumber=ArtManager.buildText(false,false,0, 0, versionChecker.toCharArray(),res);
		versionNumber.setRGBA(0.1f,1f,.1f,1f);
		versionNumber.alignRight(TritonCamera.getScreenWidth());
		versionNumber.alignBottom(-3f);
		optionsButton=ArtManager.buildSimpleButton(true,true,false,0, 0,BITMAP_ID.OPTIONSON, BITMAP_ID.OPTIONSOFF,res);
		float xPos=0f;
		optionsButton.alignLeft(xPos);
		optionsButton.alignBottom(0f);
		optionsYBottom=optionsButton.getTop();
		// The rolled-out limit sits two button heights above the rolled-in limit, so the column
		// rises that far.
		optionsYTop=optionsYBottom+2f*optionsButton.getTexture().getScaledHeight();
		float xCenter=optionsButton.getXCenter();
		// Sound, contacts and store share the options button's x centre. Their y is set each frame
		// by alignOptionButtons.
		soundButton=ArtManager.buildToggleButton(true, BITMAP_ID.SOUND_ON,BITMAP_ID.SOUND_OFF, xCenter,0f, res);
		contactsButton=ArtManager.buildSimpleButton(true, true, false, xCenter, 0f,BITMAP_ID.OPTIONS_CONTACTS_PRESSED, BITMAP_ID.OPTIONS_CONTACTS, res);
		storeButton=ArtManager.buildSimpleButton(true, true, false, xCenter, 0f,BITMAP_ID.OPTIONS_STORE_PRESSED, BITMAP_ID.OPTIONS_STORE, res);
		yPos=TritonCamera.getScreenHalfHeight();//centering on y axis
		itemTransferArrow=ArtManager.buildAnimatedTexture(false, false, TritonCamera.getScreenWidth()*0.45f, yPos,new ANIMATION_ID[] { ANIMATION_ID.CROSSHAIR_ARROW });
		oldItem=ArtManager.buildTexture(false,false,0, yPos,BITMAP_ID.EMPTYITEM,false,res);
		oldItem.alignRight(itemTransferArrow.getLeft());
		newItem=ArtManager.buildTexture(false,false,0,yPos, BITMAP_ID.EMPTYITEM,false,res);
		newItem.alignLeft(itemTransferArrow.getRight());
		newItemText=ArtManager.buildText(false, false, itemTransferArrow.getXCenter(),0,"Item upgraded!".toCharArray(), FONT_ID.FI_MYRIAD42BOLD, res);
		newItemText.alignTop(oldItem.getBottom());
		newItemX10=ArtManager.buildText(false,false,oldItem.getXCenter(),0,"x10".toCharArray(),FONT_ID.FI_MYRIAD42BOLD,res);
		newItemX10.alignBottom(oldItem.getTop());
		newItemX1=ArtManager.buildText(false,false,newItem.getXCenter(),0,"x1".toCharArray(),FONT_ID.FI_MYRIAD42BOLD,res);
		newItemX1.alignBottom(newItem.getTop());
		// The confirm button sits at the bottom edge of the new-item portrait, just to its right.
		confirmItemButton=ArtManager.buildSimpleButton(true,true, false,0, newItem.getBottom(),BITMAP_ID.READYON, BITMAP_ID.READYOFF, res*0.8f);
		confirmItemButton.setWillDraw(false);
		confirmItemButton.alignLeft(newItem.getRight());
		newItemBackground=ArtManager.buildTexture(false,false,TritonCamera.getScreenHalfWidth(), TritonCamera.getScreenHalfHeight(), BITMAP_ID.BLACK, false);
		newItemBackground.setScale(10000f);
		newItemBackground.setAlpha(.85f);
		loginCancel=ArtManager.buildSimpleButton(true,true,false,0,0, BITMAP_ID.CANCELON,BITMAP_ID.CANCELOFF,res);
		loginCancel.setWillDraw(false);
		loginCancel.alignTop(TritonCamera.getScreenHeight());
		loginCancel.alignLeft(200f);
		loginFrame=ArtManager.buildTexture(false, false, TritonCamera.getScreenHalfWidth(), TritonCamera.getScreenHalfHeight(),BITMAP_ID.BLACK,false);
		loginFrame.setScale(10000f);
		loginFrame.setAlpha(0.9f);
		purchaseFrame=ArtManager.buildTexture(false,false, TritonCamera.getScreenHalfWidth(),yPos,BITMAP_ID.TUTORIAL_FRAME,false,res);
		purchaseReady=ArtManager.buildSimpleButton(false, true, false, 0, 0, BITMAP_ID.READYON, BITMAP_ID.READYOFF, res);
		purchaseReady.setXCenter(purchaseFrame.getRight());
		purchaseReady.setYCenter(purchaseFrame.getBottom());
		// A fixed pool of slots is reused by checkForPendingPurchases through recreateTexture,
		// rather than built per purchase.
		purchaseItemImages=new Texture[MAX_ITEMS_SHOWN];
		for(int i=0;i<MAX_ITEMS_SHOWN;i++){
			purchaseItemImages[i]=ArtManager.buildTexture(false,false,0,0,BITMAP_ID.EMPTYIMAGE,false);
		}
		
		addDrawable(soundButton);
		addDrawable(storeButton);
		addDrawable(contactsButton);
		addDrawable(newItemBackground);
		addDrawable(itemTransferArrow);
		addDrawable(oldItem);
		addDrawable(newItem);
		addDrawable(confirmItemButton);
		addDrawable(newItemText);
		addDrawable(newItemX1);
		addDrawable(newItemX10);
		addDrawable(purchaseFrame);
		for(int i=0;i<MAX_ITEMS_SHOWN;i++){
			addDrawable(purchaseItemImages[i]);
		}
		addDrawable(purchaseReady);
		addDrawable(optionsButton);
		addDrawable(versionNumber);
		addDrawable(blackWipe);
		addDrawable(starWipe);
		addDrawable(loginFrame);
		addDrawable(loginCancel);
		
		//Pressables for this Manager
			addPressable(loginCancel,PRESSABLE_ACTION.LOGINCANCEL);
		addPressable(optionsButton, PRESSABLE_ACTION.OPTIONS);
		addPressable(soundButton, PRESSABLE_ACTION.SOUNDEFFECTS);
		addPressable(storeButton,PRESSABLE_ACTION.STORE);
		addPressable(contactsButton,PRESSABLE_ACTION.CONTACTS);
		addPressable(confirmItemButton, PRESSABLE_ACTION.ITEMCOMBINECONFIRM);
		addPressable(purchaseReady, PRESSABLE_ACTION.OPTIONSCOMFIRMPURCHASE);
		// Called after every drawable and pressable has been added.
		buildLists();
		// Brings the sound button into line with a sound setting that is already off.
		if (!PersistentState.sound) {
			soundButton.onUp();
		}
	}
	public void resetNextAppState() {
		setNextState(APP_STATE.CURRENT);
	}
	/**
	 * Shows the upgrade panel when PersistentState reports an upgradeable item, and sets the old
	 * and new portraits from the two item types. ITEMEMPTY stands for none, which hides the panel
	 * and unpauses. Pressing confirm calls this again, so the panel stays up while upgradeable
	 * items remain.
	 */
	public static void checkForItemUpgrade(){
		ITEM_TYPE upgradeableItem=PersistentState.findUpgradeable();
		if(upgradeableItem==ITEM_TYPE.ITEMEMPTY){
			showItemCombine(false);
			PersistentState.gamePaused=false;
		}else{
			showItemCombine(true);
			ITEM_TYPE upgradedItem = ITEM_TYPE.findUpgradedVersion(upgradeableItem);
			oldItem.setTextureID(upgradeableItem.portrait.ordinal());
			newItem.setTextureID(upgradedItem.portrait.ordinal());
			PersistentState.gamePaused=true;
		}
	}
	private static void showItemCombine(boolean bool) {
		newItemBackground.setWillDraw(bool);
		oldItem.setWillDraw(bool);
		newItem.setWillDraw(bool);
		itemTransferArrow.setWillDraw(bool);
		confirmItemButton.setWillDraw(bool);
		newItemText.setWillDraw(bool);
		newItemX1.setWillDraw(bool);
		newItemX10.setWillDraw(bool);
		
	}
	/**
	 * Resetting to ROLLIN makes the options column slide back down when the menu changes.
	 */
	private void goToMenu(APP_STATE newState){
			setNextState(newState);
			rollOutOptions=OPTIONS_STATE.ROLLIN;
	}
	@Override
	protected void findPressableAction(int currentPressableID) {
		// The pressable ID indexes the action array that addPressable filled in the constructor.
		PRESSABLE_ACTION action=pressableActions[currentPressableID];
		switch(action){
			case LOGINCANCEL:{
				showLoginScreen(false);
			}break;
			case OPTIONS:{
				toggleOptions();
			}break;
			// Hides the current panel and all slots before showing the next one, so stale slots
			// from a fuller panel do not remain.
			case OPTIONSCOMFIRMPURCHASE:
				purchaseFrame.setWillDraw(false);
				purchaseReady.setWillDraw(false);
				for(int i=0;i<MAX_ITEMS_SHOWN;i++){
					purchaseItemImages[i].setWillDraw(false);
				}
				checkForPendingPurchases();
			break;
			case CONTACTS:
				NetworkUser networkUser=NetworkThread.getNetworkUser();
				// The friends screen needs an authenticated network user. Otherwise only a popup
				// is shown.
				if(networkUser.isAuthenticated()){
					goToMenu(APP_STATE.FRIENDSCREEN);
				}else{
					PopupMessage.popup("Please login to view your friends list.");
				}
			break;
			case SOUNDEFFECTS:{
				toggleSound();
			}break;
			case STORE:{
				goToMenu(APP_STATE.STOREMENU_SHIPSKINS);
			}break;
			case ITEMCOMBINECONFIRM:{
				checkForItemUpgrade();
			}break;
			default:
			break;
		}
	}
	/**
	 * Flips the sound flag, pauses or resumes music to match, sets the button state, and returns
	 * the new flag value.
	 */
	public static boolean toggleSound(){
		if (PersistentState.sound == true) {
			PersistentState.sound = false;
			AudioPlayer.pauseMusic();
			soundButton.setDown();
		} else {
			PersistentState.sound = true;
			AudioPlayer.resumeMusic();
			soundButton.setUp();
		}
		return PersistentState.sound;
	}
	private void toggleOptions() {
		// A column that is moving up or already up is sent back down. From ROLLIN or ROLLEDIN it
		// starts moving up, so repeated presses reverse the motion midway.
		if (rollOutOptions == OPTIONS_STATE.ROLLEDOUT
				|| rollOutOptions == OPTIONS_STATE.ROLLOUT){
			rollOutOptions = OPTIONS_STATE.ROLLIN;
			versionNumber.setWillDraw(false);
		}else{
			rollOutOptions = OPTIONS_STATE.ROLLOUT;
			versionNumber.setWillDraw(true);
		}
	}
	/**
	 * Only inMainMenu is used. Outside the main menu the version label is also hidden.
	 */
	public void updatePauseButton(boolean gameRunning,boolean inMainMenu){
		if(inMainMenu){
			showOptionButtons(true);
		}else{
			showOptionButtons(false);
			versionNumber.setWillDraw(false);
		}
	}
	private void showOptionButtons(boolean bool){
		optionsButton.setWillDraw(bool);
		storeButton.setWillDraw(bool);
		contactsButton.setWillDraw(bool);
		soundButton.setWillDraw(bool);
	}
	@Override
	public void run() {
		super.run();
		runRollOutOptions();
		// Only a PROFILESCREEN request is acted on, after which the flag is reset to CURRENT. Any
		// other value set through setFlagForChangingState stays and is ignored.
		if(appStateFlagchange==APP_STATE.PROFILESCREEN){
			setNextState(appStateFlagchange);
			appStateFlagchange=APP_STATE.CURRENT;
		}
		if(wipeScreen){
			long currentTime=Clock.getTime();
			float totalTimeElapsed=(float) (currentTime-wipeStart);
			// The centre moves one screen width per WIPE_MOVE_TIME. For example, at 75 elapsed it
			// equals the screen width, and at 150 it is twice that, when the wipe ends.
			float xAbsoluteCenter=(TritonCamera.getScreenWidth()*totalTimeElapsed)/WIPE_MOVE_TIME;
			// The star's right edge sits at the moving point. The black band's right edge trails
			// half a star width behind it, so the black covers what the star has passed.
			float xLeft=xAbsoluteCenter-starWipe.getScaledWidth();
			starWipe.alignLeft(xLeft);
			xLeft=xAbsoluteCenter-blackWipe.getScaledWidth()-starWipe.getScaledHalfWidth();
			blackWipe.alignLeft(xLeft);
			if(totalTimeElapsed>=WIPE_TOTAL_TIME){
				wipeScreen=false;
				starWipe.setWillDraw(wipeScreen);
				blackWipe.setWillDraw(wipeScreen);
				// Both textures are moved far off screen and hidden, so they stay out of view
				// until the next wipe.
				float xPos=100000f;
				starWipe.setXCenter(xPos);
				blackWipe.setXCenter(xPos);
			}
		}
	}
	/**
	 * Restarts the timer, so calling this during a wipe begins it again from the left.
	 */
	public static void wipeScreen(){
		wipeScreen=true;
		wipeStart=Clock.getTime();
		starWipe.setWillDraw(true);
		blackWipe.setWillDraw(true);
	}
	public static boolean isScreenWiping(){
		return wipeScreen;
	}
	/**
	 * Compares only times, independent of wipeScreen. It stays true after a wipe has finished
	 * until wipeScreen is called again.
	 */
	public static boolean isScreenWiped(){
		return (Clock.getTime()>(wipeStart+WIPE_MOVE_TIME));
	}
	@Override
	public boolean showScreenWipe() {
		return false;//this manager should not wipe other managers screens
	}
	public static void setReturnToProfile(boolean b){
		returnToProfile=b;
	}
	/**
	 * switches the given appstate to PROFILESCREEN if returnToProfile===true, otherwise returns appState given
	 * 
	 * @param appState
	 * @return    PROFILESCREEN or appState given
	 */
	public static APP_STATE returnToProfile(APP_STATE appState){
		return (returnToProfile ? APP_STATE.PROFILESCREEN : appState);
	}
	public static boolean isReturnToProfile(){
		return returnToProfile;
	}
	public static void setFlagForChangingState(APP_STATE app){
		appStateFlagchange=app;
	}
	/**
	 * Null checks let this run before the constructor has built the widgets. The pause flag and
	 * LoginScreen calls still happen in that case.
	 */
	public static void showLoginScreen(boolean show){
		if(show){
			PersistentState.gamePaused=true;
			LoginScreen.showInputObjects();
		}else{
			PersistentState.gamePaused=false;
			LoginScreen.hideInputObjects();
		}
		if(loginCancel!=null){
			loginCancel.setWillDraw(show);
		}
		if(loginFrame!=null){
			loginFrame.setWillDraw(show);
		}
	}
	/**
	 * Uses the cancel button's visibility as the login state. This requires the constructor to
	 * have run.
	 */
	public static boolean isLoginScreenShowing(){
		return loginCancel.getWillDraw();
	}
	private void runRollOutOptions() {
		// The slide distance per frame equals deltaTime, so the speed follows frame timing.
		final float optionsSlideRate=deltaTime;
		switch (rollOutOptions) {
		case ROLLOUT:
			Texture optionsOut=storeButton.getTexture();
			float yPos=optionsSlideRate*1f;
			optionsOut.addToYCenter(yPos);
			float y=optionsOut.getBottom();
			// When the bottom passes the rolled-out limit, the texture is snapped exactly onto it
			// and the state becomes ROLLEDOUT, stopping further motion.
			if (y >= optionsYTop) {
				rollOutOptions = OPTIONS_STATE.ROLLEDOUT;
				optionsOut.alignBottom(optionsYTop);
			}
			alignOptionButtons();
			break;
		case ROLLIN:
			Texture optionsTexture=storeButton.getTexture();
			yPos=optionsSlideRate*1f;
			optionsTexture.addToYCenter(-yPos);
			y=optionsTexture.getTop();
			// When sliding down, the top is clamped to optionsYBottom in the same way and the
			// state becomes ROLLEDIN.
			if (y <= optionsYBottom) {
				rollOutOptions = OPTIONS_STATE.ROLLEDIN;
				optionsTexture.alignTop(optionsYBottom);
			}
			alignOptionButtons();
			break;
		default:
			break;
		}
	}
	/**
	 * Only the store button moves. Contacts and sound are stacked directly under it each frame, so
	 * the whole column follows.
	 */
	private void alignOptionButtons() {
		contactsButton.alignTop(storeButton.getBottom());
		soundButton.alignTop(contactsButton.getBottom());
	}
	/**
	 * Records the purchase, queues its images, and rolls amount random items of at least the given
	 * quality for each purchase item. Each rolled item is added as a drop and its portrait queued,
	 * then the first panel is shown.
	 */
	public static void purchaseMade(MARKET_PURCHASE marketPurchase){
		PersistentState.setPurchase(true,marketPurchase);
		int i=0;
		for(;i<marketPurchase.images.length;i++){
			boughtMarketPurchases.add(marketPurchase.images[i]);
		}
		PurchaseItem[] items=marketPurchase.purchaseItems;
		PurchaseItem currItem;
		ITEM_QUALITY minQuality;
		int numItems;
		int itemsLength=items.length;
		ITEM_TYPE newItemType;
		i=0;
		for(;i<itemsLength;i++){
			currItem=items[i];
			numItems=currItem.amount;
			minQuality=currItem.minItemQuality;
			for(int j=0;j<numItems;j++){
				newItemType=PersistentState.getRandomItem(minQuality);
				PersistentState.addNewDrop(newItemType);
				boughtPurchaseItems.add(newItemType.portrait);
			}
		}
		checkForPendingPurchases();
	}
}
