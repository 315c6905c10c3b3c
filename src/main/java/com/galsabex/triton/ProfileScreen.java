/*
 * Drives the profile menu, which shows the current player's name, level, crew portrait, ship, four
 * weapons mounted on the ship and five item slots, and turns button presses into app-state
 * changes. The constructor builds every drawable and pressable with placeholder images and no real
 * positions. switchToThisManager later picks player one or two from the game list's next game type
 * and fills the textures from PersistentState. The ship is laid out before the weapons because
 * each weapon's position comes from the ship's edges. In a local two-player game the screen
 * reopens itself, first for player one and then for player two.
 */
package com.galsabex.triton;

import com.galsabex.graphics.RendererLoader;
import com.galsabex.graphics.SimpleButton;
import com.galsabex.graphics.SimplePushButton;
import com.galsabex.graphics.Text;
import com.galsabex.graphics.Texture;
import com.galsabex.triton.network.NetworkThread;

public class ProfileScreen extends MenuManager {

    /**
     * Loads the ship skin and weapon portraits into the renderer on demand, when the screen is
     * shown.
     */
    private RendererLoader rendererLoader;

    /**
     * Text is filled and positioned by setTitle each time the screen is switched to.
     */
    private Text playerName;
    private Text playerLevel;

    private SimplePushButton crew;
    private SimplePushButton ship;
    /**
     * Index i of this array matches weapon slot i in PersistentState and mount point i in the ship
     * type's xList and yList.
     */
    private SimplePushButton [] weapons;
    /**
     * Five slots; switchToThisManager reads exactly this many item slots from PersistentState.
     */
    private SimplePushButton [] items;

    public ProfileScreen(TritonCamera camera, RendererLoader rendererLoader) {
        super(camera, "ProfileScreen");
        this.rendererLoader = rendererLoader;

        buildSkyLayer(BITMAP_ID.ENVEARTH1);
        buildBlackBar(274f, 147f);
        buildBackButton();

        //player name is filled in when state changes to this manager
        playerName = buildBigText(0.0f, 0.0f, "", highRes);

        //pass in nothing for player level. itll be updated when state changes to this manager
        playerLevel = buildBigText(0.0f, 0.0f, "", highRes);
        // Grey tint sets the level apart from the white-by-default name.
        playerLevel.setRGBA(0.55f, .55f, .55f, 1.0f);

        addDrawable(playerName);
        addDrawable(playerLevel);

        float x = ArtManager.deriveXPositionHighResByPixel(209f);
        float y = ArtManager.deriveYHighRes(360f);
        // Built with an empty placeholder image; switchToThisManager recreates its texture at the
        // crew's large-portrait size.
        crew = ArtManager.buildSimplePushButton(true, true, false, x, y, BITMAP_ID.EMPTYIMAGE, highRes);

        x = screenWidth * 0.46f;
        y = ArtManager.deriveYHighRes(20f);
        ship = ArtManager.buildSimplePushButton(true, true, false, x, y, BITMAP_ID.EMPTYIMAGE, highRes);

        //four weapon slots
        int weaponSlots = 4;
        // Built at (0, 0) because every weapon is repositioned onto the ship's mount points in
        // switchToThisManager.
        weapons = new SimplePushButton[weaponSlots];
        int i; //for loops
        for (i = 0; i < weaponSlots; ++i) {
            weapons[i] = ArtManager.buildSimplePushButton(true, true, false, 0.0f, 0.0f, BITMAP_ID.EMPTYIMAGE, highRes);
            weapons[i].setPushScale(1.7f);
        }

        int itemSlots = 5;
        items = new SimplePushButton[itemSlots];
        float leftX = ArtManager.deriveXPositionHighResByPixel(330f);
        y = ArtManager.deriveYHighRes(330f);
        for (i = 0; i < itemSlots; ++i) {
            // Item slots are built at 60% of the high-res scale and chained left to right: each
            // aligns its left edge to the previous slot's right edge, so they sit edge to edge
            // starting at the 330-pixel mark.
            items[i] = ArtManager.buildSimplePushButton(true, true, false, 0.0f, y, BITMAP_ID.EMPTYITEM, highRes * 0.60f);
            items[i].alignLeft(leftX);

            items[i].setPushScale(1.2f);

            leftX = items[i].getRight();
        }

        x = ArtManager.deriveXHighRes(757f);
        y = ArtManager.deriveYHighRes(225f);
        SimpleButton editAll = ArtManager.buildSimpleButton(true, true, false, x, y,
                BITMAP_ID.EDITBIGON, BITMAP_ID.EDITBIGOFF, highRes);

        addDrawable(crew);
        addDrawable(ship);
        for (i = 0; i < weaponSlots; ++i)
            addDrawable(weapons[i]);
        for (i = 0; i < itemSlots; ++i)
            addDrawable(items[i]);

        buildReadyButton();

        addDrawable(editAll);

        addPressable(editAll, PRESSABLE_ACTION.PROFILEEDITALL);
        addPressable(crew, PRESSABLE_ACTION.PROFILECREW);
        for (i = 0; i < weaponSlots; ++i)
            addPressable(weapons[i], PRESSABLE_ACTION.PROFILEWEAPON);
        for (i = 0; i < itemSlots; ++i)
            addPressable(items[i], PRESSABLE_ACTION.PROFILEITEM);
        addPressable(ship, PRESSABLE_ACTION.PROFILESHIP);

        buildLists();
    }

