/*
 * GameManager for online matches. It shows the VS screen only on turns 1 and 2 and sends both
 * rematch and home back to the online menu.
 */
package com.galsabex.triton;

import com.galsabex.graphics.RendererLoader;
import com.galsabex.triton.network.NetworkUser;

public class MultiGameManager extends GameManager {
	public MultiGameManager(TritonCamera cam, NetworkUser networkUser,
			RendererLoader loader) {
		super(cam, networkUser, "MultiGameManager", loader);

		// Called right after the superclass constructor, so the drawable and pressable arrays
		// exist before run is called.
		buildLists();
	}
	
	@Override
	protected boolean isMultiGame() {
		return true;
	}
	
	@Override
	public void switchToThisManager() {
		super.switchToThisManager();
	}
	
	@Override
	protected boolean showVSScreen() {
		int turnNumber = gameData.getTurnNumber();
		return turnNumber == 1 || turnNumber == 2; //only shown during the first two turns
	}
	
	@Override
	protected void requestRematch() {
		setNextState(APP_STATE.ONLINEMENU); //a rematch returns to the online menu
	}
	
	@Override
	protected void homePushed() {
		setNextState(APP_STATE.ONLINEMENU);
	}
}
