/*
 * Manages the username, password and email fields as static state shared by all callers. The most
 * recently constructed LoginScreen replaces the boxes and the callback used by every static
 * method. The constructor prefills the fields from PersistentState, stacks them in a vertical
 * layout attached to the main activity on the UI thread, and hides them. Pressing return in any
 * field runs iterateUserInputBox, which focuses the first empty field or, once all three are
 * filled, submits them as a new user. The static methods depend on the constructor having run,
 * since the boxes and the input manager are assigned only there.
 */
package com.galsabex.ui;

import android.app.Activity;
import android.content.Context;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.galsabex.triton.OptionsManager;
import com.galsabex.triton.PersistentState;
import com.galsabex.triton.Triton;
import com.galsabex.triton.network.NetworkThread;

public class LoginScreen {

	/**
	 * Passed to each box's length filter, so longer input is cut off as it is typed.
	 */
	public static final int MAX_CHARACTERS_FOR_USERNAME = 16;
	public static final int MAX_CHARACTERS_FOR_PASSWORD = 16;
	public static final int MAX_CHARACTERS_FOR_EMAIL = 30;
	
	public static UserInputBox usernameInput, emailInput, passwordInput;
	private static InputMethodManager inputManager;
	private UICallback internalCallback;
	private static UICallback externalCallback;
	/**
	 * Set true by a successful submit and read back by loginIsPending. invalidateLoginInfo or
	 * setPendingLogin(false) clears it.
	 */
	public static boolean isLoggedIn;


	public LoginScreen(Context context, UICallback externalCallback){

		// Static, so a second LoginScreen redirects the submit notification of all earlier ones.
		LoginScreen.externalCallback = externalCallback;
		
		internalCallback = new UICallback(){

			@Override
			public void onReturnKey() {
				
				iterateUserInputBox();
				
				
			}
			
		};
		
		
		usernameInput = new UserInputBox(context, internalCallback, MAX_CHARACTERS_FOR_USERNAME);
		usernameInput.setHint("Enter Username");
		usernameInput.setText(PersistentState.username);

		passwordInput = new UserInputBox(context, internalCallback, MAX_CHARACTERS_FOR_PASSWORD);
		passwordInput.setHint("Enter Password");
		passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
		// The transformation method is what displays the typed password as dots.
		passwordInput.setTransformationMethod(new PasswordTransformationMethod());
		passwordInput.setText(PersistentState.password);

		emailInput = new UserInputBox(context, internalCallback, MAX_CHARACTERS_FOR_EMAIL);
		emailInput.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		emailInput.setHint("Enter Email");
		emailInput.setText(PersistentState.email);


		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(200, 150);
		LinearLayout innerLayout = new LinearLayout(context);
		innerLayout.setLayoutParams(layoutParams);
		innerLayout.setOrientation(LinearLayout.VERTICAL);
		innerLayout.addView(usernameInput);
		innerLayout.addView(passwordInput);
		innerLayout.addView(emailInput);
		
		final Activity activity = Triton.tritonActivity;
		final LinearLayout view = innerLayout;
		activity.runOnUiThread(new Runnable(){
			public void run(){

				
				activity.addContentView(view, Triton.globalLayoutParams);  

			}		
		});

		inputManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The fields start hidden, and showInputObjects must be called to display them.
		hideInputObjects();
		
		// Constructing a screen resets the flag, dropping any earlier pending login.
		isLoggedIn = false;

	}

	public static void hideInputObjects(){
	
		usernameInput.changeVisibility(View.INVISIBLE);	
		passwordInput.changeVisibility(View.INVISIBLE);	
		emailInput.changeVisibility(View.INVISIBLE);	
		inputManager.hideSoftInputFromWindow(usernameInput.getWindowToken(), 0); 
		inputManager.hideSoftInputFromWindow(passwordInput.getWindowToken(), 0); 
		inputManager.hideSoftInputFromWindow(emailInput.getWindowToken(), 0); 

	
	}
	
	public static void showInputObjects(){
		
		usernameInput.changeVisibility(View.VISIBLE);	
		passwordInput.changeVisibility(View.VISIBLE);	
		emailInput.changeVisibility(View.VISIBLE);

	}

