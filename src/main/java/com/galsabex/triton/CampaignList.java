/*
 * Holds the campaign's episodes and missions as static state, builds each configured mission's
 * GameData once in setup(), and tracks which episode and mission is selected. setup() must run
 * first: it allocates the shared four-slot weapon array, sizes the episode table from
 * PersistentState.allEpisodes, and fills the missions of episodes 1 and 2 through the numbered
 * builder methods. Selecting a mission with setCurrentMission or goToNextMission stores zero-based
 * indices and hands that mission's GameData to the GameList obtained from PersistentState.
 * Progress is read and written through PersistentState: setCurrentMissionState only raises a
 * mission's saved value, and it moves the following cell from MS_LOCKED to MS_0STAR.
 */
package com.galsabex.triton;

/**
 * Every member is static, so the program keeps a single campaign table and a single current
 * selection.
 */
public class CampaignList
{
	/**
	 * Result reported by setCurrentMissionState. Each call returns exactly one of these values,
	 * chosen from the saved state before the update and the value written.
	 */
	public enum MISSION_ITEM_STATE
	{
		/**
		 * Returned when the saved state was not MS_3STAR beforehand and this call did not write
		 * MS_3STAR.
		 */
		MIS_AVAILABLE,
		/**
		 * Returned only when this call actually wrote MS_3STAR, which needs missionVal to be
		 * MS_3STAR and greater than the saved value.
		 */
		MIS_ACQUIRED,
		/**
		 * Returned whenever the saved state was already MS_3STAR before the call. A larger
		 * missionVal is still written in that case, but the result stays this value.
		 */
		MIS_ALREADYUSED
	}

	// The episodes.
	private static Episode[] episodes;

	// Our current episode number.
	private static int currentEpisode;

	// The current episode number.
	public static int getCurrentEpisode()
	{
		// Zero-based index into episodes, returned as stored. Unlike getCurrentMission, no offset
		// is added.
		return currentEpisode;
	}

	// The current mission number.
	private static int currentMission;

	// The current mission number, counted from one.
	public static int getCurrentMission()
	{
		// currentMission is stored zero-based, so the first mission reports 1. For example, after
		// setCurrentMission(2, 4) this returns 5 while getCurrentEpisode returns 2.
		return (currentMission + 1);
	}

	/**
	 * Get the mission data for the requested episode and mission.
	 * Out of range values fall back to the first episode or mission.
	 * @param episode the episode to get the mission from
	 * @param mission the mission to get
	 * @return The mission data.
	 */
	public static GameData getMission(int episode, int mission)
	{
		// episodes must already have been built by setup(), otherwise it is null and this line
		// throws. An index outside 0..length-1 becomes 0; with three episodes, a request for
		// episode 7 or -1 reads episode 0.
		if (episode >= episodes.length || episode < 0)
		{
			episode = 0;
		}

		// The mission index is checked against the episode chosen above, after any fallback. If
		// the first check replaced the episode, a mission number valid only in the requested
		// episode may still be reset to 0. If the chosen episode has no missions, index 0 is
		// itself out of range and the access below throws.
		if (mission >= episodes[episode].missions.length || mission < 0)
		{
			mission = 0;
		}

		// Returns the GameData object stored in the table, not a new one. Changes a caller makes
		// to it are therefore seen by later reads and by the GameList when that mission is
		// selected.
		return episodes[episode].missions[mission];
	}

	/**
	 * Get the saved state flag associated with the current mission.
	 */
	public static int getCurrentMissionState()
	{
		// Looks the value up by the zero-based episode and mission indices. The int returned is
		// compared with MissionState constants in setCurrentMissionState.
		return PersistentState.getMissionState(currentEpisode, currentMission);
	}

	/**
	 * Set the saved state flag associated with the current mission.
	 * The state is only ever moved forward, and the next mission is unlocked
	 * when it has no saved state yet.
	 * @param missionVal the new state
	 * @return the resulting state of the mission item
	 * */
	public static MISSION_ITEM_STATE setCurrentMissionState(int missionVal)
	{
		// Default result, kept when the mission was not finished before this call and this call
		// does not finish it.
		MISSION_ITEM_STATE missionActionItemState = MISSION_ITEM_STATE.MIS_AVAILABLE;

		// Get the the current saved state associated with the mission
		int currentState = getCurrentMissionState();

		// A mission that is already in its final state has been used.
		if (currentState == MissionState.MS_3STAR)
		{
			// Set before any write is attempted. The write branch cannot replace it with
			// MIS_ACQUIRED: that would need missionVal to equal MS_3STAR and also be greater than
			// a saved MS_3STAR.
			missionActionItemState = MISSION_ITEM_STATE.MIS_ALREADYUSED;
		}

		// Only allow the state to move forward.
		if (missionVal > currentState)
		{
			// PersistentState returns the cell index that was written.
			int currentIndex = PersistentState.setMissionState(currentEpisode, currentMission, missionVal);

			// The next mission is stored in the following cell.
			int nextIndex = currentIndex + 1;

			//If there is no existing value then set the default value
			//at the next missions index.
			if (PersistentState.getMissionState(nextIndex) == MissionState.MS_LOCKED)
			{
				// Only a cell still at MS_LOCKED is raised to MS_0STAR. A following mission that
				// already has a saved value keeps it, so replaying a mission never lowers the next
				// one's progress.
				PersistentState.setMissionState(nextIndex, MissionState.MS_0STAR);
			}

			//If we just updated to the final state, the Mission gets acquired.
			if (missionVal == MissionState.MS_3STAR)
			{
				// Reached only after the value was written. Submitting MS_3STAR again when
				// MS_3STAR is already saved therefore writes nothing and does not report acquired.
				missionActionItemState = MISSION_ITEM_STATE.MIS_ACQUIRED;
			}
		}

		// Trace, assuming MS_3STAR is larger than MS_0STAR: saved MS_0STAR with missionVal
		// MS_3STAR writes, unlocks the next cell and returns MIS_ACQUIRED; saved MS_3STAR with
		// missionVal MS_3STAR writes nothing and returns MIS_ALREADYUSED; any missionVal at or
		// below the saved value writes nothing and returns MIS_AVAILABLE unless the saved value is
		// MS_3STAR.
		return missionActionItemState;
	}

	/**
	 * Select the given episode and mission and set it up in the GameList.
	 * @param episode
	 * @param mission
	 */
	public static void setCurrentMission(int episode, int mission)
	{
		// Both indices are zero-based and stored without the range fallback getMission applies. An
		// out-of-range pair only fails when setupMission indexes the table.
		currentEpisode = episode;
		currentMission = mission;

		// Must follow both assignments, because setupMission reads currentEpisode and
		// currentMission to choose the GameData it passes on.
		setupMission();

	}

	/**
	 * goToNextMission()
	 * Move to the next mission of the current episode, if there is one.
	 * @return false if there is no next mission.
	 */
	public static boolean goToNextMission()
	{
		// Stays false when the current mission is the last one of its episode. The method never
		// advances into the next episode, and in that case it leaves currentMission and the
		// GameList unchanged.
		boolean success = false;

		// If there is another mission available then move up a mission, otherwise don't move up a mission.
		if (episodes[currentEpisode].missions.length > currentMission + 1)
		{
			// Example: in an episode of 12 missions, currentMission 10 passes the check (12 > 11)
			// and becomes 11. At 11 the check 12 > 12 fails and nothing changes.
			currentMission++;
			// Runs after the increment, so the GameList receives the newly selected mission and
			// not the one just left.
			setupMission();

			success = true;
		}

		return success;
	}

	/**
	 * setupMission()
	 * Setup the current mission in the GameList by handing it the mission's game data.
	 */
	private static void setupMission()
	{
		// Indexes the table with the current fields directly, without getMission's fallback. This
		// requires setup() to have run and both indices to be in range.
		GameData temp = episodes[currentEpisode].missions[currentMission];
		// The GameList is fetched from PersistentState on each call, so the mission goes to
		// whichever list PersistentState holds at that moment.
		GameList gameList = PersistentState.getGameList();

		// Passes the table's own GameData object, so the selected mission and the entry in
		// episodes are the same instance.
		gameList.setCurrentCampaign(temp);
	}

	/**
	 * Scratch array of four weapon slots shared by every builder. It is allocated in setup() and
	 * is null until then. setWeapons overwrites it before each setupCampaignPlayer call, so its
	 * contents describe only the side being set up next.
	 */
	private static WEAPON_TYPE[] weaponTypes;

	/**
	 * Writes exactly indices 0 to 3, matching the length of 4 that setup() allocates. Calling it
	 * before setup() throws because weaponTypes is still null.
	 */
	private static void setWeapons(WEAPON_TYPE a, WEAPON_TYPE b, WEAPON_TYPE c, WEAPON_TYPE d)
	{
		weaponTypes[0] = a;
		weaponTypes[1] = b;
		weaponTypes[2] = c;
		weaponTypes[3] = d;
	}

	/**
	 * Uses the same call order as the numbered builders: setupCampaign first, then setWeapons and
	 * setupCampaignPlayer for the player (first argument true), then the same pair for the
	 * opponent (false). Here every slot on both sides is STANDARD, the health figures are 300 and
	 * 10000, and it makes no mine or weapon-position edits.
	 */
	public static void setupCampaignBuilder(GameData mission)
	{
		mission.setupCampaign(MAP_TYPE.MT_EARTH, false, true, false, 1, TUTORIAL_IMAGE.TI_EMPTY);
		// Weapons for player 1
		setWeapons(WEAPON_TYPE.STANDARD, WEAPON_TYPE.STANDARD, WEAPON_TYPE.STANDARD, WEAPON_TYPE.STANDARD);
		// weaponTypes holds the player's four slots at this point. It is refilled for the opponent
		// on the following lines, so this call must come before that setWeapons.
		mission.setupCampaignPlayer(true, "Vadim", CREW_TYPE.VADIMSINGLEPLAYER,
			SHIP_TYPE.CADETSHIP, SHIP_TYPE.CADETSHIP.ship, weaponTypes, 300);
		// Weapons for player 2
		setWeapons(WEAPON_TYPE.STANDARD, WEAPON_TYPE.STANDARD, WEAPON_TYPE.STANDARD, WEAPON_TYPE.STANDARD);
		// Second use of the shared array, passed after setWeapons has refilled it with the
		// opponent's slots.
		mission.setupCampaignPlayer(false, "Dummy", CREW_TYPE.CREWDUMMY1,
			SHIP_TYPE.SHIP_VADIM, SHIP_TYPE.SHIP_VADIM.ship, weaponTypes, 10000);
	}

