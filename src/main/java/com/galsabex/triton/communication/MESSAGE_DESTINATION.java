package com.galsabex.triton.communication;

/**
 * Enum for every Aggregator that has a message queue.
 *
 */
public enum MESSAGE_DESTINATION
{
	MD_LOADBALANCER("loadbalancer"),
	MD_NOTIFICATION("notification"),
	MD_AUTH("auth"), 
	MD_USER("user"), 
	MD_PLAYER("player"), 
	MD_GAME("game"), 
	MD_GAMEPLAYER("gameplayer");
	
	public String destName; 

	private MESSAGE_DESTINATION(String destName)
	{
	    this.destName = destName;
	}
	
	/**
	 * Retrieves the MESSAGE_DESTINATION whose 'destName' matches 'destination',
	 * ignoring case.
	 * 
	 * 
	 * @return	A value of MESSAGE_DESTINATION corresponding to 'destination'
	 * 			or MD_GAME if no MESSAGE_DESTINATION was found  
	 * 
	 * @see MessageManager
	 * 
	 */
	public static MESSAGE_DESTINATION getDestination(String destination)
	{
		// The lookup is a linear scan over all seven constants, and the comparison ignores case on
		// both sides.
		for(MESSAGE_DESTINATION msd : MESSAGE_DESTINATION.class.getEnumConstants())
		{
			// A null destination throws NullPointerException here, since toLowerCase is called on
			// it.
			if(msd.destName.toLowerCase().equals(destination.toLowerCase()))
				return msd;
		}
		
		// Any name with no match falls back to MD_GAME rather than failing, so a typo silently
		// routes to games.
		return MESSAGE_DESTINATION.MD_GAME;
	}
}
