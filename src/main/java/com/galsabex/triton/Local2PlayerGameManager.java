/*
 * Sets up GameManager for a pass-and-play game on one device: it reports itself as pass-and-play
 * and builds its lists right after the base constructor. Loading game data marks the persisted
 * game list so the next game is local two-player. A rematch hands the pick to player 1 on the
 * profile screen, and home returns to the multiplayer menu.
 */
package com.galsabex.triton;

import com.galsabex.graphics.RendererLoader;
import com.galsabex.triton.network.NetworkUser;

public class Local2PlayerGameManager extends GameManager {
	
	public Local2PlayerGameManager(TritonCamera camera, NetworkUser networkUser,
			RendererLoader rendLoad) {
		super(camera, networkUser, "Local2PlayerGameManager", rendLoad);
		buildLists();
	}

	@Override
	protected boolean isPassNPlayGame() {
		return true;
	}

	@Override
	protected GameData getGameData() {
		GameList list = PersistentState.getGameList();
		
		// Fetching the game data also sets the next game type as a side effect, before the current
		// game is returned.
		list.setNextGameType(GameList.NEXT_GAME_TYPE.NGT_2PLAYERLOCAL);
		
		return list.getCurrentGame();
	}
	
	@Override
	protected void requestRematch() {
		//notify next user that it is their pick
		GameList gList = PersistentState.getGameList();
		gList.setNextGameType(GameList.NEXT_GAME_TYPE.NGT_PLAYER1PICK);
		
		setNextState(APP_STATE.PROFILESCREEN);
	}

	@Override
	protected void homePushed() {
		setNextState(APP_STATE.MULTIPLAYERMENU);
	}
}
