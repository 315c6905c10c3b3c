package com.galsabex.graphics;

import com.galsabex.triton.Clock;
import com.galsabex.utility.MathDictionary;

import javax.microedition.khronos.opengles.GL10;

/**
 * Base class for all drawable images
 * 
 * 
 */
public abstract class Image implements Drawable {

	protected boolean willDraw, useCamera;
	protected boolean additiveBlending, transparentBlending;
	protected boolean useBoxCollision;
	protected boolean checkCullingOnDraw;

	protected float xCenter, yCenter;
	protected float width, height, halfWidth, halfHeight;
	protected float xScale, yScale;
	protected float rotationDegrees, rotationRadians;
	protected float xRotatePoint, yRotatePoint;
	protected float red, green, blue, alpha;

	protected float[] vertexBuffer;

	protected long timeToEnd;

	protected float collisionRadius;

	/**
	 * 
	 * @param willDraw
	 *            Whether drawable wants to be drawn if it is a valid drawable
	 * @param useCamera
	 *            Indicates whether image should use the camera in terms of
	 *            positioning
	 * @param xCenter
	 *            center of the image in X direction
	 * @param yCenter
	 *            center of the image in Y direction
	 * @param width
	 *            unscaled width
	 * @param height
	 *            unscaled height
	 */
	public Image(boolean willDraw, boolean useCamera, float xCenter,
			float yCenter, float width, float height) {

		this.willDraw = willDraw;
		this.useCamera = useCamera;

		this.xCenter = xCenter;
		this.yCenter = yCenter;

		this.setWidth(width);
		this.setHeight(height);

		this.xScale = 1;
		this.yScale = 1;

		rotationRadians = 0;
		rotationDegrees = 0;

		this.setRGBA(1, 1, 1, 1);

		// This is a sentinel meaning no custom rotate point, and draw then uses the image center.
		xRotatePoint = Float.MAX_VALUE;
		yRotatePoint = Float.MAX_VALUE;

		timeToEnd = 0;

		additiveBlending = false;
		transparentBlending = false;

		checkCullingOnDraw = true;

		setUseBoxCollision(true);
		// At this point the scale is 1 and the percent is 0, so the radius starts at 0.
		setCollisionRadius(0);

	}

	/**
	 * Configure width and halfWidth by width
	 * 
	 * @param width
	 *            width
	 */
	protected void setWidth(float width) {
		this.width = width;
		// halfWidth is cached for draw and the bounds getters. Change width only through this
		// method so the two stay consistent.
		halfWidth = width / 2f;
	}

	/**
	 * Configure height and halfHeight by height
	 * 
	 * @param height
	 *            height
	 */
	protected void setHeight(float height) {
		this.height = height;
		halfHeight = height / 2f;
	}

