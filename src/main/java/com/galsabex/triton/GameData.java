/*
 * Holds the state of one match: two player records indexed by slot, a fixed pool of mine records,
 * the map, a seed, rule flags and multiplayer progress. The campaign and local setup paths go
 * through setupGameData, which wipes everything with flushGameData before applying new values. The
 * networked path, initializeNewMultiplayerGame, only overwrites the id, seed, slots, map and
 * mines. Any accessor that indexes players by localPlayerSlot or opponentPlayerSlot needs
 * setPlayerSlots called first, because a flushed slot of -1 cannot index the array. Mines are
 * placed by reseeding ControlledRNG with the game seed and drawing positions that keep clear of
 * every active mine.
 */
package com.galsabex.triton;

import com.galsabex.triton.communication.sendableMessages.NewGameRequest;
import com.galsabex.triton.network.MultiplayerStateData;
import com.galsabex.triton.network.NetworkThread;
import com.galsabex.utility.MathDictionary;

import java.io.Serializable;
import java.util.ArrayList;

public class GameData implements Serializable
{
    private static final long serialVersionUID = -7003057800567954954L;

    /**
     * Slot numbers are indexes into players, so only 0 and 1 are usable;
     * setupOpponentForMultiplayer sends a different numbering, 1 or 2.
     */
    public static final int PLAYER1 = 0;
    public static final int PLAYER2 = 1;
    /**
     * Added to the minimum attack count in calculateStarsThreshold to give starsThreshold.
     */
    public static final int MAX_STARS = 3;
    private PlayerData[] players;
    private MineData[] mineDataList;
    private boolean isRespawnAllowed, isAlwaysLocalsTurn, canShipsMove, isLocalPlayerSetup;
    private long gameID;
    private long RNGSeed;
    private MAP_TYPE mapType;
    /**
     * Both are -1 after flushGameData until setPlayerSlots runs; setPlayerSlots always makes them
     * opposite slots.
     */
    private int localPlayerSlot, opponentPlayerSlot;
    private NewGameRequest.GAME_TYPE gameType;
    private String challengedOpponentName;
    private MultiplayerStateData gameState;
    /**
     * Zero after a flush; only setupCampaign gives it a value.
     */
    private int starsThreshold;
    private TUTORIAL_IMAGE tutorialImage;

    public GameData()
    {
        // The players, mines and gameState must exist before setupGameData runs, because
        // flushGameData calls methods on each of them.
        players = new PlayerData[2];
        players[0] = new PlayerData();
        players[1] = new PlayerData();
        // The pool size is fixed at MineField.MINE_MAX; mines are switched on and off through
        // their active flag rather than added or removed.
        mineDataList = new MineData[MineField.MINE_MAX];
        for(int i = 0; i < mineDataList.length; i++)
        {
            mineDataList[i] = new MineData();
        }

        gameState = new MultiplayerStateData();
        // Starts from crater defaults with game id 0, so a new instance reports isValid() as false
        // until an id is assigned.
        setupGameData(MAP_TYPE.MT_CRATER, 0, -1, true, false, true);
    }

    public void flushGameData()
    {
        mapType = MAP_TYPE.MT_CRATER;
        gameID = 0;
        RNGSeed = -1;
        isRespawnAllowed = true;
        isAlwaysLocalsTurn = false;
        canShipsMove = true;
        // -1 is not a valid array index, so getLocalPlayerData and the other slot-based accessors
        // throw until setPlayerSlots assigns real slots.
        localPlayerSlot = -1;  // neither
        opponentPlayerSlot = -1; // neither

        players[0].flushPlayerData();
        players[1].flushPlayerData();
        for(int i = 0; i < mineDataList.length; i++)
        {
            mineDataList[i].flushMineData();
        }

        challengedOpponentName = "";
        gameState.reset();
        starsThreshold = 0;
        tutorialImage = TUTORIAL_IMAGE.TI_AIRTIME;

        isLocalPlayerSetup = false;
    }

