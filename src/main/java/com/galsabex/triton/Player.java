/*
 * Runs one side of a two-ship artillery duel. It lays out the ship, its four weapon slots, the
 * health bar, the portrait and the item row; it fires and flies the player's shots, resolves their
 * hits on ships, weapons and field mines, and keeps per-match stats. A turn begins with
 * launchShot, which seeds ControlledRNG from the stored attack and launches the main projectile.
 * run is then called every frame: it derives air time from the clock, moves every projectile in
 * weaponProjectileList and, in live play, ends the turn once that list empties. Live collisions
 * and taps are recorded as replay instructions in the current AttackData, and during a replay
 * checkNextReplayInstruction feeds them back by timestamp instead of simulating collisions. The
 * two Player objects point at each other through opponent, and setUIElements must also be called
 * before run, launchShot or selectWeapon.
 */
package com.galsabex.triton;

import com.galsabex.graphics.Button;
import com.galsabex.graphics.SimplePushButton;
import com.galsabex.graphics.Text;
import com.galsabex.graphics.Texture;
import com.galsabex.utility.MathDictionary;

import java.util.ArrayList;

public class Player {

	/**
	 * Fraction of the portrait's width at which the health bar pivot starts; setup mirrors it as 1
	 * minus this value for the second player.
	 */
	public static final float HPBAR_PERCENT = .72f;					//derived from artwork
	public static final float HPBARTEXT_PERCENT = .8f;				//derived from artwork
	/**
	 * Multiplied by the remaining distance in moveShipCloser, so the ship slows as it nears its
	 * destination; a speed below this value also counts as arrived.
	 */
	public static final float SHIP_MOVE_RESISTANCE = .002f;			//adjusts speed of ship moving across
	/**
	 * Destination offset per turn, measured from the start position rather than added
	 * cumulatively.
	 */
	public static final float SHIP_MOVE_INCREMENT = 25.0f;			//adjusts how far ship moves, multiplied by turn count
	/**
	 * Item row movement per unit of deltaTime as a fraction of the row's width; at a deltaTime of
	 * 16 that is 0.04 per frame, so a full slide takes 25 frames.
	 */
	public static final float ITEMS_SCROLL_SPEED = .0025f;
	/**
	 * Air time in seconds after which simulateCollisions is told the shot is late; it goes in as
	 * the isAirTimeLate flag.
	 */
	public static final float ATTACKSELFTIME = 1.5f;
	/**
	 * Lifetime handed to gaHandler.nextHitText for damage and heal bubbles.
	 */
	public static final long TEXT_DURATION = 2500;
	/**
	 * Bounds in degrees for the portrait shake; shakePortrait reverses direction once a bound is
	 * crossed.
	 */
	public static final float SHAKE_DEGREE_MAX = 13.0f;
	public static final float SHAKE_SPEED = .7f;
	/**
	 * Only mine shrapnel and asteroid fragments are removed for going above this height; weapon
	 * shots may rise past it and fall back.
	 */
	public static final float OUT_OF_BOUNDS_TOP = 3000.0f;
	public static final float OUT_OF_BOUNDS_BOTTOM = -250.0f;
	public static final float OUT_OF_BOUNDS_HORIZONTAL = 2200;
	/**
	 * Below this tie-breaker health, runTieBreaker starts pulling the clash marker.
	 */
	public static final int TBHEALTH_THRESHOLD = 50;
	/**
	 * Ships start at plus or minus this x, with the first player on the negative side.
	 */
	public static final float PLAYER_DISTANCE_FROM_CENTER = 1000.0f;
	/**
	 * Seconds of air time per multiplier step: the multiplier is the floor of (air time plus
	 * padding) divided by this, plus one.
	 */
	public static final float MULTIPLIER_INTERVAL = 4.0f;
	/**
	 * Minimum gap in seconds between automatic taps in runAirBorneAI.
	 */
	public static final float AI_TAP_INTERVAL = .25f;
	public static final long MINE_DURATION = 8000;
	
	/**
	 * The ordinal of each state is used directly as the portrait's frame index in setPortraitState
	 * and run, so the order of these constants must match the order of frames in the crew's
	 * portrait animation.
	 */
	public static enum PORTRAIT_STATE {PS_IDLE, PS_LAUGH, PS_SCARED, PS_SMOKEY, PS_SMOKEYTRANS, PS_TRANS};

	/**
	 * Shared game-wide handler that supplies pooled projectiles, explosions, hit text, the
	 * collideable table and the weapon ring.
	 */
	private GameActionHandler gaHandler;
	
	//Instance variables
	private long playHitGesturesTime,nextExplosionSpawnTime, explosionSpawnInterval;
	/**
	 * portraitDirection is the signed shake speed and itemDirection the signed item-row scroll
	 * speed; a positive itemDirection means the row is moving out of view.
	 */
	private float portraitDegrees,explosionRange,currentXHit,currentYHit, portraitDirection, itemDirection;
	/**
	 * Turn counters are reset in launchShot, while the highest-value and shot counters accumulate
	 * across turns and are reset only in setup.
	 */
	private int health,fireTapCount, currentTurn, damageDealtThisTurn, damageBuffsThisTurn
		,airTimeMultiplier,highestMultiplier,highestDamageDealt,shotsFired,shotsHit,powerupsGained;
	private PlayerData playerData;
	/**
	 * recordStats gates every update of shotsFired, shotsHit, powerupsGained and the per-match
	 * highs.
	 */
	private boolean playHitGestures,turnFinished,recordStats;
	private boolean replaying, updateAirTimeMultiplier;
	/**
	 * timeOfLaunch is the clock reading at launch and the base from which run derives airTime;
	 * portraitUpdateTime is when a queued portrait state replaces the transition frame.
	 */
	private long timeOfLaunch, portraitUpdateTime;
	private AnimatedTexture multiplier;
	private MineField mineField;
	/**
	 * Counts of visual debris launched per ship hit and of shrapnel pieces spawned by a detonated
	 * mine.
	 */
	private int fodderAmount, mineFodderAmount;
	/**
	 * Lets checkWeaponShotHit add at most one hit per turn to shotsHit, however many weapon
	 * projectiles connect.
	 */
	private boolean weaponShotHitThisTurn;
	/**
	 * airTime is the current flight time in seconds and is returned to 0 by endTurn;
	 * airTimePadding is extra seconds granted by multiplier canisters and is added to airTime only
	 * when computing the multiplier.
	 */
	private float shipStartX,shipDestinationX,airTime, shipDirection, airTimePadding, tieBreakerHealth,
		itemPercentX, itemsWidth;
	/**
	 * Index of the AttackData used for launching, replaying and reporting the current weapon slot;
	 * it is set by setAttackDataCell or deriveAttackDataByTurn.
	 */
	private int attackDataCell;
	public Player opponent;
	/**
	 * reverse is true for player slot 1 and drives every mirrored layout; isOnlineEnemyLiveShot
	 * lets a replayed shot still advance the attack index in endTurn.
	 */
	private boolean mainProjectilesStillUp,isMoonUsed,isOnlineEnemyLiveShot,reverse;
	/**
	 * Camera bounds rebuilt in each run pass; nextAITap is the earliest air time at which the AI
	 * may tap again.
	 */
	private float nextAITap, minProjectileX,maxProjectileX,minProjectileY,maxProjectileY;
	/**
	 * The projectile launched by launchShot; taps act on it, and runAirBorneAI measures from it.
	 */
	private Projectile mainProjectile;
	private PORTRAIT_STATE nextPortraitState, currentPortraitState;
	private Texture weaponPortrait;
	public Texture ship,vsNamePlate,vsItemPlate,vsImage, tbImage,healthBarPivot,healthBar
		,healthBarBack,healthBarFrame;
	public Text playerNameText,vsName, shipHealthText;
	public AnimatedTexture portrait,backBurner,tbExplosion;
	public Button shipButton;
	public Weapon[] weaponSlots; 	//weapons available to player
	public SimplePushButton portraitButton;
	public Texture[] vsItemSlots, itemSlots; //items available to player
	/**
	 * Every projectile this player owns in the current turn, including splits, asteroid fragments
	 * and shrapnel; run removes dead entries, and the turn ends when it is empty.
	 */
	private ArrayList<Projectile> weaponProjectileList;

	/**
	 * Builds all display objects with empty art; setup later fills in the ship, crew, weapons and
	 * items for a specific PlayerData. Loops elsewhere in the class assume four weapon slots and
	 * five item slots, matching the sizes used here.
	 */
	public Player(GameActionHandler gaHandler, MineField mineField, float bottomHUDRes){

		this.gaHandler = gaHandler;
		this.mineField = mineField;
		
		nextAITap = 0;
		portraitDirection = 0;
		timeOfLaunch = 0;
		playHitGesturesTime = 0;
		nextExplosionSpawnTime = 0;
		fodderAmount = 4;
		mineFodderAmount = 5;
		// Placeholder so mainProjectile is never null before the first launchShot replaces it.
		mainProjectile = gaHandler.weaponProjectiles[0];		
		weaponProjectileList = new ArrayList<Projectile>();
		
		ship = ArtManager.buildTexture(true, true, 0, 0, BITMAP_ID.EMPTYIMAGE, false);
		backBurner = ArtManager.buildAnimatedTexture(false, true, 0, 0,
				new ANIMATION_ID[]{ANIMATION_ID.EMPTYANIM});
		
		backBurner.setScale(3);
		
		Texture shipButtonTexture = ArtManager.buildTexture(true, true, 0, 0,
				BITMAP_ID.EMPTYIMAGE,false);
		// Gives the touch target around the ship a fixed 720 by 600 size, independent of the ship
		// art.
		shipButtonTexture.setXScale(720);
		shipButtonTexture.setYScale(600);
		shipButton = new Button(true,	shipButtonTexture);

		int i;
		int maxSlots = 4;
		weaponSlots = new Weapon[maxSlots]; 					//create a new array of Weapons size 4
		for (i = 0; i < maxSlots; i++){
			weaponSlots[i] = new Weapon(); 						//create a new Weapon for each entry in the array
		}
		
		healthBarPivot = ArtManager.buildTexture(true, false, 0, 0, BITMAP_ID.HPBARPIVOT, false,
				bottomHUDRes);
		healthBar = ArtManager.buildTexture(true, false, 0, 0, BITMAP_ID.HPBARGREEN, false,
				bottomHUDRes);
		healthBarBack = ArtManager.buildTexture(true, false, 0, 0, BITMAP_ID.HPBARORANGE, false,
				bottomHUDRes);
		healthBarFrame = ArtManager.buildTexture(true, false, 0, 0, BITMAP_ID.HPBARFRAME, false,
				bottomHUDRes);
		portrait = ArtManager.buildAnimatedTexture(true, false, 0, 0, BITMAP_ID.EMPTYIMAGE);
		
		shipHealthText = ArtManager.buildText(true, false, 0,0,ArtManager.EMPTY_TEXT, bottomHUDRes);
		playerNameText = ArtManager.buildText(true, false, 0,0,ArtManager.EMPTY_TEXT,
				bottomHUDRes);
		
		healthBarPivot.setTransparentBlending(true);
		healthBar.setTransparentBlending(true); //health bar
		healthBarBack.setTransparentBlending(true); 
		healthBarFrame.setTransparentBlending(true);
		portrait.setTransparentBlending(true);
		shipHealthText.setTransparentBlending(true);
		playerNameText.setTransparentBlending(true);
		
		portraitButton = new SimplePushButton(true,
				BITMAP_ID.CREW1PORTRAIT.ordinal(),
				BITMAP_ID.CREW1PORTRAIT.ordinal(),
				portrait);
		// Health text starts at 0; setup sets the real value through setShipHealth.
		shipHealthText.setText(0);
		shipHealthText.setRGBA(1,1,1,1);
		
		//VS Screen
		vsNamePlate = ArtManager.buildTexture(false, false, 0, 0, BITMAP_ID.VSPLATE,
				false, ArtManager.highRes);
		vsNamePlate.setTransparentBlending(true);
		vsNamePlate.setXScale(.75f);
		// Places the plate 15 units below the top of the screen.
		vsNamePlate.alignTop(TritonCamera.getScreenHeight() - 15);
		
		vsName = ArtManager.buildText(false, false, 0,vsNamePlate.getYCenter(),
				ArtManager.EMPTY_TEXT);
		vsName.setTransparentBlending(true);
		
		vsItemPlate = ArtManager.buildTexture(false, false, 0, 0, BITMAP_ID.VSPLATE,
				false, ArtManager.highRes);
		vsItemPlate.setTransparentBlending(true);
		vsItemPlate.alignBottom(4);
		
		vsImage = ArtManager.buildTexture(false, false, 0, TritonCamera.getScreenHalfHeight(),
				BITMAP_ID.EMPTYIMAGE,false);
		vsImage.setTransparentBlending(true);
		
		//Tie Breaker
		tbImage = ArtManager.buildTexture(false, false, 0, 0, BITMAP_ID.EMPTYIMAGE,false);
		tbImage.setTransparentBlending(true);	
				
		ANIMATION_ID[] mineExplosionanim = new ANIMATION_ID[]{ANIMATION_ID.MINEEXPLOSION};
		
		tbExplosion = ArtManager.buildAnimatedTexture(false, false, 0, 0, mineExplosionanim,
				ArtManager.highRes);
		tbExplosion.setUpdateBuffers(true);
		tbExplosion.setFadeOut(true);
		tbExplosion.setTransparentBlending(true);
		tbExplosion.setScale(4);

		// Item slots share one size: in-game icons at 0.3 of high resolution and VS-screen icons
		// at 0.425.
		int numItemSlots = 5;
		
		vsItemSlots = new Texture[numItemSlots];
		itemSlots = new Texture[numItemSlots];
		
		Texture temp,vsTemp;
		for (i = 0; i < numItemSlots; i++){
			temp = ArtManager.buildTexture(true, false, 0, 0, BITMAP_ID.EMPTYITEM,
					false, ArtManager.highRes * .3f);
			itemSlots[i] = temp;
			
			vsTemp = ArtManager.buildTexture(true, false, 0, vsItemPlate.getYCenter(),
					BITMAP_ID.EMPTYITEM, false, ArtManager.highRes * .425f);
			vsItemSlots[i] = vsTemp;
			vsTemp.setTransparentBlending(true);
		}
		
	}
	
