/*
 * Base class for one exchange with the load balancer. Call setCommunicationHandler before run.
 * Then run connects, sends the subclass's request, and pumps the handler until messageRead is set.
 * It ends with onFinish and the finished flag that LoadBalancerThread polls.
 */
package com.galsabex.triton.network.loadbalancer;

import com.galsabex.triton.communication.MESSAGE_DESTINATION;
import com.galsabex.triton.network.task.Task;

public abstract class LoadBalancerTask {

	/**
	 * The triton.server system property overrides the address; the literal is used only when that
	 * property is unset.
	 */
	private final String loadBalancerIP = System.getProperty("triton.server", "203.0.113.21");

	private final int loadbalancerPort = 36024;

	protected LoadBalancerCommunicator commHandler;

	protected Task networkTask;

	protected boolean messageRead = false;

	private boolean isFinished = false;

	public LoadBalancerTask() {

	}

	public void setCommunicationHandler(LoadBalancerCommunicator commHandler) {
		this.commHandler = commHandler;
		commHandler.initializeMessageQueue(MESSAGE_DESTINATION.MD_LOADBALANCER);
	}

	public final boolean isFinished() {
		return isFinished;
	}

	public void run() {
		commHandler.connect(loadBalancerIP, loadbalancerPort);

		if (commHandler.isConnected()) {

			runTask();

			while (messageRead == false) {
				commHandler.run();
				processMessages();
			}
		}
		// Runs whether or not the connection succeeded, so subclasses must handle a missing reply.
		onFinish();

		isFinished = true;
	}

	protected abstract void runTask();

	protected abstract void processMessages();

	public abstract void onFinish();

	public final Task getNetworkTask() {
		return networkTask;
	}
}
