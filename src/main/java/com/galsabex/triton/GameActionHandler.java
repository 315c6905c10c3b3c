/*
 * Owns preallocated pools of battle visuals: floating texts, weapon and visual projectiles,
 * explosions, smoke trails and trajectory dots. It also owns the aiming art and the full-screen
 * black overlays. setup registers both ships, their four weapon slots and every mine as
 * collideables with sequential IDs, then resets all pools, so it belongs before each round. The
 * next* methods hand out pool slots round-robin, reusing the oldest slot once a pool wraps. run
 * advances the texts, visual projectiles and trails that were handed out, and prunes them once
 * they finish. calculateTrajectory turns the crosshair's screen position into a launch angle and
 * velocity, and lays out the dotted preview arc.
 */
package com.galsabex.triton;

import com.galsabex.graphics.Button;
import com.galsabex.graphics.Text;
import com.galsabex.graphics.Texture;
import com.galsabex.utility.MathDictionary;

import java.util.ArrayList;

public class GameActionHandler {

  public static final float FLOAT_TEXT_SPEED = 0.04f;
  public static final int HIT_TEXT_MAX = 10;
  public static final int WEAPON_PROJECTILES_MAX = 100;
  public static final int VISUAL_PROJECTILES_MAX = 12;
  public static final int EXPLOSION_MAX = 8;
  public static final int TRAJECTORY_TRAIL_MAX = 16;
  public static final int TRAIL_MAX = 50;
  /**
   * Acts as the ½g coefficient in the preview dot height: y = vy·t − 30·t².
   */
  public static final float HALF_GRAVITY = 30.0f;
  /**
   * Fraction of screen height where the laser and clash animations sit; for example, 0.6 of an
   * 800-high screen gives y 480.
   */
  public static final float TBCLASH_HEIGHT = 0.6f;

  private TritonCamera camera;
  private float screenHalfWidth;
  private float screenHalfHeight;
  
  /**
   * When true, calculateTrajectory returns at once and showAimDrawables always hides the aim art.
   */
  public boolean lockoutTrajectoryArt;
  
  public AnimatedTexture TBLaser;
  public AnimatedTexture TBClash;
  public ANIMATION_ID[] specialEffectAnims;
  /**
   * Each entry's collideable ID equals its index here, because addCollideable assigns the ID as
   * the list size.
   */
  public ArrayList<Collideable> collideables;
  
  public Text[] hitTexts;
  public Projectile[] weaponProjectiles;
  public Projectile[] visualProjectiles;
  public AnimatedTexture[] explosion;
  public Texture[] trail;
  public Texture[] trajectoryTrail;
  public AnimatedTexture crosshair;
  public Button crosshairButton;
  public AnimatedTexture crosshairArrow;
  public AnimatedTexture weaponRing;
  /**
   * The cursors hold the next slot each pool will hand out, and each wraps to 0 at its pool's max.
   */
  private int currentHitText;
  private int currentProjectile;
  private int currentVisualProjectile;
  private int currentExplosion;
  private int currentEffect;
  private int currentTrail;
  /**
   * These lists hold only the handed-out entries that run must keep advancing.
   */
  private ArrayList<Text> hitTextList;
  private ArrayList<Projectile> visualProjectilesList;
  private ArrayList<Texture> trailList;
  private float calculatedVelocity;
  private float calculatedAngle;
  private boolean validShot;
  private float apexY;
  
