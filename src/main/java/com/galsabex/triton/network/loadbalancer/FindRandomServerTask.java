/*
 * Asks the load balancer for a random server and keeps the assigned IP. It follows the same
 * request-and-reply cycle as the challenge server task: one RandomServerRequest, then polling
 * until the matching assignment sets messageRead. onFinish stays abstract from LoadBalancerTask.
 * getIP returns null if no assignment was read.
 */
package com.galsabex.triton.network.loadbalancer;

import com.galsabex.triton.communication.MESSAGE_DESTINATION;
import com.galsabex.triton.communication.MESSAGE_TYPE;
import com.galsabex.triton.communication.Message;
import com.galsabex.triton.communication.sendableMessages.RandomServerAssignmentMessage;
import com.galsabex.triton.communication.sendableMessages.RandomServerRequest;

public abstract class FindRandomServerTask extends LoadBalancerTask {
	
	private String ip;

	public FindRandomServerTask() {
		
				
	}
	
	@Override
	protected void runTask() {
		RandomServerRequest rsr = new RandomServerRequest();
		Message m = new Message(MESSAGE_TYPE.MT_RANDOMSERVERREQUEST, rsr);
		commHandler.sendMessage(m);
	}

	@Override
	protected void processMessages() {
		Message m = commHandler.getNextMessage(MESSAGE_DESTINATION.MD_LOADBALANCER);
		if (m == null) {
			return;
		}
		switch (m.getMessageType()) {
		case MT_RANDOMSERVERASSIGNMESSAGE:
			RandomServerAssignmentMessage rsam = (RandomServerAssignmentMessage) m.getSendableMessage();
			
			ip = rsam.getIP();
			
			messageRead = true;
			break;
		default:
			break;
		}
	}

	public String getIP() {
		return ip;
	}
	
}