	/**
	 * Must be called before launchShot and selectWeapon, which use multiplier and weaponPortrait
	 * without checking them.
	 */
	public void setUIElements(AnimatedTexture Multiplier,Texture WeaponPortrait){
		multiplier = Multiplier;
		weaponPortrait = WeaponPortrait;
	}
	
	public void setOpponent(Player opponent){
		this.opponent = opponent;
	}
		
	public Player getOpponent(){
		return opponent;
	}
	
	/**
	 * Resets this player for a new match from playerData: mirroring by slot, ship and crew art,
	 * weapons, HUD layout, VS screen, tie-breaker art, items and match stats. playerData is stored
	 * first because setShipHealth reads its maximum health.
	 */
	public void setup(PlayerData playerData, float screenWidth, float screenHeight,
			float bottomHUDRes){
		
		int i;
		recordStats = true;
		portraitDirection = .7f;
		attackDataCell = 0;
		this.playerData = playerData;
		CREW_TYPE crewType = playerData.getCrewType();
		// Slot 0 is the left, unmirrored player; any other slot is treated as the mirrored second
		// player.
		if (playerData.getPlayerSlot() == 0)
			reverse = false;
		else
			reverse = true;
		
		// Starts as finished so run does nothing until launchShot begins a turn.
		turnFinished = true;
		
		//Set up beginning airtime variables
		shipDirection = (reverse ? -1 : 1);
		// Hit-explosion spawning settings: runExplosions uses one burst every 500 ms within 100
		// units; startDeath later widens these.
		explosionSpawnInterval = 500;
		explosionRange = 100;
		fireTapCount = 0;
		backBurner.setReverse(reverse);
		ship.setReverse(reverse);
		
		setShipHealth(playerData.getStartingHealth());
		
		BITMAP_ID shipBitmap = playerData.getShipSkin();
		float shipWidth = shipBitmap.width,shipHeight = shipBitmap.height;

		ship.setTextureID(shipBitmap.ordinal());
		ship.setupBuffers(shipWidth,shipHeight);
		ship.setScale(2);
			
		BITMAP_ID portraitImage = crewType.portrait;
		portraitButton.setTextureIDs(portraitImage.ordinal(),portraitImage.ordinal());
		portrait.setUpAnimations(crewType.portraitAnims);
		portrait.setScale(.8f * bottomHUDRes);
		portrait.pauseAnimation();
			
		int maxWeaponSlots = 4;
		// The first player starts at -1000 and the second at +1000; the destination begins equal
		// so the ship does not move until addToShipDestinationX is called.
		shipStartX = (reverse ? PLAYER_DISTANCE_FROM_CENTER : -PLAYER_DISTANCE_FROM_CENTER);
		shipDestinationX = shipStartX;
		
		ship.setXCenter(shipStartX);
		ship.alignBottom(-300);
		
		shipButton.setXCenter(shipStartX);
		// The ship button is centred on the ship's top edge rather than its centre.
		shipButton.setYCenter(ship.getTop());
		
		WeaponData[] weaponDataList = playerData.getWeaponDataList();
		
		for (i = 0; i < maxWeaponSlots; i++){
			// Assumes the weapon data list holds at least four entries, one per slot.
			weaponSlots[i].setup(weaponDataList[i],reverse);
		}
		
		alignWeaponsToShip();
		showPlayer(true);	
		resetHitGestures();
		weaponProjectileList.clear();
		// The back burner sits at 10% across the ship for the first player and 90% across it, on
		// the opposite side, for the mirrored one.
		backBurner.setYCenter(ship.getYCenter());
		
		if (reverse)
			backBurner.alignLeft(ship.getXAbsolutePoint(.9f));
		else
			backBurner.alignRight(ship.getXAbsolutePoint(.1f));
		
		healthBarPivot.setReverse(reverse);
		healthBar.setReverse(reverse);
		healthBarBack.setReverse(reverse);
		healthBarFrame.setReverse(reverse);
		portrait.setReverse(reverse);
		
		float hpY = screenHeight * .01f,x;
		healthBarPivot.alignBottom(hpY);
		healthBar.alignBottom(hpY);
		healthBarBack.alignBottom(hpY);
		healthBarFrame.alignBottom(hpY);
		portrait.alignBottom(0);
		shipHealthText.setYCenter(healthBar.getYCenter());
		playerNameText.alignBottom(healthBar.getTop());
		playerNameText.setText(playerData.getUsername());
		
		
		// Layout is chained outward from the screen edge: portrait at the edge, pivot 72% across
		// the portrait, the bars starting at the pivot's far side, and the health text 80% along
		// the bar. The mirrored branch measures from the right, using 1 minus each percentage.
		if (reverse){
			
			x = screenWidth;
			portrait.alignRight(x);
			x = portrait.getXAbsolutePoint(1 - HPBAR_PERCENT);
			healthBarPivot.alignRight(x);
			x = healthBarPivot.getLeft();
			healthBar.alignRight(x);
			healthBarBack.alignRight(x);
			healthBarFrame.alignRight(x);
			x = healthBar.getXAbsolutePoint(1 - HPBARTEXT_PERCENT);
			shipHealthText.setXCenter(x);
			playerNameText.alignRight(healthBar.getRight());
			
		} else{
			
			x = 0;
			portrait.alignLeft(x);
			x = portrait.getXAbsolutePoint(HPBAR_PERCENT);
			healthBarPivot.alignLeft(x);
			x = healthBarPivot.getRight();
			healthBar.alignLeft(x);
			healthBarBack.alignLeft(x);
			healthBarFrame.alignLeft(x);
			x = healthBar.getXAbsolutePoint(HPBARTEXT_PERCENT);
			shipHealthText.setXCenter(x);
			playerNameText.alignLeft(healthBar.getLeft());

		}
		
		// The bar trim is the health fraction; for example 150 of 200 gives 0.75. Only setup sets
		// the trim; setShipHealth changes the colour and text.
		float trimValue = ((float)health / playerData.getMaxShipHealth());

		healthBar.setXTrim(trimValue);
		healthBarBack.setXTrim(trimValue);

		setUpdateAirTimeMultiplier(true);
		
		//Set up VS screen
		
		ArtManager.recreateTexture(vsImage, crewType.vsImage, ArtManager.highRes);
		vsImage.setReverse(reverse);
		
		float nameX,imageX;
		
		if (reverse){
			
			// Fixed high-resolution pixel positions for the VS screen; the second player's name
			// and image sit to the right.
			nameX = ArtManager.deriveXPositionHighResByPixel(644);
			imageX = ArtManager.deriveXPositionHighResByPixel(614);
			
		} else{
			
			nameX = ArtManager.deriveXPositionHighResByPixel(220);
			imageX = ArtManager.deriveXPositionHighResByPixel(250);

		}
		
		vsName.setText(playerData.getUsername());
		
		float textWidth = vsName.getWidth();
		float textPlateWidth = vsNamePlate.getScaledWidth() * .9f;
		
		// Shrinks long names to fit 90% of the plate. For example, with a scaled plate width of
		// 400 the limit is 360, so text 450 wide gets scale 0.8; shorter names use a flat 0.9.
		if (textWidth > textPlateWidth){
			
			float newScale = textPlateWidth / textWidth;
			vsName.setScale(newScale);
			
		} else{
			
			vsName.setScale(.9f);
			
		}
				
		vsName.setXCenter(nameX);
		vsNamePlate.setXCenter(nameX);
		
		vsItemPlate.setXCenter(imageX);
		vsImage.setXCenter(imageX);
		vsImage.setScale(10);
		vsImage.setWillDraw(false);
				
		//Set up Tie Breaker
		ArtManager.recreateTexture(tbImage,crewType.tbImage);
		tbImage.setScale(ArtManager.highRes);
		tbImage.setWillDraw(false);
		ArtManager.loadTexture(crewType.tbDeath);
		
		//Set up items
		float vsItemX = vsItemPlate.getXAbsolutePoint(.036f); //hard coded value for start location
		
		ITEM_TYPE[] itemTypes = playerData.getItems();
		
		// Assumes playerData.getItems returns at least five entries.
		for (i = 0; i < 5; i++){
			
			itemSlots[i].setTextureID(itemTypes[i].portrait.ordinal());
			vsItemSlots[i].setTextureID(itemTypes[i].portrait.ordinal());
			vsItemSlots[i].alignLeft(vsItemX);
			vsItemX = vsItemSlots[i].getRight();
			
		}
		
		// Row width assumes all five icons share the first icon's scaled width.
		itemsWidth = itemSlots[0].getScaledWidth() * 5; //5 is number of items total
		// Leaves the row fully hidden with a positive itemDirection, so the first toggleItems call
		// scrolls it into view.
		scrollItems(false);
		itemPercentX = 1;
		alignItemSlotsX(1);
		alignItemSlotsY(portrait.getTop());
		
		shotsFired = 0;
		shotsHit = 0;
		powerupsGained = 0;
		highestMultiplier = 0;		
		highestDamageDealt = 0;

		
	}	
	
	/**
	 * Reverses the current scroll: a row moving out is scrolled in; a row moving in, or one at
	 * rest after scrolling in, is scrolled out.
	 */
	public void toggleItems(){
		
		if (itemDirection > 0)
			scrollItems(true);
		else
			scrollItems(false);
		
	}
	
	/**
	 * Moves itemPercentX 0.001 off its resting endpoint so runItemSlots, which only advances
	 * values strictly between 0 and 1, starts moving it. A value of 1 means fully hidden and 0
	 * fully shown. The clamps keep the nudge inside the open range when it starts at or past an
	 * endpoint.
	 */
	public void scrollItems(boolean scrollIntoView){
		
		if (scrollIntoView){
			
			itemPercentX -= .001f;
			itemDirection = -ITEMS_SCROLL_SPEED;
			
			if (itemPercentX >= 1f)
				itemPercentX = .999f;
			
		}else{
			
			itemPercentX += .001f;
			itemDirection = ITEMS_SCROLL_SPEED;
			if (itemPercentX <= 0)
				itemPercentX = .001f;
		}
		
	}
	