	/**
	 * Builds the first mission of episode 1 (missions[0] of episodes[1]). The player flies a
	 * CADETSHIP with a single STANDARD weapon in slot 1 and health 100. The opponent is an
	 * EMPTYSHIP with one BASICDUMMY in slot 0 and health 15, and the tutorial image is
	 * TI_CROSSHAIRS.
	 */
	public static void setupEpisode1Mission1(GameData mission)
	{
		int playerMaxHealth = 100;
		// Kept in a local because the figure is used twice: as the opponent's health and as the
		// maximum health of its slot-0 weapon.
		int opponentMaxHealth = 15;
		mission.setupCampaign(MAP_TYPE.MT_EARTH, false, true, false, 1, TUTORIAL_IMAGE.TI_CROSSHAIRS);
		// Weapons for player 1
		setWeapons(WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.STANDARD, WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.EMPTYWEAPON);
		// Slot 0 is EMPTYWEAPON and slot 1 is STANDARD, so the player's only weapon sits in the
		// second slot. Most episode-1 builders use this layout.
		mission.setupCampaignPlayer(true, "Vadim", CREW_TYPE.VADIMSINGLEPLAYER,
			SHIP_TYPE.CADETSHIP, SHIP_TYPE.CADETSHIP.ship, weaponTypes, playerMaxHealth);
		// Weapons for player 2
		setWeapons(WEAPON_TYPE.BASICDUMMY, WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.EMPTYWEAPON);
		// The opponent's ship is EMPTYSHIP, and its only filled slot is 0, the weapon edited
		// below.
		mission.setupCampaignPlayer(false, "Dummy", CREW_TYPE.CREWDUMMY1,
			SHIP_TYPE.EMPTYSHIP, SHIP_TYPE.EMPTYSHIP.ship, weaponTypes, opponentMaxHealth);

		// Read back after setupCampaignPlayer has run for the opponent, so the edits apply to the
		// weapon list produced for that opponent.
		WeaponData[] opponentWeaponDataList = mission.getOpponentPlayerData().getWeaponDataList();
		// Fixed coordinates for slot 0, the BASICDUMMY slot filled above. The same pair appears in
		// every builder with an EMPTYSHIP opponent: missions 1, 2, 3, 10 and 11 of episode 1.
		opponentWeaponDataList[0].setPosition(800f, -250f);
		// Sets the weapon to the same figure as the opponent's health, 15 here, so the two stay
		// equal whenever opponentMaxHealth is edited.
		opponentWeaponDataList[0].setMaxWeaponHealth(opponentMaxHealth);
	}

	/**
	 * Same layout as mission 1, except that the opponent's slot 0 is ADVANCEDUMMY, the crew is
	 * CREWDUMMY2, health is 20 and the tutorial image is TI_REDTAP.
	 */
	public static void setupEpisode1Mission2(GameData mission)
	{
		int playerMaxHealth = 100;
		int opponentMaxHealth = 20;
		mission.setupCampaign(MAP_TYPE.MT_EARTH, false, true, false, 1, TUTORIAL_IMAGE.TI_REDTAP);
		// Weapons for player 1
		setWeapons(WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.STANDARD, WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.EMPTYWEAPON);
		mission.setupCampaignPlayer(true, "Vadim", CREW_TYPE.VADIMSINGLEPLAYER,
			SHIP_TYPE.CADETSHIP, SHIP_TYPE.CADETSHIP.ship, weaponTypes, playerMaxHealth);
		// Weapons for player 2
		setWeapons(WEAPON_TYPE.ADVANCEDUMMY, WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.EMPTYWEAPON);
		// CREWDUMMY2 replaces CREWDUMMY1 from here on for every dummy opponent in episode 1.
		mission.setupCampaignPlayer(false, "Dummy", CREW_TYPE.CREWDUMMY2,
			SHIP_TYPE.EMPTYSHIP, SHIP_TYPE.EMPTYSHIP.ship, weaponTypes, opponentMaxHealth);

		WeaponData[] opponentWeaponDataList = mission.getOpponentPlayerData().getWeaponDataList();
		opponentWeaponDataList[0].setPosition(800f, -250f);
		// Same slot-0 edit as mission 1, applied to the ADVANCEDUMMY weapon, whose maximum health
		// becomes 20.
		opponentWeaponDataList[0].setMaxWeaponHealth(opponentMaxHealth);
	}

	/**
	 * Repeats mission 2's opponent setup, adds one large asteroid and uses the TI_ASTEROIDRED
	 * tutorial image.
	 */
	public static void setupEpisode1Mission3(GameData mission)
	{
		int playerMaxHealth = 100;
		int opponentMaxHealth = 20;
		mission.setupCampaign(MAP_TYPE.MT_EARTH, false, true, false, 1, TUTORIAL_IMAGE.TI_ASTEROIDRED);
		// Weapons for player 1
		setWeapons(WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.STANDARD, WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.EMPTYWEAPON);
		mission.setupCampaignPlayer(true, "Vadim", CREW_TYPE.VADIMSINGLEPLAYER,
			SHIP_TYPE.CADETSHIP, SHIP_TYPE.CADETSHIP.ship, weaponTypes, playerMaxHealth);
		// Weapons for player 2
		setWeapons(WEAPON_TYPE.ADVANCEDUMMY, WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.EMPTYWEAPON);
		mission.setupCampaignPlayer(false, "Dummy", CREW_TYPE.CREWDUMMY2,
			SHIP_TYPE.EMPTYSHIP, SHIP_TYPE.EMPTYSHIP.ship, weaponTypes, opponentMaxHealth);

		WeaponData[] opponentWeaponDataList = mission.getOpponentPlayerData().getWeaponDataList();
		opponentWeaponDataList[0].setPosition(800f, -250f);
		// Gives the weapon the same health figure as the opponent, 20.
		opponentWeaponDataList[0].setMaxWeaponHealth(opponentMaxHealth);

		// Add an asteroid to the mission
		MineData[] MineDataList = mission.getMineDataList();
		// Fills only index 0 of the mission's mine list. In this builder and in every other one,
		// each mine index written must be within the length of the list that GameData provides.
		MineDataList[0].setMineData(571.29626f, 319.74066f, MINE_TYPE.MT_ASTEROIDLARGE, true, 0);
	}

	/**
	 * First episode-1 mission where both sides fly a CADETSHIP with STANDARD in slot 1 and 100
	 * health. It makes no slot-0 position edit, because the opponent is not an EMPTYSHIP.
	 */
	public static void setupEpisode1Mission4(GameData mission)
	{
		int playerMaxHealth = 100;
		int opponentMaxHealth = 100;
		// The third setupCampaign flag is false here, as in missions 5 to 9 and 12. It is true in
		// missions 1 to 3, 10 and 11.
		mission.setupCampaign(MAP_TYPE.MT_EARTH, false, false, false, 1, TUTORIAL_IMAGE.TI_MULTCANISTER);
		// Weapons for player 1
		setWeapons(WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.STANDARD, WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.EMPTYWEAPON);
		mission.setupCampaignPlayer(true, "Vadim", CREW_TYPE.VADIMSINGLEPLAYER,
			SHIP_TYPE.CADETSHIP, SHIP_TYPE.CADETSHIP.ship, weaponTypes, playerMaxHealth);
		// Weapons for player 2
		setWeapons(WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.STANDARD, WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.EMPTYWEAPON);
		mission.setupCampaignPlayer(false, "Dummy", CREW_TYPE.CREWDUMMY2,
			SHIP_TYPE.CADETSHIP, SHIP_TYPE.CADETSHIP.ship, weaponTypes, opponentMaxHealth);

		// Add buff mines to the mission
		MineData[] MineDataList = mission.getMineDataList();
		// Three MT_BUFF_DOUBLE_COLLISION entries at indices 0 to 2. Each builder fills mine
		// indices from 0 upward with no gaps.
		MineDataList[0].setMineData(-106.48169f, 1267.8888f, MINE_TYPE.MT_BUFF_DOUBLE_COLLISION, true, 0);
		MineDataList[1].setMineData(-721.2963f, 553.07416f, MINE_TYPE.MT_BUFF_DOUBLE_COLLISION, true, 0);
		MineDataList[2].setMineData(540.25916f, 560.4815f, MINE_TYPE.MT_BUFF_DOUBLE_COLLISION, true, 0);

	}

	/**
	 * Same two CADETSHIP fighters as mission 4, with no tutorial image. The field holds one
	 * MT_BUFF_DOUBLE_COLLISION entry at index 0 and one large asteroid at index 1.
	 */
	public static void setupEpisode1Mission5(GameData mission)
	{
		int playerMaxHealth = 100;
		int opponentMaxHealth = 100;
		mission.setupCampaign(MAP_TYPE.MT_EARTH, false, false, false, 1, TUTORIAL_IMAGE.TI_EMPTY);
		// Weapons for player 1
		setWeapons(WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.STANDARD, WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.EMPTYWEAPON);
		mission.setupCampaignPlayer(true, "Vadim", CREW_TYPE.VADIMSINGLEPLAYER,
			SHIP_TYPE.CADETSHIP, SHIP_TYPE.CADETSHIP.ship, weaponTypes, playerMaxHealth);
		// Weapons for player 2
		setWeapons(WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.STANDARD, WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.EMPTYWEAPON);
		mission.setupCampaignPlayer(false, "Dummy", CREW_TYPE.CREWDUMMY2,
			SHIP_TYPE.CADETSHIP, SHIP_TYPE.CADETSHIP.ship, weaponTypes, opponentMaxHealth);

		// Add mines to the mission
		MineData[] MineDataList = mission.getMineDataList();
		MineDataList[0].setMineData(-47.222046f, 1123.4447f, MINE_TYPE.MT_BUFF_DOUBLE_COLLISION, true, 0);
		MineDataList[1].setMineData(663.88904f, 464.18555f, MINE_TYPE.MT_ASTEROIDLARGE, true, 0);
	}

	/**
	 * The player's slot 1 becomes STUN and the tutorial image is TI_ICETAP. No mines are written,
	 * so the mine list is left as GameData provides it.
	 */
	public static void setupEpisode1Mission6(GameData mission)
	{
		int playerMaxHealth = 100;
		int opponentMaxHealth = 100;
		mission.setupCampaign(MAP_TYPE.MT_EARTH, false, false, false, 1, TUTORIAL_IMAGE.TI_ICETAP);
		// Weapons for player 1
		setWeapons(WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.STUN, WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.EMPTYWEAPON);
		mission.setupCampaignPlayer(true, "Vadim", CREW_TYPE.VADIMSINGLEPLAYER,
			SHIP_TYPE.CADETSHIP, SHIP_TYPE.CADETSHIP.ship, weaponTypes, playerMaxHealth);
		// Weapons for player 2
		setWeapons(WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.STANDARD, WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.EMPTYWEAPON);
		mission.setupCampaignPlayer(false, "Dummy", CREW_TYPE.CREWDUMMY2,
			SHIP_TYPE.CADETSHIP, SHIP_TYPE.CADETSHIP.ship, weaponTypes, opponentMaxHealth);
	}

