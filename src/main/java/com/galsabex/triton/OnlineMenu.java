package com.galsabex.triton;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.flurry.android.FlurryAgent;
import com.galsabex.graphics.SimpleButton;
import com.galsabex.triton.network.NetworkThread;

import java.util.ArrayList;

public class OnlineMenu extends MenuManager {
	
	public final static float 	CAM_HEIGHT_ADJUSTMENT	= 75;
	
	private float				cursorPrevY;
	private boolean				isSearchingForGame;
	
	private final Object lock;
	
	private OnlineGameButton.GAME_SLOT_PRIORITY[] gspList;
	
	private ArrayList<OnlineGameButton> inUseSlots;
	private ArrayList<OnlineGameButton> sortedSlots;
	
	private OnlineGameButton[] gameSlots;
	private SimpleButton[] myTurnSlotCancels;

	public OnlineMenu( TritonCamera camera_in ) {
		super( camera_in, "OnlineMenu" );

		ArtManager.loadTexture( BITMAP_ID.ONLINEBAREMPTY );
		ArtManager.loadTexture( BITMAP_ID.ONLINEBARGREEN );
		
		lock = new Object();
		
		gspList = OnlineGameButton.GAME_SLOT_PRIORITY.values();
		
		buildSkyLayer( BITMAP_ID.ENVEARTH1 );
		
		//Set up the sorted lists so that we know which slots are in use..
		inUseSlots = new ArrayList<OnlineGameButton>();
		sortedSlots = new ArrayList<OnlineGameButton>();
		
		//Create and position all of the slot buttons..
		int maxGameSlots = ArtManager.MAX_GAME_SLOTS;
		gameSlots = new OnlineGameButton[maxGameSlots];
		myTurnSlotCancels = new SimpleButton[maxGameSlots];
		GameList gameList = PersistentState.getGameList();
		float x = 0;
		float previousY = ArtManager.deriveYHighRes(300);
		int i;
		for( i = 0; i < maxGameSlots; i++ ) {
			
			OnlineGameButton slot = new OnlineGameButton( gameList.getGame( i ) );
			slot.setup( x, previousY );
			gameSlots[i] = slot;
			
			myTurnSlotCancels[i] = slot.surrenderButton;
			
			addDrawable( slot );
			previousY = slot.getTexture().getBottom();
		}
		
		buildBottomBlackBar();
		buildBackButton();
		buildTopBlackBar();

		buildTopTitleText( "ACTIVE GAMES" );

		//Multiplayer only: the friends button..
		x = ArtManager.deriveXHighRes(700);
		float y = ArtManager.deriveYHighRes(52);
		SimpleButton toFriendsList = ArtManager.buildSimpleButton( true, true, false, x, y, BITMAP_ID.ONLINEFRIENDSON, BITMAP_ID.ONLINEFRIENDSOFF, highRes );
		addDrawable( toFriendsList );
		addPressable( toFriendsList, PRESSABLE_ACTION.ONLINEFRIENDSLIST );
		
		//Add all of the slot Ids from the buttons to the pressable list..
		for( i = 0; i < maxGameSlots; i++ ) {
			addPressable( gameSlots[i], PRESSABLE_ACTION.ONLINESLOT );

			//Also add all of the cancels..
			addPressable( myTurnSlotCancels[i], PRESSABLE_ACTION.ONLINESLOTCANCEL );
		}
		
		buildLists();
		currentItemID = 0;
		int length = getItemLength();
		for( i = 0; i < length; i++ ) {
			itemButtons[i].setIsActive(false);
			itemButtons[i].setWillDraw(false);
		}
	}

	@Override
	public void switchToThisManager() {
		super.switchToThisManager();
		
		cursorPrevY				= InputHandler.getY();
		isSearchingForGame		= false;
		
		//Flush the data of any unused game slots.
		NetworkThread.getNetworkUser();
		GameList gameList = PersistentState.getGameList();
		
		for( int i = 0; i < ArtManager.MAX_GAME_SLOTS; i++ ) {
			
			GameData temp = gameList.getGame( i );
			if( temp.getMultiplayerGameState() == MULTIPLAYER_GAME_STATE.MGS_UNUSED ) {
				temp.flushGameData();
			}
		}
		
		run();
	}
	