	/**
	 * Advances the slide by itemDirection times deltaTime and clamps it to 0 or 1, after which the
	 * row stops until scrollItems nudges it again.
	 */
	private void runItemSlots(float deltaTime){
		
		if (itemPercentX > 0 && itemPercentX < 1){
			
			itemPercentX += itemDirection * deltaTime;
			
			if (itemPercentX > 1){
				itemPercentX = 1;
			}
			else if (itemPercentX < 0){
				itemPercentX = 0;
			}
			alignItemSlotsX(itemPercentX);
		}
		
	}
	
	private void alignItemSlotsY(float y){
		
		for (int i = 0; i < 5; i++)
			itemSlots[i].alignBottom(y);
		
		
	}
	
	/**
	 * Hides the row by shifting it off the player's screen edge by percent of its width. For
	 * example, with itemsWidth 500 and percent 0.4, the first player's row starts at x -200 and
	 * the second player's ends 200 past the screen width. Icons are chained from that edge.
	 */
	private void alignItemSlotsX(float percent){
		
		Texture temp;
		
		if (isSecondPlayer()){
			
			float x = TritonCamera.getScreenWidth() + (itemsWidth * percent);
			
			for (int i = itemSlots.length - 1; i >=0 ; i--){
				
				temp = itemSlots[i];
				temp.alignRight(x);
				x = temp.getLeft();
				
			}
			
		} else{
			
			float x = -(itemsWidth * percent);
			
			for (int i = 0; i < itemSlots.length; i++){
				
				temp = itemSlots[i];
				temp.alignLeft(x);
				x = temp.getRight();
				
			}
			
		}
		
	}
	
	/**
	 * Shows the multiplier that has just been reached: the effect grows with the value (none for
	 * 1, animation 3 up to 3, 4 up to 6, 5 up to 8, and 5 with a black screen from 9) and the
	 * multiplier display shows frame value minus 1. Weapon projectiles that have not been denied
	 * airtime upgrades switch to the matching animation.
	 */
	private void runNextMultiplier(int value){
		
		AudioPlayer.playSound(SOUND_ID.MULTIPLIERSOUND);
		
		if (value == 1){
			//do nothing
		} else if (value < 4){
			setSpecialEffects(3,false,false,true,5f,0,0);
		} else if (value < 7)
			setSpecialEffects(4,false,false,true,5f,0,0);
		else if (value < 9)
			setSpecialEffects(5,false,false,true,5f,0,0);
		else
			setSpecialEffects(5,false,true,true,5f,0,0);
			
		multiplier.setScale(.1f);
		multiplier.setCurrentFrame(value - 1);
				
		int length = weaponProjectileList.size();
		Projectile currentProjectile;
		
		for (int i = 0; i < length; i++){
			
			currentProjectile = weaponProjectileList.get(i);
			
			if ((currentProjectile.getProjectileType() == PROJECTILE_TYPE.OFWEAPON)
					&& !currentProjectile.isAirtimeUpgradeDenied())
				currentProjectile.setCurrentAnimation(getMultiplierAnimation(value));	
				
		}
		
	}
	
	/**
	 * Maps a multiplier to a projectile animation index, capped at 4: 1 gives 0, 3 gives 2, and 7
	 * or more gives 4.
	 */
	private int getMultiplierAnimation(int value){
		
		 int i = value - 1;
		 return (i > 4 ? 4 : i);
		
		
	}
	
	/**
	 * Turns each of this player's REFLECT weapons toward the nearest projectile owned by player.
	 * run calls it for both players, so deflectors track this player's shots as well as the
	 * opponent's. Nothing is rotated while player has no projectiles.
	 */
	private void runDeflectors(Player player){
		
		ArrayList<Projectile> enemyList = player.weaponProjectileList;
		int enemyListLength = enemyList.size();

		if (enemyListLength > 0){
			
			Weapon weapon;
			Projectile temp;
			float weaponX,weaponY,tempX,tempY, minDistance,tempDistance,projectileX,projectileY;
			
			for (int i = 0; i < 4; i++){
				
				weapon = weaponSlots[i];
				
				if (weapon.getWeaponType() == WEAPON_TYPE.REFLECT){
					
					weaponX = weapon.getXCenter();
					weaponY = weapon.getYCenter();
					projectileX = 0;
					projectileY = 1000;
					
					minDistance = Float.MAX_VALUE;

					for (int j = 0; j < enemyListLength; j++){
						
						temp = enemyList.get(j);
						tempX = temp.getXCenter();
						tempY = temp.getYCenter();
						tempDistance = MathDictionary.getDistance(weaponX, weaponY, tempX, tempY);
						
						if (tempDistance < minDistance){
							
							minDistance = tempDistance;
							projectileX = tempX;
							projectileY = tempY;
							
						}
						
					}
					
					weapon.rotateWeapon(projectileX, projectileY);
				}

			}
		
		}
		
	}
	
	/**
	 * Matches by collideable ID against the ship and the four weapon slots.
	 */
	public boolean doesBelongToPlayer(Collideable c){
		
		int id = c.getCollideableID();
		
		if (id == ship.getCollideableID())
			return true;
		else{
			
			for (int i = 0; i < 4; i++){
				
				if (id == weaponSlots[i].getCollideableID())
					return true;
				
			}
			
			return false;
			
		}
		
	}
	
	/**
	 * Replays the stored turn: each pass applies, in order, the recorded instructions whose
	 * timestamps have been reached, up to MAX_REPLAY_INSTRUCTIONS, and returns at the first one
	 * still in the future or once the turn has finished. Applying an instruction moves airTime to
	 * its timestamp through updateAirTimeStats, so multipliers and damage match the recording.
	 * With skipToEnd, airTime is forced back to Float.MAX_VALUE after each instruction so every
	 * remaining one is treated as due.
	 */
	public void checkNextReplayInstruction(boolean skipToEnd){
		
		if (replaying){
			
			AttackData attackData = playerData.getAttackData(attackDataCell);
				
			if (skipToEnd){
				airTime = Float.MAX_VALUE;
			}
			
			int max = AttackData.MAX_REPLAY_INSTRUCTIONS;
			ReplayInstruction replayInstruction;
			float timeStamp;
			
			for (int i = 0; i < max; i++){
				
				replayInstruction = attackData.getNextInstruction();
				timeStamp = replayInstruction.getTimeStamp();
							
				if ((airTime >= timeStamp) && !turnFinished){
		
					// Advances the iterator before acting, so the next getNextInstruction call
					// returns the following entry.
					attackData.iterate();
					
					// Skipping runs no clock for the moons' timers: what a moon let go of by this
					// time is let go of first, or a later tap would be taken as the moon's.
					if (skipToEnd){
						Mine[] mines = mineField.getMines();
						for (int j = 0; j < mines.length; j++)
							mines[j].checkTimerByAirTime(timeStamp);
					}
					
					INSTRUCTION_TYPE instructionType = replayInstruction.getInstructionType();
					Projectile tempProjectile = gaHandler.weaponProjectiles[replayInstruction
					                                                        .getProjectileID()];
					Collideable tempCollideable = gaHandler.collideables
							.get(replayInstruction.getCollideableID());
					
					updateAirTimeStats(timeStamp);
					
					switch (instructionType){
					
					case IT_COLLIDE:
						
						// The target is rebuilt from the recorded collideable, because projectiles
						// are not collision-tested while replaying; null means it belongs to
						// neither ship.
						Player tempPlayer = null;
						
						if (doesBelongToPlayer(tempCollideable)){
							tempPlayer = this;
						} else if (opponent.doesBelongToPlayer(tempCollideable)){
							tempPlayer = opponent;
						}

						tempProjectile.setHitPlayer(tempPlayer);

						runProjectileCollision(tempProjectile,tempCollideable);
						
						break;
						
					case IT_TAP:
						
						tap();
						
						break;
						
					// The recorded end kills any projectiles still flying and ends the turn; the
					// resulting turnFinished makes the next pass of the loop return.
					case IT_COMPLETE:
						
						for (int j = 0; j < weaponProjectileList.size(); j++)
							weaponProjectileList.get(j).setAsDead();
						
						weaponProjectileList.clear();
						endTurn();

						break;
						
					}
					
					if (skipToEnd)
						airTime = Float.MAX_VALUE;
						
				} else
					return;
			
			}
			
		}
	
	}
	
	/**
	 * Records only during live play, so a replay never appends to the data it is reading.
	 */
	private void addReplayInstruction(INSTRUCTION_TYPE instructionType,float timeStamp
			,int collideableID,int projectileID){
		
		if (!replaying)
			playerData.getCurrentAttackData().addInstruction(instructionType, timeStamp
					, collideableID, projectileID);
		
	}
	
	/**
	 * Sets airTime and recomputes the multiplier from it. For example, at 9.5 s with no padding
	 * the result is floor(9.5 / 4) + 1 = 3; with 4 s of canister padding it is floor(13.5 / 4) + 1
	 * = 4. Once the multiplier reaches 10 it is frozen, and runNextMultiplier fires only when the
	 * value rises, possibly skipping steps. While updating is disabled the multiplier stays at 1.
	 */
	private void updateAirTimeStats(float newAirTime){
		
		airTime = newAirTime;
		int tempAirTimeMultiplier;
		
		if (updateAirTimeMultiplier){
			
			if (airTimeMultiplier < 10){

				tempAirTimeMultiplier = (int)((newAirTime + airTimePadding)
					/ MULTIPLIER_INTERVAL) + 1;
				
				if (tempAirTimeMultiplier > airTimeMultiplier)
					runNextMultiplier(tempAirTimeMultiplier);
				
				airTimeMultiplier = tempAirTimeMultiplier;
			}
			
		}else{
			
			airTimeMultiplier = 1;
			
		}
		
		
	}
	
	/**
	 * Per-frame update of both HUD and flight. The portrait swaps to its queued state once the
	 * transition time passes, deflectors are aimed, and the shake plays. While a turn is running,
	 * projectiles are moved and collision-tested, replay instructions are applied, dead
	 * projectiles are dropped, and a live turn ends when none remain.
	 */
	public void run(float deltaTime){
		
		int i;
		long currentTime = Clock.getTime();
		Projectile currentProjectile;
		PROJECTILE_TYPE currentProjectileType;
		Collideable hitObject;
		
		runItemSlots(deltaTime);
		
		if ((currentTime >= portraitUpdateTime) //update once the transition is finished
				&& (currentPortraitState != nextPortraitState)){
			
			currentPortraitState = nextPortraitState;
			portrait.setCurrentFrame(nextPortraitState.ordinal());
			
		}
		
		runDeflectors(this);
		runDeflectors(opponent);
		
		if (playHitGestures)
			playHitGestures(deltaTime); 
		
		if (!turnFinished){
			
			Mine[] mines = mineField.getMines();
			
			//Update the mine timers
			for (i = 0; i < MineField.MINE_MAX; i++)
				mines[i].checkTimer(airTime);
			
			float projectileX,projectileY;
			mainProjectilesStillUp = false;
						
			// Air time is wall-clock milliseconds since launch converted to seconds, so it is
			// recomputed rather than accumulated from deltaTime.
			updateAirTimeStats((currentTime - timeOfLaunch) / 1000f);
			
			// Bounds start at inverted sentinels so the first projectile sets them. Non-weapon
			// projectiles widen them only until the first weapon projectile is seen, which then
			// collapses the bounds to its own point; after that nothing changes them. With any
			// weapon projectile in flight, the camera therefore follows the first one in the list.
			maxProjectileX = -10000;
			minProjectileX = 10000;
			maxProjectileY = -10000;
			minProjectileY = 10000;
			isMoonUsed = false;
			//Loop through each projectile that is in flight
			for (i = 0; i < weaponProjectileList.size(); i++){
				
				currentProjectile = weaponProjectileList.get(i);
				currentProjectileType = currentProjectile.getProjectileType();
				projectileX = currentProjectile.getXCenter();
				projectileY = currentProjectile.getYCenter();
				
				if (currentProjectile.isAttachedToMoon()){
					
					isMoonUsed = true;
					
				}
				
				if (currentProjectileType == PROJECTILE_TYPE.OFWEAPON
						&& !mainProjectilesStillUp){
					mainProjectilesStillUp = true;
					maxProjectileX = projectileX;
					minProjectileX = projectileX;
					maxProjectileY = projectileY;
					minProjectileY = projectileY;
				} else if (!mainProjectilesStillUp){
					
					if (projectileX > maxProjectileX)
						maxProjectileX = projectileX;
					
					if (projectileX < minProjectileX)
						minProjectileX = projectileX;
					
					if (projectileY > maxProjectileY)
						maxProjectileY = projectileY;
					
					if (projectileY < minProjectileY)
						minProjectileY = projectileY;
					
				}
				
				currentProjectile.run(airTime,deltaTime);
				
				// Live play detects collisions here; replays receive them from IT_COLLIDE
				// instructions instead. Moon-held projectiles are skipped.
				if (!replaying && !currentProjectile.isAttachedToMoon() ){
					
					boolean isAirTimeLate = (airTime > ATTACKSELFTIME);
					
					//Detect collisions for projectiles that are not attached to moon
					hitObject = currentProjectile.simulateCollisions(this, opponent,
							mineField,isAirTimeLate);
					
					if (hitObject != null){
						
						runProjectileCollision(currentProjectile, hitObject);
							
					}
					
				}
				
				//Remove the projectile if it is out of bounds and not stuck to the moon
				if (!currentProjectile.isAttachedToMoon()) 
					checkForOutOfBounds(currentProjectile);
				
			}
			
			checkNextReplayInstruction(false);
			
			// Stepping i back after a removal keeps the next element from being skipped.
			for (i = 0; i < weaponProjectileList.size(); i++){
				
				if (weaponProjectileList.get(i).isDead()){
					weaponProjectileList.remove(i);
					i--;
				}
				
			}

			//It was the last shot and nothing was left in the air
			if (weaponProjectileList.isEmpty() && !replaying && !turnFinished){
				
				endTurn();
			
			}
		
		}
		
	}
	
