/*
 * Base for screen managers. Subclasses register drawables and pressables (each with its action),
 * call buildLists once to turn them into arrays, and then run is called each loop to poll touch
 * input. A press is tracked by index from touch-down to touch-up. On release, that index goes to
 * the subclass hook findPressableAction, and it also indexes pressableActions because addPressable
 * fills both lists together. setNextState records the next application state, may wipe the screen,
 * and ends the analytics timed event that switchToThisManager started.
 */
package com.galsabex.triton;

import com.flurry.android.FlurryAgent;
import com.galsabex.graphics.Drawable;
import com.galsabex.graphics.Pressable;

import java.util.ArrayList;

public abstract class Manager {
	protected Drawable[] drawables;
	protected Pressable[] pressables;
	protected PRESSABLE_ACTION[] pressableActions;
	private ArrayList<Drawable> drawList;
	private ArrayList<Pressable> pressList;
	private ArrayList<PRESSABLE_ACTION> actionList;
	protected TritonCamera camera;
	protected float deltaTime;
	private int currentPressableID;
	protected final int NO_ID = -1;
	protected boolean pressablesIgnorePause;
	private APP_STATE nextApplicationState;
	protected boolean wasButtonPushedThisLoop;
	protected String className;
	
	public Manager(TritonCamera cam, String clsName){
		camera = cam;
		currentPressableID = NO_ID;
		nextApplicationState = APP_STATE.CURRENT;
		pressablesIgnorePause = false;
		deltaTime = 0.0f;
		
		drawList = new ArrayList<Drawable>();
		pressList = new ArrayList<Pressable>();
		actionList = new ArrayList<PRESSABLE_ACTION>();
		
		className = clsName;
	}
	/**
	 * Starts a timed analytics event named from className and resets the pending state to CURRENT;
	 * switchFromThisManager ends the event under the same name.
	 */
	public void switchToThisManager() {
		FlurryAgent.logEvent("viewMenu - "+ className, true);
		nextApplicationState = APP_STATE.CURRENT;
		camera.setToDefault();
	}
	
	public Drawable[] getDrawables() {
		return drawables;
	}
	
	public APP_STATE getNextApplicationState() {
		return nextApplicationState;
	}
	public void run(){
		// Pressables are checked before deltaTime is refreshed, so an action fired here still sees
		// the previous loop's delta.
		checkPressables();
		deltaTime = Clock.deltaTime;
	}
	
	protected void checkPressables() {
		// Reset at the start of every loop, so this flag and each pressable's pressed state
		// describe only the current loop.
		wasButtonPushedThisLoop = false;
		for (Pressable p : pressables) {
			p.clearPressedState();
		}
		
		// Input is ignored while paused unless pressablesIgnorePause is set, and during any screen
		// wipe; a held index stays as it was through such loops.
		if ((!PersistentState.gamePaused || pressablesIgnorePause) && !OptionsManager.isScreenWiping()) {
			//find the button we're pressing down on (if any)
			if (InputHandler.isUp()) {
				if (currentPressableID != NO_ID) {
					wasButtonPushedThisLoop = true;
					pressables[currentPressableID].onUp();
					findPressableAction(currentPressableID);//subclasses perform the action of the released pressable
					AudioPlayer.playSound(SOUND_ID.BUTTONSELECT1);
					currentPressableID = NO_ID;
				}
			} else if (InputHandler.isDown()) {
				// A new touch-down drops the previous hold and calls onAway on every pressable
				// before hit testing. The first hit in array order wins, so pressables registered
				// earlier take precedence where they overlap.
				currentPressableID = NO_ID;
				for (Pressable p : pressables) {
					p.onAway();
				}
				
				if (InputHandler.areButtonsPressable()) {
					int numButtons = pressables.length;
					for (int i=0; i<numButtons; i++) {
						if (pressables[i].isPressed(InputHandler.getX(), InputHandler.getY(), camera.getLeft(), camera.getBottom(), camera.getZoom())) {
							pressables[i].onDown();
							currentPressableID = i;
							break;
						}
					}
				}
			}
		}
	}
	
	protected void findPressableAction(int pressableID) {
		//overridden by subclasses that act on released pressables
	}
	protected void addDrawable(Drawable d) {
		drawList.add(d);
	}
	protected void addPressable(Pressable p, PRESSABLE_ACTION a) {
		pressList.add(p);
		actionList.add(a);
	}
	protected void buildLists() {
		// After this the lists are nulled, so addDrawable and addPressable must be called before
		// buildLists, and run only after it, because checkPressables iterates the pressables
		// array.
		drawables = new Drawable[drawList.size()];
		drawables = drawList.toArray(drawables);
		pressables = new Pressable[pressList.size()];
		pressables = pressList.toArray(pressables);
		pressableActions = new PRESSABLE_ACTION[actionList.size()];
		pressableActions = actionList.toArray(pressableActions);
		
		drawList = null;
		pressList = null;
		actionList = null;
	}
	protected int findPressableID(Pressable p, Pressable[] pList) {
		for (int i=0, len=pList.length; i<len; i++) {
			// Matches by reference, not equality; an absent pressable yields NO_ID.
			if (pList[i] == p) {
				return i;
			}
		}
		return NO_ID;
	}
	protected int findDrawableID(Drawable d) {
		for (int i=0, len=drawables.length; i<len; i++) {
			if (drawables[i] == d) {
				return i;
			}
		}
		return NO_ID;
	}
	protected void setNextState(APP_STATE nextState) {
		// A request for the state already pending does nothing, so the wipe and the end of the
		// timed event happen once per change.
		if (nextApplicationState != nextState) {
			
			if(showScreenWipe()) 
				OptionsManager.wipeScreen();
				
			nextApplicationState = nextState;
			switchFromThisManager();
		}
	}
	public boolean showScreenWipe() {
		return true;
	}
	protected void switchFromThisManager() {
		FlurryAgent.endTimedEvent("viewMenu - "+ className);

	}
}
