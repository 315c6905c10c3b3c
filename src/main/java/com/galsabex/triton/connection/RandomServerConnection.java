/*
 * Server connection for randomly matched games. It forwards account, item and matchmaking requests
 * to the shared ServerMessageProcessor, and when the server starts a game it registers a
 * GameConnection for it. Each GameConnection is built on the processor's own communicator, so
 * every game uses the one socket that ServerConnection opens and authenticates.
 */
package com.galsabex.triton.connection;

import com.galsabex.triton.GameData;
import com.galsabex.triton.communication.sendableMessages.NewGameRequest;

public class RandomServerConnection extends ServerConnection
{ 
  //-------------------------------
  // constructor requires an IP address.  
  //-------------------------------
  public RandomServerConnection(String ipAddress)
  {
    super(ipAddress);
  }
  
 
  //-------------------------------
  // runs all queued games and messages
  //-------------------------------
  @Override
  public void run()
  {
    // Adds nothing to ServerConnection.run; each call processes messages, advances the connection
    // state and, once authenticated, runs the games.
    super.run();
  }
  
  public void requestNewRandomGame()
  {
    serverMessageProcessor.requestNewRandomGame();
  }
  

  //-------------------------------
  // sendSinglePlayerJoinMessage
  //-------------------------------
  public void sendSinglePlayerJoinMessage(GameData gameData)
  {
    serverMessageProcessor.sendSinglePlayerJoinMessage(gameData);
  }
  
  //-------------------------------
  // sendFacebookIDUpdate
  //-------------------------------
  public void sendFacebookIDUpdate(long id)
  {
    serverMessageProcessor.sendFacebookIDUpdate(id);
  }
  
  //-------------------------------
  // sendExperienceUpdate
  //-------------------------------
  public void sendExperienceUpdate(int experience)
  {
    serverMessageProcessor.sendExperienceUpdate(experience);
  }
  
  //-------------------------------
  // sendItemCountUpdate
  //-------------------------------
  public void sendItemCountUpdate(int itemID, int quality, int newCount)
  {
    serverMessageProcessor.sendItemCountUpdate(itemID, quality, newCount);
  }
  
  //-------------------------------
  // requestItemListUpdate
  //-------------------------------
  public void requestItemListUpdate()
  {
    serverMessageProcessor.requestItemListUpdate();
  }
  
  //-------------------------------
  // requestExperience
  //-------------------------------
  public void requestExperience()
  {
    serverMessageProcessor.requestExperience();
  }
  
   //-------------------------------
  // createNewGame
  //-------------------------------
  @Override
  public void createNewGame(GameData gameData, long gameID,int playerSlot,long RNGSeed)
  {
    // Passing the processor's communicator makes game traffic share the server socket instead of
    // opening a new one.
    GameConnection gameConnection = new GameConnection(gameData, serverMessageProcessor.getCommunicator());
    gameConnection.initializeGame(gameData, gameID, playerSlot, RNGSeed);
    // The game is marked random after initialization and before the data object becomes the map
    // key.
    gameData.setGameType(NewGameRequest.GAME_TYPE.GT_RANDOM);      // this is a random game
    // Locked like runGameConnections, which iterates the map, so the put cannot interleave with an
    // iteration on another thread.
    synchronized (gameConnections)
    {
      gameConnections.put(gameData, gameConnection);
    }
    
  }
 
  //-------------------------------
  // requestUsernameChallenge
  //-------------------------------
  public void requestUsernameChallenge(String username)
  {
    serverMessageProcessor.requestUsernameChallenge(username);
  }
  
  //-------------------------------
  // requestUsernameVerification
  //-------------------------------
  public void requestUsernameVerification(String playerName)
  {
    serverMessageProcessor.requestUsernameVerification(playerName);
  }
}
