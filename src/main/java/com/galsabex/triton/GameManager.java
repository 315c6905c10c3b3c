/*
 * Runs one two-player match. The constructor builds every texture and button, registers them with
 * the manager and maps each button to a PRESSABLE_ACTION. switchToThisManager calls startGame,
 * which calls setup; setup rebuilds the mine field, both players and the environment, and silently
 * re-plays any earlier turns. run is called every frame and advances a GAME_STATE machine. A game
 * usually passes through INTRO, then ANIMATINGSHOT, FIRED and MOVINGSHIPS for each turn, then FREE
 * while a side aims, and ends in GAMEEND, with TIEBREAKER possible after the round limit. The
 * camera is eased toward destinations that the states set. A surrender chosen in a dialog on the
 * UI thread reaches the game loop through localForfeit, which is guarded by lock.
 */
package com.galsabex.triton;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.flurry.android.FlurryAgent;
import com.galsabex.graphics.Button;
import com.galsabex.graphics.EnvironmentImage;
import com.galsabex.graphics.RendererLoader;
import com.galsabex.graphics.SimpleButton;
import com.galsabex.graphics.Text;
import com.galsabex.graphics.Texture;
import com.galsabex.graphics.ToggleButton;
import com.galsabex.triton.network.NetworkThread;
import com.galsabex.triton.network.NetworkUser;
import com.galsabex.utility.MathDictionary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Subclasses choose the game mode by overriding isMultiGame, isPassNPlayGame and isCampaignGame;
 * each returns false here.
 */
public abstract class GameManager extends Manager {
	public static final int MAX_ENVIRONMENTS = 5;
	public static final int MAX_ROUNDS = 25;
	/**
	 * enforceCameraBounds keeps the camera centre within x in [-1500, 1500] and y in [0, 1700].
	 */
	public static final float MAX_CAMERA_HORIZONTAL = 1500f;
	public static final float MAX_CAMERA_TOP = 1700f;
	public static final float MAX_CAMERA_BOTTOM = 0f;
	/**
	 * Zoom resistances are the fraction of the remaining zoom gap that is closed each frame; the
	 * after-fire value gives a slower ease.
	 */
	public static final float DEFAULT_ZOOM_RESISTANCE = 0.072f;
	public static final float AFTERFIRE_ZOOM_RESISTANCE = 0.03f;
	/**
	 * The fraction of the remaining camera distance that is covered each frame; run triples it
	 * while a shot is in flight.
	 */
	public static final float CAMERA_RESISTANCE = 0.054f;
	/**
	 * Only used while panning at the screen edge as the crosshair is dragged; there it is scaled
	 * by deltaTime and the current zoom.
	 */
	public static final float CAMERA_SPEED = 0.8f;
	/**
	 * This is both the minimum per-frame camera step and the distance at which the camera snaps
	 * onto its destination.
	 */
	public static final float CAMERA_MIN_SPEED = 6.0f;
	/**
	 * This is both the minimum per-frame zoom step and the gap at which the zoom snaps onto its
	 * destination.
	 */
	public static final float ZOOM_MIN_SPEED = 0.0009f;
	/**
	 * Every zoom set through setCameraZoom or setCamZoomDestination is clamped to [ZOOMED_MIN,
	 * ZOOMED_MAX].
	 */
	public static final float ZOOMED_MIN = 0.18f;
	public static final float ZOOMED_MAX = 0.50f;
	public static final float VELOCITY_BASE = 100.0f;
	public static final float MAX_VELOCITY = 600.0f;
	public static final float VELOCITY_FACTOR = 3.0f;
	/**
	 * setup sets introTime to now plus this value.
	 */
	public static final long INTRO_TIME = 2000L;
	/**
	 * In runFree, the distance from the camera to the attacking ship is measured against this cap
	 * to pick the zoom used when the crosshair pushes the screen edge.
	 */
	public static final float CROSSHAIR_ZOOM_CAP = 900.0f;
	/**
	 * Set by findAttackingPlayer from the game data for the turn being displayed.
	 */
	protected boolean isLocalsTurn;
	protected Texture portraitFrame;
	protected float cursorX;
	protected float cursorY;
	protected float cursorPrevX;
	protected float cursorPrevY;
	/**
	 * The frame's drag delta (previous minus current cursor), divided by zoom so that it is in
	 * world units.
	 */
	protected float xDifference;
	protected float yDifference;
	protected float zoom;
	protected boolean camMoving;
	protected boolean camZooming;
	protected boolean movingCrosshair;
	/**
	 * Targets that the easing code at the end of run moves the camera toward.
	 */
	private float camDestinationX;
	private float camDestinationY;
	private float camDestinationZoom;
	/**
	 * The per-frame fraction of the zoom gap that is closed; setCamZoomDestination replaces it.
	 */
	private float zoomResistance;
	private float crosshairInitialX;
	private float crosshairInitialY;
	/**
	 * The crosshair centre minus the cursor, captured when the drag starts, so the crosshair keeps
	 * its distance from the finger instead of jumping under it.
	 */
	private float crosshairOffsetX;
	private float crosshairOffsetY;
	/**
	 * Set when a second finger touches down; on release, runFree snaps the zoom to one end of the
	 * range.
	 */
	private boolean wasPinchZooming;
	/**
	 * True while the shot being shown was fired live, as opposed to being re-played from recorded
	 * data; replayTurn refuses to run while it is set.
	 */
	private boolean liveShotInProgress;
	/**
	 * Passed to launchShot; it is false for turns re-played through redo, and it goes back to true
	 * once play reaches the live turn.
	 */
	private boolean recordStats;
	/**
	 * These two flags chain the moves. When one animation finishes, the other is started.
	 */
	private boolean zoomAfterMoving;
	private boolean moveAfterZooming;
	private boolean startedTieBreaker;
	/**
	 * The direction of the tie-breaker clash marker, +1 or -1; it flips at the 45% and 55% points
	 * of the laser.
	 */
	private float tbDirection;
	/**
	 * Set when the tie-breaker starts, so that the analytics victory status can be prefixed.
	 */
	private boolean wasTie;
	/**
	 * Drives runRollOutOptions; only ROLLIN and ROLLOUT move the pause menu.
	 */
	private OPTIONS_STATE rollOutOptions;
	private boolean isGamePaused;
	private float rolloutX;
	private Texture currentTutorialImage;
	/**
	 * Tutorial bitmaps in TUTORIAL_IMAGE order; tutorialIterator indexes the one that is loaded.
	 */
	private ArrayList<BITMAP_ID> tutorialList;
	private int tutorialIterator;
	private float airXCenter;
	private float bottomUIRes;
	private boolean playVSSplat;
	/**
	 * Reused as a deadline: the end of the intro, then the tie-breaker delay, then the delay
	 * before the end screen runs.
	 */
	protected long introTime;
	/**
	 * The end of a 10-second window after endGame; run replaces it with Long.MAX_VALUE once it
	 * passes.
	 */
	protected long endTime;
	/**
	 * When true, runFree still pans the camera at the edges but leaves the crosshair where it is.
	 */
	protected boolean crosshairMovementLocked;

	/**
	 * INTRO plays the VS splash. FREE waits for an aim. ANIMATINGSHOT plays the weapon's fire
	 * animation for one second. FIRED follows the projectile. MOVINGSHIPS steps the ships closer.
	 * TIEBREAKER and GAMEEND close the match.
	 */
	public static enum GAME_STATE {
		INTRO, FREE, FIRED, ANIMATINGSHOT, MOVINGSHIPS, TIEBREAKER, GAMEEND
	}

	public static enum WIN_TYPE {
		WT_SHIPWIN, WT_WEAPONWIN, WT_SURRENDER, WT_MAXTURNS
	}

	public static enum PLAY_STATE {
		PS_INSTANT, PS_FAST, PS_REGULAR
	}

	protected GameData gameData;
	protected GAME_STATE gameState;
	protected GameStatsHandler gsHandler;
	protected GameActionHandler gaHandler;
	protected boolean gameFinished;

	protected Player localPlayer;
	protected Player enemyPlayer;
	protected Player attackingPlayer;
	protected Player[] players;


	protected EnvironmentImage[] backgroundList;
	protected EnvironmentImage[] foregroundList;
	protected Button crosshairButton;
	protected AnimatedTexture crosshair;
	protected AnimatedTexture crosshairArrow;
	protected Texture weaponPortrait;
	protected Texture weaponPortraitBack;
	protected SimpleButton weaponPortraitRight;
	protected SimpleButton weaponPortraitLeft;
	protected Texture airTimeMeter;
	protected Texture airTimeMeterBot;
	protected Texture airTimeMeterTop;
	protected AnimatedTexture multiplier;
	protected SimpleButton turnFrame;
	protected Text turnsLeftText;
	private Text missionText;

	/**
	 * This turn number is 1-based; endFiring increments it after each shot.
	 */
	protected int turnBeingDisplayed;
	/**
	 * Turns below this number are fired with skipToEndOfShot, so they resolve at once without
	 * being animated.
	 */
	private int turnToSkipTo;
	protected MineField mineField;

	// Pause Drawables/Pressables
	private Texture optionsFrame;
	private SimpleButton optionsHome;
	private SimpleButton optionsPlay;
	private SimpleButton optionsSurrender;
	private SimpleButton optionsTutorial;
	private ToggleButton optionsSound;
	private SimpleButton optionsRedo;
	private SimpleButton optionsPause;

	private Texture tutorialFrame;
	protected SimpleButton nextTutorialButton;
	protected SimpleButton previousTutorialButton;
	private SimpleButton tutorialCancel;

	// Waiting on opponent
	private Text multiActiveText;

	// VS
	private Texture VS;
	private Texture VSRedTop;
	private Texture VSRedBot;

	protected NetworkUser networkUser;
	private RendererLoader rendererLoader;

	/**
	 * Guards localForfeit, which the dialog's click handler sets on the UI thread and run reads
	 * and clears on the game thread.
	 */
	private final Object lock;

	private boolean localForfeit;
	private boolean enemyForfeit;

	private float screenWidth;
	private float screenHeight;
	private float screenHalfWidth;
	private float screenHalfHeight;

	/**
	 * These are the screen-space limits of the crosshair; a drag past any of them clamps the
	 * crosshair and pans the camera instead.
	 */
	private float crosshairLeftCap;
	private float crosshairBottomCap;
	private float crosshairRightCap;
	private float crosshairTopCap;

	private float zoomStart;