	/**
	 * Applies a hit and records it for replay at the current airTime. Damage is negative for harm
	 * and is built in stages: the projectile's damage, item-adjusted for weapon shots; replaced by
	 * an item-adjusted -20 while bursting; adjusted by both crews and the count of dead or stunned
	 * weapons; multiplied by the air-time multiplier except for space creatures; then rounded. For
	 * example, -10 after adjustments at multiplier 3 becomes -30. The hit object's type then
	 * selects the effect.
	 */
	private void runProjectileCollision(Projectile currentProjectile,Collideable hitObject){
		
		Player hitPlayer = currentProjectile.getHitPlayer();
		
		//Add instruction to replay instruction list
		int collideableID = hitObject.getCollideableID();
		int projectileID = currentProjectile.getProjectileID();
		addReplayInstruction(INSTRUCTION_TYPE.IT_COLLIDE,airTime,collideableID,projectileID);
		
		float xHit,yHit,damageAmount;
		PROJECTILE_TYPE currentProjectileType = currentProjectile.getProjectileType();
		CREW_TYPE crewType = playerData.getCrewType();
		xHit = currentProjectile.deriveX(airTime);
		yHit = currentProjectile.deriveY(airTime);
		
		damageAmount = currentProjectile.getDamage();

		// The current weapon's type is used for every projectile, including shrapnel and asteroid
		// fragments.
		WEAPON_TYPE weaponType = getCurrentWeapon().getWeaponType();
		
		if (currentProjectileType == PROJECTILE_TYPE.OFWEAPON){
			
			damageAmount = StatsAdjuster.adjustWeaponBaseDamage(damageAmount, playerData.getItems(),
					weaponType);
		}
		
		if (currentProjectile.isBursting(airTime)){
			
			float burstingBase = -20;
			burstingBase = StatsAdjuster.adjustWeaponDamageSpecial(burstingBase, getItemTypes(),
					weaponType);
			
			damageAmount = burstingBase;
		}
		
		CREW_TYPE hitPlayerCrewType = null;
		
		if (hitPlayer != null){
			hitPlayerCrewType = hitPlayer.getCrewType();
		}
		
		damageAmount = StatsAdjuster.adjustWeaponDamageByCrew(crewType, hitPlayerCrewType
				, damageAmount, getDeadOrStunnedWeaponCount());
		
		if (currentProjectileType != PROJECTILE_TYPE.OFSPACECREATURE)
			damageAmount *= airTimeMultiplier;
		
		int roundedDamageAmount = Math.round(damageAmount);

		COLLIDEABLE_TYPE collideableType = hitObject.getCollideableType();
		Text tempText;

		switch (collideableType){
		
			case CT_MINE:
				
				Mine hitMine = (Mine) hitObject;
				
				switch (hitMine.getMineType()){
				
				case MT_PLANET:
					
					hitMine.addProjectile(currentProjectile, hitMine, airTime);

					break;
					
				case MT_MOON:
					
					hitMine.addProjectile(currentProjectile, hitMine, airTime);
					
					break;
					
				case MT_BLACKHOLE:
					
					currentProjectile.attachToBlackhole(hitMine,airTime);
					
					break;
					
				// Breaks the large asteroid into two small ones at the hit point, aimed 0.25 rad
				// either side of the projectile's heading with its current speed, each dealing an
				// item-adjusted -10 after a 0.2 s delay. A bursting projectile survives the
				// impact.
				case MT_ASTEROIDLARGE:
					
					spawnExplosion(xHit,yHit,5);
					AudioPlayer.playSound(SOUND_ID.MINEDETONATE);
					if (!currentProjectile.isBursting(airTime))
						currentProjectile.setAsDead();
					hitMine.setIsMineActive(false);
					
					float angleRange = .5f;
					float angleInterval = angleRange  / 2f;
					float angleBase = currentProjectile.deriveAngle(airTime) - (angleInterval);
					float velocity = currentProjectile.deriveVelocity(
							currentProjectile.getDuration(airTime));
					Projectile asteroid;
					BITMAP_ID asteroidID;
					
					for (int i = 0; i < 2; i++){
						
						asteroid = nextProjectile();
						asteroidID = BITMAP_ID.ASTEROIDSMALL;
						asteroid.setTextureID(asteroidID.ordinal());
						asteroid.setupBuffers(asteroidID.width, asteroidID.height);
						asteroid.launchInRadians(PROJECTILE_TYPE.OFASTEROID, false, false, false, xHit, yHit
								, angleBase + (angleRange * i),
								velocity, 0, airTime);
						float asteroidDamage = -10;
						asteroidDamage = StatsAdjuster.adjustAsteroid(asteroidDamage, getItemTypes());
						asteroid.setDamage(asteroidDamage);
						asteroid.setLaunchDelay(airTime, .2f);
						asteroid.setWillDraw(false);
						asteroid.setUpAnimations(null);
						asteroid.setToSpin();
						
					}
					
					break;
					
				case MT_MINE:

					spawnExplosion(xHit,yHit,0);
					AudioPlayer.playSound(SOUND_ID.MINEDETONATE);
					hitMine.setIsMineActive(false);
					
					Projectile damageMine;
					
					float angleMultiplier = 360f;
					
					// Adding one keeps an ID of zero from making every seed zero. Seeds are the
					// product of both and the piece number: collideable 2 and projectile 3 give
					// 12, 24, 36, 48 and 60, each turned into a direction of 0 to 360 degrees. The
					// pieces fly at 180, deal an item-adjusted -5 and are delayed by 1 s.
					long seed1 = collideableID + 1L,
							seed2 = projectileID + 1L,
							seedPadding;

					for (int i = 0; i < mineFodderAmount; i++){
						
						damageMine = nextProjectile();
						damageMine.setTextureID(BITMAP_ID.MINESHRAPNEL.ordinal());
						damageMine.setUpAnimations(ArtManager.mineBlinkAnim);
						seedPadding = seed1 * seed2 * (i + 1);
						
						damageMine.launchInDegrees(PROJECTILE_TYPE.OFMINE, false, false,
								false, xHit, yHit,
								ControlledRNG.nextFloat(seedPadding) * angleMultiplier,
								180, 0, airTime);

						float mineDamage = -5;
						mineDamage = StatsAdjuster.adjustMine(mineDamage, getItemTypes());
						
						damageMine.setDamage(mineDamage);
						damageMine.setLaunchDelay(airTime, 1.0f);
						damageMine.setWillDraw(false);

					}

					break;
					
				case MT_BUFF_DOUBLE_COLLISION:
					
					AudioPlayer.playSound(SOUND_ID.CANISTER);
					// The value 1 here selects the explosion animation for the canister; it is not
					// damage.
					roundedDamageAmount = 1;
					
					AnimatedTexture explosion = spawnExplosion(0,0,roundedDamageAmount);
					explosion.alignLeft(xHit);
					explosion.alignBottom(yHit);
					
					if (recordStats)
						powerupsGained++;
					
					hitMine.setIsMineActive(false); //remove the mine from the field

					// A multiplier canister adds the crew- and item-adjusted interval to the
					// padding and recomputes immediately. For example, at 2 s with no padding the
					// multiplier goes from 1 to floor(6 / 4) + 1 = 2, which fires
					// runNextMultiplier.
					float extraAirTimePadding = MULTIPLIER_INTERVAL;
					extraAirTimePadding = StatsAdjuster.adjustMultiplierCanister(crewType,
							extraAirTimePadding, getItemTypes());
					airTimePadding += extraAirTimePadding;
					
					damageBuffsThisTurn++;
					
					updateAirTimeStats(airTime);

					break;
					
				case MT_BUFF_HEAL:
					
					AudioPlayer.playSound(SOUND_ID.CANISTER);

					// Selects explosion animation 2; the heal itself is the adjusted 30 added
					// below.
					roundedDamageAmount = 2;
					
					explosion = spawnExplosion(0,0,roundedDamageAmount);
					explosion.alignLeft(xHit);
					explosion.alignBottom(yHit);
					
					if (recordStats)
						powerupsGained++;
					
					hitMine.setIsMineActive(false); //remove the mine from the field
					int baseHeal = 30;
					baseHeal = StatsAdjuster.adjustHealthCanister(crewType, baseHeal,
											getItemTypes());

					addToShipHealth(baseHeal);
					tempText = gaHandler.nextHitText(TEXT_DURATION,xHit,yHit, FONT_ID.FI_ROGUEBUBBLE);
					String healText = "+" + baseHeal;
					tempText.setText(healText);				
					break;
					
				case MT_ICECLOUD:
					
					// The owner's own ice shot passes through ice clouds, and a projectile already
					// frozen is not slowed again.
					if (currentProjectileType == PROJECTILE_TYPE.OFWEAPON
							&& getCurrentWeapon().getWeaponType() == WEAPON_TYPE.STUN)
						break;
					
					if (currentProjectile.isFrozen())
						break;
					
					float angle = currentProjectile.deriveAngle(airTime);
					velocity = currentProjectile.deriveVelocity(
							currentProjectile.getDuration(airTime)) * .7f;
					
					// Relaunches from the hit point on the same heading at 70% of the current
					// speed, with the cloud as launcher.
					currentProjectile.launch(xHit,yHit,angle,velocity,airTime);
					currentProjectile.setLauncher(hitMine);
					currentProjectile.freeze();
					
					break;
					
				}
								
				break;

			case CT_TEXTURE:
				
				checkWeaponShotHit(currentProjectileType);
				
				strikePlayer(hitPlayer,xHit,
						yHit,
						roundedDamageAmount,true);

				currentProjectile.setAsDead();
				
				break;
				
			case CT_WEAPON:
				
				Weapon hitWeapon = (Weapon) hitObject;
				
				if (hitWeapon.getWeaponType() == WEAPON_TYPE.REFLECT){
					
					
					// An ice shot freezes a deflector that is still alive and is not bounced;
					// damage then applies as a normal hit.
					if (currentProjectileType == PROJECTILE_TYPE.OFWEAPON
							&& weaponType == WEAPON_TYPE.STUN){
						
						if (!hitWeapon.isDead()){
							AudioPlayer.playSound(SOUND_ID.FREEZEWEAPON);
							hitWeapon.freeze();
						}
						
						checkWeaponShotHit(currentProjectileType);

						hitWeapon.addToHealth(roundedDamageAmount);
						
						strikePlayer(hitPlayer, xHit, yHit, roundedDamageAmount, true);

						currentProjectile.setAsDead();
						
						break;
					}
					
					AnimatedTexture temp;
					
					// A deflector bounces only when its cooldown is 0; otherwise the projectile
					// hits it like any weapon.
					if (hitWeapon.getCooldown() == 0){
						
						AudioPlayer.playSound(SOUND_ID.DEFLECTBOUNCE);
						
						hitWeapon.switchToDeflectAnimation();
						temp = spawnExplosion(xHit,yHit, 4);
						float rotation = hitWeapon.getRotation();
						
						if (hitPlayer.isSecondPlayer())
							rotation += (float) Math.PI;
						
						temp.setRotationAsRadians(rotation);					
						
						float currentAngle = currentProjectile.deriveAngle(airTime);
						float angle;
						
						// Headings more than 0.2 rad from 1.5π are reversed by π with a 0.02
						// nudge, so a first-player target turns 3.3 into 3.3 + π - 0.02 = 6.42.
						// Near-vertical shots instead leave at π/4 for the first player or 3π/4
						// for the second.
						if (Math.abs(currentAngle - (float) (Math.PI * 1.5f)) > .2f){
							
							angle = currentAngle + (float) Math.PI +
									(hitPlayer.isSecondPlayer() ? .02f : -.02f);
							
						} else{
							
							float newAngle = (float) (Math.PI * .25f);
							
							if (hitPlayer.isSecondPlayer())
								angle = (float) Math.PI - newAngle;
							else
								angle = newAngle;
							
						}

						float velocity = currentProjectile.deriveVelocity(
								currentProjectile.getDuration(airTime));
						
						float velocityDecrease = 15.0f;
						velocity -= velocityDecrease;
						
						// The bounced projectile loses 15 speed, forgets its last target, takes
						// the deflector as launcher and flips its facing.
						currentProjectile.resetHitPlayer();
						currentProjectile.launch(xHit, yHit, angle, velocity, airTime);
						
						currentProjectile.setLauncher(hitWeapon);
						currentProjectile.setReverse(!currentProjectile.getReverse());
						
						//deflected shots move slower and get the deflector's item damage bonus
						float deflectorDamage = 0;
						float baseDerivedDamage = StatsAdjuster.adjustWeaponBaseDamage(deflectorDamage,
								getItemTypes(), WEAPON_TYPE.REFLECT);
						
						currentProjectile.AddToDamage(baseDerivedDamage);
						
						
					} else{

						checkWeaponShotHit(currentProjectileType);

						hitWeapon.addToHealth(roundedDamageAmount);
						
						strikePlayer(hitPlayer, xHit, yHit, roundedDamageAmount, true);

						currentProjectile.setAsDead();
						
					}
					
				} else{
					
					boolean showExplsion = true;
					
					// Stun and bear effects apply only to weapon shots against weapons still
					// alive; the bear's own large explosion replaces the normal one.
					if (currentProjectileType == PROJECTILE_TYPE.OFWEAPON && !hitWeapon.isDead()){
					
						if (weaponType == WEAPON_TYPE.STUN){
						
							AudioPlayer.playSound(SOUND_ID.FREEZEWEAPON);
							hitWeapon.freeze();					
							
						} else if (weaponType == WEAPON_TYPE.BEAR){
							
							//Spawn a large explosion just above the hit point
							AnimatedTexture bearExplosion = spawnExplosion(xHit,
									50 + yHit, 7);
							bearExplosion.setFadeOut(false);
							bearExplosion.setFadeOutTime(2000);
							bearExplosion.setScale(6);
							bearExplosion.setReverse(isSecondPlayer());
							
							showExplsion = false;
						}

					}
					
					checkWeaponShotHit(currentProjectileType);

					hitWeapon.addToHealth(roundedDamageAmount);
					
					strikePlayer(hitPlayer, xHit, yHit, roundedDamageAmount, showExplsion);
					
					currentProjectile.setAsDead();
					
				}
				
				break;
		}

	}
	
