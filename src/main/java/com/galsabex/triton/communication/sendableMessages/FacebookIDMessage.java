/*
 * Carries one Facebook ID as decimal text, and rebuild parses it from index 1 with Long.parseLong.
 * The class has no getter, so the ID can be read only through getMessage or package access to the
 * field.
 */
package com.galsabex.triton.communication.sendableMessages;

import java.util.List;

public class FacebookIDMessage implements SendableMessage
{
  long	facebookID;

  @Override
  public String getMessage()
  {
    return String.valueOf(facebookID);
  }

  @Override
  public void rebuild(List<String> data)
  {
    facebookID = Long.parseLong(data.get(1));
  }
  
  public void setData(long facebookID)
  {
    this.facebookID = facebookID;
  }

}