  public Texture blackScreen;
  public Texture blackOverlay;
  public Texture blackTutorial;
  public Button blackOptions;
  public Texture blackTieBreaker;
  public AnimatedTexture afterBurner;
  
  
  /**
   * Builder mode doubles the preview arc's time span and suppresses the off-target arrow.
   */
  public boolean inCampaignBuilderMode;
  
  
  public GameActionHandler(TritonCamera camera) {
    this.camera = camera;
    
    lockoutTrajectoryArt = false;
    
    screenHalfWidth = TritonCamera.getScreenHalfWidth();
    screenHalfHeight = TritonCamera.getScreenHalfHeight();
    
    float scale = ArtManager.highRes;
    // The laser gets only its y scaled by highRes, while the clash is scaled uniformly.
    TBLaser = ArtManager.buildAnimatedTexture(false, false, screenHalfWidth, TritonCamera.getScreenHeight() * TBCLASH_HEIGHT, ArtManager.tbLaserAnims);
    TBLaser.setYScale(scale);
    TBClash = ArtManager.buildAnimatedTexture(false, false, screenHalfWidth, TritonCamera.getScreenHeight() * TBCLASH_HEIGHT, ArtManager.tbClashAnims, scale);
    
    specialEffectAnims = new ANIMATION_ID[] {
        ANIMATION_ID.TAPRED,
        ANIMATION_ID.TAPTRI,
        ANIMATION_ID.TAPDOG,
        ANIMATION_ID.GLOBALMULT3,
        ANIMATION_ID.GLOBALMULT3,
        ANIMATION_ID.GLOBALMULT3
    };
    
    collideables = new ArrayList<Collideable>();
    
    hitTexts = new Text[HIT_TEXT_MAX];
    for(int i = 0; i < HIT_TEXT_MAX; i++) {
      hitTexts[i] = ArtManager.buildText(false, true, 0, 0, ArtManager.EMPTY_TEXT, FONT_ID.FI_ROGUEBUBBLE);
    }
    weaponProjectiles = new Projectile[WEAPON_PROJECTILES_MAX];
    for(int i = 0; i < WEAPON_PROJECTILES_MAX; i++) {
      Projectile temp = ArtManager.buildProjectile(BITMAP_ID.EMPTYIMAGE, this);
      weaponProjectiles[i] = temp;
      // Weapon projectiles carry their pool index as an ID; visual projectiles get none.
      temp.setProjectileID(i);
    }
    visualProjectiles = new Projectile[VISUAL_PROJECTILES_MAX];
    for(int i = 0; i < VISUAL_PROJECTILES_MAX; i++) {
      visualProjectiles[i] = ArtManager.buildProjectile(BITMAP_ID.EMPTYIMAGE, this);
    }
    
    //memState switch
    ANIMATION_ID[] explosionAnims;
    // Under low memory the explosion pool is built from ArtManager.emptyAnims instead of the full
    // explosion set, while keeping all eight slots.
    if(PersistentState.memState == PersistentState.MEMORY_STATE.LOW)
      explosionAnims = ArtManager.emptyAnims;
    else
      explosionAnims = ArtManager.allExplosionAnims;
    
    explosion = new AnimatedTexture[EXPLOSION_MAX];
    for(int i = 0; i < EXPLOSION_MAX; i++) {
      explosion[i] = ArtManager.buildAnimatedTexture(false, true, 0, 0, explosionAnims);
      explosion[i].setUpdateBuffers(true);
      explosion[i].setTransparentBlending(true);
    }
    
    trail = new Texture[TRAIL_MAX];
    for(int i = 0; i < TRAIL_MAX; i++) {
      trail[i] = ArtManager.buildTexture(false, true, 0, 0, BITMAP_ID.STANDARDTRAIL, false);
    }
    
    trajectoryTrail = new Texture[TRAJECTORY_TRAIL_MAX];
    for(int i = 0; i < TRAJECTORY_TRAIL_MAX; i++) {
      Texture temp = ArtManager.buildTexture(true, true, 0, 0, BITMAP_ID.TRAJECTORYTRAIL, false);
      // The dot scale cycles with i % 3: i=0 gives 0.6, i=1 gives 0.8, i=2 gives 1.0, then i=3
      // returns to 0.6, so the preview dots repeat a small-to-large pattern.
      float dotScale = (6 + (i % 3) * 2) / 10.0f;
      temp.setScale(dotScale);
      trajectoryTrail[i] = temp;
    }
    
    crosshair = ArtManager.buildAnimatedTexture(true, false, 0, 0, new ANIMATION_ID[] { ANIMATION_ID.CROSSHAIR_READY });
    crosshair.setScale(0.6f);
    crosshair.setRGBA(0, 0, 0, 1.0f);
    crosshairButton = new Button(true, crosshair);
    
    crosshairArrow = ArtManager.buildAnimatedTexture(false, false, 0, 0, new ANIMATION_ID[] { ANIMATION_ID.CROSSHAIR_ARROW });
    crosshairArrow.setScale(0.75f);
    
    weaponRing = ArtManager.buildAnimatedTexture(true, true, 0, 0, new ANIMATION_ID[] { ANIMATION_ID.WEAPONRING });
    weaponRing.setScale(2.0f);
    
    hitTextList = new ArrayList<Text>();
    visualProjectilesList = new ArrayList<Projectile>();
    trailList = new ArrayList<Texture>();
    
    calculatedVelocity = 0;
    calculatedAngle = 0;
    validShot = false;
    
    blackScreen = ArtManager.buildTexture(true, true, TritonCamera.getScreenHalfWidth(), TritonCamera.getScreenHalfHeight(), BITMAP_ID.BLACK, false);
    // A scale of 10000 stretches one black bitmap across the whole screen.
    blackScreen.setScale(10000.0f);
    blackOverlay = ArtManager.buildTexture(true, true, TritonCamera.getScreenHalfWidth(), TritonCamera.getScreenHalfHeight(), BITMAP_ID.BLACK, false);
    blackOverlay.setScale(10000.0f);
    
    blackTutorial = ArtManager.buildTexture(true, true, TritonCamera.getScreenHalfWidth(), TritonCamera.getScreenHalfHeight(), BITMAP_ID.BLACK, false);
    blackTutorial.setScale(10000.0f);
    blackTutorial.setAlpha(.80F);
    
    Texture optionsTexture = ArtManager.buildTexture(true, true, TritonCamera.getScreenHalfWidth(), TritonCamera.getScreenHalfHeight(), BITMAP_ID.BLACK, false);
    optionsTexture.setScale(10000.0f);
    optionsTexture.setAlpha(.50f);
    blackOptions = new Button(true, optionsTexture);
    
    blackTieBreaker = ArtManager.buildTexture(true, true, TritonCamera.getScreenHalfWidth(), TritonCamera.getScreenHalfHeight(), BITMAP_ID.BLACK, false);
    blackTieBreaker.setScale(10000.0f);
    blackTieBreaker.setAlpha(1.0f);
    
    afterBurner = ArtManager.buildAnimatedTexture(false, true, 0, 0, ArtManager.afterBurnerAnims);
    afterBurner.setScale(2.0f);
    
    inCampaignBuilderMode = false;
  }
  
  
  /**
   * The ID is the list size before the add, so IDs run 0, 1, 2… in insertion order. Clearing the
   * list, as setup does, restarts them at 0.
   */
  public void addCollideable(Collideable collideable) {
    int collideableID = collideables.size();
    collideable.setCollideableID(collideableID);
    collideables.add(collideable);
  }
  