	public GameManager(TritonCamera camera, NetworkUser networkUser,
			String managerName, RendererLoader rendererLoader) {
		super(camera, managerName);

		this.networkUser = networkUser;
		this.rendererLoader = rendererLoader;

		playVSSplat = false;

		lock = new Object();
		localForfeit = false;
		enemyForfeit = false;
		crosshairMovementLocked = false;

		endAnimatingShotTime = 0;
		introTime = 0;

		screenWidth = TritonCamera.getScreenWidth();
		screenHeight = TritonCamera.getScreenHeight();
		screenHalfWidth = TritonCamera.getScreenHalfWidth();
		screenHalfHeight = TritonCamera.getScreenHalfHeight();

		// For an 800x480 screen the caps are left 64, right 736, bottom 120 and top 432.
		crosshairLeftCap = screenWidth * 0.08f;
		crosshairBottomCap = screenHeight * 0.25f; // automatically adjusts
													// camera so it stays within
													// cap
		crosshairRightCap = screenWidth * 0.92f;
		crosshairTopCap = screenHeight * 0.9f;// automatically adjusts camera so
												// it stays within cap

		zoomStart = 0;

		float textRes = ArtManager.highRes;
		float spriteRes = textRes;

		int numPlayers = 2;

		optionsFrame = ArtManager.buildTexture(true, false, 0, 0,
				BITMAP_ID.BLACK, false);
		optionsFrame.setRGBA(1, 1, 1, 0.35f);
		optionsFrame.setYScale(screenHeight);
		optionsFrame.setXScale(screenWidth);
		optionsFrame.alignBottom(0);

		optionsHome = ArtManager.buildSimpleButton(true, true, false, 0, 0,
				BITMAP_ID.CAMPAIGN_MENUON, BITMAP_ID.CAMPAIGN_MENUOFF, spriteRes);
		optionsHome.alignBottom(0);

		// This value is reused: the Play button sits 110 derived units up, and the later buttons
		// start at 185 before each is re-aligned on the top of the button below it.
		float gapBetweenButtonBottoms = ArtManager.deriveYHighRes(110);

		optionsPlay = ArtManager.buildSimpleButton(true, true, false, 0,
				gapBetweenButtonBottoms, BITMAP_ID.PLAY_ON,
				BITMAP_ID.PLAY_OFF, spriteRes);
		gapBetweenButtonBottoms = ArtManager.deriveYHighRes(185);

		optionsSurrender = ArtManager.buildSimpleButton(true, true, false, 0,
				gapBetweenButtonBottoms, BITMAP_ID.INGSURRENDERON,
				BITMAP_ID.INGSURRENDEROFF, spriteRes);

		optionsTutorial = ArtManager.buildSimpleButton(true, true, false, 0,
				gapBetweenButtonBottoms, BITMAP_ID.INGTUTORIALON,
				BITMAP_ID.INGTUTORIALOFF, spriteRes);
		// Surrender, Tutorial, Sound and Redo form a column, each with its bottom on the top of
		// the one before.
		optionsTutorial.alignBottom(optionsSurrender.getTop());

		optionsSound = ArtManager.buildToggleButton(true, BITMAP_ID.SOUND_ON,
				BITMAP_ID.SOUND_OFF, 0, gapBetweenButtonBottoms, spriteRes);
		optionsSound.alignBottom(optionsTutorial.getTop());

		optionsRedo = ArtManager.buildSimpleButton(true, true, false, 0,
				gapBetweenButtonBottoms, BITMAP_ID.INGREPLAYON,
				BITMAP_ID.INGREPLAYOFF, spriteRes);
		optionsRedo.alignBottom(optionsSound.getTop());

		// The Play button slides right until its left edge reaches this x, which is 15% of the
		// screen width; the rest of the pause menu follows it.
		rolloutX = screenWidth * 0.15f;

		optionsFrame.alignTop(screenHeight);
		optionsFrame.alignRight(0);

		// Attaches the menu column and the frame to the current position of the Play button.
		alignInGameOptions();

		optionsPause = ArtManager.buildSimpleButton(true, true, false, 0, 0,
				BITMAP_ID.PAUSEON, BITMAP_ID.PAUSEOFF, spriteRes);
		optionsPause.alignTop(screenHeight);
		optionsPause.alignLeft(0);

		// Tutorial images
		tutorialFrame = ArtManager.buildTexture(true, false, screenHalfWidth,
				screenHalfHeight, BITMAP_ID.TUTORIAL_FRAME, false, textRes);

		currentTutorialImage = ArtManager.buildTexture(true, false, 0, 0,
				TUTORIAL_IMAGE.TI_CROSSHAIRS.bitmapID, false, textRes);

		currentTutorialImage.setXCenter(tutorialFrame.getXCenter());
		// The tutorial image sits at 60% of the frame height. The arrows hang under it, at 20% and
		// 80% of its width.
		currentTutorialImage.setYCenter(tutorialFrame.getYAbsolutePoint(0.6f));

		previousTutorialButton = ArtManager.buildSimpleButton(true, true,
				false, 0, 0, BITMAP_ID.BACK2ON, BITMAP_ID.BACK2OFF, textRes);
		previousTutorialButton.alignLeft(currentTutorialImage
				.getXAbsolutePoint(0.20f));
		previousTutorialButton.alignTop(currentTutorialImage.getBottom());

		nextTutorialButton = ArtManager.buildSimpleButton(true, true, false, 0,
				0, BITMAP_ID.BACK2ON, BITMAP_ID.BACK2OFF, textRes);
		nextTutorialButton.alignRight(currentTutorialImage
				.getXAbsolutePoint(0.80f));
		nextTutorialButton.alignTop(currentTutorialImage.getBottom());
		// The "next" arrow is the back art drawn mirrored.
		nextTutorialButton.getTexture().setReverse(true);

		tutorialCancel = ArtManager.buildSimpleButton(true, true, false, 0, 0,
				BITMAP_ID.READYON, BITMAP_ID.READYOFF, textRes);
		tutorialCancel.alignRight(tutorialFrame.getRight());
		tutorialCancel.alignBottom(tutorialFrame.getBottom());

		tutorialList = new ArrayList<BITMAP_ID>();

		// The loop runs to length - 1, so the last TUTORIAL_IMAGE constant is left out of the
		// list.
		TUTORIAL_IMAGE[] tutorialImages = TUTORIAL_IMAGE.values();
		BITMAP_ID tempBitmapID;

		int length = tutorialImages.length - 1;

		for (int i = 0; i < (length); i++) {
			tempBitmapID = tutorialImages[i].bitmapID;
			tutorialList.add(tempBitmapID);
		}

		tutorialIterator = 0;

		// setup fills these pools by index from the environment type's image arrays, so those
		// arrays must hold at most MAX_ENVIRONMENTS entries.
		backgroundList = new EnvironmentImage[MAX_ENVIRONMENTS];
		foregroundList = new EnvironmentImage[MAX_ENVIRONMENTS];

		for (int i = 0; i < MAX_ENVIRONMENTS; i++) {
			backgroundList[i] = new EnvironmentImage();
			foregroundList[i] = new EnvironmentImage();
		}

		airXCenter = screenHalfWidth;

		float airYBottom = 0;

		float airTimeRes = textRes * 0.85f;

		// This lower piece reuses the top art, trimmed to half its height. The rotating meter is
		// drawn between the two pieces.
		airTimeMeterBot = ArtManager.buildTexture(false, false, airXCenter, 0,
				BITMAP_ID.AIRTIMETOP, false, airTimeRes);
		airTimeMeterBot.alignBottom(airYBottom);
		airTimeMeterBot.setYTrim(0.5f);

		airTimeMeter = ArtManager.buildTexture(false, false, airXCenter, 0,
				BITMAP_ID.AIRTIMEMETER, false, airTimeRes);
		airTimeMeter.alignBottom(airYBottom);
		airTimeMeter.setTransparentBlending(true);

		airTimeMeterTop = ArtManager.buildTexture(false, false, airXCenter, 0,
				BITMAP_ID.AIRTIMETOP, false, airTimeRes);
		airTimeMeterTop.alignBottom(airYBottom);
		airTimeMeterTop.setTransparentBlending(true);

		// The multiplier starts paused and is then rebuilt with the multiplier text animations at
		// 77% of the meter's resolution.
		multiplier = ArtManager.buildAnimatedTexture(false, false, airXCenter,
				airTimeMeterBot.getYCenter(), ArtManager.emptyAnims);
		multiplier.setTransparentBlending(true);
		multiplier.pauseAnimation();
		multiplier.setUpdateBuffers(false);

		ArtManager.recreateAnimatedTexture(multiplier,
				ArtManager.multTextAnims, airTimeRes * 0.77f);

		bottomUIRes = textRes;

		turnFrame = ArtManager.buildSimpleButton(true, true, false, 0, 0,
				BITMAP_ID.TURNFRAME, BITMAP_ID.TURNFRAME, textRes);
		turnFrame.alignTop(screenHeight);
		turnFrame.alignRight(screenWidth);

		turnsLeftText = ArtManager.buildText(true, false, turnFrame
				.getXCenter(), turnFrame.getYCenter(), ArtManager.EMPTY_TEXT,
				textRes);
		turnsLeftText.setRGBA(1f, 0f, 0f, 1f);

		missionText = ArtManager.buildText(false, false, turnFrame
				.getXCenter(), 0, ArtManager.EMPTY_TEXT, textRes);
		missionText.alignTop(turnFrame.getBottom());

		// The crosshair drawables belong to the action handler; these fields are aliases to them.
		gaHandler = new GameActionHandler(camera);
		crosshairButton = gaHandler.crosshairButton;
		crosshair = gaHandler.crosshair;
		crosshairArrow = gaHandler.crosshairArrow;

		// This is a virtual call made from the constructor, so a subclass override runs before
		// that subclass's own fields are initialised.
		if (isCampaignGame()) {
			gsHandler = new GameStatsHandlerCampaign(rendererLoader);
		} else {
			gsHandler = new GameStatsHandlerSkirmish(rendererLoader);
		}

		mineField = new MineField();

		float pTextRes = ArtManager.highRes * 0.7f;

		weaponPortraitBack = ArtManager.buildTexture(false, false,
				screenHalfWidth, 0, BITMAP_ID.GUNSELECT, false, pTextRes);

		// On small screens the weapon selector is lifted by 5% of the screen height.
		if (TritonCamera.isScreenSmall()) {
			weaponPortraitBack.alignBottom(screenHeight * 0.05f);
		} else {
			weaponPortraitBack.alignBottom(0);
		}

		float pX;
		// The selector arrows sit at 47% of the selector height, at 13.9% and 86.3% of its width.
		// The portrait sits at 54% of the height.
		float pY = weaponPortraitBack.getYAbsolutePoint(0.47f);

		pX = weaponPortraitBack.getXAbsolutePoint(0.139f);

		weaponPortraitLeft = ArtManager.buildSimpleButton(true, true, false,
				pX, pY, BITMAP_ID.GUNSELECTON, BITMAP_ID.GUNSELECTOFF, pTextRes);
		weaponPortraitLeft.getTexture().setReverse(true);
		weaponPortraitLeft.setWillDraw(false);

		pX = weaponPortraitBack.getXAbsolutePoint(0.863f);

		weaponPortraitRight = ArtManager.buildSimpleButton(true, true, false,
				pX, pY, BITMAP_ID.GUNSELECTON, BITMAP_ID.GUNSELECTOFF, pTextRes);
		weaponPortraitRight.setWillDraw(false);

		pY = weaponPortraitBack.getYAbsolutePoint(0.540f);

		weaponPortrait = ArtManager.buildTexture(false, false, screenHalfWidth,
				pY, BITMAP_ID.EMPTYIMAGE, false);

		// Both players share the multiplier and weapon portrait textures, and each is linked to
		// the other as opponent.
		localPlayer = new Player(gaHandler, mineField, bottomUIRes);
		enemyPlayer = new Player(gaHandler, mineField, bottomUIRes);

		localPlayer.setUIElements(multiplier, weaponPortrait);
		enemyPlayer.setUIElements(multiplier, weaponPortrait);

		localPlayer.setOpponent(enemyPlayer);
		enemyPlayer.setOpponent(localPlayer);

		// Index 0 is always the local player and index 1 the enemy; the loops over players that
		// use a count of 2 depend on this.
		players = new Player[numPlayers];
		players[0] = localPlayer;
		players[1] = enemyPlayer;

		multiActiveText = ArtManager.buildText(true, false, screenHalfWidth, 0,
				"Waiting on opponent".toCharArray(), textRes);
		multiActiveText.alignTop(screenHeight);

		// The VS image and the upper red band are centred 380 derived units up; the lower band is
		// at 80. Both bands are stretched to the screen width.
		float vsX = TritonCamera.getScreenHalfWidth();
		float vsY = ArtManager.deriveYHighRes(380);

		VS = ArtManager.buildTexture(false, false, vsX, vsY, BITMAP_ID.VSIMAGE,
				false, textRes);
		VS.setTransparentBlending(true);

		VSRedTop = ArtManager.buildTexture(false, false, vsX, vsY,
				BITMAP_ID.VSRED, false);
		VSRedTop.setXScale(screenWidth);
		VSRedTop.setTransparentBlending(true);

		vsY = ArtManager.deriveYHighRes(80);
		VSRedBot = ArtManager.buildTexture(false, false, vsX, vsY,
				BITMAP_ID.VSRED, false);
		VSRedBot.setXScale(screenWidth);
		VSRedBot.setTransparentBlending(true);

		// Managed drawables
		for (int i = 0; i < MAX_ENVIRONMENTS; i++) {
			addDrawable(backgroundList[i]);
		}

		// After the backgrounds, the registration order runs through the world objects (weapons,
		// ships, projectiles, mines, trails), then the foregrounds, HUD, tie-breaker effects,
		// player panels, VS splash, stats, pause menu and tutorial.
		addDrawable(gaHandler.weaponRing);

		for (int i = 0; i < GameActionHandler.EXPLOSION_MAX; i++) {
			addDrawable(gaHandler.explosion[i]);
		}

		for (int i = 0; i < numPlayers; i++) {
			Player player = players[i];

			addDrawable(player.weaponSlots[0].getFireAnimation());
			addDrawable(player.weaponSlots[1].getFireAnimation());
			addDrawable(player.weaponSlots[2].getFireAnimation());
			addDrawable(player.weaponSlots[3].getFireAnimation());

			addDrawable(player.ship);

			addDrawable(player.weaponSlots[0]);
			addDrawable(player.weaponSlots[1]);
			addDrawable(player.weaponSlots[2]);
			addDrawable(player.weaponSlots[3]);
		}

		for (int i = 0; i < GameActionHandler.TRAJECTORY_TRAIL_MAX; i++) {
			addDrawable(gaHandler.trajectoryTrail[i]);
		}

		for (int i = 0; i < GameActionHandler.VISUAL_PROJECTILES_MAX; i++) {
			addDrawable(gaHandler.visualProjectiles[i]);
		}

		// Every mine of the field is registered for drawing.
		Mine[] mines = mineField.getMines();

		for (int i = 0; i < MineField.MINE_MAX; i++) {
			addDrawable(mines[i].getTexture());
		}

		for (int i = 0; i < GameActionHandler.TRAIL_MAX; i++) {
			addDrawable(gaHandler.trail[i]);
		}

		addDrawable(gaHandler.blackScreen);
		addDrawable(gaHandler.afterBurner);

		for (int i = 0; i < GameActionHandler.WEAPON_PROJECTILES_MAX; i++) {
			// The weapon projectiles are registered in reverse index order.
			addDrawable(gaHandler.weaponProjectiles[GameActionHandler.WEAPON_PROJECTILES_MAX - i - 1]);
		}

		for (int i = 0; i < MAX_ENVIRONMENTS; i++) {
			addDrawable(foregroundList[i]);
		}

		for (int i = 0; i < GameActionHandler.HIT_TEXT_MAX; i++) {
			addDrawable(gaHandler.hitTexts[i]);
		}

		addDrawable(crosshairButton);
		addDrawable(crosshairArrow);
		addDrawable(airTimeMeterTop);
		addDrawable(airTimeMeter);
		addDrawable(airTimeMeterBot);
		addDrawable(multiplier);
		addDrawable(weaponPortraitBack);
		addDrawable(weaponPortraitLeft);
		addDrawable(weaponPortraitRight);
		addDrawable(weaponPortrait);
		addDrawable(turnFrame);
		addDrawable(turnsLeftText);
		addDrawable(missionText);

		addDrawable(gaHandler.blackTieBreaker);
		addDrawable(gaHandler.TBLaser);
		addDrawable(gaHandler.TBClash);
		addDrawable(localPlayer.tbExplosion);
		addDrawable(enemyPlayer.tbExplosion);
		addDrawable(localPlayer.tbImage);
		addDrawable(enemyPlayer.tbImage);

		for (int i = 0; i < numPlayers; i++) {
			Player player = players[i];

			addDrawable(player.healthBarPivot);
			addDrawable(player.healthBarFrame);
			addDrawable(player.healthBarBack);
			addDrawable(player.healthBar);
			addDrawable(player.shipHealthText);

			addDrawable(player.portrait);

			addDrawable(player.playerNameText);

			for (int j = 0; j < player.itemSlots.length; j++) {
				addDrawable(player.itemSlots[j]);
			}
		}

		addDrawable(gaHandler.blackOverlay);
		addDrawable(VSRedTop);
		addDrawable(VSRedBot);
		addDrawable(VS);

		for (int i = 0; i < numPlayers; i++) {
			Player player = players[i];

			addDrawable(player.vsImage);
			addDrawable(player.vsItemPlate);
			addDrawable(player.vsNamePlate);
			addDrawable(player.vsName);

			for (int j = 0; j < player.vsItemSlots.length; j++) {
				addDrawable(player.vsItemSlots[j]);
			}
		}

		addDrawable(multiActiveText);

		addDrawable(gsHandler);

		addDrawable(gaHandler.blackOptions);
		// The dimmed backdrop is linked to Play and also registered as INGPLAY, so tapping
		// anywhere behind the open pause menu resumes play.
		gaHandler.blackOptions.setLinkedButton(optionsPlay);
		
		addDrawable(optionsPause);
		addDrawable(optionsFrame);
		addDrawable(optionsHome);
		addDrawable(optionsPlay);
		addDrawable(optionsSurrender);
		addDrawable(optionsTutorial);
		addDrawable(optionsSound);
		addDrawable(optionsRedo);

		// Tutorial Drawables
		addDrawable(gaHandler.blackTutorial);
		addDrawable(tutorialFrame);
		addDrawable(currentTutorialImage);
		addDrawable(nextTutorialButton);
		addDrawable(previousTutorialButton);
		addDrawable(tutorialCancel);

		// Each registration maps a button to the action that findPressableAction dispatches on.
		addPressable(nextTutorialButton, PRESSABLE_ACTION.NEXTTUTORIAL);
		addPressable(previousTutorialButton, PRESSABLE_ACTION.PREVIOUSTUTORIAL);
		addPressable(tutorialCancel, PRESSABLE_ACTION.TUTORIALCANCEL);

		addPressable(optionsPause, PRESSABLE_ACTION.INGPAUSE);
		addPressable(optionsHome, PRESSABLE_ACTION.INGHOME);
		addPressable(optionsPlay, PRESSABLE_ACTION.INGPLAY);
		addPressable(optionsSurrender, PRESSABLE_ACTION.INGSURRENDER);
		addPressable(optionsTutorial, PRESSABLE_ACTION.INGTUTORIAL);
		addPressable(optionsSound, PRESSABLE_ACTION.INGSOUND);
		addPressable(optionsRedo, PRESSABLE_ACTION.INGREDO);
		addPressable(gaHandler.blackOptions, PRESSABLE_ACTION.INGPLAY);
		// The stats handler registers its own buttons against this manager.
		gsHandler.addPressables(this);

		addPressable(localPlayer.portraitButton, PRESSABLE_ACTION.PORTRAITLOCAL);
		addPressable(enemyPlayer.portraitButton, PRESSABLE_ACTION.PORTRAITENEMY);
		addPressable(turnFrame, PRESSABLE_ACTION.SKIPREPLAY);
		addPressable(weaponPortraitLeft, PRESSABLE_ACTION.WEAPONLEFT);
		addPressable(weaponPortraitRight, PRESSABLE_ACTION.WEAPONRIGHT);
		addPressable(crosshairButton, PRESSABLE_ACTION.CROSSHAIRAIM);
		addPressable(localPlayer.shipButton, PRESSABLE_ACTION.MYSHIP);
		addPressable(enemyPlayer.shipButton, PRESSABLE_ACTION.ENEMYSHIP);
	}

