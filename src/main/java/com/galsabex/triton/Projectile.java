/*
 * Simulates and draws one shot whose position is worked out in closed form from its launch point,
 * launch velocity and scaled elapsed air time, instead of being stepped frame by frame. Gravity is
 * optional. Each frame, run() places the sprite in one of three ways: orbiting a moon, being
 * pulled toward a blackhole until its delayed relaunch, or following the ballistic arc. It also
 * spawns smoke trail textures and moves the handler's after-burner. simulateCollisions tests the
 * sprite's current center against ship boxes, weapon slots and mines. One of the launch methods
 * must set the arc before run gives meaningful positions, and resetValues returns the object to an
 * idle, hidden state so it can be reused.
 */
package com.galsabex.triton;

import com.galsabex.graphics.Drawable;
import com.galsabex.graphics.Texture;
import com.galsabex.utility.MathDictionary;

import javax.microedition.khronos.opengles.GL10;

public class Projectile implements Drawable {

	/**
	 * Acts on scaled duration, not raw air time; deriveY subtracts HALF_GRAVITY*t*t, which is the
	 * standard y0 + vy*t - g*t*t/2.
	 */
	public static final float GRAVITY = 60f;
	public static final float HALF_GRAVITY = GRAVITY*0.5f;
	public static final float MOON_ORBIT_SPEED = 0.4f;
	public static final float MOON_TIME_OFFSET = 1.7f;
	/**
	 * getDuration multiplies elapsed air time by this, so every arc runs faster. For example, 1.0
	 * of air time becomes 2.4 of duration.
	 */
	public static final float SPEED_UP_FACTOR = 2.4f;
	
	
	/********
	 * Instance Variables 
	 ********/
	//projectile art
	private AnimatedTexture projectile;
	/**
	 * Drawn whether or not the projectile is visible, so an effect can finish playing after the
	 * projectile is hidden.
	 */
	private AnimatedTexture specialEffect;
	private int projectileID;
	//projectile general info
	private int projectileSeed;
	private PROJECTILE_TYPE projectileType;
	private float damage;
	/**
	 * Scaled time since launch, refreshed at the top of run; it is negative while a launch delay
	 * set by setLaunchDelay is still pending.
	 */
	private float currentDuration;
	private boolean isDead;
	/**
	 * Clock time after which isFinishedFadingOut reports true; it is only meaningful once isDead
	 * is set.
	 */
	private long fadeOutAfterDeathTime;
	private boolean useGravity;
	private int smokeTrailID;
	private boolean renderSmokeTrail;
	private boolean faceCurrentAngle;
	private boolean willDraw;
	private boolean spin;

	//after burner info
	private GameActionHandler gaHandler;
	/**
	 * Air time up to which isBursting returns true.
	 */
	private float burstingTime;
	private boolean showAfterBurner;
	
	//travel info
	private float initialLaunchTime;
	private float initialLaunchX;
	private float initialLaunchY;
	private float initialVelocity;
	private float initialAngleInRad;
	/**
	 * Horizontal and vertical launch velocity components, set in launch; positions are the launch
	 * point plus these times duration.
	 */
	private float xArc;
	private float yArc;
	/**
	 * Seconds accumulated by runByDeltaStep, used as the air time for projectiles that keep their
	 * own clock.
	 */
	private float deltaStep;
	private Collideable launcher;
	/**
	 * Latches true once the projectile's center first leaves the launcher; launch clears it again.
	 */
	private boolean exitedLauncher;
	
	//moon orbit info
	private boolean attachedToMoon;
	/**
	 * Subtracted in alignToMoon so that the orbit starts exactly at the angle where the projectile
	 * attached.
	 */
	private float moonAngleOffset;
	private float moonAngle;
	private float moonDistance;
	private float attachXCenter;
	private float attachYCenter;
	private float moonDirection;
	private float moonAttachTime;
	
	//blackhole info
	private boolean attachedToBlackhole;
	
	//rotation info
	private float currentAngle;
	/**
	 * When true the sprite is drawn turned by PI, but currentAngle keeps the true heading.
	 */
	private boolean reverse;
	
	//collision info
	private Player hitPlayer;
	
	//purchase upgrade
	private boolean isAirtimeUpgradeDenied;
	