  public void setup(Player localPlayer, Player enemyPlayer, MineField minefield) {
    Player firstPlayer, secondPlayer;
    
    // Ordering by turn rather than by side makes the ID layout independent of which player is
    // local. The first ship is 0 with slots 1–4, the second ship is 5 with slots 6–9, and mines
    // start at 10. The loop reads exactly four weapon slots per player.
    if(localPlayer.isSecondPlayer()) {
      firstPlayer = enemyPlayer;
      secondPlayer = localPlayer;
    }
    else {
      firstPlayer = localPlayer;
      secondPlayer = enemyPlayer;
    }
    
    collideables.clear();
    for(Player player : new Player[] { firstPlayer, secondPlayer }) {
      addCollideable(player.ship);
      for(int j = 0, weaponLength = 4; j < weaponLength; j++) {
        addCollideable(player.weaponSlots[j]);
      }
    }
    
    Mine[] minesList = minefield.getMines();
    for(int i = 0, mineFieldLength = minesList.length; i < mineFieldLength; i++) {
      addCollideable(minesList[i]);
    }
    
    currentExplosion = 0;
    currentEffect = 0;
    currentHitText = 0;
    currentProjectile = 0;
    currentVisualProjectile = 0;
    currentTrail = 0;
    
    // Only pool contents and visibility are reset; the tracking lists used by run are not cleared
    // here.
    for(int i = 0; i < HIT_TEXT_MAX; i++)
      hitTexts[i].setWillDraw(false);
    for(int i = 0; i < WEAPON_PROJECTILES_MAX; i++)
      weaponProjectiles[i].resetValues();
    for(int i = 0; i < VISUAL_PROJECTILES_MAX; i++)
      visualProjectiles[i].resetValues();
    for(int i = 0; i < TRAIL_MAX; i++)
      trail[i].setWillDraw(false);
    for(int i = 0; i < EXPLOSION_MAX; i++)
      explosion[i].setWillDraw(false);
    showAimDrawables(false);
    weaponRing.setWillDraw(false);
    TBLaser.setWillDraw(false);
    TBClash.setWillDraw(false);
    
    blackTieBreaker.setWillDraw(false);
  }
  
  
  private Text nextText(long displayTime, float x, float y, FONT_ID font) {
    // The slot is taken before the cursor advances; with 10 slots, after slot 9 the cursor returns
    // to 0 and the oldest text is reused.
    int myHitText = currentHitText++;
    if(currentHitText >= HIT_TEXT_MAX)
      currentHitText = 0;
    Text tempText = hitTexts[myHitText];
    ArtManager.updateFont(tempText, font);
    tempText.setWillDraw(true);
    tempText.setTimeLeft(displayTime);
    tempText.setXCenter(x);
    tempText.setYCenter(y);
    // A recycled slot may still be in hitTextList from its previous use, so this check keeps it
    // from being listed twice.
    boolean foundMatch = false;
    for(int i = 0, length = hitTextList.size(); i < length; i++) {
      if(tempText == hitTextList.get(i)) {
        foundMatch = true;
        break;
      }
    }
    if(!foundMatch)
      hitTextList.add(tempText);
    return tempText;
  }
  
