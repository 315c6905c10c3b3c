/*
 * Drives one server link through a connection state machine and owns the per-game connections that
 * use it. Each run pumps the ServerMessageProcessor; handleServerConnection then reconnects while
 * disconnected, checks the heartbeat timeout while authentication is pending or done, and drains
 * then closes when shutting down. Authentication spans several calls: needsAuthentication tells
 * the caller to call authenticate, which sets the pending state, and verifyAuthentication marks
 * success. Game connections, keyed by GameData, run only while authenticated, and a dropped link
 * returns the status to disconnected so the cycle starts over.
 */
package com.galsabex.triton.connection;

import com.galsabex.triton.GameData;
import com.galsabex.triton.network.AuthenticationData;
import com.galsabex.triton.network.CONNECTION_STATUS;
import com.galsabex.triton.network.task.Task;

import java.util.HashMap;
import java.util.Iterator;

public abstract class ServerConnection
{
  //--------------------
  // private variables
  //--------------------
  private final int CONNECT_PORT = 36021;
  
  private static final long SHUTDOWN_TIME_INTERVAL = 1000;
  
  private String ipAddress;
  /**
   * Set true in the constructor and not changed in this class, so a disconnected status triggers a
   * reconnect attempt on every run.
   */
  private boolean wantsConnection;
  
  protected ServerMessageProcessor serverMessageProcessor;
  /**
   * Iteration and insertion are guarded by synchronized blocks; the plain get lookups are not.
   */
  protected HashMap<GameData, GameConnection> gameConnections;
  
  /**
   * Volatile so a status written on one thread is visible to another thread that runs the state
   * machine.
   */
  protected volatile CONNECTION_STATUS connectionStatus;
 
  //-------------------------------
  // constructor requires an IP address.  
  //-------------------------------
  public ServerConnection(String ipAddress)
  {
    this.ipAddress = ipAddress;
    serverMessageProcessor = new ServerMessageProcessor();
    gameConnections = new HashMap<GameData, GameConnection>();
    wantsConnection = true;
    connectionStatus = CONNECTION_STATUS.CS_DISCONNECTED;
  }
 
  //-------------------------------
  // runs all queued games and messages
  //-------------------------------
  public void run()
  {
    // In the pending and authenticated states handleServerConnection pumps the processor again, so
    // those states read twice per run.
    serverMessageProcessor.run();
    
    // handle connection state machine
    handleServerConnection();
    
    // Games run only after verifyAuthentication; a reconnect resets the status and pauses them
    // until authentication succeeds again.
    if (isAuthenticated())
    {
      runGameConnections(); 
    }
  }
  
  //-------------------------------
  // runGameConnections
  //-------------------------------
  public void runGameConnections()
  {
    synchronized (gameConnections)
    {
      // Finished games are removed through the iterator, which lets the map change during the loop
      // without ConcurrentModificationException; unfinished ones get one run per call.
      Iterator<GameData> i = gameConnections.keySet().iterator();
      while (i.hasNext())
      {
        GameConnection gc = gameConnections.get(i.next());
        if (!gc.isFinished())
        {
          gc.run();
        }
        else
        {
          i.remove();
        }
      }
    }
  }
  
  protected void handleServerConnection()
  {
    switch (connectionStatus)
    {
    case CS_DISCONNECTED:
      
      if (wantsConnection)
      {
        // Blocks while the socket opens; on failure the status stays disconnected and the next run
        // tries again.
        connect();
        
        if (serverMessageProcessor.isConnected())
        {
          // CS_CONNECTED has no case below, so nothing happens in it until authenticate moves the
          // status to pending.
          connectionStatus = CONNECTION_STATUS.CS_CONNECTED;
        }
      }
      break;
  
  
    case CS_AUTHENTICATION_PENDING:
     
      serverMessageProcessor.run();
      
      // looking for authentication.
      serverMessageProcessor.checkHeartbeatTimeout();
      break;
      
    case CS_AUTHENTICATED:
      
      serverMessageProcessor.run();
      // everything is normal
      serverMessageProcessor.checkHeartbeatTimeout();
      break;
    case CS_SHUTTING_DOWN:
      
      long startTime = System.currentTimeMillis();
      
      // Busy-waits for one second, pumping the processor the whole time so final traffic can flow,
      // then closes; the calling thread is held for that second.
      while (System.currentTimeMillis() - startTime < SHUTDOWN_TIME_INTERVAL)
      {
        serverMessageProcessor.run();
      }
      
      serverMessageProcessor.closeConnection();
      
      break;
  
    default:
      break;
    }
    
    // Runs after every case: any close, whether from a heartbeat timeout, a read error or
    // shutdown, returns the status to disconnected, which forces a fresh connect and
    // authentication.
    if (!serverMessageProcessor.isConnected())
    {
      connectionStatus = CONNECTION_STATUS.CS_DISCONNECTED;
    }
  }
  
  /**
   * Called from outside when the login is confirmed; it does not check that authentication was
   * pending.
   */
  public void verifyAuthentication()
  {
      connectionStatus = CONNECTION_STATUS.CS_AUTHENTICATED;
  }
  
  //-------------------------------
  // getNextTask
  //-------------------------------
  public Task getNextTask()
  {
    return serverMessageProcessor.getNextTask();
  }
  
  
  //-------------------------------
  // isConnected
  //-------------------------------
  public boolean isConnected()
  {
    return serverMessageProcessor.isConnected();
  }
  
