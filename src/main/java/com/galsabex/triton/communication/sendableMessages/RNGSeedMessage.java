/*
 * Sends a random seed for a game as "seed:gameID", with the seed first, unlike the new-game
 * messages, which put the ID first. The game ID is stored as an int and widened by getGameID.
 */
package com.galsabex.triton.communication.sendableMessages;

import java.util.List;

public class RNGSeedMessage implements SendableGameMessage {
    private long RNGSeed;
    private int gameID;

    public RNGSeedMessage() {

    }

    public void setData(long seed, int gameID) {
        RNGSeed = seed;
        this.gameID = gameID;
    }

    @Override
    public String getMessage() {

        // Seed 123 for game 4 gives "123:4".
        return RNGSeed + ":" + gameID;
    }

    @Override
    public void rebuild(List<String> data) {
        try {
            // A missing element leaves the previous value. A non-numeric one still throws.
            RNGSeed = Long.parseLong(data.get(1));
            gameID = Integer.parseInt(data.get(2));
        } catch (IndexOutOfBoundsException e) {
        }
    }

    public long getRNGSeed() {
        return RNGSeed;
    }

    @Override
    public long getGameID() {
        return gameID;
    }
}