	/**
	 * Ice overlay at double scale; whether it is drawn is the frozen state.
	 */
	private Texture ice;
	
	
	/*********
	 * Instance Methods
	 *********/
	public Projectile(float halfWidth, float halfHeight, ANIMATION_ID[] animIds, GameActionHandler _gaHandler) {
		projectile = new AnimatedTexture(true, true, 0, 0, halfWidth, halfHeight, animIds, false);
		initialize(_gaHandler);
	}
	
	public Projectile(float halfWidth, float halfHeight, BITMAP_ID _bitmapID, GameActionHandler _gaHandler) {
		projectile = new AnimatedTexture(true, true, 0, 0, halfWidth, halfHeight, _bitmapID, false);
		initialize(_gaHandler);
	}

	private void initialize(GameActionHandler _gaHandler) {
		this.gaHandler = _gaHandler;
		
		ANIMATION_ID[] _specialEffectAnims;
		
		// A handler may be absent, in which case the empty animation set is used.
		if (_gaHandler != null) {
			_specialEffectAnims = _gaHandler.specialEffectAnims;
		}
		else {
			_specialEffectAnims = ArtManager.emptyAnims;
		}
		
		specialEffect = ArtManager.buildAnimatedTexture(false, true, 0, 0, _specialEffectAnims);
		specialEffect.setUpdateBuffers(true);
		specialEffect.setFadeOut(true);
		specialEffect.setTransparentBlending(true);
		specialEffect.setStopAtLastFrame(true);
		
		reverse = false;
		
		BITMAP_ID _ice = BITMAP_ID.ICEPROJECTILES;
		ice = new Texture(false, true, 0, 0, _ice.width, _ice.height, _ice.ordinal(), false);
		ice.setScale(2);
		
		resetValues();
	}

	public void resetValues() {
		projectileType = PROJECTILE_TYPE.OFWEAPON;
		projectileSeed = 0;
		// With no launch time set, getDuration yields a very large positive value rather than a
		// small one.
		initialLaunchTime = -Float.MAX_VALUE;
		initialVelocity = 0;
		initialLaunchX = 0;
		initialLaunchY = 0;
		xArc = 0;
		yArc = 0;
		moonDistance = 0;
		moonAngle = 0;
		projectile.clearTimeToEnd();
		fadeOutAfterDeathTime = 0;
		isDead = false;
		useGravity = true;
		faceCurrentAngle = false;
		renderSmokeTrail = false;
		attachedToMoon = false;
		attachedToBlackhole = false;
		spin = false;
		launcher = null;
		resetHitPlayer();
		setWillDraw(false);
		nextSmokeSpawnTime = 0;
		deltaStep = 0;
		burstingTime = 0;
		showAfterBurner = false;
		isAirtimeUpgradeDenied = false;
	}
	
	public void resetHitPlayer() {
		hitPlayer = null;
	}
	
	public void setHitPlayer(Player player) {
		hitPlayer = player;
	}
	
	public void attachToBlackhole(Mine m, float airTime) {
		
		attachedToBlackhole = true;
		attachXCenter = m.getXCenter();
		attachYCenter = m.getYCenter();
		// The release point is 2.0 air time from now, so currentDuration stays negative until
		// then; run uses that to keep pulling the projectile toward the center.
		setLaunchDelay(airTime, 2.0f);
		setLauncher(m);
		AudioPlayer.playSound(SOUND_ID.BLACKHOLEIN);
		
	}
	
