/*
 * Builds and runs the skirmish end-of-game screen. It shows a win or lose sign, a caption for how
 * the game was won, three reward slots with captions, and rematch and stats buttons, plus a stats
 * table of seven rows by three columns drawn over a dimmed full-screen frame. The constructor lays
 * out every piece, and setup hides the table and the captions. endGame records the outcome, sets
 * the caption and rolls a common item for each reward earned. runItemAnimations, runEnd and
 * buildStats read the flags endGame stores, so endGame must come first.
 */
package com.galsabex.triton;

import com.galsabex.graphics.Button;
import com.galsabex.graphics.RendererLoader;
import com.galsabex.graphics.SimpleButton;
import com.galsabex.graphics.Text;
import com.galsabex.graphics.Texture;
import com.galsabex.utility.MathDictionary;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class GameStatsHandlerSkirmish extends GameStatsHandler
{
	/**
	 * Each table row has a title cell, a local-player cell and an enemy cell, and bars stores rows
	 * back to back, so row i, column j is bars index i * 3 + j.
	 */
	public static final int NUM_COLUMNS = 3;
	
	private SimpleButton rematchButton;
	private SimpleButton statsButton;
	/**
	 * Reward slots: standardSlot for completing the game, multiplayerWinSlot for winning a
	 * multiplayer game, armadaSlot for the friend bonus, as endGame assigns them.
	 */
	private SimpleButton standardSlot;
	private SimpleButton multiplayerWinSlot;
	private SimpleButton armadaSlot;
	private SimpleButton cancelButton;
	
	private Text winTypeText;
	private Text completeGameText;
	private Texture winOrLoseTexture;
	private Text multiplayerBonusText;
	private Text friendBonusText;
	
	/**
	 * Three bars are appended per row by buildNewRow; the three Text lists hold one entry per row,
	 * and index 0 is the header row.
	 */
	private ArrayList<Texture> bars;
	private ArrayList<Text> statTitles;
	private ArrayList<Text> localStats;
	private ArrayList<Text> enemyStats;
	
	/**
	 * Dim overlay behind the stats table; it is registered for SC_CLOSESTATS and shown and hidden
	 * with the table.
	 */
	private Button blackFrameButton;

	/**
	 * Outcome flags set in endGame and read afterwards by runItemAnimations, runEnd and
	 * buildStats.
	 */
	private boolean didCompleteGame;
	private boolean didWinMultiplayerGame;
	private boolean didWinGame;
	
	/**
	 * Assigned only when the matching reward is earned, and read only under that same flag.
	 */
	private ITEM_TYPE completeGameItem;
	private ITEM_TYPE multiplayerWinItem;
	
	private boolean hasFriendBonus;
	private ITEM_TYPE friendBonusItem;
	
	public GameStatsHandlerSkirmish(RendererLoader renderLoader)
	{
		super(renderLoader);
		
		// Centered on screen and scaled by 10000 so it covers the whole view; alpha 0.8 dims what
		// is drawn beneath it.
		Texture blackFrame = ArtManager.buildTexture(true, true, TritonCamera.getScreenHalfWidth(), TritonCamera.getScreenHalfHeight(), BITMAP_ID.BLACK, false);
		blackFrame.setScale(10000.0f);
		blackFrame.setAlpha(0.8f);
		blackFrameButton = new Button(true, blackFrame);
		
		bars = new ArrayList<Texture>();
		statTitles = new ArrayList<Text>();
		localStats = new ArrayList<Text>();
		enemyStats = new ArrayList<Text>();
		
		// Row order here fixes the indices buildStats writes to: 0 header, 1 crew, 2 accuracy, 3
		// power-ups, 4 damage, 5 multiplier, 6 weapon.
		buildNewRow("Player", true);
		buildNewRow("Crew left", false);
		buildNewRow("Accuracy", false);
		buildNewRow("Power-ups gained", false);
		buildNewRow("Highest damage", false);
		buildNewRow("Highest Multiplier", false);
		buildNewRow("Most used weapon", false);
		
		// set positions for all of the stats on the screen
		int statsLength = statTitles.size();
		// The first bar's size sets the spacing for every cell.
		Texture bar = bars.get(0);
		
		// Each column takes one bar width plus a 3-unit gap; with a bar 100 wide, xDistance is 309
		// and xInterval 103, and xBase centers the table, then moves it 15 units left.
		float xDistance = NUM_COLUMNS * bar.getScaledWidth() + NUM_COLUMNS * 3.0f;
		float xBase = (screenWidth - xDistance) / 2.0f - 15;
		float xInterval = xDistance / NUM_COLUMNS;
		float numRows = (float)statsLength;
		// Rows step down from 35 below the screen top by bar height plus 3; with a bar 30 high,
		// the row tops sit at screenHeight - 35, -68, -101 and so on.
		float yDistance = numRows * bar.getScaledHeight() + numRows * 3.0f;
		float yBase = screenHeight - 35;
		float yInterval = yDistance / numRows;
		
		for (int i = 0; i < numRows; i++)
		{
			float yValue = yBase - i * yInterval;
			int iOffset = i * NUM_COLUMNS;
			
			for (int j = 0; j < NUM_COLUMNS; j++)
			{
				float xValue = xBase + (float)j * xInterval;
				Texture temp = bars.get(iOffset + j);
				temp.alignLeft(xValue);
				temp.alignTop(yValue);
			}

			// Each row's texts are centered on their own bars: the title on column 0, the local
			// stat on column 1, the enemy stat on column 2.
			statTitles.get(i).centerImage(bars.get(iOffset));
			localStats.get(i).centerImage(bars.get(iOffset + 1));
			enemyStats.get(i).centerImage(bars.get(iOffset + 2));
		}
		
		float x = TritonCamera.getScreenHalfWidth();
		float y = ArtManager.deriveYHighRes(348f);
		// Starts empty; endGame sets the win-type caption.
		winTypeText = ArtManager.buildText(true, false, x, y, ArtManager.EMPTY_TEXT, highRes);
		
		x = ArtManager.deriveXPositionHighRes(0.3f);
		y = ArtManager.deriveYHighRes(275f);
		// Only this slot is made inactive here; setup deactivates the other two, and addPressables
		// does not register this one.
		standardSlot = ArtManager.buildSimpleButton(true, true, false, x, y, BITMAP_ID.EMPTYITEM, BITMAP_ID.EMPTYITEM, highRes);
		standardSlot.setWillDraw(false);
		standardSlot.setIsActive(false);
		
		x = ArtManager.deriveXPositionHighRes(0.5f);
		multiplayerWinSlot = ArtManager.buildSimpleButton(true, true, false, x, y, BITMAP_ID.EMPTYITEM, BITMAP_ID.EMPTYITEM, highRes);
		multiplayerWinSlot.setWillDraw(false);
		
		x = ArtManager.deriveXPositionHighRes(0.7f);
		armadaSlot = ArtManager.buildSimpleButton(true, true, false, x, y, BITMAP_ID.EMPTYITEM, BITMAP_ID.EMPTYITEM, highRes);
		armadaSlot.setWillDraw(false);

		x = ArtManager.deriveXPositionHighResByPixel(310.0f);
		y = ArtManager.deriveYHighRes(125.0f);
		rematchButton = ArtManager.buildSimpleButton(true, true, false, x, y, BITMAP_ID.REMATCHON, BITMAP_ID.REMATCHOFF, highRes);
		
		x = ArtManager.deriveXPositionHighResByPixel(554.0f);
		statsButton = ArtManager.buildSimpleButton(true, true, false, x, y, BITMAP_ID.STATSON, BITMAP_ID.STATSOFF, highRes);
		
		// Built at the stats button's spot at 0.7 scale, then moved so its left edge meets the
		// header row's enemy bar and it is centered on the table's top edge.
		cancelButton = ArtManager.buildSimpleButton(true, true, false, x, y, BITMAP_ID.CANCELON, BITMAP_ID.CANCELOFF, highRes * 0.7f);
		cancelButton.alignLeft(bars.get(2).getRight());
		cancelButton.setYCenter(bars.get(0).getTop());
		blackFrameButton.setLinkedButton(cancelButton);
		
		// Caption text is drawn at 0.6 of the high-res scale; textTop is the relative point passed
		// to getYAbsolutePoint on each slot to place the caption tops.
		float textRes = highRes * 0.6f;
		float textTop = 0.90f;
		completeGameText = ArtManager.buildText(true, false, 0.0f, 0.0f, "Complete a game".toCharArray(), textRes);
		completeGameText.setCenterJustified(true);
		
		multiplayerBonusText = ArtManager.buildText(true, false, 0.0f, 0.0f, "Win a multiplayer game".toCharArray(), textRes);
		multiplayerBonusText.setCenterJustified(true);
		
		friendBonusText = ArtManager.buildText(true, false, 0.0f, 0.0f, "Have 5 friends on friends list".toCharArray(), textRes);
		friendBonusText.setCenterJustified(true);
		
		// set text positions and parameters
		Texture tempTexture = standardSlot.getTexture();
		// Each caption wraps at 90% of its slot's width and is centered over that slot.
		completeGameText.setWrapLength(tempTexture.getScaledWidth() * 0.9f);
		completeGameText.setXCenter(tempTexture.getXCenter());
		completeGameText.alignTop(tempTexture.getYAbsolutePoint(textTop));
		
		tempTexture = multiplayerWinSlot.getTexture();
		multiplayerBonusText.setWrapLength(tempTexture.getScaledWidth() * 0.9f);
		multiplayerBonusText.setXCenter(tempTexture.getXCenter());
		multiplayerBonusText.alignTop(tempTexture.getYAbsolutePoint(textTop));
		
		tempTexture = armadaSlot.getTexture();
		friendBonusText.setWrapLength(tempTexture.getScaledWidth() * 0.9f);
		friendBonusText.setXCenter(tempTexture.getXCenter());
		friendBonusText.alignTop(tempTexture.getYAbsolutePoint(textTop));
		
		float winOrLoseX = TritonCamera.getScreenHalfWidth();
		float winOrLoseY = topBlackBar.getTop();
		// Starts with an empty image; endGame swaps in the win or lose sign.
		winOrLoseTexture = ArtManager.buildTexture(false, false, winOrLoseX, winOrLoseY, BITMAP_ID.EMPTYIMAGE, false);
	}
	
	@Override
	public void addPressables(Manager manager)
	{
		super.addPressables(manager);
		
		// Tapping the dim frame sends SC_CLOSESTATS; standardSlot and cancelButton get no entry
		// here.
		manager.addPressable(blackFrameButton, PRESSABLE_ACTION.SC_CLOSESTATS);
		manager.addPressable(rematchButton, PRESSABLE_ACTION.SC_REMATCH);
		manager.addPressable(statsButton, PRESSABLE_ACTION.SC_STATS);
		
		manager.addPressable(multiplayerWinSlot, PRESSABLE_ACTION.SC_MULTIPLAYERWINSLOT);
		manager.addPressable(armadaSlot, PRESSABLE_ACTION.SC_ARMADASLOT);
	}
	
	/**
	 * Appends one row: three red texts (RGB 1, 0.2, 0.2) at 0.6 scale and three bars at 1.3 scale;
	 * the header row uses STATSBAR4 and STATSBAR3 for the value columns, other rows STATSBAR2 and
	 * STATSBAR1.
	 */
	private void buildNewRow(String title, boolean firstRow)
	{
		float res = ArtManager.highRes;
		float barRes = res * 1.3f;
		float textRes = res * 0.6f;
		
		Text titleText = ArtManager.buildText(true, false, 0.0f, 0.0f, title.toCharArray(), textRes);
		Text localStatText = ArtManager.buildText(true, false, 0.0f, 0.0f, ArtManager.EMPTY_TEXT, textRes);
		Text enemyStatText = ArtManager.buildText(true, false, 0.0f, 0.0f, ArtManager.EMPTY_TEXT, textRes);
		
		float statsRed = 1.0f;
		float statsGreen = 0.2f;
		float statsBlue = 0.2f;
		float statsAlpha = 1.0f;
		
		titleText.setRGBA(statsRed, statsGreen, statsBlue, statsAlpha);
		localStatText.setRGBA(statsRed, statsGreen, statsBlue, statsAlpha);
		enemyStatText.setRGBA(statsRed, statsGreen, statsBlue, statsAlpha);
		
		statTitles.add(titleText);
		localStats.add(localStatText);
		enemyStats.add(enemyStatText);
		
		// bar textures
		BITMAP_ID localTexture, enemyTexture;
		
		if (firstRow)
		{
			localTexture = BITMAP_ID.STATSBAR4;
			enemyTexture = BITMAP_ID.STATSBAR3;
		}
		else
		{
			localTexture = BITMAP_ID.STATSBAR2;
			enemyTexture = BITMAP_ID.STATSBAR1;
		}
		
		BITMAP_ID barTexture = BITMAP_ID.STATSBAR5;
		
		// barTexture carries over between passes: column 0 keeps STATSBAR5, and columns 1 and 2
		// overwrite it, so the passes must run in order.
		for (int i = 0; i < NUM_COLUMNS; i++)
		{
			switch(i)
			{
				case 0:
					break;
				case 1:
					barTexture = localTexture;
					break;
				case 2:
					barTexture = enemyTexture;
					break;
				default:
					break;
			}
			
			bars.add(ArtManager.buildTexture(true, false, 0.0f, 0.0f, barTexture, false, barRes));
		}
	}
	
	@Override
	public void setup(Player local, Player enemy)
	{
		// After the base setup, hides the table and captions and deactivates the two registered
		// slots until runItemAnimations activates them.
		super.setup(local, enemy);
		
		showStats(false);
		
		completeGameText.setWillDraw(false);
		multiplayerBonusText.setWillDraw(false);
		friendBonusText.setWillDraw(false);
		multiplayerWinSlot.setIsActive(false);
		armadaSlot.setIsActive(false);
	}
	
	@Override
	public void showEndGameScreen(boolean show)
	{
		// Toggles only the main end screen; the stats table is shown and hidden by showStats.
		super.showEndGameScreen(show);
		
		winTypeText.setWillDraw(show);
		standardSlot.setWillDraw(show);
		multiplayerWinSlot.setWillDraw(show);
		armadaSlot.setWillDraw(show);
		rematchButton.setWillDraw(show);
		statsButton.setWillDraw(show);
		winOrLoseTexture.setWillDraw(show);
	}
	
	@Override
	public void endGame(boolean didWin, boolean didCompleteGame, boolean isMultiplayerGame, GameManager.WIN_TYPE winType, boolean isExperienceGainAllowed)
	{
		// Set before the base call; buildStats reads it to fill the header row.
		this.didWinGame = didWin;
		super.endGame(didWin, didCompleteGame, isMultiplayerGame, winType, isExperienceGainAllowed);
		
		// create win or lose texture
		if (didWin)
			ArtManager.recreateTexture(winOrLoseTexture, BITMAP_ID.WINSIGN,  highRes);
		else
			ArtManager.recreateTexture(winOrLoseTexture, BITMAP_ID.LOSESIGN, highRes);
		
		String winText = "";
		
		// Three win types get a caption; any other value leaves winText empty.
		switch (winType)
		{
			case WT_SHIPWIN:
				winText = "by ship destruction";
				break;
			case WT_WEAPONWIN:
				winText = "by disabled weapons";
				break;
			case WT_SURRENDER:
				winText = "by surrender";
				break;
			default:
				try
				{
					throw new Exception();
				} catch (Exception e) {
				}
		}
		
		winTypeText.setText(winText);
		
		// complete game?
		this.didCompleteGame = didCompleteGame;
		
		// multiplayer win?
		this.didWinMultiplayerGame = didWin && isMultiplayerGame;
		
		// friend bonus?
		if (PersistentState.isFriendBonusActive() && didCompleteGame)
			hasFriendBonus = true;			
		else
			hasFriendBonus = false;
		
		// Slots not earned are reset to the empty-item image, passed as the bitmap's ordinal.
		int emptyItem = BITMAP_ID.EMPTYITEM.ordinal();
		
		// will display item for completing game?
		if (!didCompleteGame)
		{
			standardSlot.setTextureIDs(emptyItem, emptyItem);
		}
		else
		{
			// A common-quality item is rolled and added as a drop right here, before any animation
			// shows it.
			completeGameItem = PersistentState.getRandomItem(ITEM_QUALITY.IQ_COMMON);
			PersistentState.addNewDrop(completeGameItem);
		}
		
		// will display item for multiplayer win?
		if (!didWinMultiplayerGame)
		{
			multiplayerWinSlot.setTextureIDs(emptyItem, emptyItem);
		}
		else
		{
			multiplayerWinItem = PersistentState.getRandomItem(ITEM_QUALITY.IQ_COMMON);
			PersistentState.addNewDrop(multiplayerWinItem);
		}
		
		// will display item for friend bonus?
		if (!hasFriendBonus)
		{
			armadaSlot.setTextureIDs(emptyItem, emptyItem);
		}
		else
		{
			friendBonusItem = PersistentState.getRandomItem(ITEM_QUALITY.IQ_COMMON);
			PersistentState.addNewDrop(friendBonusItem);
		}
	}
	
	@Override
	protected void runItemAnimations(boolean buildNewItemAnimation)
	{
		// An earned slot is handed to buildNewItem with its rolled item; a slot not earned is only
		// activated, and only when buildNewItemAnimation is true.
		if (didCompleteGame)
		{
			buildNewItem(standardSlot, buildNewItemAnimation, completeGameItem);
		}
		else if (buildNewItemAnimation)
		{
			standardSlot.setIsActive(true);
		}
		
		if (didWinMultiplayerGame)
		{
			buildNewItem(multiplayerWinSlot, buildNewItemAnimation, multiplayerWinItem);
		}
		else if (buildNewItemAnimation)
		{
			multiplayerWinSlot.setIsActive(true);
		}
		
		if (hasFriendBonus)
		{
			buildNewItem(armadaSlot, buildNewItemAnimation, friendBonusItem);
		}
		else if (buildNewItemAnimation)
		{
			armadaSlot.setIsActive(true);
		}
	}
	
	@Override
	public void runEnd(float deltaTime)
	{
		super.runEnd(deltaTime);
		
		// After the base runEnd, the caption under a slot is shown only while that reward was not
		// earned.
		completeGameText.setWillDraw(!didCompleteGame);
		multiplayerBonusText.setWillDraw(!didWinMultiplayerGame);
		friendBonusText.setWillDraw(!hasFriendBonus);
	}
	
	@Override
	protected void buildStats()
	{
		// accuracy
		float localAcc = MathDictionary.round(this.localPlayer.getAccuracy(), 1);
		float enemyAcc = MathDictionary.round(this.enemyPlayer.getAccuracy(), 1);
		
		String localAccuracy = Float.toString(localAcc) + "%";
		String enemyAccuracy = Float.toString(enemyAcc) + "%";
		
		// crew left
		int localCrewLeft = this.localPlayer.getShipHealth();
		int enemyCrewLeft = this.enemyPlayer.getShipHealth();
		
		// set title text
		if (didWinGame)
		{
			// Row 0 under the value columns holds the result line rather than a number.
			localStats.get(0).setText("You win");
			enemyStats.get(0).setText("Enemy loses");
		}
		else
		{
			localStats.get(0).setText("You lose");
			enemyStats.get(0).setText("Enemy wins");
		}
		
		// Rows 1 to 6 follow the order the constructor built them.
		localStats.get(1).setText(localCrewLeft);
		localStats.get(2).setText(localAccuracy);
		localStats.get(3).setText(this.localPlayer.getPowerupCount());
		localStats.get(4).setText(this.localPlayer.getHighestDamageDealt());
		localStats.get(5).setText(this.localPlayer.getHighestMultiplier());
		localStats.get(6).setText(this.localPlayer.getMostUsedWeapon());
		
		enemyStats.get(1).setText(enemyCrewLeft);
		enemyStats.get(2).setText(enemyAccuracy);
		enemyStats.get(3).setText(this.enemyPlayer.getPowerupCount());
		enemyStats.get(4).setText(this.enemyPlayer.getHighestDamageDealt());
		enemyStats.get(5).setText(this.enemyPlayer.getHighestMultiplier());
		enemyStats.get(6).setText(this.enemyPlayer.getMostUsedWeapon());
	}
	
	/**
	 * Toggles every bar and text of the table together with the dim frame and cancel button.
	 */
	@Override
	public void showStats(boolean show)
	{
		// set background
		int length = bars.size();
		
		for (int i = 0; i < length; i++)
		{
			bars.get(i).setWillDraw(show);
		}
		
		// set text
		showDrawables(statTitles, show);
		showDrawables(localStats, show);
		showDrawables(enemyStats, show);
		blackFrameButton.setWillDraw(show);
		cancelButton.setWillDraw(show);
	}
	
	private void showDrawables(ArrayList<Text> drawables, boolean show)
	{
		int length = drawables.size();
		
		for (int i = 0; i < length; i++)
		{
			drawables.get(i).setWillDraw(show);
		}
	}
	
	@Override
	public void draw(GL10 gl, float camXLeft, float camYBottom, float camXRight, float camYTop, float zoom)
	{
		// Items are drawn back to front, so the stats frame and table, drawn last, cover the end
		// screen beneath them.
		if (!willDraw)
			return;
		
		// black bars
		topBlackBar.draw(gl, camXLeft, camYBottom, camXRight, camYTop, zoom);
		bottomBlackBar.draw(gl, camXLeft, camYBottom, camXRight, camYTop, zoom);
		
		winOrLoseTexture.draw(gl, camXLeft, camYBottom, camXRight, camYTop, zoom);
		winTypeText.draw(gl, camXLeft, camYBottom, camXRight, camYTop, zoom);
		standardSlot.draw(gl, camXLeft, camYBottom, camXRight, camYTop, zoom);
		multiplayerWinSlot.draw(gl, camXLeft, camYBottom, camXRight, camYTop, zoom);
		armadaSlot.draw(gl, camXLeft, camYBottom, camXRight, camYTop, zoom);
		
		completeGameText.draw(gl, camXLeft, camYBottom, camXRight, camYTop, zoom);
		multiplayerBonusText.draw(gl, camXLeft, camYBottom, camXRight, camYTop, zoom);
		friendBonusText.draw(gl, camXLeft, camYBottom, camXRight, camYTop, zoom);
		
		levelBarEmpty.draw(gl, camXLeft, camYBottom, camXRight, camYTop, zoom);
		levelBarFull.draw(gl, camXLeft, camYBottom, camXRight, camYTop, zoom);
		xpText.draw(gl, camXLeft, camYBottom, camXRight, camYTop, zoom);
		
		rematchButton.draw(gl, camXLeft, camYBottom, camXRight, camYTop, zoom);
		statsButton.draw(gl, camXLeft, camYBottom, camXRight, camYTop, zoom);
		activeGamesButton.draw(gl, camXLeft, camYBottom, camXRight, camYTop, zoom);
		storeButton.draw(gl, camXLeft, camYBottom, camXRight, camYTop, zoom);
		
		// stats
		blackFrameButton.draw(gl, camXLeft, camYBottom, camXRight, camYTop, zoom);
		cancelButton.draw(gl, camXLeft, camYBottom, camXRight, camYTop, zoom);
		
		int barLength = bars.size();
		
		// Bar 0, the header title cell, is skipped.
		for (int i = 1; i < barLength; i++) // skip 0 because it's a title
		{
			bars.get(i).draw(gl, camXLeft, camYBottom, camXRight, camYTop, zoom);
		}
		
		int statsLength = statTitles.size();
		
		// Starting at 1 skips the header title "Player"; the value texts below are drawn for all
		// rows, header included.
		for (int i = 1; i < statsLength; i++)
		{
			statTitles.get(i).draw(gl, camXLeft, camYBottom, camXRight, camYTop, zoom);
		}
		
		for (int i = 0; i < statsLength; i++)
		{
			localStats.get(i).draw(gl, camXLeft, camYBottom, camXRight, camYTop, zoom);
			enemyStats.get(i).draw(gl, camXLeft, camYBottom, camXRight, camYTop, zoom);
		}
	}
}