    /**
     * Sets the player name and shrinks it to at most a third of the screen width. For example, a
     * 500-wide name on a 1000-wide screen gets scale 330 / 500 = 0.66. The level label is then
     * placed 10 units right of the name, on the same bottom line.
     */
    private void setTitle(String name) {
        playerName.setText(name);
        float textWidth = playerName.getWidth();

        float textMaxWidth = screenWidth * 0.33f;

        if (textWidth > textMaxWidth) {
            float newScale = textMaxWidth / textWidth;
            playerName.setScale(newScale);
        }
        else {
            playerName.setScale(1f);
        }

        float x = ArtManager.deriveXPositionHighResByPixel(345f);
        float y = ArtManager.deriveYHighRes(350f);
        playerName.alignLeft(x);  //pixels to the right of left side of black bar
        playerName.alignBottom(y);

        // Read after switchToThisManager has switched players, so it shows the level of whichever
        // player is active.
        playerLevel.setText("LVL " + PersistentState.playerLevel);

        playerLevel.alignLeft(playerName.getRight() + 10f);
        playerLevel.alignBottom(y);
    }

    /**
     * Loads one portrait per weapon in PersistentState.allWeapons, always the skin at the current
     * ship skin's epic-state index; it runs only in the local two-player case, before player two's
     * weapons are drawn.
     */
    private void loadEpicStateWeapons() {
        int epicState = PersistentState.getShipSkinType().epicState;

        for (int i = 0; i < PersistentState.allWeapons.length; ++i) {
            WEAPON_SKIN [] weaponSkins = PersistentState.allWeapons[i].skins;
            BITMAP_ID image = weaponSkins[epicState].portrait;
            this.rendererLoader.loadImage(image, false);
        }
    }

