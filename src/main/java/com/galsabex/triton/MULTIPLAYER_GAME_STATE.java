/*
 * Two sets of named states for a multiplayer match: the outer one for finding, joining, forfeiting
 * and reconnecting games, the nested one for whose turn it is.
 */
package com.galsabex.triton;

public enum MULTIPLAYER_GAME_STATE 
{	 
	MGS_UNUSED,
	MGS_SEARCHING_RANDOM,
	MGS_GAME_READY,
	MGS_GAME_FOUND,
	MGS_WAITING_FOR_SETUP,
	MGS_CHALLENGE_SENT,
	MGS_LOCAL_FORFEIT,
	MGS_OPPONENT_FORFEIT,	
	MGS_WANTS_RECONNECT,	
	MGS_RECONNECT_PENDING,
	MGS_JOIN_CHALLENGE,
	MGS_IN_PROGRESS;
	
	public enum MULTIPLAYER_GAME_PROGRESS {
		MGP_UNUSED,
		MGP_LOCAL_TURN,
		MGP_OPPONENT_TURN,
		MGP_OPPONENT_FIRED;
	}

}
