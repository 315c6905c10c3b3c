/*
 * Draws a row of bitmaps side by side as one image. setup builds vertex and texture coordinates
 * for each bitmap and registers each with TextureTracker. The total width is the sum of the bitmap
 * widths and the height is the first bitmap's; with widths 32 and 64 that gives 96. draw scales
 * the strip around its center, then draws each bitmap as a four-vertex fan and shifts right by
 * that bitmap's width.
 */
package com.galsabex.triton;

import com.galsabex.graphics.CoordinateBuilder;
import com.galsabex.graphics.Image;
import com.galsabex.graphics.TextureTracker;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class GroupImage extends Image 
{
	private ArrayList<BITMAP_ID> textureIDList;
	
	/**
	 * One float[8] per bitmap, four x,y pairs, at the same index as textureIDList.
	 */
	private ArrayList<float[]> textureBufferList = new ArrayList<float[]>();
	private ArrayList<float[]> vertexBufferList = new ArrayList<float[]>();
	
	public GroupImage(boolean willDraw, boolean useCamera, ArrayList<BITMAP_ID> textureIDList, float xCenter, float yCenter, float scale)
	{
		super(willDraw, useCamera, xCenter, yCenter, 0.0f, 0.0f);
		setup(textureIDList, xCenter, yCenter, scale);
	}
	
	/**
	 * Only the bitmap is swapped; the coordinates built in setup stay, so the cell keeps its old
	 * dimensions.
	 */
	public void setTextureID(int cell, BITMAP_ID bitmap)
	{
		textureIDList.set(cell, bitmap);
	}

	/**
	 * textureIDList must hold at least one entry, since the height is taken from index 0.
	 */
	public void setup(ArrayList<BITMAP_ID> textureIDList, float xCenter, float yCenter, float scale)
	{
		this.textureIDList = textureIDList;
		setXCenter(xCenter);
		setYCenter(yCenter);
		setScale(scale);
		
		BITMAP_ID firstBitmap = textureIDList.get(0);
		float totalWidth = 0.0f;
		// Every cell uses this one height, whatever the other bitmaps' heights.
		float height = firstBitmap.height;
		
		for (int i = 0; i < textureIDList.size(); i++)
		{
			textureBufferList.add(new float[8]);
			vertexBufferList.add(new float[8]);
			
			BITMAP_ID bitmap = textureIDList.get(i);
			TextureTracker.addTextureID(bitmap.ordinal());
			
			float width = bitmap.width;
			float textureWidthRatio = CoordinateBuilder.findTextureRatio(width);
			float textureHeightRatio = CoordinateBuilder.findTextureRatio(height);
			CoordinateBuilder.buildVertexCoordinates(vertexBufferList.get(i), width, height);
			CoordinateBuilder.buildTextureCoordinates(textureBufferList.get(i), textureWidthRatio, textureHeightRatio);
			
			totalWidth += width;
		}
		
		setWidth(totalWidth);
		setHeight(height);
	}
	
	@Override
	public void draw(GL10 gl, float camXLeft, float camYBottom, float camXRight, float camYTop, float zoom)
	{
		if (!willDraw)
			return;
		
		gl.glPushMatrix();
		if (useCamera)
		{
			gl.glScalef(zoom, zoom, 1.0f);                   //apply zoom to objects that use the camera
			gl.glTranslatef(-camXLeft, -camYBottom, 0.0f);
		}
		
		float halfWidth = this.halfWidth;
		float halfHeight = this.halfHeight;
		
		// Left and bottom edges before scaling; the translations below scale about the center,
		// then return to that corner.
		float unscaledXLeft = xCenter - halfWidth;
		float unscaledYBottom = yCenter - halfHeight;
		
		// translate back to the corner we're drawing in, move to the center again, scale in place, then move back to the corner
		gl.glTranslatef(unscaledXLeft, unscaledYBottom, 0.0f);
		gl.glTranslatef(halfWidth, halfHeight, 0.0f);
		gl.glScalef(xScale, yScale, 1.0f);               //only allow x and y to scale
		gl.glTranslatef(-halfWidth, -halfHeight, 0.0f);

		// apply color and alpha
		gl.glColor4f(red, green, blue, alpha);
		
		// Additive blending is set for this draw and reset to alpha blending afterwards.
		if (additiveBlending)
			gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE);

		for (int i = 0, length = textureIDList.size(); i < length; i++)
		{
			CoordinateBuilder.updateVertexCoordinates(vertexBufferList.get(i));
			CoordinateBuilder.updateTextureCoordinates(textureBufferList.get(i));
		
			BITMAP_ID bitmap = textureIDList.get(i);
			// The bitmap's ordinal is used as the GL texture name.
			gl.glBindTexture(GL10.GL_TEXTURE_2D, bitmap.ordinal());
			gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, 4);
		
			// The shifts add up inside the scaled matrix, so each step is scaled by xScale.
			gl.glTranslatef(bitmap.width, 0.0f, 0.0f);
		}
		
		if (additiveBlending)
			gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		gl.glPopMatrix();
	}
}
