/*
 * A player's request to challenge an opponent by email, which also reports itself as a
 * PR_CHALLENGEGAME player request. Enums travel by ordinal: getMessage emits the email, the
 * connect type ordinal and the game type ordinal, and rebuild maps each number back through
 * values().
 */
package com.galsabex.triton.communication.sendableMessages;

import java.util.List;

import com.galsabex.triton.communication.sendableMessages.NewGameRequest.GAME_CONNECT_TYPE;
import com.galsabex.triton.communication.sendableMessages.NewGameRequest.GAME_TYPE;

public class ChallengeGameRequest implements PlayerRequest, SendableMessage
{
    private String	opponentEmail;
    private GAME_CONNECT_TYPE	connectType;
    /**
     * Starts as GT_CHALLENGE. setData leaves it unchanged, but rebuild overwrites it with whatever
     * ordinal arrives.
     */
    private GAME_TYPE		gameType	= GAME_TYPE.GT_CHALLENGE;
    
    public ChallengeGameRequest()
    {
    }
    
    public void setData(String opponent, GAME_CONNECT_TYPE connectType)
    {
      opponentEmail = opponent;
      this.connectType = connectType;
    }
    
    @Override
    public String getMessage()
    {
      // connectType must be set first, or ordinal() throws NullPointerException.
      return opponentEmail + ":" + connectType.ordinal() + ":" + gameType.ordinal();
    }

    @Override
    public void rebuild(List<String> data)
    {
      opponentEmail = data.get(1);
      // Both ends need the same enum order, and an ordinal outside the range of constants throws
      // ArrayIndexOutOfBoundsException.
      connectType = GAME_CONNECT_TYPE.values()[Integer.parseInt(data.get(2))];
      gameType = GAME_TYPE.values()[Integer.parseInt(data.get(3))];   
    }

    public GAME_TYPE getGameType()
    {
      return gameType;
    }
    
    public String getOpponentEmail()
    {
      return opponentEmail;
    }
    
    public GAME_CONNECT_TYPE getConnectType()
    {
      return connectType;
    }

    @Override
    public PLAYER_REQUEST_TYPE getRequestType()
    {
      return PLAYER_REQUEST_TYPE.PR_CHALLENGEGAME;
    }
}
