/*
 * Drives one multiplayer game's client side on the message queue keyed by its game ID. Each call
 * to runProcessor first handles at most one queued server message, then advances the game's state
 * from MultiplayerStateData and sends whatever that state calls for. Setup, attack, reconnect,
 * quit and surrender messages are built here and sent through the inherited commHandler. Incoming
 * attacks arrive as comma-separated replay-instruction strings and are parsed into the opponent's
 * current AttackData; sendAttackData writes the same format for the local player's attack.
 */
package com.galsabex.triton.connection;

import com.galsabex.triton.AttackData;
import com.galsabex.triton.AttackData.ATTACK_DATA_STATE;
import com.galsabex.triton.GameData;
import com.galsabex.triton.INSTRUCTION_TYPE;
import com.galsabex.triton.MULTIPLAYER_GAME_STATE;
import com.galsabex.triton.MULTIPLAYER_GAME_STATE.MULTIPLAYER_GAME_PROGRESS;
import com.galsabex.triton.ReplayInstruction;
import com.galsabex.triton.communication.MESSAGE_TYPE;
import com.galsabex.triton.communication.Message;
import com.galsabex.triton.communication.sendableMessages.AttackDataMessage;
import com.galsabex.triton.communication.sendableMessages.AttackDataRequest;
import com.galsabex.triton.communication.sendableMessages.GameSetupMessage;
import com.galsabex.triton.communication.sendableMessages.GameSetupRequest;
import com.galsabex.triton.communication.sendableMessages.JoinChallengeGameRequest;
import com.galsabex.triton.communication.sendableMessages.NewGameRequest;
import com.galsabex.triton.communication.sendableMessages.QuitGameMessage;
import com.galsabex.triton.communication.sendableMessages.RNGSeedMessage;
import com.galsabex.triton.communication.sendableMessages.ReconnectGameRequest;
import com.galsabex.triton.communication.sendableMessages.SurrenderGameMessage;
import com.galsabex.triton.network.MultiplayerStateData;

public class GameMessageProcessor extends MessageProcessor
{
	private GameData gameData;
	/**
	 * Set to true only by the MGS_UNUSED branch, after the game data has been flushed, and read
	 * through isFinished().
	 */
	private boolean isFinished;
	
	public GameMessageProcessor(GameData gameData, GameServerCommunicator gameMessageCommunicator)
	{
		super(gameMessageCommunicator);
		this.gameData = gameData;
		
		isFinished = false;
	}
	
	@Override
	protected void runProcessor()
	{
		// Messages are handled before the state step, so a state set by a message (for example
		// MGS_GAME_READY after a setup message) is acted on in the same pass.
		processGameMessages();
		handleMultiplayerGameState();
	}
	