	/**
	 * Keeps the player's STUN slot and gives the opponent STANDARD in both slot 0 and slot 1.
	 * Seven mines are placed, including two MT_ICECLOUD entries at indices 4 and 5, and the
	 * tutorial image is TI_CLOUDPROJECTILE.
	 */
	public static void setupEpisode1Mission7(GameData mission)
	{
		int playerMaxHealth = 100;
		int opponentMaxHealth = 100;
		mission.setupCampaign(MAP_TYPE.MT_EARTH, false, false, false, 1, TUTORIAL_IMAGE.TI_CLOUDPROJECTILE);
		// Weapons for player 1
		setWeapons(WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.STUN, WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.EMPTYWEAPON);
		mission.setupCampaignPlayer(true, "Vadim", CREW_TYPE.VADIMSINGLEPLAYER,
			SHIP_TYPE.CADETSHIP, SHIP_TYPE.CADETSHIP.ship, weaponTypes, playerMaxHealth);
		// Weapons for player 2
		setWeapons(WEAPON_TYPE.STANDARD, WEAPON_TYPE.STANDARD, WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.EMPTYWEAPON);
		mission.setupCampaignPlayer(false, "Dummy", CREW_TYPE.CREWDUMMY2,
			SHIP_TYPE.CADETSHIP, SHIP_TYPE.CADETSHIP.ship, weaponTypes, opponentMaxHealth);

		// Add mines to the mission
		MineData[] MineDataList = mission.getMineDataList();
		MineDataList[0].setMineData(-799.61707f, 500.7154f, MINE_TYPE.MT_BUFF_DOUBLE_COLLISION, true, 0);
		MineDataList[1].setMineData(-547.2223f, 945.6663f, MINE_TYPE.MT_BUFF_DOUBLE_COLLISION, true, 0);
		MineDataList[2].setMineData(456.48132f, 964.18475f, MINE_TYPE.MT_BUFF_DOUBLE_COLLISION, true, 0);
		MineDataList[3].setMineData(663.34607f, 467.38208f, MINE_TYPE.MT_BUFF_DOUBLE_COLLISION, true, 0);
		MineDataList[4].setMineData(274.4574f, 511.82672f, MINE_TYPE.MT_ICECLOUD, true, 0);
		MineDataList[5].setMineData(363.3462f, 734.04895f, MINE_TYPE.MT_ICECLOUD, true, 0);
		// Index 6 is a buff written after the two ice clouds, so a seven-entry list is required.
		MineDataList[6].setMineData(-47.222656f, 1338.2593f, MINE_TYPE.MT_BUFF_DOUBLE_COLLISION, true, 0);
	}

	/**
	 * The player's slot 1 becomes TRI and the tutorial image is TI_TRITAP. The opponent matches
	 * mission 7, and four MT_BUFF_DOUBLE_COLLISION entries fill indices 0 to 3.
	 */
	public static void setupEpisode1Mission8(GameData mission)
	{
		int playerMaxHealth = 100;
		int opponentMaxHealth = 100;
		mission.setupCampaign(MAP_TYPE.MT_EARTH, false, false, false, 1, TUTORIAL_IMAGE.TI_TRITAP);
		// Weapons for player 1
		setWeapons(WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.TRI, WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.EMPTYWEAPON);
		mission.setupCampaignPlayer(true, "Vadim", CREW_TYPE.VADIMSINGLEPLAYER,
			SHIP_TYPE.CADETSHIP, SHIP_TYPE.CADETSHIP.ship, weaponTypes, playerMaxHealth);
		// Weapons for player 2
		setWeapons(WEAPON_TYPE.STANDARD, WEAPON_TYPE.STANDARD, WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.EMPTYWEAPON);
		mission.setupCampaignPlayer(false, "Dummy", CREW_TYPE.CREWDUMMY2,
			SHIP_TYPE.CADETSHIP, SHIP_TYPE.CADETSHIP.ship, weaponTypes, opponentMaxHealth);

		// Add mines to the mission
		MineData[] MineDataList = mission.getMineDataList();
		MineDataList[0].setMineData(-91.66626f, 753.0741f, MINE_TYPE.MT_BUFF_DOUBLE_COLLISION, true, 0);
		MineDataList[1].setMineData(-687.96265f, 390.11105f, MINE_TYPE.MT_BUFF_DOUBLE_COLLISION, true, 0);
		MineDataList[2].setMineData(-6.481201f, 638.25916f, MINE_TYPE.MT_BUFF_DOUBLE_COLLISION, true, 0);
		MineDataList[3].setMineData(26.85205f, 723.44434f, MINE_TYPE.MT_BUFF_DOUBLE_COLLISION, true, 0);
	}

	/**
	 * Same fighters as mission 8 with no tutorial image. Three large asteroids fill indices 0 to
	 * 2.
	 */
	public static void setupEpisode1Mission9(GameData mission)
	{
		int playerMaxHealth = 100;
		int opponentMaxHealth = 100;
		mission.setupCampaign(MAP_TYPE.MT_EARTH, false, false, false, 1, TUTORIAL_IMAGE.TI_EMPTY);
		// Weapons for player 1
		setWeapons(WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.TRI, WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.EMPTYWEAPON);
		mission.setupCampaignPlayer(true, "Vadim", CREW_TYPE.VADIMSINGLEPLAYER,
			SHIP_TYPE.CADETSHIP, SHIP_TYPE.CADETSHIP.ship, weaponTypes, playerMaxHealth);
		// Weapons for player 2
		setWeapons(WEAPON_TYPE.STANDARD, WEAPON_TYPE.STANDARD, WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.EMPTYWEAPON);
		mission.setupCampaignPlayer(false, "Dummy", CREW_TYPE.CREWDUMMY2,
			SHIP_TYPE.CADETSHIP, SHIP_TYPE.CADETSHIP.ship, weaponTypes, opponentMaxHealth);

		// Add mines to the mission
		MineData[] MineDataList = mission.getMineDataList();
		MineDataList[0].setMineData(681.865f, 604.41925f, MINE_TYPE.MT_ASTEROIDLARGE, true, 0);
		MineDataList[1].setMineData(881.8651f, 482.19708f, MINE_TYPE.MT_ASTEROIDLARGE, true, 0);
		MineDataList[2].setMineData(615.1986f, 400.71558f, MINE_TYPE.MT_ASTEROIDLARGE, true, 0);
	}

	/**
	 * Returns to an EMPTYSHIP opponent with ADVANCEDUMMY in slot 0, now at 100 health. It adds two
	 * MT_BUFF_DOUBLE_COLLISION entries and a planet, and shows TI_MOONTAP.
	 */
	public static void setupEpisode1Mission10(GameData mission)
	{
		int playerMaxHealth = 100;
		int opponentMaxHealth = 100;
		mission.setupCampaign(MAP_TYPE.MT_EARTH, false, true, false, 1, TUTORIAL_IMAGE.TI_MOONTAP);
		// Weapons for player 1
		setWeapons(WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.STANDARD, WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.EMPTYWEAPON);
		mission.setupCampaignPlayer(true, "Vadim", CREW_TYPE.VADIMSINGLEPLAYER,
			SHIP_TYPE.CADETSHIP, SHIP_TYPE.CADETSHIP.ship, weaponTypes, playerMaxHealth);
		// Weapons for player 2
		setWeapons(WEAPON_TYPE.ADVANCEDUMMY, WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.EMPTYWEAPON);
		mission.setupCampaignPlayer(false, "Dummy", CREW_TYPE.CREWDUMMY2,
			SHIP_TYPE.EMPTYSHIP, SHIP_TYPE.EMPTYSHIP.ship, weaponTypes, opponentMaxHealth);

		// Position the opponent's weapon
		WeaponData[] opponentWeaponDataList = mission.getOpponentPlayerData().getWeaponDataList();
		// Same fixed slot-0 position as missions 1 to 3. The weapon's maximum health is 100 here,
		// matching opponentMaxHealth.
		opponentWeaponDataList[0].setPosition(800f, -250f);
		opponentWeaponDataList[0].setMaxWeaponHealth(opponentMaxHealth);

		MineData[] MineDataList = mission.getMineDataList();
		MineDataList[0].setMineData(-665.74066f, 601.2223f, MINE_TYPE.MT_BUFF_DOUBLE_COLLISION, true, 0);
		MineDataList[1].setMineData(-373.14807f, 941.963f, MINE_TYPE.MT_BUFF_DOUBLE_COLLISION, true, 0);
		MineDataList[2].setMineData(26.85205f, 1160.4816f, MINE_TYPE.MT_PLANET, true, 0);
	}

	/**
	 * Same opponent as mission 10, with no tutorial image. Two MT_PLANET entries fill indices 0
	 * and 1.
	 */
	public static void setupEpisode1Mission11(GameData mission)
	{
		int playerMaxHealth = 100;
		int opponentMaxHealth = 100;
		mission.setupCampaign(MAP_TYPE.MT_EARTH, false, true, false, 1, TUTORIAL_IMAGE.TI_EMPTY);
		// Weapons for player 1
		setWeapons(WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.STANDARD, WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.EMPTYWEAPON);
		mission.setupCampaignPlayer(true, "Vadim", CREW_TYPE.VADIMSINGLEPLAYER,
			SHIP_TYPE.CADETSHIP, SHIP_TYPE.CADETSHIP.ship, weaponTypes, playerMaxHealth);
		// Weapons for player 2
		setWeapons(WEAPON_TYPE.ADVANCEDUMMY, WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.EMPTYWEAPON);
		mission.setupCampaignPlayer(false, "Dummy", CREW_TYPE.CREWDUMMY2,
			SHIP_TYPE.EMPTYSHIP, SHIP_TYPE.EMPTYSHIP.ship, weaponTypes, opponentMaxHealth);

		// Position the opponent's weapon
		WeaponData[] opponentWeaponDataList = mission.getOpponentPlayerData().getWeaponDataList();
		opponentWeaponDataList[0].setPosition(800f, -250f);
		// The weapon again takes opponentMaxHealth, 100.
		opponentWeaponDataList[0].setMaxWeaponHealth(opponentMaxHealth);

		MineData[] MineDataList = mission.getMineDataList();
		MineDataList[0].setMineData(-228.70374f, 882.7036f, MINE_TYPE.MT_PLANET, true, 0);
		MineDataList[1].setMineData(426.85168f, 697.51843f, MINE_TYPE.MT_PLANET, true, 0);
	}

