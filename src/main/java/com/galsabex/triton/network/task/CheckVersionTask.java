/*
 * Holds one version string, stored exactly as given, under the NTT_CHECKVERSION tag.
 */
package com.galsabex.triton.network.task;

public class CheckVersionTask extends Task{

	private String version;

	
	public CheckVersionTask(String version){
		
		this.version = version;
		taskType = Task.NETWORK_TASK_TYPE.NTT_CHECKVERSION;
		
	}


	public String getVersion() {
		return version;
	}





	
}
