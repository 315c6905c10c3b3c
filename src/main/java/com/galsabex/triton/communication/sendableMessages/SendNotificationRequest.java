/*
 * Carries one username as a protocol message: getMessage sends it alone and rebuild reads it back.
 */
package com.galsabex.triton.communication.sendableMessages;

import java.util.List;

public class SendNotificationRequest implements SendableMessage
{
	private String username;

	/*
	 *   MESSAGE SERIALIZATION FORMAT:
	 *
	 *   :USERNAME
	 */

	@Override
	public String getMessage()
	{
		return username;
	}

	@Override
	public void rebuild(List<String> splitData)
	{
		// Index 1 holds the username, not 0; a list shorter than two throws.
		username = splitData.get(1);
	}

	public void setUsername(String username)
	{
		this.username = username;
	}
}