	/**
	 * Last episode-1 builder. Both sides carry STUN in slot 0 and STANDARD in slot 1, the opponent
	 * has 150 health, and the field holds two moons followed by three MT_BUFF_DOUBLE_COLLISION
	 * entries.
	 */
	public static void setupEpisode1Mission12(GameData mission)
	{
		int playerMaxHealth = 100;
		int opponentMaxHealth = 150;
		mission.setupCampaign(MAP_TYPE.MT_EARTH, false, false, false, 1, TUTORIAL_IMAGE.TI_EMPTY);
		// Weapons for player 1
		setWeapons(WEAPON_TYPE.STUN, WEAPON_TYPE.STANDARD, WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.EMPTYWEAPON);
		mission.setupCampaignPlayer(true, "Vadim", CREW_TYPE.VADIMSINGLEPLAYER,
			SHIP_TYPE.CADETSHIP, SHIP_TYPE.CADETSHIP.ship, weaponTypes, playerMaxHealth);
		// Weapons for player 2
		setWeapons(WEAPON_TYPE.STUN, WEAPON_TYPE.STANDARD, WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.EMPTYWEAPON);
		mission.setupCampaignPlayer(false, "Dummy", CREW_TYPE.CREWDUMMY2,
			SHIP_TYPE.CADETSHIP, SHIP_TYPE.CADETSHIP.ship, weaponTypes, opponentMaxHealth);

		// Add mines to the mission
		MineData[] MineDataList = mission.getMineDataList();
		MineDataList[0].setMineData(-776.8524f, 841.96265f, MINE_TYPE.MT_MOON, true, 0);
		MineDataList[1].setMineData(567.5928f, 1016.0371f, MINE_TYPE.MT_MOON, true, 0);
		MineDataList[2].setMineData(-554.62964f, 1182.7039f, MINE_TYPE.MT_BUFF_DOUBLE_COLLISION, true, 0);
		MineDataList[3].setMineData(-906.4815f, 456.77777f, MINE_TYPE.MT_BUFF_DOUBLE_COLLISION, true, 0);
		MineDataList[4].setMineData(634.2594f, 545.6667f, MINE_TYPE.MT_BUFF_DOUBLE_COLLISION, true, 0);
	}

	/**
	 * Episode-2 builders switch the map to MT_OPENSPACE and the opponent crew to CREWPIRATE. In
	 * missions 1 to 13 the opponent flies a CADETPIRATESHIP with SPLASH and STANDARD. This first
	 * builder adds a moon and one MT_BUFF_DOUBLE_COLLISION entry.
	 */
	public static void setupEpisode2Mission1(GameData mission)
	{
		int playerMaxHealth = 100;
		int opponentMaxHealth = 100;
		mission.setupCampaign(MAP_TYPE.MT_OPENSPACE, false, false, false, 1, TUTORIAL_IMAGE.TI_EMPTY);
		// Weapons for player 1
		setWeapons(WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.STANDARD, WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.EMPTYWEAPON);
		mission.setupCampaignPlayer(true, "Vadim", CREW_TYPE.VADIMSINGLEPLAYER,
			SHIP_TYPE.CADETSHIP, SHIP_TYPE.CADETSHIP.ship, weaponTypes, playerMaxHealth);
		// Weapons for player 2
		setWeapons(WEAPON_TYPE.SPLASH, WEAPON_TYPE.STANDARD, WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.EMPTYWEAPON);
		// From this builder on, the opponent's name and crew change, but the health passed is
		// still opponentMaxHealth.
		mission.setupCampaignPlayer(false, "Pirate", CREW_TYPE.CREWPIRATE,
			SHIP_TYPE.CADETPIRATESHIP, SHIP_TYPE.CADETPIRATESHIP.ship, weaponTypes, opponentMaxHealth);

		// Add mines to the mission
		MineData[] MineDataList = mission.getMineDataList();
		MineDataList[0].setMineData(-599.0742f, 941.9629f, MINE_TYPE.MT_MOON, true, 0);
		MineDataList[1].setMineData(-902.7779f, 667.8888f, MINE_TYPE.MT_BUFF_DOUBLE_COLLISION, true, 0);
	}

	/**
	 * Same fighters as the first episode-2 builder, with the moon and the buff entry at other
	 * positions.
	 */
	public static void setupEpisode2Mission2(GameData mission)
	{
		int playerMaxHealth = 100;
		int opponentMaxHealth = 100;
		mission.setupCampaign(MAP_TYPE.MT_OPENSPACE, false, false, false, 1, TUTORIAL_IMAGE.TI_EMPTY);
		// Weapons for player 1
		setWeapons(WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.STANDARD, WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.EMPTYWEAPON);
		mission.setupCampaignPlayer(true, "Vadim", CREW_TYPE.VADIMSINGLEPLAYER,
			SHIP_TYPE.CADETSHIP, SHIP_TYPE.CADETSHIP.ship, weaponTypes, playerMaxHealth);
		// Weapons for player 2
		setWeapons(WEAPON_TYPE.SPLASH, WEAPON_TYPE.STANDARD, WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.EMPTYWEAPON);
		mission.setupCampaignPlayer(false, "Pirate", CREW_TYPE.CREWPIRATE,
			SHIP_TYPE.CADETPIRATESHIP, SHIP_TYPE.CADETPIRATESHIP.ship, weaponTypes, opponentMaxHealth);

		// Add mines to the mission
		MineData[] MineDataList = mission.getMineDataList();
		MineDataList[0].setMineData(545.3699f, 812.33264f, MINE_TYPE.MT_MOON, true, 0);
		MineDataList[1].setMineData(-810.1857f, 516.0364f, MINE_TYPE.MT_BUFF_DOUBLE_COLLISION, true, 0);
	}

	/**
	 * Same fighters. Two moons and a planet fill indices 0 to 2.
	 */
	public static void setupEpisode2Mission3(GameData mission)
	{
		int playerMaxHealth = 100;
		int opponentMaxHealth = 100;
		mission.setupCampaign(MAP_TYPE.MT_OPENSPACE, false, false, false, 1, TUTORIAL_IMAGE.TI_EMPTY);
		// Weapons for player 1
		setWeapons(WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.STANDARD, WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.EMPTYWEAPON);
		mission.setupCampaignPlayer(true, "Vadim", CREW_TYPE.VADIMSINGLEPLAYER,
			SHIP_TYPE.CADETSHIP, SHIP_TYPE.CADETSHIP.ship, weaponTypes, playerMaxHealth);
		// Weapons for player 2
		setWeapons(WEAPON_TYPE.SPLASH, WEAPON_TYPE.STANDARD, WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.EMPTYWEAPON);
		mission.setupCampaignPlayer(false, "Pirate", CREW_TYPE.CREWPIRATE,
			SHIP_TYPE.CADETPIRATESHIP, SHIP_TYPE.CADETPIRATESHIP.ship, weaponTypes, opponentMaxHealth);

		// Add mines to the mission
		MineData[] MineDataList = mission.getMineDataList();
		MineDataList[0].setMineData(-773.14764f, 738.2593f, MINE_TYPE.MT_MOON, true, 0);
		MineDataList[1].setMineData(12.0373535f, 1190.1112f, MINE_TYPE.MT_PLANET, true, 0);
		MineDataList[2].setMineData(849.07446f, 1449.3706f, MINE_TYPE.MT_MOON, true, 0);
	}

	/**
	 * Same fighters. Three moons and one MT_BUFF_DOUBLE_COLLISION entry, with the buff at index 2
	 * between the moons.
	 */
	public static void setupEpisode2Mission4(GameData mission)
	{
		int playerMaxHealth = 100;
		int opponentMaxHealth = 100;
		mission.setupCampaign(MAP_TYPE.MT_OPENSPACE, false, false, false, 1, TUTORIAL_IMAGE.TI_EMPTY);
		// Weapons for player 1
		setWeapons(WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.STANDARD, WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.EMPTYWEAPON);
		mission.setupCampaignPlayer(true, "Vadim", CREW_TYPE.VADIMSINGLEPLAYER,
			SHIP_TYPE.CADETSHIP, SHIP_TYPE.CADETSHIP.ship, weaponTypes, playerMaxHealth);
		// Weapons for player 2
		setWeapons(WEAPON_TYPE.SPLASH, WEAPON_TYPE.STANDARD, WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.EMPTYWEAPON);
		mission.setupCampaignPlayer(false, "Pirate", CREW_TYPE.CREWPIRATE,
			SHIP_TYPE.CADETPIRATESHIP, SHIP_TYPE.CADETPIRATESHIP.ship, weaponTypes, opponentMaxHealth);

		// Add mines to the mission
		MineData[] MineDataList = mission.getMineDataList();
		MineDataList[0].setMineData(-373.1477f, 701.2228f, MINE_TYPE.MT_MOON, true, 0);
		MineDataList[1].setMineData(449.0746f, 701.2228f, MINE_TYPE.MT_MOON, true, 0);
		MineDataList[2].setMineData(19.444702f, 997.5191f, MINE_TYPE.MT_BUFF_DOUBLE_COLLISION, true, 0);
		MineDataList[3].setMineData(15.740845f, 1393.815f, MINE_TYPE.MT_MOON, true, 0);
	}

	/**
	 * Same fighters, with the opponent raised to 150 health. Four moons fill indices 0 to 3 and
	 * one buff fills index 4.
	 */
	public static void setupEpisode2Mission5(GameData mission)
	{
		int playerMaxHealth = 100;
		int opponentMaxHealth = 150;
		mission.setupCampaign(MAP_TYPE.MT_OPENSPACE, false, false, false, 1, TUTORIAL_IMAGE.TI_EMPTY);
		// Weapons for player 1
		setWeapons(WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.STANDARD, WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.EMPTYWEAPON);
		mission.setupCampaignPlayer(true, "Vadim", CREW_TYPE.VADIMSINGLEPLAYER,
			SHIP_TYPE.CADETSHIP, SHIP_TYPE.CADETSHIP.ship, weaponTypes, playerMaxHealth);
		// Weapons for player 2
		setWeapons(WEAPON_TYPE.SPLASH, WEAPON_TYPE.STANDARD, WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.EMPTYWEAPON);
		mission.setupCampaignPlayer(false, "Pirate", CREW_TYPE.CREWPIRATE,
			SHIP_TYPE.CADETPIRATESHIP, SHIP_TYPE.CADETPIRATESHIP.ship, weaponTypes, opponentMaxHealth);

		// Add mines to the mission
		MineData[] MineDataList = mission.getMineDataList();
		MineDataList[0].setMineData(-936.1112f, 686.4078f, MINE_TYPE.MT_MOON, true, 0);
		MineDataList[1].setMineData(-791.667f, 1219.741f, MINE_TYPE.MT_MOON, true, 0);
		MineDataList[2].setMineData(-458.3335f, 1760.4807f, MINE_TYPE.MT_MOON, true, 0);
		MineDataList[3].setMineData(97.22131f, 2230.8486f, MINE_TYPE.MT_MOON, true, 0);
		MineDataList[4].setMineData(689.8137f, 738.2565f, MINE_TYPE.MT_BUFF_DOUBLE_COLLISION, true, 0);
	}