    @Override
    public void switchToThisManager() {
        super.switchToThisManager();

        //Set the flag so if we hit edit, we'll return here.
        OptionsManager.setReturnToProfile(true);

        // Must run before anything below, because every later PersistentState read depends on
        // which player is active.
        GameList.NEXT_GAME_TYPE nextGameType = PersistentState.getGameList().getNextGameType();
        switch (nextGameType) {
            case NGT_PLAYER1PICK:
                PersistentState.switchToFirstPlayer();
                setTitle(PersistentState.getUsername());
                break;
            case NGT_2PLAYERLOCAL:
                PersistentState.switchToSecondPlayer();
                loadEpicStateWeapons();
                setTitle("Player 2");
                break;
            // AI, online and challenge game types all fall here and show the first player under
            // their username.
            default:
                PersistentState.switchToFirstPlayer();
                setTitle(PersistentState.getUsername());
                break;
        }

        //load all of the user's stuff
        BITMAP_ID crewBitmap = PersistentState.getCrewType().largePortrait;
        // The enum ordinal serves as the texture ID, so the bitmap and its texture ID stay in
        // step.
        int crewBitmapID = crewBitmap.ordinal();

        Texture crewTexture = crew.getTexture();
        ArtManager.recreateTexture(crewTexture, crewBitmap, highRes);
        crewTexture.setTextureID(crewBitmapID);
        // The same ID is used for both button states, so the crew button looks the same pressed or
        // not.
        crew.setTextureIDs(crewBitmapID, crewBitmapID);

        //ships are loaded dynamically. ship next. ship comes first so that we have its position
        BITMAP_ID shipBitmap = PersistentState.getShipSkin();
        // Ship skins are not preloaded, so the image must be loaded before its texture is
        // recreated.
        rendererLoader.loadImage(shipBitmap, false);
        int shipBitmapID = shipBitmap.ordinal();

        // This scale is used for the ship's size, for the weapon mount offsets and for the weapon
        // size, so the weapons stay in proportion with the ship.
        float shipScale = highRes * 1.35f;
        Texture shipTexture = ship.getTexture();
        ArtManager.recreateTexture(shipTexture, shipBitmap, shipScale);
        shipTexture.setTextureID(shipBitmapID);
        ship.setTextureIDs(shipBitmapID, shipBitmapID);

        //to place the weapons on the ship
        SHIP_TYPE shipType = PersistentState.getShipType();

        //Load in all the weapons next. use the scale calculated by ship
        for (int i = 0; i < 4; ++i) {
            WEAPON_TYPE weaponType = PersistentState.getWeaponSlot(i);

            //get the weapon skin for the player's skin level
            int epicState = PersistentState.getShipSkinEpicState();
            WEAPON_SKIN weaponSkin = weaponType.skins[epicState];

            // Read after the ship texture is recreated, so the edges reflect the new ship and
            // scale.
            float shipLeft = ship.getLeft();
            float shipBottom = ship.getBottom();
            //place on point.
            float x = shipLeft + shipType.xList[i] * shipScale;
            float y = shipBottom + shipType.yList[i] * shipScale;

            Texture temp = weapons[i].getTexture();
            float weaponScale = 1.0f * shipScale;
            ArtManager.recreateTexture(temp, weaponSkin.portrait, weaponScale);

            //attach the weapon to this x point by its portrait offset
            //and put its bottom on the ship's mount point.
            temp.attachToXPoint(x, weaponSkin.portraitX * weaponScale);
            temp.alignBottom(y);

            int textureID = weaponSkin.portrait.ordinal();
            weapons[i].setTextureIDs(textureID, textureID);
        }

        //lastly, load in the items, they're the easiest
        for (int i = 0; i < 5; ++i) {
            BITMAP_ID itemBitmap = PersistentState.getItemSlot(i).portrait;
            int itemBitmapID = itemBitmap.ordinal();

            items[i].getTexture().setTextureID(itemBitmapID);
            items[i].setTextureIDs(itemBitmapID, itemBitmapID);
        }
    }

