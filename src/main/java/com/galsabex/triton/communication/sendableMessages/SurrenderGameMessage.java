package com.galsabex.triton.communication.sendableMessages;

import java.util.List;

public class SurrenderGameMessage implements SendableGameMessage 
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
        // Only the id is written; the leading tag that rebuild skips at index 0 is expected to be
        // added by the sender.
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
    
    public void setData(long gameID)
    {
        this.gameID = gameID;
    }
}