	/**
	 * Same fighters, with opponent health back at 100. Four buffs and a moon share x values near
	 * -976, and a planet sits at index 5.
	 */
	public static void setupEpisode2Mission6(GameData mission)
	{
		int playerMaxHealth = 100;
		int opponentMaxHealth = 100;
		mission.setupCampaign(MAP_TYPE.MT_OPENSPACE, false, false, false, 1, TUTORIAL_IMAGE.TI_EMPTY);
		// Weapons for player 1
		setWeapons(WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.STANDARD, WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.EMPTYWEAPON);
		mission.setupCampaignPlayer(true, "Vadim", CREW_TYPE.VADIMSINGLEPLAYER,
			SHIP_TYPE.CADETSHIP, SHIP_TYPE.CADETSHIP.ship, weaponTypes, playerMaxHealth);
		// Weapons for player 2
		setWeapons(WEAPON_TYPE.SPLASH, WEAPON_TYPE.STANDARD, WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.EMPTYWEAPON);
		mission.setupCampaignPlayer(false, "Pirate", CREW_TYPE.CREWPIRATE,
			SHIP_TYPE.CADETPIRATESHIP, SHIP_TYPE.CADETPIRATESHIP.ship, weaponTypes, opponentMaxHealth);

		// Add mines to the mission
		MineData[] MineDataList = mission.getMineDataList();
		MineDataList[0].setMineData(-976.853f, 623.44165f, MINE_TYPE.MT_BUFF_DOUBLE_COLLISION, true, 0);
		MineDataList[1].setMineData(-976.853f, 978.99713f, MINE_TYPE.MT_BUFF_DOUBLE_COLLISION, true, 0);
		MineDataList[2].setMineData(-973.14935f, 1371.5889f, MINE_TYPE.MT_BUFF_DOUBLE_COLLISION, true, 0);
		MineDataList[3].setMineData(-976.853f, 1745.6628f, MINE_TYPE.MT_BUFF_DOUBLE_COLLISION, true, 0);
		MineDataList[4].setMineData(-976.8532f, 2156.7727f, MINE_TYPE.MT_MOON, true, 0);
		MineDataList[5].setMineData(430.55444f, 867.8861f, MINE_TYPE.MT_PLANET, true, 0);
	}

	/**
	 * The player gets TRI in slot 0 beside STANDARD, and the tutorial image is TI_MINE. Index 0 is
	 * a buff, indices 1 to 9 are MT_MINE entries and index 10 is a planet, 11 entries in all.
	 */
	public static void setupEpisode2Mission7(GameData mission)
	{
		int playerMaxHealth = 100;
		int opponentMaxHealth = 100;
		mission.setupCampaign(MAP_TYPE.MT_OPENSPACE, false, false, false, 1, TUTORIAL_IMAGE.TI_MINE);
		// Weapons for player 1
		setWeapons(WEAPON_TYPE.TRI, WEAPON_TYPE.STANDARD, WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.EMPTYWEAPON);
		mission.setupCampaignPlayer(true, "Vadim", CREW_TYPE.VADIMSINGLEPLAYER,
			SHIP_TYPE.CADETSHIP, SHIP_TYPE.CADETSHIP.ship, weaponTypes, playerMaxHealth);
		// Weapons for player 2
		setWeapons(WEAPON_TYPE.SPLASH, WEAPON_TYPE.STANDARD, WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.EMPTYWEAPON);
		mission.setupCampaignPlayer(false, "Pirate", CREW_TYPE.CREWPIRATE,
			SHIP_TYPE.CADETPIRATESHIP, SHIP_TYPE.CADETPIRATESHIP.ship, weaponTypes, opponentMaxHealth);

		// Add mines to the mission
		MineData[] MineDataList = mission.getMineDataList();
		MineDataList[0].setMineData(704.6289f, 475.29364f, MINE_TYPE.MT_BUFF_DOUBLE_COLLISION, true, 0);
		MineDataList[1].setMineData(723.14746f, 634.55286f, MINE_TYPE.MT_MINE, true, 0);
		MineDataList[2].setMineData(519.4436f, 478.9973f, MINE_TYPE.MT_MINE, true, 0);
		MineDataList[3].setMineData(545.3696f, 604.9233f, MINE_TYPE.MT_MINE, true, 0);
		MineDataList[4].setMineData(882.40674f, 519.7381f, MINE_TYPE.MT_MINE, true, 0);
		MineDataList[5].setMineData(615.74f, 327.1455f, MINE_TYPE.MT_MINE, true, 0);
		MineDataList[6].setMineData(1071.2957f, 497.51587f, MINE_TYPE.MT_MINE, true, 0);
		MineDataList[7].setMineData(960.1846f, 630.8492f, MINE_TYPE.MT_MINE, true, 0);
		MineDataList[8].setMineData(834.25854f, 741.96027f, MINE_TYPE.MT_MINE, true, 0);
		MineDataList[9].setMineData(689.8141f, 745.6643f, MINE_TYPE.MT_MINE, true, 0);
		MineDataList[10].setMineData(467.59192f, 1097.5161f, MINE_TYPE.MT_PLANET, true, 0);
	}

	/**
	 * The player's slot 1 becomes REFLECT and the tutorial image is TI_DEFLECTOR. Indices 0 to 9
	 * repeat mission 7's coordinates, index 10 moves the planet, and indices 11 to 20 add more
	 * entries, so the mine list must hold at least 21.
	 */
	public static void setupEpisode2Mission8(GameData mission)
	{
		int playerMaxHealth = 100;
		int opponentMaxHealth = 100;
		mission.setupCampaign(MAP_TYPE.MT_OPENSPACE, false, false, false, 1, TUTORIAL_IMAGE.TI_DEFLECTOR);
		// Weapons for player 1
		setWeapons(WEAPON_TYPE.TRI, WEAPON_TYPE.REFLECT, WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.EMPTYWEAPON);
		mission.setupCampaignPlayer(true, "Vadim", CREW_TYPE.VADIMSINGLEPLAYER,
			SHIP_TYPE.CADETSHIP, SHIP_TYPE.CADETSHIP.ship, weaponTypes, playerMaxHealth);
		// Weapons for player 2
		setWeapons(WEAPON_TYPE.SPLASH, WEAPON_TYPE.STANDARD, WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.EMPTYWEAPON);
		mission.setupCampaignPlayer(false, "Pirate", CREW_TYPE.CREWPIRATE,
			SHIP_TYPE.CADETPIRATESHIP, SHIP_TYPE.CADETPIRATESHIP.ship, weaponTypes, opponentMaxHealth);

		// Add mines to the mission
		MineData[] MineDataList = mission.getMineDataList();
		MineDataList[0].setMineData(704.6289f, 475.29364f, MINE_TYPE.MT_BUFF_DOUBLE_COLLISION, true, 0);
		MineDataList[1].setMineData(723.14746f, 634.55286f, MINE_TYPE.MT_MINE, true, 0);
		MineDataList[2].setMineData(519.4436f, 478.9973f, MINE_TYPE.MT_MINE, true, 0);
		MineDataList[3].setMineData(545.3696f, 604.9233f, MINE_TYPE.MT_MINE, true, 0);
		MineDataList[4].setMineData(882.40674f, 519.7381f, MINE_TYPE.MT_MINE, true, 0);
		MineDataList[5].setMineData(615.74f, 327.1455f, MINE_TYPE.MT_MINE, true, 0);
		MineDataList[6].setMineData(1071.2957f, 497.51587f, MINE_TYPE.MT_MINE, true, 0);
		MineDataList[7].setMineData(960.1846f, 630.8492f, MINE_TYPE.MT_MINE, true, 0);
		MineDataList[8].setMineData(834.25854f, 741.96027f, MINE_TYPE.MT_MINE, true, 0);
		MineDataList[9].setMineData(689.8141f, 745.6643f, MINE_TYPE.MT_MINE, true, 0);
		MineDataList[10].setMineData(460.1842f, 1182.7017f, MINE_TYPE.MT_PLANET, true, 0);
		MineDataList[11].setMineData(156.48059f, 412.3318f, MINE_TYPE.MT_MINE, true, 0);
		MineDataList[12].setMineData(-17.593506f, 775.29474f, MINE_TYPE.MT_MINE, true, 0);
		MineDataList[13].setMineData(-154.63062f, 630.8503f, MINE_TYPE.MT_MINE, true, 0);
		MineDataList[14].setMineData(-573.14905f, 708.628f, MINE_TYPE.MT_MINE, true, 0);
		MineDataList[15].setMineData(-495.37134f, 486.40582f, MINE_TYPE.MT_MINE, true, 0);
		MineDataList[16].setMineData(-673.14905f, 582.7021f, MINE_TYPE.MT_MINE, true, 0);
		MineDataList[17].setMineData(-573.14905f, 371.59094f, MINE_TYPE.MT_MINE, true, 0);
		MineDataList[18].setMineData(-799.075f, 701.22064f, MINE_TYPE.MT_MINE, true, 0);
		// The only buff besides index 0 in this field, placed among the added mines.
		MineDataList[19].setMineData(-310.18616f, 649.3687f, MINE_TYPE.MT_BUFF_DOUBLE_COLLISION, true, 0);
		MineDataList[20].setMineData(-36.11206f, 64.18323f, MINE_TYPE.MT_MINE, true, 0);
	}

	/**
	 * The player keeps TRI and STANDARD. Seventeen MT_MINE entries fill indices 0 to 16 and one
	 * buff fills index 17, 18 entries in all.
	 */
	public static void setupEpisode2Mission9(GameData mission)
	{
		int playerMaxHealth = 100;
		int opponentMaxHealth = 100;
		mission.setupCampaign(MAP_TYPE.MT_OPENSPACE, false, false, false, 1, TUTORIAL_IMAGE.TI_EMPTY);
		// Weapons for player 1
		setWeapons(WEAPON_TYPE.TRI, WEAPON_TYPE.STANDARD, WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.EMPTYWEAPON);
		mission.setupCampaignPlayer(true, "Vadim", CREW_TYPE.VADIMSINGLEPLAYER,
			SHIP_TYPE.CADETSHIP, SHIP_TYPE.CADETSHIP.ship, weaponTypes, playerMaxHealth);
		// Weapons for player 2
		setWeapons(WEAPON_TYPE.SPLASH, WEAPON_TYPE.STANDARD, WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.EMPTYWEAPON);
		mission.setupCampaignPlayer(false, "Pirate", CREW_TYPE.CREWPIRATE,
			SHIP_TYPE.CADETPIRATESHIP, SHIP_TYPE.CADETPIRATESHIP.ship, weaponTypes, opponentMaxHealth);

		// Add mines to the mission
		MineData[] MineDataList = mission.getMineDataList();
		MineDataList[0].setMineData(-591.6665f, 616.03735f, MINE_TYPE.MT_MINE, true, 0);
		MineDataList[1].setMineData(-187.96277f, 760.48175f, MINE_TYPE.MT_MINE, true, 0);
		MineDataList[2].setMineData(245.37073f, 538.2596f, MINE_TYPE.MT_MINE, true, 0);
		MineDataList[3].setMineData(612.03723f, 597.51886f, MINE_TYPE.MT_MINE, true, 0);
		MineDataList[4].setMineData(575.0001f, 353.0744f, MINE_TYPE.MT_MINE, true, 0);
		MineDataList[5].setMineData(330.5558f, 834.5558f, MINE_TYPE.MT_MINE, true, 0);
		MineDataList[6].setMineData(-473.14807f, 838.2595f, MINE_TYPE.MT_MINE, true, 0);
		MineDataList[7].setMineData(-221.29614f, 467.88916f, MINE_TYPE.MT_MINE, true, 0);
		MineDataList[8].setMineData(-747.22205f, 808.63f, MINE_TYPE.MT_MINE, true, 0);
		MineDataList[9].setMineData(26.851929f, 634.55585f, MINE_TYPE.MT_MINE, true, 0);
		MineDataList[10].setMineData(367.59277f, 671.5929f, MINE_TYPE.MT_MINE, true, 0);
		MineDataList[11].setMineData(637.963f, 804.92615f, MINE_TYPE.MT_MINE, true, 0);
		MineDataList[12].setMineData(382.40747f, 401.22247f, MINE_TYPE.MT_MINE, true, 0);
		MineDataList[13].setMineData(167.59216f, 830.8521f, MINE_TYPE.MT_MINE, true, 0);
		MineDataList[14].setMineData(12.036621f, 467.88907f, MINE_TYPE.MT_MINE, true, 0);
		MineDataList[15].setMineData(-362.03748f, 656.77795f, MINE_TYPE.MT_MINE, true, 0);
		MineDataList[16].setMineData(800.9254f, 627.1485f, MINE_TYPE.MT_MINE, true, 0);
		MineDataList[17].setMineData(-136.1117f, 860.4819f, MINE_TYPE.MT_BUFF_DOUBLE_COLLISION, true, 0);
	}