	private void handleMultiplayerGameState()
	{
		MultiplayerStateData msd = gameData.getMultiplayerStateData();
		MULTIPLAYER_GAME_STATE mgs = msd.getGameState();
		
		switch(mgs)
		{
			case MGS_UNUSED:
			{
				isFinished = true;
				gameData.flushGameData();
				break;
			}
			case MGS_WANTS_RECONNECT:
			{
				// Readies the queue for this game ID before the request goes out, since
				// processGameMessages reads replies from that same queue.
				commHandler.initializeMessageQueue(gameData.getGameID());
				
				ReconnectGameRequest reconnectRequest = new ReconnectGameRequest();
				reconnectRequest.setData(gameData.getGameID(), gameData.getGameType(), false, 
						                 gameData.getLocalPlayerSlot(), gameData.getTurnNumber());
				
				Message m = new Message(MESSAGE_TYPE.MT_RECONNECTGAMEREQUEST, reconnectRequest);
				commHandler.sendMessage(m);
				
				// Leaving MGS_WANTS_RECONNECT right away means the request is sent only once. No
				// case handles the pending state, so nothing more happens until a verification
				// message swaps the state.
				gameData.setMultiplayerGameState(MULTIPLAYER_GAME_STATE.MGS_RECONNECT_PENDING);
				break;
			}
			case MGS_JOIN_CHALLENGE:
			{
				joinChallengeGame();
				break;
			}
			case MGS_GAME_FOUND:
			{
				// The state stays MGS_GAME_FOUND until the opponent's setup message arrives, so
				// this guard keeps setup and both messages to a single run.
				if(!gameData.isLocalPlayerSetup())
				{
					// setup ourselves.
					gameData.setupLocalPlayerForMultiplayer();
					// be kind and send it before we request it.
					sendStartupData();
					// now get that data.
					requestGameSetupMessage(gameData);
				}
				break;
			}
			case MGS_GAME_READY:
			{
				// The state moves to in-progress only once gameData reports ready; until then each
				// pass waits here.
				if(gameData.isReady())
				{
					gameData.setMultiplayerGameState(MULTIPLAYER_GAME_STATE.MGS_IN_PROGRESS);
				}
				break;
			}
			case MGS_IN_PROGRESS:
			{
				MULTIPLAYER_GAME_PROGRESS mgp = msd.getProgressState();
				switch(mgp)
				{
					case MGP_UNUSED:
					{
						// Chooses the first progress state from whose turn it is.
						if(gameData.isLocalsTurn())
						{
							// an opponent should have sent a setup message by now, and had that processed.
							msd.changeGameProgressState(MULTIPLAYER_GAME_PROGRESS.MGP_LOCAL_TURN);
						}
						else
						{
							msd.changeGameProgressState(MULTIPLAYER_GAME_PROGRESS.MGP_OPPONENT_TURN);
						}
						break;
					}
					// Nothing is sent on the local turn or after the opponent has fired; these
					// passes leave the state unchanged.
					case MGP_LOCAL_TURN:
					{
						break;
					}
					case MGP_OPPONENT_TURN:
					{
						// get the turn index.
						int lastRequestedTurn = msd.getLastRequestedTurn();
						int turnNumber = gameData.getTurnNumber();
						
						// This check keeps one request per turn. For example, with last requested
						// 3 and turn 4, turn 4 is requested and stored. On later passes 4 < 4 is
						// false, so the code only checks for an arrived attack.
						if(lastRequestedTurn < turnNumber)
						{
							// send an attack data request to the server
							requestAttackDataMessage(gameData.getGameID(), turnNumber);
							msd.setLastRequestedTurn(turnNumber); // update this since we just requested it
						}
						else
						{
							// check whether we got an attack message back
							if(gameData.getOpponentPlayerData().isAttackWaiting())
							{
								// we did.
								msd.changeGameProgressState(MULTIPLAYER_GAME_PROGRESS.MGP_OPPONENT_FIRED);
							}
						}
						break;
					}
					case MGP_OPPONENT_FIRED:
					{
						break;
					}
				}
				break;
			}
		}
	}
	
	private void processGameMessages()
	{
		// process gameMessage queue:
		Message m = commHandler.getNextMessage(gameData.getGameID());
		// A null result means the queue is empty, and the call returns without handling anything.
		if(m != null)
		{
			switch(m.getMessageType())
			{
				case MT_GAMESETUPMESSAGE:
				{
					GameSetupMessage gsm = (GameSetupMessage)m.getSendableMessage();
					
					// Once the opponent is built from its setup, the state step in the same pass
					// can move on to in-progress when gameData is ready.
					gameData.setupOpponentForMultiplayer(gsm.getCrewType(), gsm.getShipType(), 
							                             gsm.getWeaponTypes(), gsm.getItems(), gsm.getUsername(), gsm.getShipSkin());
	
					gameData.setMultiplayerGameState(MULTIPLAYER_GAME_STATE.MGS_GAME_READY);
					break;
				}
				case MT_ATTACKDATAMESSAGE:
				{
					AttackDataMessage adm = (AttackDataMessage)m.getSendableMessage();
					
					// process the attack data message into our own place for replays
					AttackData attackData = gameData.getOpponentPlayerData().getCurrentAttackData();
					// Reset before any instructions are added from the message.
					attackData.resetIterator();
					
					// Indices are enum ordinals, matching the ordinal() that sendAttackData
					// writes.
					INSTRUCTION_TYPE[] instructionTypes = INSTRUCTION_TYPE.values();
					for(String str : adm.getReplayInstructions())
					{
						if(str == null)
						{
							continue;
						}
						String[] pieces = str.split(",");
						// Entries with fewer than four fields are dropped; any fields after the
						// fourth are ignored.
						if(pieces.length < 4)
						{
							continue;
						}
						try
						{
							int typeIndex = Integer.parseInt(pieces[0].trim());
							// An index outside the enum's range drops the entry rather than
							// throwing.
							if(typeIndex < 0 || typeIndex >= instructionTypes.length)
							{
								continue;
							}
							INSTRUCTION_TYPE instructionType = instructionTypes[typeIndex];
							float timestamp = Float.parseFloat(pieces[1]);
							int collideableID = Integer.parseInt(pieces[2].trim());
							int projectileID = Integer.parseInt(pieces[3].trim());
							
							attackData.addInstruction(instructionType, timestamp, collideableID, projectileID);
						}
						catch(NumberFormatException e)
						{
							// skip instructions that cannot be read
						}
					}
					attackData.setAttack(adm.getWeaponSlot(), adm.getVelocity(), adm.getAngle(), adm.getRNGSeed());
					// Instructions and attack values are filled in before the state is set, so the
					// attack is complete once it is marked waiting to play.
					attackData.setAttackDataState(ATTACK_DATA_STATE.ADS_WAITINGTOPLAY);
					
					// Setting progress here as well as in the state step lets a message that comes
					// in during any progress state mark the opponent as fired.
					gameData.setMultiplayerGameProgress(MULTIPLAYER_GAME_PROGRESS.MGP_OPPONENT_FIRED);
					break;
				}
				case MT_VICTORYMESSAGE:
				{
					// this is the case in which client is notified that an opponent has surrendered
					// or quit
					gameData.setMultiplayerGameState(MULTIPLAYER_GAME_STATE.MGS_OPPONENT_FORFEIT);
					break;
				}
				case MT_RECONNECTVERIFICATIONMESSAGE:
				{
					// need to swap the game's state back.
					gameData.getMultiplayerStateData().swapState();
					
					// The setup is requested only if the opponent isn't ready and a joined
					// challenge isn't already waiting for the opponent's setup.
					if(!gameData.getOpponentPlayerData().isReady() &&
					   gameData.getMultiplayerGameState() != MULTIPLAYER_GAME_STATE.MGS_WAITING_FOR_SETUP)
					{
						// then we need to grab it.	
						requestGameSetupMessage(gameData);
					}
					break;
				}
				case MT_RNGSEEDMESSAGE:
				{
					// the seed message is received but not used yet
					RNGSeedMessage sendableMessage = (RNGSeedMessage) m.getSendableMessage();
					
					break;
				}
			}
		}
	}
	