    public void clearHistory()
    {
        players[0].clearHistory();
        players[1].clearHistory();
    }

    private void calculateStarsThreshold(int attacks)
    {
        // For example, 5 attacks gives a threshold of 8.
        starsThreshold = attacks + MAX_STARS;
    }

    public int getStarsThreshold()
    {
        return starsThreshold;
    }

    public TUTORIAL_IMAGE getTutorialImage()
    {
        return tutorialImage;
    }

    private void setupGameData(MAP_TYPE map, long gameIDIndex, long seed, boolean gameSetupRespawn, boolean gameSetupAlwaysLocalsTurn, boolean gameSetupShipMove)
    {
        // The flush runs first, so the assignments below are the only values that differ from the
        // flushed defaults; slots, players and mines are left empty for the caller to fill.
        flushGameData(); // Always reset existing data when initializing a game
        mapType = map;
        gameID = gameIDIndex;
        RNGSeed = seed;
        isRespawnAllowed = gameSetupRespawn;
        isAlwaysLocalsTurn = gameSetupAlwaysLocalsTurn;
        canShipsMove =  gameSetupShipMove;
    }

    public void setupCampaign(MAP_TYPE map, boolean gameSetupRespawn, boolean gameSetupAlwaysLocalsTurn, boolean gameSetupShipMove, int minimumAttacksForMaxStars, TUTORIAL_IMAGE image)
    {
        // The seed comes from the clock, and the local player always takes PLAYER1. Mines are all
        // switched off instead of being built from the map, so campaign fields start empty.
        setupGameData(map, 0, Clock.getTime(), gameSetupRespawn, gameSetupAlwaysLocalsTurn, gameSetupShipMove);
        setPlayerSlots(GameData.PLAYER1);
        deactivateMines();
        calculateStarsThreshold(minimumAttacksForMaxStars);
        tutorialImage = image;
    }

    public void setRespawnAllowed(boolean respawnable)
    {
        isRespawnAllowed = respawnable;
    }

    public boolean isRespawnAllowed()
    {
        return isRespawnAllowed;
    }

    public void setIsAlwaysLocalsTurn(boolean alwaysLocalsTurn)
    {
        isAlwaysLocalsTurn = alwaysLocalsTurn;
    }

    public boolean isAlwaysLocalsTurn()
    {
        return isAlwaysLocalsTurn;
    }

    public void setCanShipsMove(boolean shipsMovable)
    {
        canShipsMove = shipsMovable;
    }

    public boolean canShipsMove()
    {
        return canShipsMove;
    }

    public PlayerData setupCampaignPlayer(boolean localPlayer, String realName, CREW_TYPE crewDesignation, SHIP_TYPE chosenShip, BITMAP_ID shipTexture, WEAPON_TYPE[] chosenWeapons, int shipHealth)
    {
        // The slot comes from the stored local or opponent slot, so setPlayerSlots (done by
        // setupCampaign) must run before this; the final 0 is passed unchanged to PlayerData.
        int slot;
        PlayerData data;
        if(localPlayer)
        {
            slot = getLocalPlayerSlot();
            data = getLocalPlayerData();
        }
        else
        {
            slot = getOpponentPlayerSlot();
            data = getOpponentPlayerData();
        }

        data.setupCampaignPlayer(realName, slot, crewDesignation, chosenShip, shipTexture, chosenWeapons, shipHealth, 0);

        return data;
    }

    public void setupNewLocalSkirmish()
    {
        // Picks a random index below MAP_TYPE.validMaps() into PersistentState.allMaps, so only
        // the first validMaps() entries can be chosen.
        MAP_TYPE map = PersistentState.allMaps[RNG.nextInt(MAP_TYPE.validMaps())];
        setupGameData(map, 0, Clock.getTime(), true, false, true);

        // Slots must be set before the players array is indexed by them on the next two lines.
        setPlayerSlots(GameData.PLAYER1);
        players[localPlayerSlot].setupNewLocalPlayer(localPlayerSlot);
        players[opponentPlayerSlot].setupRandomAIPlayer(opponentPlayerSlot);
        buildMinesOffMapType();
    }

