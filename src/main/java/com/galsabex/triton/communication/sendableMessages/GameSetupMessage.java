/*
 * Carries one player's setup for a game: crew, ship, skin, weapons, items, map, username and game
 * ID. The values stay as text, and the weapon and item lists are comma-separated strings that are
 * split only when requested. The wire order is crew, ship, weapons, items, map, username, skin,
 * game ID, read from indexes 1 to 8.
 */
package com.galsabex.triton.communication.sendableMessages;

import java.util.List;

public class GameSetupMessage implements SendableGameMessage
{
	String	crewType;
	String	shipType;
	String	shipSkin;
	String	weaponTypes;
	String	currentItems;
	String	mapSelection;
	String username;
	long	gameID;

	/**
	 * The parameter order differs from the wire order: callers pass the map third and the skin
	 * seventh.
	 */
	public void setData(String crewType, String shipType, String mapSelection, String weaponTypes, String currentItems,
			String username, String shipSkin, long gameID)
	{
		this.crewType = crewType;
		this.shipType = shipType;
		this.mapSelection = mapSelection;
		this.weaponTypes = weaponTypes;
		this.currentItems = currentItems;
		this.gameID = gameID;
		this.username = username;
		this.shipSkin = shipSkin;
	}

	@Override
	public void rebuild(List<String> data)
	{
		crewType = data.get(1);
		shipType = data.get(2);
		weaponTypes = data.get(3);
		currentItems = data.get(4);
		mapSelection = data.get(5);
		username = data.get(6);
		shipSkin = data.get(7);
		// Only the game ID is parsed here, and a short list or a non-numeric ID throws out of
		// rebuild.
		gameID = Long.parseLong(data.get(8));
	}

	@Override
	public String getMessage()
	{
		return crewType + ":" + shipType + ":" + weaponTypes + ":" + currentItems + ":" + mapSelection + ":" + username + ":" + shipSkin + ":" + gameID;
	}
	
	@Override
	public long getGameID()
	{
		return gameID;
	}
	
	public String getCrewType()
	{
		return crewType;
	}
	
	public String getShipType()
	{
		return shipType;
	}
	
	public String getShipSkin()
	{
	  return shipSkin;
	}
	
	public String[] getWeaponTypes()
	{
		// For example, "laser,mine" gives [laser, mine], while an empty string gives one empty
		// element.
		return weaponTypes.split(",");
	}
	
	public String[] getItems()
	{
		return currentItems.split(",");
	}
	
	public String getMapType()
	{
		return mapSelection;
	}
	
	public String getUsername()
	{
		return username;
	}
}
