/*
 * Main menu screen built on MenuManager: the constructor adds a background, two push buttons and a
 * hidden update button as drawables, registers each button with its action, then sets up the back
 * button and lists. When a press arrives, findPressableAction looks up the action for the pressed
 * index and either moves to another app state or opens the store page.
 */
package com.galsabex.triton;

import android.content.Intent;
import android.net.Uri;

import com.galsabex.graphics.EnvironmentImage;
import com.galsabex.graphics.SimpleButton;
import com.galsabex.graphics.SimplePushButton;

public class MainMenuManager extends MenuManager
{
	private SimplePushButton multiButton;
	private SimplePushButton singleButton;
	private SimpleButton goToMarketButton;
	
	public MainMenuManager(TritonCamera camera)
	{
		super(camera, "MainMenuManager");	
		
		EnvironmentImage menuBackground = ArtManager.buildEnvironmentImage(BITMAP_ID.MENUBACKGROUND);
		addDrawable(menuBackground);
		createButtons();
		
		this.backButton = ArtManager.buildBackButton();
		
		buildLists();
	}
	
	/**
	 * The update button is created hidden, and this only turns its drawing back on.
	 */
	public void enableUpdateButton() 
	{
		goToMarketButton.setWillDraw(true);
	}
	
	private void createButtons()
	{
		float cameraHeight = TritonCamera.getScreenHeight();
		float buttonX = ArtManager.deriveXPositionHighResByPixel(680);
		
		// Both buttons share one x and sit at fixed fractions of screen height, so on a 720-pixel
		// screen single lands at y 360 and multi at y 144.
		singleButton = ArtManager.buildSimplePushButton(true, true, false,  buttonX, cameraHeight *.5f, BITMAP_ID.SINGLEPLAYER, ArtManager.highRes);
		multiButton = ArtManager.buildSimplePushButton(true, true, false,  buttonX, cameraHeight *.2f, BITMAP_ID.MULTIPLAYER, ArtManager.highRes);
		goToMarketButton = ArtManager.buildSimpleButton(true, true, false, TritonCamera.getScreenHalfWidth(), 0, BITMAP_ID.CLICKTOUPDATEON, BITMAP_ID.CLICKTOUPDATEON, ArtManager.highRes);
		goToMarketButton.alignBottom(0);
		goToMarketButton.setWillDraw(false);

		addDrawable(singleButton);
		addDrawable(multiButton);
		addDrawable(goToMarketButton);

		addPressable(singleButton, PRESSABLE_ACTION.SINGLE);      //Add the button with its pressable id
		addPressable(multiButton, PRESSABLE_ACTION.MULTI);
		addPressable(goToMarketButton, PRESSABLE_ACTION.GOTOMARKET);
	}

	@Override
	public void findPressableAction(int currentPressableID) 
	{
		PRESSABLE_ACTION action = pressableActions[currentPressableID];
		switch (action) 
		{
		case SINGLE:
			setNextState(APP_STATE.SINGLEPLAYERSCREEN);			
			break;
		case MULTI:
			setNextState(APP_STATE.MULTIPLAYERMENU);			
			break;
		case GOTOMARKET:
			// ACTION_VIEW on a market: URI asks Android to open this app's store listing.
			Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galsabex.triton"));
			// Leaving for the Market must not finish the game (Triton.onUserLeaveHint).
			Triton.isGoingToMarket = true;
			Triton.tritonActivity.startActivity(goToMarket);
			break;
		case GOTOCAMPAIGNBUILDER:
			setNextState(APP_STATE.CAMPAIGNBUILDER);
			break;
		default:
			break;
		}

	}

}
