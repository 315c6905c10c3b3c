/*
 * Base for the network results. Each subclass constructor sets taskType to its own constant, so
 * readers check getTaskType before they use the subclass getters.
 */
package com.galsabex.triton.network.task;

public class Task {
	
	public enum NETWORK_TASK_TYPE{
		
		NTT_USERNAMEVERIFICATION,
		NTT_NEWGAME,
		NTT_NEWCHALLENGEGAME,
		NTT_NEWPENDINGCHALLENGE,
		NTT_CHECKVERSION,
		NTT_ACCEPTCHALLENGE,
		NTT_SERVERMESSAGE,
		NTT_OPPONENTNOTFOUND,
		NTT_GAMELIST,
		NTT_AUTHENTICATION
		
	}
	
	/**
	 * Stays null on a plain Task, because only subclass constructors assign it.
	 */
	protected NETWORK_TASK_TYPE taskType;
	
	public NETWORK_TASK_TYPE getTaskType(){
		
		return taskType;
		
	}

}
