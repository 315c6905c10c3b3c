/*
 * Carries a single client version string, sent as the whole message and read from index 1 on
 * rebuild. If the version is unset, getMessage returns null.
 */
package com.galsabex.triton.communication.sendableMessages;

import java.util.List;

public class CurrentClientVersionMessage implements SendableMessage
{
  private String version;

  @Override
  public String getMessage() { return version; }

  @Override
  public void rebuild(List<String> data) { version = data.get(1); }

  public void setData(String version) { this.version = version; }
  
  public String getVersion() { return version; }
}
