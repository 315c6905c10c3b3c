/*
 * Builds and runs the end-of-mission stats screen for campaign games. It extends the base stats
 * handler with a three-star rating, a reward item slot, a mission header and campaign navigation
 * buttons. The constructor lays out every widget once; setup resets per-game flags,
 * showEndGameScreen toggles visibility, and endGameCampaign records the star count, picks star
 * textures and may grant an item. runEnd and runItemAnimations read the isFirstThreeStars and
 * didPassLevel flags that endGameCampaign sets, so for each game endGameCampaign must run before
 * them.
 */
package com.galsabex.triton;

import com.galsabex.graphics.RendererLoader;
import com.galsabex.graphics.SimpleButton;
import com.galsabex.graphics.Text;
import com.galsabex.graphics.Texture;

import javax.microedition.khronos.opengles.GL10;

public class GameStatsHandlerCampaign extends GameStatsHandler {
	/**
	 * Set by endGameCampaign: true for one to three stars, false for zero. runEnd uses it to show
	 * the next-mission button, and setup resets it to false each game.
	 */
	private boolean didPassLevel;	
	/** Determines if this was the first time the player got three stars.
	 * If it is, return an item.
	 */
	private boolean isFirstThreeStars;
	
	/**
	 * Common-quality item drawn when isFirstThreeStars is set, then passed to buildNewItem to
	 * animate the reward slot.
	 */
	private ITEM_TYPE threeStarsItem;
	
	/**
	 * Reward slot, built hidden and inactive; its scaled texture width also bounds the wrapping of
	 * threeStarsText.
	 */
	private SimpleButton threeStarsSlot;
	private Text threeStarsText;
	
	/**
	 * Left and right stars are drawn at 0.85 scale at y 300; the middle star is full scale and
	 * sits higher, at y 330.
	 */
	private Texture leftStar; 
	private Texture rightStar;
	private Texture middleStar; 
	
	private SimpleButton toSinglePlayerScreen; 
	private SimpleButton replayMission; 
	private SimpleButton toNextMission;
	
