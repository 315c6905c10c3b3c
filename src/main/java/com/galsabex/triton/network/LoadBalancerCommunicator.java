package com.galsabex.triton.network;

import com.galsabex.triton.communication.MESSAGE_DESTINATION;
import com.galsabex.triton.communication.MESSAGE_TYPE;
import com.galsabex.triton.communication.Message;

/**
 * Talks to the load balancer. Incoming messages routed to MD_LOADBALANCER are queued here and
 * drained one per run().
 */
public class LoadBalancerCommunicator extends GenericCommunicationHandler {
	
	private String gameServerIP;
	
	public LoadBalancerCommunicator(){
		//Sets up a queue to take messages that are destined for the Load Balancer/Authentication Servers
		messageManager.createQueue(MESSAGE_DESTINATION.MD_LOADBALANCER);
	}
	
	/**
	 * gameServerIP is never assigned in this class, so this returns false unless a subclass sets
	 * it.
	 */
	public boolean hasGameServer(){
		return gameServerIP!=null;
	}
	
	public String getGameServer(){
		return gameServerIP;
	}
	/**
	 * Takes at most one message per call. The switch has no cases, so every message is discarded.
	 */
	private void processLoadBalancerMessage(){
		Message m = getNextMessage(MESSAGE_DESTINATION.MD_LOADBALANCER);
		if (m!=null){
			MESSAGE_TYPE messageType = m.getMessageType();
			//No message type is acted on; the message is only taken off the queue
			switch (messageType){
				default:
					break;
			}
		}
	}
	@Override
	protected void runProcessor(){
		processLoadBalancerMessage();
	}

}