    @Override
    protected void findPressableAction(int currentPressableID) {
        // pressableActions is indexed by the same ID as pressables, so the action matches the
        // element that was pressed.
        PRESSABLE_ACTION action = pressableActions[currentPressableID];
        switch (action) {
            case PROFILECREW:
                setNextState(APP_STATE.CREWMENU);
                break;
            case PROFILESHIP:
                setNextState(APP_STATE.SHIPMENU);
                break;
            case PROFILEWEAPON:
                //Fill in the slot number for later
                int slot = findPressableID(pressables[currentPressableID], weapons);
                if (slot != NO_ID)
                    PersistentState.weaponManagerSlot = slot;

                setNextState(APP_STATE.WEAPONMENU);
                break;
            case PROFILEITEM:
                // Same lookup as for weapons, but against the items array, storing the item slot
                // for the item menu.
                slot = findPressableID(pressables[currentPressableID], items);

                if (slot != NO_ID)
                    PersistentState.itemManagerSlot = slot;

                setNextState(APP_STATE.ITEMMENU);
                break;
            case PROFILEEDITALL:
                OptionsManager.setReturnToProfile(false); //gotta be false so we don't return here afterwards
                setNextState(APP_STATE.CREWMENU);
                break;
            // Back goes to the menu that started this game type; a game type not named below falls
            // to the online menu.
            case MENUBACK:
                GameList gameList = PersistentState.getGameList();
                GameList.NEXT_GAME_TYPE nextGameType = gameList.getNextGameType();
                if (nextGameType == GameList.NEXT_GAME_TYPE.NGT_AI)
                    setNextState(APP_STATE.SINGLEPLAYERSCREEN);
                else if (nextGameType == GameList.NEXT_GAME_TYPE.NGT_PLAYER1PICK)
                    setNextState(APP_STATE.MULTIPLAYERMENU);
                //GET TO COME BACK HERE IF PLAYING A LOCAL 2P GAME
                else if (nextGameType == GameList.NEXT_GAME_TYPE.NGT_2PLAYERLOCAL) {
                    // Backing out of player two's profile switches to player one and reopens this
                    // screen rather than leaving it.
                    gameList.setNextGameType(GameList.NEXT_GAME_TYPE.NGT_PLAYER1PICK);
                    setNextState(APP_STATE.PROFILESCREEN);
                }
                else
                    setNextState(APP_STATE.ONLINEMENU);
                break;
            // Ready starts or requests the game for the current type; types not listed below leave
            // the screen unchanged.
            case MENUREADY:
                gameList = PersistentState.getGameList();
                nextGameType = gameList.getNextGameType();

                switch (nextGameType) {
                    case NGT_AI:
                        gameList.getCurrentGame().setupNewLocalSkirmish();
                        setNextState(APP_STATE.GAME);
                        break;
                    case NGT_RANDOMONLINE:
                        NetworkThread.getNetworkUser().requestNewRandomGame();
                        setNextState(APP_STATE.ONLINEMENU);
                        break;
                    case NGT_CHALLENGEONLINE:
                        //If we hit this case, we know we want to go to the main online menu.
                        setNextState(APP_STATE.ONLINEMENU);
                        break;
                    case NGT_SENDFACEBOOKCHALLENGE:
                        GameData foundGame = gameList.findEmptyGame();
                        // With no empty game found, no request is sent and the state is left as
                        // is, so the player stays on this screen.
                        if (foundGame != null) {
                            NetworkThread.getNetworkUser().requestChallengeFromFacebook(gameList.getFacebookID(), foundGame);
                            setNextState(APP_STATE.ONLINEMENU);
                        }
                        break;
                    case NGT_SENDCHALLENGE:
                        foundGame = gameList.findEmptyGame();
                        if (foundGame != null) {
                            NetworkThread.getNetworkUser().requestChallengeFromUsername(gameList.getChallengeeName(), foundGame);
                            setNextState(APP_STATE.ONLINEMENU);
                        }
                        break;
                    case NGT_PLAYER1PICK:
                        // Player one is done picking, so the screen reopens for player two, who is
                        // chosen by switchToThisManager.
                        gameList.setNextGameType(GameList.NEXT_GAME_TYPE.NGT_2PLAYERLOCAL);
                        setNextState(APP_STATE.PROFILESCREEN);
                        break;
                    case NGT_2PLAYERLOCAL:
                        gameList.getCurrentGame().setupNewLocalMulti();
                        setNextState(APP_STATE.LOCAL2PLAYERGAME);
                        break;
                    case NGT_WAITINGFORCHALLENGESETUP:
                        // The next game type is set back to random online before the current game
                        // is marked as found.
                        gameList.setNextGameType(GameList.NEXT_GAME_TYPE.NGT_RANDOMONLINE);
                        //accept game in the GameList
                        gameList.getCurrentGame().setMultiplayerGameState(MULTIPLAYER_GAME_STATE.MGS_GAME_FOUND);
                        setNextState(APP_STATE.ONLINEMENU);
                        break;
                    default:
                        break;
                }
                break;
            default:
                // Remaining actions, such as those of buttons built by the parent class, are
                // handled there.
                super.findPressableAction(currentPressableID);
        }
    }

    /**
     * Returns false because this screen is the profile itself, not a menu opened from it.
     */
    @Override
    protected boolean isUnderProfileScreen() {
        //we are a profile screen not underneath another profile
        return false;
    }
}