	private void checkWeaponShotHit(PROJECTILE_TYPE currentProjectileType){
		
		if (currentProjectileType == PROJECTILE_TYPE.OFWEAPON && !weaponShotHitThisTurn){
			
			weaponShotHitThisTurn = true;
			
			if (recordStats)						
				shotsHit++;
		}
		
	}
	
	/**
	 * Side and bottom limits apply to every projectile; the top limit applies only to mine
	 * shrapnel and asteroid fragments. Removal is marked here and the projectile is dropped from
	 * the list later in run.
	 */
	private void checkForOutOfBounds(Projectile projectile){
		
		float xCenter = projectile.getXCenter();
		float yCenter = projectile.getYCenter();
		
		if (yCenter < OUT_OF_BOUNDS_BOTTOM || xCenter > OUT_OF_BOUNDS_HORIZONTAL
				|| xCenter < -OUT_OF_BOUNDS_HORIZONTAL){
			
			projectile.setAsDead();
			spawnExplosion(xCenter, yCenter, 5);
			
		} else if ((projectile.getProjectileType() == PROJECTILE_TYPE.OFMINE
				|| projectile.getProjectileType() == PROJECTILE_TYPE.OFASTEROID)
				&& yCenter > OUT_OF_BOUNDS_TOP ){
			
			projectile.setAsDead();
			spawnExplosion(xCenter, yCenter, 5);
			
		}
		
	}
	
	/**
	 * Applies damage to hitTarget from this attacker, with the explosion 250 units above the hit
	 * point (animation 3 at multiplier 10 or more, otherwise 6). A Nikita crew takes no damage
	 * from its own shots. Only damage to the opponent counts toward damageDealtThisTurn. The
	 * target's own opponent laughs while the target turns smoky, so on a self-hit this player's
	 * opponent laughs.
	 */
	public void strikePlayer(Player hitTarget, float x, float y, int damage,boolean showExplosion){
		
		CREW_TYPE hitTargetCrewType = hitTarget.getCrewType();
		
		float explosionX = x;
		float explosionY = y + 250;
		
		if (showExplosion){
			
			if (airTimeMultiplier >= 10)
				spawnExplosion(explosionX, explosionY,3);
			else
				spawnExplosion(explosionX, explosionY, 6);
			
		}
		
		if (this == hitTarget && hitTargetCrewType == CREW_TYPE.CREW_NIKITA)
			damage = 0;
		
		if (this != hitTarget)
			damageDealtThisTurn += damage;
		
		// Damage below -10 plays the fixed heavy hit sound; anything else plays a random hit
		// sound.
		if (damage < -10)
			AudioPlayer.playSound(SOUND_ID.SOUNDHIT1);
		else
			AudioPlayer.playSound(SOUND_TYPE.getRandomSound(SOUND_TYPE.ST_HIT));

		AudioPlayer.playSound(CREW_TYPE.getDeathSound(hitTargetCrewType));
			
		hitTarget.opponent.setPortraitState(PORTRAIT_STATE.PS_LAUGH);
		hitTarget.setPortraitState(PORTRAIT_STATE.PS_SMOKEY);
		hitTarget.addToShipHealth(damage);
		hitTarget.beginHitGestures(x, y);
			
		//Spawn a text bubble
		Text tempText = gaHandler.nextHitText(TEXT_DURATION,x,y, FONT_ID.FI_ROGUEBUBBLE);
		
		tempText.setText(damage);
		
		//Spawn fodder
		float angleMultiplier = 360;
		Projectile fodder;
		ANIMATION_ID[] fodderAnims;
		ANIMATION_ID anim;
		
		// Debris comes from the visual pool in the target crew's art, launched in random
		// directions at speed 110. It uses RNG rather than the seeded ControlledRNG.
		for (int i = 0; i < fodderAmount; i++){
			
			fodder = gaHandler.nextVisualProjectile();
			fodderAnims = hitTarget.getCrewType().fodderAnims; //get animations of hit target
			
			anim = fodderAnims[0];
			fodder.setupBuffers(anim.width, anim.height); //set up buffers based off the size of images in animation
			
			fodder.setUpAnimations(fodderAnims); //setup fodder with animations
			fodder.setScale(2);
			
			//spawn fodder stats, the same animations launch with different stats / random frames
			fodder.launchInDegrees(PROJECTILE_TYPE.OFFODDER
					,false,false,false,x,y,
					RNG.nextFloat() * angleMultiplier, 110, 5000, 0);
			
			randomizeFodder(fodder);
			
		}

	}

	private void randomizeFodder(Projectile fodder){
		
		int newAnimationID = RNG.nextInt(fodder.getNumberOfAnimations());
		fodder.setCurrentAnimation(newAnimationID);
		
		int newFrame = RNG.nextInt(fodder.getCurrentAnimationLength());
		fodder.setCurrentFrame(newFrame);

	}
	
	public boolean isSecondPlayer(){
		return reverse;
	}
	
	public int getShipHealth(){
		return health;
	}
	
	/**
	 * Clamps to 0 through the maximum, then colours the bar from the resulting fraction: above 0.6
	 * green, above 0.3 yellow, otherwise red. For example, 90 of 200 is 0.45 and shows yellow.
	 */
	public void setShipHealth(int value){
		
		int maxHealth = playerData.getMaxShipHealth();
		
		if (value > maxHealth)
			value = maxHealth;
		
		if (value < 0)
			value = 0;
		
		float percent = (float) value / (float) maxHealth;
		
		if (percent > .6f){
			
			healthBar.setTextureID(BITMAP_ID.HPBARGREEN.ordinal());
			
		}else if (percent > .3f){
			
			healthBar.setTextureID(BITMAP_ID.HPBARYELLOW.ordinal());
			
		}else{
			
			healthBar.setTextureID(BITMAP_ID.HPBARRED.ordinal());
			
		}
		
		health = value;
		shipHealthText.setText(value);
	}
	
	/**
	 * Positive values heal and negative values damage; the clamp happens in setShipHealth.
	 */
	public void addToShipHealth(int value){
		setShipHealth(health + value);
	}
	
		
	public float getAirTimeInSeconds(){
		return airTime;
	}
	
	public void setCurrentWeapon(int weaponSlot){
		playerData.getCurrentAttackData().setWeaponSlot(weaponSlot);
	}
	
	public void setupNextAttack(int weaponSlot, float velocity,float angle,long RNGSeed){
		
		playerData.getCurrentAttackData().setAttack(weaponSlot, velocity, angle, RNGSeed);
		
	}
	
	/**
	 * Two turns share one attack cell: turns 1 and 2 give cell 0, 3 and 4 give cell 1, and 5 and 6
	 * give cell 2.
	 */
	public void deriveAttackDataByTurn(int turn){
		
		int cellOffset = (turn % 2 == 0? 1 : 0);
		int cell = (turn / 2);
		
		if (cellOffset != 0)
			cell -= 1;
		
		setAttackDataCell(cell);
		
	}
	
	public void setAttackDataCell(int cell){
		
		attackDataCell = cell;
		
	}
	
	/**
	 * Starts a turn from the AttackData at attackDataCell. It seeds ControlledRNG from that attack
	 * and rewinds its instruction iterator before anything is launched, resets per-turn counters
	 * and the multiplier, and stamps timeOfLaunch. The main projectile then leaves the current
	 * weapon with the stored angle and velocity. A replay must reuse the recorded seed for
	 * shrapnel directions to come out as they did live.
	 */
	public void launchShot(int turn,boolean replaying,boolean isOnlineEnemyLiveShot
			,boolean recordStats){
		
		this.replaying = replaying;
		this.isOnlineEnemyLiveShot = isOnlineEnemyLiveShot;
		this.recordStats = recordStats;
		
		airTimeMultiplier = 1;
		opponent.setPortraitState(PORTRAIT_STATE.PS_SCARED);

		AttackData attackDataForLaunch = playerData.getAttackData(attackDataCell);
		currentTurn = turn;
		ControlledRNG.setSeed(attackDataForLaunch.getRNGSeed());
		attackDataForLaunch.resetIterator();
		turnFinished = false;
		
		multiplier.resetCurrentFrame();

		Weapon currentWeapon = getCurrentWeapon();
		currentWeapon.shotFired();
		
		damageDealtThisTurn = 0;
		weaponShotHitThisTurn = false;
		
		if (recordStats)
			shotsFired++;
		
		damageBuffsThisTurn = 0;
		
		airTimePadding = 0;
		fireTapCount = 0;
		
		AudioPlayer.playSound(SOUND_TYPE.getRandomSound(SOUND_TYPE.ST_FIRE));
		nextAITap = 0;
		
		timeOfLaunch = Clock.getTime();
		
		mainProjectile = nextProjectile();
		

		mainProjectile.launchInRadians(PROJECTILE_TYPE.OFWEAPON, true, true, true
				, currentWeapon.getXCenter(), currentWeapon.getYCenter()
				, attackDataForLaunch.getAngle()
				, attackDataForLaunch.getVelocity()
				, 0, 0);
		mainProjectile.setUpByWeapon(currentWeapon);

		if (currentWeapon.getWeaponType() == WEAPON_TYPE.TRI){
			
			// Tri shots spin from launch; splash shots show an after-burner only when the epic
			// state is 0.
			mainProjectile.setToSpin();
			
		} else if (currentWeapon.getWeaponType() == WEAPON_TYPE.SPLASH
				&& playerData.getEpicState() == 0){
			
			mainProjectile.showAfterBurner(0, 1);
			
		}		
	
	}
	
