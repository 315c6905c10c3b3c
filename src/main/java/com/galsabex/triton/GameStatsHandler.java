/*
 * Drives the shared end-of-game screen: a level bar, a level label, and store and active-games
 * buttons on black bars. The expected order is setup, then endGame once when a game ends, then
 * runEnd every frame. endGame stores the new experience total and works out the starting level and
 * fill and the target level and fill. runEnd then fills the bar over time, wraps it once per level
 * gained, and stops at the target fill. Subclasses supply the stats and item animation through the
 * empty hook methods.
 */
package com.galsabex.triton;

import com.galsabex.graphics.Drawable;
import com.galsabex.graphics.RendererLoader;
import com.galsabex.graphics.SimpleButton;
import com.galsabex.graphics.Text;
import com.galsabex.graphics.Texture;

public abstract class GameStatsHandler implements Drawable
{
	/**
	 * Level n costs LEVEL_BASE + (n-1) * LEVEL_EXTRA, so level 1 costs 125, level 2 costs 150, and
	 * all 50 levels together cost 36875.
	 */
	public static final int LEVEL_BASE = 125;
	public static final int LEVEL_EXTRA = 25;
	
	public static final int MAX_LEVEL = 50;
	
	public static final int EXPERIENCE_GAINED = 75;
	/**
	 * This fraction of a full bar is added per unit of deltaTime, so filling one whole level takes
	 * 5000 units.
	 */
	public static final float LEVEL_BAR_SPEED = 0.0002f;

	public static final float ITEMBLOCK_WRAP = 0.9f;
	public static final float ITEMBLOCK_TEXTRES = 0.6f;
	
	protected boolean willDraw;
	
	protected float screenWidth = TritonCamera.getScreenWidth();
	protected float screenHeight = TritonCamera.getScreenHeight();
	protected float highRes = ArtManager.highRes;	
	
	private long itemDropTime;
	private boolean didItemsDrop;
	private long updateItemTime;
	private long itemIntervalTime;
	
	protected Player localPlayer;
	protected Player enemyPlayer;

	
	private int currentLevel;
	private int destinationLevel;
	private float levelBarDestinationScale; 
	
	protected Text xpText;
	
	protected Texture levelBarEmpty;
	protected Texture levelBarFull;
	
	protected SimpleButton activeGamesButton;
	protected SimpleButton storeButton;
	
	protected Texture topBlackBar;
	protected Texture bottomBlackBar;

	
	/**
	 * Both buttons sit on the bottom black bar's vertical centre, inset from the left and right
	 * edges by 2% of the screen width. The level label is centred horizontally on the bar and
	 * vertically at 0.44 of its height.
	 */
	public GameStatsHandler(RendererLoader rendererLoader)
	{		
		float x = TritonCamera.getScreenHalfWidth();
		levelBarEmpty = ArtManager.buildTexture(false, false, x, 0f, BITMAP_ID.LEVELBAREMPTY, false, highRes);
		levelBarFull = ArtManager.buildTexture(false, false, x, 0f, BITMAP_ID.LEVELBARFULL, false, highRes);

		xpText = ArtManager.buildText(true, false, 0f, 0f, ArtManager.EMPTY_TEXT, highRes);

	
		activeGamesButton = ArtManager.buildSimpleButton(true, true, false, 0f, 0f, BITMAP_ID.CAMPAIGN_MENUON, BITMAP_ID.CAMPAIGN_MENUOFF, highRes);
		storeButton = ArtManager.buildSimpleButton(true, true, false, 0f, 0f, BITMAP_ID.OPTIONS_STORE_PRESSED, BITMAP_ID.OPTIONS_STORE, highRes);
		
		topBlackBar = ArtManager.buildBlackBar(165f, 252f);
		bottomBlackBar = ArtManager.buildBlackBar(19f, 67f);
		
		x = screenWidth * 0.02f;
		storeButton.alignLeft(x);
		storeButton.setYCenter(bottomBlackBar.getYCenter());

		activeGamesButton.alignRight(screenWidth - x);
		activeGamesButton.setYCenter(bottomBlackBar.getYCenter());
		
		float y = ArtManager.deriveYHighRes(190f);
		levelBarEmpty.setYCenter(y);
		levelBarFull.setYCenter(y);
		
		xpText.setXCenter(levelBarEmpty.getXCenter());
		xpText.setYCenter(levelBarEmpty.getYAbsolutePoint(0.44f));
	}
	
