package com.galsabex.triton.communication;

/**
 * Messages sent to a game instance.
 *
 */
public class GameMessageQueue extends MessageQueue
{
	private long gameID;
	
	public GameMessageQueue(long gameID)
	{
		// Every game queue shares MD_GAME; the game ID, not the destination, tells them apart.
		super(MESSAGE_DESTINATION.MD_GAME);
		this.gameID = gameID;
	}
	
	public long getID()
	{
		return gameID;
	}
	
}
