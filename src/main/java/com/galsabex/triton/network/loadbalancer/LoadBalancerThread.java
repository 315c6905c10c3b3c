/*
 * Thread that runs queued load balancer tasks one at a time, oldest first, all on one shared
 * communicator. addTask gives the task that communicator, queues it and interrupts the thread. The
 * interrupt ends the wait, and the loop drains the queue before waiting again. stopExecution
 * clears isRunning and interrupts, so the thread exits once the queue is empty.
 */
package com.galsabex.triton.network.loadbalancer;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class LoadBalancerThread extends Thread {

	private LoadBalancerCommunicator commHandler;

	private List<LoadBalancerTask> taskList;

	private volatile boolean isRunning;

	public LoadBalancerThread() {
		setName("Load Balancer Thread");
		
		commHandler = new LoadBalancerCommunicator();

		taskList = Collections.synchronizedList(new LinkedList<LoadBalancerTask>());

		isRunning = true;
	}

	@Override
	public void run() {

		while (isRunning) {
			// wait for commands
			try {
				synchronized (this) {
					wait();
				}
			} catch (InterruptedException e) {
			}

			// process commands
			while (taskList.size() > 0) {

				LoadBalancerTask task;

				synchronized (taskList) {
					task = taskList.get(0);
				}

				if (task != null) {

					while (task.isFinished() == false) {
						task.run();
					}

					// The head is removed only after its task finishes, so a task added meanwhile
					// waits behind it.
					taskList.remove(0);
				}

			}

		}

	}

	public void stopExecution() {
		isRunning = false;
		synchronized (this) {
			interrupt();
		}
	}
	
	public void addTask(LoadBalancerTask task){
		task.setCommunicationHandler(commHandler);
		synchronized (taskList) {
			taskList.add(task);
		}
		this.interrupt();
	}

}
