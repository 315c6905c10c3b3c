/*
 * Builds the multiplayer menu screen and turns presses on its two buttons into app-state changes.
 * The constructor lays out the sky, top bar, back button and title. It then places the local and
 * online buttons at the same height on either side of the screen centre and registers each with
 * its pressable action. findPressableAction looks up the action for a pressed ID and picks the
 * next state, or shows a popup when online play needs a login. Any other action goes to the base
 * menu.
 */
package com.galsabex.triton;

import com.galsabex.graphics.SimplePushButton;
import com.galsabex.triton.network.NetworkThread;
import com.galsabex.triton.network.NetworkUser;
import com.galsabex.ui.LoginScreen;

public class MultiplayerMenu extends MenuManager
{
	public MultiplayerMenu(TritonCamera newCam)
	{
		super(newCam, "MultiplayerMenu");
		
		buildSkyLayer(BITMAP_ID.ENVEARTH1);
		buildTopBlackBar();
		buildBackButton();
		buildTopTitleText("MULTIPLAYER");
		
		float playerButtonY = ArtManager.deriveYHighRes(210f);
		
		SimplePushButton localButton = ArtManager.buildSimplePushButton(true, true, false, 0f, playerButtonY, BITMAP_ID.MULTILOCALBUTTON, highRes);
		SimplePushButton onlineButton = ArtManager.buildSimplePushButton(true, true, false, 0f, playerButtonY, BITMAP_ID.MULTIONLINEBUTTON, highRes);

		// The buttons sit on either side of the centre with this gap on each side. For example, on
		// a 1000 px wide screen the offset is 20, so the local button's right edge is at 480, the
		// online button's left edge is at 520, and 40 px separate them.
		float leftRightOffset = screenWidth*0.02f;
		localButton.alignRight(screenHalfWidth - leftRightOffset);
		onlineButton.alignLeft(screenHalfWidth + leftRightOffset);
		
		addDrawable(localButton);
		addDrawable(onlineButton);
		
		buildTextAroundButton("PASS & PLAY", "Play a friend on the same phone!", localButton);
		buildTextAroundButton("ONLINE", "Challenge other players to find out who's best!", onlineButton);
		
		// Each pressable carries an action, and findPressableAction later reads it back through
		// pressableActions by pressable ID.
		addPressable(localButton, PRESSABLE_ACTION.MULTITOLOCAL);
		addPressable(onlineButton, PRESSABLE_ACTION.MULTITOONLINE);
		
		buildLists();
	}
	//**************************************************************************
	// method to override where appropriate in inherited states
	@Override
	protected void findPressableAction(int currentPressableID)
	{
		PRESSABLE_ACTION pressableAction = pressableActions[currentPressableID];
		switch( pressableAction )
		{
		case MULTITOLOCAL:
			GameList gameList = PersistentState.getGameList();
			gameList.setNextGameType(GameList.NEXT_GAME_TYPE.NGT_PLAYER1PICK);
			// If the current game's multiplayer state is MGS_UNUSED, the game goes through the
			// profile screen first. Any other state goes straight into the local two-player game.
			if( gameList.getCurrentGame().getMultiplayerGameState() == MULTIPLAYER_GAME_STATE.MGS_UNUSED )
				setNextState(APP_STATE.PROFILESCREEN);
			else
				setNextState(APP_STATE.LOCAL2PLAYERGAME);
			break;
		case MULTITOONLINE:
			NetworkUser networkUser = NetworkThread.getNetworkUser();
			String temp;
			// Only an authenticated user moves on, with a random online game queued. Otherwise a
			// popup is shown, and the login screen opens only when no login is already pending.
			if( networkUser.isAuthenticated() )
			{
				PersistentState.getGameList().setNextGameType(GameList.NEXT_GAME_TYPE.NGT_RANDOMONLINE);
				setNextState(APP_STATE.ONLINEMENU);
			}
			else
			{
				if( LoginScreen.loginIsPending() )
				{
					temp = "Please wait while we attempt to log you in.";
				}
				else
				{
					OptionsManager.showLoginScreen(true);
					temp = "Please login.";
				}
				PopupMessage.popup(temp);
			}
			break;
		default:
			// Actions this menu does not handle fall through to the base class.
			super.findPressableAction(currentPressableID);
		}
	}
	//**************************************************************************
	// methods that are re-defined to correspond with this state
	@Override
	protected APP_STATE previousState()
	{
		// Going back from this menu returns to the main menu.
		return APP_STATE.MAINMENU;
	}
	@Override
	protected boolean runSideScrolling()
	{
		return false;
	}
	@Override
	protected boolean isUnderProfileScreen()
	{
		return false;
	}
}
