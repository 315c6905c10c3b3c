/*
 * Shows a name box for challenging another player, and pressing return in it calls
 * submitChallenge. A non-empty name other than the stored username is written into the persistent
 * game list as a send-challenge request. A switch to the profile screen is then flagged and the
 * box is hidden. Entering the player's own name shows a popup and leaves the box open, and empty
 * input just hides the box. The box starts hidden and is attached to the main activity on the UI
 * thread.
 */
package com.galsabex.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.galsabex.triton.APP_STATE;
import com.galsabex.triton.FacebookFriend;
import com.galsabex.triton.GameList;
import com.galsabex.triton.OptionsManager;
import com.galsabex.triton.PersistentState;
import com.galsabex.triton.PopupMessage;
import com.galsabex.triton.Triton;

import java.util.ArrayList;

public class ChallengeScreen 
{

	private UserInputBox playerToChallenge;
	private InputMethodManager inputManager;
	private Context context;
	private ArrayList<FacebookFriend> friendList;

	public ChallengeScreen(Context context){

		this.context = context;

		// The anonymous callback reaches submitChallenge on this instance, so every return press
		// re-reads the current text.
		playerToChallenge = new UserInputBox(context, new UICallback(){

			@Override
			public void onReturnKey() {
				
				submitChallenge();
				
			}
			
		}, LoginScreen.MAX_CHARACTERS_FOR_USERNAME);

		playerToChallenge.setHint("Enter Opponent's Name");
		playerToChallenge.changeVisibility(View.INVISIBLE);

		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(200, 150);
		LinearLayout innerLayout = new LinearLayout(context);
		innerLayout.setLayoutParams(layoutParams);
		innerLayout.setOrientation(LinearLayout.VERTICAL);

		final Activity activity = Triton.tritonActivity;
		final EditText edit = playerToChallenge;
		
		activity.runOnUiThread(new Runnable(){
			public void run(){

				activity.addContentView(edit, Triton.globalLayoutParams);  

			}		
		});


		this.inputManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);



	}

	public void submitChallenge(){

		// Lower-cased like the username that LoginScreen saves, so typing "Bob" while logged in as
		// "bob" is still caught as a self-challenge.
		String opponentName = playerToChallenge.getUserText().toLowerCase();

		if (!opponentName.equals("")){

			if (!opponentName.equals(PersistentState.username)){

				GameList gameList = PersistentState.getGameList();
				// Only records the game type and the challengee's name on the shared game list;
				// nothing is sent from this method.
				gameList.setNextGameType(GameList.NEXT_GAME_TYPE.NGT_SENDCHALLENGE);
				gameList.setChallengeeName(opponentName);

				// The screen change is flagged, not performed here, and the box is hidden right
				// after.
				OptionsManager.setFlagForChangingState(APP_STATE.PROFILESCREEN);

				hide();

			}

			else{

				// The box stays visible here so the user can correct the name.
				PopupMessage.popup("You cannot challenge yourself to a game!");

			}

		}

		else{

			hide();

		}
	}

	public void renderFacebookFriendsWithApp(){



	}




	public void hide(){

		playerToChallenge.changeVisibility(View.INVISIBLE);
		// Also hides the soft keyboard, using the box's window token.
		inputManager.hideSoftInputFromWindow(playerToChallenge.getWindowToken(), 0); 

	}

	public void show(){

		playerToChallenge.changeVisibility(View.VISIBLE);

	}

	public void clearInput(){

		// Clearing does not change visibility, so callers pair it with hide or show as needed.
		playerToChallenge.setText("");

	}

}
