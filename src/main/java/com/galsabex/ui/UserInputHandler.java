/*
 * Handler that takes a message whose what equals USER_INPUT_HANDLER_ID and sets the UserInputBox
 * in obj to the visibility in arg1. Every other message goes to the base Handler.
 */
package com.galsabex.ui;

import android.os.Handler;
import android.os.Message;

public class UserInputHandler extends Handler {

	public static int USER_INPUT_HANDLER_ID = 9876;
	
	@Override
	public void handleMessage(Message message){

		if (message.what == USER_INPUT_HANDLER_ID){	
			
			changeViewVisibility((UserInputBox) message.obj, message.arg1);
		}
		
		else {
			
			super.handleMessage(message); 

		}
	}

	private void changeViewVisibility(UserInputBox input, int visibility){
	
		input.changeVisibility(visibility);
	
	}

	/**
	 * Drops any queued message 0 and queues a new one after delay milliseconds. When message 0
	 * arrives, handleMessage passes it to the base handler.
	 */
	public void sleep(long delay){

		this.removeMessages(0);
		sendMessageDelayed(obtainMessage(0), delay);

	}
	
}