	/**
	 * The mode hooks default to false, which is the plain single-player skirmish behaviour.
	 */
	protected boolean isMultiGame() {
		return false;
	}

	protected boolean isPassNPlayGame() {
		return false;
	}

	protected boolean isCampaignGame() {
		return false;
	}

	/**
	 * Every environment layer is rebuilt at the high-res art scale.
	 */
	private void rebuildEnvironmentImage(EnvironmentImage environmentImage,
			BITMAP_ID bitmap, boolean useCamera, float x, float y,
			float scale, float camResistance, float zoomResistance,
			int imageRepeats) {
		ArtManager.recreateEnvironmentImage(environmentImage, bitmap, useCamera,
				x, y, ArtManager.highRes, scale, camResistance, zoomResistance,
				imageRepeats);
	}

	@Override
	public void switchToThisManager() {
		super.switchToThisManager();

		if (isCampaignGame()) {
			missionText.setText(CampaignList.getCurrentEpisode() + "-"
					+ CampaignList.getCurrentMission());
			missionText.setWillDraw(true);
		} else {
			missionText.setWillDraw(false);
		}

		boolean currentSoundState = PersistentState.sound;
		PersistentState.sound = false;
		startGame();
		PersistentState.sound = currentSoundState;

		if (PersistentState.sound)
			optionsSound.setUp();
		else
			optionsSound.setDown();
	}

	/**
	 * Each start forces the pause menu to roll in, hides the tutorial and marks single-player
	 * games as in progress before any turn is re-played.
	 */
	protected void startGame() {
		attackingPlayer = localPlayer;

		pause(false);
		showTutorialImages(false);

		optionsPlay.alignRight(0);
		alignInGameOptions();

		gameData = getGameData();

		if (!isMultiGame()) {
			gameData
					.setMultiplayerGameState(MULTIPLAYER_GAME_STATE.MGS_IN_PROGRESS);
		} 

		// The VS splash timers are staggered, with local image 750, VS 1400 and enemy image 2500,
		// and the VS image starts at 10x scale so that runVSImage can shrink it to 1.
		if (showVSScreen()) {
			playVSSplat = true;

			showVS(true);
			addToVSAlpha(1f);

			getLocalPlayer().vsImage.setTimeLeft(750);
			VS.setTimeLeft(1400);
			getEnemyPlayer().vsImage.setTimeLeft(2500);

			VS.setScale(10f);
			VS.setWillDraw(false);
		} else {
			showVS(false);
			addToVSAlpha(-1f);
		}

		AudioPlayer.pauseMusic();

		// Re-plays every recorded turn up to the game's current turn number, with stats recorded.
		setup(gameData.getTurnNumber(), true);

		// The camera starts at x 0 over the top of the local ship at minimum zoom, with matching
		// destinations, so no easing happens at first.
		float camX = 0;
		float camY = localPlayer.ship.getTop();
		float camZoom = ZOOMED_MIN;

		setCameraXCenter(camX);
		setCameraYCenter(camY);

		setCameraZoom(ZOOMED_MIN);
		setCamLocationDestination(camX, camY);
		setCamZoomDestination(camZoom, DEFAULT_ZOOM_RESISTANCE);

		if (!isMultiGame())
			networkUser.sendSinglePlayerJoinMessage(gameData);

		wasPinchZooming = false;
		gaHandler.goBlack();
	}