	/**
	 * Takes a projectile from the shared pool and tracks it, so run moves it, removes it once dead
	 * and keeps the turn open while it flies.
	 */
	private Projectile nextProjectile(){
		
		Projectile tempProjectile = gaHandler.nextProjectile(reverse);
		weaponProjectileList.add(tempProjectile);
		return tempProjectile;
		
	}
	
	/**
	 * Deals a fixed -5 at the centre of the opponent's ship, bypassing the multiplier and crew
	 * adjustments.
	 */
	public void launchLaser(){
		
		float x = opponent.ship.getXCenter();
		float y = opponent.ship.getYCenter();
		
		strikePlayer(opponent, x,y,-5,true);
		
	}

	/**
	 * Counts each weapon's cooldown down by one per call and stops at 0.
	 */
	public void updateCooldowns(){
		
		int i,maxSlots = 4, cd;
		
		for (i = 0; i < maxSlots; i++){
			
			cd = weaponSlots[i].getCooldown();
			
			if (cd > 0)
				weaponSlots[i].setCooldown(cd - 1);
			
		}
		
	}
	
	/**
	 * Applies the current weapon's tap ability at the main projectile's present position, angle
	 * and speed. Nothing happens once the main shot is dead or caught in a black hole. Each
	 * accepted tap goes through addTapInstruction, so fireTapCount enforces the per-weapon tap
	 * limits and the tap is recorded for replay.
	 */
	private void tapSpawnSpecial(){

		float angleBase;
		float x;
		float y;
		float angleInterval;
		float angleStart;
		float newAngle;
		float angleCushion;
		float currentVelocity;
		int numSplits;
		float baseDamage;
				
		if (!mainProjectile.isDead() && !mainProjectile.isAttachedToBlackhole()){
			
			Weapon currentWeapon = getCurrentWeapon();
			WEAPON_TYPE weaponType = currentWeapon.getWeaponType();
			WEAPON_SKIN weaponSkin = currentWeapon.getWeaponSkin();
			
			angleBase = mainProjectile.deriveAngle(airTime);
			currentVelocity = mainProjectile.deriveVelocity(
					mainProjectile.getDuration(airTime));
			x = mainProjectile.deriveX(airTime);
			y = mainProjectile.deriveY(airTime);
			
			switch (weaponType){

				case SPLASH :
					
					// Splash allows three drops, four with upgrade IV and five with upgrade V; V
					// is checked last, so it wins when both are equipped. Each drop launches a -4
					// projectile at 1.5π radians with speed 100.
					int countThreshold = 3;
					
					if (ITEM_TYPE.isItemEquipped(getItemTypes(), ITEM_TYPE.DOG_GUN_UPGRADE_IV))
						countThreshold = 4;
					
					if (ITEM_TYPE.isItemEquipped(getItemTypes(), ITEM_TYPE.DOG_GUN_UPGRADE_V))
						countThreshold = 5;
					
					if (fireTapCount < countThreshold){
						
						setSpecialEffects(2,false,true,false,6,0,0);

						addTapInstruction();
						
						Projectile temp = launchExtraWeaponProjectile(false, x, y,
								(float)(Math.PI * 1.5f), 100,
								weaponSkin.uniqueList,-4.0f);
						
						if (playerData.getEpicState() != 0)
							temp.denyAirtimeUpgrades();
						
						spawnTapExplosion(x, y);
						
					}
					
					break;
			
				case TRI :
					
					// First tap only: splits into three shots, four or five with upgrades, spaced
					// 0.1 rad apart from angleBase minus 0.05 times the count. With three splits
					// and a base of 1.0 the angles are 0.85, 0.95 and 1.05. The main projectile is
					// then killed.
					if (fireTapCount == 0){
						
						setSpecialEffects(1,false,true,false,2.5f,0,150);
						
						addTapInstruction();						
						baseDamage = -6;
						
						baseDamage =  StatsAdjuster.adjustWeaponDamageSpecial(baseDamage
								, getItemTypes(), weaponType);
						
						numSplits = 3;
						
						if (ITEM_TYPE.isItemEquipped(getItemTypes(), ITEM_TYPE.TRI_GUN_UPGRADE_IV))
							numSplits = 4;
						
						if (ITEM_TYPE.isItemEquipped(getItemTypes(), ITEM_TYPE.TRI_GUN_UPGRADE_V))
							numSplits = 5;
						
						angleInterval = .1f;
						angleStart = angleBase - ((angleInterval  * numSplits) / 2);

						for (int i = 0; i < numSplits;i++){
							
							newAngle = angleStart + (i * angleInterval);
							boolean denyAirUpgrades = false;
							
							if (playerData.getEpicState() != 0){
								denyAirUpgrades = true;
							}
							
							Projectile newSplit = launchExtraWeaponProjectile(denyAirUpgrades, x, y, newAngle,
									currentVelocity, weaponSkin.uniqueList,
									baseDamage);
							
							newSplit.setToSpin();
							
							if (denyAirUpgrades)
								newSplit.denyAirtimeUpgrades();
							
						}
						
						spawnTapExplosion(x, y);

						AudioPlayer.playSound(SOUND_ID.WEAPONSPLIT);
						mainProjectile.setAsDead();
						
					}
					
					break;
					
				case STANDARD :
					
					// First tap only: relaunches the main shot from its current point 200 faster,
					// and unless the epic state is set it bursts, which collisions turn into an
					// item-adjusted -20.
					if (fireTapCount == 0){
						
						setSpecialEffects(0,true,false,false,3,mainProjectile.deriveAngle(airTime),0);
						
						addTapInstruction();

						mainProjectile.launchInRadians(
								mainProjectile.getProjectileType(), true, true, true,
								x, y, angleBase, currentVelocity + 200, 0, airTime);
						
						if (playerData.getEpicState() ==0)
							mainProjectile.setBursting(this.airTime);
						
						spawnTapExplosion(x, y);
						AudioPlayer.playSound(SOUND_ID.SOUNDFIRE1);
						
					}
					break;
					
				case STUN :
					
					countThreshold = 1;
					
					if (ITEM_TYPE.isItemEquipped(getItemTypes(), ITEM_TYPE.ICE_GUN_UPGRADE_V)){
						countThreshold = 2;
					}
					
					if (fireTapCount < countThreshold){
						
						
						// The tap counts only if the mine field grants an ice cloud, so a refused
						// request leaves the tap available.
						Mine iceCloud = mineField.requestNewMine(MINE_TYPE.MT_ICECLOUD, x, y, currentTurn);
						
						if (iceCloud != null){
							
							addTapInstruction();
							AudioPlayer.playSound(SOUND_ID.FREEZEWEAPON);
							
							mainProjectile.launch(x, y,	angleBase, currentVelocity, airTime);
							mainProjectile.setLauncher(iceCloud);
							spawnTapExplosion(x, y);
							iceCloud.resetRotation();
							
						}
						
					}
					break;
					
				case EMPTYWEAPON: break;
					
				case BEAR: 
					
					// Two taps: each relaunches the shot at speed 300 toward π/2 + 0.2 when it is
					// heading into the left half of the circle, otherwise toward π/2 - 0.2.
					if (fireTapCount < 2){
						
						addTapInstruction();
						
						angleCushion = .2f;
						
						if (angleBase > (float) (Math.PI * .5f) && angleBase < (float) (Math.PI * 1.5f))
							newAngle = (float) (Math.PI * .5f) + angleCushion;
						else
							newAngle = (float) (Math.PI * .5f) - angleCushion;
						
						
						mainProjectile.launchInRadians(mainProjectile.getProjectileType(),
								true, true, true, x, y, newAngle, 300, 0, airTime);
					}
					
					break;
					
				default: break;
			
			}
			
		}
		
	}
	
	/**
	 * Records the tap and counts it toward the weapon's tap limit; mine-field taps are recorded in
	 * tap without counting.
	 */
	private void addTapInstruction(){
		
		addReplayInstruction(INSTRUCTION_TYPE.IT_TAP,airTime,0,0);
		fireTapCount++;
		
	}
	
	private void spawnTapExplosion(float x, float y){
		
	}

	/**
	 * Launches an extra weapon projectile in the current weapon's setup with the given art and
	 * damage. randomAnim picks a random animation; otherwise the animation follows the current
	 * multiplier.
	 */
	private Projectile launchExtraWeaponProjectile(boolean randomAnim, float x,float y,float angle
			,float velocity, ANIMATION_ID[] animations,float damage){
		
		Projectile newProjectile = nextProjectile();
		newProjectile.launchInRadians(PROJECTILE_TYPE.OFWEAPON,
						true, true, true, x, y, angle, velocity, 0, airTime);
		newProjectile.setUpByWeapon(getCurrentWeapon());
		newProjectile.setUpAnimations(animations);
		if (randomAnim)
			newProjectile.pickRandomAnimation();
		else
			newProjectile.setCurrentAnimation(getMultiplierAnimation(airTimeMultiplier));

		newProjectile.setDamage(damage);
		
		return newProjectile;
		
	}
	
	public Weapon getCurrentWeapon(){
		return weaponSlots[getCurrentWeaponSlot()];
	}
	
	/**
	 * Falls back to slot 0 when there is no previous attack.
	 */
	public Weapon getLastFiredWeapon(){
		
		AttackData lastAttackData = playerData.getPreviousAttackData();

		return (lastAttackData == null ? weaponSlots[0]
				: weaponSlots[lastAttackData.getWeaponSlot()]);
		
	}
	
	public int getCurrentWeaponSlot(){
		return playerData.getAttackData(attackDataCell).getWeaponSlot();
	}
	
	/**
	 * Cycles from the current slot in the given direction, wrapping around, until it reaches a
	 * weapon that can shoot or comes back to the start. The current slot is returned when no other
	 * can fire or the direction is 0. The direction is negated for the mirrored player so
	 * on-screen order matches. For example, from slot 3 going +1, with slot 0 unable to shoot and
	 * slot 1 able, the result is 1.
	 */
	public int getNextWeapon(int direction){

		if (isSecondPlayer())
			direction *= -1;
		
		int currentWeapon = playerData.getCurrentAttackData().getWeaponSlot();
		int newWeapon = currentWeapon;
		int numWeapons = weaponSlots.length;
		
		boolean foundWeapon = false;
		
		//Make sure weapon is valid
		while (!foundWeapon){
			
			newWeapon += direction;
			
			if (newWeapon >= numWeapons)
				newWeapon = 0;
			else if (newWeapon < 0)
				newWeapon = numWeapons - 1;
			
			if (weaponSlots[newWeapon].canShoot())
				foundWeapon = true;
			
			if (currentWeapon == newWeapon)
				foundWeapon = true;
			
		}
		
		return newWeapon;
	}	
	
	public void showPlayer(boolean show){
		
		int length = weaponSlots.length;
		
		for (int i = 0; i < length; i++){
			weaponSlots[i].setWillDraw(show);
		}
		
		ship.setWillDraw(show);
		shipHealthText.setWillDraw(show);
		playerNameText.setWillDraw(show);
		
	}
	
	/**
	 * Sets an absolute target from the start position: turn 4 for the second player gives 1000 -
	 * 25 * 4 = 900. The back burner is shown until alignWeaponsToShip hides it on arrival.
	 */
	public void addToShipDestinationX(int turn){
		
		shipDestinationX = shipStartX + (SHIP_MOVE_INCREMENT * shipDirection * turn);
		backBurner.setWillDraw(true);
		
	}
	
	public void setShipToDestination(){
		
		ship.setXCenter(shipDestinationX);
		alignWeaponsToShip();

	}
	
