/*
 * Wraps a Texture as a touchable screen button. Layout and hit tests are passed on to the texture.
 * The five-argument isPressed both tests a touch and stores the result, and isPressed() returns
 * that stored result until clearPressedState runs. The touch callbacks do nothing themselves
 * except forward to an optional linked button, so one button's events can drive another.
 */
package com.galsabex.graphics;

import javax.microedition.khronos.opengles.GL10;

public class Button implements Drawable, Pressable {
	
	protected boolean willDraw;
	protected boolean isActive;
	protected boolean isPressed;
	protected Texture texture;
	protected Button linkedButton;
	
	public Button(boolean willDraw, Texture texture) {
		this.willDraw = willDraw;
		this.texture = texture;
		isActive = true;
		isPressed = false;
	}
	
	public Texture getTexture() {
		return texture;
	}
	
	/**
	 * Only a button that is both drawn and active updates its stored pressed flag. Otherwise this
	 * returns false and leaves the stored flag as it was.
	 */
	public boolean isPressed(float x, float y, float camXLeft, float camYBottom, float zoom) {
		if (willDraw && isActive) {
			isPressed = texture.isInside(x, y, camXLeft, camYBottom, zoom);
			return isPressed;
		}
		return false;
	}
	
	public void draw(GL10 gl, float camXLeft, float camYBottom,
			float camXRight, float camYTop, float zoom) {
		if (willDraw) {
			texture.draw(gl, camXLeft, camYBottom, camXRight, camYTop, zoom);
		}
	}
	
	public void setWillDraw(boolean willDraw) {
		this.willDraw = willDraw;
	}
	
	public boolean getWillDraw() {
		return willDraw;
	}
	
	public void setIsActive(boolean isActive) {
		this.isActive = isActive;
	}

	/**
	 * Unlike the five-argument isPressed, this test ignores willDraw, isActive and the camera, and
	 * it does not change the pressed flag.
	 */
	public boolean isInside(float x, float y) {
		return texture.isInside(x, y);
	}

	public boolean isPressed() {
		return this.isPressed;
	}
	
	public void setXCenter(float value) {
		texture.setXCenter(value);
	}
	
	public void setYCenter(float value) {
		texture.setYCenter(value);
	}

	public void alignLeft(float value) {
		texture.alignLeft(value);
	}

	public void alignBottom(float value) {
		texture.alignBottom(value);
	}

	public void alignRight(float value) {
		texture.alignRight(value);
	}

	public void alignTop(float value) {
		texture.alignTop(value);
	}
	
	public float getXCenter() { return texture.getXCenter();}
	public float getYCenter() {	return texture.getYCenter(); }
	public float getLeft() { return texture.getLeft();}
	public float getBottom() { return texture.getBottom(); }
	public float getRight() { return texture.getRight();}
	public float getTop() {	return texture.getTop(); }
	
	public void clearPressedState() {
		isPressed = false;
	}

	/**
	 * The linked button forwards in turn to its own linked button, so a chain of links passes each
	 * event along every button in the chain.
	 */
	@Override
	public void onDown() {
	  if (linkedButton != null) {
	    linkedButton.onDown();
	  }
	  
	}

	@Override
	public void onUp() {
	  if (linkedButton != null) {
	    linkedButton.onUp();
	  }
	  
	}

	@Override
	public void onAway() {
	  if (linkedButton != null) {
	    linkedButton.onAway();
	  }
	  
	}
	
	public void setLinkedButton(Button linkedButton) {
		this.linkedButton = linkedButton;
	}
}
