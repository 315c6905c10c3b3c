package com.galsabex.triton.communication;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * A MessageManager is used to keep track of all of the MessageQueues
 * that are held within the connection. Specialized methods are implemented
 * to facilitate the manipulation and usage of these MessageQueue objects.
 * 
 * @see MessageQueue
 *
 */
public class MessageManager
{
	/**
	 * Aggregator queues and per-game queues live in separate lists, each guarded by its own lock.
	 */
	private List<MessageQueue> queues;
	private List<GameMessageQueue> gameQueues;
	
	public MessageManager()
	{
		// Iteration over a synchronized list still needs a manual lock on the list, which is why
		// every loop below holds one.
		queues = Collections.synchronizedList(new LinkedList<MessageQueue>());
		gameQueues = Collections.synchronizedList(new LinkedList<GameMessageQueue>());
	}
	
	/**
	 * Adds a new message to a MessageQueue that is being managed by this MessageManager
	 * Messages are added to queues based off of the parameters passed to this method in &msg
	 * 
	 * @param msg	A String list containing the signature of the message being
	 * 				added to this MessageManager's MessageQueue and the data associated with that
	 * 				message.
	 * @param destination A MESSAGE_DESTINATION 
	 * 				
	 */
	public void addToQueue(List<String> msg, MESSAGE_DESTINATION destination)
	{
		synchronized(queues)
		{
			for(Iterator<MessageQueue> i = queues.iterator(); i.hasNext(); )
			{
				MessageQueue msq = i.next();
				// The check uses reference equality, which is correct for enum constants. Only the
				// first queue for a destination receives the message; if none matches, the message
				// is dropped silently.
				if(msq.getDestination() == destination)
				{
					msq.addMessage(msg);
					break;
				}
			}
		}	
	}
	
	/**
	 * Game IDs are long, but this overload takes an int that widens for the comparison, so IDs
	 * above Integer.MAX_VALUE can never be reached here.
	 */
	public void addToQueue(List<String> msg, int destination)
	{
		synchronized(gameQueues)
		{
			for(Iterator<GameMessageQueue> i = gameQueues.iterator(); i.hasNext(); )
			{
				GameMessageQueue msq = i.next();
				if(destination == msq.getID())
				{
					// Only the first queue with a matching ID gets the message, so duplicate game
					// IDs leave the later queues empty.
					msq.addMessage(msg);
					break;
				}
			}
		}	
	}
	
	/**
	 * Retrieves the first message in a MessageQueue that is associated with the MESSAGE_DESTINATION.
	 * 
	 * 
	 * @param destination The MESSAGE_DESTINATION of the MessageQueue which is being accessed by a Handler
	 * 
	 * @return 	A message stored within the MessageQueue which is associated with the MESSAGE_DESTINATION
	 * 			that is being accessed. null is returned if the destination cannot be found or if the
	 * 			queue is empty.
	 * 
	 * @see #getNextMessage(long)
	 * @see MessageQueue#getNextMessage()
	 */
	public Message getNextMessage(MESSAGE_DESTINATION destination)
	{
		
		synchronized(queues)
		{
			
			MessageQueue msq;
			
			for(int i = 0; i < queues.size(); i++)
			{
			
				msq = queues.get(i);
				
				// The method returns on the first matching queue, even when that queue is empty.
				if(msq.getDestination() == destination)
					return msq.getNextMessage();

			}
		}
		
		return null;
	}
	
	public Message getNextMessage(long destination)
	{
		
		synchronized(gameQueues)
		{
			GameMessageQueue msq;
			
			for(int i = 0; i < gameQueues.size(); i++)
			{
				msq = gameQueues.get(i);
				
				if(destination == msq.getID())
					return msq.getNextMessage();
			}
		}
		
		return null;
	}
	
	/**
	 * Adds a MessageQueue to the linked list managed by this MessageManager
	 * 
	 * @param msd The tag for the MessageQueue being added to the linked list of queues
	 *            
	 * @see MESSAGE_DESTINATION
	 * 
	 */
	public void createQueue(MESSAGE_DESTINATION msd)
	{
		synchronized(queues)
		{
			// Nothing checks for duplicates, so creating a queue twice leaves the second one
			// unreachable.
			queues.add(new MessageQueue(msd));
		}
	}
	
	public void createQueue(long gameID)
	{
		synchronized(gameQueues)
		{
			gameQueues.add(new GameMessageQueue(gameID));
		}
	}
	
	/**
	 * Removes all the aggregator message queues managed by the MessageManager.
	 */
	public void closeAllQueues()
	{
		synchronized(queues)
		{
			// Only aggregator queues are cleared here; game queues remain.
			queues.clear();
		}
	}
	
}
