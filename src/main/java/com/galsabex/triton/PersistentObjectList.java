/*
 * Serializable holder for the two player profiles. The constructor fills both slots, so index 0 or
 * 1 has a profile from the start. PersistentState chooses between them by index.
 */
package com.galsabex.triton;

import java.io.Serializable;

public class PersistentObjectList implements Serializable
{
    private static final long serialVersionUID = -6522653276709857178L;
    public static final int NUM_PLAYERS = 2;

    private PlayerProfile[] playerProfileList;

    public PersistentObjectList()
    {
        playerProfileList = new PlayerProfile[NUM_PLAYERS];
        for (int i = 0; i < NUM_PLAYERS; ++i)
        {
            playerProfileList[i] = new PlayerProfile();
        }
    }

    public PlayerProfile getPlayerProfile(int player)
    {
        return playerProfileList[player];
    }
}