    public void setupNewLocalMulti()
    {
        MAP_TYPE map = PersistentState.allMaps[RNG.nextInt(MAP_TYPE.validMaps())];
        setupGameData(map, 0, Clock.getTime(), true, false, true);

        setPlayerSlots(GameData.PLAYER1);
        // Both players are built as local players, so PersistentState is switched to the matching
        // player before each setup and left on the first player afterwards.
        PersistentState.switchToFirstPlayer();
        players[localPlayerSlot].setupNewLocalPlayer(localPlayerSlot);
        PersistentState.switchToSecondPlayer();
        players[opponentPlayerSlot].setupNewLocalPlayer(opponentPlayerSlot);
        PersistentState.switchToFirstPlayer();// end as first player
        buildMinesOffMapType();
    }

    public void setupLocalPlayerForMultiplayer()
    {
        // Needs localPlayerSlot already assigned, for example by initializeNewMultiplayerGame.
        players[localPlayerSlot].setupNewLocalPlayer(localPlayerSlot);
        isLocalPlayerSetup = true;
    }

    public void setupOpponentForMultiplayer(String crewString, String shipString, String[] weaponStrings, String[] toolStrings, String realName, String shipSkinString)
    {
        // Each incoming string is an ordinal into one of these value arrays, the same form that
        // getCrewType, getShipType and getShipSkin produce.
        CREW_TYPE[] allCrew = CREW_TYPE.values();
        SHIP_TYPE[] allShips = SHIP_TYPE.values();
        BITMAP_ID[] allSkins = BITMAP_ID.values();
        int crewIndex = parseIndex(crewString, allCrew.length);
        int shipIndex = parseIndex(shipString, allShips.length);
        int skinIndex = parseIndex(shipSkinString, allSkins.length);
        // Every check up to the item and weapon writes returns early, so a rejected message leaves
        // the opponent's data as it was.
        if(crewIndex < 0 || shipIndex < 0 || skinIndex < 0)
            return;

        CREW_TYPE chosenCrew = allCrew[crewIndex];
        SHIP_TYPE chosenShip = allShips[shipIndex];
        BITMAP_ID chosenSkin = allSkins[skinIndex];

        ITEM_TYPE[] items = players[opponentPlayerSlot].getItems();
        ITEM_TYPE[] allItems = PersistentState.allItems;
        WeaponData[] weaponDataList = players[opponentPlayerSlot].getWeaponDataList();
        WEAPON_TYPE[] allWeapons = WEAPON_TYPE.values();

        // Tools are only checked against items when some were sent; with no tools, items may be
        // null and is passed on as is.
        if(toolStrings.length > 0 && (items == null || toolStrings.length > items.length))
            return;
        if(weaponStrings.length > weaponDataList.length)
            return;

        int[] itemIndices = new int[toolStrings.length];
        for(int i = 0; i < toolStrings.length; i++)
        {
            itemIndices[i] = parseIndex(toolStrings[i], allItems.length);
            if(itemIndices[i] < 0)
                return;
        }

        int[] weaponIndices = new int[weaponStrings.length];
        for(int i = 0; i < weaponStrings.length; i++)
        {
            weaponIndices[i] = parseIndex(weaponStrings[i], allWeapons.length);
            if(weaponIndices[i] < 0)
                return;
        }

        // The counter reuses the slot order, so tool i overwrites items[i] and weapon i is set up
        // in weaponDataList[i]; slots beyond the sent counts keep their earlier contents.
        int weaponCounter = 0;
        for(int itemIndex : itemIndices)
        {
            ITEM_TYPE item = allItems[itemIndex];
            items[weaponCounter] = item;
            weaponCounter++;
        }

        weaponCounter = 0;
        for(int weaponIndex : weaponIndices)
        {
            WEAPON_TYPE weapon = allWeapons[weaponIndex];
            weaponDataList[weaponCounter].setupNewWeapon(chosenCrew, items, weapon, weaponCounter, 0);
            weaponCounter++;
        }

        players[opponentPlayerSlot].setupOpponentForMultiplayer(realName, opponentPlayerSlot, chosenCrew, chosenShip, chosenSkin);

        // The value sent is the opponent's slot plus one: a local PLAYER1 (0) sends 2, and a local
        // PLAYER2 sends 1.
        int playerSlotToSend;
        if(localPlayerSlot == PLAYER1)
        {
            playerSlotToSend = 2;
        }
        else
        {
            playerSlotToSend = 1;
        }

        NetworkThread.getNetworkUser().requestAttackDataMessage(this, playerSlotToSend);
    }