	public void attachToMoon(float moonCenterX, float moonCenterY, float airTime) {
		
		moonAttachTime = airTime;
		attachXCenter = moonCenterX;
		attachYCenter = moonCenterY;
		attachedToMoon = true;
		// The position at the moment of attaching comes from the current arc and fixes the orbit
		// radius.
		float myX = deriveX(airTime);
		float myY = deriveY(airTime);
		moonDistance = MathDictionary.getDistance(moonCenterX, moonCenterY, myX, myY);
		float myAngle = deriveAngle(airTime);
		// This is the projectile's polar angle around the moon center. For a projectile directly
		// right of the moon, dx is -d and dy is 0, atan2 gives -PI/2, and 1.5PI minus that is 2PI,
		// which standardizes to 0.
		moonAngle = (float) ((float)(Math.PI * 1.5) - (Math.atan2(moonCenterX-myX, moonCenterY-myY)));
		moonAngle = MathDictionary.standardizeRadian(moonAngle);
		
		// pick the orbit direction that keeps the projectile moving the way it was heading
		if (moonAngle > (float)Math.PI)  {
			
			// Here moonAngle lies in (PI, 2PI). A heading inside (moonAngle-PI, moonAngle) is
			// clockwise travel around the center, so the direction is -1.
			float lowerLimit = moonAngle-(float)Math.PI;
			float upperLimit = moonAngle;
			
			if (myAngle < upperLimit && myAngle > lowerLimit)
				moonDirection = -1;
			else
				moonDirection = 1;
		}
		else {
			
			// A heading inside (moonAngle, moonAngle+PI) is counterclockwise. For example, sitting
			// right of the moon (angle 0) and heading up (PI/2) gives +1.
			float lowerLimit = moonAngle;
			float upperLimit = moonAngle+(float)Math.PI;
			
			if (myAngle < upperLimit && myAngle > lowerLimit)
				moonDirection = 1;
			else
				moonDirection = -1;
		}
		// This makes alignToMoon at the attach time reproduce moonAngle. There newTime is 1.7, so
		// 0.4*1.7*1.7 = 1.156, and 1.156*dir minus (1.156*dir - moonAngle) leaves moonAngle.
		moonAngleOffset = ((MOON_ORBIT_SPEED * MOON_TIME_OFFSET * MOON_TIME_OFFSET)%(float)(2*Math.PI))*moonDirection - moonAngle;
	}
	
	public void runByDeltaStep(float deltaTime) {
		
		// deltaTime arrives in milliseconds and is converted to seconds before it is accumulated.
		deltaStep += deltaTime / 1000f;
		run(deltaStep, deltaTime);
	}
	
	public void run(float airTime, float deltaTime) {
		
		// Refreshed first because the blackhole and visibility branches below test it.
		currentDuration = getDuration(airTime);
		
		if (isBursting(airTime) || showAfterBurner)
			updateAfterBurner(airTime);

		// Mine and asteroid projectiles stay hidden until their delayed launch time has passed,
		// that is, until the duration turns positive.
		if (projectileType == PROJECTILE_TYPE.OFMINE) {

			if (currentDuration > 0)
				setWillDraw(true);
			
			float newSpeed = 1;
			projectile.setPlaySpeed(newSpeed);
			
			// The rotation is proportional to the frame's milliseconds, so spin speed does not
			// depend on frame rate.
			projectile.addToRotationAsRadians(0.01f * deltaTime);
		}
		else if (projectileType == PROJECTILE_TYPE.OFASTEROID) {
			
			if (currentDuration > 0)
				setWillDraw(true);
		}
		
		if (attachedToMoon) {
			alignToMoon(airTime);
		}
		
		else if (attachedToBlackhole) {
			// Release from the blackhole: relaunch from its center at speed 280. The angle starts
			// at 0.785 rad, has PI added for mine and asteroid shots, and then gains PI/2 scaled
			// by a value seeded from seed+ID. Incrementing the seed gives the next release a
			// different angle.
			if (currentDuration >= 0) {
				AudioPlayer.playSound(SOUND_ID.SOUNDFIRE1);
				attachedToBlackhole = false;
				float centerStartX = attachXCenter;
				float centerStartY = attachYCenter;
				float angleInRad = 0.7853982f;
				if (projectileType == PROJECTILE_TYPE.OFMINE || projectileType == PROJECTILE_TYPE.OFASTEROID)
						angleInRad += MathDictionary.PI;
				angleInRad += MathDictionary.PI_OVER_TWO*ControlledRNG.nextFloat(projectileSeed+projectileID);
				float initialVelocity = 280;
				launch(centerStartX, centerStartY, angleInRad, initialVelocity, airTime);
				projectileSeed++;
			}
			else {
				// Before release, the projectile creeps one unit per call toward the center,
				// whatever the frame time.
				float myX = getXCenter();
				float myY = getYCenter();
				float angleInRad = (float) Math.atan2(attachYCenter-myY, attachXCenter-myX);
				float displacement = 1;
				float newX = myX + (float)(displacement * Math.cos(angleInRad));
				float newY = myY + (float)(displacement * Math.sin(angleInRad));
				projectile.setXCenter(newX);
				projectile.setYCenter(newY);
				
				if (!spin)
					projectile.addToRotationAsDegrees(1 * deltaTime);
			}
			
			
		}
		else if (projectile.getTimeToEnd() != 0 && projectile.isTimeToEnd()) {
			// A nonzero time-to-end means launchInRadians set a maximum duration, and it has now
			// run out.
			setAsDead();
		}
		else {
			
			float x = deriveX(airTime);
			float y = deriveY(airTime);
			
			projectile.setXCenter(x);
			projectile.setYCenter(y);
			
			if (faceCurrentAngle) {
				float angleToDraw = deriveAngle(airTime);
				updateRotation(angleToDraw);
			}
			
			// Only the free-flight branch spawns trails, so no trail is spawned while orbiting or
			// while held by a blackhole.
			if (renderSmokeTrail) {
				
				long timeNow = Clock.getTime();
				
				// Trails spawn at most once every 70 clock units. Each one is placed where the
				// projectile was 0.15 air time earlier, so it sits behind the sprite.
				if (timeNow > nextSmokeSpawnTime) {
					
					Texture smokeTrail = gaHandler.nextTrail();
					smokeTrail.setTextureID(smokeTrailID);
					float trailAirTime = airTime - 0.15f;
					smokeTrail.setWillDraw(true);
					float scale = RNG.nextFloat()*0.3f+0.4f;
					smokeTrail.setScale(scale);
					smokeTrail.setXCenter(deriveX(trailAirTime));
					smokeTrail.setYCenter(deriveY(trailAirTime));
					smokeTrail.setRotationAsRadians(currentAngle);
					smokeTrail.setAlpha(1.0f);
					nextSmokeSpawnTime = timeNow + 70;
					
				}
			}
		}

		// Spin turns at -0.013 rad per millisecond, with the sign flipped when the sprite is
		// reversed.
		if (spin) {
			
			float rotateRate = -0.013f;
			
			if (reverse)
				rotateRate *= -1f;
			
			projectile.addToRotationAsRadians(rotateRate * deltaTime);
		}

		// Keeps the ice overlay on the sprite while it is frozen.
		if (ice.getWillDraw()) {
			updateIce();
		}
		
	}
	
