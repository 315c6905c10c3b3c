/*
 * Adds challenge games to the server connection. Challenge requests go to the message processor
 * once the connection is authenticated. getNextTask returns every task it receives. Before
 * returning a new-challenge task, it builds a GameConnection on an empty entry from the persistent
 * game list, marks that entry as a challenge game, and stores it in the shared gameConnections map
 * while holding the map's lock.
 */
package com.galsabex.triton.connection;

import com.galsabex.triton.GameData;
import com.galsabex.triton.PersistentState;
import com.galsabex.triton.communication.sendableMessages.NewGameRequest;
import com.galsabex.triton.network.CONNECTION_STATUS;
import com.galsabex.triton.network.task.NewChallengeGameTask;
import com.galsabex.triton.network.task.Task;

public class ChallengeServerConnection extends ServerConnection
{

    public ChallengeServerConnection(String ipAddress) 
    {
        super(ipAddress);
    }

    @Override
    public void createNewGame(GameData gameData, long gameID, int playerSlot, long RNGSeed) 
    {
        GameConnection gc = new GameConnection(gameData, serverMessageProcessor.getCommunicator());
        gc.initializeGame(gameData, gameID, playerSlot, RNGSeed);
        gameData.setGameType(NewGameRequest.GAME_TYPE.GT_CHALLENGE);
        synchronized(gameConnections)
        {
            gameConnections.put(gameData, gc);
        }
    }
    
    /**
     * The wait spins on connectionStatus with an empty body. Only a change made elsewhere to
     * CS_AUTHENTICATED lets this call return; until then it blocks its thread.
     */
    public void requestChallengeGame(String creatorName, String opponentName)
    {
        // Wait until the connection is authenticated
        while(connectionStatus != CONNECTION_STATUS.CS_AUTHENTICATED)
        {}
        serverMessageProcessor.requestChallengeGame(creatorName, opponentName);
    }
    
    public void requestFacebookChallengeGame(long facebookID)
    {
        // Wait until the connection is authenticated
        while(connectionStatus != CONNECTION_STATUS.CS_AUTHENTICATED)
        {}
        serverMessageProcessor.requestFacebookChallengeGame(facebookID);
    }
    
    @Override
    public Task getNextTask()
    {
        Task t = super.getNextTask();
        if(t != null)
        {
            switch(t.getTaskType())
            {
                case NTT_NEWCHALLENGEGAME:
                    NewChallengeGameTask ngt = (NewChallengeGameTask)t;
                    // The game is registered before the task is returned, so the caller sees it
                    // already in gameConnections.
                    createNewGame(PersistentState.gameList.findEmptyGame(), ngt.getGameID(), ngt.getPlayerSlot(), ngt.getRNGSeed());
                    break;
                default:
                    break;
            }
        }
        return t;
    }
}
