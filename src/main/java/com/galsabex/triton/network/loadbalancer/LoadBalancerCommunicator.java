/*
 * Communication handler for load balancer tasks. Its constructor takes the connectivity service
 * from Triton.tritonActivity, so that activity must already be set, and its processor step is
 * empty.
 */
package com.galsabex.triton.network.loadbalancer;

import android.content.Context;
import android.net.ConnectivityManager;

import com.galsabex.triton.Triton;
import com.galsabex.triton.network.GenericCommunicationHandler;

public class LoadBalancerCommunicator extends GenericCommunicationHandler {

	public LoadBalancerCommunicator() {
		
		connectivityManager = (ConnectivityManager) Triton.tritonActivity 
				.getSystemService(Context.CONNECTIVITY_SERVICE);

	}

	@Override
	protected void runProcessor() {
		
	}
	
}
