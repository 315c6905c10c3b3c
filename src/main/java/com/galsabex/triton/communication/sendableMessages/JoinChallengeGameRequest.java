/*
 * Asks to join a challenge game by ID. The payload is the ID alone, and rebuild parses it from
 * list index 1 as a long.
 */
package com.galsabex.triton.communication.sendableMessages;

import java.util.List;

public class JoinChallengeGameRequest implements SendableMessage {
    private long gameID;

    public JoinChallengeGameRequest() {

    }

    @Override
    public String getMessage() {
        return String.valueOf(gameID);
    }

    @Override
    public void rebuild(List<String> data) {
        gameID = Long.parseLong(data.get(1));

    }

    public long getGameID() {
        return gameID;
    }

    public void setData(long gameID) {
        this.gameID = gameID;
    }
}
