/*
 * Keeps one socket connection to a game server and turns its line-based traffic into queued
 * messages. connect opens the socket and starts both heartbeat clocks. run, called repeatedly,
 * drains every ready line through runRead: a bare ":" line refreshes the received-heartbeat time,
 * and any other line is decrypted and split by parseString into a destination and parts that the
 * MessageManager queues. Outgoing messages are written as "destination:header:payload" lines,
 * encrypted or plain. An I/O error, a half-closed socket or 30 s without a heartbeat all end in
 * closeConnection, after which reading and most sending stop until connect succeeds again.
 */
package com.galsabex.triton.connection;

import com.galsabex.triton.communication.MESSAGE_DESTINATION;
import com.galsabex.triton.communication.MESSAGE_TYPE;
import com.galsabex.triton.communication.Message;
import com.galsabex.triton.communication.MessageManager;
import com.galsabex.triton.communication.sendableMessages.SendableGameMessage;
import com.galsabex.triton.encryption.AESEncrypter;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class GameServerCommunicator
{
  private static final long TIME_BETWEEN_HEARTBEATS = 10000;  // 10 seconds between heartbeats
  /**
   * Sent as is; it ends with a line break, so the peer's reader sees it as a line of its own.
   */
  private static final String heartBeat = ":\n";
  /**
   * Measured from lastHeartbeatReceivedTime; lastHeartbeatSentTime only paces the heartbeats sent.
   */
  private static long MAXIMUM_HEARTBEAT_TIMEOUT = 30000;  // 30 seconds without a heartbeat will initiate a disconnect.
  
  //---------------
  //Private variables
  //---------------
  private long lastHeartbeatReceivedTime;
  /**
   * Null until connect succeeds, and set back to null when connect fails; closeConnection closes
   * it but keeps the reference, so socket != null does not by itself mean the link is open.
   */
  private Socket socket;
  /**
   * Protected so subclasses can read the same line stream; runRead and readNewMessages both
   * consume it, so a line taken by one is gone for the other.
   */
  protected BufferedReader inputStream;
  protected BufferedWriter outputStream;
  
  /**
   * Holds one queue per fixed destination and one per game ID; parseString fills it and the
   * getNextMessage overloads drain it.
   */
  protected MessageManager messageManager = new MessageManager();
  private long lastHeartbeatSentTime = 0;
  /**
   * Set true only by a successful connect and false by closeConnection; runRead, readNewMessages
   * and both sendMessage variants check it, while sendImmediateMessage, and so sendHeartBeat, do
   * not.
   */
  private boolean isConnected;
  
  //-------------------------------
  // default constructor
  //-------------------------------
  public GameServerCommunicator()
  {
    messageManager = new MessageManager();
    isConnected = false;
    
    // Only the four fixed destinations get queues here; per-game queues come from
    // initializeMessageQueue(long).
    initializeMessageQueue(MESSAGE_DESTINATION.MD_AUTH);
    initializeMessageQueue(MESSAGE_DESTINATION.MD_USER);
    initializeMessageQueue(MESSAGE_DESTINATION.MD_PLAYER);
    initializeMessageQueue(MESSAGE_DESTINATION.MD_GAMEPLAYER);
  }
  
  public void runRead()
  {
    if (isConnected())
    {
      if (socket != null)
      {
        try 
        {
          // A half-closed socket counts as a lost connection, so everything is closed rather than
          // reading or writing one direction only.
          if (socket.isInputShutdown() || socket.isOutputShutdown())
          {
            closeConnection();
          }
          else if (inputStream != null)
          {
            // Loops only while input is ready, so runRead returns instead of waiting when nothing
            // has arrived; a partial line can still make readLine wait for its line break.
            while (inputStream.ready())
            {
              // At end of stream readLine returns null and msg.equals throws NullPointerException,
              // which run catches and turns into closeConnection.
              String msg = inputStream.readLine();
              // Heartbeats travel in plain text, so they are recognised before any decryption is
              // attempted.
              if (msg.equals(":"))
              {
                // heartbeat
                updateHeartbeat();
              }
              else
              {
                try {
                  // Each other line carries a whole encrypted message; it is decrypted before
                  // splitting because sendMessage encrypts the colons along with the rest.
                  String decryptedMessage = AESEncrypter.decrypt(msg);
                  
                  parseString(decryptedMessage);
                  
                } catch (IOException e) {
                  // messages that cannot be decrypted are dropped
                }
               
              }
            }
          }
        } 
        catch (IOException e) 
        {
          // Any read error ends the connection and abandons the rest of the drain loop.
          closeConnection();
        }
      }
      else
      {
          // A connected flag with no socket is treated as broken and is reset.
          closeConnection();
      }
    }
  }
  
  //-------------------------------
  // parseString
  //-------------------------------
  private void parseString(String message)
  {
    List<String> messages= Collections.synchronizedList(new LinkedList<String>());
    // Splits on every ':', so a payload that contains colons arrives as several parts; e.g.
    // "7:MOVE:3:4" gives ["7","MOVE","3","4"]. The group in the regex adds no separators to the
    // result, and trailing empty strings are dropped.
    String[] splitMessage = message.split("(:)");

    // A string made only of colons, such as ":", splits into an empty array and is ignored; an
    // empty string still yields one empty token.
    if (splitMessage.length > 0)
    {
      String destination = splitMessage[0];
      
      // Everything after the destination, header first, becomes the message parts; "X:HDR:data"
      // gives the list ["HDR","data"].
      for (int i = 1; i < splitMessage.length; i++)
      {
        messages.add(splitMessage[i]);
      }
      MESSAGE_DESTINATION msd = MESSAGE_DESTINATION.getDestination(destination);
      
      switch (msd)
      {
      // For MD_GAME the destination field is expected to be the numeric game ID that sendMessage
      // writes for game messages, so it is parsed to pick the per-game queue; e.g. "42:..." goes
      // to the queue of game 42.
      case MD_GAME:
        try
        {
          messageManager.addToQueue(messages, Integer.parseInt(destination));
        }
        catch (NumberFormatException e)
        {
          // the game ID could not be parsed; the message is dropped
        }
        break;
      default:
        
        messageManager.addToQueue(messages, msd);
        
        break;
      }
    }
  }
 
  /**
   * Closes the socket, then the reader and writer; an IOException on one close skips the later
   * ones, but the connected flag is still cleared.
   */
  public void closeConnection() 
  {
    try
    {
      if (socket != null)
      {
        socket.close();
      }
      if (inputStream != null)
      {
        inputStream.close();
      }
      if (outputStream != null)
      {
        outputStream.close();
      }
    }
    catch (IOException e)
    {
    }
    isConnected = false;
  }
  
  //-------------------------------
  // isConnected
  //-------------------------------
  public boolean isConnected()
  {
    return isConnected;
  }
  
  
  //-------------------------------
  // sendHeartBeat
  //-------------------------------
  public void sendHeartBeat()
  {
    long currentTime = System.currentTimeMillis();
    // Sends at most one heartbeat per 10 s however often it is called; since lastHeartbeatSentTime
    // starts at 0, the first call sends one.
    if (currentTime - lastHeartbeatSentTime >= TIME_BETWEEN_HEARTBEATS)
    {
      // Written without encryption, matching the plain ':' check in runRead.
      sendImmediateMessage(heartBeat);
      lastHeartbeatSentTime = currentTime;
    }
  }
  
  //-------------------------------
  // sendImmediateMessage
  // directly writes a message over the socket
  //-------------------------------
  public void sendImmediateMessage(String message)
  {
    // Writes the string exactly as given, with no encryption, framing or line break added; before
    // connect the writer is null and the NullPointerException catch absorbs the call.
    try 
    {
      outputStream.write(message);
      outputStream.flush();
    }
    catch (IOException e) 
    {
      closeConnection();
    }
    catch (NullPointerException e)
    {
      // the output stream is not available
    }
    
  }
  
  //-------------------------------
  // disconnect
  //-------------------------------
  public void disconnect()
  {
    closeConnection();
  }
  
  
  //-------------------------------
  // main run routine
  //-------------------------------
  public void run() 
  {
    try
    {
      if (isConnected())
      {
        // Only reads; heartbeats are neither sent nor checked for timeout here.
        runRead();
      }
    }
    catch (NullPointerException e)
    {
      // looks like the connection has been severed.
      closeConnection();
    }
    catch (IndexOutOfBoundsException f)
    {
      // looks like the connection was reset and then severed.
      closeConnection();
    }
  }
  
  
  //-------------------------------
  // sendMessage
  // sends a message containing the destination, header, & payload
  // test for existence (must be connected)
  //-------------------------------
  public void sendMessage(Message m)
  {
    if (isConnected)
    {
      MESSAGE_TYPE mt = m.getMessageType();
      String destination;
      // Game messages replace the type's "GAME" destination with the game ID from the payload,
      // which must then be a SendableGameMessage or the cast throws; e.g. game 42, header "H",
      // payload "p" become "42:H:p" before encryption.
      if (mt.destination.equals("GAME"))
      {
        // game message

        destination = String.valueOf(((SendableGameMessage)m.getSendableMessage()).getGameID());
      }
      else
        destination = mt.destination; 
      
      String message = destination + ":" + mt.messageHeader + ":";
            
      // The whole line, destination and header included, is encrypted, and the newline is added
      // afterwards so the reader can still split on lines.
      String encryptedMessage = AESEncrypter.encrypt(message+m.getSendableMessage().getMessage());
      
      encryptedMessage += "\n";
      
      try
      {
        outputStream.write(encryptedMessage);
        outputStream.flush();
      }
      catch (IOException e)
      {
        closeConnection();
      }
    }
  }
  
  
  /**
   * Same framing as sendMessage, but the line goes out in plain text, the form that
   * readNewMessages parses without decrypting.
   */
  public void sendUnencryptedMessage(Message m)
  {
    if (isConnected())
    {
      MESSAGE_TYPE mt = m.getMessageType();
      String destination;
      if (mt.destination.equals("GAME"))
      {
        // game message

        destination = String.valueOf(((SendableGameMessage)(m.getSendableMessage())).getGameID());
      }
      else
        destination = mt.destination;
        

      String message = destination + ":" + mt.messageHeader + ":";
      
      message += m.getSendableMessage().getMessage();
      
      message += "\n";
            
      try
      {
        outputStream.write(message);
        outputStream.flush();
      }
      catch (IOException e)
      {
        closeConnection();
      }
      catch (NullPointerException e)
      {
        // the connection was dropped
      }
    }
  }
  
  public Message getNextMessage(MESSAGE_DESTINATION msd)
  {
    return messageManager.getNextMessage(msd);
  }
  
  public void initializeMessageQueue(MESSAGE_DESTINATION msd)
  {
    messageManager.createQueue(msd);
  }
  
  public Message getNextMessage(long gameID)
  {
    return messageManager.getNextMessage(gameID);
  }
  
  /**
   * Creates the per-game queue that parseString fills for MD_GAME lines carrying this ID.
   */
  public void initializeMessageQueue(long gameID)
  {
    messageManager.createQueue(gameID);
  }
  
  //-------------------------------
  // adds all of the new messages to the message queue, but does not process them. 
  //-------------------------------
  protected void readNewMessages()
  {
    // Unlike runRead, lines are neither decrypted nor checked for heartbeats; a ":" heartbeat
    // splits to an empty array and parseString drops it, so lastHeartbeatReceivedTime is not
    // refreshed on this path.
    if (isConnected())
    {
      if (socket != null)
      {
        try 
        {
          if (socket.isInputShutdown() || socket.isOutputShutdown())
          {
            closeConnection();
          }
          else if (inputStream != null)
          {
            while (inputStream.ready())
            {
              String message = inputStream.readLine();
              parseString(message);
            }
          }
        } 
        catch (IOException e) 
        {
          closeConnection();
        }
      }
      else
      {
        closeConnection();
      }
    }
  }
  
  //-------------------------------
  // connectToServer
  //-------------------------------
  public void connect(String connectIP, int connectPort)
  {
    try
    {
      // Resolves and connects in one blocking step; any failure leaves all three fields null.
      socket = new Socket(connectIP, connectPort);
      inputStream = new BufferedReader(new InputStreamReader(socket.getInputStream()));
      outputStream = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream()));
      // Both clocks start now, so after connecting the first heartbeat goes out 10 s later, and
      // the peer has a full 30 s to send its first one.
      lastHeartbeatSentTime = System.currentTimeMillis();
      updateHeartbeat();
      
      // Set last, so the flag is true only once both streams exist.
      isConnected = true;
    }
    catch (ConnectException e)
    {
      // All three catches make the same reset and leave the connected flag as it was.
      socket = null;
      inputStream = null;
      outputStream = null;
    }
    catch (UnknownHostException e)
    {
      socket = null;
      inputStream = null;
      outputStream = null;
    }
    catch (IOException e)
    {
      socket = null;
      inputStream = null;
      outputStream = null;
    }
  }
  
  //-------------------------------
  // checkHeartbeatTimeout
  //-------------------------------
  public void checkHeartbeatTimeout()
  {
    long currentTime = System.currentTimeMillis();
    // Closes once 30 s or more have passed since the last heartbeat or connect; e.g. a last
    // heartbeat at t=1000 ms closes at any check from t=31000 ms on.
    if (currentTime - MAXIMUM_HEARTBEAT_TIMEOUT >= lastHeartbeatReceivedTime)
    {
      closeConnection();
    }
  }
  
  //-------------------------------
  // updateHeartbeat
  //-------------------------------
  private void updateHeartbeat()
  {
    // Set by connect and by each ':' line in runRead; checkHeartbeatTimeout measures from this
    // value.
    lastHeartbeatReceivedTime = System.currentTimeMillis();
  }
}