	/**
	 * The player is back to STANDARD only, and the tutorial image is TI_BLACKHOLE. Six
	 * MT_BLACKHOLE and three buff entries appear in mixed order across indices 0 to 8.
	 */
	public static void setupEpisode2Mission10(GameData mission)
	{
		int playerMaxHealth = 100;
		int opponentMaxHealth = 100;
		mission.setupCampaign(MAP_TYPE.MT_OPENSPACE, false, false, false, 1, TUTORIAL_IMAGE.TI_BLACKHOLE);
		// Weapons for player 1
		setWeapons(WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.STANDARD, WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.EMPTYWEAPON);
		mission.setupCampaignPlayer(true, "Vadim", CREW_TYPE.VADIMSINGLEPLAYER,
			SHIP_TYPE.CADETSHIP, SHIP_TYPE.CADETSHIP.ship, weaponTypes, playerMaxHealth);
		// Weapons for player 2
		setWeapons(WEAPON_TYPE.SPLASH, WEAPON_TYPE.STANDARD, WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.EMPTYWEAPON);
		mission.setupCampaignPlayer(false, "Pirate", CREW_TYPE.CREWPIRATE,
			SHIP_TYPE.CADETPIRATESHIP, SHIP_TYPE.CADETPIRATESHIP.ship, weaponTypes, opponentMaxHealth);

		// Add mines to the mission
		MineData[] MineDataList = mission.getMineDataList();
		MineDataList[0].setMineData(1045.3699f, 478.99802f, MINE_TYPE.MT_BLACKHOLE, true, 0);
		MineDataList[1].setMineData(-225.00024f, 919.739f, MINE_TYPE.MT_BUFF_DOUBLE_COLLISION, true, 0);
		MineDataList[2].setMineData(582.4071f, 223.44284f, MINE_TYPE.MT_BUFF_DOUBLE_COLLISION, true, 0);
		MineDataList[3].setMineData(452.77747f, 423.44284f, MINE_TYPE.MT_BUFF_DOUBLE_COLLISION, true, 0);
		MineDataList[4].setMineData(149.07373f, 704.9243f, MINE_TYPE.MT_BUFF_DOUBLE_COLLISION, true, 0);
		MineDataList[5].setMineData(456.4807f, -180.26135f, MINE_TYPE.MT_BLACKHOLE, true, 0);
		MineDataList[6].setMineData(456.4807f, 16.034851f, MINE_TYPE.MT_BLACKHOLE, true, 0);
		MineDataList[7].setMineData(608.33276f, 475.29413f, MINE_TYPE.MT_BLACKHOLE, true, 0);
		MineDataList[8].setMineData(830.5552f, 471.59097f, MINE_TYPE.MT_BLACKHOLE, true, 0);
	}

	/**
	 * Same fighters. Indices 0 to 6 share x -30 and are black holes except index 4, which is a
	 * buff. Indices 7 to 10 are further buffs.
	 */
	public static void setupEpisode2Mission11(GameData mission)
	{
		int playerMaxHealth = 100;
		int opponentMaxHealth = 100;
		mission.setupCampaign(MAP_TYPE.MT_OPENSPACE, false, false, false, 1, TUTORIAL_IMAGE.TI_EMPTY);
		// Weapons for player 1
		setWeapons(WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.STANDARD, WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.EMPTYWEAPON);
		mission.setupCampaignPlayer(true, "Vadim", CREW_TYPE.VADIMSINGLEPLAYER,
			SHIP_TYPE.CADETSHIP, SHIP_TYPE.CADETSHIP.ship, weaponTypes, playerMaxHealth);
		// Weapons for player 2
		setWeapons(WEAPON_TYPE.SPLASH, WEAPON_TYPE.STANDARD, WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.EMPTYWEAPON);
		mission.setupCampaignPlayer(false, "Pirate", CREW_TYPE.CREWPIRATE,
			SHIP_TYPE.CADETPIRATESHIP, SHIP_TYPE.CADETPIRATESHIP.ship, weaponTypes, opponentMaxHealth);

		// Add mines to the mission
		MineData[] MineDataList = mission.getMineDataList();
		MineDataList[0].setMineData(-30.0f, -158.03864f, MINE_TYPE.MT_BLACKHOLE, true, 0);
		MineDataList[1].setMineData(-30.0f, 45.664978f, MINE_TYPE.MT_BLACKHOLE, true, 0);
		MineDataList[2].setMineData(-30.0f, 241.96136f, MINE_TYPE.MT_BLACKHOLE, true, 0);
		MineDataList[3].setMineData(-30.0f, 438.25757f, MINE_TYPE.MT_BLACKHOLE, true, 0);
		MineDataList[4].setMineData(-30.0f, 623.44275f, MINE_TYPE.MT_BUFF_DOUBLE_COLLISION, true, 0);
		MineDataList[5].setMineData(-30.0f, 882.70245f, MINE_TYPE.MT_BLACKHOLE, true, 0);
		MineDataList[6].setMineData(-30.0f, 1127.147f, MINE_TYPE.MT_BLACKHOLE, true, 0);
		MineDataList[7].setMineData(-58.0f, 1360.4795f, MINE_TYPE.MT_BUFF_DOUBLE_COLLISION, true, 0);
		MineDataList[8].setMineData(623.1481f, 371.59125f, MINE_TYPE.MT_BUFF_DOUBLE_COLLISION, true, 0);
		MineDataList[9].setMineData(-691.66675f, 386.40613f, MINE_TYPE.MT_BUFF_DOUBLE_COLLISION, true, 0);
		MineDataList[10].setMineData(0.9260254f, 1330.8501f, MINE_TYPE.MT_BUFF_DOUBLE_COLLISION, true, 0);
	}

	/**
	 * Same fighters. Six black holes fill indices 0 to 5, two moons fill 6 and 7, and two buffs
	 * fill 8 and 9.
	 */
	public static void setupEpisode2Mission12(GameData mission)
	{
		int playerMaxHealth = 100;
		int opponentMaxHealth = 100;
		mission.setupCampaign(MAP_TYPE.MT_OPENSPACE, false, false, false, 1, TUTORIAL_IMAGE.TI_EMPTY);
		// Weapons for player 1
		setWeapons(WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.STANDARD, WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.EMPTYWEAPON);
		mission.setupCampaignPlayer(true, "Vadim", CREW_TYPE.VADIMSINGLEPLAYER,
			SHIP_TYPE.CADETSHIP, SHIP_TYPE.CADETSHIP.ship, weaponTypes, playerMaxHealth);
		// Weapons for player 2
		setWeapons(WEAPON_TYPE.SPLASH, WEAPON_TYPE.STANDARD, WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.EMPTYWEAPON);
		mission.setupCampaignPlayer(false, "Pirate", CREW_TYPE.CREWPIRATE,
			SHIP_TYPE.CADETPIRATESHIP, SHIP_TYPE.CADETPIRATESHIP.ship, weaponTypes, opponentMaxHealth);

		// Add mines to the mission
		MineData[] MineDataList = mission.getMineDataList();
		MineDataList[0].setMineData(475.00012f, -83.96478f, MINE_TYPE.MT_BLACKHOLE, true, 0);
		MineDataList[1].setMineData(478.70398f, 134.55365f, MINE_TYPE.MT_BLACKHOLE, true, 0);
		MineDataList[2].setMineData(475.00012f, 341.96106f, MINE_TYPE.MT_BLACKHOLE, true, 0);
		MineDataList[3].setMineData(471.2965f, 567.88696f, MINE_TYPE.MT_BLACKHOLE, true, 0);
		MineDataList[4].setMineData(693.5188f, 571.5907f, MINE_TYPE.MT_BLACKHOLE, true, 0);
		MineDataList[5].setMineData(930.55566f, 571.5907f, MINE_TYPE.MT_BLACKHOLE, true, 0);
		MineDataList[6].setMineData(-565.74036f, 964.183f, MINE_TYPE.MT_MOON, true, 0);
		MineDataList[7].setMineData(1686.1113f, 1001.21985f, MINE_TYPE.MT_MOON, true, 0);
		MineDataList[8].setMineData(1300.9264f, 1164.1829f, MINE_TYPE.MT_BUFF_DOUBLE_COLLISION, true, 0);
		MineDataList[9].setMineData(1374.9998f, 519.73846f, MINE_TYPE.MT_BUFF_DOUBLE_COLLISION, true, 0);
	}