	/**
	 * Sends the local player's crew, ship, map, weapons, items, username and skin so the opponent
	 * can build this player.
	 */
	public void sendStartupData()
	{
		long gameID = gameData.getGameID();
		
		GameSetupMessage gsm = new GameSetupMessage();
		gsm.setData(gameData.getCrewType(), gameData.getShipType(), gameData.getMapTypeString(),
				    gameData.getWeaponTypes(), gameData.getCurrentItems(), gameData.getLocalPlayerData().getUsername(), 
				    gameData.getShipSkin(), gameID);
		
		Message m = new Message(MESSAGE_TYPE.MT_GAMESETUPMESSAGE, gsm);
		commHandler.sendMessage(m);
	}
	
	/**
	 * Sends the same request as the GameData overload below, but takes the game ID directly.
	 */
	public void requestAttackDataMessage(long gameID, int whichTurn)
	{
		AttackDataRequest adr = new AttackDataRequest();
		adr.setData(gameID, whichTurn);
		
		Message m = new Message(MESSAGE_TYPE.MT_ATTACKDATAREQUEST, adr);
		commHandler.sendMessage(m);
	}
	
	public void sendAttackData()
	{
		// Uses the previous attack, since firing has already moved on to a new current one.
		AttackData attackData = gameData.getLocalPlayerData().getPreviousAttackData();
		String weaponSlot = String.valueOf(attackData.getWeaponSlot());
		String velocity = String.valueOf(attackData.getVelocity());
		String angle = String.valueOf(attackData.getAngle());
		String RNGSeed = String.valueOf(attackData.getRNGSeed());

		String numReplayInstructions = String.valueOf(attackData.getSize());
		String replayInstructions = "";
		ReplayInstruction[] instructions = attackData.getReplayInstructions();
		
		// Only the first getSize() entries of the array are sent.
		for(int i = 0; i < attackData.getSize(); i++)
		{
			ReplayInstruction ri = instructions[i];
			String instructionType = String.valueOf(ri.getInstructionType().ordinal());
			String timeStamp = String.valueOf(ri.getTimeStamp());
			String collideableID = String.valueOf(ri.getCollideableID());
			String projectileID = String.valueOf(ri.getProjectileID());
			
			// An instruction with ordinal 2, time 1.5, collideable 7 and projectile 3 becomes
			// "2,1.5,7,3". Two instructions give "2,1.5,7,3<0,2.25,4,1" with no trailing "<".
			replayInstructions += instructionType + "," + timeStamp + "," + collideableID + "," + projectileID; 
			if(i != attackData.getSize() - 1)
			{
				replayInstructions += "<"; // the delimiter between instructions
			}
		}
		
		AttackDataMessage adm = new AttackDataMessage();
		// If the turn is 5 after firing, the message is sent for turn 4.
		adm.setData(weaponSlot, velocity, angle, RNGSeed, numReplayInstructions, replayInstructions, 
				    gameData.getGameID(), gameData.getTurnNumber() - 1, 0); // turn number is incremented when we fire.
		
		Message m = new Message(MESSAGE_TYPE.MT_ATTACKDATAMESSAGE, adm);
		commHandler.sendMessage(m);
	}
	
