/*
 * Describes a pending challenge game: its ID, the creator's name, an IP string and a random seed,
 * tagged NTT_NEWPENDINGCHALLENGE.
 */
package com.galsabex.triton.network.task;

public class NewPendingChallengeGameTask extends Task{

	
	private long gameID;
	private int playerSlot;
	private long RNGSeed;
	private String creatorName;
	private String ip;
	
	public NewPendingChallengeGameTask(long gameID, String creatorName, String ip, long RNGSeed){
		

		this.gameID = gameID;
		// The slot is not a constructor argument, so every pending challenge records slot 0.
		this.playerSlot = 0;
		this.RNGSeed = RNGSeed;
		this.creatorName = creatorName;
		taskType = Task.NETWORK_TASK_TYPE.NTT_NEWPENDINGCHALLENGE;
		this.ip = ip;
		
	}
	
	public long getGameID() {
		return gameID;
	}

	public int getPlayerSlot() {
		return playerSlot;
	}
	
	public String getCreatorName() {
		return creatorName;
	}

	public String getIP() {
		return ip;
	}
	
	public long getRNGSeed() {
		return RNGSeed;
	}


}
