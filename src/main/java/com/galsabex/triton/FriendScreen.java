package com.galsabex.triton;

import com.galsabex.graphics.Pressable;
import com.galsabex.graphics.SimpleButton;
import com.galsabex.graphics.SimplePushButton;
import com.galsabex.graphics.Text;
import com.galsabex.triton.network.NetworkThread;
import com.galsabex.triton.network.NetworkUser;
import com.galsabex.ui.UICallback;

import java.util.ArrayList;
import java.util.Arrays;

public class FriendScreen extends MenuManager{

	public static final float CAM_HEIGHT_ADJUSTMENT = 70;

	private FriendButtonList friendButtonList;
	private ArrayList<Friend> fullFriendList;

	private float cursorPrevY;
	private Text activeText;
	private Text bonusLootText;

	public FriendScreen(TritonCamera camera) {

		super(camera,"FriendScreen");

		// Load the friend button textures
		ArtManager.loadTexture(BITMAP_ID.FRIENDBARPLAYER);
		ArtManager.loadTexture(BITMAP_ID.FRIENDBAREMPTY);
		ArtManager.loadTexture(BITMAP_ID.FRIENDBARBONUS);
		ArtManager.loadTexture(BITMAP_ID.FRIENDCHALLENGEGRAY);
		
		// Pressing return in the friend input box requests the typed friend
		Triton.friendBox.registerExternalCallback(new UICallback() {
			
			@Override
			public void onReturnKey() {
				requestFriend();
			}
		});

		/*
		 * Sky Layer
		 */

		buildSkyLayer(BITMAP_ID.ENVEARTH1);


		/*
		 * Back Button
		 */

		buildBackButton();

		/*
		 * Facebook Button
		 */

		float y = ArtManager.deriveYHighRes(160);
		SimplePushButton facebookButton = ArtManager.buildSimplePushButton(true, true, false, backButton.getXCenter(),y,
				BITMAP_ID.FRIENDFACEBOOK, highRes);

		addDrawable(facebookButton);

		/*
		 * Active Bonus Text
		 */

		float x = 680;

		buildText(x, 336, "ARMADA BONUS", FONT_ID.FI_MYRIAD20BOLD,highRes);

		activeText = buildText(x, 275, "", FONT_ID.FI_MYRIAD42BOLD,highRes);

		buildText(x, 220, "Add 5 friends to unlock", FONT_ID.FI_MYRIAD20BOLD,highRes*0.8f);

		bonusLootText = buildText(x, 189, "BONUS LOOT", FONT_ID.FI_MYRIAD20BOLD,highRes);
		
		Text multigamesSlotText = buildText(x, 164, "Slot for multiplayer games", FONT_ID.FI_MYRIAD20BOLD,highRes*0.8f);

		/*
		 * Scroll Friends List
		 */

		float friendXLeft = (backButton.getRight() + ArtManager.deriveXHighRes(15) );
		float xFriendValue = friendXLeft-screenHalfWidth;
		// The interval is negative, so each following button is placed lower on screen.
		float yFriendInterval = -BITMAP_ID.FRIENDBAREMPTY.height*highRes-5; //-5 padding between buttons

		// The width runs from the left column to the bonus text, less a 4% screen-width gap.
		float friendWidth = multigamesSlotText.getLeft() - friendXLeft - (screenWidth*0.04f);

		friendButtonList = new FriendButtonList(xFriendValue, yFriendInterval, friendWidth);

		addDrawable(friendButtonList);

		// Ten buttons are prebuilt up front. refreshFriendsList adds more on demand when there are
		// more friends.
		int initialFriendButtonCount = 10;

		for (int i = 0; i < initialFriendButtonCount; i++) {

			buildNewFriendButton();

		}

		/*
		 * Add Friend Button
		 */

		x = ArtManager.deriveXHighRes(x);
		y = ArtManager.deriveYHighRes(100);

		SimpleButton addFriend = ArtManager.buildSimpleButton(true, true, false, x,y,
				BITMAP_ID.FRIENDADDFRIENDON, BITMAP_ID.FRIENDADDFRIENDOFF, highRes);

		addDrawable(addFriend);

		/*
		 * Top Black Bar
		 */

		buildTopBlackBar();

		/*
		 * "FRIENDS MENU" Title Text
		 */

		buildTopTitleText("FRIENDS MENU");

		/*
		 *  Pressables
		 */

		// Facebook Button
		addPressable(facebookButton,PRESSABLE_ACTION.FRIENDFACEBOOKPRESS);

		// Add Friend Button
		addPressable(addFriend,PRESSABLE_ACTION.FRIENDADD);
		
		buildLists();
		
		// Full friend list (friend class)
		fullFriendList = new ArrayList<Friend>();

	}

