/*
 * Reports whether the submitted email and the submitted username are already taken. It holds two
 * flags fixed at construction and is tagged NTT_AUTHENTICATION.
 */
package com.galsabex.triton.network.task;

public class AuthenticationTask extends Task{
	
	private boolean emailIsUsed;
	private boolean usernameIsUsed;
	
	public AuthenticationTask(boolean emailIsUsed, boolean usernameIsUsed){
		
		this.emailIsUsed = emailIsUsed;
		this.usernameIsUsed = usernameIsUsed;
		taskType = Task.NETWORK_TASK_TYPE.NTT_AUTHENTICATION;
		
	}

	public boolean isEmailInUse(){
		
		return emailIsUsed;
		
	}
	
	public boolean isUsernameInUse(){
		
		return usernameIsUsed;
		
	}
	
	

	

}