	/**
	 * Lower-cases the username and email, keeps the password as typed, and saves all three to
	 * PersistentState. When all three are non-empty, it hides the login screen, passes the data
	 * with the newUser flag to the network user, sets isLoggedIn, runs the external callback and
	 * returns true. Otherwise it returns false.
	 */
	public static boolean submitUserInput(boolean newUser){

		boolean userInfoIsVerified = false;

		String username = usernameInput.getUserText().toLowerCase();
		String email = emailInput.getUserText().toLowerCase();
		String password = passwordInput.getUserText();
		
		if(username != null && password != null && email != null){

				PersistentState.username = username;
				
				PersistentState.password = password;
				
				PersistentState.email = email;

				// With any field empty, nothing is submitted and false is returned, though the
				// partial values were already saved above.
				if(username.equals("") ||
						password.equals("") ||
						email.equals("")){
					
				}
				
				else {
					
					OptionsManager.showLoginScreen(false);
					
					// This must follow the PersistentState writes, because it passes those fields
					// rather than the local values.
					NetworkThread.getNetworkUser().setAuthenticationData(PersistentState.username, PersistentState.password, PersistentState.email, newUser);
					
					isLoggedIn = true;
					
					// This is the callback from the latest constructor, and it must be non-null at
					// this point.
					externalCallback.onReturnKey();

					userInfoIsVerified = true;
				
				}

		}

		return userInfoIsVerified;

	}
	
	/**
	 * Checks username, then password, then email, and focuses the first empty one. For example, a
	 * filled username with an empty password moves focus to the password box. With all three
	 * filled, it submits as a new user and hides the keyboard. The return value is always true.
	 */
	public static boolean iterateUserInputBox(){
		
		if (checkUsername()){
			
			if (checkPassword()){
				
				if(checkEmail()){
					
					submitUserInput(true);
					inputManager.hideSoftInputFromWindow(emailInput.getWindowToken(), 0); 
					
				}
				
				else{
					
					emailInput.requestFocus();
					
				}
				
			}
			
			else{
				
				passwordInput.requestFocus();
				
			}
			
		}
		
		else{
			
			usernameInput.requestFocus();
			
		}
		
		
		return true;
		
	}
	
	/**
	 * Returns true only for non-empty text, so a field holding just spaces counts as filled.
	 */
	private static boolean checkEmail(){
		
		boolean completed = false;
		
		String email = emailInput.getUserText();
		
		if (email != null){
			
			completed = !email.equals("");
			
		}
		
		return completed;
		
	}
	
	/**
	 * Same rule as checkEmail, applied to the password box.
	 */
	private static boolean checkPassword(){
		
		boolean completed = false;
		
		String password = passwordInput.getUserText();
		
		if (password != null){
			
			completed = !password.equals("");
			
		}
		
		return completed;
		
	}

	/**
	 * Same rule as checkEmail, applied to the username box; no lower-casing is needed just to test
	 * for emptiness.
	 */
	private static boolean checkUsername(){
		
		boolean completed = false;
		
		String username = usernameInput.getUserText();
		
		if (username != null){
			
			completed = !username.equals("");
			
		}
		
		return completed;
		
	}
	
	/**
	 * The clearing is posted to the UI thread, so the fields may still hold text right after this
	 * returns.
	 */
	public static void clearInput(){

		Activity activity = Triton.tritonActivity;
		
		activity.runOnUiThread(new Runnable(){
			
			public void run(){
				
				usernameInput.setText("");
				passwordInput.setText("");
				emailInput.setText("");
				
			}
			
		});
		
	}
	
	/**
	 * Returns isLoggedIn. It is true from a successful submit until invalidateLoginInfo or
	 * setPendingLogin(false) clears it.
	 */
	public static boolean loginIsPending(){
		
		return isLoggedIn;
		
	}
	
	public static void invalidateLoginInfo(){
		
		isLoggedIn = false;
		
	}
	
	public static void setPendingLogin(boolean isLoggedIn){
		
		LoginScreen.isLoggedIn = isLoggedIn;
		
	}

	
}
