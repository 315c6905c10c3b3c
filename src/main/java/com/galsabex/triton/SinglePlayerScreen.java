/*
 * Builds the single-player menu: a sky background, a black top bar with back button and title, and
 * two image buttons set side by side about the screen centre, each with label text and a pressable
 * action. When a press is resolved, practice marks the next game as an AI game and opens the
 * profile screen or goes straight into the game, depending on the current game's multiplayer
 * state. Story opens mission select, and other actions go to the parent.
 */
package com.galsabex.triton;

import com.galsabex.graphics.SimplePushButton;

public class SinglePlayerScreen extends MenuManager{

	public SinglePlayerScreen(final TritonCamera camera){
		super(camera, "SinglePlayerScreen");
		
		final float buttonY = ArtManager.deriveYHighRes(210);
		buildSkyLayer(BITMAP_ID.ENVEARTH1);
		buildTopBlackBar();
		buildBackButton();
		buildTopTitleText("SINGLEPLAYER");
		
		final SimplePushButton practiceButton = ArtManager.buildSimplePushButton(true, true, false, 0.0f, buttonY, BITMAP_ID.SINGLEPRACTICEBUTTON, highRes);
		final SimplePushButton storyButton = ArtManager.buildSimplePushButton(true, true, false, 0.0f, buttonY, BITMAP_ID.SINGLECAMPAIGNBUTTON, highRes);
		
		// Padding is 2% of screen width, so with width 1000 practice ends at x 480 and story
		// starts at x 520, leaving a 40-unit gap centred on the screen.
		final float buttonPadding = this.screenWidth*0.02f;
		practiceButton.alignRight(this.screenHalfWidth - buttonPadding);
		storyButton.alignLeft(this.screenHalfWidth + buttonPadding);
		
		this.addDrawable(practiceButton);
		this.addDrawable(storyButton);
		
		buildTextAroundButton("PRACTICE", "Hone your skills!", practiceButton);
		buildTextAroundButton("STORY", "To arms, cadet!", storyButton);
		
		this.addPressable(practiceButton, PRESSABLE_ACTION.SINGLETOAI);
		this.addPressable(storyButton, PRESSABLE_ACTION.SINGLETOCAMPAIGN);
		
		// Called last, after every drawable and pressable above has been added.
		this.buildLists();
	}

	@Override
	protected void findPressableAction(final int currentPressableID){
		final PRESSABLE_ACTION currentAction = pressableActions[currentPressableID];
		switch(currentAction) {
		case SINGLETOAI:
			final GameList gameList = PersistentState.getGameList();
			gameList.setNextGameType(GameList.NEXT_GAME_TYPE.NGT_AI);
			// An unused multiplayer state sends the player through the profile screen first; any
			// other state enters the game directly.
			if (gameList.getCurrentGame().getMultiplayerGameState() == MULTIPLAYER_GAME_STATE.MGS_UNUSED){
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
