package com.galsabex.triton.communication.sendableMessages;

import java.util.List;

public class GameIDListMessage implements SendableMessage
{
  private int[]	gameIDs;
  
  @Override
  public String getMessage()
  {
    // Every ID is followed by a comma, so [3,7] becomes "3,7," and an empty array becomes "".
    String msg = "";
    
    for(int i = 0; i < gameIDs.length; i++)
    {
      msg += gameIDs[i] + ",";
    }
    
    return msg;
  }

  @Override
  public void rebuild(List<String> data)
  {
    // String.split drops the trailing empty piece, so "3,7," parses back to [3,7]. An empty list
    // gives an empty array: on the wire its empty field is dropped by the same split, and data
    // holds only the header.
    String[] splitMessage = data.size() < 2 || data.get(1).isEmpty() ? new String[0] : data.get(1).split(",");
    gameIDs = new int[splitMessage.length];
    
    for(int i = 0; i < splitMessage.length; i++)
    {
      gameIDs[i] = Integer.parseInt(splitMessage[i]);
    }
    
  }

  public void setData(Integer[] gameIDs)
  {
    this.gameIDs = new int[gameIDs.length];
    for(int i = 0; i < gameIDs.length; i++)
    {
      // A null element throws NullPointerException on unboxing.
      this.gameIDs[i] = gameIDs[i].intValue();
    }
  }
  
  public int[] getGameIDs()
  {
    return gameIDs;
  }
}