	/**
	 * This is used both for a fresh start and for redo. If turnToSkipTo is above 1, fire(true)
	 * resolves turn 1 at once, and endFiring then calls endMovingShips, which keeps calling
	 * fire(true) until turnBeingDisplayed reaches turnToSkipTo. For example, with turnToSkipTo 3,
	 * turns 1 and 2 resolve inside this call and turnBeingDisplayed ends at 3.
	 */
	protected void setup(int turnToSkipTo, boolean recordStats) {
		this.turnToSkipTo = turnToSkipTo;
		this.recordStats = recordStats;
		liveShotInProgress = false;

		// The mine field and players are rebuilt from the game data before gaHandler and gsHandler
		// set up, because those two take the rebuilt players and field.
		mineField.setupMineField(gameData.getMineDataList(), gameData
				.getMapType(), gameData.isRespawnAllowed());

		localPlayer.setup(gameData.getLocalPlayerData(), screenWidth,
				screenHeight, bottomUIRes);
		enemyPlayer.setup(gameData.getOpponentPlayerData(), screenWidth,
				screenHeight, bottomUIRes);

		gaHandler.setup(localPlayer, enemyPlayer, mineField);
		gsHandler.setup(localPlayer, enemyPlayer);

		turnBeingDisplayed = 1;
		findAttackingPlayer(turnBeingDisplayed);

		if (turnToSkipTo > turnBeingDisplayed)
			fire(true);

		updateTurnText();

		EnvironmentImage tempTexture;
		ENVIRONMENT_IMAGE tempType;

		ENVIRONMENT_TYPE environmentType = gameData.getMapType().environmentType;

		ENVIRONMENT_IMAGE[] backgroundImages = environmentType.backEnvironment;
		ENVIRONMENT_IMAGE[] foregroundImages = environmentType.frontEnvironment;

		// Every pooled layer is hidden first, so that layers left from a previous map with more
		// images do not stay visible.
		for (int i = 0; i < GameManager.MAX_ENVIRONMENTS; i++) {
			backgroundList[i].setWillDraw(false);
			foregroundList[i].setWillDraw(false);
		}

		for (int i = 0; i < backgroundImages.length; i++) {
			tempType = backgroundImages[i];
			tempTexture = backgroundList[i];

			rebuildEnvironmentImage(tempTexture, tempType.bitmap,
					tempType.useCamera, tempType.x, tempType.y, tempType.scale,
					tempType.camResistance, tempType.zoomResistance,
					tempType.imageRepeats);
			tempTexture.setWillDraw(true);
		}

		for (int i = 0; i < foregroundImages.length; i++) {
			tempType = foregroundImages[i];
			tempTexture = foregroundList[i];

			rebuildEnvironmentImage(tempTexture, tempType.bitmap,
					tempType.useCamera, tempType.x, tempType.y, tempType.scale,
					tempType.camResistance, tempType.zoomResistance,
					tempType.imageRepeats);
			tempTexture.setWillDraw(true);
		}

		// The state is set to INTRO after any skipped turns have run. From here, runIntro and then
		// introEnd decide what happens next.
		gameState = GAME_STATE.INTRO;

		introTime = Clock.getTime() + INTRO_TIME;
		tieBreakerTime = 0L;
		// Seeding the previous cursor with the current input keeps the first frame's drag delta
		// from jumping.
		cursorPrevX = InputHandler.getX();
		cursorPrevY = InputHandler.getY();
		camZooming = false;
		camMoving = false;
		zoomAfterMoving = false;
		moveAfterZooming = false;
		gameFinished = false;
		movingCrosshair = false;

		showPlayerUIElements(true);
		showAirTime(false);
		showWeaponPortrait(true);
		showMultiActiveGames(false);

		weaponPortrait.setTextureID(BITMAP_ID.EMPTYIMAGE.ordinal());
		startedTieBreaker = false;
		wasTie = false;
	}

	/**
	 * Clamps to the zoom range; for example, 0.6 becomes 0.50 and 0.1 becomes 0.18.
	 */
	protected void setCameraZoom(float value) {
		if (value < ZOOMED_MIN)
			value = ZOOMED_MIN;
		else if (value > ZOOMED_MAX) {
			value = ZOOMED_MAX;
		}

		camera.setZoom(value);
	}

	protected void setCameraXCenter(float value) {
		camera.setXCenter(value);
	}

	protected void addToCameraXCenter(float value) {
		camera.addToXCenter(value);
	}

	protected void setCameraYCenter(float value) {
		camera.setYCenter(value);
	}

	protected void alignCameraBottom(float value) {
		camera.alignBottom(value);
	}

	protected void addToCameraYCenter(float value) {
		camera.addToYCenter(value);
	}

	@Override
	public void run() {
		super.run();
		runRollOutOptions();

		// A surrender from the dialog is processed here on the game thread; the pause menu is
		// closed, the win check runs, and then the flag is cleared.
		synchronized (lock) {
			if (localForfeit) {
				pause(false);
				checkForWinCondition();
				localForfeit = false;
			}
		}

		xDifference = 0.0f;
		yDifference = 0.0f;
		cursorX = InputHandler.getX();
		cursorY = InputHandler.getY();

		zoom = camera.getZoom();

		// On a new touch, or when a finger lifts from a two-finger gesture, the previous point is
		// reset so that no delta is produced. Otherwise the delta is divided by zoom; for example,
		// a 30 px drag at zoom 0.3 pans 100 world units.
		if (InputHandler.isFirstTouch() || InputHandler.isDoubleUp()) {
			cursorPrevX = cursorX;
			cursorPrevY = cursorY;
		} else {
			xDifference = cursorPrevX - cursorX;
			yDifference = cursorPrevY - cursorY;

			cursorPrevX = cursorX;
			cursorPrevY = cursorY;

			xDifference = xDifference / zoom;
			yDifference = yDifference / zoom;
		}

		mineField.run(deltaTime);
		gaHandler.run(deltaTime);
		localPlayer.run(deltaTime);
		enemyPlayer.run(deltaTime);

		updateHealthBars();
		animateHealthBars();

		switch (gameState) {
		case INTRO:
			runIntro();
			break;
		case FREE:
			runFree();
			break;
		case FIRED:
			// Tapping the turn frame during flight jumps the shot to its end.
			boolean skip = checkToSkipReplay();

			if (skip)
				attackingPlayer.skipToEnd();

			if (attackingPlayer.isTurnFinished()) {
				endFiring(skip);
			} else {
				// the meter turns half a circle every 4 seconds of air time
				float airAmount = -1.0f * (attackingPlayer
						.getAirTimeInSeconds()
						% 4.0f / 4.0f);
				// For 6 s of air time: 6 % 4 = 2, divided by 4 is 0.5, and after negation and
				// multiplying by π the rotation is -π/2.
				float airRads = airAmount * (float) Math.PI;

				airTimeMeter.setRotationAsRadians(airRads);

				// The multiplier grows by 0.008 × deltaTime each frame until it reaches scale 1.
				if (multiplier.getXScale() < 1.0f) {
					multiplier.addToScale(0.008f * deltaTime);
				} else {
					multiplier.setScale(1.0f);
				}

				// The zoom while following the shot is ZOOMED_MAX, ZOOMED_MIN when the shot's
				// camera distance exceeds the screen height less 50, or 0.30 when the moon was
				// used.
				float camAdjusted = ZOOMED_MAX;
				float thresh = TritonCamera.getScreenHeight() - 50;

				if (attackingPlayer.getCamMaxDistance() > thresh)
					camAdjusted = ZOOMED_MIN;
				else if (attackingPlayer.isMoonUsed())
					camAdjusted -= 0.20f;

				setCamZoomDestination(camAdjusted, DEFAULT_ZOOM_RESISTANCE);
				setCamLocationDestination(attackingPlayer.getCamX(),
						attackingPlayer.getCamY());

				// The enemy's in-flight AI runs only in single-player vs computer.
				if (attackingPlayer == enemyPlayer && !isMultiGame()
						&& !isPassNPlayGame()) {
					enemyPlayer.runAirBorneAI();
				}

				// A screen tap during flight reaches only the attacker who is playing on this
				// device: the local player, or the enemy in pass-and-play.
				if (InputHandler.isFirstTouch() || InputHandler.isSecondTouch()) {
					if (attackingPlayer == localPlayer) {
						attackingPlayer.screenTap();
					}

					if (attackingPlayer == enemyPlayer && isPassNPlayGame()) {
						attackingPlayer.screenTap();
					}
				}
			}
			break;
		case ANIMATINGSHOT:
			// beginShot allows one second for the fire animation; a tap on the turn frame ends it
			// early and skips the whole shot.
			if (Clock.getTime() > endAnimatingShotTime)
				fire(false);
			else if (checkToSkipReplay())
				fire(true);
			break;
		case MOVINGSHIPS:
			runMovingShips();
			break;
		case TIEBREAKER:
			// Nothing happens until the 3-second delay set by checkForWinCondition ends; the laser
			// setup below then runs once.
			if (Clock.getTime() > introTime) {
				if (startedTieBreaker == false) {
					startedTieBreaker = true;
					localPlayer.startTieBreaker();
					enemyPlayer.startTieBreaker();

					Player firstPlayer;
					Player secondPlayer;

					if (localPlayer.isSecondPlayer()) {
						firstPlayer = enemyPlayer;
						secondPlayer = localPlayer;
					} else {
						firstPlayer = localPlayer;
						secondPlayer = enemyPlayer;
					}

					float res = ArtManager.highRes;

					// The laser runs from the first player's laser x to the screen width minus the
					// second player's; for example, with offsets of 100 on an 800 wide screen it
					// spans 100 to 700, length 600.
					float left = firstPlayer.getCrewType().tbImageLaserX * res;
					float right = TritonCamera.getScreenWidth()
							- secondPlayer.getCrewType().tbImageLaserX * res;

					float length = right - left;

					gaHandler.TBLaser.setXScale(length);
					gaHandler.TBLaser.alignLeft(left);
					gaHandler.TBClash
							.setXCenter(gaHandler.TBLaser.getXCenter());
					gaHandler.blackTieBreaker.setWillDraw(true);

					tbDirection = 1f;
				}

				// The duel runs only while both ships have health; the laser and clash appear once
				// the local tie-breaker image is fully opaque.
				if (localPlayer.getShipHealth() > 0
						&& enemyPlayer.getShipHealth() > 0) {
					localPlayer.runTieBreaker(deltaTime);
					enemyPlayer.runTieBreaker(deltaTime);

					float localHealth = localPlayer.getShipHealth();
					float enemyHealth = enemyPlayer.getShipHealth();

					if (localPlayer.tbImage.getAlpha() == 1.0f) {
						gaHandler.TBClash.setWillDraw(true);
						gaHandler.TBLaser.setWillDraw(true);
					}

					// When a ship reaches 0, the loser animation starts and the win check is held
					// back for 4 seconds.
					if (localHealth == 0) {
						localPlayer.lostTieBreaker();
						gaHandler.TBClash.setWillDraw(false);
						gaHandler.TBLaser.setWillDraw(false);
						tieBreakerTime = Clock.getFutureTime(4000L);
					}

					if (enemyHealth == 0) {
						enemyPlayer.lostTieBreaker();
						gaHandler.TBClash.setWillDraw(false);
						gaHandler.TBLaser.setWillDraw(false);
						tieBreakerTime = Clock.getFutureTime(4000L);

					}

					// While both ships are above 50 health, the clash marker sways between 45% and
					// 55% of the laser, moving 0.02 × deltaTime per frame.
					float quickTBHealth = 50.0f;

					if (localHealth > quickTBHealth && enemyHealth > quickTBHealth) {
						float clashX = gaHandler.TBLaser.getXAbsolutePoint(0.55f);
						float clashX2 = gaHandler.TBLaser.getXAbsolutePoint(0.45f);

						if (gaHandler.TBClash.getXCenter() > clashX)
							tbDirection = -1.0f;
						else if (gaHandler.TBClash.getXCenter() < clashX2)
							tbDirection = 1.0f;

						gaHandler.TBClash.addToXCenter(tbDirection * deltaTime
								* 0.02f);
					}
				}

				// tieBreakerTime starts at 0, so until a ship reaches 0 the check runs every
				// frame. It finds no loser, and because the state is TIEBREAKER it does not
				// restart the tie-breaker.
				if (Clock.getTime() > tieBreakerTime) {
					checkForWinCondition();
				}
			}
			break;
		case GAMEEND:
			// The side whose ship health is 0 or below plays its death; otherwise the enemy's
			// does.
			if (localPlayer.getShipHealth() <= 0) {
				localPlayer.runDeath();
			} else {
				enemyPlayer.runDeath();
			}

			// Three seconds after endGame, the end screen runs, the HUD is hidden and the losing
			// ship sinks.
			if (Clock.getTime() > introTime) {
				gsHandler.runEnd(deltaTime);

				showPlayerUIElements(false);
				showWeaponPortrait(false);

				if (localPlayer.getShipHealth() <= 0) {
					localPlayer.sinkShip(deltaTime);
				} else {
					enemyPlayer.sinkShip(deltaTime);
				}
			}

			long time = Clock.getTime();
			if (time > endTime) {
				endTime = Long.MAX_VALUE;
			}
			break;
		}

		// Each frame the camera moves toward its destination by distance × 0.054 (× 3 in FIRED),
		// with a floor of 6. At distance 500 the step is 27; at distance 50 the step of 2.7 is
		// raised to 6. Once the distance is 6 or less, the camera snaps onto the target.
		if (camMoving) {
			boolean finishCamMoving = false;

			float xCenter = camera.getXCenter();
			float yCenter = camera.getYCenter();

			float velocity = CAMERA_RESISTANCE;

			if (gameState == GAME_STATE.FIRED) {
				velocity = velocity * 3;
			}

			float distance = MathDictionary.getDistance(camDestinationX,
					camDestinationY, xCenter, yCenter);

			velocity = distance * velocity;

			if (velocity < CAMERA_MIN_SPEED) {
				velocity = CAMERA_MIN_SPEED;
			}

			// The step is split along the direction to the target, so x and y arrive together.
			float absoluteAngle = (float) Math.atan2(camDestinationY
					- yCenter, camDestinationX - xCenter);
			float xComponent = (float) Math.cos(absoluteAngle);
			float yComponent = (float) Math.sin(absoluteAngle);
			float xVelocity = xComponent * velocity;
			float yVelocity = yComponent * velocity;

			xCenter = xCenter + xVelocity;
			yCenter = yCenter + yVelocity;

			if (distance > CAMERA_MIN_SPEED) {
				setCameraXCenter(xCenter);
				setCameraYCenter(yCenter);
			} else {
				finishCamMoving = true;
				setCameraXCenter(camDestinationX);
				setCameraYCenter(camDestinationY);

				// A zoom deferred by setCamZoomDestinationAfterMoving starts only once the camera
				// has snapped onto its target.
				if (zoomAfterMoving) {
					camZooming = true;
					zoomAfterMoving = false;
				}
			}

			if (finishCamMoving)
				camMoving = false;
		}

		// The zoom eases by gap × zoomResistance, with a floor of 0.0009. For example, going from
		// 0.18 to 0.50 at 0.072, the first step is 0.32 × 0.072 ≈ 0.023.
		if (camZooming) {
			boolean finishCamZoom = false;

			float camZoom = camera.getZoom();
			float distance = Math.abs(camZoom - camDestinationZoom);

			float velocity = distance * zoomResistance;

			if (velocity < ZOOM_MIN_SPEED)
				velocity = ZOOM_MIN_SPEED;

			float newCamZoom;

			if (camDestinationZoom > camZoom)
				newCamZoom = camZoom + velocity;
			else
				newCamZoom = camZoom - velocity;

			if (Math.abs(camZoom - camDestinationZoom) > ZOOM_MIN_SPEED) {
				setCameraZoom(newCamZoom);
			} else {
				finishCamZoom = true;
				setCameraZoom(camDestinationZoom);

				// A move deferred by setCamLocationDestinationAfterZooming starts once the zoom
				// has settled.
				if (moveAfterZooming) {
					camMoving = true;
					moveAfterZooming = false;
				}
			}

			if (finishCamZoom)
				camZooming = false;
		}
	}

