/*
 * Each time runProcessor runs, this handler takes at most one message from the notification queue
 * it created when it was built. If that message is a notification message, it is appended to the
 * shared notificationList.
 */
package com.galsabex.triton.network;

import com.galsabex.triton.communication.MESSAGE_DESTINATION;
import com.galsabex.triton.communication.Message;
import com.galsabex.triton.communication.sendableMessages.NotificationMessage;

public class NotificationCommunicator extends GenericCommunicationHandler
{
	public NotificationCommunicator()
	{
		messageManager.createQueue(MESSAGE_DESTINATION.MD_NOTIFICATION);
	}

	private void processNotificationMessages()
	{
		Message m = getNextMessage(MESSAGE_DESTINATION.MD_NOTIFICATION);
		// A null message ends this pass with no change.
		if (m == null)
		{
			return;
		}

		switch (m.getMessageType())
		{
			case MT_NOTIFICATIONMESSAGE:
			{
				NotificationMessage nm = (NotificationMessage) m.getSendableMessage();
				// The list is changed only while holding its own lock.
				synchronized (notificationList)
				{
					notificationList.add(nm);
				}
				
			}
			break;
	
		}
	}

	@Override
	protected void runProcessor()
	{
		processNotificationMessages();
	}

}
