/*
 * Holds parsed messages for one MESSAGE_DESTINATION in arrival order. addMessage builds a Message
 * from a header-led string list through MESSAGE_TYPE, and getNextMessage removes and returns the
 * oldest one, or null when the queue is empty.
 */
package com.galsabex.triton.communication;

import com.galsabex.triton.communication.sendableMessages.SendableMessage;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Messages sent to an aggregator.
 *
 */
public class MessageQueue
{
	private MESSAGE_DESTINATION msd;
	private List<Message> messages;
	
	public MessageQueue(MESSAGE_DESTINATION msd)
	{
		this.msd = msd;
		messages = Collections.synchronizedList(new LinkedList<Message>());
	}
	
	public MESSAGE_DESTINATION getDestination()
	{
		return msd;
	}
	
	public void addMessage(List<String> msg)
	{
		try
		{
			MESSAGE_TYPE mt = MESSAGE_TYPE.getMessageType(msg);
			// An unknown header leaves mt null, so this call throws NullPointerException and the
			// catch drops the message; a null instance fails the same way at rebuild.
			SendableMessage sMsg = MESSAGE_TYPE.getSendableMessageType(mt);
			sMsg.rebuild(msg);
			Message m = new Message(mt,sMsg);
			
			if(mt != null)
			{
				synchronized(messages)
				{
					messages.add(m);
				}
			}
		}
		catch(NullPointerException e)
		{
			// unknown or unbuildable messages are dropped
		}
		
	}

	public Message getNextMessage()
	{
		Message m;
		synchronized(messages)
		{
			// Checking the size and removing index 0 under one lock stops two readers from taking
			// the same message.
			if(messages.size() > 0)
			{
				m = messages.get(0);
				messages.remove(0);
			}
			else
			{
				m = null;
			}
		}
		
		return m;
	}
}
