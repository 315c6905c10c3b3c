/*
 * Marks messages that belong to one game and return that game's ID as a long.
 */
package com.galsabex.triton.communication.sendableMessages;

public interface SendableGameMessage extends SendableMessage{
    public abstract long getGameID();
}
