/*
 * Announces a pending challenge, sending the creator name, game ID, an IP string and the RNG seed
 * as "creatorName:gameID:ip:RNGSeed". rebuild reads the same order from indices 1 to 4 and parses
 * the ID and seed as longs, and setData takes its arguments in the same order.
 */
package com.galsabex.triton.communication.sendableMessages;

import java.util.List;

public class PendingChallengeMessage implements SendableMessage {
    private String creatorName;
    private long gameID;
    private String ip;
    private long RNGSeed;

    public PendingChallengeMessage() {

    }

    @Override
    public String getMessage() {
        return creatorName + ":" + gameID + ":" + ip + ":" + RNGSeed;
    }

    @Override
    public void rebuild(List<String> data) {
        creatorName = data.get(1);
        gameID = Long.parseLong(data.get(2));
        ip = data.get(3);
        RNGSeed = Long.parseLong(data.get(4));
    }

    public void setData(String creatorName, long gameID, String ip, long RNGSeed) {
        this.creatorName = creatorName;
        this.gameID = gameID;
        this.ip = ip;
        this.RNGSeed = RNGSeed;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public long getGameID() {
        return gameID;
    }

    public String getIP() {
        return ip;
    }

    public long getRNGSeed() {
        return RNGSeed;
    }
}
