/*
 * Holds a serializable snapshot of one multiplayer game: its state, its progress and the last
 * requested turn. It also keeps one slot for saving and restoring the state. setOldState copies
 * the current state into that slot, and swapState later puts it back and clears the slot.
 */
package com.galsabex.triton.network;

import com.galsabex.triton.MULTIPLAYER_GAME_STATE;

import java.io.Serializable;

public class MultiplayerStateData implements Serializable
{
	private static final long								serialVersionUID	= -4920630425379246259L;

	private MULTIPLAYER_GAME_STATE							gameState			= MULTIPLAYER_GAME_STATE.MGS_UNUSED;
	private MULTIPLAYER_GAME_STATE.MULTIPLAYER_GAME_PROGRESS	gameProgress		= MULTIPLAYER_GAME_STATE.MULTIPLAYER_GAME_PROGRESS.MGP_UNUSED;
	/**
	 * Starts at -1, and reset returns it to -1, until a turn number is set.
	 */
	private int lastRequestTurn = -1;

	private MULTIPLAYER_GAME_STATE							oldState			= MULTIPLAYER_GAME_STATE.MGS_UNUSED;

	public final void changeGameState(MULTIPLAYER_GAME_STATE newState)
	{
		synchronized (gameState) {
			gameState = newState;	
		}
	}

	public final void changeGameProgressState(MULTIPLAYER_GAME_STATE.MULTIPLAYER_GAME_PROGRESS newState)
	{
		gameProgress = newState;
	}

	public MULTIPLAYER_GAME_STATE.MULTIPLAYER_GAME_PROGRESS getProgressState()
	{
		return gameProgress;
	}

	public MULTIPLAYER_GAME_STATE getGameState()
	{
		return gameState;
	}

	public int getLastRequestedTurn() {
		return lastRequestTurn;
	}

	public void setLastRequestedTurn(int turnNumber) {
		lastRequestTurn = turnNumber;
	}
	
	/**
	 * Leaves oldState as it is, so a saved state outlives a reset.
	 */
	public final void reset()
	{
		gameState = MULTIPLAYER_GAME_STATE.MGS_UNUSED;
		gameProgress = MULTIPLAYER_GAME_STATE.MULTIPLAYER_GAME_PROGRESS.MGP_UNUSED;
		lastRequestTurn = -1;
	}

	/**
	 * Call setOldState first, or oldState is still MGS_UNUSED and the game state becomes
	 * MGS_UNUSED. Because the slot is cleared here, a second call with no new save also yields
	 * MGS_UNUSED.
	 */
	public void swapState() {
		synchronized (gameState) {
			gameState = oldState;			
		}
		oldState = MULTIPLAYER_GAME_STATE.MGS_UNUSED;
	}

	public void setOldState() {
		synchronized (gameState) {
			oldState = gameState;
		}
	}
}