    /**
     * Returns the parsed index only when it lies in [0, count); for example "3" with count 5 gives
     * 3, while "7", "-1", "x" or null all give -1.
     */
    private static int parseIndex(String value, int count)
    {
        try
        {
            int index = Integer.parseInt(value);
            return (index >= 0 && index < count) ? index : -1;
        }
        catch(NumberFormatException e)
        {
            return -1;
        }
    }

    public PlayerData getLocalPlayerData()
    {
        return players[localPlayerSlot];
    }

    public PlayerData getOpponentPlayerData()
    {
        return players[opponentPlayerSlot];
    }

    public PlayerData getPlayerData(int slot)
    {
        return players[slot];
    }

    public MineData[] getMineDataList()
    {
        return mineDataList;
    }

    public MAP_TYPE getMapType()
    {
        return mapType;
    }

    public long getGameID()
    {
        return gameID;
    }

    public int getTurnNumber()
    {
        // Counts completed attacks from both players, plus one; for example 2 and 1 attacks give
        // turn 4.
        return (1 + players[0].getCurrentAttackNumber() + players[1].getCurrentAttackNumber());
    }

    public long getRNGSeed()
    {
        return RNGSeed;
    }

    public void deactivateMines()
    {
        for(int i = 0; i < MineField.MINE_MAX; i++)
            mineDataList[i].setActive(false);
    }

    public void buildMinesOffMapType()
    {
        // The seed is set before any mine is placed, so every draw in addNewMineData below comes
        // after this reseed.
        ControlledRNG.setSeed(RNGSeed);
        ArrayList<MINE_TYPE> mapMines = mapType.mineList;
        int mapMineCount = mapMines.size();

        deactivateMines();

        // Placement uses the first free slot each time, and all slots were just deactivated, so
        // map mines fill slots 0 upward in list order.
        for(int i = 0; i < mapMineCount; i++)
        {
            addNewMineData(mineDataList, mapMines.get(i));
        }

        // Slots past the map's mines are reset to an inactive mine at the origin; when the map has
        // more mines than MINE_MAX, this loop does not run.
        for(int i = mapMineCount; i < MineField.MINE_MAX; i++)
        {
             mineDataList[i].setMineData(0, 0, MINE_TYPE.MT_MINE, false, 0);
        }
    }