  public Text nextHitText(long displayTime, float x, float y, FONT_ID font) {
    // Hit texts start 150 units below the given y at triple scale and in world space, then drift
    // upward in run.
    Text tempText = nextText(displayTime, x, y - 150.0f, font);
    tempText.setScale(3.0f);
    tempText.setUseCamera(true);
    return tempText;
  }
  
  public Text nextUIText(long displayTime, FONT_ID font) {
    Text tempText = nextText(displayTime, screenHalfWidth, screenHalfHeight, font);
    tempText.setScale(0.5f);
    tempText.setUseCamera(false);
    // A UI text is placed at screen centre in screen space and left hidden, so the caller must
    // enable it. It is still added to hitTextList, so it also drifts up and times out.
    tempText.setWillDraw(false);
    return tempText;
  }
  
  public Projectile nextProjectile(boolean reverseDraw) {
    // Weapon projectiles are not tracked for run. endTurn resets this cursor, so each turn reuses
    // the pool from slot 0.
    int myProjectile = currentProjectile++;
    if(currentProjectile >= WEAPON_PROJECTILES_MAX)
      currentProjectile = 0;
    Projectile temp = weaponProjectiles[myProjectile];
    temp.setReverse(reverseDraw);
    temp.setScale(2.0f);
    return temp;
  }
  
  public Projectile nextVisualProjectile() {
    int myVisualProjectile = currentVisualProjectile++;
    if(currentVisualProjectile >= VISUAL_PROJECTILES_MAX)
      currentVisualProjectile = 0;
    Projectile tempVP = visualProjectiles[myVisualProjectile];
    boolean foundMatch = false;
    for(int i = 0, length = visualProjectilesList.size(); i < length; i++) {
      if(tempVP == visualProjectilesList.get(i)) {
        foundMatch = true;
        break;
      }
    }
    if(!foundMatch)
      visualProjectilesList.add(tempVP);
    return tempVP;
  }
  
