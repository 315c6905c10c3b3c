package com.galsabex.triton.communication.sendableMessages;

import java.util.List;

public class VictoryMessage  implements SendableGameMessage 
{
	/*
     *   MESSAGE SERIALIZATION FORMAT: 
     * 
     *   IMPORTANT: Make sure to follow this format to aid in
     *              the parsing of messages on the server side!
     *   
     *   :GAME_ID
     */
    
    private long gameID;
    @Override
    public String getMessage() 
    {
        return String.valueOf(gameID);
    }

    @Override
    public void rebuild(List<String> data) 
    {
        // Throws NumberFormatException when the field is not a valid long.
        gameID = Long.parseLong(data.get(1));
    }

    @Override
    public long getGameID() 
    {
        return gameID;
    }
    
    /**
     * Takes an int and widens it, so ids above the int range cannot be set here even though the
     * field is a long.
     */
    public void setData(int gameID)
    {
        this.gameID = gameID;
    }
}