	public FriendButton buildNewFriendButton(){
		
		FriendButton friendButton = friendButtonList.buildNewFriendButton();
		
		if (pressables == null) {
			addPressable(friendButton, PRESSABLE_ACTION.FRIENDID);
		} else {
			// The lists are frozen into arrays once built, so a button for a growing list is
			// appended to the arrays.
			pressables = Arrays.copyOf(pressables, pressables.length + 1);
			pressables[pressables.length - 1] = friendButton;
			pressableActions = Arrays.copyOf(pressableActions, pressableActions.length + 1);
			pressableActions[pressableActions.length - 1] = PRESSABLE_ACTION.FRIENDID;
		}
		
		return friendButton;
	}

	public void switchToThisManager(){

		super.switchToThisManager();
		
		// reset Touch control
		cursorPrevY = InputHandler.getY();

		refreshScreen();

	}

	private void updateFriendBonusText(){

		if (PersistentState.isFriendBonusActive()){

			activeText.setText("ACTIVE");

			float r = 0.56f;
			float g = 1.0f;
			float b = 0f;
			float a = 1.0f;

			activeText.setRGBA(r, g, b, a);
			bonusLootText.setRGBA(r, g, b, a);
		} else {

			activeText.setText("INACTIVE");

			float r = 0.59f;
			float g = 0.59f;
			float b = 0.59f;
			float a = 1.0f;

			activeText.setRGBA(r, g, b, a);
			bonusLootText.setRGBA(r, g, b, a);
		}
	}

	private void refreshFriendsList(){

		ArrayList<TritonFriend> tritonFriendList = PersistentState.getFriendList().getList();

		// first clear the list
		fullFriendList.clear();

		/*
		 * We need build a list using friend objects so they can store real data.
		 * Then we will make the button names equal to the friend objects name
		 */

		// now refresh the available friends we have
		for (int i = 0; i < tritonFriendList.size(); i++) {

			fullFriendList.add(tritonFriendList.get(i));

		}
		fullFriendList.addAll(Triton.facebook.getFriendsWithAppList());
		
		int size = friendButtonList.getSize();
		
		for (int i = 0; i < size; i++) {

			boolean isFirstFive = false;

			if ( i < ArtManager.FRIEND_BONUS ){

				isFirstFive = true;
			}

			FriendButton friendButton = friendButtonList.getFriendButton(i);

			// Every slot is reset to empty first, so slots no longer backed by a friend lose any
			// stale name before the fill loop below.
			friendButton.setState(true,isFirstFive);

			// Six slots (0 to 5) are shown even with no friends. Slots 0 to 4 carry the first-five
			// state tied to the five-friend bonus, and slot 5 is one extra empty strip.
			if ( i <= 5 ){
				friendButton.setWillDraw(true);
			} else {
				friendButton.setWillDraw(false);
			}
		}
		
		// fill in new friend names
		int fullFriendListSize = fullFriendList.size();
		
		// iterate through each slot from 0 to the end of full list
		for (int i = 0; i < fullFriendListSize; i++) {
			
			// Sanity check to ensure that we are only adding one FriendButton object to list per iteration
			if (i > friendButtonList.getSize()){
				try {
					// Should never get here
					throw new Exception();
				} catch (Exception e) {
					
				}
				
			}
			
			// The fill loop grows the button list one button at a time. When i equals the size,
			// exactly one new button is appended, so index i is always valid on the next line.
			if (friendButtonList.getSize() == i){
				buildNewFriendButton();
			}
			FriendButton friendButton = friendButtonList.getFriendButton(i);
			friendButton.setState(false, false);
			friendButton.setText(fullFriendList.get(i).getName());
			friendButton.setWillDraw(true);
		}		
	}

	public void run() {

		super.run();
		
		// Swipe touch event handling
		float cursorY = InputHandler.getY();
		
		float yDifference = 0;
		// On the first frame of a touch the previous position is stale, so it is re-seeded and the
		// delta stays 0. This stops the camera from jumping.
		if ( InputHandler.isFirstTouch() ){
			cursorPrevY = cursorY;
		} else {

			// The delta is the previous Y minus the current Y, so dragging moves the camera
			// opposite to the finger.
			yDifference = cursorPrevY-cursorY;
			cursorPrevY = cursorY;

		}

		if(InputHandler.isDown() && !PersistentState.gamePaused){
			camera.addToYCenter(yDifference);
		}
		
		// Bounds are clamped every frame after the drag is applied, so the camera can never stay
		// outside the list.
		enforceCameraBounds();

	}

