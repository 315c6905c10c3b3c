/*
 * Holds a single-player join request as five strings and turns it into colon-joined text and back.
 * setData fills the fields before sending, and getMessage joins them as crew, ship, weapons,
 * items, map. rebuild reads an already-split list whose entry 0 comes before the fields. Weapons
 * and items are comma-separated lists that their getters split.
 */
package com.galsabex.triton.communication.sendableMessages;

import java.util.List;

public class SinglePlayerJoinMessage implements SendableMessage
{
	String crewType;
	String weaponTypes;
	String mapSelection;
	String currentItems;
	String shipType;
	
	/*
	 *   MESSAGE SERIALIZATION FORMAT: 
	 * 
	 *   IMPORTANT: Make sure to follow this format to aid in
	 *              the parsing of messages on the server side!
	 *   
	 *   :CREW_TYPE:SHIP_TYPE:WEAPONS:ITEMS:MAP
	 */
	public SinglePlayerJoinMessage()
	{}
	/**
	 * The map comes third in the arguments but last in the text that getMessage produces.
	 */
	public void setData(String crewType, String shipType, String mapSelection, String weaponTypes, String currentItems)
	{
		this.crewType = crewType;
		this.shipType = shipType;
		this.mapSelection = mapSelection;
		this.weaponTypes = weaponTypes;
		this.currentItems = currentItems;
	}
	/**
	 * A short list keeps the fields assigned before the missing index. For example, four entries
	 * set crew, ship and weapons and leave items and map unchanged.
	 */
	public void rebuild(List<String> data)
	{
		try
		{
			crewType = data.get(1);
			shipType = data.get(2);
			weaponTypes = data.get(3);
			currentItems = data.get(4);
			mapSelection = data.get(5);
		}
		catch(IndexOutOfBoundsException ex)
		{
		}
	}
	public String getMessage() 
	{
		return (crewType+":"+shipType+":"+weaponTypes+":"+currentItems+":"+mapSelection);
	}
	public String getCrewType()
	{
		return crewType;
	}
	
	public String getShipType()
	{
		return shipType;
	}
	
	public String [] getWeaponTypes()
	{
		// Splitting "a,b" gives {"a","b"}.
		return weaponTypes.split(",");
	}
	
	public String [] getItems()
	{
		return currentItems.split(",");
	}
	
	public String getMapType()
	{
		return mapSelection;
	}
}