	private Text missionText;
	private Text rewardedItemText;
	private Text completionText;
	
	
	public GameStatsHandlerCampaign(RendererLoader renderer) {
		super(renderer);
		
		float x = ArtManager.deriveXPositionHighResByPixel(640);
		float y = ArtManager.deriveYHighRes(300);
		
		threeStarsSlot = ArtManager.buildSimpleButton(
			true, true, false,
			x, y,		
			BITMAP_ID.EMPTYITEM, BITMAP_ID.EMPTYITEM,
			highRes
		);
		threeStarsSlot.setWillDraw(false);
		threeStarsSlot.setIsActive(false);	
		
		// The slot caption uses 60% of the screen text resolution and wraps at 90% of the slot
		// width, so it stays inside the slot.
		float textRes = highRes * 0.6F;
		threeStarsText = ArtManager.buildText(
			true, false,
			0, 0, ArtManager.EMPTY_TEXT, textRes
		);
		threeStarsText.setCenterJustified(true);
		Texture tempTexture = threeStarsSlot.getTexture();
		threeStarsText.setWrapLength(tempTexture.getScaledWidth() * 0.90F);
		
		//Stars
		float smallStarScale = 0.85F;
		x = ArtManager.deriveXPositionHighResByPixel(230);
		y = ArtManager.deriveYHighRes(300);
		leftStar = ArtManager.buildTexture(
			true, false,
			x, y, 
			BITMAP_ID.CAMPAIGN_STAROFF, false, highRes * smallStarScale
		);
		
		x = ArtManager.deriveXPositionHighResByPixel(490);
		rightStar = ArtManager.buildTexture(
			true, false,
			x, y, 
			BITMAP_ID.CAMPAIGN_STAROFF, false, highRes * smallStarScale
		);
		
		x = ArtManager.deriveXPositionHighResByPixel(360);
		y = ArtManager.deriveYHighRes(330);
		middleStar = ArtManager.buildTexture(
			true, false,
			x, y, 
			BITMAP_ID.CAMPAIGN_STAROFF, false, highRes
		);
		
		//Preload the lit star texture
		ArtManager.loadTexture(BITMAP_ID.CAMPAIGN_STARON);
		
		//Campaign buttons
		x = ArtManager.deriveXPositionHighRes(0.32F);
		// All three buttons share this row; x fractions of 0.32, 0.5 and 0.68 space them 0.18
		// apart around the center.
		y = ArtManager.deriveYHighRes(137);
		toSinglePlayerScreen = ArtManager.buildSimpleButton(
			true, true, false,
			x, y,
			BITMAP_ID.CAMPAIGN_MENUON,		
			BITMAP_ID.CAMPAIGN_MENUOFF, 
			highRes
		);
		
		x = ArtManager.deriveXPositionHighRes(0.5F);
		replayMission = ArtManager.buildSimpleButton(
			true, true, false,
			x, y,
			BITMAP_ID.INGREPLAYON,		
			BITMAP_ID.INGREPLAYOFF, 
			highRes
		);
		
		x = ArtManager.deriveXPositionHighRes(0.68F);
		toNextMission = ArtManager.buildSimpleButton(
			true, true, false,
			x, y,
			BITMAP_ID.CAMPAIGN_NEXTON,		
			BITMAP_ID.CAMPAIGN_NEXTOFF, 
			highRes
		);
		
		//The mission header text
		x = TritonCamera.getScreenHalfWidth();
		missionText = ArtManager.buildText(
			false, false,
			x, 0, ArtManager.EMPTY_TEXT, highRes
		);
		// Places the header's bottom edge on the top edge of the top black bar.
		missionText.alignBottom(topBlackBar.getTop());
		
		//Text for rewarding the player when getting three stars for the first time
		rewardedItemText = ArtManager.buildText(
			false, false,
			threeStarsSlot.getXCenter(),  0,
			"Rewarded Item".toCharArray(), highRes
		);
		// Centered on the slot's x and resting on its top edge, so the caption sits directly above
		// the reward slot. The hint text below reuses x, the screen half width.
		rewardedItemText.alignBottom(threeStarsSlot.getTop());
		
		//Hint on how to earn three stars
		completionText = ArtManager.buildText(
			false, false,
			x, bottomBlackBar.getYCenter(),
			"Complete mission in 1 shot to get 3 stars!".toCharArray(), highRes * 0.8F
		);		
		
		//Adjust XP bar
		y = ArtManager.deriveYHighRes(207);
		// Both halves of the XP bar move to the same y, and xpText is re-centered on the bar at
		// its 0.44 relative height.
		levelBarEmpty.setYCenter(y);
		levelBarFull.setYCenter(y);
		xpText.setXCenter(levelBarEmpty.getXCenter());
		xpText.setYCenter(levelBarEmpty.getYAbsolutePoint(0.44F));
		
		// Deactivated here and hidden again on every showEndGameScreen call, so it stays off on
		// this screen.
		activeGamesButton.setIsActive(false);
	}
	
	/**
	 * Registers the three campaign buttons after the base pressables, each with its own action.
	 */
	public void addPressables(Manager manager) {
		super.addPressables(manager);
		
		manager.addPressable(toSinglePlayerScreen, PRESSABLE_ACTION.SC_CAMPAIGN_TOSINGLE);
		manager.addPressable(replayMission, PRESSABLE_ACTION.SC_CAMPAIGN_REPLAY);
		manager.addPressable(toNextMission, PRESSABLE_ACTION.SC_CAMPAIGN_NEXT);
	}
	
	public void setup(Player localPlayer, Player enemyPlayer) {
		super.setup(localPlayer, enemyPlayer);
		
		// Per-game reset: the next button and the reward caption stay hidden until runEnd shows
		// them from the new results.
		didPassLevel = false;
		toNextMission.setWillDraw(false); //change if the player won
		rewardedItemText.setWillDraw(false); //change if three stars were earned for the first time
		// Header text is built from CampaignList's current episode and mission, for example
		// "Episode 2 - Mission 5".
		missionText.setText("Episode " + CampaignList.getCurrentEpisode() + " - Mission " + CampaignList.getCurrentMission());
	}
	
