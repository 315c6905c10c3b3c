/*
 * Asks for the attack data of one turn in one game: getMessage gives "gameID:turnNumber", such as
 * "42:3", and rebuild parses both values back from indexes 1 and 2.
 */
package com.galsabex.triton.communication.sendableMessages;

import java.util.List;

public class AttackDataRequest implements SendableGameMessage
{
  private long gameID;
  private int turnNumber;
  
  @Override
  public String getMessage()
  {
    return gameID + ":" + turnNumber;
  }

  public void setData(long gameID, int turnNumber)
  {
    this.gameID = gameID;
    this.turnNumber = turnNumber;
  }

  @Override
  public void rebuild(List<String> data)
  {
    // Unlike AttackDataMessage, a short list or a bad number here throws out of rebuild.
    gameID = Long.parseLong(data.get(1));
    turnNumber = Integer.parseInt(data.get(2));
  }

  @Override
  public long getGameID()
  {
    return gameID;
  }

  public int getTurnNumber()
  {
    return turnNumber;
  }
}
