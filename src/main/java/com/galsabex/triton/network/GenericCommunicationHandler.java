package com.galsabex.triton.network;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.flurry.android.FlurryAgent;
import com.galsabex.triton.communication.MESSAGE_DESTINATION;
import com.galsabex.triton.communication.MESSAGE_TYPE;
import com.galsabex.triton.communication.Message;
import com.galsabex.triton.communication.MessageManager;
import com.galsabex.triton.communication.sendableMessages.NotificationMessage;
import com.galsabex.triton.communication.sendableMessages.SendableGameMessage;
import com.galsabex.triton.connection.ConnectionManager;
import com.galsabex.triton.connection.ConnectionManager.INTERNET_STATE;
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

public abstract class GenericCommunicationHandler{

	private final static long TIME_BETWEEN_HEARTBEATS = 10000;			//Heartbeats are sent every 10 seconds	
	private final static String heartBeat = "";

	//Data
	protected List<NotificationMessage> notificationList;
	//Sockets
	private Socket socket;
	protected BufferedReader inputStream;
	protected BufferedWriter outputStream;
	
	//Messaging
	protected MessageManager messageManager = new MessageManager();
	
	//Throttling - Slowing down outgoing packets.
	protected long TIME_BETWEEN_BATCH_MESSAGE_SENDS=0;
	
	//State variables
	protected boolean isConnected=false;
	private long lastHeartbeatSentTime=0;
	
	//Phone infomation
	protected String username;
	
	//Internet connectivity related variables.
	private final long TIME_BETWEEN_INTERNET_CONNECTION_CHECKS=500;
	protected ConnectivityManager connectivityManager;
	private ConnectionManager.INTERNET_STATE connectionState;
	private long lastInternetConnectionCheck;
	
	//Failover variables - pendingMessages, sent again once connect succeeds
	private List<Message> pendingMessages;
	private List<Message> pendingUnencryptedMessages;
	
	//Constructor
	public GenericCommunicationHandler(){
		this.isConnected =false;
		messageManager = new MessageManager();	
		TIME_BETWEEN_BATCH_MESSAGE_SENDS = 0;
		connectionState=INTERNET_STATE.IS_NONE;
		lastInternetConnectionCheck=0;
		notificationList = Collections.synchronizedList(new LinkedList<NotificationMessage>());
		
		//Failure mechanism mechanisms
		pendingMessages= new LinkedList<Message>();
		pendingUnencryptedMessages= new LinkedList<Message>();
	}
	
	public void runRead(){
		boolean isReady;
		
		//Check to see if stream is ready
		try {
			isReady = isConnected;
			// The loop runs at most once: isReady is cleared after one drain of the ready lines or
			// after a dead socket is closed.
			while(isReady){
				if (!socket.isConnected() || socket.isInputShutdown() || socket.isOutputShutdown()){
					closeConnection();
					isReady=false;
				}
				if(isReady){
					// ready() keeps the loop from blocking, so only lines already buffered are
					// read and the caller's thread keeps running.
					while(inputStream.ready()){
						String msg = inputStream.readLine();
						// A bare ":" line is the peer's heartbeat and is never decrypted.
						if (!msg.equals(":")){
							String m = AESEncrypter.decrypt(msg);
							parseString(m);
						}
					}
					isReady=false;
				}
				
			}
		} catch (IOException e) {
			//Read error occurred on the stream
			closeConnection();
		} 
	}
	
	/**
	 * Splits a decrypted line into destination and fields, e.g. "12:MOVE:3" gives destination "12"
	 * and fields ["MOVE","3"].
	 */
	private void parseString(String message){
		List<String> messages = Collections.synchronizedList(new LinkedList<String>());
		//Copy message by message over by splitting it at a  ':'
		String[] splitMessage = message.split("(:)");
		
		// split always returns at least one element, even for an empty string, so this check is
		// always true.
		if (splitMessage.length>0){
			//Message has at least one command
			String destination = splitMessage[0];
			
			//Save all but the first element
			for(int i=1;i<splitMessage.length;i++){
				messages.add(splitMessage[i]);
			}		
			
			MESSAGE_DESTINATION msd = MESSAGE_DESTINATION.getDestination(destination);
			
			switch(msd){
				case MD_GAME:	//Game messages are queued under their game ID
					try {
						// A game destination must parse as an int; if it does not, the message is
						// dropped silently.
						messageManager.addToQueue(messages, Integer.parseInt(destination));
					} catch (NumberFormatException e) {
					}
					break;
				default:		//All other messages are stored in a separate queue
					messageManager.addToQueue(messages, msd);
					break;
			}
		}
	}
	
	/**
	 * Closing the socket first also closes its streams, so the later closes only cover stream
	 * objects left over. isConnected is cleared even if a close fails.
	 */
	public void closeConnection() {
		//Forces a close connection
		try {
			if (socket!=null)
				socket.close();
			
			if(inputStream!=null)
				inputStream.close();
			if(outputStream!=null)
				outputStream.close();
		} catch (IOException e) {
		}
		isConnected=false;
	}
	
