/*
 * Lets a request report what kind it is: NewGameRequest returns PR_NEWGAME and
 * ReconnectGameRequest returns PR_RECONNECT.
 */
package com.galsabex.triton.communication.sendableMessages;

public interface PlayerRequest {
    public enum PLAYER_REQUEST_TYPE
    {
        PR_NEWGAME,
        PR_RECONNECT,
        PR_CHALLENGEGAME,
        PR_GAMELIST
    }

    public abstract PLAYER_REQUEST_TYPE getRequestType();
}
