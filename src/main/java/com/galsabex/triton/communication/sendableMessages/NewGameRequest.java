/*
 * Requests a new game with an empty payload and reports itself as PR_NEWGAME. gameType starts as
 * GT_RANDOM, and nothing in this class changes it.
 */
package com.galsabex.triton.communication.sendableMessages;

import java.util.List;

public class NewGameRequest implements SendableMessage, PlayerRequest {
    public enum GAME_CONNECT_TYPE{
        GCT_NEW,
        GCT_RECONNECT
    }

    /**
     * ReconnectGameRequest sends this enum by ordinal, so reordering the constants changes the
     * numbers sent.
     */
    public enum GAME_TYPE{
        GT_CHALLENGE,
        GT_RANDOM
    }
    private GAME_TYPE gameType = GAME_TYPE.GT_RANDOM;

    public NewGameRequest() {

    }

    @Override
    public String getMessage() {
        return "";
    }

    public void setData() {

    }

    @Override
    public void rebuild(List<String> data) {

    }

    public GAME_TYPE getGameType(){
        return gameType;
    }

    @Override
    public PLAYER_REQUEST_TYPE getRequestType() {
        return PLAYER_REQUEST_TYPE.PR_NEWGAME;
    }



}