	/**
	 * Uniform horizontal motion, because gravity acts only on y.
	 */
	public float deriveX(float airTime) {
		
		float time = getDuration(airTime);
		return initialLaunchX + xArc*time;
	}
	
	/**
	 * Example: yArc 100 at duration 1 gives y0 + 100 - 30 = y0 + 70.
	 */
	public float deriveY(float airTime) {
		
		float time = getDuration(airTime);
		float y = initialLaunchY + yArc*time;
		
		if (useGravity)
			return y - (HALF_GRAVITY*time*time);
		else
			return y;
	}
	
	public Player getHitPlayer() {
		return hitPlayer;
	}
	
	/**
	 * Later hits overwrite earlier ones, so a mine outranks the receiving player, which outranks
	 * the shooter. hitPlayer stays set even when a mine wins.
	 */
	public Collideable simulateCollisions(
			final Player shootingPlayer, 
			final Player receivingPlayer, 
			final MineField mineField, 
			final boolean canAttackSelf) {
		
		Collideable foundSomething = null;
		
		if (getWillDraw()) {
			
			float projX = projectile.getXCenter();
			float projY = projectile.getYCenter();

			// The latch only goes one way, so re-entering the launcher later does not clear it.
			if (!exitedLauncher) {
				
				if (launcher == null)
					exitedLauncher = true;
				else if (launcher.isInside(projX, projY) == false) {
					exitedLauncher = true;
				}
			}
			
			if (canAttackSelf)
				foundSomething = checkPlayerCollision(shootingPlayer, foundSomething, projX,
						projY);
			
			foundSomething = checkPlayerCollision(receivingPlayer, foundSomething, projX,
					projY);
			
			if (projectileType != PROJECTILE_TYPE.OFSPACECREATURE) {
				
				// Every mine of the field is tested; each must be non-null.
				int maxMines = MineField.MINE_MAX;
				Mine[] mines = mineField.getMines();
						
				Mine m;
				
				for (int b=0; b < maxMines; b++) {
					
					m = mines[b];
					
					
					// The first active mine containing the point wins, except that buff mines are
					// skipped for mine projectiles.
					if (m.isMineActive() && m.isInside(projX, projY)) {
						
						MINE_TYPE mineType = m.getMineType();
						
						// mine projectiles pass through buff mines
						if (projectileType == PROJECTILE_TYPE.OFMINE && 
								(mineType == MINE_TYPE.MT_BUFF_DOUBLE_COLLISION ||
								 mineType == MINE_TYPE.MT_BUFF_HEAL)) {
								
							continue;
						}
						
						foundSomething = mines[b];
						break;
					}
				}
			}
		}
		
		// Hits on the launcher are ignored while the projectile is still inside it, or for the
		// first 1.25 of duration, which is about 0.52 air time.
		if ((exitedLauncher == false && foundSomething == launcher) ||
			(currentDuration < 1.25f && foundSomething == launcher))
			foundSomething = null;
		
		return foundSomething;
	}