  //-------------------------------
  // sendStartupData
  //-------------------------------
  public void sendStartupData(GameData gameData)
  {
    // Assumes a connection is registered for gameData; otherwise get returns null and this throws
    // NullPointerException. The same holds for the other per-game senders below.
    gameConnections.get(gameData).sendStartupData();
  }
  
  //-------------------------------
  // sendAttackData
  //-------------------------------
  public void sendAttackData(GameData gameData)
  {
    gameConnections.get(gameData).sendAttackData();
  }
 
  //-------------------------------
  // sendReconnectRequest
  //-------------------------------
  public void sendReconnectRequest(long gameID, GameData gameData, boolean needsSetupData)
  {
    // Creates and registers a connection on first use, so a reconnect also works for games not yet
    // in the map.
    GameConnection gc = getGameConnection(gameData);
    
    if (gc == null)
    {
      gc = new GameConnection(gameData, serverMessageProcessor.getCommunicator());
      // Added while synchronized on gameConnections, as in createNewGame and
      // runGameConnections.
      synchronized (gameConnections)
      {
        gameConnections.put(gameData, gc);
      }
    }
    
    gc.sendReconnectRequest(gameID, gameData, needsSetupData);  
  }
  
  //-------------------------------
  // sendQuitGameMessage
  //-------------------------------
  public void sendQuitGameMessage(GameData gameData)
  {
    gameConnections.get(gameData).sendQuitGameMessage(gameData);
  }
  
  //-------------------------------
  // sendSurrenderMessage
  //-------------------------------
  public void sendSurrenderMessage(GameData gameData)
  {
    gameConnections.get(gameData).sendSurrenderMessage(gameData);
  }
  
  //-------------------------------
  // requestAttackDataMessage
  //-------------------------------
  public void requestAttackDataMessage(GameData gameData, int whichTurn)
  { 
    gameConnections.get(gameData).requestAttackDataMessage(gameData, whichTurn);
  }
  
   //-------------------------------
  // requestGameSetupMessage
  //-------------------------------
  public void requestGameSetupMessage(GameData gameData)
  {
    gameConnections.get(gameData).requestGameSetupMessage(gameData);
  }
  
  //-------------------------------
  // connect
  //-------------------------------
  public void connect()
  {
    serverMessageProcessor.connect(ipAddress, CONNECT_PORT);
  }
  
  //-------------------------------
  // createNewGame
  //-------------------------------
  public abstract void createNewGame(GameData gameData, long gameID,int playerSlot,long RNGSeed);
  
  //-------------------------------
  // isAuthenticated
  //-------------------------------
  public boolean isAuthenticated()
  {
    return  (connectionStatus == CONNECTION_STATUS.CS_AUTHENTICATED);
  }
  
  //-------------------------------
  // needsAuthentication
  //-------------------------------
  public boolean needsAuthentication()
  {
    
    // True when connected with no login sent or accepted; e.g. connected with status CS_CONNECTED
    // gives true, while after authenticate the pending status gives false until a disconnect
    // resets it.
    return isConnected() && !isAuthenticated() && connectionStatus != CONNECTION_STATUS.CS_AUTHENTICATION_PENDING;
            
  }
  
  //-------------------------------
  // authenticate
  //-------------------------------
  public void authenticate(AuthenticationData authData)
  {
    serverMessageProcessor.authenticate(authData);
    
    // Set after sending, so a caller acting on needsAuthentication does not send the login again
    // on the next run.
    connectionStatus = CONNECTION_STATUS.CS_AUTHENTICATION_PENDING;
  }
  
  
  //-------------------------------
  // getGameConnection
  //-------------------------------
  protected GameConnection getGameConnection(GameData gameData)
  {
    return gameConnections.get(gameData);
  }
  
  //-------------------------------
  // getIP
  //-------------------------------
  public String getIP()
  {
    return ipAddress;
  }
  
  //-------------------------------
  // saveGames
  //-------------------------------
  public void saveGames(ServerList serverList)
  {
    // if the serverlist does not have this server in it, save the IP as well
    if (!serverList.contains(ipAddress))
    {
      serverList.addServer(ipAddress);
    }
    // Adds each game's ID under this address; ServerList skips IDs it already holds for it.
    synchronized(gameConnections)
    {
      Iterator<GameData> i = gameConnections.keySet().iterator();
      while (i.hasNext())
      {
        GameData gameData = i.next();
        serverList.addGameToServerList(ipAddress, gameData.getGameID());
      }
    }
  }
  
  //-------------------------------
  // addGameConnection
  //-------------------------------
  public void addGameConnection(GameData gameData)
  {
    GameConnection gc = getGameConnection(gameData);
    if (gc == null)
    {
      gc = new GameConnection(gameData, serverMessageProcessor.getCommunicator());
      synchronized (gameConnections)
      {
        gameConnections.put(gameData, gc);
      }
    }    
    // Reconnects with the game's own ID and without asking for setup data, whether the connection
    // is new or already present.
    gc.sendReconnectRequest(gameData.getGameID(), gameData, false);
    
  }
  
  //-------------------------------
  // hasActiveGames
  // returns true if this server has any active games right now
  //-------------------------------
  public boolean hasActiveGames()
  {
    // Counts finished games too, until the next runGameConnections removes them.
    return gameConnections.size() > 0;
  }
  
  //-------------------------------
  // shutdown
  //-------------------------------
  public void shutdown()
  {
    // Only forwards to the processor; connectionStatus is not changed here.
    serverMessageProcessor.shutdown();
    
  }
}
