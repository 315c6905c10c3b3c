/*
 * Holds one episode's missions as an array with a new GameData for each mission. A count of zero
 * gives an empty array, and a negative count throws NegativeArraySizeException.
 */
package com.galsabex.triton;

public class Episode
{
    public GameData[] missions;
    
    public Episode(int numMissions)
    {
        missions = new GameData[numMissions];
        
        for(int iMission = 0; iMission < numMissions; iMission++)
        {
            missions[iMission] = new GameData();
        }
    }
}
