/*
 * Announces a disconnect from one game, sent as the bare game ID. A missing index 1 leaves the ID
 * unchanged, but non-numeric text still throws NumberFormatException.
 */
package com.galsabex.triton.communication.sendableMessages;

import java.util.List;

public class DisconnectMessage implements SendableGameMessage
{
  long gameID;

  public void setData(long gameID) { this.gameID = gameID; }
  
  @Override
  public String getMessage() { return String.valueOf(gameID); }

  @Override
  public void rebuild(List<String> data)
  {
    try { gameID = Long.parseLong(data.get(1)); }
    catch(IndexOutOfBoundsException e) { }
  }

  @Override
  public long getGameID() { return gameID; }

}