	public int getPlayerSlot(){
		return playerData.getPlayerSlot();
	}
	
	/**
	 * Eases toward the destination at a speed proportional to the remaining distance: 100 units
	 * away with deltaTime 16 moves 0.2 * 16 = 3.2. It snaps and returns true once the step would
	 * overshoot or the distance drops below 1, making the speed fall under the resistance
	 * constant.
	 */
	public boolean moveShipCloser(float deltaTime){
		
		boolean arrived = false;
		float shipX = ship.getXCenter();
		float shipDistance = Math.abs(shipX - shipDestinationX);
		float moveSpeed = shipDistance * SHIP_MOVE_RESISTANCE;
		float moveDistance = deltaTime * moveSpeed * shipDirection;
		float newShipX = shipX + moveDistance;
		boolean passedDestination = false;

		if (!isSecondPlayer()){
			if (newShipX > shipDestinationX)
				passedDestination = true;
		}
		
		if (isSecondPlayer()){
			if (newShipX < shipDestinationX)
				passedDestination = true;
		}
			
		if ((moveSpeed < SHIP_MOVE_RESISTANCE || passedDestination)){
		
			setShipToDestination();

			arrived = true;
		} else {
			
			ship.setXCenter(newShipX);
			moveWeapons(moveDistance);
			
		}
	
		return arrived;
		
	}
	
	/**
	 * Shifts the back burner and places each weapon at its stand x plus the offset.
	 */
	public void moveWeapons(float moveSpeed){
		
		backBurner.setXCenter(backBurner.getXCenter() + moveSpeed);
		
		int i, maxSlots = 4;
		float currentWeaponX;
		
		for (i = 0; i < maxSlots; i++){
			
			currentWeaponX = weaponSlots[i].getStandXCenter();
			weaponSlots[i].setXCenter(currentWeaponX + moveSpeed);
			
		}
		
	}
	
	//Positions the weapons on the ship
	public void alignWeaponsToShip(){
		
		// Weapon mounts come from per-ship offset lists scaled by the ship's scale, measured from
		// the ship's left edge, or from its right edge for the mirrored player.
		SHIP_TYPE shipType = playerData.getShipType();
		
		backBurner.setWillDraw(false);
		shipButton.setXCenter(ship.getXCenter());
		
		float xListPoint, yListPoint, weaponX;
		int maxSlots = 4;
		Weapon weapon;
		
		for (int i = 0; i < maxSlots; i++){
			
			xListPoint = (shipType.xList[i]) * ship.getXScale();
			yListPoint = (shipType.yList[i]) * ship.getYScale();
			weaponX = (reverse ? ship.getRight() - xListPoint :
				ship.getLeft() + xListPoint) ;
			
			weapon = weaponSlots[i];
			weapon.setXCenter(weaponX);
			weapon.alignBottom(ship.getBottom() + yListPoint);
		}
		
	}

	/**
	 * Lowers the ship and its weapons by 0.5 per unit of deltaTime; the back burner is not moved.
	 */
	public void sinkShip(float deltaTime){
		
		float moveSpeed = deltaTime * -.5f;
		
		ship.addToYCenter(moveSpeed);

		int i, maxSlots = 4;
		float currentWeaponY;
		
		for (i = 0; i < maxSlots; i++){
			
			currentWeaponY = weaponSlots[i].getBottom();
			weaponSlots[i].alignBottom(currentWeaponY + moveSpeed);
			
		}
			
		
	}	

	public boolean isShotAvailable(){
		
		int length = weaponSlots.length;
		
		for (int i = 0; i < length; i++){
			if (weaponSlots[i].canShoot())
				return true;
		}
		
		return false;
	}
		
	public SHIP_TYPE getShipType(){
		return playerData.getShipType();
	}
	
	public CREW_TYPE getCrewType(){
		return playerData.getCrewType();
	}
	
	/**
	 * Player input is ignored during a replay, which taps through IT_TAP instructions.
	 */
	public void screenTap(){

		if (!replaying)
			tap();
		
	}
	
	private void tap(){
		
		// The mine field gets first claim on a tap; when it uses the tap, only the record is made
		// and no weapon ability fires.
		boolean didMineFieldUseTap = mineField.playerFireTapped(airTime);
		
		if (didMineFieldUseTap){
			
			addReplayInstruction(INSTRUCTION_TYPE.IT_TAP,airTime,0,0);
			
		} else{
			
			tapSpawnSpecial();
			
		}
	}
	
	public void showUIElements(boolean show){
		
		healthBar.setWillDraw(show);
		healthBarBack.setWillDraw(show);
		shipHealthText.setWillDraw(show);
		playerNameText.setWillDraw(show);
		healthBarFrame.setWillDraw(show);
		healthBarPivot.setWillDraw(show);
		portrait.setWillDraw(show);
		portraitButton.setWillDraw(show);
		
	}
	
	public void fadeUIElements(float value){
		healthBar.setAlpha(value);
		healthBarBack.setAlpha(value);
		shipHealthText.setAlpha(value);
		playerNameText.setAlpha(value);
		healthBarFrame.setAlpha(value);
		portrait.setAlpha(value);		
	}
	
	/**
	 * Closes the turn. IT_COMPLETE is recorded before airTime is reset, so it carries the real end
	 * time. Live shots, and online enemy shots shown live, mark their attack as played and advance
	 * to the next. A turn that dealt no damage to the opponent makes the opponent laugh.
	 */
	private void endTurn(){
				
		getCurrentWeapon().shotEnded();
		setPortraitState(PORTRAIT_STATE.PS_IDLE);
		opponent.setPortraitState(PORTRAIT_STATE.PS_IDLE);
		
		mineField.endTurn(currentTurn);
		
		turnFinished = true;
		addReplayInstruction(INSTRUCTION_TYPE.IT_COMPLETE,airTime,0,0);
		
		if (!replaying || isOnlineEnemyLiveShot){
		
			//Only live shots move on to the next attack
			playerData.getCurrentAttackData()
				.setAttackDataState(AttackData.ATTACK_DATA_STATE.ADS_ALREADYPLAYED);
			
			playerData.incrementAttack();
		
		}
		
		if (recordStats){
			
			// Damage is negative, so the magnitude is compared.
			int damageDealt = Math.abs(damageDealtThisTurn);
			
			if (damageDealt > highestDamageDealt)
				highestDamageDealt = damageDealt;
			
			int currentMultiplier = getAirTimeMultiplier();
			
			if (currentMultiplier > highestMultiplier)
				highestMultiplier = currentMultiplier;
			
			
		}
		
		if (damageDealtThisTurn == 0){
			
			opponent.setPortraitState(PORTRAIT_STATE.PS_LAUGH);
			AudioPlayer.playSound(CREW_TYPE.getLaughSound(opponent.getCrewType()));
			
		}
		
		airTime = 0;
		
	}
	
	public boolean isTurnFinished(){
		return turnFinished;
		
	}
	
	//Sets variables to begin the hit gesture playback on the player
	private void beginHitGestures(float x, float y){
		// Shaking runs for three seconds from the latest hit; a new hit restarts the window.
		playHitGesturesTime = Clock.getTime() + 3000;
		playHitGestures = true;
		currentXHit = x;
		currentYHit = y;
	}
	
	//Shakes the portrait until the hit gesture time expires
	private void playHitGestures(float deltaTime){
		
		if (playHitGesturesTime > Clock.getTime()){
			
			shakePortrait(deltaTime);
			
		}else{
				
			resetHitGestures();
			
		}	
		
	}
	
	
	private void resetHitGestures(){
		playHitGestures = false;
		portraitDegrees = 0;
		portrait.setRotationAsDegrees(portraitDegrees);
	}

	/**
	 * Spawns at most one explosion per explosionSpawnInterval, at a random point drawn from the
	 * stored hit point and explosionRange.
	 */
	private void runExplosions(){
		
		long currentTime = Clock.getTime();
		float x,y;
		
		if (currentTime  > nextExplosionSpawnTime){
			
			x = RNG.nextFloat(currentXHit, explosionRange);
			y = RNG.nextFloat(currentYHit, explosionRange);
			
			spawnExplosion(x,y,3);
			
			nextExplosionSpawnTime = currentTime + explosionSpawnInterval;
			
		}
		
	}
	
	/**
	 * Sets every property it relies on, so the result does not depend on the state in which the
	 * handler returns the explosion; callers adjust it afterwards.
	 */
	private AnimatedTexture spawnExplosion(float x, float y, int whichAnimation){
		
		AnimatedTexture tempExplosion = gaHandler.nextExplosion();
		tempExplosion.setCurrentAnimation(whichAnimation);
		tempExplosion.setScale(6);
		tempExplosion.setWillDraw(true);
		tempExplosion.setXCenter(x);
		tempExplosion.setYCenter(y);
		tempExplosion.resetCurrentFrame();
		tempExplosion.setRotationAsRadians(0);
		tempExplosion.setReverse(false);
		tempExplosion.setFadeOut(true);
		return tempExplosion;
		
	}
	
	/**
	 * The direction flips only when a bound is crossed, so the angle swings between about -13 and
	 * 13 degrees at 0.7 degrees per unit of deltaTime.
	 */
	private void shakePortrait(float deltaTime){
		
		float currentDegrees = portraitDegrees;
		
		if (currentDegrees > SHAKE_DEGREE_MAX)
			portraitDirection = -SHAKE_SPEED;
		else if (currentDegrees <= -SHAKE_DEGREE_MAX)
			portraitDirection = SHAKE_SPEED;
		
		portraitDegrees += portraitDirection * deltaTime;
		portrait.setRotationAsDegrees(portraitDegrees);
		
	}
	
	public int getAirTimeMultiplier(){
		
		return airTimeMultiplier;
		
	}
	
	/**
	 * Taps for the AI during flight. The main shot is tappable within 600 units of the facing edge
	 * of the opponent's ship, or once atan2 of the x and y differences shows it past that edge by
	 * more than 0.08 rad. Otherwise a moon-held projectile is tappable when its release angle is
	 * within 0.02 rad of the angle to the ship's far edge. Taps start after 3 s of air time and
	 * are spaced by AI_TAP_INTERVAL.
	 */
	public void runAirBorneAI(){
		
		float projectileX = mainProjectile.getXCenter();
		float projectileY = mainProjectile.getYCenter();
		Texture opponentShip = opponent.ship;
		float opponentY = opponentShip.getYCenter();
		float opponentX;
		if (isSecondPlayer()){
			
			opponentX = opponentShip.getRight();
		
		}
		else{
			
			opponentX = opponentShip.getLeft();
			
		}
		
		float distance = MathDictionary.getDistance(projectileX, projectileY,opponentX,opponentY);
		
		float angle = (float) Math.atan2(projectileX - opponentX, projectileY - opponentY);
		
		boolean isAngleAcceptable;
		
		if (isSecondPlayer()){
			
			if (angle < -.08f)
				isAngleAcceptable = true;
			else
				isAngleAcceptable = false;
			
		}else{
			
			if (angle > .08f)
				isAngleAcceptable = true;
			else
				isAngleAcceptable = false;
			
		}
		
		boolean tappable = false;
		
		if (!mainProjectile.isDead() && !mainProjectile.isAttachedToMoon()
				&& (distance < 600 || isAngleAcceptable) ){
			
			tappable = true;	
			
		}

		if (!tappable){
			
			//Attempt to find an acceptable angle for weapon projectiles off the moon
			
			if (isSecondPlayer())
				opponentX = opponentShip.getLeft();
			else
				opponentX = opponentShip.getRight();

			Projectile temp;
				
			for (int i = 0; i < weaponProjectileList.size(); i++){
				
				temp = weaponProjectileList.get(i);

				if (temp.isAttachedToMoon()){
					
					// Projectiles still under gravity aim 25 above the top of the opponent's ship
					// instead of its centre height.
					if (temp.isUsingGravity())
						opponentY = opponentShip.getTop() + 25;
						
					projectileX = temp.getXCenter();
					projectileY = temp.getYCenter();
					
					float angleToShip = (float) Math.atan2(opponentY - projectileY,
							opponentX - projectileX);
					
					angleToShip =(MathDictionary.standardizeRadian(angleToShip));
					
					float angleOfProjectile = temp.getMoonShootAngle();
					
					if (Math.abs(angleOfProjectile - angleToShip) <=.02f){
										
						tappable = true;
						break;
						
					}
					
				}
				
			}
			
		}
		
		if (tappable && (airTime >= nextAITap && airTime > 3)){
			
			nextAITap = airTime + AI_TAP_INTERVAL;
			screenTap();
			
		}
		
	}
	