	@Override
	public void draw(GL10 gl, float camXLeft, float camYBottom,
			float camXRight, float camYTop, float cameraZoom) {

		// Do nothing if will not draw
		if (!willDraw) {
			return;
		}

		gl.glPushMatrix();

		// When culled, no camera transform is pushed and nothing is drawn. The push and pop below
		// still balance in every path.
		boolean cull = false;

		if (useCamera) {
			// Check for culling
			if (checkCullingOnDraw) {
				cull = isCulled(camXLeft, camYBottom, camXRight, camYTop,
						cameraZoom);
			} else {
				cull = false;
			}

			if (!cull) {
				// Camera adjustments
				gl.glScalef(cameraZoom, cameraZoom, 1);
				gl.glTranslatef(-camXLeft, -camYBottom, 0);
			}
		}

		// Draw if not culled away
		if (!cull) {

			// Transformations
			float halfWidth = this.halfWidth;
			float halfHeight = this.halfHeight;
			float unscaledXLeft = xCenter - halfWidth;
			float unscaledYBottom = yCenter - halfHeight;

			// The order matters because GL applies these transforms to the vertices in reverse.
			// The result is a scale about the image center, then a move to xCenter and yCenter.
			// doDraw must therefore emit vertices in unscaled local units, from (0,0) to
			// (width,height).
			gl.glTranslatef(unscaledXLeft, unscaledYBottom, 0);
			gl.glTranslatef(halfWidth, halfHeight, 0);
			gl.glScalef(xScale, yScale, 1);
			gl.glTranslatef(-halfWidth, -halfHeight, 0);

			float xRot = halfWidth;
			float yRot = halfHeight;

			// Float.MAX_VALUE marks an unset rotate point, and the image then rotates about its
			// own center. setXRotate and setYRotate are separate, so each axis is tested on its own
			// and an unset axis keeps the center value.
			if (xRotatePoint != Float.MAX_VALUE) {
				xRot = xRotatePoint;
			}
			if (yRotatePoint != Float.MAX_VALUE) {
				yRot = yRotatePoint;
			}

			// The rotation is applied before the scale in vertex space. So the rotate point is in
			// unscaled image units, measured from the bottom left corner.
			gl.glTranslatef(xRot, yRot, 0);
			gl.glRotatef(rotationDegrees, 0, 0, 1);
			gl.glTranslatef(-xRot, -yRot, 0);

			// Colors
			gl.glColor4f(red, green, blue, alpha);

			// Color filters
			if (additiveBlending) {
				gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE);
			}
			if (transparentBlending) {
				gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			}

			// Draw call
			doDraw(gl);

			// Restore color filters
			if (additiveBlending || transparentBlending) {
				// This restores the blend function both flags assume is the default. If both flags
				// are set, transparent blending wins because it is set last.
				gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
			}

		}

