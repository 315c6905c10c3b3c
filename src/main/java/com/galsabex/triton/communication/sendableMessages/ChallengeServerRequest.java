/*
 * A request with no payload: getMessage returns the empty string and rebuild reads nothing.
 */
package com.galsabex.triton.communication.sendableMessages;

import java.util.List;

public class ChallengeServerRequest implements SendableMessage
{

  @Override
  public String getMessage()
  {
    return "";
  }

  @Override
  public void rebuild(List<String> data)
  {
    // Nothing
  }

}
