/*
 * Holds one player's battle setup and shot history: name, slot, crew, ship and skin, four weapon
 * slots, five item slots, and twelve attack records reached through a cursor. Every setup path
 * (local player, random AI, campaign, multiplayer opponent) first calls setupPlayer to set
 * identity and health. The paths that fill weapons do so next, using the current crew and items,
 * and all of them end with adjustMaxHealth. flushPlayerData returns everything to defaults and
 * clears the history. The constructor allocates the arrays once and then flushes them, so later
 * resets reuse the same WeaponData and AttackData objects in place.
 */
package com.galsabex.triton;

import java.io.Serializable;

public class PlayerData implements Serializable
{
	private static final long serialVersionUID = 1825676647948894645L;
	
	public static final int MAX_SHOTS_PER_PLAYER = 12;
	public static final int SHIP_MAX_LIFE = 300;
	
	/**
	 * Shot records indexed by currentAttack; they are created only in the constructor and
	 * afterwards only flushed in place.
	 */
	private AttackData[] attackList;
	private int currentAttack;
	private int startingHealth;
	private String username;
	private int playerSlot;
	private CREW_TYPE crewType;
	private SHIP_TYPE shipType;
	private BITMAP_ID shipSkin;
	private int epicState;
	private WeaponData[] weaponDataList;
	private boolean isReady;
	private int maxShipHealth;
	
	/**
	 * Five item slots; setupPlayer empties them only when asked, while weapon setup and
	 * adjustMaxHealth read them, so they must be filled before either runs.
	 */
	private ITEM_TYPE[] itemTypes;

	
	public PlayerData()
	{		
		int maxWeaponSlots = 4;
		weaponDataList = new WeaponData[maxWeaponSlots];
		for( int i = 0; i < maxWeaponSlots; i++ )
		{
			weaponDataList[i] = new WeaponData();
		}
		attackList = new AttackData[MAX_SHOTS_PER_PLAYER];
		for( int i = 0; i < MAX_SHOTS_PER_PLAYER; i++ )
		{
			attackList[i] = new AttackData();
		}

		itemTypes = new ITEM_TYPE[5];

		// The arrays must already be filled here, because flushPlayerData flushes each existing
		// slot rather than creating it.
		flushPlayerData();

	}                             


	public void flushPlayerData()
	{		
		setupPlayer( "", 0, CREW_TYPE.CREW_VADIM, SHIP_TYPE.SHIP_VADIM, SHIP_TYPE.SHIP_VADIM.ship, true, SHIP_MAX_LIFE, 0 );
		// Stays false until one of the setup methods that sets it runs.
		isReady = false;

		for( int i = 0; i < weaponDataList.length; i++ )
		{
			weaponDataList[i].flushWeaponData();
		}

		clearHistory();
	}

	public void clearHistory()
	{
		resetCurrentAttack();
		for( int i = 0; i < attackList.length; i++ )
		{
			attackList[i].flushAttackData();
		}
	}

	public void resetCurrentAttack()
	{
		currentAttack = 0;
	}



    /**
     * sets the ship that will be visually shown in the player data
     */
    public void setShipType(SHIP_TYPE aShip)
    {
    	shipType = aShip;
    }
    
    //set the ship skin
    public void setShipSkin(BITMAP_ID shipSkin)
    {
    	this.shipSkin = shipSkin;
    }


	/**
	 * Sets identity and ship fields, makes starting health equal the base maximum and rewinds the
	 * attack cursor. The attack records themselves are left untouched, and items are emptied only
	 * when _clearOutItems is true.
	 */
	private void setupPlayer( String _username, int _playerSlot, CREW_TYPE _crewType, SHIP_TYPE _shipType, BITMAP_ID _shipSkin, boolean _clearOutItems, int _maxShipHealth, int _epicState )
	{
		username = _username;
		playerSlot = _playerSlot;
		crewType = _crewType;
		shipType = _shipType;
		shipSkin = _shipSkin;
		maxShipHealth = _maxShipHealth;
		epicState = _epicState;
		setStartingHealth(_maxShipHealth);
		resetCurrentAttack();
		if( _clearOutItems )
		{
			clearOutItems();
		}
	}
	
	public int getMaxShipHealth() {
		
		return maxShipHealth;
	}
	
	
	private void clearOutItems()
	{
		int maxItemSlots = 5;
		for( int i = 0; i < maxItemSlots; i++ )
		{
			itemTypes[i] = ITEM_TYPE.ITEMEMPTY;
		}
	}                
	
	
	public void setupNewLocalPlayer( int _playerSlot )
	{
		int es = PersistentState.getShipSkinEpicState();
		// Items are not cleared here because the loop below overwrites all five from
		// PersistentState.
		setupPlayer( PersistentState.getUsername(), _playerSlot, PersistentState.getCrewType(), PersistentState.getShipType(), PersistentState.getShipSkin(),/*copy items off this player*/false, SHIP_MAX_LIFE, es );
		
		int maxItemSlots = 5;
		for( int i = 0; i < maxItemSlots; i++ )
		{
			itemTypes[i] = PersistentState.getItemSlot(i);
		}
		
		// Weapons are set up after the items because setupNewWeapon is given the item list.
		int maxWeaponSlots = 4;
		for( int i = 0; i < maxWeaponSlots; i++ )
		{
			weaponDataList[i].setupNewWeapon( crewType, itemTypes, PersistentState.getWeaponSlot(i), i, es);
		}
		adjustMaxHealth();
		isReady = true;
	}

