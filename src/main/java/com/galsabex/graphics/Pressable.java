/*
 * Hit test taking the camera's left, bottom and zoom, plus press callbacks.
 */
package com.galsabex.graphics;

public interface Pressable {
	public boolean isPressed(float x, float y, float camXLeft, float camYBottom, float zoom);
	public void onDown();
	public void onUp();
	public void onAway();
	public void clearPressedState();
}
