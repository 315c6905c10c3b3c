/*
 * Wraps one game's message processor, built from the game data and a communicator, and forwards
 * each call to it. The reconnect call adds the game's own type, and initializeGame always calls
 * the processor's random-game setup, whatever the game type.
 */
package com.galsabex.triton.connection;

import com.galsabex.triton.GameData;

public class GameConnection
{
	private GameMessageProcessor gameMessageProcessor;

	public GameConnection(GameData gameData, GameServerCommunicator gameMessageCommunicator)
	{
		gameMessageProcessor = new GameMessageProcessor(gameData, gameMessageCommunicator);
	}

	public void run()
	{
		gameMessageProcessor.run();
	}

	public void sendStartupData()
	{
		gameMessageProcessor.sendStartupData();
	}

	public void sendAttackData()
	{
		gameMessageProcessor.sendAttackData();
	}

	public void sendReconnectRequest(long gameID, GameData gameData, boolean needsSetupData)
	{
		gameMessageProcessor.sendReconnectRequest(gameID, gameData, needsSetupData, gameData.getGameType());
	}

	public void sendQuitGameMessage(GameData gameData)
	{
		gameMessageProcessor.sendQuitGameMessage(gameData);
	}

	public void sendSurrenderMessage(GameData gameData)
	{
		gameMessageProcessor.sendSurrenderMessage(gameData);
	}

	public void requestAttackDataMessage(GameData gameData, int whichTurn)
	{
		gameMessageProcessor.requestAttackDataMessage(gameData, whichTurn);
	}

	public void requestGameSetupMessage(GameData gameData)
	{
		gameMessageProcessor.requestGameSetupMessage(gameData);
	}

	public void initializeGame(GameData gameData, long gameID, int playerSlot, long RNGSeed)
	{
		gameMessageProcessor.createNewRandomGame(gameData, gameID, playerSlot, RNGSeed);
	}

	public boolean isFinished()
	{
		return gameMessageProcessor.isFinished();
	}
}
