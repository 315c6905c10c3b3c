/*
 * Wraps an array of game IDs under NTT_GAMELIST, and getGameIDs returns that same array reference.
 */
package com.galsabex.triton.network.task;

public class GameListTask extends Task{
	
	private int[] gameIDs;
	
	
	public GameListTask(int[] gameIDs){
		
		this.gameIDs = gameIDs;
		taskType = Task.NETWORK_TASK_TYPE.NTT_GAMELIST;
		
		
	}


	public int[] getGameIDs() {
		return gameIDs;
	}




}
