package com.galsabex.triton;

import android.view.MotionEvent;

import com.galsabex.utility.MathDictionary;

/**
 * Static touch state shared by the touch thread, which writes the input* fields, and the game
 * thread, which reads copies made in syncInput().
 */
public class InputHandler {
	
	/**
	 * Milliseconds between refreshes of previousX/previousY, so movement deltas span about this
	 * interval rather than a single frame.
	 */
	public static final long CURSOR_INTERVAL_TIME = 150;
	/**
	 * Two ACTION_UP events closer than this many milliseconds count as a double tap.
	 */
	public static final long DOUBLE_TAP_TIME = 200;
	
	//this is the height used to determine where the Android y-coordinate is in relation to the game y-coordinate
	private static float screenHeight;
	
	//Synchronized variables for storing the input in via the touch thread.
	//Are synced with the game's x,y,firstTouch,down,up, doubleTap and doubleDown values at a regular point in the game loop
	//to remove any threading complications.
	private static float inputX;
	private static float inputY;
	private static float inputInitialPinchDistance;
	private static float inputPinchDistance;
	private static boolean inputFirstTouch, inputSecondTouch, inputDown, inputUp, inputDoubleUp;
	
	private static boolean inputDoubleDown;

	//The number of fingers down when a pointerDown or pointerUp event occurs
	private static int lastPointerCount;
	
	//keep track of if we can press buttons, false if we have performed an action that took the finger to far from the initial starting point (like a tilt or zoom).
	private static boolean downForButtons;
	private static float firstTouchX;
	private static float firstTouchY;
	
	//for detecting if a double tap occurred
	private static long lastTouchTime;
	private static boolean inputDoubleTap;
	
	//game thread copies of the input values
	private static float x = inputX;
	private static float y = inputY;
	private static float previousX = x;
	private static float previousY = y;
	private static float initialPinchDistance = inputInitialPinchDistance;
	private static float pinchDistance = inputPinchDistance;
	private static boolean firstTouch = inputFirstTouch;
	private static boolean secondTouch = inputSecondTouch;
	private static boolean down = inputDown;
	private static boolean doubleDown = inputDoubleDown;
	private static boolean up = inputUp;
	private static boolean doubleUp = inputDoubleUp;
	private static boolean doubleTap = inputDoubleTap;
	private static long nextCursorCheckTime = 0; 
	
	/**
	 * Must run before the first event, since processEvent flips y using screenHeight; it also
	 * resets both the touch-thread and game-thread copies so no stale tap survives.
	 */
	public static void setup(float screenHeight){
		InputHandler.screenHeight = screenHeight;

		nextCursorCheckTime = 0;
		downForButtons = false;
		lastTouchTime = 0;
		
		//initialization of all input thread variables that will be synchronized with Game thread variables
		inputX = 0;
		inputY = 0;
		inputFirstTouch = false;
		inputSecondTouch = false;
		inputDown = false;
		inputUp = false;
		inputDoubleUp = false;
		inputDoubleTap = false;
		inputDoubleDown = false;
		
		x = inputX;
		y = inputY;
		previousX = x;
		previousY = y;
		firstTouch = inputFirstTouch;
		secondTouch = inputSecondTouch;
		down = inputDown;
		up = inputUp;
		doubleUp = inputDoubleUp;
		doubleTap = inputDoubleTap;
		doubleDown = inputDoubleDown;

		firstTouchX = 0f;
		firstTouchY = 0f;
		
		// Starting at 1 lets the first multi-finger event be seen as the start of a pinch.
		lastPointerCount = 1;
	}
	
	
	//Is called when an event from the touch thread has occurred
	public static void processEvent(MotionEvent event) {
		synchronized (InputHandler.class) {
			
			//get action code from event
			int action = event.getAction();
			
			//get first event (x,y) coordinates
			float newX = event.getX(0);
			// Android y grows downward, so it is flipped to a game y that grows upward; with a
			// height of 800 a touch at y 100 becomes 700.
			float newY = screenHeight - event.getY(0);
			
			//depending on action, do the following...
			switch (action) {
				case MotionEvent.ACTION_DOWN: // start move
					
					//update input x,y coords
					inputX = newX;
					inputY = newY;
					
					// The press origin is kept so areButtonsPressable() can tell a tap from a
					// drag.
					firstTouchX = newX;
					firstTouchY = newY;
					downForButtons = true;
					//these values will be sync'd with respective Game level inputs in syncInput()
					inputFirstTouch = true;
					inputDown = true;
					break;
				case MotionEvent.ACTION_UP:		
					//update x,y coords
					inputX = newX;
					inputY = newY;
					
					//do these as well for keeping things synchronized
					inputDown = false;
					inputDoubleDown = false;
					inputUp = true;
					inputDoubleUp = true;
					
					//do double tap detection
					long newTouchTime = Clock.getTime();
					// After a double tap lastTouchTime is set to -1, so a third quick release
					// starts a new measurement rather than chaining another double tap.
					if (newTouchTime - lastTouchTime < InputHandler.DOUBLE_TAP_TIME) {
						inputDoubleTap = true;
						lastTouchTime = -1;
					}
					else {
						lastTouchTime = newTouchTime;
					}
					break;
				case MotionEvent.ACTION_MOVE:
					inputX = newX;
					inputY = newY;
					break;		
			}
			
			//get pointer count
			int pointerCount = event.getPointerCount();
			if (pointerCount == 1) {
				inputDoubleDown = false;
			}
			else if (pointerCount > 1) {
				inputDoubleDown = true;
			}
			
			// Only the change from one finger to several records the starting pinch distance;
			// later moves update pinchDistance alone, so zoom can use the ratio of the two.
			if (lastPointerCount == 1 && pointerCount > 1) {
				//set second secondTouch value to true, than calculate the initial pinch distance
				inputSecondTouch = true;
				inputInitialPinchDistance = MathDictionary.getDistance(newX, newY, event.getX(1), screenHeight - event.getY(1));
			}
			else if (lastPointerCount == 2 && pointerCount == 1) {
				//game level keeping track of start of pinch, so set doubleUp true when done with it
				inputDoubleUp = true;
			}
			lastPointerCount = pointerCount;
			
			// Pointer index 1 exists here because doubleDown is only set when more than one
			// pointer is present.
			if (inputDoubleDown) {
				//calculate the pinch distance
				inputPinchDistance = MathDictionary.getDistance(newX, newY, event.getX(1), screenHeight - event.getY(1));
			}
		}
	}
	
