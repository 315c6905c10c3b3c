/*
 * Announces leaving a game. The payload is the game ID alone, parsed back from list index 1 as a
 * long and also returned as the game message ID.
 */
package com.galsabex.triton.communication.sendableMessages;

import java.util.List;

public class QuitGameMessage implements SendableGameMessage {
    private long gameID;

    public QuitGameMessage() {

    }

    @Override
    public String getMessage() {
        return String.valueOf(gameID);
    }

    @Override
    public void rebuild(List<String> data) {
        gameID = Long.parseLong(data.get(1));
    }

    @Override
    public long getGameID() {
        return gameID;
    }

    public void setData(long gameID) {
        this.gameID = gameID;
    }
}