	/**
	 * Same fighters. Twelve black holes fill indices 0 to 11 and three moons fill indices 12 to
	 * 14, fifteen entries in all.
	 */
	public static void setupEpisode2Mission13(GameData mission)
	{
		int playerMaxHealth = 100;
		int opponentMaxHealth = 100;
		mission.setupCampaign(MAP_TYPE.MT_OPENSPACE, false, false, false, 1, TUTORIAL_IMAGE.TI_EMPTY);
		// Weapons for player 1
		setWeapons(WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.STANDARD, WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.EMPTYWEAPON);
		mission.setupCampaignPlayer(true, "Vadim", CREW_TYPE.VADIMSINGLEPLAYER,
			SHIP_TYPE.CADETSHIP, SHIP_TYPE.CADETSHIP.ship, weaponTypes, playerMaxHealth);
		// Weapons for player 2
		setWeapons(WEAPON_TYPE.SPLASH, WEAPON_TYPE.STANDARD, WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.EMPTYWEAPON);
		mission.setupCampaignPlayer(false, "Pirate", CREW_TYPE.CREWPIRATE,
			SHIP_TYPE.CADETPIRATESHIP, SHIP_TYPE.CADETPIRATESHIP.ship, weaponTypes, opponentMaxHealth);

		// Add mines to the mission
		MineData[] MineDataList = mission.getMineDataList();
		MineDataList[0].setMineData(-54.630005f, -139.5202f, MINE_TYPE.MT_BLACKHOLE, true, 0);
		MineDataList[1].setMineData(-58.33362f, 67.88727f, MINE_TYPE.MT_BLACKHOLE, true, 0);
		MineDataList[2].setMineData(-62.03723f, 282.70203f, MINE_TYPE.MT_BLACKHOLE, true, 0);
		MineDataList[3].setMineData(-47.222412f, 478.9984f, MINE_TYPE.MT_BLACKHOLE, true, 0);
		MineDataList[4].setMineData(160.18494f, 471.59094f, MINE_TYPE.MT_BLACKHOLE, true, 0);
		MineDataList[5].setMineData(374.99963f, 475.29468f, MINE_TYPE.MT_BLACKHOLE, true, 0);
		MineDataList[6].setMineData(586.11096f, 467.88733f, MINE_TYPE.MT_BLACKHOLE, true, 0);
		MineDataList[7].setMineData(804.6295f, 478.9984f, MINE_TYPE.MT_BLACKHOLE, true, 0);
		MineDataList[8].setMineData(-287.963f, 486.40576f, MINE_TYPE.MT_BLACKHOLE, true, 0);
		MineDataList[9].setMineData(-506.48157f, 475.29468f, MINE_TYPE.MT_BLACKHOLE, true, 0);
		MineDataList[10].setMineData(-710.18524f, 486.40576f, MINE_TYPE.MT_BLACKHOLE, true, 0);
		MineDataList[11].setMineData(-925.0001f, 490.1089f, MINE_TYPE.MT_BLACKHOLE, true, 0);
		MineDataList[12].setMineData(-1362.0371f, 838.257f, MINE_TYPE.MT_MOON, true, 0);
		MineDataList[13].setMineData(-169.44495f, 1304.9236f, MINE_TYPE.MT_MOON, true, 0);
		MineDataList[14].setMineData(1093.5177f, 867.88666f, MINE_TYPE.MT_MOON, true, 0);
	}

	/**
	 * The opponent switches to a PIRATESHIP at 150 health, as in the remaining builders, and the
	 * player carries STANDARD and TRI. Six large asteroids are placed, with a buff at index 4.
	 */
	public static void setupEpisode2Mission14(GameData mission)
	{
		int playerMaxHealth = 100;
		int opponentMaxHealth = 150;
		mission.setupCampaign(MAP_TYPE.MT_OPENSPACE, false, false, false, 1, TUTORIAL_IMAGE.TI_EMPTY);
		// Weapons for player 1
		setWeapons(WEAPON_TYPE.STANDARD, WEAPON_TYPE.TRI, WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.EMPTYWEAPON);
		mission.setupCampaignPlayer(true, "Vadim", CREW_TYPE.VADIMSINGLEPLAYER,
			SHIP_TYPE.CADETSHIP, SHIP_TYPE.CADETSHIP.ship, weaponTypes, playerMaxHealth);
		// Weapons for player 2
		setWeapons(WEAPON_TYPE.SPLASH, WEAPON_TYPE.STANDARD, WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.EMPTYWEAPON);
		mission.setupCampaignPlayer(false, "Pirate", CREW_TYPE.CREWPIRATE,
			SHIP_TYPE.PIRATESHIP, SHIP_TYPE.PIRATESHIP.ship, weaponTypes, opponentMaxHealth);

		// Add mines to the mission
		MineData[] MineDataList = mission.getMineDataList();
		MineDataList[0].setMineData(741.6666f, 660.47955f, MINE_TYPE.MT_ASTEROIDLARGE, true, 0);
		MineDataList[1].setMineData(567.5929f, 286.40558f, MINE_TYPE.MT_ASTEROIDLARGE, true, 0);
		MineDataList[2].setMineData(552.77783f, 671.5908f, MINE_TYPE.MT_ASTEROIDLARGE, true, 0);
		MineDataList[3].setMineData(771.29626f, 238.25745f, MINE_TYPE.MT_ASTEROIDLARGE, true, 0);
		MineDataList[4].setMineData(-706.48193f, 682.70184f, MINE_TYPE.MT_BUFF_DOUBLE_COLLISION, true, 0);
		MineDataList[5].setMineData(615.7407f, 449.36835f, MINE_TYPE.MT_ASTEROIDLARGE, true, 0);
		MineDataList[6].setMineData(863.8889f, 467.88696f, MINE_TYPE.MT_ASTEROIDLARGE, true, 0);
	}

	/**
	 * The player swaps to SPLASH and STANDARD and the opponent to STUN and STANDARD, with the
	 * TI_DOGTAP tutorial image. Indices 2 and 5 reuse mission 14's asteroid coordinates.
	 */
	public static void setupEpisode2Mission15(GameData mission)
	{
		int playerMaxHealth = 100;
		int opponentMaxHealth = 150;
		mission.setupCampaign(MAP_TYPE.MT_OPENSPACE, false, false, false, 1, TUTORIAL_IMAGE.TI_DOGTAP);
		// Weapons for player 1
		setWeapons(WEAPON_TYPE.SPLASH, WEAPON_TYPE.STANDARD, WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.EMPTYWEAPON);
		mission.setupCampaignPlayer(true, "Vadim", CREW_TYPE.VADIMSINGLEPLAYER,
			SHIP_TYPE.CADETSHIP, SHIP_TYPE.CADETSHIP.ship, weaponTypes, playerMaxHealth);
		// Weapons for player 2
		setWeapons(WEAPON_TYPE.STUN, WEAPON_TYPE.STANDARD, WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.EMPTYWEAPON);
		mission.setupCampaignPlayer(false, "Pirate", CREW_TYPE.CREWPIRATE,
			SHIP_TYPE.PIRATESHIP, SHIP_TYPE.PIRATESHIP.ship, weaponTypes, opponentMaxHealth);

		// Add mines to the mission
		MineData[] MineDataList = mission.getMineDataList();
		MineDataList[0].setMineData(726.8519f, 893.8148f, MINE_TYPE.MT_ASTEROIDLARGE, true, 0);
		MineDataList[1].setMineData(497.2224f, 890.1111f, MINE_TYPE.MT_ASTEROIDLARGE, true, 0);
		MineDataList[2].setMineData(552.77783f, 671.5908f, MINE_TYPE.MT_ASTEROIDLARGE, true, 0);
		MineDataList[3].setMineData(819.4442f, 667.8889f, MINE_TYPE.MT_ASTEROIDLARGE, true, 0);
		MineDataList[4].setMineData(-728.70386f, 860.4816f, MINE_TYPE.MT_BUFF_DOUBLE_COLLISION, true, 0);
		MineDataList[5].setMineData(615.7407f, 449.36835f, MINE_TYPE.MT_ASTEROIDLARGE, true, 0);
		MineDataList[6].setMineData(589.8142f, 1101.2227f, MINE_TYPE.MT_ASTEROIDLARGE, true, 0);
	}

	/**
	 * Same fighters as mission 15 with no tutorial image. Eight buffs fill indices 0 to 7,
	 * followed by a planet at 8 and a large asteroid at 9.
	 */
	public static void setupEpisode2Mission16(GameData mission)
	{
		int playerMaxHealth = 100;
		int opponentMaxHealth = 150;
		mission.setupCampaign(MAP_TYPE.MT_OPENSPACE, false, false, false, 1, TUTORIAL_IMAGE.TI_EMPTY);
		// Weapons for player 1
		setWeapons(WEAPON_TYPE.SPLASH, WEAPON_TYPE.STANDARD, WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.EMPTYWEAPON);
		mission.setupCampaignPlayer(true, "Vadim", CREW_TYPE.VADIMSINGLEPLAYER,
			SHIP_TYPE.CADETSHIP, SHIP_TYPE.CADETSHIP.ship, weaponTypes, playerMaxHealth);
		// Weapons for player 2
		setWeapons(WEAPON_TYPE.STUN, WEAPON_TYPE.STANDARD, WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.EMPTYWEAPON);
		mission.setupCampaignPlayer(false, "Pirate", CREW_TYPE.CREWPIRATE,
			SHIP_TYPE.PIRATESHIP, SHIP_TYPE.PIRATESHIP.ship, weaponTypes, opponentMaxHealth);

		// Add mines to the mission
		MineData[] MineDataList = mission.getMineDataList();
		MineDataList[0].setMineData(-406.4818f, 223.44446f, MINE_TYPE.MT_BUFF_DOUBLE_COLLISION, true, 0);
		MineDataList[1].setMineData(-406.4818f, 367.88885f, MINE_TYPE.MT_BUFF_DOUBLE_COLLISION, true, 0);
		MineDataList[2].setMineData(-150.92615f, 227.1482f, MINE_TYPE.MT_BUFF_DOUBLE_COLLISION, true, 0);
		MineDataList[3].setMineData(-162.03735f, 390.11108f, MINE_TYPE.MT_BUFF_DOUBLE_COLLISION, true, 0);
		MineDataList[4].setMineData(-169.4447f, 560.48145f, MINE_TYPE.MT_BUFF_DOUBLE_COLLISION, true, 0);
		MineDataList[5].setMineData(89.8147f, 227.1482f, MINE_TYPE.MT_BUFF_DOUBLE_COLLISION, true, 0);
		MineDataList[6].setMineData(93.51819f, 393.815f, MINE_TYPE.MT_BUFF_DOUBLE_COLLISION, true, 0);
		MineDataList[7].setMineData(93.51819f, 560.4817f, MINE_TYPE.MT_BUFF_DOUBLE_COLLISION, true, 0);
		MineDataList[8].setMineData(630.5553f, 1253.075f, MINE_TYPE.MT_PLANET, true, 0);
		MineDataList[9].setMineData(756.4811f, 616.03815f, MINE_TYPE.MT_ASTEROIDLARGE, true, 0);
	}

