/*
 * Runs AI skirmish games. Fetching game data and requesting a rematch both set the shared game
 * list's next game type to AI first. A rematch returns to the profile screen, and home returns to
 * the single-player menu.
 */
package com.galsabex.triton;

import com.galsabex.graphics.RendererLoader;
import com.galsabex.triton.network.NetworkUser;

public class SkirmishManager extends GameManager {
	public SkirmishManager(TritonCamera camera, NetworkUser networkUser, RendererLoader rendererLoader){
		super(camera, networkUser, "SkirmishManager", rendererLoader);

		this.buildLists();
	}
	
	@Override
	protected GameData getGameData() {
		final GameList gameList = PersistentState.getGameList();
		gameList.setNextGameType(GameList.NEXT_GAME_TYPE.NGT_AI);
		return gameList.getCurrentGame();
	}
	
	@Override
	protected void requestRematch() {
		final GameList gameList = PersistentState.getGameList();
		gameList.setNextGameType(GameList.NEXT_GAME_TYPE.NGT_AI);
		this.setNextState(APP_STATE.PROFILESCREEN);
	}
	
	@Override
	protected void homePushed() {
		this.setNextState(APP_STATE.SINGLEPLAYERSCREEN);
	}
}