	/**
	 * Clamps the camera centre into the fixed world box, one axis at a time.
	 */
	public void enforceCameraBounds() {
		if (camera.getXCenter() > MAX_CAMERA_HORIZONTAL) {
			setCameraXCenter(MAX_CAMERA_HORIZONTAL);
		} else if (camera.getXCenter() < -(MAX_CAMERA_HORIZONTAL)) {
			setCameraXCenter(-(MAX_CAMERA_HORIZONTAL));
		}

		if (camera.getYCenter() > MAX_CAMERA_TOP) {
			setCameraYCenter(MAX_CAMERA_TOP);
		} else if (camera.getYCenter() < MAX_CAMERA_BOTTOM) {
			setCameraYCenter(MAX_CAMERA_BOTTOM);
		}
	}

	public void setCamLocationDestination(float x, float y) {
		camMoving = true;
		camDestinationX = x;
		camDestinationY = y;
	}

	/**
	 * Stores the target but stops any move in progress; the zoom easing starts the move once it
	 * finishes.
	 */
	public void setCamLocationDestinationAfterZooming(float x, float y) {
		moveAfterZooming = true;
		camMoving = false;
		camDestinationX = x;
		camDestinationY = y;
	}

	/**
	 * The target is clamped to the zoom range before it is stored, so the easing always ends
	 * inside the range.
	 */
	public void setCamZoomDestination(float zoom, float zoomResistance) {
		camZooming = true;

		if (zoom < ZOOMED_MIN)
			zoom = ZOOMED_MIN;
		else if (zoom > ZOOMED_MAX)
			zoom = ZOOMED_MAX;

		camDestinationZoom = zoom;
		this.zoomResistance = zoomResistance;
	}

	/**
	 * The zoom target is stored, but the zoom is held until the camera move snaps onto its target.
	 */
	public void setCamZoomDestinationAfterMoving(float zoom,
			float zoomResistance) {
		setCamZoomDestination(zoom, zoomResistance);
		zoomAfterMoving = true;
		camZooming = false;
	}

	/**
	 * Sets each front bar's trim to current / max health; for example, 30 of 120 gives 0.25.
	 */
	public void updateHealthBars() {
		Texture healthBar;

		int numPlayers = 2;

		for (int i = 0; i < numPlayers; i++) {
			Player player = players[i];
			healthBar = player.healthBar;

			float realPercentage = (float) player.getShipHealth()
					/ (float) player.getShipMaxHealth();
			float currentPercentage = healthBar.getXTrim();

			if (realPercentage != currentPercentage) {
				healthBar.setXTrim(realPercentage);
			}
		}
	}

	/**
	 * The back bar trails the front bar down by 0.00015 × deltaTime per frame and never drops
	 * below it; it only ever shrinks, so it is left as is when the front bar is wider.
	 */
	public void animateHealthBars() {
		Texture currentHPBar;
		Texture currentHPBarBack;

		int numPlayers = 2;

		for (int i = 0; i < numPlayers; i++) {
			Player player = players[i];
			currentHPBar = player.healthBar;
			currentHPBarBack = player.healthBarBack;

			float currentTrim = currentHPBarBack.getXTrim();
			float destinationTrim = currentHPBar.getXTrim();

			if (currentTrim > destinationTrim) {
				float newTrim = currentTrim - deltaTime
						* 0.00015f;

				if (newTrim < destinationTrim)
					newTrim = destinationTrim;

				currentHPBarBack.setXTrim(newTrim);
			}
		}
	}

	private long endAnimatingShotTime;

	/**
	 * Ignored while a fire animation is already playing. Otherwise the aim UI is hidden, the
	 * camera zooms fully out onto the firing weapon, and the fire animation starts with a
	 * one-second window.
	 */
	public void beginShot(boolean liveShotInProgress) {
		if (gameState != GAME_STATE.ANIMATINGSHOT) {
			this.liveShotInProgress = liveShotInProgress;

			showMultiActiveGames(false);
			Weapon activeWeapon = attackingPlayer.getCurrentWeapon();

			setCamLocationDestination(activeWeapon.getXCenter(),
					activeWeapon.getYCenter());
			setCamZoomDestination(ZOOMED_MIN,
					DEFAULT_ZOOM_RESISTANCE);

			movingCrosshair = false;
			gaHandler.showAimDrawables(false);

			gameState = GAME_STATE.ANIMATINGSHOT;
			activeWeapon.switchToFireAnimation();

			endAnimatingShotTime = Clock.getFutureTime(1000L);
		}
	}

	/**
	 * A hook passed to the stats handler at game end; the default allows experience.
	 */
	protected boolean isExperienceGainedAllowed() {
		return true;
	}

	/**
	 * Clears the tie-breaker visuals, sets the loser's health to 0 and starts its death, then
	 * hands the result to the stats handler, which is told whether the local side won and whether
	 * the local side did not forfeit.
	 */
	protected void endGame(boolean localLost, WIN_TYPE winType) {
		showMultiActiveGames(false);
		localPlayer.tbImage.setWillDraw(false);
		enemyPlayer.tbImage.setWillDraw(false);

		gaHandler.TBClash.setWillDraw(false);
		gaHandler.TBLaser.setWillDraw(false);
		gaHandler.blackTieBreaker.setWillDraw(false);

		if (localLost) {
			localPlayer.setShipHealth(0);
			localPlayer.startDeath();
		} else {
			enemyPlayer.setShipHealth(0);
			enemyPlayer.startDeath();
		}

		AudioPlayer.playSound(SOUND_ID.VICTORY);
		gsHandler.endGame(!localLost, !localForfeit, isMultiGame(), winType,
				isExperienceGainedAllowed());
		gameFinished = true;

		gameState = GAME_STATE.GAMEEND;
		// The end screen starts 3 seconds from now, and endTime marks 10 seconds.
		introTime = Clock.getFutureTime(3000L);
		endTime = Clock.getFutureTime(1000 * 10);

		Map<String, String> params = new HashMap<String, String>();

		// The status is "Win" or "Loss", prefixed with "Tiebreaker - " when the match went to a
		// tie-breaker.
		String victoryStatus = "";
		if (wasTie)
			victoryStatus += "Tiebreaker - ";

		if (localLost)
			victoryStatus += "Loss";
		else
			victoryStatus += "Win";

		params.put("numTurns", String.valueOf(gameData.getTurnNumber()));
		params.put("victoryStatus", victoryStatus);
		params.put("accuracy", String.valueOf(localPlayer.getAccuracy()));
		params.put("numPowerups", String.valueOf(localPlayer.getPowerupCount()));
		params.put("highestDamage", String.valueOf(localPlayer
				.getHighestDamageDealt()));
		params.put("highestMultiplier", String.valueOf(localPlayer
				.getHighestMultiplier()));
		params.put("favoriteWeapon", String.valueOf(localPlayer
				.getMostUsedWeapon()));
		// The match summary is logged as a Flurry analytics event.
		FlurryAgent.logEvent("endGame", params);

		// The game is marked unused, and in multiplayer the server is told that this player quit.
		gameData.setMultiplayerGameState(MULTIPLAYER_GAME_STATE.MGS_UNUSED);
		if (isMultiGame())
			networkUser.sendQuitGameMessage(gameData);

		gaHandler.showAimDrawables(false);
		crosshairButton.setWillDraw(false);
		crosshairArrow.setWillDraw(false);
	}

