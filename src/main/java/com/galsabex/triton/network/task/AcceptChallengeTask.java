/*
 * Carries the details of an accepted challenge as a task tagged NTT_ACCEPTCHALLENGE: the
 * challenger's name, game ID, player slot and random seed, all set once in the constructor.
 */
package com.galsabex.triton.network.task;

public class AcceptChallengeTask extends Task{



	private String challengerName;
	private long gameID;
	private int playerSlot;
	private long RNGSeed;
	
	public AcceptChallengeTask(String challengerName, long gameID, int playerSlot, long RNGSeed){

		this.challengerName = challengerName;
		this.gameID = gameID;
		this.playerSlot = playerSlot;
		this.RNGSeed = RNGSeed;
		// Code holding only a Task reference tells this subclass apart through this tag.
		taskType = Task.NETWORK_TASK_TYPE.NTT_ACCEPTCHALLENGE;
	
	}


	public String getChallengerName() {
		return challengerName;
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
