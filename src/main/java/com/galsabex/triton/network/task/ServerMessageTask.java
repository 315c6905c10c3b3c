/*
 * Carries one server message string, unchanged, under the NTT_SERVERMESSAGE tag.
 */
package com.galsabex.triton.network.task;

public class ServerMessageTask extends Task{

	private String serverMessage;
	
	public ServerMessageTask(String serverMessage){
		
		this.serverMessage = serverMessage;
		taskType = Task.NETWORK_TASK_TYPE.NTT_SERVERMESSAGE;
		
	}

	public String getServerMessage() {
		return serverMessage;
	}
}