	private long tieBreakerTime;

	/**
	 * A side loses when any of its loss conditions holds and it has no dummies left; only the
	 * local side has the campaign round limit. If both sides lose, endGame is given localLost
	 * true.
	 */
	public void checkForWinCondition() {
		boolean localLost;
		boolean enemyLost;

		WIN_TYPE winType = WIN_TYPE.WT_SHIPWIN;

		boolean lShipDeath = localPlayer.getShipHealth() <= 0;
		boolean lWeaponDeath = !localPlayer.isShotAvailable();
		boolean lLongGame = isCampaignGame()
				&& turnBeingDisplayed >= MAX_ROUNDS;
		boolean lforfeit = localForfeit;
		boolean lDummy = localPlayer.areDummiesLeft();

		// The non-short-circuit | evaluates every condition; the result is the same as with ||.
		if ((lShipDeath | lWeaponDeath | lLongGame | lforfeit) == true
				&& lDummy == false)
			localLost = true;
		else
			localLost = false;

		boolean eShipDeath = enemyPlayer.getShipHealth() <= 0;
		boolean eWeaponDeath = !enemyPlayer.isShotAvailable();
		boolean eforfeit = enemyForfeit;
		boolean eDummy = enemyPlayer.areDummiesLeft();

		if ((eShipDeath | eWeaponDeath | eforfeit) == true
				&& eDummy == false)
			enemyLost = true;
		else
			enemyLost = false;

		// Running out of shots on either side takes priority as WT_WEAPONWIN, then ship death,
		// surrender and the round limit. For example, a local forfeit while both sides can still
		// fire gives WT_SURRENDER.
		if (!lWeaponDeath && !eWeaponDeath) {
			if (lShipDeath || eShipDeath) {
				winType = WIN_TYPE.WT_SHIPWIN;
			} else if (lforfeit || eforfeit) {
				winType = WIN_TYPE.WT_SURRENDER;
			} else if (lLongGame) {
				winType = WIN_TYPE.WT_MAXTURNS;
			}
		} else {
			winType = WIN_TYPE.WT_WEAPONWIN;
		}

		if (localLost || enemyLost) {
			endGame(localLost, winType);
		} else if (turnBeingDisplayed >= MAX_ROUNDS
				&& gameState != GAME_STATE.TIEBREAKER && !isCampaignGame()) {
			showMultiActiveGames(false);

			gameState = GAME_STATE.TIEBREAKER;
			introTime = Clock.getFutureTime(3000L);
			centerCam(DEFAULT_ZOOM_RESISTANCE);
			wasTie = true;
		}
	}

	protected void requestRematch() {

	}

	/**
	 * Re-plays the turn before the one shown; for example, with turn 5 displayed, turns 1–3
	 * resolve at once and turn 4 is animated after the intro.
	 */
	protected void redo() {
		replayTurn(turnBeingDisplayed - 1);
	}

	protected void toggleItems(Player player) {
		player.toggleItems();
	}

	/**
	 * Replays are refused during a live shot, at game end and during the tie-breaker. setup is
	 * called with recordStats false so that the replay does not count twice.
	 */
	protected void replayTurn(int turn) {
		if (!liveShotInProgress && gameState != GAME_STATE.GAMEEND
				&& gameState != GAME_STATE.TIEBREAKER) {
			setup(turn, false);
		}
	}

	protected void homePushed() {

	}

	@Override
	protected void findPressableAction(int currentPressableID) {
		PRESSABLE_ACTION action = pressableActions[currentPressableID];

		switch (action) {
		case NEXTMISSION:
			nextMission();
			break;
		case CROSSHAIRAIM:
			// A shot fires only from FREE, on a turn this device controls, before the game ends,
			// and when the action handler reports a valid trajectory.
			if ((isLocalsTurn || isPassNPlayGame()) && !gameFinished
					&& gameState == GAME_STATE.FREE
					&& gaHandler.isShotValid()
					&& isCrosshairPressable()) {

				// The attack is recorded with the aimed slot, velocity, angle and current time
				// before the fire animation begins.
				attackingPlayer.setupNextAttack(attackingPlayer
						.getCurrentWeaponSlot(), gaHandler
						.getCalculatedVelocity(), gaHandler
						.getCalculatedAngle(), Clock.getTime());

				beginShot(true);
			}
			break;
		case MYSHIP:
			FlurryAgent.logEvent("clickMyShip");
			shipPressed(localPlayer);
			break;
		case ENEMYSHIP:
			FlurryAgent.logEvent("clickOpponentShip");
			shipPressed(enemyPlayer);
			break;
		case WEAPONLEFT:
			FlurryAgent.logEvent("clickWeaponPortrait");
			// getNextWeapon is given -1 or +1 for the direction; selectWeapon applies the result
			// only on a turn this device controls.
			int selectedSlot = attackingPlayer.getNextWeapon(-1);
			selectWeapon(attackingPlayer, selectedSlot);
			break;
		case WEAPONRIGHT:
			FlurryAgent.logEvent("clickWeaponPortrait");
			selectedSlot = attackingPlayer.getNextWeapon(1);
			selectWeapon(attackingPlayer, selectedSlot);
			break;
		case PORTRAITLOCAL:
			toggleItems(localPlayer);
			break;
		case PORTRAITENEMY:
			toggleItems(enemyPlayer);
			break;
		case INGPAUSE:
			pause(true);
			break;
		case INGHOME:
			homePushed();
			break;
		case INGPLAY:
			pause(false);
			break;
		case INGSURRENDER:
			surrender();
			break;
		case INGTUTORIAL:
			toggleTutorial();
			break;
		case INGSOUND:
			// toggleSound's return value picks which state the toggle button shows.
			if (OptionsManager.toggleSound()) {
				optionsSound.setUp();
			} else {
				optionsSound.setDown();
			}
			break;
		case INGREDO:
			redo();
			break;
		case NEXTTUTORIAL:
			nextTutorialImage(1);
			break;
		case PREVIOUSTUTORIAL:
			nextTutorialImage(-1);
			break;
		case TUTORIALCANCEL:
			showTutorialImages(false);
			break;
		case SC_MULTIPLAYERWINSLOT:
			setNextState(APP_STATE.ONLINEMENU);
			break;
		case SC_ARMADASLOT:
			setNextState(APP_STATE.FRIENDSCREEN);
			break;
		case SC_CLOSESTATS:
			gsHandler.showStats(false);
			break;
		case SC_STATS:
			gsHandler.showStats(true);
			break;
		case SC_REMATCH:
			requestRematch();
			break;
		case SC_HOME:
			setNextState(APP_STATE.MAINMENU);
			break;
		case SC_ACTIVEGAMES:
			setNextState(APP_STATE.ONLINEMENU);
			break;
		case SC_STORE:
			setNextState(APP_STATE.STOREMENU_SHIPSKINS);
			break;
		default:
			break;
		}
	}