	public boolean isConnected(){
		return isConnected;
	}

	/**
	 * Sends at most one heartbeat per 10 seconds; the first call always sends because
	 * lastHeartbeatSentTime starts at 0.
	 */
	public void sendHeartBeat(){
		//If time since last heartbeat is larger than the defined time, send a heartbeat
		long currentTime = System.currentTimeMillis();
		if(currentTime - lastHeartbeatSentTime >= TIME_BETWEEN_HEARTBEATS){
			sendImmediateMessage(heartBeat);
			lastHeartbeatSentTime = currentTime;
		}
	}
	
	/**
	 * Appends the ":\n" terminator, so the empty heartBeat string goes out as ":" followed by a
	 * newline, which is the line runRead skips.
	 */
	public void sendImmediateMessage(final String message){
		//Message is sent unencrypted
		String s = message + ":\n";
		try{
			//Write data to stream
			outputStream.write(s);
			outputStream.flush();
		}catch(IOException ioe){
			//Message send error. Close connection to force re-attempt
			closeConnection();
		}catch(NullPointerException npe){
			//Null pointer will occur if we are trying to send something before the stream exists.
		}
	}
	
	public void disconnect() {
		closeConnection();
	}

	public boolean isReadyToReceiveMessages() {
		return username!=null;
	}
	
	public String getUsername(){
		return username;
	}
	
	protected abstract void runProcessor();
	
	/**
	 * Only NullPointerException and IndexOutOfBoundsException are caught and reported; any other
	 * runtime exception propagates to the caller.
	 */
	public void run() {
			try{
				if(isConnected){
					runRead();
					runProcessor();
				}
			}catch(NullPointerException npe){
				//Report the error and drop the connection
				FlurryAgent.onError("NotificationCommunicationhandler$Run",npe.toString(), npe.getClass().getCanonicalName());
				closeConnection();
			}catch(IndexOutOfBoundsException oobe){
				FlurryAgent.onError("NotificationCommunicationhandler$Run",oobe.toString(), oobe.getClass().getCanonicalName());
				closeConnection();
			}
		}
	
	private void checkCellNetwork(NetworkInfo cellNetInfo) {
		//Cellular counts only if it is present and connected
		if(cellNetInfo!=null){
			if(cellNetInfo.isConnected()){
				connectionState=INTERNET_STATE.IS_CELL;
			}else{
				connectionState=INTERNET_STATE.IS_NONE;
			}
		}else{
			connectionState=INTERNET_STATE.IS_NONE;
		}
	}
	
