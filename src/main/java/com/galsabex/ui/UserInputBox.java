/*
 * Text field that caps its input length, starts hidden and reports the return key to a UICallback.
 * Its key listener consumes the return key-down, so the box does not handle that press itself. The
 * callback fires on the matching key-up. Visibility changes are posted to the main activity's UI
 * thread, so they may take effect after changeVisibility returns.
 */
package com.galsabex.ui;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.galsabex.triton.Triton;

public class UserInputBox extends EditText implements View.OnKeyListener {

	private UICallback callback;
	
	private UserInputHandler handler = new UserInputHandler();

	public UserInputBox(Context context, UICallback callback, int maxCharacters)
	{
		super(context);

		setVisibility(View.INVISIBLE);
		setOnKeyListener(this);
		setHeight(40);
		setWidth(200);
		
		this.callback = callback;
		
		 // Replaces any existing filters with one length filter. For example, with a maximum of
		 // 16, typed or pasted text is cut at 16 characters.
		 InputFilter[] FilterArray = new InputFilter[1];
		    FilterArray[0] = new InputFilter.LengthFilter(maxCharacters);
		    setFilters(FilterArray);
		
	}
	
	public void setHint(String hint){
	
		super.setHint(hint);
		
	}

	public void toggleVisibility(){

		// The check reads the current visibility, which may not yet reflect a change still queued
		// by changeVisibility.
		int visibility = this.getVisibility();

		if (visibility == View.VISIBLE){

			changeVisibility(View.INVISIBLE);

		}

		else {

			changeVisibility(View.VISIBLE);

		}
	}



	/**
	 * Can be called from any thread, since the actual setVisibility is posted to the UI thread.
	 */
	public void changeVisibility(final int visibility){

			Activity activity = Triton.tritonActivity;
			
			activity.runOnUiThread(new Runnable(){
				
				public void run(){
					
					 setVisibility(visibility);
						
				}
				
			});

		
		
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {

		boolean consumed = false;


		// Only the enter key is handled, and every other key passes through unconsumed.
		if ((event.getAction() == KeyEvent.ACTION_DOWN)
				&& (keyCode == KeyEvent.KEYCODE_ENTER))
		{

			consumed = true;

		}

		else if ((event.getAction() == KeyEvent.ACTION_UP)
				&& (keyCode == KeyEvent.KEYCODE_ENTER)) {

			// Key-up still returns false, so only the key-down is reported as consumed.
			callback.onReturnKey();

		}

		return consumed;
	}

	
	public boolean isVisible(){
		
		return this.getVisibility() == View.VISIBLE;
		
	}
	
	public String getUserText(){
		
		return super.getText().toString();    

	}

}
