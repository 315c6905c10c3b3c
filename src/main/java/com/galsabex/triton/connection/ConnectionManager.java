/*
 * Owns the game's server connections: at most one random-match connection and a map from game
 * slots to challenge connections, where one challenge connection can serve several games. Each
 * call to run pumps every connection and passes authentication data to any connection that asks
 * for it. When there is no random server and the network is up, run asks the load balancer thread
 * for one, at most once every five seconds. Load balancer callbacks set randomServer and add map
 * entries from that thread, so every change to the map is made under its lock. Challenge
 * connections are rebuilt from a private file at construction, and terminate writes them back
 * before it shuts everything down.
 */
package com.galsabex.triton.connection;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galsabex.triton.ArtManager;
import com.galsabex.triton.GameData;
import com.galsabex.triton.MULTIPLAYER_GAME_STATE;
import com.galsabex.triton.PersistentState;
import com.galsabex.triton.Triton;
import com.galsabex.triton.communication.sendableMessages.NewGameRequest;
import com.galsabex.triton.network.AuthenticationData;
import com.galsabex.triton.network.loadbalancer.FindChallengeServerTask;
import com.galsabex.triton.network.loadbalancer.FindRandomServerTask;
import com.galsabex.triton.network.loadbalancer.LoadBalancerThread;
import com.galsabex.triton.network.task.NewPendingChallengeGameTask;
import com.galsabex.triton.network.task.Task;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class ConnectionManager
{
	/**
	 * Coarse network state; isConnectedToInternet treats only IS_NONE as offline.
	 */
	public static enum INTERNET_STATE
	{
		IS_NONE,
		IS_WIFI,
		IS_CELL
	}

	/**
	 * Minimum milliseconds between random server lookups queued by run.
	 */
	private static final long TIME_BETWEEN_CONNECT_ATTEMPTS = 5000;
	/**
	 * Name of the app-private file that holds the saved challenge server list.
	 */
	private static final String ipList = "ipList";

	private final long TIME_BETWEEN_INTERNET_CONNECTION_CHECKS = 500;

	/**
	 * Null until the load balancer's random server lookup finishes; every random-game method
	 * checks it and does nothing while it is null.
	 */
	private RandomServerConnection randomServer;
	/**
	 * Holds the System.currentTimeMillis stamp of the last lookup; the start value of 1000 lets
	 * the first online run pass the 5000 ms gap at once.
	 */
	private long timeSinceLastConnectAttempt = 1000;
	/**
	 * Keyed by game slot, so a shared connection appears once for each of its games. Load balancer
	 * callbacks also write to it, hence the lock.
	 */
	private HashMap<GameData, ChallengeServerConnection> challengeServers = new HashMap<GameData, ChallengeServerConnection>();

	private final LoadBalancerThread loadBalancerThread;

	/**
	 * Starts as IS_NONE, so run makes no connect attempt until checkInternetConnection sees a
	 * connected network.
	 */
	private INTERNET_STATE connectionState;
	private ConnectivityManager connectivityManager;
	private long lastInternetConnectionCheck = 0;

	/**
	 * Stays null until setAuthenticationData; until then, connections that ask for authentication
	 * are skipped on each pass.
	 */
	private AuthenticationData authData = null;

	/**
	 * Reads the saved list first, so restored challenge connections are in the map before the load
	 * balancer thread starts.
	 */
	public ConnectionManager()
	{
		readServerList();
		loadBalancerThread = new LoadBalancerThread();
		connectionState = INTERNET_STATE.IS_NONE;

		loadBalancerThread.start();
	}

	public void run()
	{
		if (randomServer != null)
		{
			handleConnection(randomServer);
		}
		else
		{
			// Example: an attempt at t=10000 blocks the next one until t>=15000. The stamp is
			// taken when the task is queued, not when the lookup finishes.
			if (isConnectedToInternet() && System.currentTimeMillis() - timeSinceLastConnectAttempt >= TIME_BETWEEN_CONNECT_ATTEMPTS)
			{
				connectToRandomServer();
				timeSinceLastConnectAttempt = System.currentTimeMillis();
			}
		}

		// The walk goes over a copy taken under the lock, so puts from the load balancer
		// callbacks cannot break it, and no other thread waits on the lock while connections
		// connect and read.
		Iterator<ChallengeServerConnection> i;
		synchronized (challengeServers)
		{
			i = new ArrayList<ChallengeServerConnection>(challengeServers.values()).iterator();
		}
		while (i.hasNext())
		{
			ChallengeServerConnection csc = i.next();
			handleConnection(csc);
		}
	}

	/**
	 * Pumps one connection, then hands it the auth data if it asks and the data is set and valid;
	 * otherwise the same check runs again on the next pass.
	 */
	private void handleConnection(ServerConnection serverConnection)
	{
		serverConnection.run();

		if (serverConnection.needsAuthentication())
		{
			if (authData != null && authData.isValid())
			{
				serverConnection.authenticate(authData);
			}
		}
	}

	private void connectToRandomServer()
	{
		// The callback replaces randomServer with a connection to the chosen IP, then sends
		// reconnect requests for the saved random games.
		loadBalancerThread.addTask(new FindRandomServerTask()
		{
			@Override
			public void onFinish()
			{
				randomServer = new RandomServerConnection(getIP());
				reconnectToGames();
			}
		});
	}

	/**
	 * Walks every slot: each valid random game gets a reconnect request without setup data, other
	 * valid games are left alone, and invalid slots are flushed.
	 */
	private void reconnectToGames()
	{
		for (int i = 0; i < ArtManager.MAX_GAME_SLOTS; i++)
		{
			GameData gameData = PersistentState.gameList.getGame(i);
			if (gameData.isValid())
			{
				switch (gameData.getGameType())
				{
				case GT_RANDOM:
					if (randomServer != null)
					{
						sendRandomGameReconnectRequest(gameData.getGameID(), gameData, false);
					}
					break;
				default:
					break;
				}
			}
			else
			{
				gameData.flushGameData();
			}
		}
	}

	/**
	 * Checks the network at once; the first check always passes the 500 ms throttle because
	 * lastInternetConnectionCheck starts at 0.
	 */
	public void setConnectivityManager(ConnectivityManager connectivityManager)
	{
		this.connectivityManager = connectivityManager;

		checkInternetConnection();
	}

	/**
	 * A connection shared by several games gets one call for each game it serves.
	 */
	public void verifyAuthentication()
	{
		if (randomServer != null)
		{
			randomServer.verifyAuthentication();
		}
		synchronized (challengeServers)
		{
			for (Iterator<GameData> i = challengeServers.keySet().iterator(); i.hasNext();)
			{
				GameData gameData = i.next();
				ChallengeServerConnection csc = challengeServers.get(gameData);

				if (csc != null)
				{
					csc.verifyAuthentication();
				}
			}
		}
	}

	public void requestUsernameVerification(String playerName)
	{
		if (randomServer != null)
		{
			randomServer.requestUsernameVerification(playerName);
		}
	}

	/**
	 * Reads the cached state and does not query the system, so it is only as fresh as the last
	 * checkInternetConnection.
	 */
	public boolean isConnectedToInternet()
	{
		return connectionState != INTERNET_STATE.IS_NONE;
	}

	/**
	 * Used only after Wi-Fi is found missing or disconnected; a null or disconnected cell network
	 * means IS_NONE.
	 */
	private void checkCellNetwork(NetworkInfo cellNetInfo)
	{
		if (cellNetInfo != null)
		{
			if (cellNetInfo.isConnected())
			{
				connectionState = INTERNET_STATE.IS_CELL;
			}
			else
			{
				connectionState = INTERNET_STATE.IS_NONE;
			}
		}
		else
		{
			connectionState = INTERNET_STATE.IS_NONE;
		}
	}

	/**
	 * Wi-Fi wins over cell. Without a connectivity manager, nothing changes and the throttle stamp
	 * is not updated.
	 */
	protected void checkInternetConnection()
	{
		// Check internet connection status only every 500ms
		long currentTime = System.currentTimeMillis();
		// Example: last check at 1000 and now 1400 gives 400 < 500, so the old state is kept.
		if (currentTime - lastInternetConnectionCheck < TIME_BETWEEN_INTERNET_CONNECTION_CHECKS)
		{
			return;
		}

		if (connectivityManager != null)
		{
			INTERNET_STATE previousState = connectionState;

			NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			NetworkInfo cellNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if (wifiNetInfo != null)
			{
				if (wifiNetInfo.isConnected())
				{
					connectionState = INTERNET_STATE.IS_WIFI;
				}
				else
				{
					checkCellNetwork(cellNetInfo);
				}
			}
			else
			{
				if (cellNetInfo != null)
				{
					checkCellNetwork(cellNetInfo);
				}
				else
				{
					connectionState = INTERNET_STATE.IS_NONE;
				}
			}

			if (connectionState != previousState)
			{
				switch (connectionState)
				{
				case IS_CELL:
					break;
				case IS_NONE:
					break;
				case IS_WIFI:
					break;
				default:
					break;
				}
			}
			lastInternetConnectionCheck = currentTime;
		}
	}

	/**
	 * Polls the random server first, then challenge connections in map order, and returns the
	 * first task found. A pending-challenge task also sets up the joined game before it is
	 * returned.
	 */
	public Task getNextTask()
	{
		Task t = null;

		if (randomServer != null)
		{
			t = randomServer.getNextTask();
		}

		if (t == null)
		{
			synchronized (challengeServers)
			{
				for (Iterator<GameData> i = challengeServers.keySet().iterator(); i.hasNext();)
				{
					ChallengeServerConnection challengeServer = challengeServers.get(i.next());
					t = challengeServer.getNextTask();

					if (t != null)
					{
						break;
					}
				}
			}
		}

		if (t != null)
		{
			switch (t.getTaskType())
			{
			case NTT_NEWPENDINGCHALLENGE:
			{
				NewPendingChallengeGameTask task = (NewPendingChallengeGameTask) t;
				String ip = task.getIP();
				// Reusing a connection to the same IP lets games on one server share it.
				ChallengeServerConnection csc = getChallengeServerFromIP(ip);

				// Open a new Connection if no existing server fits
				GameData gameData = PersistentState.gameList.findEmptyGame();
				if (gameData != null)
				{
					if (csc == null)
					{
						csc = new ChallengeServerConnection(ip);
					}
					synchronized (challengeServers)
					{
						challengeServers.put(gameData, csc);
					}
					csc.createNewGame(gameData, task.getGameID(), task.getPlayerSlot(), task.getRNGSeed());
					gameData.setChallengedOpponentName(task.getCreatorName());
					gameData.setMultiplayerGameState(MULTIPLAYER_GAME_STATE.MGS_JOIN_CHALLENGE);
				}
				break;
			}
			default:
				break;
			}
		}

		return t;
	}

	public boolean isRandomServerConnected()
	{
		return randomServer != null ? randomServer.isConnected() : false;
	}

	public void requestNewRandomGame()
	{
		if (randomServer != null)
		{
			randomServer.requestNewRandomGame();
		}
	}

	/**
	 * Challenge games are routed through their map entry, which must exist; random games go to
	 * randomServer when there is one.
	 */
	public void sendStartupData(GameData gameData)
	{
		switch (gameData.getGameType())
		{
		case GT_CHALLENGE:
			challengeServers.get(gameData).sendStartupData(gameData);
			break;
		case GT_RANDOM:
			if (randomServer != null)
			{
				randomServer.sendStartupData(gameData);
			}
			break;
		default:
			break;
		}
	}

	public void sendAttackData(GameData gameData)
	{
		switch (gameData.getGameType())
		{
		case GT_CHALLENGE:
			challengeServers.get(gameData).sendAttackData(gameData);
			break;
		case GT_RANDOM:
			if (randomServer != null)
			{
				randomServer.sendAttackData(gameData);
			}
			break;

		default:
			break;
		}
	}

	public void sendSinglePlayerJoinMessage(GameData gameData)
	{
		if (randomServer != null)
		{
			randomServer.sendSinglePlayerJoinMessage(gameData);
		}
	}

	/**
	 * Does nothing while no random server exists.
	 */
	public void sendRandomGameReconnectRequest(long gameID, GameData gameData, boolean needsSetupData)
	{
		if (randomServer != null)
		{
			randomServer.sendReconnectRequest(gameID, gameData, needsSetupData);
		}
	}

	/**
	 * Precondition: the game already has an entry in challengeServers.
	 */
	public void sendChallengeGameReconnectRequest(long gameID, GameData gameData, boolean needsSetupData)
	{
		challengeServers.get(gameData).sendReconnectRequest(gameID, gameData, needsSetupData);
	}

	public void sendFacebookIDUpdate(long id)
	{
		if (randomServer != null)
		{
			randomServer.sendFacebookIDUpdate(id);
		}
	}

	public void sendRandomGameSurrenderMessage(GameData gameData)
	{
		if (randomServer != null)
		{
			randomServer.sendSurrenderMessage(gameData);
		}
	}

	/**
	 * A game with no registered connection makes get return null; the catch then flushes the game
	 * locally without sending anything.
	 */
	public void sendChallengeGameSurrenderMessage(GameData gameData)
	{
		try
		{
			challengeServers.get(gameData).sendSurrenderMessage(gameData);
		}
		catch (NullPointerException e)
		{
			// Error when sending the surrender message. Flush the game without a message
			gameData.flushGameData();
		}
	}

	public void sendQuitRandomGameMessage(GameData gameData)
	{
		if (randomServer != null)
		{
			randomServer.sendQuitGameMessage(gameData);
		}
	}

	public void sendQuitChallengeGameMessage(GameData gameData)
	{
		challengeServers.get(gameData).sendQuitGameMessage(gameData);
	}

	public boolean isRandomServerAuthenticated()
	{
		return randomServer != null ? randomServer.isAuthenticated() : false;
	}

	public void sendExperienceUpdate(int experience)
	{
		if (randomServer != null)
		{
			randomServer.sendExperienceUpdate(experience);
		}
	}

	public void sendItemCountUpdate(int itemID, int quality, int newCount)
	{
		if (randomServer != null)
		{
			randomServer.sendItemCountUpdate(itemID, quality, newCount);
		}
	}

	public void requestItemListUpdate()
	{
		if (randomServer != null)
		{
			randomServer.requestItemListUpdate();
		}
	}

	public void requestExperience()
	{
		if (randomServer != null)
		{
			randomServer.requestExperience();
		}
	}

	public void requestRandomGameSetupMessage(GameData gameData)
	{
		if (randomServer != null)
		{
			randomServer.requestGameSetupMessage(gameData);
		}
	}

	public void requestChallengeGameSetupMessage(GameData gameData)
	{
		challengeServers.get(gameData).requestGameSetupMessage(gameData);
	}

	public void requestRandomGameAttackDataMessage(GameData gameData, int whichTurn)
	{
		if (randomServer != null)
		{
			randomServer.requestAttackDataMessage(gameData, whichTurn);
		}
	}

	public void requestChallengeGameAttackDataMessage(GameData gameData, int whichTurn)
	{
		challengeServers.get(gameData).requestAttackDataMessage(gameData, whichTurn);
	}

	public void createNewRandomGame(GameData gameData, long gameID, int playerSlot, long RNGSeed)
	{
		if (randomServer != null)
		{
			randomServer.createNewGame(gameData, gameID, playerSlot, RNGSeed);
		}
	}

	/**
	 * In the callback, the game is marked as a challenge, a connection to the found IP is reused
	 * if one exists, it is registered for this game, and the request is sent with the stored
	 * username.
	 */
	public void requestUsernameChallenge(final String opponentName, final GameData gameData)
	{
		loadBalancerThread.addTask(new FindChallengeServerTask()
		{
			@Override
			public void onFinish()
			{
				String ip = getIP();

				gameData.setGameType(NewGameRequest.GAME_TYPE.GT_CHALLENGE);

				ChallengeServerConnection challenge = getChallengeServerFromIP(ip);
				if (challenge == null)
				{
					challenge = new ChallengeServerConnection(ip);
				}

				synchronized (challengeServers)
				{
					challengeServers.put(gameData, challenge);
				}
				challenge.requestChallengeGame(PersistentState.username, opponentName);
			}
		});
	}

	public void requestFacebookChallenge(long facebookID, final GameData gameData)
	{
		// Unlike the name challenge, this always opens a new connection, even when one to the same
		// IP exists.
		loadBalancerThread.addTask(new FindChallengeServerTask()
		{
			@Override
			public void onFinish()
			{
				gameData.setGameType(NewGameRequest.GAME_TYPE.GT_CHALLENGE);

				ChallengeServerConnection challenge = new ChallengeServerConnection(getIP());

				synchronized (challengeServers)
				{
					challengeServers.put(gameData, challenge);
				}
				challenge.requestFacebookChallengeGame(facebookID);
			}
		});
	}

	/**
	 * Registers a fresh connection for the game and marks the game as a challenge.
	 */
	public void acceptChallengeRequest(long gameID, int playerSlot, long RNGSeed, GameData gameData, boolean needsSetupData)
	{
		ChallengeServerConnection challenge = new ChallengeServerConnection("ip");
		synchronized (challengeServers)
		{
			challengeServers.put(gameData, challenge);
		}
		gameData.setGameType(NewGameRequest.GAME_TYPE.GT_CHALLENGE);
	}

	/**
	 * Takes effect on the next run pass, when handleConnection sees a connection that needs
	 * authentication.
	 */
	public void setAuthenticationData(AuthenticationData authData)
	{
		this.authData = authData;
	}

	/**
	 * Each saved server gets one connection, reused if an earlier entry already made it, and each
	 * saved game ID that matches a slot is attached to it. A missing or unreadable file leaves the
	 * map as built so far, with no error raised.
	 */
	private void readServerList()
	{
		try
		{
			ObjectInputStream input = new ObjectInputStream(Triton.tritonActivity.openFileInput(ipList));
			ServerList serverList = (ServerList) input.readObject();
			for (ServerList.Server s : serverList.getServerList())
			{
				String ip = s.ip;
				ChallengeServerConnection csc = getChallengeServerFromIP(ip);

				if (csc == null)
				{
					csc = new ChallengeServerConnection(ip);
				}

				for (Long gameID : s.gameIDs)
				{
					// Saved IDs with no matching slot are dropped.
					GameData gameData = getGameDataFromGameID(gameID);
					if (gameData != null)
					{
						csc.addGameConnection(gameData);
						synchronized (challengeServers)
						{
							challengeServers.put(gameData, csc);
						}
					}
				}
			}
		}
		catch (FileNotFoundException e)
		{
		}
		catch (IOException e)
		{
		}
		catch (ClassNotFoundException e)
		{
		}
	}

	/**
	 * Scans the map values and returns the first connection whose IP equals ip, or null; a shared
	 * connection may be checked once per game.
	 */
	private ChallengeServerConnection getChallengeServerFromIP(String ip)
	{
		ChallengeServerConnection csc = null;
		synchronized (challengeServers)
		{
			for (Iterator<GameData> i = challengeServers.keySet().iterator(); i.hasNext();)
			{
				csc = challengeServers.get(i.next());

				if (csc.getIP().equals(ip))
				{
					return csc;
				}
			}
		}

		return null;
	}

	/**
	 * Saves first, while the connections still hold their games, then shuts them down.
	 */
	public void terminate()
	{
		saveServerList();
		closeServerConnections();
	}

	/**
	 * A connection shared by several games gets shutdown once for each game key; the load balancer
	 * thread is stopped last.
	 */
	private void closeServerConnections()
	{
		if (randomServer != null)
		{
			randomServer.shutdown();
		}

		synchronized (challengeServers)
		{
			for (Iterator<GameData> i = challengeServers.keySet().iterator(); i.hasNext();)
			{
				GameData gameData = i.next();
				ChallengeServerConnection csc = challengeServers.get(gameData);

				csc.shutdown();
			}
		}

		loadBalancerThread.stopExecution();
	}

	/**
	 * Only connections that report active games write entries. Failures to open or write the file
	 * are ignored.
	 */
	private void saveServerList()
	{
		ServerList serverList = new ServerList();
		synchronized (challengeServers)
		{
			for (Iterator<GameData> i = challengeServers.keySet().iterator(); i.hasNext();)
			{
				GameData gameData = i.next();
				ChallengeServerConnection csc = challengeServers.get(gameData);

				if (csc.hasActiveGames())
				{
					csc.saveGames(serverList);
				}
			}
		}

		try
		{
			ObjectOutputStream output = new ObjectOutputStream(Triton.tritonActivity.openFileOutput(ipList, Context.MODE_PRIVATE));
			output.writeObject(serverList);
			output.flush();
			output.close();
		}
		catch (FileNotFoundException e)
		{
		}
		catch (IOException e)
		{
		}
	}

	/**
	 * Linear search of the slots; returns the first slot with this game ID, or null.
	 */
	private GameData getGameDataFromGameID(long gameID)
	{
		for (int i = 0; i < ArtManager.MAX_GAME_SLOTS; i++)
		{
			GameData gameData = PersistentState.gameList.getGame(i);
			if (gameData.getGameID() == gameID)
			{
				return gameData;
			}
		}

		return null;
	}
}
