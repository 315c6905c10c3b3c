/*
 * Holds the same three values as NewChallengeGameTask: game ID, player slot and random seed. It
 * differs from that class only by its NTT_NEWGAME tag.
 */
package com.galsabex.triton.network.task;

public class NewGameTask extends Task{


	private long gameID;
	private int playerSlot;
	private long RNGSeed;
	
	public NewGameTask(long gameID, int playerSlot, long RNGSeed){

		this.gameID = gameID;
		this.playerSlot = playerSlot;
		this.RNGSeed = RNGSeed;
		taskType = Task.NETWORK_TASK_TYPE.NTT_NEWGAME;
	
	}

	public long getGameID() {
		return gameID;
	}

	public int getPlayerSlot() {
		return playerSlot;
	}

	public long getRNGSeed() {
		return RNGSeed;
	}
	

	

}
