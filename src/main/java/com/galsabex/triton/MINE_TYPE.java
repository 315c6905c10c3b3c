/*
 * Each constant describes one kind of object by its idle animation, a placement box given as left,
 * right, bottom and top, a spin rate, a draw scale and a collision radius. The constructor stores
 * these values and wraps the single animation in a one-element list. It takes width and height
 * from that animation and chooses box collision whenever the radius is zero.
 */
package com.galsabex.triton;

public enum MINE_TYPE 
{
//MT_NAME(ANIMATIONID, xLeft, xRight, yBottom, yTop, spin, scale, radius)
	MT_MINE(ANIMATION_ID.MINEIDLE, -1200.0f, 1200.0f, 500.0f, 1500.0f, 0.0f, 2.0f, 0.0f),
	MT_BLACKHOLE(ANIMATION_ID.BLACKHOLEANIM, -1200.0f, 1200.0f, 800.0f, 1500.0f, 0.0f, 2.0f, 0.3f),
	MT_MOON(ANIMATION_ID.MOONIDLE, -1200.0f, 1200.0f, 800.0f, 1500.0f, 0.08f, 1.0f, 0.9f),
	MT_PLANET(ANIMATION_ID.MOONIDLE, -1200.0f, 1200.0f, 800.0f, 1500.0f, 0.08f, 2.0f, 0.9f),
	MT_BUFF_HEAL(ANIMATION_ID.HEALTHIDLE, -1200.0f, 1200.0f, 500.0f, 1500.0f, -0.05f, 2.0f, 0.0f),
	MT_BUFF_DOUBLE_COLLISION(ANIMATION_ID.COLLISIONIDLE, -1200.0f, 1200.0f, 500.0f, 1500.0f, 0.05f, 2.0f, 0.0f),
	/**
	 * The ice cloud's placement box is all zeros, as is MT_EMPTY's.
	 */
	MT_ICECLOUD(ANIMATION_ID.ICECLOUDIDLE, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 2.0f, 0.25f),
	MT_ASTEROIDLARGE(ANIMATION_ID.ASTEROIDPULSE, -1200.0f, 1200.0f, 600.0f, 1500.0f, 0.03f, 2.0f, 0.45f),
	MT_EMPTY(ANIMATION_ID.EMPTYANIM, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f);
	
	protected float rotationSpeed;
	protected float leftBound;
	protected float bottomBound;
	protected float rightBound;
	protected float topBound;
	protected float scale;
	protected ANIMATION_ID animList[];
	protected float collisionRadius;
	protected boolean useBoxCollision;
	protected float width;
	protected float height;
	MINE_TYPE(ANIMATION_ID anim, float left, float right, float bottom, float top, float rotateSpeed, float sizeScale, float radius)
	{
		rotationSpeed = rotateSpeed;
		animList = new ANIMATION_ID[1];
		animList[0] = anim;
		leftBound = left;
		bottomBound = bottom;
		rightBound = right;
		topBound = top; 
		scale = sizeScale;
		collisionRadius = radius;
		// A zero radius selects box collision, so the mine, both buffs and the empty type collide
		// by box while the rest use their radius.
		if(radius == 0.0f)
			useBoxCollision = true;
		else
			useBoxCollision = false;
		
		width = anim.width;
		height = anim.height;
		
	}
	
}
