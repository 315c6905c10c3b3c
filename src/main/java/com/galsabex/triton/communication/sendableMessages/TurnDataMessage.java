package com.galsabex.triton.communication.sendableMessages;

import java.util.List;

public class TurnDataMessage implements SendableGameMessage
{
	private long gameID;
	private int turnNumber;
	private String mineData;
	private String localPlayerData;
	private String opponentPlayerData;
	private AttackDataMessage attackDataMessage;
	
	/*
	 *   MESSAGE SERIALIZATION FORMAT: 
	 * 
	 *   IMPORTANT: Make sure to follow this format to aid in
	 *              the parsing of messages on the server side!
	 *   
	 *   :GAME_ID:TURN_NUMBER:MINE_DATA:PLAYER_1_STATE:PLAYER_2_STATE:ATTACK_DATA[N]
	 */

	public TurnDataMessage()
	{
		
	}
	
	public String getMessage()
	{
		// Attack data is appended last because rebuild hands every field from index 6 onward to
		// it, so it may span N fields.
		return(String.valueOf(gameID)+":"+String.valueOf(turnNumber)+":"+mineData+":"+localPlayerData+":"+opponentPlayerData+":"+attackDataMessage.getMessage());
	}
	/**
	 * The attack message must be non-null before getMessage is called, or it throws.
	 */
	public void setData(long gameID, int turnNumber, String mineData, String localPlayerData, String opponentPlayerData, AttackDataMessage attackDataMessage)
	{
		this.gameID = gameID;
		this.turnNumber = turnNumber;
		this.mineData = mineData;
		this.localPlayerData = localPlayerData;
		this.opponentPlayerData = opponentPlayerData;
		this.attackDataMessage = attackDataMessage;
	}

	public void rebuild(List<String> splitData)
	{
		gameID = Long.parseLong(splitData.get(1));
		turnNumber = Integer.parseInt(splitData.get(2));
		mineData = splitData.get(3);
		localPlayerData = splitData.get(4);
		opponentPlayerData = splitData.get(5);
		// The attack message reads its fields from index 1, so the list handed on starts one
		// field before them.
		attackDataMessage = new AttackDataMessage();
		attackDataMessage.rebuild(splitData.subList(5, splitData.size()));
		
	}
	
	public long getGameID()
	{
		return gameID;
	}
	
	public int getTurnNumber()
	{
		return turnNumber;
	}
	
	public String getMineData()
	{
		return mineData;
	}
	
	public String getLocalPlayerData()
	{
		return localPlayerData;
	}
	
	public String getOpponentPlayerData()
	{
		return opponentPlayerData;
	}
}
