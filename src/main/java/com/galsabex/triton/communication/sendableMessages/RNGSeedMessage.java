package com.galsabex.triton.communication.sendableMessages;

import java.util.List;

public class RNGSeedMessage implements SendableGameMessage {
    private long RNGSeed;
    /**
     * Never assigned here, so getGameID always returns 0.
     */
    private int gameID;

    public RNGSeedMessage() {

    }

    public void setData(long seed) {
        RNGSeed = seed;
    }

    @Override
    public String getMessage() {

        return "" + RNGSeed;
    }

    @Override
    public void rebuild(List<String> data) {
        try {
            // A missing element leaves the previous seed. A non-numeric one still throws.
            RNGSeed = Long.parseLong(data.get(1));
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