		gl.glPopMatrix();
	}

	protected void doDraw(GL10 gl) {
		// override method
	}

	public boolean isInside(float x, float y, float camXLeft, float camYBottom,
			float zoom) {
		if (useCamera) {
			// This converts screen coordinates to world coordinates, the inverse of draw's camera
			// step. Divide by zoom first, then offset. With zoom 2 and camXLeft 100, screen x 40
			// maps to world x 120.
			x /= zoom;
			y /= zoom;

			x += camXLeft;
			y += camYBottom;
		}

		return isInside(x, y);
	}

	public boolean isInside(float x, float y) {
		if (useBoxCollision) {
			// The test uses strict inequalities, so a point exactly on an edge is outside.
			// Rotation is ignored.
			return x > getLeft() && x < getRight() && y > getBottom()
					&& y < getTop();
		}

		else {
			// The circle test is inclusive, so a point on the radius counts as inside. With radius
			// 0 only the exact center hits, which is the constructor's default.
			return MathDictionary.getDistance(xCenter, yCenter, x, y) <= collisionRadius;
		}
	}

	/**
	 * Set whether the Drawable must draw
	 * 
	 * @param willDraw
	 *            true if must draw
	 */
	@Override
	public void setWillDraw(boolean willDraw) {
		this.willDraw = willDraw;
	}

	/**
	 * Set whether the Drawable must take into account the camera transformation
	 * 
	 * @param useCamera
	 *            true if must take into account the camera transformation
	 */
	public void setUseCamera(boolean useCamera) {
		this.useCamera = useCamera;
	}

	/**
	 * Set center of image in the X direction
	 * 
	 * @param xCenter
	 *            new value
	 */
	public void setXCenter(float xCenter) {
		this.xCenter = xCenter;
	}

	/**
	 * Set center of image in the Y direction
	 * 
	 * @param yCenter
	 *            new value
	 */
	public void setYCenter(float yCenter) {
		this.yCenter = yCenter;
	}

	public void addToXCenter(float value) {
		xCenter += value;
	}

	public void addToYCenter(float value) {
		yCenter += value;
	}

	/**
	 * Configure X and Y scale to have the same value
	 * 
	 * @param scale
	 *            value of both X and Y scale
	 */
	public void setScale(float scale) {
		xScale = scale;
		yScale = scale;
	}

	/**
	 * Set scale of image in the X direction
	 * 
	 * @param xScale
	 *            new value
	 */
	public void setXScale(float xScale) {
		this.xScale = xScale;
	}

	/**
	 * Set scale of image in the Y direction
	 * 
	 * @param yScale
	 *            new value
	 */
	public void setYScale(float yScale) {
		this.yScale = yScale;
	}

	public void addToScale(float value) {
		xScale += value;
		yScale += value;
	}

	public void addToXScale(float value) {
		xScale += value;
	}

	public void addToYScale(float value) {
		yScale += value;
	}

	/**
	 * Set the absolute X point about which image rotates about, unit dependent
	 * to unit of image
	 * 
	 * @param value
	 *            X position
	 * 
	 */
	public void setXRotate(float value) {
		xRotatePoint = value;
	}

	/**
	 * Set the absolute Y point about which image rotates about, unit dependent
	 * to unit of image
	 * 
	 * @param value
	 *            Y position
	 * 
	 */
	public void setYRotate(float value) {
		yRotatePoint = value;
	}

	/**
	 * Rotate the image about a point
	 * 
	 * @param value
	 *            from the right of the object
	 */
	public void setReverseXRotate(float value) {
		// This is measured from the right edge of the unscaled width. For example, width 64 with
		// value 10 puts the point at 10 from the right, which is 54.
		xRotatePoint = width - value;
	}

	/**
	 * Set the degree of the image rotation about the position center in image
	 * 
	 * @param degree
	 *            rotation in degrees
	 */
	public void setRotationAsDegrees(float degree) {
		// Degrees and radians are always kept in sync through setRotationAsRadians.
		setRotationAsRadians(degree / MathDictionary.DEGREES_PER_RADIAN);
	}

	/**
	 * Set the radian of the image rotation about the position center in image
	 * 
	 * @param radian
	 *            rotation in radians
	 */
	public void setRotationAsRadians(float radian) {
		// Stored radians are standardized, and degrees are derived from them, so isCulled's
		// quarter tests see the same normalized angle.
		this.rotationRadians = MathDictionary.standardizeRadian(radian);
		rotationDegrees = rotationRadians * MathDictionary.DEGREES_PER_RADIAN;
	}

	public void addToRotationAsRadians(float radian) {
		setRotationAsRadians(rotationRadians + radian);
	}

	public void addToRotationAsDegrees(float degree) {
		addToRotationAsRadians(degree / MathDictionary.DEGREES_PER_RADIAN);
	}

	public void setRGBA(float r, float g, float b, float a) {
		red = r;
		green = g;
		blue = b;
		alpha = a;
	}

	public void setRed(float r) {
		red = r;
	}

	public void setGreen(float g) {
		green = g;
	}

	public void setBlue(float b) {
		blue = b;
	}

	public void setAlpha(float value) {
		alpha = value;
	}

	public float getAlpha() {
		return alpha;
	}

	/**
	 * Increase or decrease alpha and establishes max and min bounds
	 * 
	 * @param value
	 *            amount to increase or decrease alpha by
	 */
	public void addToAlpha(float value) {
		alpha += value;

		// Only this method clamps to the range 0 to 1. setAlpha and setRGBA store values
		// unchecked.
		if (alpha > 1) {
			alpha = 1;
		} else if (alpha < 0) {
			alpha = 0;
		}
	}

	/**
	 * Set whether image uses additive blend mode
	 * 
	 * @param additiveBlending
	 *            true if uses additive blend mode
	 */
	public void setAdditiveBlending(boolean additiveBlending) {
		this.additiveBlending = additiveBlending;
	}

	/**
	 * Set image to have transparent blending
	 * 
	 * @param transparentBlending
	 *            true if object has transparency
	 */
	public void setTransparentBlending(boolean transparentBlending) {
		this.transparentBlending = transparentBlending;
	}

	/**
	 * Set time left for image
	 * 
	 * @param value
	 *            time from now
	 */
	public void setTimeLeft(long value) {
		// This stores an absolute end time, not a duration. getTimeLeft turns negative once it has
		// passed.
		timeToEnd = Clock.getFutureTime(value);
	}

	/**
	 * Check the draw
	 * 
	 * @return true if can be drawn
	 */
	@Override
	public boolean getWillDraw() {
		return willDraw;
	}

	/**
	 * Get whether image uses camera
	 * 
	 * @return true if uses camera
	 */
	public boolean getUseCamera() {
		return useCamera;
	}

	/**
	 * Get center position of image in X dimension
	 * 
	 * @return center position in X direction
	 */
	public float getXCenter() {
		return xCenter;
	}

	/**
	 * Get center position of image in Y dimension
	 * 
	 * @return center position in Y direction
	 */
	public float getYCenter() {
		return yCenter;
	}

	/**
	 * Get left bound of image
	 * 
	 * @return left bound of image
	 */
	public float getLeft() {
		return xCenter - halfWidth * xScale;
	}

	/**
	 * Get bottom bound of image
	 * 
	 * @return bottom bound of image
	 */
	public float getBottom() {
		return yCenter - halfHeight * yScale;
	}

	/**
	 * Get right bound of image
	 * 
	 * @return right bound of image
	 */
	public float getRight() {
		return xCenter + halfWidth * xScale;
	}

	/**
	 * Get top bound of image
	 * 
	 * @return top bound of image
	 */
	public float getTop() {
		return yCenter + halfHeight * yScale;
	}

	/**
	 * Get width of image, dependant to units of image
	 * 
	 * @return width
	 */
	public float getWidth() {
		return width;
	}

	/**
	 * Get height of image, dependant to units of image
	 * 
	 * @return height
	 */
	public float getHeight() {
		return height;
	}

	/**
	 * Get scaled width of image, dependant to units of image
	 * 
	 * @return scaled width
	 */
	public float getScaledWidth() {
		return width * xScale;
	}

	/**
	 * Get scaled height of image, dependant to units of image
	 * 
	 * @return scaled height
	 */
	public float getScaledHeight() {
		return height * yScale;
	}

	/**
	 * Get unscaled half width of image, dependant to units of image
	 * 
	 * @return half width
	 */
	public float getHalfWidth() {
		return halfWidth;
	}

	/**
	 * Get unscaled half height of image, dependant to units of image
	 * 
	 * @return half height
	 */
	public float getHalfHeight() {
		return halfHeight;
	}

	/**
	 * Get scaled half width of image, dependant to units of image
	 * 
	 * @return scaled half width
	 */
	public float getScaledHalfWidth() {
		return halfWidth * xScale;
	}

	/**
	 * Get scaled half height of image, dependant to units of image
	 * 
	 * @return scaled half height
	 */
	public float getScaledHalfHeight() {
		return halfHeight * yScale;
	}

	public float getXScale() {
		return xScale;
	}

	public float getYScale() {
		return yScale;
	}

	/**
	 * Get current rotation angle, in degree
	 * 
	 * @return current rotation angle
	 */
	public float getRotationAsDegrees() {
		return rotationDegrees;
	}

	/**
	 * Get current rotation angle, in radians
	 * 
	 * @return current rotation angle
	 */
	public float getRotationAsRadians() {
		return rotationRadians;
	}

	/**
	 * Check to see if time limit has passed
	 * 
	 * @return true if time limit has passed
	 */
	public boolean isTimeToEnd() {
		// A timeToEnd of 0 counts as already ended, because the clock is at or past 0. So a
		// cleared or never-set image reports true.
		return timeToEnd <= Clock.getTime();
	}

	public long getTimeToEnd() {
		return timeToEnd;
	}

	public long getTimeLeft() {
		return timeToEnd - Clock.getTime();
	}

	/**
	 * Reset time limit
	 */
	public void clearTimeToEnd() {
		timeToEnd = 0;
	}

	/**
	 * Aligns the left of the image with a surface
	 * 
	 * @param value
	 *            the coordinate of the surface
	 */
	public void alignLeft(float value) {
		// This uses the scaled half width, so the visible left edge, not the unscaled one, lands
		// on value.
		xCenter = getScaledHalfWidth() + value;
	}

	/**
	 * Aligns the bottom of image with a surface
	 * 
	 * @param value
	 *            the coordinate of the surface
	 */
	public void alignBottom(float value) {
		yCenter = getScaledHalfHeight() + value;
	}

	/**
	 * Aligns the right of the image with a surface
	 * 
	 * @param value
	 *            coordinate of surface
	 */
	public void alignRight(float value) {
		xCenter = value - getScaledHalfWidth();
	}

	/**
	 * Aligns the top of image with a surface
	 * 
	 * @param value
	 *            coordinate of the surface
	 */
	public void alignTop(float value) {
		yCenter = value - getScaledHalfHeight();
	}

	/**
	 * Attach a part of your image to a point in space
	 * 
	 * @param absolutePoint
	 *            point to attach image to
	 * @param pointInImage
	 */
	public void attachToXPoint(float absolutePoint, float pointInImage) {
		float scaledPointInImage = pointInImage * xScale;
		// pointInImage is in unscaled units from the left. For example, width 10, scale 2, point 2
		// gives an offset of 10 - 4 = 6, so the center is absolutePoint + 6. That puts the point 6
		// to the right of the center, mirroring the left-based measure.
		float pointRelativeToCenter = halfWidth * xScale - scaledPointInImage;

		float newCenter = absolutePoint + pointRelativeToCenter;

		setXCenter(newCenter);
	}

	/**
	 * Attach a part of your image to a point in space
	 * 
	 * @param absolutePoint
	 *            point to attach image to
	 * @param pointInImage
	 */
	public void attachToYPoint(float absolutePoint, float pointInImage) {
		float scaledPointInImage = pointInImage * yScale;
		float pointRelativeToCenter = halfHeight * yScale - scaledPointInImage;

		float newCenter = absolutePoint + pointRelativeToCenter;

		setYCenter(newCenter);
	}

	/**
	 * Align the X and Y center of one image with another
	 * 
	 * @param aligner
	 */
	public void centerImage(Image aligner) {
		setXCenter(aligner.getXCenter());
		setYCenter(aligner.getYCenter());
	}

	public float getYAbsolutePoint(float percentFromBottom) {
		// The fraction runs from 0 at the bottom to 1 at the top of the scaled, unrotated box.
		// Values outside that range extrapolate.
		return getBottom() + getScaledHeight() * percentFromBottom;
	}

	public float getXAbsolutePoint(float percentFromLeft) {
		return getLeft() + getScaledWidth() * percentFromLeft;
	}

	public void setCheckCullingOnDraw(boolean checkCullingOnDraw) {
		this.checkCullingOnDraw = checkCullingOnDraw;
	}

	/**
	 * Set whether object uses box collision to detect touch
	 * 
	 * @param useBoxCollision
	 */
	public void setUseBoxCollision(boolean useBoxCollision) {
		this.useBoxCollision = useBoxCollision;
	}

	/**
	 * Set the radius from midpoint for collision
	 * 
	 * @param percentOfWidth
	 */
	public void setCollisionRadius(float percentOfWidth) {
		// The radius is fixed from the scale at the time of the call. Later scale changes do not
		// update it, so set it after scaling. For example, scaled width 50 with 0.5 gives radius
		// 25.
		collisionRadius = getScaledWidth() * percentOfWidth;
	}

	public boolean isCulled(float camXLeft, float camYBottom,
			float camXRight, float camYTop, float cameraZoom) {
		
		float xLeft = getLeft();
		float yBottom = getBottom();
		float xRight = getRight();
		float yTop = getTop();

		// Without rotation the axis-aligned scaled bounds are used as they are. With rotation the
		// bounds are rebuilt from the rotated corners, so a tilted image is not culled while any
		// corner is still visible.
		if (rotationRadians != 0) {
			// Calculations for rotation

			float originalTopRightAngle = (float) (MathDictionary.PI_OVER_TWO - Math
					.atan2(getScaledWidth(), getScaledHeight()));

			float topRightAngle = originalTopRightAngle + rotationRadians;
			float topLeftAngle = (float) Math.PI - originalTopRightAngle
					+ rotationRadians;
			float bottomLeftAngle = (float) Math.PI + originalTopRightAngle
					+ rotationRadians;
			float bottomRightAngle = (float) Math.PI * 2f
					- originalTopRightAngle + rotationRadians;

			float scaledHalfWidth = getScaledHalfWidth();
			float scaledHalfHeight = getScaledHalfHeight();
			float distance = (float) Math.sqrt(scaledHalfWidth
					* scaledHalfWidth + scaledHalfHeight * scaledHalfHeight);

			float xMidPoint = xCenter;
			float yMidPoint = yCenter;

			if (rotationDegrees < 90) {
				// If tilted first right
				yTop = yMidPoint + (float) (distance * Math.sin(topRightAngle));
				// Each branch pairs a corner angle with the axis it bounds for that quarter turn.
				// Corners sit at distance half the scaled diagonal from the center. The branch is
				// chosen by rotationDegrees, which assumes standardizeRadian keeps the angle in
				// the range the four branches expect.
				xLeft = xMidPoint + (float) (distance * Math.cos(topLeftAngle));
				yBottom = yMidPoint
						+ (float) (distance * Math.sin(bottomLeftAngle));
				xRight = xMidPoint
						+ (float) (distance * Math.cos(bottomRightAngle));
			}

			else if (rotationDegrees < 180) {
				// If tilted first left
				xLeft = xMidPoint
						+ (float) (distance * Math.cos(topRightAngle));
				yBottom = yMidPoint
						+ (float) (distance * Math.sin(topLeftAngle));
				xRight = xMidPoint
						+ (float) (distance * Math.cos(bottomLeftAngle));
				yTop = yMidPoint
						+ (float) (distance * Math.sin(bottomRightAngle));
			}

			else if (rotationDegrees < 270) {
				// If tilted second right
				yBottom = yMidPoint
						+ (float) (distance * Math.sin(topRightAngle));
				xRight = xMidPoint
						+ (float) (distance * Math.cos(topLeftAngle));
				yTop = yMidPoint + (float) (distance * Math.sin(bottomLeftAngle));
				xLeft = xMidPoint
						+ (float) (distance * Math.cos(bottomRightAngle));
			}

			else {
				// If tilted second left
				xRight = xMidPoint
						+ (float) (distance * Math.cos(topRightAngle));
				yTop = yMidPoint + (float) (distance * Math.sin(topLeftAngle));
				xLeft = xMidPoint
						+ (float) (distance * Math.cos(bottomLeftAngle));
				yBottom = yMidPoint
						+ (float) (distance * Math.sin(bottomRightAngle));
			}

		}

		// checks to see if the objects extremeties are all not completely
		// outside bounds of screen
		if (((xLeft >= camXLeft && xLeft <= camXRight)
				|| (xRight >= camXLeft && xRight <= camXRight) || (xLeft < camXLeft && xRight > camXRight))
				&& ((yBottom >= camYBottom && yBottom <= camYTop)
						|| (yTop >= camYBottom && yTop <= camYTop) || (yBottom < camYBottom && yTop > camYTop))

				|| (xLeft < camXLeft && xRight > camXRight)
				&& (yBottom < camYBottom && yTop > camYTop))
			return false;
		else
			return true;
	}

}