	private void sortList() {
		inUseSlots.clear();
		sortedSlots.clear();
		
		//Move the in use slots to their own list..
		int gamesLength = gameSlots.length;
		int i;
		// Every slot is hidden first; only the slots added to sortedSlots get repositioned below,
		// so hidden ones keep stale positions until they are used again.
		for( i = 0; i < gamesLength; i++ ) {
			
			OnlineGameButton temp_button = gameSlots[i];
			temp_button.update();
			
			if( temp_button.isSlotBeingUsed() ) {
				inUseSlots.add( temp_button );
			}
			
			//First set the "will draw" of all slots to false..
			temp_button.setWillDraw( false );
		}
		
		//Loop through the list, and add the first unused slot...
		for( i = 0; i < gamesLength; i++ ) {
			OnlineGameButton temp_button = gameSlots[i];
			if( !temp_button.isSlotBeingUsed() ) {
				
				sortedSlots.add( temp_button );
				break;
			}
		}
		
		//Now loop through the list of priorities, so that we can add all used slots in order of target slot priority.
		int gameSlotsLength = inUseSlots.size();
		int numPriorities = gspList.length;
		// The outer loop runs over the priority enum, so used slots come out in declaration order
		// of GAME_SLOT_PRIORITY. A slot whose priority matches no value is never added and never
		// positioned.
		for( i = 0; i < numPriorities; i++ ) {
			
			for( int j = 0; j < gameSlotsLength; j++ ) {
				OnlineGameButton temp_button = inUseSlots.get(j);
				if( gspList[i] == temp_button.getSlotPriority() ) {
					
					sortedSlots.add( temp_button );
				}
			}
		}

		//Now... line the slots up in the positions they should draw in....
		float previousY = ArtManager.deriveYHighRes(300);
		gameSlotsLength = sortedSlots.size();
		for( i = 0; i < gameSlotsLength; i++ ) {
			OnlineGameButton temp_button = sortedSlots.get(i);
			temp_button.setup( 0, previousY );
			previousY = temp_button.getTexture().getBottom();
		}

	}
	
	@Override
	public void run() {
		// The same lock guards the surrender callback, which runs on the UI thread, so slot data
		// is not flushed while the list is being sorted or read.
		synchronized ( lock ) {
			super.run();
			
			sortList();
	
			if( PersistentState.getGameList().getCurrentGame().isValid() ) {
				isSearchingForGame = false;
			}
	
			//Adjust the camera....
			float cursorY = InputHandler.getY();
			float yDifference = 0;
			// On the first touch of a drag the previous Y is reset, so the camera does not jump by
			// the distance since the last gesture.
			if( InputHandler.isFirstTouch() ) {
				cursorPrevY = cursorY;
			} else {
				// A positive difference means the finger moved up. For example, going from 400 to
				// 380 adds 20 to the camera's Y center.
				yDifference = cursorPrevY - cursorY;
				cursorPrevY = cursorY;
			}
	
			//Setup scrolling only if a menu isn't active..... we don't want the scroll bar to activate when a modal is active.
			if( InputHandler.isDown() && !PersistentState.gamePaused ) {
				camera.addToYCenter(yDifference);
			}
	
			enforceCameraBounds();
		}
	}
	
	/**
	 * This relies on sortedSlots being non-empty; get(0) throws if no slot was added. The top
	 * bound is larger than the bottom bound, because the first slot sits highest on the Y axis.
	 */
	private void enforceCameraBounds() {
		
		//Set up the bounds.. top bound is minus 75 to allow for nicer positioning of the first slot
		float camTopBound = sortedSlots.get(0).strip.getTop() - CAM_HEIGHT_ADJUSTMENT;
		int lastSlot = sortedSlots.size()-1;
		float camBottomBound = sortedSlots.get(lastSlot).strip.getBottom() - CAM_HEIGHT_ADJUSTMENT;
		
		//Figure out our current yCenter
		float currentY = camera.getYCenter();
		if( currentY > camTopBound ) {
			camera.setYCenter( camTopBound );
		} else if( currentY < camBottomBound ) {
			camera.setYCenter( camBottomBound );
		}
	}

