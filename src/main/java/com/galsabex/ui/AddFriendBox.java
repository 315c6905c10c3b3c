/*
 * Builds a single-line username box for adding a friend. It starts hidden and is attached to the
 * main activity's content on the UI thread. Pressing return in the box runs the registered
 * external callback, if there is one, and then clears and hides the box. The external callback
 * must therefore read getUserText during its own call, before the text is cleared.
 */
package com.galsabex.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.galsabex.triton.Triton;

public class AddFriendBox {



	private InputMethodManager inputManager;
	private UserInputBox newFriendBox;
	private Context context;
	/**
	 * The box is given this wrapper rather than the external callback, so the external callback
	 * can be set or replaced after construction.
	 */
	private UICallback internalCallback;
	private UICallback externalCallback;
	
	public AddFriendBox(final Context context){

		this.context = context;
		
		internalCallback = new UICallback(){

			@Override
			public void onReturnKey() {
				
				if (externalCallback != null){

					externalCallback.onReturnKey();
					
				}
				
				clearInput();
				hide();
				
			}
			
		};
		
		newFriendBox = new UserInputBox(context, internalCallback, LoginScreen.MAX_CHARACTERS_FOR_USERNAME);

		newFriendBox.setHint("Enter Your Friend's Username");
		newFriendBox.changeVisibility(View.INVISIBLE);

		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(200, 150);
		LinearLayout innerLayout = new LinearLayout(context);
		innerLayout.setLayoutParams(layoutParams);
		innerLayout.setOrientation(LinearLayout.VERTICAL);

		// addContentView has to run on the UI thread, so it is posted there and the constructor
		// returns before the box is attached.
		final Activity activity = Triton.tritonActivity;
		final EditText edit = newFriendBox;
		
		activity.runOnUiThread(new Runnable(){
			public void run(){

				activity.addContentView(edit, Triton.globalLayoutParams);  

			}		
		});

		this.inputManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);



	}

	public void hide(){

		newFriendBox.changeVisibility(View.INVISIBLE);
		// Also hides the soft keyboard, using the box's window token.
		inputManager.hideSoftInputFromWindow(newFriendBox.getWindowToken(), 0); 

	}	

	public void show(){

		newFriendBox.changeVisibility(View.VISIBLE);

	}

	public void clearInput(){

		newFriendBox.setText("");
		
	}
	
	public UserInputBox getUserInputBox(){
		
		return newFriendBox;
		
	}


	public String getUserText(){
		
		// Lower-cased on every read, e.g. "Alice" gives "alice".
		return newFriendBox.getUserText().toLowerCase();
		
	}
	
	/**
	 * Replaces any earlier callback. Passing null makes return only clear and hide the box.
	 */
	public void registerExternalCallback(UICallback uiCallback){
		
		externalCallback = uiCallback;
		
	}
}
