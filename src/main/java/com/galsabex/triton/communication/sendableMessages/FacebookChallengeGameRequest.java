/*
 * Has the same layout as ChallengeGameRequest but identifies the opponent by a numeric Facebook
 * ID, sent as "facebookID:connectOrdinal:gameTypeOrdinal" and parsed back from indexes 1 to 3.
 */
package com.galsabex.triton.communication.sendableMessages;

import java.util.List;

import com.galsabex.triton.communication.sendableMessages.NewGameRequest.GAME_CONNECT_TYPE;
import com.galsabex.triton.communication.sendableMessages.NewGameRequest.GAME_TYPE;

public class FacebookChallengeGameRequest implements PlayerRequest, SendableMessage
{
    private long	facebookID;
    private GAME_CONNECT_TYPE	connectType;
    /**
     * Starts as GT_CHALLENGE. Only rebuild can change it, taking the ordinal from index 3.
     */
    private GAME_TYPE		gameType	= GAME_TYPE.GT_CHALLENGE;
    
    public FacebookChallengeGameRequest()
    {
    }
    
    public void setData(long facebookID, GAME_CONNECT_TYPE connectType)
    {
      this.facebookID = facebookID;
      this.connectType = connectType;
    }
    
    @Override
    public String getMessage()
    {
      // connectType must be set by setData or rebuild before this call, or ordinal() throws
      // NullPointerException.
      return facebookID + ":" + connectType.ordinal() + ":" + gameType.ordinal();
    }

    @Override
    public void rebuild(List<String> data)
    {
      facebookID = Long.parseLong(data.get(1));
      // values() is indexed by the received number, so both sides need the same constant order,
      // and an out-of-range value throws ArrayIndexOutOfBoundsException.
      connectType = GAME_CONNECT_TYPE.values()[Integer.parseInt(data.get(2))];
      gameType = GAME_TYPE.values()[Integer.parseInt(data.get(3))];   
    }

    public GAME_TYPE getGameType()
    {
      return gameType;
    }
    
    public long getFacebookID()
    {
      return facebookID;
    }
    
    public GAME_CONNECT_TYPE getConnectType()
    {
      return connectType;
    }

    /**
     * Returns the same type as ChallengeGameRequest, so this value alone does not tell the two
     * apart.
     */
    @Override
    public PLAYER_REQUEST_TYPE getRequestType()
    {
      return PLAYER_REQUEST_TYPE.PR_CHALLENGEGAME;
    }
}