    /**
     * Returns the index of the slot that was filled, or -1 when every slot is already active, in
     * which case nothing is changed and no random numbers are drawn.
     */
    public static int addNewMineData(MineData[] IDL, MINE_TYPE type)
    {
        int listSize = IDL.length;
        MineData data = null;
        int value = -1;
        for(int i = 0; i < listSize; i++)
        {
            if(!IDL[i].isActive())
            {
                value = i;
                data = IDL[i];
                break;
            }
        }

        if(data != null)
        {
            // The candidate point is drawn uniformly inside the type's left to right and bottom to
            // top bounds.
            float mineRadius = type.width/2;
            float width = type.rightBound - type.leftBound;
            float height = type.topBound - type.bottomBound;
            float xOffset;
            float yOffset;
            xOffset = ControlledRNG.nextFloat() * width + type.leftBound;
            yOffset = ControlledRNG.nextFloat() * height + type.bottomBound;
            boolean recalculateLocation = true;
            float heightAdjustment = 0;

            // keep picking new spots until the mine is clear of every active one
            while(recalculateLocation)
            {
                recalculateLocation = false;
                for(int i = 0; i < listSize; i++)
                {
                    MineData otherData = IDL[i];
                    if(otherData.isActive())
                    {
                        float mineX = otherData.getXLocation();
                        float mineY = otherData.getYLocation();
                        MINE_TYPE mType = otherData.getMineType();
                        float dataRadius = mType.width/2;
                        // The gap is both radii plus 100, with another 350 for each of the two
                        // mines that is a planet or a moon. For example, a new planet of width 200
                        // beside a moon of width 100 needs 100 + 50 + 100 + 350 + 350 = 950.
                        float minDistance = dataRadius + mineRadius + 100;
                        float planetDistance = 350;
                        float moonDistance = 350;

                        if(type == MINE_TYPE.MT_PLANET)
                            minDistance += planetDistance;
                        if(type == MINE_TYPE.MT_MOON)
                            minDistance += moonDistance;
                        if(mType == MINE_TYPE.MT_PLANET)
                            minDistance += planetDistance;
                        if(mType == MINE_TYPE.MT_MOON)
                            minDistance += moonDistance;

                        // After a clash the new point is checked against the remaining mines in
                        // the same pass, and the outer loop repeats the full pass until one pass
                        // has no clash.
                        if (MathDictionary.getDistance(mineX, mineY, xOffset, yOffset) < minDistance)
                        {
                            recalculateLocation = true;
                            xOffset = ControlledRNG.nextFloat() * width + type.leftBound;
                            yOffset = ControlledRNG.nextFloat() * height + type.bottomBound + heightAdjustment;
                        }
                    }
                }
                // Each pass that had a clash raises later redraws by another 100 above the bottom
                // bound; the new point can then land above the type's top bound.
                heightAdjustment += 100;
            }
            data.setMineData(xOffset, yOffset, type, true, 0);
        }

        return value;
    }

    /**
     * Gathers each Mine's in-game data into an array so that addNewMineData can place the new mine
     * among the existing ones.
     */
    public static void addNewMine(Mine[] IDL, MINE_TYPE type)
    {
        int listSize = IDL.length;
        MineData mineData;
        MineData[] mines = new MineData[listSize];
        for(int i = 0; i < listSize; i++)
        {
            mineData = IDL[i].getInGameMineData();
            mines[i] = mineData;
        }

        int newMineIndex = addNewMineData(mines, type);
        // The placement was written into the data object returned by getInGameMineData for that
        // index, so the same Mine's texture is synced.
        if(newMineIndex != -1) // -1 when there was no free slot
            IDL[newMineIndex].syncTexture();
    }

    public boolean isReady()
    {
        boolean gameStateIsReady;
        // Only the game-ready, opponent-forfeit and in-progress states count as ready; both player
        // records must also report ready.
        switch(gameState.getGameState())
        {
            case MGS_GAME_READY:
                 gameStateIsReady = true;
            break;
            case MGS_OPPONENT_FORFEIT:
                gameStateIsReady = true;
            break;
            case MGS_IN_PROGRESS:
                gameStateIsReady = true;
            break;
            default:
                gameStateIsReady = false;
        }

        return players[localPlayerSlot].isReady() && players[opponentPlayerSlot].isReady() && gameStateIsReady;
    }

    public boolean hasFoundGame()
    {
        // Both a slot assignment and a nonzero game id are needed, so freshly flushed data never
        // counts as a found game.
        return((localPlayerSlot != -1) && isValid());
    }