	/**
	 * Not offered at game end or during the tie-breaker. The dialog runs on the UI thread, and
	 * confirming only sets localForfeit under the lock, so the game loop ends the match on its
	 * next frame.
	 */
	protected void surrender() {
		if (gameState != GAME_STATE.GAMEEND
				&& gameState != GAME_STATE.TIEBREAKER) {
			Triton.tritonActivity.runOnUiThread(new Runnable() {
				public void run() {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							Triton.tritonActivity);

					builder
							.setMessage("Are you sure you want to surrender this game?");
					builder.setCancelable(false);

					builder.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface arg0,
										int arg1) {
									// Send surrender message to server.

									synchronized (lock) {
										localForfeit = true;
									}

									if (isMultiGame()) {
										// In multiplayer the server is told through the network
										// thread's user, not through the networkUser field.
										NetworkUser networkUser = NetworkThread
												.getNetworkUser();
										networkUser.sendSurrenderMessage(gameData);
									}
								}
							});

					builder.setNegativeButton("No",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface arg0,
										int arg1) {
									// do nothing
								}
							});

					AlertDialog alert = builder.create();

					alert.show();
				}
			});
		}
	}

	private boolean isCrosshairPressable() {
		return true;
	}

	/**
	 * weaponSlot indexes the player's weaponSlots directly, so it must be a valid slot index.
	 */
	protected void selectWeapon(Player player, int weaponSlot) {
		if (isLocalsTurn || isPassNPlayGame()) {
			Weapon newWeapon = player.weaponSlots[weaponSlot];
			player.selectWeapon(newWeapon);
		}
	}

	/**
	 * Zooms out a little more as the game goes on when ships move; for example, turn 10 gives 0.18
	 * + 0.05 = 0.23, and otherwise the zoom is 0.185. After the zoom, the camera moves to x 0 over
	 * the local ship.
	 */
	protected void centerCam(float zoomResistance) {
		int modifier = 1;

		if (gameData.canShipsMove())
			modifier = turnBeingDisplayed;

		float zoom = ZOOMED_MIN + 0.005f * modifier;

		setCamZoomDestination(zoom, zoomResistance);
		setCamLocationDestinationAfterZooming(0, localPlayer.ship.getTop());
	}

	protected void showMultiActiveGames(boolean show) {
		multiActiveText.setWillDraw(show);
	}

	/**
	 * Skipping resolves turns instantly, while replaying covers every turn already in the game
	 * data, some of which are animated.
	 */
	protected boolean areTurnsLeftToSkip() {
		return (turnBeingDisplayed < turnToSkipTo);
	}

	protected boolean areTurnsLeftToReplay() {
		return (turnBeingDisplayed < gameData.getTurnNumber());
	}

	/**
	 * Ends the shot and advances to the next turn: the shot is ended in the action handler, the
	 * turn number is incremented, and the next attacker is picked before endMovingShips runs, so
	 * that the correct side fires or aims.
	 */
	protected void endFiring(boolean skipToEndOfShot) {
		gaHandler.endTurn();
		turnBeingDisplayed++;

		// done with turn
		if (attackingPlayer == localPlayer && isMultiGame()
				&& liveShotInProgress && !areTurnsLeftToReplay()) {
			networkUser.sendAttackData(gameData);
			networkUser.requestAttackDataMessage(gameData, gameData
					.getTurnNumber());
			showMultiActiveGames(true);
		}

		showAirTime(false);
		showWeaponPortrait(true);
		attackingPlayer.getCurrentWeapon().switchToIdleAnimation();
		localPlayer.portrait.setRotationAsDegrees(0);
		enemyPlayer.portrait.setRotationAsDegrees(0);

		centerCam(AFTERFIRE_ZOOM_RESISTANCE);

		updateTurnText();
		findAttackingPlayer(turnBeingDisplayed);

		if (gameData.canShipsMove()) {
			gameState = GAME_STATE.MOVINGSHIPS;
			AudioPlayer.playSound(SOUND_TYPE.getRandomSound(SOUND_TYPE.ST_SHIPMOVE));
			gaHandler.weaponRing.setWillDraw(false);

			// When ships move, each ship's destination is advanced using the number of turns
			// played. Otherwise 0 is passed, and skipToEndOfShot is forced so that endMovingShips
			// runs at once.
			int turnsLeft = turnBeingDisplayed - 1;
			localPlayer.addToShipDestinationX(turnsLeft);
			enemyPlayer.addToShipDestinationX(turnsLeft);
		} else {
			skipToEndOfShot = true;
			int turnsLeft = 0;
			localPlayer.addToShipDestinationX(turnsLeft);
			enemyPlayer.addToShipDestinationX(turnsLeft);
		}

		localPlayer.updateCooldowns();
		enemyPlayer.updateCooldowns();

		if (skipToEndOfShot)
			endMovingShips();

		// The win check runs last, after cooldowns and ship positions are final.
		checkForWinCondition();
	}

	/**
	 * Sets the attacker and each player's attack data for a turn. In always-local mode the local
	 * player uses cell turnBeingDisplayed - 1 (not the argument) and the enemy uses cell 0.
	 */
	protected void findAttackingPlayer(int turnToLookFor) {
		isLocalsTurn = gameData.isLocalsTurn(turnToLookFor);

		if (isLocalsTurn)
			attackingPlayer = localPlayer;
		else
			attackingPlayer = enemyPlayer;

		if (gameData.isAlwaysLocalsTurn()) {
			localPlayer.setAttackDataCell(turnBeingDisplayed - 1);
			enemyPlayer.setAttackDataCell(0);
		} else {
			localPlayer.deriveAttackDataByTurn(turnToLookFor);
			enemyPlayer.deriveAttackDataByTurn(turnToLookFor);
		}
	}

	/**
	 * Launches the attacker's shot for turnBeingDisplayed. It counts as a replay when more
	 * recorded turns follow. A live enemy shot in multiplayer is also launched as a replay, with
	 * the secondary flag set.
	 */
	protected void fire(boolean skipToEndOfShot) {
		localPlayer.scrollItems(false);
		enemyPlayer.scrollItems(false);
		showPlayerUIElements(true);

		showAirTime(true);
		showWeaponPortrait(false);
		airTimeMeter.setRotationAsRadians(0.0f);
		boolean isReplay = areTurnsLeftToReplay();

		boolean pushSecondaryButton = false;

		if (isMultiGame() && attackingPlayer == enemyPlayer) {
			if (liveShotInProgress)
				pushSecondaryButton = true;
		}

		if (pushSecondaryButton)
			isReplay = true;

		attackingPlayer.launchShot(turnBeingDisplayed, isReplay,
				pushSecondaryButton, recordStats);

		// A skipped shot is resolved and ended at once, which lets setup and endMovingShips chain
		// through several turns in one call.
		if (skipToEndOfShot) {
			attackingPlayer.skipToEnd();
			endFiring(true);
		} else {
			gameState = GAME_STATE.FIRED;
		}
	}

	/**
	 * Green text for a local turn, red for an enemy turn. While recorded turns remain it reads
	 * "Skip N", since tapping it skips the replay; otherwise it reads "Turn N".
	 */
	private void updateTurnText() {
		if (gameData.isLocalsTurn(turnBeingDisplayed))
			turnsLeftText.setRGBA(0.0f, 1.0f, 0.0f, 1.0f);
		else
			turnsLeftText.setRGBA(1.0f, 0.0f, 0.0f, 1.0f);

		if (areTurnsLeftToReplay())
			turnsLeftText.setText("Skip " + turnBeingDisplayed);
		else
			turnsLeftText.setText("Turn " + turnBeingDisplayed);
	}

	protected void showPlayerUIElements(boolean show) {
		int numPlayers = 2;

		for (int i = 0; i < numPlayers; i++)
			players[i].showUIElements(show);
	}

	protected void showAirTime(boolean show) {
		airTimeMeter.setWillDraw(show);
		airTimeMeterBot.setWillDraw(show);
		airTimeMeterTop.setWillDraw(show);
		multiplier.setWillDraw(show);
		multiplier.setScale(1.0f);
	}

	protected void showWeaponPortrait(boolean show) {
		weaponPortrait.setWillDraw(show);
		weaponPortraitLeft.setWillDraw(show);
		weaponPortraitRight.setWillDraw(show);
		weaponPortraitBack.setWillDraw(show);
	}

	public Player getLocalPlayer() {
		return localPlayer;
	}

	public Player getEnemyPlayer() {
		return enemyPlayer;
	}

	/**
	 * Ships move only after the camera has stopped moving and zooming, and the phase ends when
	 * both ships report arriving.
	 */
	protected void runMovingShips() {
		if (!camMoving && !camZooming) {
			boolean localFinished = localPlayer.moveShipCloser(deltaTime);
			boolean enemyFinished = enemyPlayer.moveShipCloser(deltaTime);

			if (localFinished && enemyFinished) {
				endMovingShips();
			}
		}
	}

	/**
	 * Snaps the ships to their destinations, then either resolves the next recorded turn (skip),
	 * animates it (replay), or reaches the live turn: FREE with the aim UI for a side this device
	 * controls, or an immediate AI shot in single-player.
	 */
	protected void endMovingShips() {
		liveShotInProgress = false;

		localPlayer.setShipToDestination();
		enemyPlayer.setShipToDestination();

		if (areTurnsLeftToReplay()) {
			if (areTurnsLeftToSkip()) {
				fire(true);
			} else {
				beginShot(false);
			}
		} else {
			recordStats = true;
			gameState = GAME_STATE.FREE;

			if (isLocalsTurn || isPassNPlayGame()) {
				gaHandler.showAimDrawables(true);
				// The last fired weapon is selected again, or another valid weapon if it cannot
				// shoot. The crosshair is reset on the last fired weapon's position either way.
				Weapon weapon = attackingPlayer.getLastFiredWeapon();
				attackingPlayer.selectWeapon(weapon);

				if (!weapon.canShoot()) {
					attackingPlayer.findValidWeapon();
				}

				gaHandler.resetCrosshair(weapon.getXCenter(), weapon
						.getYCenter());

			} else if (!gameFinished && !isMultiGame()) {
				// turn start
				enemyPlayer.createShotForAI();
				beginShot(true);
			}
		}
	}

	/**
	 * A double tap with wasButtonPushedThisLoop false toggles the zoom target: from ZOOMED_MIN it
	 * goes to ZOOMED_MAX, and from any other target it goes to ZOOMED_MIN.
	 */
	protected void checkDoubleTap() {
		if (InputHandler.isDoubleTap() && !wasButtonPushedThisLoop) {
			camZooming = true;

			if (camDestinationZoom == ZOOMED_MIN) {
				setCamZoomDestination(ZOOMED_MAX, DEFAULT_ZOOM_RESISTANCE);
			} else {
				setCamZoomDestination(ZOOMED_MIN, DEFAULT_ZOOM_RESISTANCE);
			}
		}
	}

	/**
	 * The whole FREE frame, including aiming, panning, pinching and multiplayer checks, is skipped
	 * while PersistentState.gamePaused is set.
	 */
	public void runFree() {
		float tempZoom;

		if (!PersistentState.gamePaused) {
			checkDoubleTap();

			if (InputHandler.isFirstTouch() && crosshairButton.isPressed()) {
				crosshairInitialX = crosshairButton.getXCenter();
				crosshairInitialY = crosshairButton.getYCenter();
			}

			// Any touch stops camera easing, so the drag is not fought by an old destination.
			if (InputHandler.isDown())
				camMoving = false;

			if (crosshairButton.isPressed() && !movingCrosshair) {
				movingCrosshair = true;
				crosshairOffsetX = crosshair.getXCenter() - cursorX;
				crosshairOffsetY = crosshair.getYCenter() - cursorY;
			} else if (InputHandler.isUp()) {
				movingCrosshair = false;

				// On release after a pinch, the zoom snaps out to ZOOMED_MIN when the fingers
				// ended closer than they started, and in to ZOOMED_MAX when they ended farther
				// apart.
				if (wasPinchZooming) {
					wasPinchZooming = false;

					float pinchDifference = InputHandler
							.getInitialPinchDistance()
							- InputHandler.getPinchDistance();

					if (pinchDifference > 0) {
						setCamZoomDestination(ZOOMED_MIN,
								DEFAULT_ZOOM_RESISTANCE);
					} else if (pinchDifference < 0) {
						setCamZoomDestination(ZOOMED_MAX,
								DEFAULT_ZOOM_RESISTANCE);
					}
				}
			}

			if (movingCrosshair) {
				crosshair.setPlaySpeed(1);

				float crosshairXTemp = cursorX + crosshairOffsetX;
				float crosshairYTemp = cursorY + crosshairOffsetY;

				Texture temp = attackingPlayer.ship;

				float secondDistance = MathDictionary.getDistance(camera
						.getXCenter(), camera.getYCenter(), temp
						.getXCenter(), temp.getYCenter());

				// A camera 450 units from the attacking ship gives (900 - 450) / 900 - 0.3 = 0.2.
				// Beyond 468 units the clamp holds it at 0.18, and at 0 it clamps to 0.50.
				tempZoom = (CROSSHAIR_ZOOM_CAP - secondDistance)
						/ CROSSHAIR_ZOOM_CAP - 0.3f;

				float crosshairSpeed;

				// At minimum zoom the edge pan is a flat 20 per frame; otherwise, for example,
				// deltaTime 16 at zoom 0.3 gives 0.8 × 16 × 0.3 = 3.84.
				if (zoom == ZOOMED_MIN)
					crosshairSpeed = 20.0f;
				else
					crosshairSpeed = CAMERA_SPEED * deltaTime * zoom;

				// Past an edge cap, the crosshair is held on the cap, the camera pans that way and
				// the zoom target is re-aimed from the ship distance.
				if (crosshairXTemp <= crosshairLeftCap) {
					setCamZoomDestination(tempZoom, DEFAULT_ZOOM_RESISTANCE);
					crosshairXTemp = crosshairLeftCap;
					addToCameraXCenter(-1.0f * crosshairSpeed);
				} else if (crosshairXTemp >= crosshairRightCap) {
					setCamZoomDestination(tempZoom, DEFAULT_ZOOM_RESISTANCE);
					crosshairXTemp = crosshairRightCap;
					addToCameraXCenter(crosshairSpeed);
				}

				if (crosshairYTemp <= crosshairBottomCap) {
					setCamZoomDestination(tempZoom, DEFAULT_ZOOM_RESISTANCE);
					crosshairYTemp = crosshairBottomCap;
					addToCameraYCenter(-1.0f * crosshairSpeed);
				} else if (crosshairYTemp >= crosshairTopCap) {
					setCamZoomDestination(tempZoom, DEFAULT_ZOOM_RESISTANCE);
					crosshairYTemp = crosshairTopCap;
					addToCameraYCenter(crosshairSpeed);
				}

				if (!crosshairMovementLocked) {
					crosshair.setXCenter(crosshairXTemp);
					crosshair.setYCenter(crosshairYTemp);
					crosshairArrow.setXCenter(crosshairXTemp);
					crosshairArrow.setYCenter(crosshairYTemp);
				}
			} else {
				// A one-finger drag that is not on the crosshair pans the camera by the
				// zoom-scaled delta; a two-finger gesture does not pan.
				if (!InputHandler.isDoubleDown()) {
					addToCameraXCenter(xDifference);
					addToCameraYCenter(yDifference);
				}
			}

			enforceCameraBounds();

			// A second finger starts a pinch: the starting zoom is remembered and any zoom easing
			// stops.
			if (InputHandler.isSecondTouch()) {
				zoomStart = zoom;
				camZooming = false;
				wasPinchZooming = true;
			}

			if (InputHandler.isDoubleDown()) {
				float pinchDifference = InputHandler.getInitialPinchDistance()
						- InputHandler.getPinchDistance();
				// Live pinch zoom: for example, from 0.3 spreading the fingers 100 px gives 0.3 +
				// 0.2 = 0.5; pinching them 60 px together gives 0.18.
				tempZoom = zoomStart - pinchDifference / 500;
				setCameraZoom(tempZoom);
			}

			// The trajectory is recalculated from the current weapon each frame, and the weapon is
			// turned to the aim angle.
			if (isLocalsTurn || isPassNPlayGame()) {
				Weapon currentWeapon = attackingPlayer.getCurrentWeapon();

				float xCenter = currentWeapon.getXCenter();
				float yCenter = currentWeapon.getYCenter();

				gaHandler.calculateTrajectory(xCenter, yCenter);
				attackingPlayer.rotateCurrentWeapon(gaHandler
						.getCalculatedAngle());
			}

			boolean click = crosshairButton.isPressed()
					&& isCrosshairPressable();

			// A valid shot turns the crosshair green and speeds its animation, unless it is being
			// dragged without a press.
			if (gaHandler.isShotValid() && (click || !movingCrosshair)) {
				crosshair.setPlaySpeed(6);
				crosshair.setRGBA(0.2f, 1.0f, 0.2f, 1.0f);
			}

			if (isMultiGame()
					&& gameData.getOpponentPlayerData().isAttackWaiting()) {
				// In multiplayer, an opponent attack that has arrived is played straight away on
				// the opponent's turn.
				if (!isLocalsTurn && !gameFinished) {
					// turn start
					beginShot(true);
				}
			}
			
			// An opponent forfeit is turned into a win check by raising enemyForfeit only for the
			// length of that call.
			if(gameData.getMultiplayerGameState() == MULTIPLAYER_GAME_STATE.MGS_OPPONENT_FORFEIT) {
				enemyForfeit = true;	
				checkForWinCondition();
				enemyForfeit = false;
			}
		}
	}

	protected void nextMission() {

	}

	/**
	 * When the intro ends, endMovingShips decides whether to re-play, aim or let the AI fire.
	 */
	protected void introEnd() {
		showVS(false);
		endMovingShips();
	}

	private void addToVSAlpha(float alpha) {
		gaHandler.blackOverlay.addToAlpha(alpha);

		VS.addToAlpha(alpha);
		VSRedTop.addToAlpha(alpha);
		VSRedBot.addToAlpha(alpha);

		int numPlayers = 2;

		for (int i = 0; i < numPlayers; i++) {
			Player player = players[i];

			player.vsImage.addToAlpha(alpha);
			player.vsItemPlate.addToAlpha(alpha);
			player.vsName.addToAlpha(alpha);
			player.vsNamePlate.addToAlpha(alpha);

			for (int j = 0; j < player.vsItemSlots.length; j++) {
				player.vsItemSlots[j].addToAlpha(alpha);
			}
		}
	}

	private void showVS(boolean show) {
		gaHandler.blackOverlay.setWillDraw(show);

		VS.setWillDraw(show);
		VSRedTop.setWillDraw(show);
		VSRedBot.setWillDraw(show);

		int numPlayers = 2;

		for (int i = 0; i < numPlayers; i++) {
			Player player = players[i];

			player.vsImage.setWillDraw(show);
			player.vsItemPlate.setWillDraw(show);
			player.vsName.setWillDraw(show);
			player.vsNamePlate.setWillDraw(show);

			for (int j = 0; j < player.itemSlots.length; j++) {
				player.vsItemSlots[j].setWillDraw(show);
			}
		}
	}

	/**
	 * Shrinks the image by 0.1 × deltaTime per frame down to scale 1, makes it visible, and
	 * reports whether its timer has ended.
	 */
	private boolean runVSImage(Texture vsImage) {
		float change = -0.1f * deltaTime;

		vsImage.addToScale(change);
		vsImage.setWillDraw(true);

		if (vsImage.getXScale() < 1.0f)
			vsImage.setScale(1.0f);

		return vsImage.isTimeToEnd();
	}

	/**
	 * The splash plays in sequence: the first player's image, the VS image once that image's timer
	 * ends (the && short-circuits), then the second player's. After the second player's timer
	 * ends, everything fades out, and the intro ends when the overlay alpha reaches exactly 0.
	 */
	protected void runIntro() {
		if (playVSSplat) {
			playVSSplat = false;
			AudioPlayer.playSound(SOUND_ID.VSSPLAT);
		}

		Texture player1 = getPlayer1().vsImage;
		Texture player2 = getPlayer2().vsImage;

		if (runVSImage(player1) && runVSImage(VS)) {
			runVSImage(player2);
		}

		if (player2.isTimeToEnd()) {
			addToVSAlpha(-0.001f * deltaTime);
		}

		if (gaHandler.blackOverlay.getAlpha() == 0) {
			introEnd();
		}
	}

	/**
	 * Only a game on its first turn shows the VS splash.
	 */
	protected boolean showVSScreen() {
		return gameData.getTurnNumber() == 1;
	}

	protected GameData getGameData() {
		return PersistentState.getGameList().getCurrentGame();
	}

	/**
	 * The frame's right edge is set at the Play button's centre, and every menu button's right
	 * edge at Play's left edge, so the column moves with Play.
	 */
	private void alignInGameOptions() {
		float pauseMenuLeft = optionsPlay.getLeft();

		optionsFrame.alignRight(optionsPlay.getXCenter());

		optionsHome.alignRight(pauseMenuLeft);
		optionsSurrender.alignRight(pauseMenuLeft);
		optionsTutorial.alignRight(pauseMenuLeft);
		optionsSound.alignRight(pauseMenuLeft);
		optionsRedo.alignRight(pauseMenuLeft);
	}

	/**
	 * ROLLIN slides Play left by deltaTime per frame until it is off-screen, then shows the pause
	 * button; ROLLOUT slides it right to rolloutX and shows the dim backdrop. The settled states
	 * do nothing.
	 */
	private void runRollOutOptions() {
		float change = 1.0f * deltaTime;

		switch (rollOutOptions) {
		case ROLLIN:
			gaHandler.blackOptions.setWillDraw(false);
			optionsPause.setWillDraw(true);

			Texture playTexture = optionsPlay.getTexture();

			playTexture.addToXCenter(-change);

			if (playTexture.getRight() <= 0) {
				rollOutOptions = OPTIONS_STATE.ROLLEDIN;
				playTexture.alignRight(0);
			}

			alignInGameOptions();
			break;
		case ROLLOUT:
			gaHandler.blackOptions.setWillDraw(true);
			optionsPause.setWillDraw(false);

			playTexture = optionsPlay.getTexture();
			playTexture.addToXCenter(change);

			if (playTexture.getLeft() >= rolloutX) {
				rollOutOptions = OPTIONS_STATE.ROLLEDOUT;
				playTexture.alignLeft(rolloutX);
			}

			alignInGameOptions();
			break;
		default:
			break;
		}
	}

	protected void nextTutorialImage(int i) {
		goToTutorialImage(tutorialIterator + i);
	}

	/**
	 * The current bitmap is unloaded before the index moves, and the new one is loaded after. The
	 * index wraps; for a list of 6, 6 goes to 0 and -1 goes to 5.
	 */
	protected void goToTutorialImage(int value) {
		BITMAP_ID oldBitmapID = tutorialList.get(tutorialIterator);
		rendererLoader.unloadImage(oldBitmapID);

		tutorialIterator = value;

		int length = tutorialList.size();

		if (tutorialIterator >= length)
			tutorialIterator = 0;
		else if (tutorialIterator < 0)
			tutorialIterator = length - 1;

		BITMAP_ID newBitmapID = tutorialList.get(tutorialIterator);
		currentTutorialImage.setTextureID(newBitmapID.ordinal());

		rendererLoader.loadImage(newBitmapID, false);
	}

	/**
	 * Opening the tutorial rolls the pause menu back in first.
	 */
	protected void toggleTutorial() {
		if (currentTutorialImage.getWillDraw())
			showTutorialImages(false);
		else {
			pause(false);
			showTutorialImages(true);
		}
	}

	protected void showTutorialImages(boolean show) {
		currentTutorialImage.setWillDraw(show);
		nextTutorialButton.setWillDraw(show);
		previousTutorialButton.setWillDraw(show);
		tutorialCancel.setWillDraw(show);
		tutorialFrame.setWillDraw(show);

		gaHandler.blackTutorial.setWillDraw(show);
	}

	/**
	 * Only rollOutOptions drives the visible change; the menu animates in runRollOutOptions.
	 */
	private void pause(boolean isGamePaused) {
		this.isGamePaused = isGamePaused;

		if (isGamePaused)
			rollOutOptions = OPTIONS_STATE.ROLLOUT;
		else
			rollOutOptions = OPTIONS_STATE.ROLLIN;
	}

	/**
	 * Only the attacker's ship reacts, and only in FREE. It clears wasButtonPushedThisLoop, which
	 * checkDoubleTap reads.
	 */
	protected void shipPressed(Player player) {
		if (attackingPlayer == player) {
			wasButtonPushedThisLoop = false;

			if (gameState == GAME_STATE.FREE) {

				float zoom = camera.getZoom();
				// Converts the touch to world coordinates; for example, x 200 at zoom 0.25 with
				// camera left -400 gives 800 - 400 = 400.
				float translatedX = cursorPrevX / zoom + camera.getLeft();
				float translatedY = cursorPrevY / zoom + camera.getBottom();

				float closestDistance = Float.MAX_VALUE;
				Weapon closestWeapon = null;

				for (int i = 0; i < 4; i++) {
					Weapon temp = player.weaponSlots[i];

					float tempDistance = MathDictionary.getDistance(temp
							.getXCenter(), temp.getYCenter(), translatedX,
							translatedY);

					// Picks the nearest of the four slots that can shoot; if none can, the
					// selection stays as it was.
					if (tempDistance < closestDistance && temp.canShoot()) {
						closestDistance = tempDistance;
						closestWeapon = temp;
					}
				}

				if (closestWeapon != null) {
					player.selectWeapon(closestWeapon);
				}
			}
		}
	}

	/**
	 * True on the frame a new touch lands on the turn frame.
	 */
	private boolean checkToSkipReplay() {
		return (InputHandler.isFirstTouch() && turnFrame.isPressed());
	}

	/**
	 * The player not flagged as second; runIntro plays this player's VS image first.
	 */
	private Player getPlayer1() {
		return localPlayer.isSecondPlayer() ? enemyPlayer : localPlayer;
	}

	private Player getPlayer2() {
		return enemyPlayer.isSecondPlayer() ? enemyPlayer : localPlayer;
	}
}