	private void enforceCameraBounds(){

		// We adjust the camera y (top/bottom) to keep within these values
		float camTopBound = friendButtonList.getFriendButton(0).strip.getTop()-CAM_HEIGHT_ADJUSTMENT;

		// Slots below index 5 always exist when a list has been filled, so with fewer than six
		// friends the bound still reaches slot 5, the sixth strip, which is the last one drawn by
		// default.
		int lastSlot = fullFriendList.size()-1;
		
		// if there are less than 5 friends we need to fill the slots up
		if (lastSlot < 5){	
			lastSlot = 5;
		}
		// The bottom bound comes from the last used strip, so the scroll range grows with the
		// friend count. With 8 friends, lastSlot is 7 and scrolling stops at strip 7's bottom.
		float camBottomBound = friendButtonList.getFriendButton( lastSlot ).strip.getBottom()-CAM_HEIGHT_ADJUSTMENT;

		float currentY = camera.getYCenter();

		if ( currentY > camTopBound ){

			camera.setYCenter(camTopBound);

		} else if ( currentY < camBottomBound ){

			camera.setYCenter(camBottomBound);

		}

	}

	public APP_STATE previousState() {

		return APP_STATE.ONLINEMENU;
	}

	@Override
	protected void findPressableAction(int currentPressableID) {

		PRESSABLE_ACTION action = pressableActions[currentPressableID];

		switch(action){

		case FRIENDID:
			// The slot index doubles as the index into fullFriendList, because refreshFriendsList
			// fills button i from friend i.
			int slot = findFriendID(pressables[currentPressableID]);

			// Slots past the end of the friend list are empty placeholders. Pressing one opens the
			// add-friend box instead of challenging anyone.
			if (slot >= fullFriendList.size()){
				showAddFriendBox();
			} else {

				Friend friend = fullFriendList.get(slot);

				friend.sendChallengeRequest();
			}

			break;

		case FRIENDFACEBOOKPRESS:

			Triton.facebook.connect();
			break;

		case FRIENDADD:
			showAddFriendBox();
			break;
		default:
			super.findPressableAction(currentPressableID);
			break;

		}

	}
		
	public void showAddFriendBox (){
		
		// shows the friend name input box
		Triton.friendBox.getUserInputBox().changeVisibility(0);
	}
	
	public void requestFriend() {
		
		String friendName = Triton.friendBox.getUserText();
		
		// An empty name or the player's own name is dropped without any message.
		if (friendName.equals("")){
			return;
		}
		
		// This code makes sure that we are not adding ourselves.
		if (friendName.equals(PersistentState.getUsername())){
			return;
		}
		
		ArrayList<TritonFriend> friendList = PersistentState.getFriendList().getList();
		
		// First we should make sure this friend has not been already added locally
		boolean isFriendOnListAlready = false;
		
		// The duplicate check is an exact, case-sensitive name match against the stored list.
		for (int i = 0; i < friendList.size(); i++){
			
			TritonFriend temp = friendList.get(i);
		
			if (temp.getName().equals(friendName)){
				// If the name equals the username to be added, do not proceed
				isFriendOnListAlready = true;
				break;
			}
		}
		
		if (isFriendOnListAlready){
			
			PopupMessage.popup(friendName + " is already on your friends list.");
		
			return;
			
		} else {
		
			// ask the server to verify the username
			NetworkUser networkUser = NetworkThread.getNetworkUser();
						
			// The friend is not added here. addFriend is expected to run once the server verifies
			// the name.
			networkUser.requestUsernameVerification(friendName);
			
		}
	}

	public void addFriend(String friendName) {

		ArrayList<TritonFriend> friendList = PersistentState.getFriendList().getList();

		TritonFriend friend = new TritonFriend();

		friend.setName(friendName);

		// now add the new friend to the list
		friendList.add(friend);

		PopupMessage.popup("Added " + friendName + " to friends list.");
		
		refreshScreen();
	}

	// Returns the slot of the given friend button, or -1 if it is not in the list
	private int findFriendID(Pressable p){
		
		int length = friendButtonList.getSize();
		
		for (int i = 0; i < length; i++) {
            if (friendButtonList.getFriendButton(i) == p) {

            	return i;
            }
		}
		
		return -1;
	}

	@Override
	protected boolean runSideScrolling() {
		return false;
	}

	@Override
	protected boolean isUnderProfileScreen() {
		return false;
	}
	
		// refreshes the bonus text, the friend list and the camera bounds
		public void refreshScreen(){
		
			// update the friend bonus text and colors
			updateFriendBonusText();
			
			// this should load our scroll table with the list of friends
			refreshFriendsList();
			
			// The list length may have changed, so the camera is clamped again to the new bounds.
			enforceCameraBounds();
			
		}
}