    public boolean isLocalPlayerSetup()
    {
        return isLocalPlayerSetup;
    }

    public String getCrewType()
    {
        // Sent as the ordinal, for example "2", which setupOpponentForMultiplayer parses back
        // against CREW_TYPE.values().
        return String.valueOf(players[localPlayerSlot].getCrewType().ordinal());
    }

    public String getCrewTypeFlurry()
    {
        return players[localPlayerSlot].getCrewType().toString();
    }

    public String getShipType()
    {
        return String.valueOf(players[localPlayerSlot].getShipType().ordinal());
    }

    public String getShipTypeFlurry()
    {
        return players[localPlayerSlot].getShipType().toString();
    }

    public String getShipSkin()
    {
        return String.valueOf(players[localPlayerSlot].getShipSkin().ordinal());
    }

    public String getShipSkinFlurry()
    {
        return players[localPlayerSlot].getShipSkin().toString();
    }

    /**
     * When there is more than one weapon, every entry is followed by a comma, so ordinals 2 and 5
     * give "2,5,"; a single weapon gives "2" with no comma.
     */
    public String getWeaponTypes()
    {
        String weaponString = "";
        WeaponData[] weaponArray = players[localPlayerSlot].getWeaponDataList();
        int weaponArrayCount = weaponArray.length;
        for(WeaponData data : weaponArray)
        {
            WEAPON_TYPE type = data.getWeaponType();
            weaponString += String.valueOf(type.ordinal());
            if(weaponArrayCount > 1)
                weaponString += ",";
        }
        return weaponString;
    }

    public String getWeaponTypesFlurry()
    {
        String weaponString = "";
        WeaponData[] weaponArray = players[localPlayerSlot].getWeaponDataList();
        int weaponArrayCount = weaponArray.length;
        for(WeaponData data : weaponArray)
        {
            WEAPON_TYPE type = data.getWeaponType();
            weaponString += type.toString();
            if(weaponArrayCount > 1)
                weaponString += ",";
        }
        return weaponString;
    }

    public int[] getWeaponCountFlurry()
    {
        WeaponData[] weaponArray = players[localPlayerSlot].getWeaponDataList();
        // One counter per valid weapon ordinal; for example weapons with ordinals 1, 1 and 3 give
        // counts[1] = 2 and counts[3] = 1.
        int[] weaponCount = new int[WEAPON_TYPE.validWeapons()];

        for(int data : weaponCount)
        {
            data = 0;
        }

        for(WeaponData data : weaponArray)
        {
            WEAPON_TYPE type = data.getWeaponType();
            weaponCount[type.ordinal()]++;
        }

        return weaponCount;
    }

    /**
     * Returns "none" when the player has no item array, an empty string for an empty array, and
     * otherwise each ordinal followed by a comma, such as "0,4,".
     */
    public String getCurrentItems()
    {
        String itemString = "";
        PlayerData player = players[localPlayerSlot];
        ITEM_TYPE[] itemArray = player.getItems();
        if(itemArray != null)
        {
            int arrayCount = itemArray.length;

            for(int i = 0; i < arrayCount; i++)
            {
                ITEM_TYPE type = itemArray[i];
                itemString += String.valueOf(type.ordinal()) + ",";
            }
        }
        else
        {
            return "none";
        }

        return itemString;
    }

    public String getCurrentItemsFlurry()
    {
        String itemString = "";
        PlayerData player = players[localPlayerSlot];
        ITEM_TYPE[] itemArray = player.getItems();

        if(itemArray != null)
        {
            int arrayCount = itemArray.length;

            for(int i = 0; i < arrayCount; i++)
            {
                ITEM_TYPE type = itemArray[i];
                itemString += type.toString() + ",";
            }
        }
        else
        {
            return "none";
        }

        return itemString;
    }

    public String getMapTypeString()
    {
        return String.valueOf(getMapType().ordinal());
    }