	private Collideable checkPlayerCollision(
			final Player recvPlayer, 
			Collideable foundSomething,
			final float projectileX, 
			final float projectileY) {
		
		// Collision boxes come in groups of four offsets (left, bottom, right, top) measured from
		// the ship's bottom-left corner. For the second player, x is mirrored from the right edge.
		// A box of 10,0,30,20 with the right edge at 100 covers x from 70 to 90.
		Texture otherShip = recvPlayer.ship;
		SHIP_TYPE shipType = recvPlayer.getShipType();
		float[] boxes = shipType.collisionBoxes;
		int maxBoxes = boxes.length/4;
		
		for (int a=0; a < maxBoxes; a++) {
			
			int index = a * 4;
			float lowerYLimit = otherShip.getBottom() + boxes[index+1];
			float upperYLimit = otherShip.getBottom() + boxes[index+3];
			float lowerXLimit;
			float upperXLimit;
			
			if (!recvPlayer.isSecondPlayer()) {
				lowerXLimit = otherShip.getLeft() + boxes[index];
				upperXLimit = otherShip.getLeft() + boxes[index+2];
			} else {
				lowerXLimit = otherShip.getRight() - boxes[index+2];
				upperXLimit = otherShip.getRight() - boxes[index];
			}
			
			if (isInsideShip(projectileX, projectileY, lowerXLimit, lowerYLimit, upperXLimit,
					upperYLimit)) {
				
				hitPlayer = recvPlayer;
				
				foundSomething = otherShip;
				break;
			}
		}
		
		// Weapon slots are checked after the hull boxes, so a weapon hit replaces a hull hit. Each
		// slot must be non-null.
		Weapon[] weaponSlots = recvPlayer.weaponSlots;
		int numOfWeapons = weaponSlots.length;
		Weapon tempWeapon;
		
		for (int a=0; a < numOfWeapons; a++) {
			
			tempWeapon = weaponSlots[a];
			
			if (tempWeapon.isInside(projectileX, projectileY)) {
				
				hitPlayer = recvPlayer;
				
				foundSomething = tempWeapon;
				break;
			}
		}
		return foundSomething;
	}
	
	public void launchInDegrees(
			final PROJECTILE_TYPE _projectileType,
			final boolean _useGravity,
			final boolean _faceCurrentAngle,
			final boolean _renderSmokeTrail,
			final float _xLaunch, final float _yLaunch,
			final float _angleInDeg, final float _velocity,
			final long _maxDuration, final float _airTime) {
		
		launchInRadians(_projectileType, _useGravity, _faceCurrentAngle, 
				_renderSmokeTrail, _xLaunch, _yLaunch,
				_angleInDeg / MathDictionary.DEGREES_PER_RADIAN, _velocity, _maxDuration, _airTime);
	}

	public void launchInRadians(
			final PROJECTILE_TYPE _projectileType,
			final boolean _useGravity,
			final boolean _faceCurrentAngle,
			final boolean _renderSmokeTrail,
			final float _xLaunch, final float _yLaunch,
			final float _radianAngle, 
			final float _velocity, 
			final long _maxDuration, 
			final float _airTime) {
		
		// resetValues clears every flag, so the type and options must be assigned after it.
		resetValues();
		projectileType = _projectileType;
		useGravity = _useGravity;
		faceCurrentAngle = _faceCurrentAngle;
		renderSmokeTrail = _renderSmokeTrail;
		
		// A maximum duration of 0 means the projectile has no lifetime limit.
		if (_maxDuration == 0)
			projectile.clearTimeToEnd();
		else
			projectile.setTimeLeft(_maxDuration);
		
		launch(_xLaunch, _yLaunch, _radianAngle, _velocity, _airTime);
	}
	
