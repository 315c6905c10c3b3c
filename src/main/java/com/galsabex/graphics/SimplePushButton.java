package com.galsabex.graphics;

/**
 * A SimpleButton whose texture is also scaled by the push scale while held down.
 */
public class SimplePushButton extends SimpleButton {
	private float pushScale;
	private float upXScale, upYScale;
	private boolean isPushed;

	public SimplePushButton(boolean willDraw, int textureIDOn, int textureIDOff, Texture texture) {
		super(willDraw, textureIDOn, textureIDOff, texture);
		// A scale of 1 leaves the size unchanged. For example, 0.9 shrinks a 100-wide texture to
		// 90 while it is held.
		pushScale = 1;
	}

	/**
	 * Applies from the next press. A press already in progress keeps the scale it started with.
	 */
	public void setPushScale(float pushScale) {
		this.pushScale = pushScale;
	}

	@Override
	public void onDown() {
		super.onDown();
		// The scale from before the press is kept and put back on release.
		upXScale = texture.getXScale();
		upYScale = texture.getYScale();
		texture.setXScale(upXScale * pushScale);
		texture.setYScale(upYScale * pushScale);
		isPushed = true;
	}

	@Override
	public void onUp() {
		super.onUp();
		release();
	}

	@Override
	public void onAway() {
		super.onAway();
		release();
	}

	// onAway reaches every button on each touch, so only a pushed one restores its scale.
	private void release() {
		if (isPushed) {
			texture.setXScale(upXScale);
			texture.setYScale(upYScale);
			isPushed = false;
		}
	}
}