	//To be called at the start of the game loop
	public static void syncInput() {
		synchronized (InputHandler.class) {
			//sync the current values from inputs in TouchInput
			x = inputX;
			y = inputY;
			initialPinchDistance = inputInitialPinchDistance;
			pinchDistance = inputPinchDistance;
			firstTouch = inputFirstTouch;
			secondTouch = inputSecondTouch;
			down = inputDown;
			doubleDown = inputDoubleDown;
			up = inputUp;
			doubleUp = inputDoubleUp;
			doubleTap = inputDoubleTap;
			
			//clear handled boolean values to false if they've been set to true
			//these will be set back to true when ACTION_DOWN/ACTION_UP occurs again.
		
			inputFirstTouch = false;
			// down and doubleDown are not cleared: they are held states that last until the
			// matching up event.
			inputSecondTouch = false;
			inputUp = false;
			inputDoubleUp = false;
			inputDoubleTap = false;
			
			
			
			//update previous x, y coordinates to (x,y) values only when firstTouch occurs, or if the cursorCheckInterval has occurred
			//(allow for input to use previous coordinates in those cases in TouchInput)
			long currentTime = Clock.getTime();
			// A first touch forces the refresh so the previous position never carries over from an
			// earlier press.
			if (currentTime > nextCursorCheckTime || firstTouch) {
				nextCursorCheckTime = currentTime + InputHandler.CURSOR_INTERVAL_TIME;
				previousX = x;
				previousY = y;
			}
		}
	}
	

	/**
	 * Sets both the pending and the game copies at once, so the new position takes effect without
	 * waiting for syncInput().
	 */
	public static void simulateInput(float x, float y) {
		simulateInputX(x);
		simulateInputY(y);
	}
	
	public static void simulateInputX(float x) {
		synchronized (InputHandler.class) {
			inputX = x;
		}

		InputHandler.x = x;
	}
	
	public static void simulateInputY(float y) {
		synchronized (InputHandler.class) {
			inputY = y;
		}
		
		InputHandler.y = y;
	}
	
	public static float getX(){
		return x;
	}
	
	public static float getY(){
		return y;
	}
	
	public static float getPreviousX(){
		return previousX;
	}
	
	public static float getPreviousY(){
		return previousY;
	}
	
	public static float getInitialPinchDistance(){
		return initialPinchDistance;
	}
	
	public static float getPinchDistance(){
		return pinchDistance;
	}
	
	public static boolean isDown(){
		return down;
	}
	
	public static boolean isDoubleDown() {
		return doubleDown;
	}
	
	public static boolean isFirstTouch(){
		return firstTouch;
	}
	
	public static boolean isSecondTouch(){
		return secondTouch;
	}
	
	public static boolean isUp(){
		return up;
	}
	
	public static boolean isDoubleUp(){
		return doubleUp;
	}
	
	public static boolean isDoubleTap() {
		return doubleTap;
	}
	
	/**
	 * Once the finger strays more than 12 units from where it landed, buttons stay disabled until
	 * the next ACTION_DOWN, even if it moves back.
	 */
	public static boolean areButtonsPressable() {
		float touchDistance = MathDictionary.getDistance(x, y, firstTouchX, firstTouchY);
		if (touchDistance > 12f) {
			downForButtons = false;
		}
		
		return downForButtons;
	}
}