	/**
	 * Polls at most every 500 ms and only once a ConnectivityManager is set. Wifi takes precedence
	 * over cellular.
	 */
	protected void checkInternetConnection(){
		//This method is a helper function. It checks to make sure that we are connected to the internet and keeps track of what way we are connected to the internet.
		long currentTime = System.currentTimeMillis();
		
		if(currentTime - lastInternetConnectionCheck >= TIME_BETWEEN_INTERNET_CONNECTION_CHECKS && connectivityManager != null){
			INTERNET_STATE previousState = connectionState;
			NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			NetworkInfo cellNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE); 
			
			if(wifiNetInfo!=null){
				if(wifiNetInfo.isConnected()){
					connectionState=INTERNET_STATE.IS_WIFI;
				}else{
					checkCellNetwork(cellNetInfo);
				}
			}else if (cellNetInfo!=null){
				checkCellNetwork(cellNetInfo);
			}else{
				connectionState=INTERNET_STATE.IS_NONE;
			}			
			
			// Only a change into IS_NONE drops the socket; a move between wifi and cell keeps it
			// open.
			if(connectionState!=previousState){
				switch(connectionState){
					case IS_NONE:
						//Internet connection was lost, close the connection
						closeConnection();
						break;
					default:
						break;
				}
			}
			lastInternetConnectionCheck=currentTime;
		}
		
	}
	
	/**
	 * Sent as plain text without encryption. Unlike sendMessage, this also requires an open
	 * socket, and queues the message otherwise.
	 */
	public void sendUnencryptedMessage(Message m){
		//Check to see what kind of internet connection we have
		checkInternetConnection();
		if(isConnected && isConnectedToInternet()){
			
			MESSAGE_TYPE mt = m.getMessageType();
			
			String destination = "";
			// For game messages the destination field is the numeric game ID, which parseString on
			// the receiving side reads back as an int.
			if(mt.destination.equals("GAME")){
				destination = String.valueOf(((SendableGameMessage)m.getSendableMessage()).getGameID());			
			}else{
				destination = mt.destination;
			}
			String destinationAndHeader = destination + ":" + mt.messageHeader + ":";
			String message = destinationAndHeader + m.getSendableMessage().getMessage() + "\n";
			
			try{
				//Write message to stream. DON'T ADD ANOTHER \n at the end!
				outputStream.write(message);
				outputStream.flush();
			}catch(IOException ioe){
				//Message send error. Close connection to force re-attempt
				closeConnection();
			}catch(NullPointerException npe){
				//This will occur if the message is sent before the outputBuffer is initialized
			}
			
		}else{
			//We do not have a connection to the internet (or the server) so we add the message to pendingUnencryptedMessages for now
			synchronized (pendingUnencryptedMessages) {
				pendingUnencryptedMessages.add(m);
			}
		}
	}
	
	/**
	 * Because isConnectedToInternet always returns true here, messages are written even with no
	 * socket. A null outputStream is caught and the message is added to pendingMessages.
	 */
	public void sendMessage(Message m){
		// Function that sends a userdefined message
		checkInternetConnection();
		if (isConnectedToInternet()){
			MESSAGE_TYPE mt = m.getMessageType();
			
			String destination = "";
			if(mt.destination.equals("GAME")){
				destination = String.valueOf(((SendableGameMessage)m.getSendableMessage()).getGameID());			
			}else{
				destination = mt.destination;
			}
			String destinationAndHeader = destination + ":" + mt.messageHeader + ":";
			String message = destinationAndHeader + m.getSendableMessage().getMessage();
			
			
			// Only the payload is encrypted. The trailing newline stays outside the encrypted text
			// so the reader can split lines with readLine.
			String encryptedMessage = AESEncrypter.encrypt(message);
			encryptedMessage += "\n";
			
			try{
				//Write message to stream. DON'T ADD ANOTHER \n at the end!
				outputStream.write(encryptedMessage);
				outputStream.flush();
				
			}catch(IOException ioe){
				//Message send error. Close connection to force re-attempt
				synchronized (pendingMessages) {
					pendingMessages.add(m);
				}
				closeConnection();
			}catch(NullPointerException npe){
				//This will occur if the message is sent before the outputBuffer is initialized
				synchronized (pendingMessages) {
					pendingMessages.add(m);
				}
			}
		}else{
			//We do not have a connection to the internet (or the server) so we add the message to pendingMessages for now
			synchronized (pendingMessages) {
				pendingMessages.add(m);
			}
		}
	}

	public Message getNextMessage(MESSAGE_DESTINATION msd) {
		return messageManager.getNextMessage(msd);
	}
	
	public Message getNextMessage(int gameID){
		return messageManager.getNextMessage(gameID);
	}
	
	public void initializeMessageQueue(MESSAGE_DESTINATION msd){
		messageManager.createQueue(msd);
		
	}
	
	public void initializeMessageQueue(int gameID){
		messageManager.createQueue(gameID);
	}
	
	/**
	 * Only clears the flag; the socket and streams stay open, unlike in closeConnection.
	 */
	public void close() {
		isConnected=false;
	}

	public void setConnectivityManager(ConnectivityManager cm) {
		connectivityManager=cm;
		checkInternetConnection();
	}

	/**
	 * Always returns true, so messages are never queued for lack of internet and connect always
	 * tries to open the socket.
	 */
	protected boolean isConnectedToInternet(){
		return true;
	}

	/**
	 * On any failure all three socket fields are nulled and isConnected keeps its previous value.
	 */
	public void connect(String connectIP,int connectPort){
		checkInternetConnection();
		if(isConnectedToInternet()){
			try {
				// Blocks until the TCP connect succeeds or fails.
				socket = new Socket(connectIP, connectPort);			
				inputStream = new BufferedReader(new InputStreamReader(socket.getInputStream()));
				outputStream = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream()));
				isConnected = true;
				resendPendingMessages();
			} catch (ConnectException e) {
				socket = null;
				inputStream=null;
				outputStream=null;
			}catch (UnknownHostException uke) {
				socket = null;
				inputStream=null;
				outputStream=null;
			}catch (IOException io) {
				socket = null;
				inputStream=null;
				outputStream=null;
			}
		}
        
		        
	}
	
	/**
	 * Sends again the messages kept while there was no connection, each through the method that
	 * kept it: the unencrypted ones first, each list in the order it was kept.
	 */
	private void resendPendingMessages() {
		List<Message> resend = takeAll(pendingMessages);
		for (Message m : takeAll(pendingUnencryptedMessages)) {
			sendUnencryptedMessage(m);
		}
		for (Message m : resend) {
			sendMessage(m);
		}
	}

	/** Empties the list under its lock and returns what it held. */
	private static List<Message> takeAll(List<Message> pending) {
		synchronized (pending) {
			List<Message> taken = new LinkedList<Message>(pending);
			pending.clear();
			return taken;
		}
	}

	public NotificationMessage getNextNotification() {

		NotificationMessage nm = null;
		// The size check and the removal are done together under one lock, so two callers cannot
		// take the same notification.
		synchronized (notificationList) {			//Critical section
			if(notificationList.size()>0){
				nm = notificationList.get(0);
				notificationList.remove(0);
			}
			return nm;
		}
		
	}
}
