/*
 * Tracks the visible rectangle of a 2D scene. Screen size is static, so it is shared by all
 * cameras and set by the last constructor, while each instance keeps its own centre and zoom. Each
 * edge is the centre plus or minus half the screen, plus a zoom adjustment that setZoom computes.
 * The align methods invert those edge formulas using the stored adjustment, so setZoom must come
 * before aligning to get edges that match the new zoom.
 */
package com.galsabex.triton;

public class TritonCamera
{
    private static float screenWidth;
    private static float screenHeight;
    private static float screenHalfWidth;
    private static float screenHalfHeight;
    private static boolean isScreenSmall;


    private float xCenter;
    private float yCenter;
    private float zoom;
    private float zoomAdjustX;
    private float zoomAdjustY;

    /*******************************************************************
     * constructor
     *******************************************************************/
    public TritonCamera(float screenWidth, float screenHeight)
    {
	// Resets only the instance's view; the static screen size is set below.
	setToDefault();

	// Swaps the sides so width is always the longer one; for example, 480x800 becomes width 800
	// and height 480.
	if(screenHeight > screenWidth)
	{
	    float tempHeight = screenHeight;
	    screenHeight = screenWidth;
	    screenWidth = tempHeight;
	}

	TritonCamera.screenWidth = screenWidth;
	TritonCamera.screenHeight = screenHeight;
	screenHalfWidth = screenWidth / 2.0f;
	screenHalfHeight = screenHeight / 2.0f;

	// the screen is small when its longer side is at most 480
	if(screenWidth <= 480)
	    isScreenSmall = true;
	else
	    isScreenSmall = false;
    }
	
	/*******************************************************************
	 * isScreenSmall
	 *******************************************************************/
	public static boolean isScreenSmall()
	{
		return isScreenSmall;
	}

    /*******************************************************************
     * setToDefault
     *******************************************************************/
    public void setToDefault()
    {
	xCenter = 0f;
	yCenter = 0f;
	zoom = 1f;
	zoomAdjustX = 0;
	zoomAdjustY = 0;
    }

    /*******************************************************************
     * setters
     *******************************************************************/
    public void setXCenter(float xCenter)
    {
	this.xCenter = xCenter;
    }

    public void setYCenter(float yCenter)
    {
	this.yCenter = yCenter;
    }

    public void addToXCenter(float value)
    {
	xCenter += value;
    }

    public void addToYCenter(float value)
    {
	yCenter += value;
    }

    /**
     * The adjustment is W(1-z)/(2z), so the visible width is W/z. For example, with W=800 and
     * z=0.5 the adjustment is 400 and getLeft is xCenter-800; with z=2 it is -200 and getLeft is
     * xCenter-200. A zoom of 0 divides by zero.
     */
    public void setZoom(float zoom)
    {
	// calculate the bottom and left to compensate for zoom changes
	zoomAdjustX = (screenWidth - screenWidth * zoom) / 2 / zoom;
	zoomAdjustY = (screenHeight - screenHeight * zoom) / 2 / zoom;
	this.zoom = zoom;
    }

    /*******************************************************************
     * getters
     *******************************************************************/
    public float getXCenter()
    {
	return xCenter;
    }

    public float getYCenter()
    {
	return yCenter;
    }

    public float getLeft()
    {
	// Left edge is the centre minus half the screen minus the zoom adjustment; the other edges
	// mirror this.
	return xCenter - screenHalfWidth - zoomAdjustX;
    }

    public float getBottom()
    {
	return yCenter - screenHalfHeight - zoomAdjustY;
    }

    public float getRight()
    {
	return xCenter + screenHalfWidth + zoomAdjustX;
    }

    public float getTop()
    {
	return yCenter + screenHalfHeight + zoomAdjustY;
    }

    public float getZoom()
    {
	return zoom;
    }

    /*******************************************************************
     * static getters
     *******************************************************************/
    public static float getScreenWidth()
    {
	return screenWidth;
    }

    public static float getScreenHeight()
    {
	return screenHeight;
    }

    public static float getScreenHalfWidth()
    {
	return screenHalfWidth;
    }

    public static float getScreenHalfHeight()
    {
	return screenHalfHeight;
    }

    /*******************************************************************
     * deriveBottom
     *******************************************************************/
    public float deriveBottom(float yCenter, float zoom)
    {
	// Same formula as setZoom plus getBottom, but for any centre and zoom, without changing the
	// camera.
	float zoomAdjustY = (screenHeight - screenHeight * zoom) / 2 / zoom;
	return yCenter - screenHalfHeight - zoomAdjustY;
    }

    /*******************************************************************
     * align functions
     *******************************************************************/

    /**
     * aligns the left edge of the screen to left
     */
    public void alignLeft(float left)
    {
	// The inverse of getLeft with the current zoomAdjustX, so afterwards getLeft() equals left.
	xCenter = screenHalfWidth + left + zoomAdjustX;
    }

    /**
     * aligns the right edge of the screen to right
     */
    public void alignRight(float right)
    {
	xCenter = right - screenHalfWidth - zoomAdjustX;
    }

    /**
     * aligns the bottom edge of the screen to bottom
     */
    public void alignBottom(float bottom)
    {
	// The inverse of getBottom, so afterwards getBottom() equals bottom at the current zoom.
	yCenter = screenHalfHeight + bottom + zoomAdjustY;
    }

    /**
     * aligns the top edge of the screen to top
     */
    public void alignTop(float top)
    {
	yCenter = top - screenHalfHeight - zoomAdjustY;
    }
}