	public void addPressables(Manager managerIn)
	{
		managerIn.addPressable(activeGamesButton, PRESSABLE_ACTION.SC_ACTIVEGAMES);
		managerIn.addPressable(storeButton, PRESSABLE_ACTION.SC_STORE);
	}
	
	/**
	 * Hides the whole screen; it becomes visible again once endGame and runEnd run.
	 */
	public void setup(Player localPlayer, Player enemyPlayer)
	{
		this.localPlayer = localPlayer;
		this.enemyPlayer = enemyPlayer;
		
		setWillDraw(false);
		showEndGameScreen(false);
	}
	
	public void showEndGameScreen(boolean willDraw)
	{
		levelBarEmpty.setWillDraw(willDraw);
		levelBarFull.setWillDraw(willDraw);
		xpText.setWillDraw(willDraw);
		activeGamesButton.setWillDraw(willDraw);
		storeButton.setWillDraw(willDraw);
		
		topBlackBar.setWillDraw(willDraw);
		bottomBlackBar.setWillDraw(willDraw);		
	}
	
	/**
	 * buildStats runs before calculateLevel. The item timer restarts at 6500 after the current
	 * clock time. updateItemTime is reset to 0 so the first runEnd call can run the first non-drop
	 * item animation straight away.
	 */
	public void endGame(boolean didWin,
						boolean didCompleteGame, 
						boolean isMultiplayerGame, 
						GameManager.WIN_TYPE winType,
						boolean isExperienceGainAllowed)
	{	
		setWillDraw(true);
		buildStats();
		
		calculateLevel(didCompleteGame, isExperienceGainAllowed);
		
		itemDropTime = Clock.getFutureTime(6500);
		didItemsDrop = false;
		updateItemTime = 0;
		itemIntervalTime = 10;
	}
	
	protected void runItemAnimations(boolean dropItem)
	{
	}
	
	/**
	 * Before the drop time, runItemAnimations(false) runs at waits that grow from 10 to 20 to 30
	 * and so on. After the drop time, runItemAnimations(true) runs once. The screen is made
	 * visible again on every call.
	 */
	public void runEnd(float deltaTime)
	{
		long currentTime = Clock.getTime();
		
		if (currentTime > itemDropTime)
		{
			if (!didItemsDrop)
			{
				didItemsDrop = true;
				runItemAnimations(true);
			}
		}
		else if (currentTime > updateItemTime)
		{
			runItemAnimations(false);
			updateItemTime = Clock.getFutureTime(itemIntervalTime);
			itemIntervalTime += 10;
		}
		
		showEndGameScreen(true);
		
		levelBarFull.addToXTrim(GameStatsHandler.LEVEL_BAR_SPEED * deltaTime);
		// A full bar means one level was gained, so the label advances and the fill starts over
		// from empty.
		if (levelBarFull.getXTrim() >= 1f)
		{
			currentLevel++;
			xpText.setText("Level "+currentLevel);
			levelBarFull.setXTrim(0f);
		}
		
		// Once the target level is reached, the fill is held at the target fraction. At the level
		// cap that fraction is 0, so the bar stays empty.
		if (currentLevel >= destinationLevel)
		{
			if (levelBarFull.getXTrim() >= levelBarDestinationScale)
			{
				levelBarFull.setXTrim(levelBarDestinationScale);
			}
		}		

	}
	
	public void showStats(boolean showStats)
	{
	}
	
	protected void buildStats()
    {
	}
	