	public void launch(
			float xLaunch, 
			float yLaunch, 
			float angleInRad, 
			float velocity, 
			float airTime) {
		
		// Relaunching clears a freeze and restarts the launcher grace period.
		ice.setWillDraw(false);
		
		exitedLauncher = false;
		currentDuration = 0;
		xArc = (float) (velocity * Math.cos(angleInRad));
		yArc = (float) (velocity * Math.sin(angleInRad));
		initialLaunchX = xLaunch;
		initialLaunchY = yLaunch;
		projectile.setXCenter(xLaunch);
		projectile.setYCenter(yLaunch);
		updateRotation(angleInRad);
		setWillDraw(true);
		initialLaunchTime = airTime;
		initialVelocity = velocity;
		initialAngleInRad = angleInRad;
	}

	public float getDuration(float airTime) {
		// A negative result means the launch time is still in the future.
		return (airTime-initialLaunchTime) * SPEED_UP_FACTOR;
	}
	
	/**
	 * The heading is the direction of the chord from the position 0.05 air time earlier to the
	 * current one.
	 */
	public float deriveAngle(float airTime) {
		
		float myX = deriveX(airTime);
		float myY = deriveY(airTime);
		float time = airTime - 0.05f;
		float myPrevX = deriveX(time);
		float myPrevY = deriveY(time);
		
		// PI/2 - atan2(dx, dy) equals atan2(dy, dx) modulo 2PI. Moving straight right gives PI/2 -
		// PI/2 = 0.
		float drawAngle = (float)((float)(Math.PI/2) - (Math.atan2(myX-myPrevX, myY-myPrevY)));

		return MathDictionary.standardizeRadian(drawAngle);
	}

	public boolean isAttachedToBlackhole() {
		return attachedToBlackhole;
	}

	/**
	 * Returns the speed magnitude at the given scaled duration. With vx = v*cos and vy = v*sin -
	 * g*t, the sum vx*vx + vy*vy expands to the expression below.
	 */
	public float deriveVelocity(float currentDuration) {
		
		float velocity;
		
		if (useGravity) {
			float x = initialVelocity;
			float y = currentDuration;
			velocity = (float) Math.sqrt(x*x - 2*GRAVITY*y*initialVelocity*(float)Math.sin(initialAngleInRad)+GRAVITY*GRAVITY*y*y);
		}
		else {
			velocity = initialVelocity;
		}
		
		return velocity;
	}
	
	private boolean isInsideShip(
			final float projectileX, 
			final float projectileY,
			final float lowerXLimit, 
			final float lowerYLimit,
			final float upperXLimit, 
			final float upperYLimit) {
		
		// The comparisons are strict, so a point exactly on a box edge does not count as a hit.
		if (projectileX > lowerXLimit && projectileX < upperXLimit) {
			if (projectileY > lowerYLimit && projectileY < upperYLimit) {
				return true;
			}
		}
	
		return false;
	}

	public boolean isDead() {
		return isDead;
	}
	
	public void setAsDead() {
		isDead = true;
		setWillDraw(false);
		// Gives a 1000 clock-unit fade window before isFinishedFadingOut turns true.
		fadeOutAfterDeathTime = Clock.getTime() + 1000;
	}
	

	public PROJECTILE_TYPE getProjectileType() {
		return projectileType;
	}

	/**
	 * Registering the weapon as launcher means the projectile does not immediately collide with
	 * the weapon that fired it.
	 */
	public void setUpByWeapon(final Weapon currentWeapon) {
		
		WEAPON_TYPE weaponType = currentWeapon.getWeaponType();
		WEAPON_SKIN weaponSkin = currentWeapon.getWeaponSkin();
		damage = weaponType.damage;
		smokeTrailID = weaponSkin.trail.ordinal();
		
		setUpAnimations(weaponSkin.projectileAnimationList);
		
		setLauncher(currentWeapon);
	}

	public void setDamage(float f) {
		damage = f;
	}
	
	public void AddToDamage(float f) {
		damage += f;
	}
	