	/**
	 * Setting MGS_GAME_FOUND makes the next pass set up the local player, send startup data and
	 * request the opponent's setup.
	 */
	public void createNewRandomGame(GameData gameData, long gameID, int playerSlot, long RNGSeed)
	{
		commHandler.initializeMessageQueue(gameID);
		gameData.initializeNewMultiplayerGame(gameID, playerSlot, RNGSeed);
		gameData.setMultiplayerGameState(MULTIPLAYER_GAME_STATE.MGS_GAME_FOUND);
	}
	
	/**
	 * Sends nothing itself. It marks newGameData as wanting a reconnect, and the next state step
	 * for that data sends the request. The needsSetupData and gameType arguments aren't read.
	 */
	public void sendReconnectRequest(long gameID, GameData newGameData, boolean needsSetupData,
			                         NewGameRequest.GAME_TYPE gameType)
	{
		if(gameData.isValid()) // may have been invalidated by surrender/quit
		{
			if(gameData.getMultiplayerGameState() == MULTIPLAYER_GAME_STATE.MGS_OPPONENT_FORFEIT)
			{
				// need to make sure we don't launch games for quit/surrendered ones.
			}
			else
			{
				MULTIPLAYER_GAME_STATE mgs = newGameData.getMultiplayerGameState();
				// The old state is saved in this processor's own game data only when the new data
				// isn't already reconnecting, so an earlier saved state is kept.
				if(mgs != MULTIPLAYER_GAME_STATE.MGS_WANTS_RECONNECT && mgs != MULTIPLAYER_GAME_STATE.MGS_RECONNECT_PENDING)
				{
					// only set old state within the gamedata that's already there
					gameData.getMultiplayerStateData().setOldState();
				}
				newGameData.getMultiplayerStateData().changeGameState(MULTIPLAYER_GAME_STATE.MGS_WANTS_RECONNECT);
			}
		}
	}
	
	public void sendQuitGameMessage(GameData gameData)
	{
		if(gameData.isValid()) // make sure we don't quit a game that was already quit or surrendered.
		{
			QuitGameMessage qgm = new QuitGameMessage();
			qgm.setData(gameData.getGameID());
			
			Message m = new Message(MESSAGE_TYPE.MT_QUITGAMEMESSAGE, qgm);
			commHandler.sendMessage(m);
		}
	}
	
	public void sendSurrenderMessage(GameData gameData)
	{
		if(gameData.isValid()) // make sure we don't surrender a game that was quit or already surrendered.
		{
			SurrenderGameMessage sgm = new SurrenderGameMessage();
			sgm.setData(gameData.getGameID());
			
			Message m = new Message(MESSAGE_TYPE.MT_SURRENDERGAMEMESSAGE, sgm);
			commHandler.sendMessage(m);
		}
	}
	
	public void requestAttackDataMessage(GameData gameData, int whichTurn)
	{
		AttackDataRequest adr = new AttackDataRequest();
		adr.setData(gameData.getGameID(), whichTurn);
		
		Message m = new Message(MESSAGE_TYPE.MT_ATTACKDATAREQUEST, adr);
		commHandler.sendMessage(m);
	}
	
	/**
	 * Also called after a reconnect verification when the opponent's setup is missing.
	 */
	public void requestGameSetupMessage(GameData gameData)
	{
		GameSetupRequest gsr = new GameSetupRequest();
		gsr.setData(gameData.getGameID());
		
		Message m = new Message(MESSAGE_TYPE.MT_GAMESETUPREQUEST, gsr);
		commHandler.sendMessage(m);
	}
	
	private void joinChallengeGame()
	{
		JoinChallengeGameRequest jcm = new JoinChallengeGameRequest();
		jcm.setData(gameData.getGameID());
		
		Message m = new Message(MESSAGE_TYPE.MT_JOINCHALLENGEGAMEREQUEST, jcm);
		commHandler.sendMessage(m);
		
		// now wait for the opponent's GameSetupMessage.
		gameData.setMultiplayerGameState(MULTIPLAYER_GAME_STATE.MGS_WAITING_FOR_SETUP);
	}

	public boolean isFinished()
	{
		return isFinished;
	}
}
