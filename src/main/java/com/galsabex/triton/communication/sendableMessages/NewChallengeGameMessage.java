/*
 * Tells a player that a challenge game was created, sending the game ID, player slot and RNG seed
 * as "gameID:playerSlot:RNGSeed". The wire format, setData's parameter order and rebuild's indices
 * 1 to 3 all use that order, not the order the fields are declared in.
 */
package com.galsabex.triton.communication.sendableMessages;

import java.util.List;

public class NewChallengeGameMessage implements SendableMessage {
    private long RNGSeed;
    private long gameID;
    private int playerSlot;

    public NewChallengeGameMessage() {

    }

    @Override
    public String getMessage() {
        // The leading "" forces text joining: 8, 1 and 99 give "8:1:99".
        return "" + gameID + ":" + playerSlot + ":" + RNGSeed;
    }

    @Override
    public void rebuild(List<String> data) {
        gameID = Long.parseLong(data.get(1));
        playerSlot = Integer.parseInt(data.get(2));
        RNGSeed = Long.parseLong(data.get(3));
    }

    public void setData(long gameID, int playerSlot, long RNGSeed) {
        this.gameID = gameID;
        this.playerSlot = playerSlot;
        this.RNGSeed = RNGSeed;
    }

    public long getGameID() {
        return gameID;
    }

    public long getRNGSeed() {
        return RNGSeed;
    }

    public int getPlayerSlot() {
        return playerSlot;
    }
}
