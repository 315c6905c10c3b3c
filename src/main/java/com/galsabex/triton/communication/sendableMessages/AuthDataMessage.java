/*
 * Carries account credentials: username, email, password and client version.
 */
package com.galsabex.triton.communication.sendableMessages;

import java.util.List;

public class AuthDataMessage implements SendableMessage
{
  String username;
  String version;
  String password;
  String email;
  
	public void setData(String username, String email, String password, String version)
	{
		this.username = username;
		this.email = email;
		this.password = password;
		this.version = version;
		  
	}
	
	@Override
	public void rebuild(List<String> data)
	{
	  // The wire order is username, password, email, version, which differs from the parameter
	  // order of setData. A short list leaves the later fields unchanged.
	  try
	  {
		username = data.get(1);
		password = data.get(2);
		email = data.get(3);
		version = data.get(4);
	  }
	  catch(IndexOutOfBoundsException e) { }
	}

	@Override
	public String getMessage()
	{
		return username + ":" + password + ":" + email + ":" + version;
	}

	public String[] getAuthData()
	{
		// The returned order is username, email, password, version, which differs from the message
		// order.
		return new String[]{username, email, password, version};
	}
}
