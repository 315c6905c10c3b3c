/*
 * Starts a game using the same "gameID:playerSlot:RNGSeed" layout as the challenge message, but as
 * a game message whose ID getGameID returns.
 */
package com.galsabex.triton.communication.sendableMessages;

import java.util.List;

public class NewGameMessage implements SendableGameMessage {
    private long gameID;
    private long RNGSeed;
    private int playerSlot;

    public NewGameMessage() {

    }

    @Override
    public String getMessage() {
        return "" + gameID + ":" + playerSlot + ":" + RNGSeed;
    }

    public void setData(long gameID, int playerSlot, long RNGSeed) {
        this.gameID = gameID;
        this.playerSlot = playerSlot;
        this.RNGSeed = RNGSeed;
    }

    @Override
    public void rebuild(List<String> data) {
        // If the list ends early, the fields before the missing index are already set and the rest
        // keep their earlier values, which are 0 on a new object. A non-numeric value still throws
        // NumberFormatException.
        try {
            gameID = Long.parseLong(data.get(1));
            playerSlot = Integer.parseInt(data.get(2));
            RNGSeed = Long.parseLong(data.get(3));
        } catch (IndexOutOfBoundsException e) {

        }
    }

    @Override
    public long getGameID() {
        return gameID;
    }

    public int getPlayerSlot() {
        return playerSlot;
    }

    public long getRNGSeed() {
        return RNGSeed;
    }
}
