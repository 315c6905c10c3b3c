/*
 * Base for objects that pump a GameServerCommunicator and then act on what it queued. run calls
 * the communicator's run, which reads pending lines, and calls the subclass's runProcessor only if
 * the connection is still up afterwards; the other public methods pass straight to the
 * communicator.
 */
package com.galsabex.triton.connection;

import com.galsabex.triton.communication.MESSAGE_TYPE;
import com.galsabex.triton.communication.Message;
import com.galsabex.triton.communication.sendableMessages.AuthDataMessage;
import com.galsabex.triton.network.AuthenticationData;
import com.galsabex.triton.network.NetworkUser;

public abstract class MessageProcessor 
{
  protected GameServerCommunicator commHandler;
  
  //-------------------------------
  // default constructor
  //-------------------------------
  public MessageProcessor()
  {
    commHandler = new GameServerCommunicator();
  }
  
  //-------------------------------
  // constructor using an existing communicator
  //-------------------------------
  public MessageProcessor(GameServerCommunicator commHandler)
  {
    // Lets several processors share one socket and its message queues instead of each opening its
    // own.
    this.commHandler = commHandler;
  }
  
  /**
   * Final so each subclass keeps the order of reading first, then processing; a connection lost
   * during the read skips processing for this call.
   */
  public final void run()
  {
    commHandler.run();
   
    if (commHandler.isConnected())
    {
      runProcessor();
    }
  }
  
  //-------------------------------
  // methods to delegate to the communicator
  //-------------------------------
  public GameServerCommunicator getCommunicator()
  {
    return commHandler;
  }
  
  public boolean isConnected()
  {
    return commHandler.isConnected();
  }
  
  public void connect(String connectIP, int connectPort)
  {
    commHandler.connect(connectIP, connectPort);
  }
  
  public void closeConnection()
  {
    commHandler.closeConnection();
  }
  
  public void checkHeartbeatTimeout()
  {
    commHandler.checkHeartbeatTimeout();
  }
 
  
  //-------------------------------
  // authenticate
  //-------------------------------
  public void authenticate(AuthenticationData authData)
  {
    AuthDataMessage adm = new AuthDataMessage();
    // The last argument is the fixed protocol version sent with the login data.
    adm.setData(authData.username, authData.email, authData.password, NetworkUser.multiplayerVersion);
    Message m = new Message(MESSAGE_TYPE.MT_AUTHDATA, adm);
    
    // Goes out encrypted through sendMessage and is dropped without notice if not connected.
    commHandler.sendMessage(m);
  }
  
  //-------------------------------
  // runProcessor
  //-------------------------------
  abstract protected void runProcessor();
  
}
