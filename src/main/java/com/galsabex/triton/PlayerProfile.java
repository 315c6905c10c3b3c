/*
 * Stores a player's saved choices as enum ordinals so they serialize as plain ints. The defaults
 * are the Vadim ship and crew, four preset weapons, and five empty item slots.
 */
package com.galsabex.triton;

import java.io.Serializable;

public class PlayerProfile implements Serializable{

	private static final long serialVersionUID = -2496750617472410879L;
	public int shipType;
	public int[] shipSkins;
	public int crewType;
	public int[] itemSlotList;
	public int[] weaponSlotList;
	public static final int PLAYERPROFILE1 = 0;
	public static final int PLAYERPROFILE2 = 1;
	
	public PlayerProfile()
	{
		int max;
		shipType = SHIP_TYPE.SHIP_VADIM.ordinal();
		crewType = CREW_TYPE.CREW_VADIM.ordinal();		
		
		max = 4;
		weaponSlotList = new int[max];
		weaponSlotList[0] = WEAPON_TYPE.STANDARD.ordinal();
		weaponSlotList[1] = WEAPON_TYPE.TRI.ordinal();
		weaponSlotList[2] = WEAPON_TYPE.REFLECT.ordinal();
		weaponSlotList[3] = WEAPON_TYPE.STUN.ordinal();
		

		max = 5;
		itemSlotList = new int[max];
		for( int i = 0; i < max; i++ )
		{
			itemSlotList[i] = ITEM_TYPE.ITEMEMPTY.ordinal();
		}

		// Holds one skin index per valid ship type, each starting at the first skin, 0.
		max = SHIP_TYPE.validShips();
		shipSkins = new int[max];
		for( int i = 0; i < max; i++ ) {
			shipSkins[i] = 0;
		}

	}

}