	public void endGame(
		boolean didWin, boolean didCompleteGame, 
		boolean isMultiplayerGame, GameManager.WIN_TYPE winType,
		boolean isExperienceGainAllowed) 
	{
		// Only delegates to the base class; star results arrive separately through
		// endGameCampaign.
		super.endGame(
			didWin, didCompleteGame, 
			isMultiplayerGame, winType,
			isExperienceGainAllowed
		);
	}
	
	public void showEndGameScreen(boolean show) {
		super.showEndGameScreen(show);
		
		// toNextMission and rewardedItemText are left out here because runEnd sets their
		// visibility from the game result.
		threeStarsSlot.setWillDraw(show);
		threeStarsText.setWillDraw(show);
		
		leftStar.setWillDraw(show);
		middleStar.setWillDraw(show);
		rightStar.setWillDraw(show);
		
		toSinglePlayerScreen.setWillDraw(show);
		replayMission.setWillDraw(show);
		missionText.setWillDraw(show);
		completionText.setWillDraw(show);
		
		// Hidden whatever the value of show.
		activeGamesButton.setWillDraw(false);
	}
	
	public void endGameCampaign(int starAmt) {
		// Stores the star count for the current mission and returns its item state. MIS_ACQUIRED
		// leaves threeStarsText unchanged, because runEnd hides that caption whenever
		// isFirstThreeStars is true.
		CampaignList.MISSION_ITEM_STATE state = CampaignList.setCurrentMissionState(starAmt);
		
		switch (state) {
			case MIS_AVAILABLE:
				threeStarsText.setText("3 stars unlocks item");
				isFirstThreeStars = false;
				break;
			case MIS_ACQUIRED:
				isFirstThreeStars = true;
				break;
			case MIS_ALREADYUSED:
				threeStarsText.setText("Item already unlocked" );
				isFirstThreeStars = false;
				break;
		}
		// Center the text
		float textTop = 90 / 100F;  // Percentage of height
		Texture tempTexture = threeStarsSlot.getTexture();
			threeStarsText.setXCenter(tempTexture.getXCenter());
			threeStarsText.alignTop(tempTexture.getYAbsolutePoint(textTop));		
		
		
		// Fill stars accordingly
		switch (starAmt) {
			// Turns every star off but, unlike case 0, leaves didPassLevel as it was, which is
			// false after setup.
			case -1:{
				try
				{
					throw new Exception();
				}
				catch ( Exception e )
				{
				
				}
				// Texture IDs are the BITMAP_ID ordinals, so swapping a star between lit and unlit
				// only changes this number.
				leftStar.setTextureID(BITMAP_ID.CAMPAIGN_STAROFF.ordinal());
				middleStar.setTextureID(BITMAP_ID.CAMPAIGN_STAROFF.ordinal());
				rightStar.setTextureID(BITMAP_ID.CAMPAIGN_STAROFF.ordinal());								
				break;
			}
			case 0: {
				leftStar.setTextureID(BITMAP_ID.CAMPAIGN_STAROFF.ordinal());
				middleStar.setTextureID(BITMAP_ID.CAMPAIGN_STAROFF.ordinal());
				rightStar.setTextureID(BITMAP_ID.CAMPAIGN_STAROFF.ordinal());
				
				didPassLevel = false;
				break;				
			}
			// Stars light left first, then right, then middle: 1 lights the left star, 2 the left
			// and right, and 3 all of them. Values outside -1..3 change neither the stars nor
			// didPassLevel.
			case 1: {
				leftStar.setTextureID(BITMAP_ID.CAMPAIGN_STARON.ordinal());	
				middleStar.setTextureID(BITMAP_ID.CAMPAIGN_STAROFF.ordinal());
				rightStar.setTextureID(BITMAP_ID.CAMPAIGN_STAROFF.ordinal());
				
				didPassLevel = true;
				break;				
			}
			case 2: {
				leftStar.setTextureID(BITMAP_ID.CAMPAIGN_STARON.ordinal());				
				middleStar.setTextureID(BITMAP_ID.CAMPAIGN_STAROFF.ordinal());
				rightStar.setTextureID(BITMAP_ID.CAMPAIGN_STARON.ordinal());
				
				didPassLevel = true;
				break;				
			}
			case 3: {
				leftStar.setTextureID(BITMAP_ID.CAMPAIGN_STARON.ordinal());	
				middleStar.setTextureID(BITMAP_ID.CAMPAIGN_STARON.ordinal());
				rightStar.setTextureID(BITMAP_ID.CAMPAIGN_STARON.ordinal());
				
				didPassLevel = true;
				break;				
			}
		}
		
		// Without a new reward, both slot textures reset to the empty item. With one, the item is
		// drawn and recorded as a new drop, and buildNewItem later shows it in the slot.
		int emptyItemID = BITMAP_ID.EMPTYITEM.ordinal();
		if (isFirstThreeStars != true) {
			threeStarsSlot.setTextureIDs(
				emptyItemID, emptyItemID
			);
		}
		else {
			//Player got three stars for the first time. Give the item
			threeStarsItem = PersistentState.getRandomItem(ITEM_QUALITY.IQ_COMMON);
			PersistentState.addNewDrop(threeStarsItem);	
		}
	}	
	
