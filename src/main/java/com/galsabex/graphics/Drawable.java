/*
 * Something that can be switched on or off and drawn from the camera bounds and zoom.
 */
package com.galsabex.graphics;

import javax.microedition.khronos.opengles.GL10;

public interface Drawable {
	
	public void setWillDraw(boolean willDraw);
	public boolean getWillDraw();
	public void draw(GL10 gl, float camXLeft, float camYBottom,
			float camXRight, float camYTop, float zoom);
}
