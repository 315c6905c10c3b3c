/*
 * Reports whether a Facebook ID is already taken, as "true" or "false". rebuild treats any text
 * other than "true" (ignoring case) as false.
 */
package com.galsabex.triton.communication.sendableMessages;

import java.util.List;

public class FacebookIDInUseMessage implements SendableMessage
{
  private boolean isUsed;
  
  @Override
  public String getMessage()
  {
    return String.valueOf(isUsed);
  }

  @Override
  public void rebuild(List<String> data)
  {
    isUsed = Boolean.parseBoolean(data.get(1));
  }
  
  public void setData(boolean isUsed)
  {
    this.isUsed = isUsed;
  }
  
  public boolean isUsed()
  {
    return isUsed;
  }
}
