/*
 * Holds the game's global state in static fields and moves it to and from Android
 * SharedPreferences. loadState fills the enum lookup arrays, the flattened mission list and the
 * purchase flags from saved keys, and save writes the same keys back in the same order. Per-player
 * choices such as ship, crew, weapon and item slots go through getCurrentPlayer, which reads
 * POList at the index set by the switch methods, so POList must be assigned before those accessors
 * run. Enum values are stored by ordinal throughout, so reordering the constants of a stored enum
 * changes what saved data means. The class also rolls random item drops and answers purchase and
 * friend-bonus questions.
 */
package com.galsabex.triton;

import android.content.SharedPreferences;

import com.galsabex.triton.network.NetworkThread;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class PersistentState 
{	
	//state
	public enum MEMORY_STATE	{UNTESTED,  LOW,  MEDIUM,  HIGH};
	public enum SPEED_STATE		{LOW, HIGH};
	public static boolean sound = true;
	public static int lastTestedVersionCode;
	public static MEMORY_STATE memState;
	public static int weaponManagerSlot;
	public static int itemManagerSlot;
	public static boolean gamePaused;
	public static SPEED_STATE speedState;
	
	
	/**
	 * Changed through setExperience, which reports changes to the network, or through
	 * setExperienceFromNetwork, which does not.
	 */
	private static int experienceValue;						//this value should be used to display to the user
	
	/**
	 * Holds one entry per mission across all episodes, in episode order, and each value is a
	 * MissionState code. Episode e's missions start after the sum of numMissions of all episodes
	 * before it.
	 */
	private static ArrayList<Integer> missions;
	public static int playerLevel;							//this is one-indexed
	public static boolean isInGame;
	
	//email stuff
	public static String email = "";
	public static String username = "";
	public static String password = "";
	
	//players
	public static PersistentObjectList POList;
	/**
	 * Index into POList, either 0 or 1, set only by switchToFirstPlayer and switchToSecondPlayer.
	 */
	private static int currentPlayerProfile;
	
	//friend list
	public static FriendList friendList;
	
	//item list
	public static ItemList itemList;
	
	/**
	 * Holds one flag per MARKET_PURCHASE, indexed by ordinal and saved under PURCHASE followed by
	 * that ordinal.
	 */
	private static boolean[] purchaseList;
	
	/**
	 * Scratch list reused by getRandomItem and cleared at the start of each call.
	 */
	private static ArrayList<ITEM_TYPE> possibleItems;
	
	//games list
	public static GameList gameList;
	
	//public easy access to all the types of objects in the game
	public static CREW_TYPE[]			allCrews;
	public static SHIP_TYPE[]			allShips;
	public static SHIP_SKIN[]			allShipSkins;
	public static WEAPON_TYPE[]			allWeapons;
	public static ITEM_TYPE[]			allItems;
	public static MAP_TYPE[]			allMaps;
	public static MARKET_PURCHASE[]		allMarketPurchases;	
	public static EPISODE_TYPE[]		allEpisodes;
	
	//save data things
	public static final String SOUNDKEY			= "sound";
	public static final String EMAILKEY			= "emailKey";
	public static final String USERNAMEKEY		= "usernameKey";
	public static final String PASSWORDKEY		= "passwordKey";
	public static final String MEMORYKEY		= "memory";
	public static final String EXPERIENCEKEY	= "experienceValue";
	public static final String LEVELKEY			= "playerLevel";
	public static final String VERSIONCODEKEY	= "lastTestedVersionCode";
	public static final String EPISODEMISSION	= "EPISODEMISSION";
	public static final String PURCHASE			= "PURCHASE";
	public static final String SPEEDKEY			= "speed";
	
	public static int getExperience()
	{
		return experienceValue;
	}
	
	/**
	 * Sends the new value to the network user only when it differs from the current one, so
	 * setting the same value again sends no message.
	 */
	public static void setExperience(int value)
	{
		if(experienceValue != value)
		{
    		NetworkThread.getNetworkUser().sendExperienceUpdate(value);
		}
		
		experienceValue = value;
	}
	
	/**
	 * Stores a value received from the network without sending it back.
	 */
	public static void setExperienceFromNetwork(int value)
	{
		experienceValue = value;
	}
	
	public static MEMORY_STATE getMemState()
	{
		return memState;
	}
	
	public static boolean isSpeedStateHigh()
	{
		return speedState == SPEED_STATE.HIGH;
	}
	
	/**
	 * Turns an episode and level into a flattened mission index by adding the mission counts of
	 * all earlier episodes. With episodes of 10 and 8 missions, episode 1 level 3 maps to index
	 * 13.
	 */
	public static int getMissionState(int episode, int level)
	{
		int missionCount = 0;
		for(int i = 0; i < episode; i++)
		{
			missionCount += allEpisodes[i].numMissions;
		}
		
		return getMissionState(missionCount+level);
	}
	
	/**
	 * Returns the flattened index it computed so callers can reuse it. The write is skipped if
	 * that index lies past the end of the list.
	 */
	public static int setMissionState(int episode, int level, int state)
	{
		int missionCount = 0;
		for(int i = 0; i < episode; i++)
		{
			missionCount += allEpisodes[i].numMissions;
		}
		
		missionCount += level;
		setMissionState(missionCount, state);
		return missionCount;
	}
	
	/**
	 * An index past the end of the list yields Integer.MAX_VALUE instead of throwing.
	 */
	public static int getMissionState(int mission)
	{
		if(mission < missions.size())
		{
			return missions.get(mission);
		}
		else
		{
			return Integer.MAX_VALUE;
		}
	}
	
	public static void setMissionState(int mission, int state)
	{
		if(mission < missions.size())
		{
			missions.set(mission, state);
		}
	}

	/**
	 * Must run before the mission, purchase and lookup-array accessors, because it creates
	 * missions, purchaseList and the all* arrays. It resets the current player to the first one
	 * but does not assign POList, friendList, itemList or gameList.
	 */
	public static void loadState(SharedPreferences savedState)
	{
		possibleItems = new ArrayList<ITEM_TYPE>();
		PersistentState.switchToFirstPlayer();
		
		isInGame = false;
		
		allCrews			= CREW_TYPE.values();
		allShips			= SHIP_TYPE.values();
		allShipSkins		= SHIP_SKIN.values();
		allWeapons			= WEAPON_TYPE.values();
		allItems			= ITEM_TYPE.values();
		allMaps				= MAP_TYPE.values();
		allMarketPurchases	= MARKET_PURCHASE.values();
		allEpisodes			= EPISODE_TYPE.values();
		
		missions = new ArrayList<Integer>();
		for(int i = 0; i < allEpisodes.length; i++)
		{
			for(int j = 0; j < allEpisodes[i].numMissions; j++)
			{
				// Each key is the episode index, then EPISODEMISSION, then the mission index, so
				// episode 2 mission 5 reads "2EPISODEMISSION5". A mission with no saved value
				// defaults to locked.
				int value = savedState.getInt(i+EPISODEMISSION+j, MissionState.MS_LOCKED);
				missions.add(value);
			}
		}
		
		//unlock mission 0 if it is locked
		if(missions.get(0) == MissionState.MS_LOCKED)
		{
			missions.set(0, MissionState.MS_0STAR);
		}
		
		// Sized from MARKET_PURCHASE so every ordinal has a flag. The MARKET_FREE override runs
		// after the saved flags are read, so a stored false cannot hide free content.
		purchaseList = new boolean[allMarketPurchases.length];
		for(int i = 0; i < allMarketPurchases.length; i++)
		{
			String key = PURCHASE + i;
		     purchaseList[i] = savedState.getBoolean(key, false);
		}
		//always mark free stuff as purchased
		purchaseList[MARKET_PURCHASE.MARKET_FREE.ordinal()] = true;
		
		gamePaused = false;
		
		// These defaults apply when a key was never saved: version 0, untested memory, low speed
		// and sound on.
		lastTestedVersionCode = savedState.getInt(VERSIONCODEKEY, 0);
		memState	= MEMORY_STATE.values()[savedState.getInt(MEMORYKEY, MEMORY_STATE.UNTESTED.ordinal())];
		speedState	= SPEED_STATE.values()[savedState.getInt(SPEEDKEY, SPEED_STATE.LOW.ordinal())];
		sound		= savedState.getBoolean(SOUNDKEY, true);
		
		email		= savedState.getString(EMAILKEY, "");
		username	= savedState.getString(USERNAMEKEY, "");
		password	= savedState.getString(PASSWORDKEY, "");
		
		experienceValue	= savedState.getInt(EXPERIENCEKEY, 0);
		// The level defaults to 1 because it is one-indexed.
		playerLevel		= savedState.getInt(LEVELKEY, 1);
		
		// The slot cursors always restart at the first slot and are not saved.
		weaponManagerSlot = 0;
		itemManagerSlot = 0;
	}
	
	//saves only the memory and speed state
	public static void saveMemoryState(SharedPreferences savedState)
	{
		// Every other key keeps whatever was last committed.
		SharedPreferences.Editor editor = savedState.edit();
		editor.putInt(MEMORYKEY, memState.ordinal());
		editor.putInt(SPEEDKEY, speedState.ordinal());
		editor.commit();
	}
	
	/**
	 * Writes every key that loadState reads. Missions are written by walking episodes and missions
	 * in the same order loadState used, so the running index lines up with the flattened list.
	 */
	public static void save(SharedPreferences savedState)
	{
		//save into memory here
		SharedPreferences.Editor editor = savedState.edit();
		editor.putInt(VERSIONCODEKEY, lastTestedVersionCode);
		editor.putInt(MEMORYKEY, memState.ordinal());
		editor.putInt(SPEEDKEY, speedState.ordinal());
		
		editor.putBoolean(SOUNDKEY, sound);
		editor.putString(EMAILKEY, email);
		editor.putString(USERNAMEKEY, username);
		editor.putString(PASSWORDKEY, password);
		
		editor.putInt(EXPERIENCEKEY, experienceValue);
		editor.putInt(LEVELKEY, playerLevel);
		
		int index = 0;
		for(int i = 0; i < allEpisodes.length; i++)
		{
			for(int j = 0; j < allEpisodes[i].numMissions; j++)
			{
				editor.putInt(i+EPISODEMISSION+j, missions.get(index));
				index++;
			}
		}
		
		for(int i = 0; i < allMarketPurchases.length; i++)
		{
			String key = PURCHASE + i;
		    editor.putBoolean(key, purchaseList[i]);
		}
		
		editor.commit();
	}
	
	
	/**
	 * Ship, crew, weapon and item choices are stored in the current profile as enum ordinals. The
	 * getters map them back through the all* arrays that loadState fills.
	 */
	public static void setShipType(SHIP_TYPE shipType)
	{
		getCurrentPlayer().shipType = shipType.ordinal();
	}
	
	public static SHIP_TYPE getShipType()
	{
		int index = getCurrentPlayer().shipType;
		return allShips[index];
	}
	
	public static void setCrewType(CREW_TYPE crewType)
	{
		getCurrentPlayer().crewType = crewType.ordinal();
	}
	
	public static CREW_TYPE getCrewType()
	{
		int index = getCurrentPlayer().crewType;
		return allCrews[index];
	}
	
	/**
	 * slot must lie within the profile's weaponSlotList; the item slot methods below follow the
	 * same rule with itemSlotList.
	 */
	public static void setWeaponSlot(int slot, WEAPON_TYPE weaponType)
	{
		getCurrentPlayer().weaponSlotList[slot] = weaponType.ordinal();
	}
	
	public static WEAPON_TYPE getWeaponSlot(int slot)
	{
		int index = getCurrentPlayer().weaponSlotList[slot];
		return allWeapons[index];
	}
	
	public static void setItemSlot(int slot, ITEM_TYPE itemType)
	{
		getCurrentPlayer().itemSlotList[slot] = itemType.ordinal();
	}
	
	public static ITEM_TYPE getItemSlot(int slot)
	{
		int index = getCurrentPlayer().itemSlotList[slot];
		return allItems[index];
	}
	
	public static Item getBagSlot(int tier, int slot)
	{
		return itemList.getItem(tier, slot);
	}
	
	public static void addNewDrop(ITEM_TYPE itemType)
	{
		itemList.addNewDrop(itemType);
	}
	
	public static ITEM_TYPE findUpgradeable()
	{
		return itemList.findUpgradeable();
	}
	
	public static int findHighestTierBag()
	{
		return itemList.findHighestTierBag();
	}
	
	public static void clearItemList()
	{
		itemList.clearAllItems();
	}
	
	/**
	 * The map's keys are itemID values, not ordinals, so each key is matched by scanning every
	 * item type. The mapped value goes to itemList.setItem, and a key with no matching type is
	 * skipped.
	 */
	public static void updateItemByNetwork(Map<Integer, Integer> itemMap)
	{
	    ITEM_TYPE _allItems[] = ITEM_TYPE.values();
	    Iterator<Integer> iterator = itemMap.keySet().iterator();
	    
	    while(iterator.hasNext())
	    {
	        int itemID = iterator.next(); 
	        for(ITEM_TYPE it : _allItems)
	        {
	            if(it.itemID == itemID)
	            {
	                itemList.setItem(it, itemMap.get(itemID));
	                break;
	            }
	        }
	    }   
	}
	
	/**
	 * Copies shipSkins.length entries into the current profile, so the profile's array must be at
	 * least that long. Entries past that length keep their old values.
	 */
	public static void setShipSkins(int[] shipSkins)
	{
		PlayerProfile temp = getCurrentPlayer();
		final int size = shipSkins.length;
		for(int i = 0; i < size; ++i)
		{
			temp.shipSkins[i] = shipSkins[i];
		}
	}
	
	public static int getShipSkinValue(int i)
	{
		return getCurrentPlayer().shipSkins[i];
	}
	
	/**
	 * The profile keeps one skin index per ship ordinal: type picks the ship and the stored index
	 * picks one of that ship's skins. For ship 2 with a stored 1, this returns
	 * allShips[2].shipSkins[1].shipSkin.
	 */
	public static BITMAP_ID getShipSkin(int type)
	{
		//get the index of the skin for the given ship number
		int index = getCurrentPlayer().shipSkins[type];
		SHIP_TYPE shipType = allShips[type];
		return shipType.shipSkins[index].shipSkin;
	}
	
	public static BITMAP_ID getShipSkin()
	{
		int type = getCurrentPlayer().shipType;
		return getShipSkin(type);
	}
	
	public static SHIP_SKIN getShipSkinType()
	{
		int type = getCurrentPlayer().shipType;
		SHIP_TYPE shipType = allShips[type];
		int index = getCurrentPlayer().shipSkins[type];
		return shipType.shipSkins[index];
	}
	
	public static int getShipSkinEpicState()
	{
		return getShipSkinType().epicState;
	}
	
	public static String getEmail()
	{
		return email;
	}
	
	public static void setEmail(String email)
	{
		PersistentState.email = email;
	}
	/**
	 * Falls back to ArtManager.PLAYER_NAME while no username is stored.
	 */
	public static String getUsername()
	{
		if(username.equals(""))
			return ArtManager.PLAYER_NAME;
		else
			return username;
	}
	
	public static void setUsername(String username)
	{
		PersistentState.username = username;
	}

	public static String getPassword()
	{
		return password;
	}
	
	public static void setPassword(String password)
	{
		PersistentState.password = password;
	}
	
	/**
	 * Returns null when the stream is corrupt, cannot be read or names an unknown class, so
	 * callers must treat null as "nothing loaded". The ObjectInputStream is not closed here.
	 */
	public static Object readObject(FileInputStream fis)
	{
		try 
		{
			ObjectInputStream ois;
			ois = new ObjectInputStream(fis);
			return ois.readObject();
		} 
		catch (StreamCorruptedException e) 
		{
			//just ignore these
		} 
		catch (IOException e) 
		{
			
		} 
		catch (ClassNotFoundException e) 
		{
			
		}
		return null;
	}
	
	/**
	 * Closing the object stream after a successful write also closes fos. An IOException is
	 * dropped and nothing reports it to the caller.
	 */
	public static void writeObject(FileOutputStream fos, Object object)
	{
		try 
		{
			ObjectOutputStream oos = new ObjectOutputStream(fos);
			oos.writeObject(object);
			oos.close();
		} 
		catch (IOException e) 
		{
			//just ignore these
		}
	}
	
	public static GameList getGameList()
	{
		return gameList;
	}
	
	public static ItemList getItemList()
	{
		return itemList;
	}
	
	public static FriendList getFriendList()
	{
		return friendList;
	}
	
	//player switching
	public static void switchToFirstPlayer()
	{
		currentPlayerProfile = 0;
	}
	
	public static void switchToSecondPlayer()
	{
		currentPlayerProfile = 1;
	}
	
	/**
	 * Dereferences POList, so POList must be assigned before any per-player accessor runs.
	 */
	private static PlayerProfile getCurrentPlayer()
	{
		return POList.getPlayerProfile(currentPlayerProfile);
	}
	
	// used for the friend bonus
	public static int getTotalNumFriends()
	{
		final int faceBookFriends = Triton.facebook.getFriendsWithAppList().size();
		final int tritonFriends = PersistentState.getFriendList().getList().size();
		
		return faceBookFriends + tritonFriends;
	}

	public static boolean isFriendBonusActive()
	{
		// The bonus is active once that total reaches ArtManager.FRIEND_BONUS.
		final int totalFriend = getTotalNumFriends();
		if(totalFriend >= ArtManager.FRIEND_BONUS)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	//administer the purchases
	public static void setPurchase(boolean isPurchased, MARKET_PURCHASE marketPurchase)
	{
		purchaseList[marketPurchase.ordinal()] = isPurchased;
	}
	
	public static boolean isPurchased(MARKET_PURCHASE marketPurchase)
	{
		return purchaseList[marketPurchase.ordinal()];
	}
	
	/**
	 * Returns true when the deluxe flag is set and DELUXE_POWERUP is owned, or when any owned
	 * purchase lists this exact object. Because MARKET_FREE is always marked owned, anything in
	 * its objectList always counts. The scan does not stop at the first match, so it walks every
	 * owned object list.
	 */
	public static boolean isPurchased(PURCHASE_OBJECT purchaseObject, boolean isPartOfDeluxePowerup)
	{
		boolean isPurchased = false;
		final MARKET_PURCHASE[] allMarketPurchases = PersistentState.allMarketPurchases;
		
		if (isPartOfDeluxePowerup)
		{
			final int deluxeCell = MARKET_PURCHASE.DELUXE_POWERUP.ordinal();
			if (purchaseList[deluxeCell])
			{
				isPurchased = true;
			}
		}
		
		final int length = purchaseList.length;
		for(int i = 0; i < length; i++)
		{
		    if(purchaseList[i])
			{
		        final PURCHASE_OBJECT[] purchaseObjectList = allMarketPurchases[i].objectList;
				final int objectLength = purchaseObjectList.length;
				for(int j = 0; j < objectLength; j++)
				{
					if(purchaseObjectList[j] == purchaseObject)
					{
						isPurchased = true;
					}
				}
			}
		}
		
		return isPurchased;
	}
	
	/**
	 * Rolls a value from 0 up to 100 and takes the first band it falls under: below 0.1 gives
	 * legendary, below 2 epic, below 10 rare, below 25 uncommon, and anything else common. The
	 * bands are 0.1, 1.9, 8, 15 and 75 wide.
	 */
	private static ITEM_QUALITY getRandomQuality(ITEM_QUALITY minimumQuality)
	{
		ITEM_QUALITY itemQuality = ITEM_QUALITY.IQ_COMMON;
		final float value = RNG.nextFloat()*100.0f;
		if(value < 0.1f)
		{
			itemQuality = ITEM_QUALITY.IQ_LEGENDARY;
		}
		else if(value < 2.0)
		{
			itemQuality = ITEM_QUALITY.IQ_EPIC;
		}
		else if(value < 10.0)
		{
			itemQuality = ITEM_QUALITY.IQ_RARE;
		}
		else if(value < 25.0)
		{
			itemQuality = ITEM_QUALITY.IQ_UNCOMMON;
		}
		
		//check for the minimum quality
		if(itemQuality.ordinal() < minimumQuality.ordinal())
		{
			// Qualities are compared by declaration order, so a roll below the minimum is raised
			// to it. A roll of 30 with minimum rare gives common, which is then raised to rare.
			itemQuality = minimumQuality;
		}
		
		return itemQuality;
	}
	
	/**
	 * Picks a quality, gathers every item type of exactly that quality into possibleItems, then
	 * returns one at a random index. The chosen quality needs at least one item type for the index
	 * draw to have a range.
	 */
	public static ITEM_TYPE getRandomItem(ITEM_QUALITY minimumQuality)
	{
		ITEM_QUALITY itemQuality = getRandomQuality(minimumQuality);
		ITEM_TYPE[] itemTypes = PersistentState.allItems;
		
		possibleItems.clear();
		final int length = itemTypes.length;
		for(int i = 0; i < length; i++)
		{
			ITEM_TYPE temp = itemTypes[i];
			if(temp.iQuality == itemQuality)
			{
				possibleItems.add(temp);
			}
		}
		
		final int numItems = possibleItems.size();
		final int newItemCell = RNG.nextInt(numItems);
		return possibleItems.get(newItemCell);
	}
	
}
