/*
 * Asks the load balancer for a challenge server and keeps the IP it assigns. LoadBalancerTask.run
 * calls runTask once to send the request, then calls processMessages until a
 * ChallengeServerAssignment sets messageRead. Subclasses supply onFinish, which can read the
 * result through getIP.
 */
package com.galsabex.triton.network.loadbalancer;

import com.galsabex.triton.communication.MESSAGE_DESTINATION;
import com.galsabex.triton.communication.MESSAGE_TYPE;
import com.galsabex.triton.communication.Message;
import com.galsabex.triton.communication.sendableMessages.ChallengeServerAssignment;
import com.galsabex.triton.communication.sendableMessages.ChallengeServerRequest;

public abstract class FindChallengeServerTask extends LoadBalancerTask {
	
	private String ip;

	public FindChallengeServerTask() {
		
				
	}
	
	@Override
	protected void runTask() {
		ChallengeServerRequest csr = new ChallengeServerRequest();
		Message m = new Message(MESSAGE_TYPE.MT_CHALLENGESERVERREQUEST, csr);
		commHandler.sendMessage(m);
	}

	@Override
	protected void processMessages() {
		// Messages of any other type fall to the default branch and are ignored.
		Message m = commHandler.getNextMessage(MESSAGE_DESTINATION.MD_LOADBALANCER);
		if (m == null) {
			return;
		}
		switch (m.getMessageType()) {
		case MT_CHALLENGESERVERASSIGNMENT:
			ChallengeServerAssignment csa = (ChallengeServerAssignment) m.getSendableMessage();
			
			// Stays null when the connection failed, because run then skips the exchange and calls
			// onFinish without a reply.
			ip = csa.getIP();
			
			messageRead = true;
			break;
		default:
			break;
		}
	}

	public String getIP() {
		return ip;
	}

	@Override
	public abstract void onFinish();
	
}
