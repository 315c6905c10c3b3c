/*
 * Draws one ship weapon as a stand, an animated barrel, an optional top piece, ice and fire
 * overlays and a health bar, and handles touch hits, collisions, health, freezing and firing state
 * for it. The constructor builds every texture once with empty images, and setup then reskins them
 * from a WeaponData, so setup must run before drawing, positioning or hit tests, which all read
 * that data. Callers place it with setXCenter and alignBottom, which move the stand first and hang
 * the other pieces off it. Health and cooldown together decide whether it can act, and setHealth
 * keeps the visuals in step with health.
 */
package com.galsabex.triton;

import com.galsabex.graphics.Drawable;
import com.galsabex.graphics.Pressable;
import com.galsabex.graphics.Texture;
import com.galsabex.utility.MathDictionary;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class Weapon implements Drawable, Pressable, Collideable
{
	public static final float WEAP_SCALE = 2f;
	public static final float HEALTH_BAR_HEIGHT = -20;
	
	/**
	 * Ordinals index the skin's animation list passed to setUpAnimations: IDLE is 0, CHARGE 1,
	 * FIRE 2.
	 */
	private enum WEAPON_ANIMATE
	{
		IDLE,
		CHARGE,
		FIRE
	};

	private WeaponData weaponData;

	private Texture weaponStand;
	private AnimatedTexture animatedWeapon;
	private Texture weaponTop;
	private AnimatedTexture ice;
	private AnimatedTexture fire;
	private Texture healthBar;
	private Texture collisionBox;

	/**
	 * Drawn in list order each frame; setup rebuilds it, so its contents depend on the current
	 * skin.
	 */
	private ArrayList<Drawable> drawables;

	private boolean willDraw;
	
	private int health;
	private int cooldown;
	private int timesFired;
	private int collideableID;

	private boolean reverse;

	public Weapon()
	{
		BITMAP_ID tempImage = BITMAP_ID.EMPTYIMAGE;
		weaponStand = ArtManager.buildTexture(true, true, 0.0f, 0.0f, tempImage, false);
		animatedWeapon = ArtManager.buildAnimatedTexture(true, true, 0.0f, 0.0f, tempImage);
		collisionBox = ArtManager.buildTexture(false, true, 0.0f, 0.0f, BITMAP_ID.EMPTYIMAGE, false);
		weaponTop = ArtManager.buildTexture(true, true, 0.0f, 0.0f, tempImage, false);
		healthBar = ArtManager.buildTexture(true, true, 0.0f, 0.0f, BITMAP_ID.WEAPONBAR, false);
		// Fire and ice start hidden and are switched on by setHealth and freeze.
		ice = new AnimatedTexture(false, true, 0.0f, 0.0f, 0.0f, 0.0f, tempImage, false);
		ice.setScale(2.0f);
		ANIMATION_ID[] temp = 
		{
			ANIMATION_ID.FIRE1
		};
		
		fire = ArtManager.buildAnimatedTexture(false, true, 0.0f, 0.0f, temp);
		fire.setScale(2.0f);

		drawables = new ArrayList<Drawable>();
	}

	public void setup(WeaponData weaponData, boolean reverse)
	{
		setWillDraw(true);

		this.weaponData  = weaponData;
		this.reverse = reverse;
		
		weaponStand.setScale(WEAP_SCALE);
		animatedWeapon.setScale(WEAP_SCALE);
		weaponTop.setScale(WEAP_SCALE);
	
		WEAPON_TYPE weaponType = weaponData.getWeaponType();
		WEAPON_SKIN weaponSkin = weaponData.getWeaponSkin();

		// Cleared first so that calling setup again for a new weapon does not keep the previous
		// skin's layers.
		drawables.clear();

		// When the stand is the top layer it is added after the barrel so that it is drawn after
		// it.
		if (weaponSkin.isStandTopLayer)
		{
			drawables.add(animatedWeapon);
			drawables.add(weaponStand);
		}
		else
		{
			drawables.add(weaponStand);
			drawables.add(animatedWeapon);
		}

		BITMAP_ID topImage = weaponSkin.weaponTop;

		// The top piece is drawn only when the skin names an image for it.
		if (topImage != BITMAP_ID.EMPTYIMAGE)
		{
			ArtManager.recreateTexture(weaponTop, topImage);
			drawables.add(weaponTop);
		}
		
		ArtManager.recreateTexture(weaponStand, weaponSkin.stand);
		animatedWeapon.setUpAnimations(weaponSkin.animationList);
		animatedWeapon.setCurrentAnimation(WEAPON_ANIMATE.IDLE.ordinal());
		animatedWeapon.setXRotate(weaponSkin.rotateX);
		animatedWeapon.setYRotate(weaponSkin.rotateY);
		
		ArtManager.recreateTexture(ice, BITMAP_ID.ICE);

		// Dummies start level, while real weapons start tilted by a fixed angle whose sign flips
		// when reversed.
		if (weaponType.isDummy)
		{
			if (reverse)
			{
				animatedWeapon.setReverseXRotate(weaponSkin.rotateX);
			}
			
			animatedWeapon.setRotationAsRadians(0.0f);			
		}
		else
		{
			if (reverse)
			{
				animatedWeapon.setReverseXRotate(weaponSkin.rotateX);
				animatedWeapon.setRotationAsRadians(-0.7853982f);
			}
			else
			{
				animatedWeapon.setRotationAsRadians(0.7853982f);
			}
		}

		animatedWeapon.setWillDraw(true);
		
		fire.setWillDraw(false);
		ice.setWillDraw(false);

		weaponTop.setWillDraw(true);
		weaponStand.setWillDraw(true);

		weaponStand.setReverse(reverse);
		animatedWeapon.setReverse(reverse);
		weaponTop.setReverse(reverse);
		ice.setReverse(reverse);

		// An empty slot starts at zero health, which through setHealth also swaps in the damaged
		// stand and hides the barrel.
		if (weaponType == WEAPON_TYPE.EMPTYWEAPON)
		{
			setHealth(0);
		}
		else
		{
			setHealth(weaponData.getMaxWeaponHealth());
		}

		cooldown = 0;
		timesFired = 0;
		
		// A zero radius means a box sized to the scaled barrel; otherwise the texture scale is the
		// diameter, e.g. radius 30 gives scale 60, with a collision radius of 0.5 of that scale.
		if (weaponType.collisionRadius == 0)
		{
			collisionBox.setUseBoxCollision(true);
			collisionBox.setXScale(animatedWeapon.getScaledWidth());
			collisionBox.setYScale(animatedWeapon.getScaledHeight());
		}
		else
		{
			collisionBox.setUseBoxCollision(false);
			collisionBox.setScale(weaponType.collisionRadius * 2.0f);
			collisionBox.setCollisionRadius(0.5f);
		}
		
		// Loads the projectile, unique, trail and portrait art of the skin in advance.
		ArtManager.loadTexture(weaponSkin.projectileAnimationList);
		ArtManager.loadTexture(weaponSkin.uniqueList);
		ArtManager.loadTexture(weaponSkin.trail);
		ArtManager.loadTexture(weaponSkin.portrait);
	}

	@Override
	public void draw(GL10 gl, float camXLeft,float camYBottom, float camXRight, float camYTop, float zoom)
	{
		// Ice and the health bar are drawn after the layered pieces; nothing is drawn while
		// willDraw is false.
		if (willDraw)
		{
			int length = drawables.size();

			for (int i = 0; i < length; i++)
			{
				drawables.get(i).draw(gl, camXLeft, camYBottom, camXRight, camYTop, zoom);
			}
			
			ice.draw(gl, camXLeft, camYBottom, camXRight, camYTop, zoom);
			healthBar.draw(gl, camXLeft, camYBottom, camXRight, camYTop, zoom);
		}
	}

	@Override
	public boolean getWillDraw()
	{
		return willDraw;
	}

	@Override
	public void setWillDraw(boolean willDraw)
	{
		this.willDraw = willDraw;
	}

	@Override
	public void onDown() {}

	@Override
	public void onUp() {}

	@Override
	public void onAway() {}

	/**
	 * Empty weapon slots never register a touch, and hidden weapons are skipped too.
	 */
	@Override
	public boolean isPressed(float touchX, float touchY, float camXLeft, float camYBottom, float zoom)
	{
		if (weaponData.getWeaponType() == WEAPON_TYPE.EMPTYWEAPON)
		{
			return false;
		}

		if (willDraw)
		{
			return collisionBox.isInside(touchX, touchY, camXLeft, camYBottom, zoom);
		}

		return false;
	}

	@Override
	public boolean isInside(float worldX, float worldY)
	{
		if (weaponData.getWeaponType() == WEAPON_TYPE.EMPTYWEAPON)
		{
			return false;
		}

		return !isDead() && collisionBox.isInside(worldX, worldY);
	}

	@Override
	public void clearPressedState() {}

	/**
	 * Reaching zero ends any freeze by hiding the ice, which is also what isFrozen reads.
	 */
	public void setCooldown(int turns)
	{
		cooldown = turns;
		
		if (turns == 0)
		{
			ice.setWillDraw(false);
		}
	}

	public int getCooldown()
	{
		return cooldown;
	}

	public float getXCenter()
	{
		return animatedWeapon.getXCenter();
	}

	public float getYCenter()
	{
		return animatedWeapon.getYCenter();
	}

	/**
	 * Barrel pivot in world space: the barrel's left edge plus the skin's pivot offset.
	 */
	public float getWeaponXRotationPoint()
	{
		return animatedWeapon.getLeft() + weaponData.getWeaponSkin().rotateX;
	}

	public float getWeaponYRotationPoint()
	{
		return animatedWeapon.getBottom() + weaponData.getWeaponSkin().rotateY;
	}

	public float getLeft()
	{
		return weaponStand.getLeft();
	}

	public float getBottom()
	{
		return weaponStand.getBottom();
	}

	public float getStandXCenter()
	{
		return weaponStand.getXCenter();
	}

	public float getStandYCenter()
	{
		return weaponStand.getYCenter();
	}

	/**
	 * Dummies ignore the given x and use the stored x from WeaponData.
	 */
	public void setXCenter(float xCenter)
	{
		WEAPON_TYPE weaponType = weaponData.getWeaponType();
		WEAPON_SKIN weaponSkin = weaponData.getWeaponSkin();

		if (weaponType.isDummy)
		{
			xCenter = weaponData.getX();
		}

		weaponStand.setXCenter(xCenter);
		collisionBox.setXCenter(xCenter);

		// The attach offset is scaled like the stand and measured from its right edge when
		// reversed, since the image is mirrored.
		float attach = weaponSkin.attachX * weaponStand.getXScale();
		float left;

		if (reverse)
		{
			left = weaponStand.getRight() - attach;
		}
		else
		{
			left = weaponStand.getLeft() + attach;
		}

		float pointX;

		// A mirrored pivot is measured from the other side, e.g. width 64 and rotateX 20 give 44.
		if (reverse)
		{
			pointX = weaponSkin.bitmap.width - weaponSkin.rotateX;
		}
		else
		{
			pointX = weaponSkin.rotateX;
		}

		animatedWeapon.attachToXPoint(left, pointX);
		weaponTop.attachToXPoint(left, weaponTop.getHalfWidth());

		healthBar.setXCenter(xCenter);
		fire.setXCenter(xCenter);
		ice.setXCenter(xCenter);
	}

	/**
	 * Dummies likewise use the stored y; the health bar sits HEALTH_BAR_HEIGHT below the bottom
	 * and the fire 45 units above it.
	 */
	public void alignBottom(float yBottom)
	{
		WEAPON_TYPE weaponType = weaponData.getWeaponType();
		WEAPON_SKIN weaponSkin = weaponData.getWeaponSkin();

		if (weaponType.isDummy)
		{
			yBottom = weaponData.getY();
		}

		weaponStand.alignBottom(yBottom);
		collisionBox.alignBottom(yBottom);

		float bottom = weaponStand.getBottom() + weaponSkin.attachY * weaponStand.getYScale();

		animatedWeapon.attachToYPoint(bottom, weaponSkin.rotateY);
		weaponTop.attachToYPoint(bottom, weaponTop.getHalfHeight());
		
		healthBar.setYCenter(HEALTH_BAR_HEIGHT + yBottom);
		fire.setYCenter(45.0f + yBottom);
		ice.alignBottom(yBottom);
	}

	public float getHealth()
	{
		return health;
	}

	/**
	 * The stored field is set before the clamp, which only affects the local value used for the
	 * visuals below.
	 */
	public void setHealth(int health)
	{
		this.health = health;

		if (health <= 0)
		{
			health = 0;
		}

		// For example 40 of 100 gives 0.4, so the bar is scaled to 0.4, turns yellow, and fire
		// shows if the type allows it.
		float percent = (float)health / (float)weaponData.getMaxWeaponHealth();

		if (percent <= 0.5f && weaponData.getWeaponType().showFire)
		{
			fire.setWillDraw(true);
		}
		else
		{
			fire.setWillDraw(false);
		}
		
		// At zero the stand is replaced by the damaged image and the barrel, top and ice are
		// hidden; restoring health does not undo this.
		if (health == 0)
		{
			ArtManager.recreateTexture(weaponStand, BITMAP_ID.DAMAGED);
			animatedWeapon.setWillDraw(false);
			weaponTop.setWillDraw(false);
			ice.setWillDraw(false);
		}
		
		healthBar.setXScale(percent);
		
		if (percent <= 0.25f)
		{
			healthBar.setRGBA(1.0f, 0.0f, 0.0f, 1.0f);					
		}
		else if (percent <= 0.50f)
		{
			healthBar.setRGBA(1.0f, 1.0f, 0.0f, 1.0f);					
		}
		else
		{
			healthBar.setRGBA(0.0f, 1.0f, 0.0f, 1.0f);					
		}
	}

	/**
	 * Routed through setHealth so that the bar, fire and damage visuals update too.
	 */
	public void addToHealth(int healthToAdd)
	{
		setHealth(health + healthToAdd);
	}

	public WEAPON_TYPE getWeaponType()
	{
		return weaponData.getWeaponType();
	}

	public WEAPON_SKIN getWeaponSkin()
	{
		return weaponData.getWeaponSkin();
	}

	public int getSlot()
	{
		return weaponData.getSlot();
	}

	public boolean isDead()
	{
		return health <= 0;
	}

	public boolean isAliveDummy()
	{
		return weaponData.getWeaponType().isDummy && aliveAndWell();
	}

	public boolean canShoot()
	{
		return weaponData.getWeaponType().canShoot && aliveAndWell();
	}

	/**
	 * Frozen or cooling-down weapons count as not alive and well, which blocks canShoot and
	 * isAliveDummy.
	 */
	public boolean aliveAndWell()
	{
		return health > 0 && cooldown == 0;
	}

	/**
	 * Reversed weapons add half a turn so that their mirrored barrel points the same way.
	 */
	public void rotateWeapon(float rotation)
	{
		if (reverse)
		{
			rotation += MathDictionary.PI;
		}

		animatedWeapon.setRotationAsRadians(rotation);
	}

	public void rotateWeapon(float x, float y)
	{
		// Angle from the barrel's center to the target point, measured with atan2.
		float rotation = (float)Math.atan2(y - getYCenter(), x - getXCenter());
		rotateWeapon(rotation);
	}

	public void switchToChargeAnimation()
	{
		animatedWeapon.setCurrentAnimation(WEAPON_ANIMATE.CHARGE.ordinal());
	}

	public void switchToFireAnimation()
	{
		animatedWeapon.setCurrentAnimation(WEAPON_ANIMATE.FIRE.ordinal());
	}

	public void switchToIdleAnimation()
	{
		animatedWeapon.setCurrentAnimation(WEAPON_ANIMATE.IDLE.ordinal());
	}

	/**
	 * Deflecting reuses the charge animation slot.
	 */
	public void switchToDeflectAnimation()
	{
		animatedWeapon.setCurrentAnimation(WEAPON_ANIMATE.CHARGE.ordinal());
	}

	public AnimatedTexture getFireAnimation()
	{
		return fire;
	}
	
	/**
	 * Shows the ice and blocks actions for 4 cooldown turns until setCooldown(0) clears them.
	 */
	public void freeze()
	{
		ice.setWillDraw(true);
		setCooldown(4);
	}

	public void shotFired()
	{
		timesFired++;

		// Skins whose top leaves on firing hide the barrel until shotEnded shows it again.
		if (getWeaponSkin().doesTopLeave)
		{
			animatedWeapon.setWillDraw(false);
		}
	}

	public void shotEnded()
	{
		// A dead weapon keeps its barrel hidden after the shot ends.
		if (health > 0)
		{
			animatedWeapon.setWillDraw(true);
		}
	}

	public int getTimesFired()
	{
		return timesFired;
	}

	@Override
	public COLLIDEABLE_TYPE getCollideableType()
	{
		return COLLIDEABLE_TYPE.CT_WEAPON;
	}

	@Override
	public void setCollideableID(int collideableID)
	{
		this.collideableID = collideableID;
	}

	@Override
	public int getCollideableID()
	{
		return collideableID;
	}

	public boolean isFrozen()
	{
		return ice.getWillDraw();
	}
	
	public float getRotation()
	{
		return animatedWeapon.getRotationAsRadians();
	}
}