	public void setupRandomAIPlayer( int _playerSlot )
	{
		CREW_TYPE[] crewTypes = PersistentState.allCrews;
		// Picks uniformly among the first validCrews() entries of allCrews; ships and weapons
		// below use the same pattern.
		CREW_TYPE randomCrew = crewTypes[RNG.nextInt( CREW_TYPE.validCrews() )];

		SHIP_TYPE[] shipTypes = PersistentState.allShips;
		SHIP_TYPE randomShip = shipTypes[RNG.nextInt( SHIP_TYPE.validShips() )];
		
		SHIP_SKIN[] shipSkins = randomShip.shipSkins;
		SHIP_SKIN randomSkinType = shipSkins[RNG.nextInt(shipSkins.length)];
		BITMAP_ID randomSkin = randomSkinType.shipSkin;
		// The epic state comes from the randomly chosen skin and is passed to each weapon.
		int es = randomSkinType.epicState;

		// Items are emptied here, so the weapons and health below are computed from five ITEMEMPTY
		// slots.
		setupPlayer( ArtManager.COMPUTER_NAME, _playerSlot, randomCrew, randomShip, randomSkin, /*don't copy items off this player*/true, SHIP_MAX_LIFE, es );

		WEAPON_TYPE[] weaponTypes = PersistentState.allWeapons;
		
		int maxWeaponSlots = 4;
		for( int i = 0; i < maxWeaponSlots; i++ )
		{
			weaponDataList[i].setupNewWeapon( crewType, itemTypes, weaponTypes[RNG.nextInt( WEAPON_TYPE.validWeapons() )], i, es );
		}
		adjustMaxHealth();
	}
	public void setupCampaignPlayer( String _username, int _playerSlot, CREW_TYPE _crewType, SHIP_TYPE _shipType,BITMAP_ID bitmapID, WEAPON_TYPE[] weaponTypes, final int _maxShipHealth,int _epicState) {
		setupPlayer( _username, _playerSlot, _crewType, _shipType, bitmapID, true, _maxShipHealth, _epicState );

		int maxWeaponSlots = 4;
		for( int i = 0; i < maxWeaponSlots; i++ )
		{
			// weaponTypes must hold at least four entries, one per slot.
			weaponDataList[i].setupNewWeapon( crewType, itemTypes, weaponTypes[i], i, _epicState);
		}
		adjustMaxHealth();
		isReady = true;
	}

	/**
	 * @return the username
	 */
	public String getUsername()
	{
		return username;
	}

	/**
	 * @return the playerSlot
	 */
	public int getPlayerSlot()
	{
		return playerSlot;
	}

	/**
	 * @return the crewType
	 */
	public CREW_TYPE getCrewType()
	{
		return crewType;
	}
	
	/**
	 * @return the shipType
	 */
	public SHIP_TYPE getShipType() {
		return shipType;
	}

	/**
	 * @return the weaponDataList
	 */
	public WeaponData[] getWeaponDataList()
	{
		return weaponDataList;
	}




	public void incrementAttack()
	{
		// There is no upper bound: once the cursor passes 11, the current-record lookups return
		// null.
		currentAttack++;
	}

	public int getCurrentAttackNumber()
	{
		return currentAttack;
	}



	public AttackData getAttackData( int cell )
	{
		// Returns null for any index outside 0..11; for example, getPreviousAttackData with
		// currentAttack 0 asks for -1 and gets null.
		return cell >= 0 && cell < attackList.length ? attackList[cell] : null;
	}



	public AttackData getPreviousAttackData()
	{
		return getAttackData( currentAttack - 1 );
	}



	public AttackData getCurrentAttackData()
	{
		return getAttackData( currentAttack );
	}



	public boolean isAttackWaiting()
	{
		AttackData nextAttack = getCurrentAttackData();
		// False both when the cursor has run past the last record and when the current record is
		// not ADS_WAITINGTOPLAY.
		return nextAttack != null ? nextAttack.getAttackDataState() == AttackData.ATTACK_DATA_STATE.ADS_WAITINGTOPLAY : false;
	}



	public void adjustMaxHealth()
	{
		// StatsAdjuster takes the current maximum as its base, so each call builds on the previous
		// result; setup methods call it once, after setupPlayer has reset the base. Starting
		// health is then synced to the adjusted value.
		maxShipHealth = StatsAdjuster.adjustMaxShipHealth( crewType, itemTypes, maxShipHealth );
		setStartingHealth(maxShipHealth);
	}


	public void setupOpponentForMultiplayer( String _username, int _playerSlot, CREW_TYPE _crewType, SHIP_TYPE _shipType, BITMAP_ID _shipSkin)
	{
		// Items are not cleared, so adjustMaxHealth below uses whatever item slots this object
		// already held; no weapons are set up on this path.
		setupPlayer( _username, _playerSlot, _crewType, _shipType, _shipSkin, /*doesn't copy items off this player*/false, SHIP_MAX_LIFE, 0 );
		adjustMaxHealth();
		isReady = true;
		
	}

	public boolean isReady()
	{
		return isReady;
	}

	public ITEM_TYPE[] getItems()
	{
		return itemTypes;
	}

	public BITMAP_ID getShipSkin( )
	{
		return shipSkin;
	}
	public void setStartingHealth(int value){
		startingHealth = value;
	}
	public int getStartingHealth(){
		return startingHealth;
	}

	public int getEpicState() {
		return epicState;
	}

}
