package com.galsabex.triton.communication.sendableMessages;

import java.util.List;

public class UsernameVerificationMessage implements SendableMessage
{

	private String playerName;
	private boolean userExists;
	
	/*
	 *   MESSAGE SERIALIZATION FORMAT: 
	 * 
	 *   IMPORTANT: Make sure to follow this format to aid in
	 *              the parsing of messages on the server side!
	 *   
	 *   :USERNAME:USER_EXISTS
	 */
		
	@Override
	public String getMessage() 
	{
		// The boolean is written as "true" or "false", which matches what rebuild parses.
		return(playerName+":"+String.valueOf(userExists));
	}

	@Override
	public void rebuild(List<String> splitData) 
	{
		playerName = splitData.get(1);
		// Boolean.parseBoolean gives false for anything other than "true" ignoring case, so a
		// missing or corrupt flag reads as the user not existing.
		userExists = Boolean.parseBoolean(splitData.get(2));
	}
	
	public String getPlayerName()
	{
		return playerName;
	}
	
	public boolean userExists()
	{
		return userExists;
	}
	
	public void setData(String playerName, boolean userExists)
	{
		this.playerName = playerName;
		this.userExists = userExists;
	}
}
