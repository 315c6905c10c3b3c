/*
 * Holds the saved settings of one weapon: crew, type, ship slot, skin, items, world position and
 * maximum health. The constructor and flushWeaponData reset it to a default standard weapon at
 * slot 0 and the origin. setupNewWeapon picks the skin from the type and runs the base maximum of
 * 100 through StatsAdjuster with the crew, items and type. Weapon reads it in setup and on every
 * health and position update.
 */
package com.galsabex.triton;

import java.io.Serializable;

public class WeaponData implements Serializable
{
	private static final long serialVersionUID = -8242199359823242884L;
	
	private static final int WEAPON_MAX_HEALTH = 100;
	
	private float x;
	private float y;

	private CREW_TYPE crewType;
	private WEAPON_TYPE weaponType;

	// this is used to keep track of the weapon's position on the ship
	private int slot;

	/**
	 * Holds the adjusted maximum after setupNewWeapon or setMaxWeaponHealth; flushWeaponData
	 * leaves it at the raw 100.
	 */
	private int maxWeaponHealth;

	private WEAPON_SKIN weaponSkin;
	private ITEM_TYPE[] itemTypes;
	
	public WeaponData()
	{
		flushWeaponData();
	}
	
	public void flushWeaponData()
	{
		setupWeapon(CREW_TYPE.CREW_VADIM, null, WEAPON_TYPE.STANDARD, 0, WEAPON_MAX_HEALTH, WEAPON_SKIN.WS_DEFAULT_STANDARD);
		setPosition(0.0f, 0.0f);
	}

	private void setupWeapon(CREW_TYPE crewType, ITEM_TYPE[] itemTypes, WEAPON_TYPE newWeaponType, int slot, int health, WEAPON_SKIN newSkin)
	{
		this.crewType = crewType;
		this.itemTypes = itemTypes;
		weaponType = newWeaponType;
		this.slot = slot;
		this.maxWeaponHealth = health;

		weaponSkin = newSkin;
	}

	public float getX() 
	{
		return x;
	}

	public float getY() 
	{
		return y;
	}

	/**
	 * The stored value is the adjusted result, not the given number.
	 */
	public void setMaxWeaponHealth(int maxWeaponHealth) 
	{
		this.maxWeaponHealth = maxWeaponHealth;

		adjustMaxHealth();
	}

	public void setPosition(float newX, float newY) 
	{
		x = newX;
		y = newY;
	}

	public int getMaxWeaponHealth() 
	{
		return maxWeaponHealth;
	}
	
	public void setupNewWeapon(CREW_TYPE crewType, ITEM_TYPE[] itemTypes, WEAPON_TYPE newWeaponType, int slot, int epicLevel)
	{
		// epicLevel indexes the type's skin array directly, so it must be within that array's
		// bounds.
		WEAPON_SKIN newSkin = newWeaponType.skins[epicLevel];
		
		setupWeapon(crewType, itemTypes, newWeaponType, slot, WEAPON_MAX_HEALTH, newSkin);
		adjustMaxHealth();
	}

	public CREW_TYPE getCrewType() 
	{
		return crewType;
	}

	public void setCrewType(CREW_TYPE crewType) 
	{
		this.crewType = crewType;
	}

	public WEAPON_TYPE getWeaponType() 
	{
		return weaponType;
	}

	public void setWeaponType(WEAPON_TYPE weaponType) 
	{
		this.weaponType = weaponType;
	}

	public int getSlot() 
	{
		return slot;
	}

	public void setSlot(int slot) 
	{
		this.slot = slot;
	}
	
	/**
	 * Feeds the current maximum back in, so every call adjusts the value already stored.
	 */
	public void adjustMaxHealth()
	{
		maxWeaponHealth = StatsAdjuster.adjustMaxWeaponHealth(crewType, itemTypes, weaponType, maxWeaponHealth);
	}

	public ITEM_TYPE[] getItemTypes() 
	{
		return itemTypes;
	}

	public WEAPON_SKIN getWeaponSkin()
	{
		return weaponSkin;
	}
}
