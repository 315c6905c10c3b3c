/*
 * Wraps a single ConnectionManager, and each method hands a game, account or item request to it.
 * Where challenge and random games need different calls, the method picks the variant from the
 * game's type. setAuthenticationData fills one AuthenticationData and gives it to the manager. The
 * network thread drives run periodically, and results the manager produces come back through
 * getNextTask.
 */
package com.galsabex.triton.network;

import android.net.ConnectivityManager;

import com.flurry.android.FlurryAgent;
import com.galsabex.triton.GameData;
import com.galsabex.triton.connection.ConnectionManager;
import com.galsabex.triton.encryption.AESEncrypter;
import com.galsabex.triton.network.task.Task;

public class NetworkUser
{

	// Version sent along with the authentication data
	public static final String				multiplayerVersion	= "1.19";
	private final ConnectionManager			connectionManager;

	/**
	 * One object kept for this user's lifetime: every setAuthenticationData call refills it
	 * through setData and passes the same instance to the manager.
	 */
	private final AuthenticationData 		authData;

	/**
	 * Protected, so outside subclasses only this package can create it, as NetworkThread does.
	 * Encryption is initialised before the ConnectionManager is built.
	 */
	protected NetworkUser()
	{
		AESEncrypter.init();
		connectionManager = new ConnectionManager();
		authData = new AuthenticationData();
	}

	public void setConnectivityManager(ConnectivityManager connectivityManager) {
		connectionManager.setConnectivityManager(connectivityManager);
	}

	/**
	 * The credentials are paired with multiplayerVersion, and newUser is passed on unchanged;
	 * NetworkThread passes true when it restores stored credentials.
	 */
	public void setAuthenticationData(String username, String password, String email, boolean newUser) {
		authData.setData(username, password, email, multiplayerVersion, newUser);
		connectionManager.setAuthenticationData(authData);
	}

	/* Called periodically by the network thread */
	public void run() {
		connectionManager.run();
	}

	/**
	 * Reports only the random server's connection.
	 */
	public boolean isConnected() {
		return connectionManager.isRandomServerConnected();
	}

	public void requestNewRandomGame() {
		connectionManager.requestNewRandomGame();
	}

	public void createNewRandomGame(GameData gameData, long gameID, int playerSlot, long RNGSeed) {
		connectionManager.createNewRandomGame(gameData, gameID, playerSlot, RNGSeed);
	}

	public void sendStartupData(GameData gameData) {
		connectionManager.sendStartupData(gameData);
	}

	public void sendAttackData(GameData gameData) {
		connectionManager.sendAttackData(gameData);
	}

	/**
	 * Any exception from the send is reported to Flurry, tagged with this method and carrying its
	 * text and class name, and then swallowed, so the caller gets no sign of failure.
	 */
	public void sendSinglePlayerJoinMessage(GameData gameData) {
		try {
			connectionManager.sendSinglePlayerJoinMessage(gameData);
		} catch (Exception e) {
			FlurryAgent.onError("NetworkUser$sendSinglePlayerJoinMessage#", e.toString(), e.getClass().getCanonicalName());
		}
	}

	/**
	 * Only GT_CHALLENGE and GT_RANDOM games send a request; for any other type the call does
	 * nothing.
	 */
	public void sendReconnectRequest(long gameID, GameData gameData, boolean needsSetupData)
	{
		switch (gameData.getGameType())
		{
		case GT_CHALLENGE:
			connectionManager.sendChallengeGameReconnectRequest(gameID, gameData, needsSetupData);
			break;
		case GT_RANDOM:
			connectionManager.sendRandomGameReconnectRequest(gameID, gameData, needsSetupData);
			break;
		default:
			break;
		}
	}

	public void requestChallengeFromUsername(String username, GameData gameData)
	{
		connectionManager.requestUsernameChallenge(username, gameData);
	}

	public void requestChallengeFromFacebook(long facebookID, GameData gameData)
	{
		connectionManager.requestFacebookChallenge(facebookID, gameData);
	}

	public Task getNextTask()
	{
		return connectionManager.getNextTask();
	}

	public void acceptChallengeRequest(long gameID, int playerSlot, long RNGSeed, GameData gameData, boolean needsSetupData)
	{
		connectionManager.acceptChallengeRequest(gameID, playerSlot, RNGSeed, gameData, needsSetupData);
	}

	public void updateFacebookID(long id)
	{
		connectionManager.sendFacebookIDUpdate(id);
	}

	/**
	 * As with reconnects, a game of any other type sends nothing.
	 */
	public void sendSurrenderMessage(GameData gameData)
	{
		switch (gameData.getGameType())
		{
		case GT_CHALLENGE:
			connectionManager.sendChallengeGameSurrenderMessage(gameData);
			break;
		case GT_RANDOM:
			connectionManager.sendRandomGameSurrenderMessage(gameData);
			break;
		default:
			break;
		}
	}

	/**
	 * A game type other than challenge or random makes this a no-op.
	 */
	public void sendQuitGameMessage(GameData gameData)
	{
		switch (gameData.getGameType())
		{
		case GT_CHALLENGE:
			connectionManager.sendQuitChallengeGameMessage(gameData);
			break;
		case GT_RANDOM:
			connectionManager.sendQuitRandomGameMessage(gameData);
			break;
		default:
			break;
		}
	}

	public void terminate()
	{
		connectionManager.terminate();
	}

	/**
	 * Like isConnected, this checks only the random server.
	 */
	public boolean isAuthenticated() {
		return connectionManager.isRandomServerAuthenticated();
	}

	public void sendExperienceUpdate(int experience)
	{
		connectionManager.sendExperienceUpdate(experience);
	}
	
	public void sendItemCountUpdate(int itemID, int quality, int newCount)
	{
		connectionManager.sendItemCountUpdate(itemID, quality, newCount);
	}
	
	public void requestItemListUpdate()
	{
		connectionManager.requestItemListUpdate();
	}

	public void requestExperience()
	{
		connectionManager.requestExperience();
	}

	/**
	 * Setup is requested only for challenge and random games; other types are ignored.
	 */
	public void requestGameSetupMessage(GameData gameData)
	{
		switch (gameData.getGameType())
		{
		case GT_CHALLENGE:
			connectionManager.requestChallengeGameSetupMessage(gameData);
			break;
		case GT_RANDOM:
			connectionManager.requestRandomGameSetupMessage(gameData);
			break;
		default:
			break;
		}
	}

	/**
	 * whichTurn is passed unchanged to the variant that matches the game type; other game types
	 * request nothing.
	 */
	public void requestAttackDataMessage(GameData gameData, int whichTurn)
	{
		switch (gameData.getGameType())
		{
		case GT_CHALLENGE:
			connectionManager.requestChallengeGameAttackDataMessage(gameData, whichTurn);
			break;
		case GT_RANDOM:
			connectionManager.requestRandomGameAttackDataMessage(gameData, whichTurn);
			break;
		default:
			break;
		}
	}

	public void verifyAuthentication() {
		connectionManager.verifyAuthentication();		
	}

	public void requestUsernameVerification(String playerName) {
		connectionManager.requestUsernameVerification(playerName);
	}
}