  public AnimatedTexture nextExplosion() {
    int myExplosion = currentExplosion++;
    if(currentExplosion >= EXPLOSION_MAX)
      currentExplosion = 0;
    return explosion[myExplosion];
  }
  
  public Texture nextTrail() {
    int myTrail = currentTrail++;
    if(currentTrail >= TRAIL_MAX)
      currentTrail = 0;
    Texture tempTrail = trail[myTrail];
    trailList.add(tempTrail);
    return tempTrail;
  }
  
  
  public void run(float deltaStep) {
    // Hidden at the start of every step, so the afterburner shows only if something re-enables it
    // after run.
    afterBurner.setWillDraw(false);
    
    // The black screen fades by 0.001 alpha per unit of deltaStep; from goBlack's alpha of 1 it
    // clears after 1000 units.
    blackScreen.addToAlpha(-0.001f * deltaStep);
    
    for(int i = 0; i < hitTextList.size(); i++) {
      Text tempHitText = hitTextList.get(i);
      tempHitText.addToYCenter(FLOAT_TEXT_SPEED * deltaStep);
      if(tempHitText.isTimeToEnd()) {
        tempHitText.setWillDraw(false);
        hitTextList.remove(i);
        // Stepping i back after a removal keeps the loop from skipping the element that shifts
        // into slot i.
        i--;
      }
    }
    
    for(int i = 0; i < visualProjectilesList.size(); i++) {
      Projectile tempVP = visualProjectilesList.get(i);
      tempVP.runByDeltaStep(deltaStep);
      if(tempVP.isDead()) {
        visualProjectilesList.remove(i);
        i--;
      }
    }
    
    // Trails lose alpha at 0.001 and scale at 0.0005 per unit of deltaStep, and are dropped when x
    // scale reaches 0. For example, a trail at scale 1 is dropped after 2000 units.
    float alphaValue = -deltaStep * 0.001f;
    float scaleValue = -deltaStep * 0.0005f;
    for(int i = 0; i < trailList.size(); i++) {
      Texture tempTrail = trailList.get(i);
      tempTrail.addToAlpha(alphaValue);
      tempTrail.addToScale(scaleValue);
      if(tempTrail.getXScale() <= 0) {
        tempTrail.setWillDraw(false);
        trailList.remove(i);
        i--;
      }
    }
  }
  
  
  public void calculateTrajectory(float startX, float startY) {
    if(lockoutTrajectoryArt) {
      return;
    }
    
    float zoom = camera.getZoom();
    // Screen-to-world conversion divides by zoom and adds the camera origin; for example,
    // crosshair x 200 at zoom 0.5 with left −300 gives 400 − 300 = 100.
    float attemptedX = crosshair.getXCenter() / zoom + camera.getLeft();
    float attemptedY = crosshair.getYCenter() / zoom + camera.getBottom();
    // The crosshair marks the arc's apex, so the distance to landing is twice the
    // start-to-crosshair distance.
    float groundLength = Math.abs(attemptedX - startX) * 2.0f;
    
    // A target is valid only when world y is between 300 and 2000 (exclusive) and |x| is under
    // 1500.
    if(attemptedY > 300f && attemptedY < 2000f && Math.abs(attemptedX) < 1500f) {
      validShot = true;
      crosshair.setRGBA(0.90f, 0.90f, 0.05f, 1.0f); //yellow
      crosshair.unpauseAnimation();
      float verticalLength = attemptedY - startY;
      calculatedAngle = MathDictionary.calculateAngle(verticalLength, groundLength);
      calculatedVelocity = MathDictionary.calculateVelocity(groundLength, calculatedAngle);
      
      // The computed angle is for a rightward shot; π − angle mirrors it leftward, and negatives
      // are shifted into [0, 2π). For example, 1.0 aimed left becomes about 2.14.
      if(startX > attemptedX)
        calculatedAngle = (float)Math.PI - calculatedAngle;
      if(calculatedAngle < 0)
        calculatedAngle += (float)Math.PI * 2.0f;
      
      // halfTime is the time to the apex, split into 16 equal slices. Outside builder mode the
      // last dot lands on the apex. In builder mode the span doubles, so the last dot is past the
      // apex.
      float halfTime = MathDictionary.calculateHalfTime(verticalLength);
      if(inCampaignBuilderMode)
        halfTime *= 2f;
      float timeSlice = halfTime / (float)TRAJECTORY_TRAIL_MAX;
      
      float xTrajectoryMult = (float) (calculatedVelocity * Math.cos(calculatedAngle));
      float yTrajectoryMult = (float) (calculatedVelocity * Math.sin(calculatedAngle));
      
      for(int i = 0; i < TRAJECTORY_TRAIL_MAX; i++) {
        Texture temp = trajectoryTrail[i];
        // Using i + 1 puts the first dot one slice ahead of the start instead of on it.
        float now = timeSlice * (i + 1);
        temp.setWillDraw(true);
        temp.setXCenter(xTrajectoryMult * now + startX);
        temp.setYCenter(yTrajectoryMult * now + startY - HALF_GRAVITY * now * now);
      }
      
      // apexY reads the last dot, which is the apex only when halfTime was not doubled.
      apexY = trajectoryTrail[TRAJECTORY_TRAIL_MAX - 1].getYCenter();
      
      crosshairArrow.setWillDraw(false);
    }
    else {
      validShot = false;
      // The fallback angle points toward x = 0: it is 0 when startX is negative and π when startX
      // is positive.
      calculatedAngle = (float) Math.atan2(0.0, -startX);
      crosshair.setRGBA(1.0f, 0.15f, 0.15f, 1.0f); //red
      crosshair.pauseAnimation();
      
      for(int i = 0; i < TRAJECTORY_TRAIL_MAX; i++) {
        trajectoryTrail[i].setWillDraw(false);
      }
      
      if(!inCampaignBuilderMode) {
        crosshairArrow.setWillDraw(true);
        // The arrow points from the off-target world point toward (0, 750), a point inside the
        // valid window.
        float angle = (float) Math.atan2(750.0 - attemptedY, -attemptedX);
        crosshairArrow.setRotationAsRadians(angle);
      }
    }
  }
  
  
  public float getCalculatedVelocity() {
    return calculatedVelocity;
  }
  
