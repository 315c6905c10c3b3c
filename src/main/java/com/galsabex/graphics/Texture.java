/*
 * Draws one textured quad, optionally mirrored horizontally, and can crop it from the right or top
 * by a trim fraction while keeping texture and geometry in step. The constructors size the quad
 * and compute texture ratios through setupBuffers. The trim setters then rewrite only the
 * right-edge and top-edge entries of both eight-float buffers. Setting a texture ID also registers
 * it with TextureTracker. The class reports itself as a texture collideable and holds an ID
 * assigned from outside.
 */
package com.galsabex.graphics;

import com.galsabex.triton.COLLIDEABLE_TYPE;
import com.galsabex.triton.Collideable;

import javax.microedition.khronos.opengles.GL10;

public class Texture extends Image implements Collideable {
	protected int textureID;
	protected boolean reverse;
	/**
	 * Ratios from CoordinateBuilder.findTextureRatio for the sampled rectangle; the trim setters
	 * scale these.
	 */
	private float textureWidthRatio;
	private float textureHeightRatio;
	private float[] textureBuffer;

	private float xTrim;
	private float yTrim;
	
	private int collideableID;

	public Texture(boolean willDraw, boolean useCamera, float x, float y, float width, float height, int textureID, boolean reverse) {
		super(willDraw, useCamera, x, y, width, height);
		// The single-size constructor samples a texture rectangle the same size as the drawn quad.
		setUp(textureID, reverse, width, height, width, height);
	}

	public Texture(boolean willDraw, boolean useCamera, float x, float y, float textureRectWidth, float textureRectHeight, float width, float height, int textureID, boolean reverse) {
		super(willDraw, useCamera, x, y, width, height);
		setUp(textureID, reverse, textureRectWidth, textureRectHeight, width, height);
	}

	private void setUp(int textureID, boolean reverse, float textureRectWidth, float textureRectHeight, float width, float height) {
		setTextureID(textureID);
		this.reverse = reverse;
		// A trim of 1 shows the whole quad.
		xTrim = 1;
		yTrim = 1;

		//Coordinate Buffers
		vertexBuffer = new float[8];
		textureBuffer = new float[8];
		setupBuffers(textureRectWidth, textureRectHeight, width, height);
	}

	@Override
	public void doDraw(GL10 gl) {
		if(reverse) {
			// Shifts right by the width, then flips x, so the mirrored image covers the same area
			// instead of extending left of its origin.
			gl.glTranslatef(getWidth(), 0, 0);
			gl.glScalef(-1, 1, 1);
		}

		drawImage(gl);
	}

	private void drawImage(GL10 gl) {
		CoordinateBuilder.updateVertexCoordinates(vertexBuffer);
		CoordinateBuilder.updateTextureCoordinates(textureBuffer);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureID);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}

	public void setTextureID(int ID) {
		TextureTracker.addTextureID(ID);
		textureID = ID;
	}

	public int getTextureID() {
		return textureID;
	}

	public void setReverse(boolean newReverse) {
		reverse = newReverse;
	}

	public boolean isReverse() {
		return reverse;
	}

	public void setupBuffers(float width, float height) {
		setupBuffers(width, height, width, height);
	}

	public void setupBuffers(float textureRectWidth, float textureRectHeight, float width, float height) {
		// Rebuilds both buffers at full size; xTrim and yTrim keep their values but are not
		// reapplied here.
		setWidth(width);
		setHeight(height);

		textureWidthRatio = CoordinateBuilder.findTextureRatio(textureRectWidth);
		textureHeightRatio = CoordinateBuilder.findTextureRatio(textureRectHeight);

		CoordinateBuilder.buildVertexCoordinates(vertexBuffer, width, height);
		CoordinateBuilder.buildTextureCoordinates(textureBuffer, textureWidthRatio, textureHeightRatio);
	}

	public void setXTrim(float newTrim) {
		xTrim = newTrim;
		// Trim is relative to the full width, not the current trimmed one; width 64 with trim 0.5
		// puts the right edge at 32 and the texture's right at half its ratio.
		float width = getWidth()*newTrim;
		vertexBuffer[2] = width;
		vertexBuffer[4] = width;

		float textureRight = textureWidthRatio*newTrim;
		textureBuffer[2] = textureRight;
		textureBuffer[4] = textureRight;
	}

	public void setYTrim(float newTrim) {
		yTrim = newTrim;
		float height = getHeight()*newTrim;
		vertexBuffer[5] = height;
		vertexBuffer[7] = height;

		// The texture top is measured down from 1, so a smaller trim moves it toward 1 as the
		// quad's top corners (entries 5 and 7) come down.
		float textureTop = 1-textureHeightRatio*newTrim;
		textureBuffer[5] = textureTop;
		textureBuffer[7] = textureTop;
	}

	public void addToXTrim(float add) {
		float newTrim = xTrim + add;
		// Caps the sum at 1; for example, 0.8 plus 0.5 becomes 1.
		if(newTrim > 1)
			newTrim = 1;
		setXTrim(newTrim);
	}
	
	public void addToYTrim(float add) {
		float newTrim = yTrim + add;
		if(newTrim > 1)
			newTrim = 1;
		setYTrim(newTrim);
	}

	public float getXTrim() {
		return xTrim;
	}

	public float getYTrim() {
		return yTrim;
	}

	@Override
	public COLLIDEABLE_TYPE getCollideableType() {
		return COLLIDEABLE_TYPE.CT_TEXTURE;
	}

	@Override
	public void setCollideableID(int collideableID) {
		this.collideableID = collideableID;
	}

	@Override
	public int getCollideableID() {
		return collideableID;
	}
}
