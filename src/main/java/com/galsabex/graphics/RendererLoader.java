/*
 * Loads and unloads images by BITMAP_ID; OpenGLRenderer implements it.
 */
package com.galsabex.graphics;

import com.galsabex.triton.BITMAP_ID;

public interface RendererLoader {
	public void loadImage(BITMAP_ID bitmap, boolean flag);
	public void unloadImage(BITMAP_ID bitmap);
	public void unloadAllImages();
}