	public int getLiveWeaponCount(){
		
		int length = weaponSlots.length;
		int count = 0;
		
		for (int i = 0; i < length; i++){
			if (!weaponSlots[i].isDead())
				count++;
		}
		
		return count;
		
	}
	
	/**
	 * Counts weapons that are not alive and well, which crew damage adjustments take as input.
	 */
	public int getDeadOrStunnedWeaponCount(){
		
		int length = weaponSlots.length;
		int count = 0;
		Weapon temp;
		
		for (int i = 0; i < length; i++){
			
			temp = weaponSlots[i];
			
			if (!temp.aliveAndWell())
				count++;
			
		}
		return count;
		
	}
	
	public boolean areMainProjectilesStillUp(){
		
		return mainProjectilesStillUp;
		
	}

	public void rotateCurrentWeapon(float rotation){
		
		getCurrentWeapon().rotateWeapon(rotation);
		
	}
		
	/**
	 * The first weapon with the strictly highest fire count wins, so ties keep the lower slot;
	 * with no shots fired the NO_SHOTS text is returned.
	 */
	public char[] getMostUsedWeapon(){
		
		WEAPON_TYPE weaponType = WEAPON_TYPE.EMPTYWEAPON;
		int mostTimesFired = 0;
		int length = weaponSlots.length;
		Weapon tempWeapon;
		int tempFired;
		
		for (int i = 0; i < length; i++){
			
			tempWeapon = weaponSlots[i];
			tempFired = tempWeapon.getTimesFired();
			
			if (tempFired > mostTimesFired){
				
				mostTimesFired = tempFired;
				weaponType = tempWeapon.getWeaponType();
				
			}
			
		}
		
		
		return (mostTimesFired == 0 ? ArtManager.NO_SHOTS : weaponType.name);
		
	}
	
	/**
	 * Copies health into a float so the fractional drain in runTieBreaker accumulates between
	 * frames.
	 */
	public void startTieBreaker(){
		
		tieBreakerHealth = health;
		
		CREW_TYPE crewType = getCrewType();
		
		tbImage.attachToYPoint(TritonCamera.getScreenHeight() * .6f, crewType.tbImageLaserY);
		tbImage.setAlpha(0);
		tbImage.setWillDraw(true);
		
		if (isSecondPlayer()){
			tbImage.alignRight(TritonCamera.getScreenWidth());
			tbImage.setReverse(true);
		} else{
			tbImage.alignLeft(0);
			tbImage.setReverse(false);
		} 
		
	}
	
	/**
	 * Replaces the crew image with its death image, anchored at a quarter of the screen height,
	 * and shows the explosion from frame 11.
	 */
	public void lostTieBreaker(){

		tbExplosion.setXCenter(tbImage.getXCenter());
		tbExplosion.setYCenter(tbImage.getYCenter());
		tbExplosion.setCurrentFrame(11);
		tbExplosion.setWillDraw(true);
		ArtManager.recreateTexture(tbImage, playerData.getCrewType().tbDeath);
		tbImage.setScale(ArtManager.highRes);
		tbImage.alignBottom(TritonCamera.getScreenHeight() * .25f);
		

		
	}
	
	/**
	 * Fades the crew image in at 0.0008 per unit of deltaTime, and only once the alpha reads
	 * exactly 1 starts draining health by 0.04 per unit of deltaTime, 70% of that for Tomtom.
	 * Below the threshold, the clash marker is pulled toward this player's own side by (100 -
	 * health) times 0.008; at health 40 that is 0.48 per call. The marker is then held at or
	 * beyond the edge of this player's image.
	 */
	public void runTieBreaker(float deltaTime){
		
		tbImage.addToAlpha(.0008f * deltaTime);
		
		if (tbImage.getAlpha() == 1){
			
			float unitsLost = .04f * deltaTime;
			
			if (playerData.getCrewType() == CREW_TYPE.CREW_TOMTOM)
				unitsLost *= .7f;
			
			tieBreakerHealth -= unitsLost;
			
			int newHealth = (int)tieBreakerHealth;
			
			setShipHealth(newHealth);
			
			if (newHealth < TBHEALTH_THRESHOLD){
				
				float amount = 100 - newHealth;
				
				if (amount < 0)
					amount = 0;
				
				float clashPull = amount * .008f; // multiplying .008 = how fast it moves
				
				if (!isSecondPlayer())
					clashPull *= -1;
				
				gaHandler.TBClash.addToXCenter(clashPull);
				
			}
			
			if (isSecondPlayer()){
				
				if (gaHandler.TBClash.getXCenter() > tbImage.getLeft())
					gaHandler.TBClash.setXCenter(tbImage.getLeft());
				
			}
			else{
				
				if (gaHandler.TBClash.getXCenter() < tbImage.getRight())
					gaHandler.TBClash.setXCenter(tbImage.getRight());
				
			}
				
				
		}
		
	}
	
	/**
	 * Centres the death explosions on the ship, then spawns them faster and over a wider area.
	 */
	public void startDeath(){
		
		currentXHit = ship.getXCenter();
		currentYHit = ship.getYCenter();
		explosionSpawnInterval = 200;
		explosionRange = 500;
		
	}
	
	public void runDeath(){
		
		runExplosions();
		
	}
	
	public int getShipMaxHealth(){
		
		return playerData.getMaxShipHealth();
		
	}
	
	/**
	 * Builds a random AI attack. It picks a random slot and falls back to findValidWeapon if that
	 * slot cannot fire. The range is the distance to the opponent's ship plus a variance of up to
	 * 325 either way, floored at 10. The angle is π/2 minus 0.2 plus up to 0.19634955; a random
	 * value of 0.5 gives about 1.273 rad. The angle is mirrored for the second player, and the
	 * clock time serves as the seed.
	 */
	public void createShotForAI(){
		
		float maxHeight = 650;
		float maxHeightOffset = maxHeight /2;
		
		int weaponSlot = RNG.nextInt(4);
		selectWeapon(weaponSlots[weaponSlot]);
		
		if (!getCurrentWeapon().canShoot())
			findValidWeapon();
		
		Weapon weapon = getCurrentWeapon();
		float startX = weapon.getXCenter();
		float startY = weapon.getYCenter();
		
		Texture ship = opponent.ship;
		
		float endX = ship.getXCenter();
		float endY = ship.getYCenter();
		
		float rangeVariance = (RNG.nextFloat() * maxHeight)
				- (maxHeightOffset);
		
		float range = MathDictionary.getDistance(startX, startY, endX, endY)
				+ rangeVariance;
		
		if (range < 10)
			range = 10;
		
		//Randomize how far below vertical the shot is aimed
		float randomAngleRange = .19634955f * RNG.nextFloat();
		float angleRange = randomAngleRange + .2f;
		float angle = (float) (Math.PI * .5f) - angleRange;
		
		float velocity = MathDictionary.calculateVelocity(range, angle);
		
		if (isSecondPlayer())
			angle = (float) Math.PI - angle;
		
		weapon.rotateWeapon(angle);
		
		setupNextAttack(getCurrentWeaponSlot(), velocity, angle, Clock.getTime());


	}
	
	/**
	 * Tries slots from 3 down to 0, and selectWeapon switches only to weapons that can shoot, so
	 * the lowest-numbered shootable slot ends up selected. If none can shoot, the selection is
	 * left unchanged and the ring is hidden.
	 */
	public void findValidWeapon(){
		
		Weapon weapon;
		Texture ring = gaHandler.weaponRing;
		
		for (int i = 3; i >= 0; i--){
	
			weapon = weaponSlots[i];
			
			selectWeapon(weapon);
			
		}

		if (!getCurrentWeapon().canShoot()){

			ring.setWillDraw(false);
			
		}
		
	}
	
	/**
	 * Only a weapon that can shoot is selected: its portrait art is loaded, it becomes the current
	 * attack's slot, and the selection ring moves to its stand.
	 */
	public void selectWeapon(Weapon selectedWeapon){
		
		if (selectedWeapon.canShoot()){
		
			ArtManager.recreateTexture(weaponPortrait,
					selectedWeapon.getWeaponSkin().portrait, ArtManager.highRes);
			weaponPortrait.setReverse(isSecondPlayer());
			setCurrentWeapon(selectedWeapon.getSlot());
			
			Texture ring = gaHandler.weaponRing; 
			ring.setWillDraw(true);
			ring.setXCenter(selectedWeapon.getStandXCenter());
			ring.setYCenter(selectedWeapon.getStandYCenter());
			
		}
		
	}
	
	public void setUpdateAirTimeMultiplier(boolean updateAirTimeMultiplier){
		this.updateAirTimeMultiplier = updateAirTimeMultiplier;
	}
	
	public void skipToEnd(){
		
		checkNextReplayInstruction(true);
		
	}
	
	/**
	 * Midpoint of the x bounds gathered in run.
	 */
	public float getCamX(){
		return (maxProjectileX + minProjectileX) / 2;
	}
	
	public float getCamY(){
		return minProjectileY;
	}
	
	/**
	 * Returns the larger of the bounds' width and height.
	 */
	public float getCamMaxDistance(){
		
		float width = maxProjectileX - minProjectileX;
		float height = maxProjectileY - minProjectileY;
		
		return (width > height ? width : height);
	}
	
	public boolean isMoonUsed(){
		
		return isMoonUsed;
		
	}
	
	//sets special effect for all weapon projectiles in play
	private void setSpecialEffects(int animationID,boolean setBack,boolean useBlackScreen
			,boolean randomizeRotation,float scale,float rotation,float yOffset){

		if (useBlackScreen)
			gaHandler.goBlack();
		
		Projectile currentProjectile;
		PROJECTILE_TYPE currentProjectileType;
		
		for (int i = 0; i < weaponProjectileList.size(); i++){
			
			currentProjectile = weaponProjectileList.get(i);
			currentProjectileType = currentProjectile.getProjectileType();
			
			if (currentProjectileType == PROJECTILE_TYPE.OFWEAPON){
				
				if (randomizeRotation)
					rotation = RNG.nextFloat(2 * (float)Math.PI);
				
				currentProjectile.setSpecialEffect(animationID,scale,rotation,yOffset);
				
				if (setBack)
					currentProjectile.setSpecialEffectBack();
		
			}
			
		}

		
	}
	
	/**
	 * Queues ps and shows a transition frame for 150 ms; run switches to the queued frame
	 * afterwards. Moving into or out of the smoky state uses the smoky transition, and anything
	 * else uses the plain one.
	 */
	public void setPortraitState(PORTRAIT_STATE ps){

		nextPortraitState = ps;
		
		if (currentPortraitState == PORTRAIT_STATE.PS_SMOKEY
				|| ps == PORTRAIT_STATE.PS_SMOKEY){
			
			currentPortraitState = PORTRAIT_STATE.PS_SMOKEYTRANS;
			
		}
		else{
			
			currentPortraitState = PORTRAIT_STATE.PS_TRANS;
			
		}
			
		portraitUpdateTime = Clock.getFutureTime(150);
		
		portrait.setCurrentFrame(currentPortraitState.ordinal());
		
	}
	
	public ITEM_TYPE[] getItemTypes(){
		
		return playerData.getItems();
		
	}
	
	public boolean areDummiesLeft(){

		int length = weaponSlots.length;
		
		for (int i = 0; i < length; i++){
			
			if (weaponSlots[i].isAliveDummy())
				return true;
		
		}
		
		return false;
			
	}
	
	public int getPowerupCount(){
		
		return powerupsGained;
		
	}
	
	public int getHighestDamageDealt(){
		
		return highestDamageDealt;
		
	}
	
	public int getHighestMultiplier(){
		
		return highestMultiplier;
		
	}
	
	/**
	 * Percentage of shots with at least one weapon hit: 3 of 4 gives 75, and no shots gives 0.
	 */
	public float getAccuracy(){
		
		return shotsFired != 0 ?
				((float) shotsHit / (float) shotsFired) * 100
					: 0;
		
	}
	
}
