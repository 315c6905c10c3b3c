/*
 * Carries one piece of server text, sent as it is and read back from list index 1. It is null
 * until setData or rebuild runs.
 */
package com.galsabex.triton.communication.sendableMessages;

import java.util.List;

public class ServerMessage implements SendableMessage {

	private String message;
	public ServerMessage() {

	}

	@Override
	public String getMessage(){
		return message;
	}

	@Override
	public void rebuild(List<String> data){
		message = data.get(1);
	}

	public void setData(String message){
		this.message = message;
	}
}