	@Override
	protected APP_STATE previousState() {
		return APP_STATE.MULTIPLAYERMENU;
	}

	@Override
	protected boolean runSideScrolling() {
		return false;
	}

	@Override
	protected boolean isUnderProfileScreen() {
		return false;
	}

	/**
	 * Only a slot in the waiting-for-setup state, an invalid slot with no search running, or a
	 * ready game changes state. Any other slot only changes the current game and the next game
	 * type.
	 */
	private void clickSlot( int slot ) {

		//Set up the game..
		GameList gameList = PersistentState.getGameList();
		gameList.setCurrentMultiGame( slot );
		gameList.setNextGameType( GameList.NEXT_GAME_TYPE.NGT_RANDOMONLINE );
		
		GameData currentGame = gameList.getCurrentGame();
		if( currentGame.getMultiplayerGameState() == MULTIPLAYER_GAME_STATE.MGS_WAITING_FOR_SETUP ) {

			gameList.setNextGameType( GameList.NEXT_GAME_TYPE.NGT_WAITINGFORCHALLENGESETUP );
			setNextState( APP_STATE.PROFILESCREEN );
		}
		else if( !currentGame.isValid() && !isSearchingForGame ) {
			
			//The game is not valid and we are not already searching for a new game, or setting up a challenge.
			setNextState( APP_STATE.PROFILESCREEN );
		} else if( currentGame.isReady() ) {
			
			setNextState( APP_STATE.MULTIGAME );
		}
	}
	
	@Override
	protected void findPressableAction( int currentPressableID ) {
		
		PRESSABLE_ACTION action = pressableActions[ currentPressableID ];
		switch( action ) {

			case ONLINESLOT: {
				FlurryAgent.onEvent("onlineQuickMatchSlotPressed");
				int slot = findPressableID( pressables[currentPressableID], gameSlots );
				clickSlot( slot );
				break;
			}
				
			case ONLINESLOTCANCEL: {
				
				// The slot index is captured as final, so the dialog callback acts on the slot
				// that was pressed, even if the list is re-sorted before the player answers.
				final int slot = findPressableID( pressables[currentPressableID], myTurnSlotCancels );

				//Ask the player if they are sure they want to surrender the game..
		        Triton.tritonActivity.runOnUiThread(new Runnable() {
		             public void run() {
		            	 
		                 AlertDialog.Builder builder = new AlertDialog.Builder(Triton.tritonActivity);
		                  builder.setMessage("Are you sure you want to surrender this game?");              
		                  // The dialog cannot be dismissed by the back button, so the player must
		                  // answer yes or no.
		                  builder.setCancelable(false);
		                  builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
		                      public void onClick(final DialogInterface dialog, final int id) {

		                            // Sending the surrender and then flushing happen in this order
		                            // so the message is built from the game's data before that
		                            // data is cleared.
		                            synchronized ( lock ) {
		                    			GameData temp = PersistentState.getGameList().getGame( slot );
		    		        			NetworkThread.getNetworkUser().sendSurrenderMessage( temp );
		   		        				temp.flushGameData();
		                            }
		                      }

		                  });

		                  //Ahh, we're not going to surrender the challenge... do nothing.
		                  builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
		                      public void onClick(final DialogInterface dialog, final int id) {
		                      }
		                  });
		                  AlertDialog dialog = builder.create();
		                  dialog.show();
		                  
		             }
		         });
		        
				break;
			}
				
			case ONLINEFRIENDSLIST:
				setNextState( APP_STATE.FRIENDSCREEN );
				break;

			default:
				super.findPressableAction( currentPressableID );
				break;
		}
	}
}
