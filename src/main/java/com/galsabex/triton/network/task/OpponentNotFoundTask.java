/*
 * Names an opponent under the NTT_OPPONENTNOTFOUND tag, and the name is kept exactly as it was
 * passed in.
 */
package com.galsabex.triton.network.task;

public class OpponentNotFoundTask extends Task{

	private String opponentName;
	
	public OpponentNotFoundTask(String opponentName){
		
		this.opponentName = opponentName;
		taskType = Task.NETWORK_TASK_TYPE.NTT_OPPONENTNOTFOUND;		
		
	}

	public String getOpponentName() {
		return opponentName;
	}
	

}