	/**
	 * With a fresh three-star reward, buildNewItem animates the slot with threeStarsItem.
	 * Otherwise the slot is only activated, and only when shouldSelectNewItem is true.
	 */
	protected void runItemAnimations(boolean shouldSelectNewItem) {
		if (isFirstThreeStars == true) {
			buildNewItem(threeStarsSlot, shouldSelectNewItem, threeStarsItem);
		}
		else if (shouldSelectNewItem == true){
			//If an item wasn't earned just enable the item slot
			threeStarsSlot.setIsActive(true);
		}		
	}
	
	public void runEnd(float dt) {
		super.runEnd(dt);
		
		// Runs every frame after the base runEnd: exactly one of the two slot captions is shown,
		// and the next button appears only after a pass.
		rewardedItemText.setWillDraw(isFirstThreeStars);
		threeStarsText.setWillDraw(!isFirstThreeStars);
		
		toNextMission.setWillDraw(didPassLevel);
	}
	
	public void draw(
		GL10 gl, 
		float leftEdge, float bottomEdge, float rightEdge, float topEdge,
		float zoomFactor
	) {
		// Later calls paint over earlier ones: the black bars first, then the slot and captions,
		// stars, buttons, XP bar, store button, header and hint.
		if (willDraw == false)
			return;
		
		topBlackBar.draw(gl, leftEdge, bottomEdge, rightEdge, topEdge, zoomFactor);
		bottomBlackBar.draw(gl, leftEdge, bottomEdge, rightEdge, topEdge, zoomFactor);
		
		threeStarsSlot.draw(gl, leftEdge, bottomEdge, rightEdge, topEdge, zoomFactor);		
		threeStarsText.draw(gl, leftEdge, bottomEdge, rightEdge, topEdge, zoomFactor);	
		rewardedItemText.draw(gl, leftEdge, bottomEdge, rightEdge, topEdge, zoomFactor);
		
		leftStar.draw(gl, leftEdge, bottomEdge, rightEdge, topEdge, zoomFactor);
		rightStar.draw(gl, leftEdge, bottomEdge, rightEdge, topEdge, zoomFactor);
		middleStar.draw(gl, leftEdge, bottomEdge, rightEdge, topEdge, zoomFactor);
		
		toSinglePlayerScreen.draw(gl, leftEdge, bottomEdge, rightEdge, topEdge, zoomFactor);
		replayMission.draw(gl, leftEdge, bottomEdge, rightEdge, topEdge, zoomFactor);
		toNextMission.draw(gl, leftEdge, bottomEdge, rightEdge, topEdge, zoomFactor);
		
		levelBarEmpty.draw(gl, leftEdge, bottomEdge, rightEdge, topEdge, zoomFactor);
		levelBarFull.draw(gl, leftEdge, bottomEdge, rightEdge, topEdge, zoomFactor);
		xpText.draw(gl, leftEdge, bottomEdge, rightEdge, topEdge, zoomFactor);
		storeButton.draw(gl, leftEdge, bottomEdge, rightEdge, topEdge, zoomFactor);
		missionText.draw(gl, leftEdge, bottomEdge, rightEdge, topEdge, zoomFactor);
		completionText.draw(gl, leftEdge, bottomEdge, rightEdge, topEdge, zoomFactor);
	}	
}