  public float getCalculatedAngle() {
    return calculatedAngle;
  }
  
  public boolean isShotValid() {
    return validShot;
  }
  
  public void showAimDrawables(boolean show) {
    // The lockout overrides the caller, so the aim art stays hidden while it is set.
    if(lockoutTrajectoryArt)
      show = false;
    crosshairButton.setWillDraw(show);
    crosshairArrow.setWillDraw(show);
    for(int i = 0; i < TRAJECTORY_TRAIL_MAX; i++) {
      trajectoryTrail[i].setWillDraw(show);
    }
  }
  
  
  public void resetCrosshair(float xStart, float yStart) {
    float xValue = TritonCamera.getScreenHalfWidth();
    // The crosshair resets to the horizontal centre at 80% of screen height. The trajectory is
    // then recomputed so the angle, velocity and dots match the new position.
    float yValue = TritonCamera.getScreenHeight() * 0.8f;
    crosshair.setXCenter(xValue);
    crosshair.setYCenter(yValue);
    
    crosshairArrow.setXCenter(xValue);
    crosshairArrow.setYCenter(yValue);
    
    calculateTrajectory(xStart, yStart);
  }
  
  
  public void endTurn() {
    // Resetting the cursor makes the next turn's projectiles start again at slot 0.
    currentProjectile = 0;
  }
  
  
  public float getApexY() {
    return apexY;
  }
  
  public void goBlack() {
    // Full opacity here is then faded by run at 0.001 per step unit.
    blackScreen.setAlpha(1.0f);
  }
  
}
