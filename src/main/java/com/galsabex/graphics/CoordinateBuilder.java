/*
 * Builds and uploads the float arrays used to draw textured quads: corner positions, texture
 * coordinates sized for power-of-two textures, and direct float buffers in native byte order. The
 * two update methods copy an array into the renderer's shared vertex or texture buffer by absolute
 * index, so the buffer's position stays unchanged.
 */
package com.galsabex.graphics;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class CoordinateBuilder {
	
	/**
	 * The shared buffer must hold at least newCoordinates.length floats, or put throws
	 * IndexOutOfBoundsException.
	 */
	public static void updateVertexCoordinates(float[] newCoordinates) {
		FloatBuffer temp = OpenGLRenderer.vertexCoordinates;
		
		for (int i = 0, length = newCoordinates.length; i < length; i++) {
			temp.put(i, newCoordinates[i]);
		}
	}
	
	public static void updateTextureCoordinates(float[] newCoordinates) {
		FloatBuffer temp = OpenGLRenderer.textureCoordinates;
		
		for (int i = 0, length = newCoordinates.length; i < length; i++) {
			temp.put(i, newCoordinates[i]);
		}
	}
	
	public static void buildLineVertexFloatBuffer(float[] temp, float xLeft, float yBottom, float xRight, float yTop) {
		temp[0] = xLeft;	// LEFT				
		temp[1] = yBottom;	// BOTTOM
		        
		temp[2] = xRight;	// RIGHT
		temp[3] = yTop;		// TOP
	}
	
	/**
	 * The corners run left-bottom, right-bottom, right-top, left-top around a quad whose corner
	 * sits at the origin, which is the order a four-vertex triangle fan draws.
	 */
	public static void buildVertexCoordinates(float[] temp, float x, float y) {
		temp[0] = 0;	// LEFT				
		temp[1] = 0;	// BOTTOM
		        
		temp[2] = x;	// RIGHT
		temp[3] = 0;	// BOTTOM
		        
		temp[4] = x;	// RIGHT
		temp[5] = y;	// TOP
		        
		temp[6] = 0;	// LEFT
		temp[7] = y;	// TOP
	}
	
	public static void buildTextureCoordinates(float[] temp, float x, float y) {
		float coordY = 1 - y;	// have to flip the y
		temp[0] = 0;	// LEFT				
		temp[1] = 1;	// BOTTOM
		        
		temp[2] = x;	// RIGHT
		temp[3] = 1;	// BOTTOM
		        
		temp[4] = x;	// RIGHT
		temp[5] = coordY;	// TOP
		        
		temp[6] = 0;	// LEFT
		temp[7] = coordY;	// TOP
	}
	
	public static void buildTextureCoordinatesByDimension(float[] temp, float width, float height) {
		float x = findTextureRatio(width);
		float y = findTextureRatio(height);
		
		buildTextureCoordinates(temp, x, y);
	}
	
	/**
	 * Example: 100 has 128 as its next power of two, so the ratio is 0.78125 of the texture; a
	 * value of 128 gives exactly 1.
	 */
	public static float findTextureRatio(float value) {
		return value / findNextPowerOfTwo(value);
	}
	
	// NOTE: The power of two doesn't go beyond 2048... THIS SHOULD BE CHANGED
	public static float findNextPowerOfTwo(float textureDimension) {
		// The candidates run from 2 to 2048. Any value up to 2 maps to 2, and any value above 2048
		// falls through to 1, which makes the ratio equal to the value itself.
		float powOfTwo;
		
		for (int j = 1; j < 12; j++) {
			powOfTwo = (float) Math.pow(2, j);
			
			if (powOfTwo >= textureDimension) {
				return powOfTwo;
			}
		}
		
		return 1f;
	}
	
	public static FloatBuffer buildFloatBuffer(int numberOfCoordinates) {
		// Float.SIZE/8 is 4 bytes per float, so 8 coordinates take 32 bytes.
		ByteBuffer bb = ByteBuffer.allocateDirect(numberOfCoordinates * Float.SIZE/8);
		bb.order(ByteOrder.nativeOrder());
		
        return bb.asFloatBuffer();
	}
}
