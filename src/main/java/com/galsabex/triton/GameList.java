/*
 * Holds every saved game the player can resume: a fixed array of online game slots plus one
 * campaign game, one local game and one AI game. nextGameType picks which of these getCurrentGame
 * returns, and currentGameSlot picks the slot for the online and challenge types. Slots are never
 * replaced after construction, only flushed, and a slot counts as free when its isValid returns
 * false. The whole list is Serializable, so every field here is saved with it.
 */
package com.galsabex.triton;

import java.io.Serializable;

public class GameList implements Serializable
{
	private static final long serialVersionUID = 3009778233805610310L;
	public enum NEXT_GAME_TYPE { NGT_AI, NGT_RANDOMONLINE, NGT_CHALLENGEONLINE, NGT_SENDFACEBOOKCHALLENGE, NGT_SENDCHALLENGE, NGT_PLAYER1PICK, NGT_2PLAYERLOCAL, NGT_CAMPAIGN, NGT_WAITINGFORCHALLENGESETUP } 
	
	/**
	 * Filled with a fresh GameData per slot in the constructor, so no element is ever null.
	 */
	private GameData playerGames[] = new GameData[ArtManager.MAX_GAME_SLOTS];
	/**
	 * Stays null until setCurrentCampaign is called; the constructor does not create it.
	 */
	private GameData campaignGame;
	private GameData localGame;
	private GameData aiGame;
	private int currentGameSlot; // the last active game other than AI game
	private NEXT_GAME_TYPE nextGameType;
	private long challengerGameID;
	private String challengeeName;
	private long facebookID;
	
	/**
	 * Starts in AI mode on slot 0, so getCurrentGame returns aiGame until the type is changed.
	 */
	public GameList()
	{
		for (int i = 0; i < ArtManager.MAX_GAME_SLOTS; ++i)
		{
			playerGames[i] = new GameData();
		}
		
		localGame = new GameData();
		aiGame = new GameData();
		currentGameSlot = 0;
		setNextGameType(NEXT_GAME_TYPE.NGT_AI);
		setChallengerGameID(0);
	}
	
	public void setCurrentCampaign(GameData gd)
	{
		campaignGame = gd;
	}
	
	/**
	 * Flushes only the online slots; the campaign, local and AI games keep their data.
	 */
	public void clearAllGames()
	{
		for (int i = 0; i < ArtManager.MAX_GAME_SLOTS; ++i)
		{
			playerGames[i].flushGameData();
		}
	}
	
	/**
	 * The index is stored without a bounds check, and getCurrentGame later uses it to index
	 * playerGames, so it must lie in 0..MAX_GAME_SLOTS-1.
	 */
	public void setCurrentMultiGame(int currentGameID)
	{
		this.currentGameSlot = currentGameID;
	}
	
	/**
	 * NGT_AI gives aiGame, NGT_CAMPAIGN gives campaignGame (null before setCurrentCampaign), both
	 * local types give localGame, and every other type falls through to the slot at
	 * currentGameSlot.
	 */
	public GameData getCurrentGame()
	{
		if (nextGameType == GameList.NEXT_GAME_TYPE.NGT_AI)
		{
			return aiGame;
		}
		else if (nextGameType == GameList.NEXT_GAME_TYPE.NGT_CAMPAIGN)
		{
			return campaignGame;
		}		
		else if (nextGameType == GameList.NEXT_GAME_TYPE.NGT_PLAYER1PICK || nextGameType == GameList.NEXT_GAME_TYPE.NGT_2PLAYERLOCAL)
		{
			return localGame;
		}
		else
		{
			return playerGames[currentGameSlot];
		}
	}
	
	public GameData getGame(int cell)
	{	return playerGames[cell];	}
	
	/**
	 * Does the same first-invalid-slot scan as findEmptyGame, but reports only whether one exists.
	 */
	public boolean isThereAnEmptySlot()
	{
		boolean foundEmptyGame = false;
		GameData temp;
		for (int i = 0; i < ArtManager.MAX_GAME_SLOTS; ++i)
		{
			temp = getGame(i);
			if (!temp.isValid())
			{
				foundEmptyGame = true;
				break;
			}
		}
		
		return foundEmptyGame;
	}
	
	/**
	 * Returns the lowest-index slot that is not valid, or null when every slot holds a valid game.
	 */
	public GameData findEmptyGame()
	{
		GameData temp;
		GameData gameData = null;
		
		for (int i = 0; i < ArtManager.MAX_GAME_SLOTS; ++i)
		{
			temp = getGame(i);
			if (!temp.isValid())
			{
				gameData = temp;
				break;
			}
		}
		
		return gameData;
	}
	
	public NEXT_GAME_TYPE getNextGameType()
	{
		return nextGameType;
	}

	public void setNextGameType(NEXT_GAME_TYPE nextGameType)
	{
		this.nextGameType = nextGameType;
	}
	
	public void setChallengerGameID(long challengerGameID)
	{
		this.challengerGameID = challengerGameID;
	}

	public long getChallengerGameID()
	{
		return challengerGameID;
	}
	
	public void setChallengeeName(String challengeeName)
	{
		this.challengeeName = challengeeName;
	}

	public String getChallengeeName()
	{
		return challengeeName;
	}

	public void setFacebookID(long facebookID)
	{
		this.facebookID = facebookID;
	}

	public long getFacebookID()
	{
		return facebookID;
	}

}
