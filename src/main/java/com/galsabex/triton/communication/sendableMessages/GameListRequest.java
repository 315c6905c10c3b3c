/*
 * A player request of type PR_GAMELIST with no payload. Unlike the other empty requests,
 * getMessage returns null rather than the empty string, and rebuild does nothing.
 */
package com.galsabex.triton.communication.sendableMessages;

import java.util.List;

public class GameListRequest implements SendableMessage, PlayerRequest
{

  @Override
  public String getMessage()
  {
    return null;
  }

  @Override
  public void rebuild(List<String> data)
  {    
  }

  @Override
  public PLAYER_REQUEST_TYPE getRequestType()
  {
    return PLAYER_REQUEST_TYPE.PR_GAMELIST;
  }

}
