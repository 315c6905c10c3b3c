/*
 * Draws a background image that can repeat side by side. When it follows the camera, it moves and
 * zooms more slowly than the scene, which gives a parallax effect. setup fills the eight-float
 * quad and texture arrays, registers the texture ID and caches the screen sizes and offsets that
 * draw reads on every frame. draw wraps all its transforms in a matrix push and pop, so its
 * changes to the current matrix do not leak to other drawables.
 */
package com.galsabex.graphics;

import javax.microedition.khronos.opengles.GL10;

public class EnvironmentImage extends Image {
	
	private int textureID;
	private float[] textureBuffer;
	private float camResistance;
	private float zoomResistance;
	private int imageRepeats;
	private float screenWidth;
	private float screenHeight;
	private float screenHalfWidth;
	private float screenHalfHeight;
	private float imageWidth;
	
	float xOffset;
	float yOffset;
	
	public EnvironmentImage(boolean willDraw, boolean useCamera, int textureID,
			float xCenter, float yCenter, float width, float height,
			float textureWidth, float textureHeight, float scale,
			float camResistance, float zoomResistance, int imageRepeats,
			float screenWidth, float screenHeight) {
		
		super(willDraw, useCamera, xCenter, yCenter, width, height);
		
		initialize();
		
		setup(useCamera, textureID, xCenter, yCenter, width, height,
				textureWidth, textureHeight, scale, camResistance,
				zoomResistance, imageRepeats, screenWidth, screenHeight);
	}
	
	public EnvironmentImage() {
		super(true, false, 0, 0, 1, 1);
		
		initialize();
		
		setup(false, 0, 0, 0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1);
	}
	
	private void initialize() {		
        
        vertexBuffer = new float[8];
        textureBuffer = new float[8];
	}
	
	public void setup(boolean useCamera, int textureID, float xCenter,
			float yCenter, float width, float height, float textureWidth,
			float textureHeight, float scale, float camResistance,
			float zoomResistance, int imageRepeats, float screenWidth,
			float screenHeight) {
		
		this.useCamera = useCamera;
		this.xCenter = xCenter;
		this.yCenter = yCenter;
		
		float textureWidthRatio = CoordinateBuilder.findTextureRatio(textureWidth);
		float textureHeightRatio = CoordinateBuilder.findTextureRatio(textureHeight);
		
		CoordinateBuilder.buildVertexCoordinates(vertexBuffer, width, height);
		CoordinateBuilder.buildTextureCoordinates(textureBuffer, textureWidthRatio, textureHeightRatio);
		// The width passed on covers all the repeats, while imageWidth keeps one tile's width as
		// the step between copies.
		setWidth(width * imageRepeats);
		setHeight(height);
        setScale(scale);
        
        TextureTracker.addTextureID(textureID);
        this.textureID = textureID;
        this.camResistance = camResistance;
        this.zoomResistance = zoomResistance;
        this.imageRepeats = imageRepeats;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.screenHalfWidth = screenWidth/2;
        this.screenHalfHeight = screenHeight/2;
        imageWidth = width;
        // These offsets centre one tile on the screen when the camera is not used; for example,
        // width 1000 on an 800-wide screen gives an xOffset of -100.
        xOffset = - (width - screenWidth) / 2;
        yOffset = - (height - screenHeight) / 2;
	}
	
	public void draw(GL10 gl, float camXLeft, float camYBottom,
			float camXRight, float camYTop, float zoom) {
		
		if (willDraw) {
	        gl.glPushMatrix();
	        
	        float halfWidth = this.halfWidth;
			float halfHeight = this.halfHeight;
			
			if (useCamera) {
				// Scaling due to zoom
				float scale = 1 - (1 - zoom) * zoomResistance;
				
				// zoomResistance blends the zoom toward 1. Zoom 0.5 with resistance 0.5 gives a
				// scale of 0.75, and resistance 0 keeps the scale at 1. The adjustment keeps the
				// scaled view centred: an 800-wide screen at scale 0.75 shifts by (800 - 600) / 2
				// / 0.75, about 133.
				float zoomAdjustX = (screenWidth - screenWidth * scale) / 2 / scale;
				float zoomAdjustY = (screenHeight - screenHeight * scale) / 2 / scale;
				
				float xCamCenter = (camXLeft + camXRight) / 2;
				float yCamCenter = (camYBottom + camYTop) / 2;
				float viewXLeft = xCamCenter - screenHalfWidth - zoomAdjustX;
				float viewYBottom = yCamCenter - screenHalfHeight - zoomAdjustY;
				gl.glScalef(scale, scale, 1);
				gl.glTranslatef(-viewXLeft, -viewYBottom, 0);
				
				float resistance = camResistance;
				// camResistance sets how far the image trails the camera. At 0 the image stays at
				// its world position; at 1 it stays centred on the camera. For example, centre
				// 1000, camera centre 600 and resistance 0.5 give a factor of 200, so the image is
				// drawn centred at 800.
				float xCamFactor = (xCenter - xCamCenter) * resistance;
				float yCamFactor = (yCenter - yCamCenter) * resistance;
				
				float unscaledXLeft = xCenter - halfWidth - xCamFactor;
				float unscaledYBottom = yCenter - halfHeight - yCamFactor;
				gl.glTranslatef(unscaledXLeft, unscaledYBottom, 0);
			} else {
				gl.glTranslatef(xOffset, yOffset, 0);
			}
			
			// Scale
			gl.glTranslatef(halfWidth, halfHeight, 0);
			// Together with the translates around it, this scales about the image centre instead
			// of its bottom-left corner.
			gl.glScalef(xScale, yScale, 1);
			gl.glTranslatef(-halfWidth, -halfHeight, 0);
			
			// At this point we translate the image to its desired point of rotation.
			float xRot = halfWidth;
			float yRot = halfHeight;
			// Float.MAX_VALUE marks that no custom rotation point was set; rotation then uses the
			// image centre on that axis.
			if (xRotatePoint != Float.MAX_VALUE) {
				xRot = xRotatePoint;
			}
			if (yRotatePoint != Float.MAX_VALUE) {
				yRot = yRotatePoint;
			}
			gl.glTranslatef(xRot, yRot, 0);
			
			// We rotate from the origin-translated image point.
			gl.glRotatef(rotationDegrees, 0, 0, 1);
			
			// Un-translate the image to the origin.
			gl.glTranslatef(-xRot, -yRot, 0);
			
			// Color
	        gl.glColor4f(red, green, blue, alpha);
	        
	        if (additiveBlending) {
				gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE);
			}
		
	        // The renderer's buffers are shared, so they are refilled with this image's
	        // coordinates right before it is drawn.
	        CoordinateBuilder.updateVertexCoordinates(vertexBuffer);
	        CoordinateBuilder.updateTextureCoordinates(textureBuffer);
	        
	        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureID);
	        gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, 4);
	        
	        float imageRepeats = this.imageRepeats;
	        float imageWidth = this.imageWidth;
	        // Each extra copy moves one tile width to the right of the one before it, so three
	        // repeats draw at offsets 0, w and 2w. Zero or one repeat draws only the first copy.
	        for (int i = 1; i < imageRepeats; i++) {
	        	gl.glTranslatef(imageWidth, 0, 0);
	        	gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, 4);
	        }
			
			// Blending goes back to GL_ONE, GL_ONE_MINUS_SRC_ALPHA so that later draws do not
			// inherit the additive mode.
			if (additiveBlending) {
				gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
			}
	        
	        gl.glPopMatrix();
		}
	}
	
}
