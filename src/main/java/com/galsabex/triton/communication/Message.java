package com.galsabex.triton.communication;

import com.galsabex.triton.communication.sendableMessages.SendableMessage;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Message objects are used for a few very specific reasons:
 * 
 *  1. They hold the MESSAGE_TYPE of the message being received
 *  	over the Connection between the Triton Server and the client.
 *  This MESSAGE_TYPE can be used to determine what sort 
 *  	of the data within the message.
 *  
 *  2. They hold a SendableMessage that is of the same type indicated
 *  	by the MESSAGE_TYPE associated with the message.
 *  
 *
 */
public class Message
{
	/**
	 * Both fields are set only in the constructor and never change afterwards.
	 */
	private MESSAGE_TYPE mt;
	private SendableMessage sendableMessage;
	
	public Message(MESSAGE_TYPE mt, SendableMessage sendableMessage)
	{
		this.mt = mt;
		this.sendableMessage = sendableMessage;
	}
	
	public MESSAGE_TYPE getMessageType()
	{
		return mt;
	}

	public SendableMessage getSendableMessage()
	{
		return sendableMessage;
	}
	
	/**
	 * This declares custom Java serialization hooks that write and read nothing, so neither field
	 * survives serialization.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException
	{
		
	}
	
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		
	}
}
