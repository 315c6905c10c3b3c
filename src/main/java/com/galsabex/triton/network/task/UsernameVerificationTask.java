/*
 * Pairs a player name with a flag telling whether that user exists, tagged
 * NTT_USERNAMEVERIFICATION. The tag is set before the fields here, which does not change the
 * result.
 */
package com.galsabex.triton.network.task;

public class UsernameVerificationTask extends Task{

	private String playerName;
	private boolean userExists;
	
	public UsernameVerificationTask(String playerName, boolean userExists){
		
		taskType = Task.NETWORK_TASK_TYPE.NTT_USERNAMEVERIFICATION;
		this.playerName = playerName;
		this.userExists = userExists;
		
	}

	public String getPlayerName() {
		return playerName;
	}

	public boolean userExists() {
		return userExists;
	}
	
	
	
	

}