	public float getDamage() {
		return damage;
	}

	public void setRenderSmokeTrail(boolean renderSmokeTrail) {
		this.renderSmokeTrail = renderSmokeTrail;
	}

	public boolean isAttachedToMoon() {
		return attachedToMoon;
	}

	public boolean isFinishedFadingOut() {
		
		if (Clock.getTime() > fadeOutAfterDeathTime && isDead == true)
			return true;
		else
			return false;
	}

	public void setLaunchDelay(final float airTime, final float delayFromNow) {
		
		initialLaunchTime = airTime + delayFromNow;
	}

	public void setLauncher(final Collideable _launcher) {
		
		launcher = _launcher;
	}

	public void unAttachMoon(float airTime) {
		
		if (attachedToMoon) {
			// Aligning first makes the position and tangent current; the projectile then leaves
			// along the orbit tangent at speed 300.
			alignToMoon(airTime);
			attachedToMoon = false;
			float xLaunch = getXCenter();
			float yLaunch = getYCenter();
			float angleInRad = getMoonShootAngle();
			float velocity = 300;
			launch(xLaunch, yLaunch, angleInRad, velocity, airTime);
		}
	}

	public void freeze() {
		updateIce();
		ice.setWillDraw(true);
	}
	
	public void updateIce() {
		ice.setXCenter(projectile.getXCenter());
		ice.setYCenter(projectile.getYCenter());
		ice.setRotationAsRadians(currentAngle);
	}

	public boolean isFrozen() {
		return ice.getWillDraw();
	}
	
	@Override
	public void draw(final GL10 gl, final float orthLeft, final float orthBottom,
			final float orthRight, final float orthTop, final float scale) {

		// The special effect is drawn before the willDraw test, so it keeps playing after death.
		specialEffect.draw(gl, orthLeft, orthBottom, orthRight, orthTop, scale);
		
		if (willDraw) {
			projectile.draw(gl, orthLeft, orthBottom, orthRight, orthTop, scale);
			ice.draw(gl, orthLeft, orthBottom, orthRight, orthTop, scale);
		}
	}
	
	/********
	 * Getters and Setters
	 ********/
	@Override
	public void setWillDraw(boolean willDraw) {
		this.willDraw = willDraw;
	}

	@Override
	public boolean getWillDraw() {
		return willDraw;
	}
	
	public float getXCenter() {
		return projectile.getXCenter();
	}

	public float getYCenter() {
		return projectile.getYCenter();
	}
	
	public float getRotationAsRadians() {
		return currentAngle;
	}

	public void setTextureID(int textureID) {
		projectile.setTextureID(textureID);
	}

	public void setUpAnimations(ANIMATION_ID[] animations_IDs) {
		projectile.setUpAnimations(animations_IDs);
	}

	public void setupBuffers(float maxXAxis, float maxYAxis) {
		projectile.setupBuffers(maxXAxis, maxYAxis);
	}

	public int getNumberOfAnimations() {
		return projectile.getNumberOfAnimations();
	}

	public void setCurrentAnimation(int newAnimationID) {
		projectile.setCurrentAnimation(newAnimationID);
	}

	public int getCurrentAnimationLength() {
		return projectile.getCurrentAnimationLength();
	}

	public void setCurrentFrame(int value) {
		projectile.setCurrentFrame(value);
	}

	public void setTimeLeft(long value) {
		projectile.setTimeLeft(value);
	}

	public void setReverse(boolean reverse) {
		this.reverse = reverse;
		projectile.setReverse(reverse);
	}
	
	public boolean getReverse() {
		return reverse;
	}
	
	private long nextSmokeSpawnTime;
	
	/**
	 * currentAngle keeps the true heading for trails, ice and the after-burner; only the sprite
	 * gets the PI flip.
	 */
	private void updateRotation(float radians) {
		currentAngle = MathDictionary.standardizeRadian(radians);
		if (reverse)
			radians = radians + (float)Math.PI;
		projectile.setRotationAsRadians(radians);
	}

	public int getProjectileID() {
		return projectileID;
	}

	public void setProjectileID(int projectileID) {
		this.projectileID = projectileID;
	}
	
