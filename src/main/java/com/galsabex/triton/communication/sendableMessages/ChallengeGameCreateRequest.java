/*
 * Names the two players of a challenge game to be created, sent as "player:opponent" and read back
 * from indexes 1 and 2.
 */
package com.galsabex.triton.communication.sendableMessages;

import java.util.List;

public class ChallengeGameCreateRequest implements SendableMessage
{
    private String playerName;
    private String opponentName;
    
    public ChallengeGameCreateRequest()
    {
    }
    
    public void setData(String playerName, String opponentName)
    {
      this.playerName = playerName;
      this.opponentName = opponentName;
    }
    
    @Override
    public String getMessage()
    {
      // Unset names print as "null".
      return playerName + ":" + opponentName;
    }

    @Override
    public void rebuild(List<String> data)
    {
      // A list shorter than three elements throws IndexOutOfBoundsException, and nothing here
      // catches it.
      playerName = data.get(1);
      opponentName = data.get(2);
    }
    
    public String getOpponentName()
    {
      return opponentName;
    }
    
    public String getPlayerName()
    {
      return playerName;
    }
}
