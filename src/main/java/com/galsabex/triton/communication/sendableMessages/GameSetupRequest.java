/*
 * Asks for the setup data of one game, sent as the bare game ID (for example "42") and parsed back
 * from index 1 with Long.parseLong.
 */
package com.galsabex.triton.communication.sendableMessages;

import java.util.List;

public class GameSetupRequest implements SendableGameMessage
{
  private long	gameID;

  @Override
  public String getMessage()
  {
    return String.valueOf(gameID);
  }

  @Override
  public void rebuild(List<String> data)
  {
    gameID = Long.parseLong(data.get(1));
  }

  @Override
  public long getGameID()
  {
    return gameID;
  }
  
  public void setData(long gameID)
  {
    this.gameID = gameID;
  }

}
