/*
 * Reports whether a username and an email are already taken.
 */
package com.galsabex.triton.communication.sendableMessages;

import java.util.List;

public class AuthenticationResultMessage implements SendableMessage
{
  private boolean usernameIsUsed;
  private boolean emailIsUsed;
  
  @Override
  public String getMessage()
  {
    // The email flag comes first, then the username flag, matching rebuild's indexes 1 and 2. For
    // example, "true:false" means the email is used and the username is free.
    return emailIsUsed + ":" + usernameIsUsed;
  }

  @Override
  public void rebuild(List<String> data)
  {
    // Boolean.parseBoolean yields false for any text other than "true" (ignoring case), so a
    // garbled flag reads as not in use.
    emailIsUsed = Boolean.parseBoolean(data.get(1));
    usernameIsUsed = Boolean.parseBoolean(data.get(2));
  }
  
  public void setData(boolean emailIsUsed, boolean usernameIsUsed)
  {
    this.emailIsUsed = emailIsUsed;
    this.usernameIsUsed = usernameIsUsed;
  }
  
  public boolean isEmailInUse()
  {
    return emailIsUsed;
  }
  
  public boolean isUsernameInUse()
  {
    return usernameIsUsed;
  }
}
