/*
 * Carries a challenge acceptance made of the challenger name, game ID, player slot and RNG seed,
 * filled by setData or by rebuild. getMessage joins the four values with ':' in the same order
 * that rebuild reads them from list indexes 1 to 4, so index 0 is never read.
 */
package com.galsabex.triton.communication.sendableMessages;

import java.util.List;

public class AcceptChallengeRequest implements SendableMessage
{
  private String				challengerName;
  private long					gameID;
  private int					playerSlot;
  private long					RNGSeed;
  
  @Override
  public String getMessage()
  {
    // Example: name p1, game 42, slot 0 and seed 9 give "p1:42:0:9", and a null name prints as
    // "null".
    String message = challengerName + ":" + gameID + ":" + playerSlot + ":" + RNGSeed;
    
    return message;
  }
  
  @Override
  public void rebuild(List<String> data)
  {
    challengerName = data.get(1);
    gameID = Long.parseLong(data.get(2));
    playerSlot = Integer.parseInt(data.get(3));
    RNGSeed = Long.parseLong(data.get(4));
  }

  public void setData(String challengerName, long gameID, int playerSlot, long RNGSeed)
  {
    this.challengerName = challengerName;
    this.gameID = gameID;
    this.playerSlot = playerSlot;
    this.RNGSeed = RNGSeed;    
  }

  public long getGameID()
  {
    return gameID;
  }

  public String getChallengerName()
  {
    return challengerName;
  }

  public int getPlayerSlot()
  {
    return playerSlot;
  }

  public long getRNGSeed()
  {
    return RNGSeed;
  }
}
