package com.galsabex.triton.communication.sendableMessages;

import java.util.List;

public class UsernameVerificationRequest implements SendableMessage
{
	private String playerName;
	
	/*
	 *   MESSAGE SERIALIZATION FORMAT: 
	 * 
	 *   IMPORTANT: Make sure to follow this format to aid in
	 *              the parsing of messages on the server side!
	 *   
	 *   :USERNAME
	 */
	
	@Override
	public String getMessage() 
	{
		// The name is sent raw, so a colon inside it would split into extra fields on parsing.
		return playerName;
	}

	@Override
	public void rebuild(List<String> splitData) 
	{
		// Index 0 holds the message tag, and only index 1 is read.
		playerName = splitData.get(1);
	}
	
	public void setData(String playerName)
	{
		this.playerName = playerName;
	}
}
