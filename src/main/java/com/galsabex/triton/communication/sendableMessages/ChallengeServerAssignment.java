/*
 * Carries a single server address, sent as the whole message and read from index 1. The class has
 * no setData, so ip is set only through rebuild.
 */
package com.galsabex.triton.communication.sendableMessages;

import java.util.List;

public class ChallengeServerAssignment implements SendableMessage
{
  private String	ip;
  
  @Override
  public String getMessage()
  {
    return ip;
  }

  @Override
  public void rebuild(List<String> data)
  {
    ip = data.get(1);
  }

  public String getIP()
  {
    return ip;
  }
}
