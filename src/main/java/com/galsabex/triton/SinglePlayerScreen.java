package com.galsabex.triton;

import com.galsabex.graphics.SimplePushButton;

public class SinglePlayerScreen extends MenuManager{

	public SinglePlayerScreen(final TritonCamera camera){
		super(camera, "SinglePlayerScreen");
		
		// Both buttons share one Y coordinate; only their X positions are set afterwards, from the
		// screen centre.
		final float button_deriveYCoord = ArtManager.deriveYHighRes(210);
		buildSkyLayer(BITMAP_ID.ENVEARTH1);
		buildTopBlackBar();
		buildBackButton();
		buildTopTitleText("SINGLEPLAYER");
		
		final boolean toRet = true;
		
		final SimplePushButton button0 = ArtManager.buildSimplePushButton(toRet, toRet, false, 0.0f, button_deriveYCoord, BITMAP_ID.SINGLEPRACTICEBUTTON, highRes);
		final SimplePushButton button1 = ArtManager.buildSimplePushButton(toRet, toRet, false, 0.0f, button_deriveYCoord, BITMAP_ID.SINGLECAMPAIGNBUTTON, highRes);
		
		// The gap is 2% of screen width on each side of centre, so a 1000-pixel-wide screen leaves
		// a 40-pixel gap between the buttons.
		final float COORD_BUTTON_PADDING = this.screenWidth*0.02f;
		button0.alignRight(this.screenHalfWidth - COORD_BUTTON_PADDING);
		button1.alignLeft(this.screenHalfWidth + COORD_BUTTON_PADDING);
		
		this.addDrawable(button0);
		this.addDrawable(button1);
		
		// Runs after the buttons are aligned, since the text is placed around each button's final
		// position.
		buildTextAroundButton("PRACTICE", "Hone your skills!", button0);
		buildTextAroundButton("STORY", "To arms, cadet!", button1);
		
		this.addPressable(button0, PRESSABLE_ACTION.SINGLETOAI);
		this.addPressable(button1, PRESSABLE_ACTION.SINGLETOCAMPAIGN);
		
		this.buildLists();
	}

	@Override
	protected void findPressableAction(final int currentPressableID){
		final PRESSABLE_ACTION currentAction = pressableActions[currentPressableID];
		switch(currentAction) {
		case SINGLETOAI:
			final GameList gameList0 = PersistentState.getGameList();
			gameList0.setNextGameType(GameList.NEXT_GAME_TYPE.NGT_AI);
			// With no game in use, the player picks a profile first; otherwise the existing game
			// resumes directly.
			if (gameList0.getCurrentGame().getMultiplayerGameState() == MULTIPLAYER_GAME_STATE.MGS_UNUSED){
				this.setNextState(APP_STATE.PROFILESCREEN);
			} else {
				this.setNextState(APP_STATE.GAME);
			}
			
			break;
		case SINGLETOCAMPAIGN:
			this.setNextState(APP_STATE.MISSIONSELECT);
			break;
			default:
				super.findPressableAction(currentPressableID);
		}	
	}
	
	@Override
	protected APP_STATE previousState() {
		return APP_STATE.MAINMENU;
	}

	@Override
	protected boolean runSideScrolling() {
		return false;
	}

	@Override
	protected boolean isUnderProfileScreen() {
		return false;
	}
}