	/**
	 * Same fighters. Eleven black holes fill indices 0 to 10, buffs sit at 11 and 15, moons at 12
	 * and 14, and a planet at 13.
	 */
	public static void setupEpisode2Mission17(GameData mission)
	{
		int playerMaxHealth = 100;
		int opponentMaxHealth = 150;
		mission.setupCampaign(MAP_TYPE.MT_OPENSPACE, false, false, false, 1, TUTORIAL_IMAGE.TI_EMPTY);
		// Weapons for player 1
		setWeapons(WEAPON_TYPE.SPLASH, WEAPON_TYPE.STANDARD, WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.EMPTYWEAPON);
		mission.setupCampaignPlayer(true, "Vadim", CREW_TYPE.VADIMSINGLEPLAYER,
			SHIP_TYPE.CADETSHIP, SHIP_TYPE.CADETSHIP.ship, weaponTypes, playerMaxHealth);
		// Weapons for player 2
		setWeapons(WEAPON_TYPE.STUN, WEAPON_TYPE.STANDARD, WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.EMPTYWEAPON);
		mission.setupCampaignPlayer(false, "Pirate", CREW_TYPE.CREWPIRATE,
			SHIP_TYPE.PIRATESHIP, SHIP_TYPE.PIRATESHIP.ship, weaponTypes, opponentMaxHealth);

		// Add mines to the mission
		MineData[] MineDataList = mission.getMineDataList();
		MineDataList[0].setMineData(-302.7793f, -28.407104f, MINE_TYPE.MT_BLACKHOLE, true, 0);
		MineDataList[1].setMineData(-313.89038f, 179.00037f, MINE_TYPE.MT_BLACKHOLE, true, 0);
		MineDataList[2].setMineData(-317.59412f, 364.1855f, MINE_TYPE.MT_BLACKHOLE, true, 0);
		MineDataList[3].setMineData(-536.11255f, 575.2966f, MINE_TYPE.MT_BLACKHOLE, true, 0);
		MineDataList[4].setMineData(-328.70526f, 579.0002f, MINE_TYPE.MT_BLACKHOLE, true, 0);
		MineDataList[5].setMineData(-143.52008f, 586.40765f, MINE_TYPE.MT_BLACKHOLE, true, 0);
		MineDataList[6].setMineData(45.368835f, 590.11127f, MINE_TYPE.MT_BLACKHOLE, true, 0);
		MineDataList[7].setMineData(245.36884f, 586.40765f, MINE_TYPE.MT_BLACKHOLE, true, 0);
		MineDataList[8].setMineData(441.6651f, 597.51874f, MINE_TYPE.MT_BLACKHOLE, true, 0);
		MineDataList[9].setMineData(634.2579f, 582.70374f, MINE_TYPE.MT_BLACKHOLE, true, 0);
		MineDataList[10].setMineData(1097.221f, 604.92615f, MINE_TYPE.MT_BLACKHOLE, true, 0);
		MineDataList[11].setMineData(-999.07556f, 601.222f, MINE_TYPE.MT_BUFF_DOUBLE_COLLISION, true, 0);
		MineDataList[12].setMineData(-787.9646f, 979.00006f, MINE_TYPE.MT_MOON, true, 0);
		MineDataList[13].setMineData(0.9243164f, 1293.8152f, MINE_TYPE.MT_PLANET, true, 0);
		MineDataList[14].setMineData(700.9243f, 1034.5559f, MINE_TYPE.MT_MOON, true, 0);
		MineDataList[15].setMineData(845.3701f, 534.5563f, MINE_TYPE.MT_BUFF_DOUBLE_COLLISION, true, 0);
	}

	/**
	 * Last episode-2 builder. Opponent health rises to 500, and the mine list is filled at indices
	 * 0 to 24, so it must hold at least 25 entries, the most of any builder here.
	 */
	public static void setupEpisode2Mission18(GameData mission)
	{
		int playerMaxHealth = 100;
		// Five times the player's 100, the largest opponent figure in the table.
		int opponentMaxHealth = 500;
		mission.setupCampaign(MAP_TYPE.MT_OPENSPACE, false, false, false, 1, TUTORIAL_IMAGE.TI_EMPTY);
		// Weapons for player 1
		setWeapons(WEAPON_TYPE.SPLASH, WEAPON_TYPE.STANDARD, WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.EMPTYWEAPON);
		mission.setupCampaignPlayer(true, "Vadim", CREW_TYPE.VADIMSINGLEPLAYER,
			SHIP_TYPE.CADETSHIP, SHIP_TYPE.CADETSHIP.ship, weaponTypes, playerMaxHealth);
		// Weapons for player 2
		setWeapons(WEAPON_TYPE.STUN, WEAPON_TYPE.STANDARD, WEAPON_TYPE.EMPTYWEAPON, WEAPON_TYPE.EMPTYWEAPON);
		mission.setupCampaignPlayer(false, "Pirate", CREW_TYPE.CREWPIRATE,
			SHIP_TYPE.PIRATESHIP, SHIP_TYPE.PIRATESHIP.ship, weaponTypes, opponentMaxHealth);

		// Add mines to the mission
		MineData[] MineDataList = mission.getMineDataList();
		MineDataList[0].setMineData(-406.4818f, 260.4815f, MINE_TYPE.MT_BLACKHOLE, true, 0);
		MineDataList[1].setMineData(-410.18542f, 441.963f, MINE_TYPE.MT_BLACKHOLE, true, 0);
		MineDataList[2].setMineData(-413.88916f, 627.1482f, MINE_TYPE.MT_BLACKHOLE, true, 0);
		MineDataList[3].setMineData(-610.1855f, 801.2223f, MINE_TYPE.MT_BLACKHOLE, true, 0);
		MineDataList[4].setMineData(-199.07446f, 808.62964f, MINE_TYPE.MT_BLACKHOLE, true, 0);
		MineDataList[5].setMineData(-413.88916f, 797.51855f, MINE_TYPE.MT_BLACKHOLE, true, 0);
		MineDataList[6].setMineData(4.6292725f, 793.8148f, MINE_TYPE.MT_BLACKHOLE, true, 0);
		MineDataList[7].setMineData(212.03674f, 797.51855f, MINE_TYPE.MT_BLACKHOLE, true, 0);
		MineDataList[8].setMineData(652.77747f, 797.51855f, MINE_TYPE.MT_BLACKHOLE, true, 0);
		MineDataList[9].setMineData(412.03687f, 764.18475f, MINE_TYPE.MT_BUFF_DOUBLE_COLLISION, true, 0);
		MineDataList[10].setMineData(1119.4443f, 797.51874f, MINE_TYPE.MT_BLACKHOLE, true, 0);
		MineDataList[11].setMineData(415.74036f, 967.8885f, MINE_TYPE.MT_BUFF_DOUBLE_COLLISION, true, 0);
		MineDataList[12].setMineData(400.92554f, 486.40698f, MINE_TYPE.MT_ASTEROIDLARGE, true, 0);
		MineDataList[13].setMineData(337.96338f, 264.18542f, MINE_TYPE.MT_MINE, true, 0);
		MineDataList[14].setMineData(615.74097f, 567.8893f, MINE_TYPE.MT_MINE, true, 0);
		MineDataList[15].setMineData(500.92603f, 649.37067f, MINE_TYPE.MT_MINE, true, 0);
		MineDataList[16].setMineData(619.4442f, 356.7774f, MINE_TYPE.MT_MINE, true, 0);
		MineDataList[17].setMineData(404.62903f, 1156.7781f, MINE_TYPE.MT_BUFF_DOUBLE_COLLISION, true, 0);
		MineDataList[18].setMineData(-669.44464f, 1541.9629f, MINE_TYPE.MT_PLANET, true, 0);
		MineDataList[19].setMineData(-795.3709f, 801.2225f, MINE_TYPE.MT_BLACKHOLE, true, 0);
		MineDataList[20].setMineData(-1206.4818f, 686.4075f, MINE_TYPE.MT_BUFF_DOUBLE_COLLISION, true, 0);
		MineDataList[21].setMineData(-1336.1115f, 993.8148f, MINE_TYPE.MT_MOON, true, 0);
		MineDataList[22].setMineData(249.07397f, 1467.888f, MINE_TYPE.MT_MOON, true, 0);
		// Indices 23 and 24 are written last but reuse the x values of indices 0 and 1, extending
		// that black-hole column to lower y.
		MineDataList[23].setMineData(-406.4818f, -98.77765f, MINE_TYPE.MT_BLACKHOLE, true, 0);
		MineDataList[24].setMineData(-410.18542f, 82.703735f, MINE_TYPE.MT_BLACKHOLE, true, 0);
	}

	/**
	 * Must run before any other method here that reads episodes or weaponTypes, since both start
	 * as null. PersistentState.allEpisodes needs at least three entries, with episode 1 holding at
	 * least 12 missions and episode 2 at least 18; otherwise the hard-coded indices below throw.
	 */
	public static void setup()
	{
		// Four weapon slots per player.
		weaponTypes = new WEAPON_TYPE[4];

		// Setup the Episodes.
		episodes = new Episode[PersistentState.allEpisodes.length];
		// Creates one Episode per PersistentState entry, sized by its numMissions, so the table's
		// shape follows PersistentState. The builders below call methods on each missions slot, so
		// every slot they touch must already hold a GameData object.
		for (int epLoop = 0; epLoop < PersistentState.allEpisodes.length; ++epLoop)
		{
			// Calling setup() again replaces every Episode, so GameData objects obtained earlier
			// through getMission are no longer the ones in the table.
			episodes[epLoop] = new Episode(PersistentState.allEpisodes[epLoop].numMissions);
		}

		// No builder is called for episode 0, so its missions keep whatever the Episode
		// constructor produced. Index 1 is the first configured episode.
		Episode tempEpisode = episodes[1];
		// Builder names count from 1 while array slots count from 0, so setupEpisode1Mission1
		// fills missions[0] and setupEpisode1Mission12 fills missions[11].
		setupEpisode1Mission1(tempEpisode.missions[0]);
		setupEpisode1Mission2(tempEpisode.missions[1]);
		setupEpisode1Mission3(tempEpisode.missions[2]);
		setupEpisode1Mission4(tempEpisode.missions[3]);
		setupEpisode1Mission5(tempEpisode.missions[4]);
		setupEpisode1Mission6(tempEpisode.missions[5]);
		setupEpisode1Mission7(tempEpisode.missions[6]);
		setupEpisode1Mission8(tempEpisode.missions[7]);
		setupEpisode1Mission9(tempEpisode.missions[8]);
		setupEpisode1Mission10(tempEpisode.missions[9]);
		setupEpisode1Mission11(tempEpisode.missions[10]);
		setupEpisode1Mission12(tempEpisode.missions[11]);

		// Reuses the local for episode 2. Its 18 builders fill missions[0] to missions[17] in
		// order.
		tempEpisode = episodes[2];
		setupEpisode2Mission1(tempEpisode.missions[0]);
		setupEpisode2Mission2(tempEpisode.missions[1]);
		setupEpisode2Mission3(tempEpisode.missions[2]);
		setupEpisode2Mission4(tempEpisode.missions[3]);
		setupEpisode2Mission5(tempEpisode.missions[4]);
		setupEpisode2Mission6(tempEpisode.missions[5]);
		setupEpisode2Mission7(tempEpisode.missions[6]);
		setupEpisode2Mission8(tempEpisode.missions[7]);
		setupEpisode2Mission9(tempEpisode.missions[8]);
		setupEpisode2Mission10(tempEpisode.missions[9]);
		setupEpisode2Mission11(tempEpisode.missions[10]);
		setupEpisode2Mission12(tempEpisode.missions[11]);
		setupEpisode2Mission13(tempEpisode.missions[12]);
		setupEpisode2Mission14(tempEpisode.missions[13]);
		setupEpisode2Mission15(tempEpisode.missions[14]);
		setupEpisode2Mission16(tempEpisode.missions[15]);
		setupEpisode2Mission17(tempEpisode.missions[16]);
		// Any slots past index 17 in episode 2, or past index 11 in episode 1, are not configured
		// by this method.
		setupEpisode2Mission18(tempEpisode.missions[17]);
	}
}
