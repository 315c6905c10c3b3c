/*
 * Tells a player which server address hosts their challenge game and who the opponent is.
 */
package com.galsabex.triton.communication.sendableMessages;

import java.util.List;

public class ChallengeGameAssignment implements SendableMessage
{
  private String opponentName;
  private String serverIP;
  
  @Override
  public String getMessage()
  {
    // The address comes first, matching rebuild's index 1. An address that contains ':' adds an
    // extra separator to this string.
    return serverIP + ":" + opponentName;
  }

  @Override
  public void rebuild(List<String> data)
  {
    serverIP = data.get(1);
    opponentName = data.get(2);
  }

  public void setData(String serverIP, String opponentName)
  {
    this.serverIP = serverIP;
    this.opponentName = opponentName;
    
  }
  
  public String getIP()
  {
    return serverIP;
  }
  
  public String getOpponentName()
  {
    return opponentName;
  }

}