	private void alignToMoon(float airTime) {
		
		float newTime = (MOON_TIME_OFFSET+ (airTime - moonAttachTime));
		// The angle grows as 0.4*t*t, so the orbit keeps speeding up; the modulo keeps it within
		// one turn before the direction and offset are applied.
		moonAngle = ((newTime * (MOON_ORBIT_SPEED * newTime))%(float)(2*Math.PI))*moonDirection - moonAngleOffset;
		float myX = (float) (attachXCenter + moonDistance * Math.cos(moonAngle));
		float myY = (float) (attachYCenter + moonDistance * Math.sin(moonAngle));
		projectile.setXCenter(myX);
		projectile.setYCenter(myY);
		
		if (!spin) {
			float radians = getMoonShootAngle();
			updateRotation(radians);
		}
	}
	
	public float getMoonAttachTime() {
		return moonAttachTime;
	}

	public float getMoonShootAngle() {
		// A quarter turn from the radius in the orbit direction gives the tangent the projectile
		// is moving along.
		return MathDictionary.standardizeRadian(moonAngle + MathDictionary.PI_OVER_TWO*moonDirection);
	}

	public void setToSpin() {
		spin = true;
		faceCurrentAngle = false;
	}

	public void setBursting(float airTime) {
		// A burst lasts 1.5 air time from now, and it starts the after-burner in animation slot 0.
		burstingTime = airTime + 1.5f;
		setAfterBurner(airTime, 0);
	}

	public boolean isBursting(float airTime) {
		
		if (airTime > burstingTime)
			return false;
		else
			return true;
	}

	public void setSpecialEffect(final int animationID, float scale, float rotation, float hoverAbove) {
		specialEffect.setScale(scale);
		specialEffect.setRotationAsRadians(rotation);
		specialEffect.setXCenter(getXCenter());
		specialEffect.setYCenter(getYCenter()+hoverAbove);
		specialEffect.setWillDraw(true);
		specialEffect.setCurrentAnimation(animationID);
	}

	public void setSpecialEffectBack() {

		float rotation = getRotationAsRadians();
		rotation += MathDictionary.PI;
		// Places the effect 150 units directly behind the current heading.
		float distance = 150;
		float x = (float) (getXCenter()+distance*Math.cos(rotation));
		float y = (float) (getYCenter()+distance*Math.sin(rotation));
		specialEffect.setXCenter(x);
		specialEffect.setYCenter(y);
	}
	
	public void setAfterBurner(float currentAirTime, final int animationSlot) {
		
		// The after-burner texture belongs to the handler, so every projectile that calls this
		// moves that same texture.
		AnimatedTexture burner = gaHandler.afterBurner;
		
		burner.setCurrentAnimation(animationSlot);
		burner.setWillDraw(true);
		burner.setReverse(reverse);
		updateAfterBurner(currentAirTime);
	}
	
	public void updateAfterBurner(float currentAirTime) {

		AnimatedTexture burner = gaHandler.afterBurner;
		//position
		float rotation = getRotationAsRadians();
		rotation += MathDictionary.PI;
		// Places the burner 30 units behind the heading, and hides it while the projectile is held
		// by a blackhole.
		float distance = 30;
		float x = (float) (getXCenter()+distance*Math.cos(rotation));
		float y = (float) (getYCenter()+distance*Math.sin(rotation));
		
		burner.setXCenter(x);
		burner.setYCenter(y);
		
		if (attachedToBlackhole)
			burner.setWillDraw(false);
		else
			burner.setWillDraw(true);
		
		burner.setReverse(projectile.isReverse());

		float angle = currentAngle;
		
		if(reverse)
			angle += MathDictionary.PI;
		burner.setRotationAsRadians(angle);
	}

	public void showAfterBurner(float currentAirTime, final int animationSlot) {
		
		// Latched so that run keeps updating the burner after any burst ends; only resetValues
		// clears it.
		showAfterBurner

		 = true;
		setAfterBurner(currentAirTime, animationSlot);
	}

	public void setScale(float value) {
		projectile.setScale(value);
	}

	public void pickRandomAnimation() {
		projectile.pickRandomAnimation();
	}

	public boolean isUsingGravity() {
		return useGravity;
	}

	public boolean isAirtimeUpgradeDenied() {
		return isAirtimeUpgradeDenied;
	}

	public void denyAirtimeUpgrades() {
		isAirtimeUpgradeDenied = true;
	}
}