	/**
	 * With upgrade, the forced item is used and the upgrade check runs. Otherwise a random common
	 * item is drawn. The button's texture is rebuilt from the item's portrait, and both of its
	 * texture IDs are set to the same ordinal, so the pressed and unpressed looks match.
	 */
	protected void buildNewItem(SimpleButton itemButton, boolean upgrade, ITEM_TYPE forceItem)
	{		
		ITEM_TYPE itemType;
		
		if (upgrade)
		{
			itemType = forceItem;
			OptionsManager.checkForItemUpgrade();
		}
		else
		{
			itemType = PersistentState.getRandomItem(ITEM_QUALITY.IQ_COMMON);
		}
		
		BITMAP_ID bitmapID = itemType.portrait;
		
		ArtManager.recreateTexture(itemButton.getTexture(), bitmapID, ArtManager.highRes);
		int ID = bitmapID.ordinal(); 
		itemButton.setTextureIDs(ID, ID);
	}
	
	/**
	 * The new total is saved before any level is worked out. Example: a total of 100 plus 75 gives
	 * 175. At i=0 the threshold is 125, which is over 100, so the start is level 1 with a fill of
	 * 100/125 = 0.8. At i=1 the threshold is 275, which is over 175, so the target is level 2 with
	 * a fill of (175-125)/150 ≈ 0.33.
	 */
	private void calculateLevel(boolean didCompleteGame, boolean isExperienceGainAllowed)
	{
		int currentTotalExperience = PersistentState.getExperience();
		
		int experiencedGained = StatsAdjuster.adjustExperienceGained(EXPERIENCE_GAINED, localPlayer.getItemTypes());
		
		// Experience is dropped to 0 when the game was not completed or gain is not allowed,
		// though the level bar is still computed.
		if (!didCompleteGame)
		{
			experiencedGained = 0;
		}

		if (!isExperienceGainAllowed)
		{
			experiencedGained = 0;
		}
		
		int destinationTotalExperience = currentTotalExperience + experiencedGained;
		
		PersistentState.setExperience(destinationTotalExperience);
		
		int experienceForCurrentLevel;
		int totalExperienceForCurrentLevel;
		int totalExperienceForNextLevel = 0;
		int currentExperienceInLevel;
		
		boolean currentLevelFound = false;
		
		for (int i = 0; i < MAX_LEVEL; ++i)
		{
	        // totalExperienceForNextLevel is the running sum of level costs, so after this step it
	        // holds the experience needed to finish level i+1.
	        totalExperienceForCurrentLevel = totalExperienceForNextLevel;
	        experienceForCurrentLevel = LEVEL_BASE + (i * LEVEL_EXTRA);
	        totalExperienceForNextLevel += experienceForCurrentLevel;
	        
	        if (!currentLevelFound && totalExperienceForNextLevel > currentTotalExperience)
	        {
	        	currentLevelFound = true;
	        	
	            currentExperienceInLevel = currentTotalExperience - totalExperienceForCurrentLevel;
	            
	            currentLevel = i + 1;
	            
	            float levelBarScale = (float)currentExperienceInLevel / (float)experienceForCurrentLevel;
	            
	            levelBarFull.setXTrim(levelBarScale);
	            xpText.setText("Level " + currentLevel);
	        }
	        
	        if (totalExperienceForNextLevel > destinationTotalExperience)
	        {
	            currentExperienceInLevel = destinationTotalExperience - totalExperienceForCurrentLevel;
	            
	            destinationLevel = i + 1;
	            
	            levelBarDestinationScale = (float)currentExperienceInLevel / (float)experienceForCurrentLevel;

	            break;
	        }
	        
	        // This is reached only if no break happened before the last level, meaning the new
	        // total is at least 36875. The target is then pinned at level 50 with an empty fill,
	        // and the stored experience is clamped to 36875.
	        if (i == MAX_LEVEL - 1)
	        {
	        	destinationLevel = MAX_LEVEL;
	        	levelBarDestinationScale = 0f;
	        	if (!currentLevelFound)
	        	{
	        		currentLevel = MAX_LEVEL;
	        		levelBarFull.setXTrim(0f);
	        		xpText.setText("Level " + currentLevel);
	        	}
	        	PersistentState.setExperience(totalExperienceForNextLevel);
	        }
		}
		
		// playerLevel gets the target level, not the level that was just shown.
		PersistentState.playerLevel = destinationLevel;
	}
	
	@Override
	public void setWillDraw(boolean willDraw)
	{
		this.willDraw = willDraw;
	}

	@Override
	public boolean getWillDraw()
	{
		return willDraw;
	}
}
