/*
 * A button that flips its texture between an on ID and an off ID each time it is released, and
 * reports its state by which ID is current.
 */
package com.galsabex.graphics;

public class ToggleButton extends Button {
	private int textureIDOn;
	private int textureIDOff;
	public int currentTextureID;

	public ToggleButton(boolean willDraw, int textureIDOn, int textureIDOff, Texture texture) {
		super(willDraw, texture);
		setTextureIDs(textureIDOn, textureIDOff);
		// Starts off, but the texture keeps whatever ID it had until onUp, setUp or setDown
		// applies currentTextureID.
		currentTextureID = textureIDOff;
	}

	public void setTextureIDs(int textureIDOn, int textureIDOff) {
		// Registers both IDs so the tracked groups include the texture for either state.
		TextureTracker.addTextureID(textureIDOn);
		TextureTracker.addTextureID(textureIDOff);
		this.textureIDOn = textureIDOn;
		this.textureIDOff = textureIDOff;
	}

	@Override
	public void onDown() {
		
	}

	@Override
	public void onUp() {
		// Swaps first, so the first release after construction shows the on texture.
		swapCurrentTexture();
		texture.setTextureID(currentTextureID);
	}

	@Override
	public void onAway() {
		
	}

	private void swapCurrentTexture() {
		if(currentTextureID == textureIDOff)
			currentTextureID = textureIDOn;
		else
			currentTextureID = textureIDOff;
	}

	public void setUp() {
		currentTextureID = textureIDOff;
		texture.setTextureID(currentTextureID);
	}

	public void setDown() {
		currentTextureID = textureIDOn;
		texture.setTextureID(currentTextureID);
	}

	public boolean isOn() {
		// Any current ID other than the off ID counts as on.
		if(currentTextureID == textureIDOff)
			return false;
		return true;
	}
}