    /**
     * Does not flush first: only the id, seed, slots, map and mines are replaced, and players keep
     * their current data.
     */
    public void initializeNewMultiplayerGame(long id, int localSlot, long seed)
    {
        gameID = id;
        RNGSeed = seed;
        setPlayerSlots(localSlot);
        // The map choice and the mine placement in buildMinesOffMapType each reseed from the same
        // seed, so the map draw does not shift the mine draws.
        ControlledRNG.setSeed(RNGSeed);
        int rndMap = ControlledRNG.nextInt(MAP_TYPE.validMaps());
        MAP_TYPE map = PersistentState.allMaps[rndMap];
        setMapType(map);
        buildMinesOffMapType();
    }

    public void setPlayerSlots(int localSlot)
    {
        localPlayerSlot = localSlot;
        // Any value other than PLAYER1 makes the opponent PLAYER1; for example 1 gives local 1 and
        // opponent 0.
        if(localPlayerSlot == PLAYER1)
            this.opponentPlayerSlot = PLAYER2;
        else
            this.opponentPlayerSlot = PLAYER1;
    }

    public void setMapType(MAP_TYPE map)
    {
        mapType = map;
    }

    public int getLocalPlayerSlot()
    {
        return localPlayerSlot;
    }

    public int getOpponentPlayerSlot()
    {
        return opponentPlayerSlot;
    }

    public NewGameRequest.GAME_TYPE getGameType()
    {
        return gameType;
    }

    public void setGameType(NewGameRequest.GAME_TYPE type)
    {
        gameType = type;
    }

    public String getChallengedOpponentName()
    {
        return challengedOpponentName;
    }

    public void setChallengedOpponentName(String opponentName)
    {
        challengedOpponentName = opponentName;
    }

    public void setMultiplayerGameState(MULTIPLAYER_GAME_STATE state)
    {
        this.gameState.changeGameState(state);
    }

    public void setMultiplayerGameProgress(MULTIPLAYER_GAME_STATE.MULTIPLAYER_GAME_PROGRESS state)
    {
        this.gameState.changeGameProgressState(state);
    }

    public MULTIPLAYER_GAME_STATE.MULTIPLAYER_GAME_PROGRESS getMultiplayerGameProgress()
    {
        return gameState.getProgressState();
    }

    public MULTIPLAYER_GAME_STATE getMultiplayerGameState()
    {
        return gameState.getGameState();
    }

    public MultiplayerStateData getMultiplayerStateData()
    {
        return gameState;
    }

    public boolean isLocalsTurn()
    {
        return isLocalsTurn(getTurnNumber());
    }

    /**
     * The first player moves on odd turns and the second on even turns; for example on turn 4 it
     * is true only when the local record is players[1]. If reading the local record fails with an
     * index error, because the slots are still -1, it returns false.
     */
    public boolean isLocalsTurn(int turnNumber)
    {
        if(this.isAlwaysLocalsTurn)
        {
            return true;
        }
        else
        {
            boolean results = false;
            boolean secondPlayersTurn = false;
            boolean isSecondPlayer = false;

            try{
                secondPlayersTurn = (turnNumber % 2) == 0;
                // The comparison is by reference, so it depends on getLocalPlayerData returning
                // the same array element.
                isSecondPlayer = this.getLocalPlayerData() == getPlayerData(1);
                results = ((!isSecondPlayer && !secondPlayersTurn) || (isSecondPlayer && secondPlayersTurn));
            }
            catch(ArrayIndexOutOfBoundsException e)
            {

            }
            //the first player moves on odd turns, the second player on even turns
            return results;
        }
    }

    public boolean isValid()
    {
        // flushGameData sets the id to 0, so data counts as valid only after
        // initializeNewMultiplayerGame or another path assigns a nonzero id; campaign and local
        // setups pass 0.
        return(gameID != 0);
    }
}
