package com.galsabex.graphics;

/**
 * A push button: the on (pressed) image shows while held down, the off image otherwise.
 */
public class SimpleButton extends Button {
	private int textureIDOn;
	private int textureIDOff;

	public SimpleButton(boolean willDraw, int textureIDOn, int textureIDOff, Texture texture) {
		super(willDraw, texture);
		setTextureIDs(textureIDOn, textureIDOff);
	}

	/**
	 * Can be called again to reskin the button. It always resets the shown image to off, even
	 * during a press.
	 */
	public void setTextureIDs(int textureIDOn, int textureIDOff) {
		// Both IDs are registered so the pressed image is in the load lists too; the texture
		// shows the off image at once.
		TextureTracker.addTextureID(textureIDOn);
		TextureTracker.addTextureID(textureIDOff);
		this.textureIDOn = textureIDOn;
		this.textureIDOff = textureIDOff;
		texture.setTextureID(textureIDOff);
	}

	@Override
	public void onDown() {
		super.onDown();
		texture.setTextureID(textureIDOn);
	}

	@Override
	public void onUp() {
		super.onUp();
		texture.setTextureID(textureIDOff);
	}

	/**
	 * A touch that ends away from the button also restores the off image, so the on image never
	 * stays showing.
	 */
	@Override
	public void onAway() {
		super.onAway();
		texture.setTextureID(textureIDOff);
	}
}
