/*
 * Asks to rejoin a game and reports itself as PR_RECONNECT. It carries the game ID, the game type,
 * whether setup data is needed, the player slot and the turn number, and getMessage and rebuild
 * both use that order at list indices 1 to 5.
 */
package com.galsabex.triton.communication.sendableMessages;

import java.util.List;

public class ReconnectGameRequest implements SendableMessage, PlayerRequest {
    private long gameID;
    private int playerSlot;
    private int turnNumber;
    private NewGameRequest.GAME_TYPE gameType;
    private boolean needsSetupData;

    public ReconnectGameRequest() {

    }

    @Override
    public String getMessage() {
        // The game type is sent as its ordinal: game 12, GT_RANDOM, true, slot 1 and turn 5 give
        // "12:1:true:1:5". gameType is null until set, and then this line throws.
        return "" + gameID + ":" + gameType.ordinal() + ":" + needsSetupData + ":" + playerSlot + ":" + turnNumber;
    }

    @Override
    public void rebuild(List<String> data) {
        gameID = Long.parseLong(data.get(1));
        // An ordinal outside the enum's range throws ArrayIndexOutOfBoundsException.
        gameType = NewGameRequest.GAME_TYPE.values()[Integer.parseInt(data.get(2))];
        // Anything other than "true", in any letter case, is read as false.
        needsSetupData = Boolean.parseBoolean(data.get(3));
        playerSlot = Integer.parseInt(data.get(4));
        turnNumber = Integer.parseInt(data.get(5));

    }

    public void setData(long gameID, NewGameRequest.GAME_TYPE gameType, boolean needsSetupData, int playerSlot, int turnNumber) {
        this.gameID = gameID;
        this.gameType = gameType;
        this.needsSetupData = needsSetupData;
        this.playerSlot = playerSlot;
        this.turnNumber = turnNumber;
    }

    public long getGameID() {
        return gameID;
    }

    public int getPlayerSlot() {
        return playerSlot;
    }

    public int getTurnNumber(){
        return turnNumber;
    }

    public NewGameRequest.GAME_TYPE getGameType(){
        return gameType;
    }

    @Override
    public PLAYER_REQUEST_TYPE getRequestType() {
        return PLAYER_REQUEST_TYPE.PR_RECONNECT;
    }

    public boolean needsSetupData(){
        return needsSetupData;
    }
}
