/*
 * Confirms a reconnect for one game. The payload is the game ID alone, parsed back from list index
 * 1 as a long.
 */
package com.galsabex.triton.communication.sendableMessages;

import java.util.List;

public class ReconnectVerificationMessage implements SendableGameMessage {
    private long gameID;

    public ReconnectVerificationMessage(){

    }

    @Override
    public String getMessage() {
       return String.valueOf(gameID);
    }

    public void setData(long gameID){
        this.gameID = gameID;
    }

    @Override
    public void rebuild(List<String> data) {
        gameID = Long.parseLong(data.get(1));

    }

    @Override
    public long getGameID() {
        return gameID;
    }
}
