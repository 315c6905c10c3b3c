/*
 * Runs a two-level menu: a scrolling row of episode posters, which are inherited item buttons with
 * purchase locks, and a grid of mission buttons for the chosen unlocked episode. Choosing item 0,
 * or mission 0 of an episode, plays a two-panel comic strip. The strip pans until its right edge
 * meets the screen edge, then either returns to the menu or starts the campaign game. The flags
 * areMissionsShown and isInComicMode steer switchToThisManager, previousState, checkPressables and
 * run. switchToThisManager clears the comic flags and rebuilds whichever list was last shown.
 */
package com.galsabex.triton;

import com.galsabex.graphics.RendererLoader;
import com.galsabex.graphics.SimpleButton;
import com.galsabex.graphics.Texture;

import java.util.ArrayList;

public class MissionSelect extends MenuManager {
    /**
     * Sets the size of the mission button pool; showMissionSelect fills the pool from index 0 up
     * to the episode's numMissions, so episodes are expected to fit within it.
     */
    public static final int MAX_MISSIONS = 24;

    private MissionButton[] missionButtons;
    private GroupImage comicStrip;

    private boolean isInComicMode;
    /**
     * Once set, the strip stops panning and the end timer below is counting.
     */
    private boolean comicFinishedMoving;
    private long timeToStartComic;
    /**
     * Holds Long.MAX_VALUE while the strip is still panning, so only the end-of-pan step can arm
     * it.
     */
    private long timeToEndComic;
    /**
     * When true, the comic ends by launching the selected mission; otherwise it returns to this
     * menu.
     */
    private boolean jumpIntoGameAfter;

    /**
     * Together with the two indices below, lets switchToThisManager and previousState restore or
     * step back from the current view.
     */
    private boolean areMissionsShown;
    private int lastSelectedEpisode;
    private int lastSelectedMission;

    private RendererLoader rendererLoader;

    public MissionSelect(TritonCamera camera, RendererLoader rendererLoader) {
        super(camera, "MissionSelect");

        this.rendererLoader = rendererLoader;

        buildSkyLayer(BITMAP_ID.ENVWASTEWORLD1);
        buildItemButtons(BITMAP_ID.BUYLOCK, true);

        //build the foreground layers
        Texture frontLayerLeft = ArtManager.buildTexture(
                true, false, 0, 0, BITMAP_ID.EPISODEFOREGROUNDLEFT,
                false, highRes);
        Texture frontLayerRight = ArtManager.buildTexture(
                true, false, 0, 0, BITMAP_ID.EPISODEFOREGROUNDRIGHT,
                false, highRes);
        frontLayerLeft.alignBottom(0);
        frontLayerRight.alignBottom(0);
        frontLayerLeft.alignLeft(0);
        frontLayerRight.alignRight(screenWidth);
        addDrawable(frontLayerLeft);
        addDrawable(frontLayerRight);

        //build the back button
        buildBackButton();

        final float cushion = screenWidth * 0.02f;

        SimpleButton activeGamesButton = ArtManager.buildSimpleButton(true, true, false, TritonCamera.getScreenHalfWidth(), backButton.getYCenter(), BITMAP_ID.OPTIONS_ACTIVE_PRESSED, BITMAP_ID.OPTIONS_ACTIVE, highRes);
        SimpleButton homeButton = ArtManager.buildSimpleButton(true, true, false, 0, backButton.getYCenter(), BITMAP_ID.OPTIONS_HOME_PRESSED, BITMAP_ID.OPTIONS_HOME, highRes);
        // The active-games button sits centred horizontally at the back button's height, and back
        // and home sit one cushion to either side of it.
        backButton.alignRight(activeGamesButton.getLeft() - cushion);
        homeButton.alignLeft(activeGamesButton.getRight() + cushion);
        addDrawable(activeGamesButton);
        addDrawable(homeButton);
        addPressable(activeGamesButton, PRESSABLE_ACTION.MISSIONSELECTACTIVEGAMES);
        addPressable(homeButton, PRESSABLE_ACTION.MISSIONSELECTHOME);

        // The pool is built once and reused for every episode; each button is numbered from 1 and
        // shares the MISSIONSELECTION action.
        missionButtons = new MissionButton[MAX_MISSIONS];
        for (int i = 0; i < MAX_MISSIONS; i++) {
            MissionButton temp = new MissionButton(i + 1);
            missionButtons[i] = temp;
            addDrawable(temp);
            addPressable(temp, PRESSABLE_ACTION.MISSIONSELECTION);
        }

        ArtManager.loadTexture(BITMAP_ID.LEVELUISTARON);
        ArrayList<BITMAP_ID> comicList = new ArrayList<BITMAP_ID>();
        comicList.add(BITMAP_ID.EPISODECOMIC0_SIDE1);
        comicList.add(BITMAP_ID.EPISODECOMIC0_SIDE2);
        // The two panel textures here are replaced by startComicStrip before each showing.
        comicStrip = ArtManager.buildGroupImage(false, false, comicList, 0, screenHalfHeight, highRes);
        addDrawable(comicStrip);

        buildLists();
        lastSelectedEpisode = 0;
        lastSelectedMission = 0;
        showEpisodeSelect();
    }

    @Override
    public void switchToThisManager() {
        super.switchToThisManager();

        jumpIntoGameAfter = false;
        isInComicMode = false;
        comicFinishedMoving = false;
        comicStrip.setWillDraw(false);

        if (areMissionsShown) {
            // Reopening this screen lands on the mission grid of the same episode if that was the
            // last view.
            showMissionSelect(lastSelectedEpisode);
        } else {
            showEpisodeSelect();
        }
    }

    @Override
    protected APP_STATE previousState() {
        APP_STATE state;
        // Back from the mission grid stays on this screen (CURRENT) and shows the episodes; back
        // from the episodes leaves to the single-player screen.
        if (areMissionsShown) {
            //go back from the mission list to the episode list
            showEpisodeSelect();
            state = APP_STATE.CURRENT;
        } else {
            state = APP_STATE.SINGLEPLAYERSCREEN;
        }
        return state;
    }

    @Override
    protected float getPortraitHeight() {
        return 0.635f;
    }

    @Override
    protected int getItemLength() {
        return PersistentState.allEpisodes.length;
    }

    @Override
    protected float getButtonInterval() {
        // Posters are spaced one and a half scaled poster widths apart.
        return BITMAP_ID.EPISODEPOSTER1.width * ArtManager.highRes * 1.5f;
    }

    private void showEpisodeSelect() {
        areMissionsShown = false;

        refreshLocks();

        int i;
        for (i = 0; i < itemButtons.length; i++)
            itemButtons[i].setWillDraw(true);

        for (i = 0; i < MAX_MISSIONS; i++)
            missionButtons[i].setWillDraw(false);

        // The camera jumps straight to the last chosen episode's poster instead of scrolling
        // there.
        setTypeDestination(lastSelectedEpisode);
        setCameraX(camDestination);
    }

    private void showMissionSelect(int episode) {
        areMissionsShown = true;
        lastSelectedEpisode = episode;

        int i;
        for (i = 0; i < itemButtons.length; i++) {
            itemButtons[i].setWillDraw(false);
            locks[i].setWillDraw(false);
        }

        // The grid has numMissions / 3 columns, with rows stepping 0.24 screen heights downward
        // from 1.10. For example, 12 missions give 4 columns at x = screenWidth/5 to
        // 4·screenWidth/5. Their rows fall at 0.86, 0.62 and 0.38 of screenHeight. With 10
        // missions there are 3 columns, and the tenth button opens a fourth row.
        int numMissions = PersistentState.allEpisodes[episode].numMissions;
        float startY = screenHeight * 1.10f;
        float intervalY = -screenHeight * 0.24f;
        int currentColumn = 1;
        int currentRow = 1;
        int numColumns = numMissions / 3;
        float intervalX = screenWidth / (numColumns + 1);

        // Every pooled button is hidden first, so buttons left from an episode with more missions
        // don't stay visible.
        for (i = 0; i < MAX_MISSIONS; i++)
            missionButtons[i].setWillDraw(false);

        for (i = 0; i < numMissions; i++) {
            float x = intervalX * currentColumn;
            float y = startY + (intervalY * currentRow);

            MissionButton temp = missionButtons[i];
            temp.setMissionState(PersistentState.getMissionState(episode, i));
            temp.setPosition(x, y);
            temp.setWillDraw(true);

            // After the last column, the layout wraps to column 1 of the next row.
            if (++currentColumn > numColumns) {
                currentRow++;
                currentColumn = 1;
            }
        }
    }

    @Override
    protected void checkPressables() {
        // While a comic plays, button presses are ignored; run watches touch release itself.
        if (!isInComicMode)
            super.checkPressables();
    }

    @Override
    public void findPressableAction(int currentPressableID) {
        PRESSABLE_ACTION action = pressableActions[currentPressableID];

        switch (action) {
            case MISSIONSELECTACTIVEGAMES:
                setNextState(APP_STATE.ONLINEMENU);
                break;
            case MISSIONSELECTHOME:
                setNextState(APP_STATE.MAINMENU);
                break;
            case MISSIONSELECTION: {
                // Mission buttons are laid out in pool order, so the pool index found here is the
                // mission index.
                lastSelectedMission = findPressableID(pressables[currentPressableID], missionButtons);
                int state = PersistentState.getMissionState(lastSelectedEpisode,
                                                            lastSelectedMission);
                // Presses on locked missions do nothing.
                if (state != MissionState.MS_LOCKED) {
                    // The first mission of an episode shows that episode's comic before the game.
                    // Every image is unloaded and only the two comic sides are loaded, then the
                    // comic starts with jumpIntoGameAfter set.
                    if (lastSelectedMission == 0) {
                        rendererLoader.unloadAllImages();

                        EPISODE_TYPE ep = PersistentState.allEpisodes[lastSelectedEpisode];
                        BITMAP_ID comicSide1 = ep.comicSide1;
                        BITMAP_ID comicSide2 = ep.comicSide2;
                        rendererLoader.loadImage(comicSide1, false);
                        rendererLoader.loadImage(comicSide2, false);

                        startComicStrip(true, comicSide1, comicSide2);
                    } else {
                        goToSelectedMission();
                    }
                }
                break;
            }
            default:
                super.findPressableAction(currentPressableID);
                break;
        }
    }

    private void goToSelectedMission() {
        // The mission and the campaign game type are recorded before the state change that starts
        // the game.
        CampaignList.setCurrentMission(lastSelectedEpisode, lastSelectedMission);
        PersistentState.getGameList().setNextGameType(GameList.NEXT_GAME_TYPE.NGT_CAMPAIGN);
        setNextState(APP_STATE.CAMPAIGNGAME);
    }

    @Override
    protected void itemPressed(int itemID) {
        super.itemPressed(itemID);

        // Item 0 is the intro comic, not an episode with missions. It plays without a lock check
        // and returns to this menu when done.
        if (itemID == 0) {
            //intro comic
            lastSelectedEpisode = itemID;
            startComicStrip(false, EPISODE_TYPE.EPISODESINTRO.comicSide1,
                            EPISODE_TYPE.EPISODESINTRO.comicSide2);
        } else {
            if (isItemLocked(itemID))
                return;		/*episode is locked*/

            showMissionSelect(itemID);
        }
    }

    @Override
    protected boolean isYValid() {
        return true;
    }

    @Override
    protected boolean isUnderProfileScreen() {
        return false;
    }

    @Override
    protected float getLockScale() {
        return highRes * 0.75f;
    }

    @Override
    protected float getItemScale() {
        return ArtManager.highRes;
    }

    @Override
    protected BITMAP_ID getItemBitmapID(int itemID) {
        return PersistentState.allEpisodes[itemID].poster;
    }

    @Override
    protected void runMarketPurchase(int itemID) {
        EPISODE_TYPE episode = PersistentState.allEpisodes[itemID];
        // A purchase is requested only if the episode's purchase object isn't already owned.
        if (!PersistentState.isPurchased(episode.purchaseObject, true)) {
            Triton.billing.requestPurchase(episode.marketPurchaseToShow.marketID);
        }
    }

    @Override
    protected boolean isItemLocked(int itemID) {
        EPISODE_TYPE episode = PersistentState.allEpisodes[itemID];
        PURCHASE_OBJECT pObject = episode.purchaseObject;
        // An episode counts as locked exactly when its purchase object isn't purchased.
        return !PersistentState.isPurchased(pObject, true);
    }

    @Override
    public void run() {
        super.run();

        if (isInComicMode) {
            // The camera is held at its default position every frame while the comic shows.
            camera.setToDefault();

            long currentTime = Clock.getTime();
            // Nothing happens for 1.5 s after startComicStrip, so a release in that window doesn't
            // end the comic. After that, the strip slides left by 0.075 × deltaTime per frame.
            if (currentTime > timeToStartComic) {
                if (comicStrip.getRight() > screenWidth && !comicFinishedMoving) {
                    comicStrip.addToXCenter(deltaTime * -0.075f);
                    // When the right edge passes the screen edge, the strip snaps flush to it and
                    // a 4 s hold begins.
                    if (comicStrip.getRight() <= screenWidth) {
                        comicFinishedMoving = true;
                        comicStrip.alignRight(screenWidth);
                        timeToEndComic = Clock.getFutureTime(4000);
                    }
                }

                // The comic ends after the hold runs out, or earlier on any touch release.
                if (currentTime > timeToEndComic || InputHandler.isUp()) {
                    if (jumpIntoGameAfter) {
                        goToSelectedMission();
                    } else {
                        // Returning here clears comic mode and hides the strip.
                        switchToThisManager();
                    }
                }
            }
        }
    }

    public void startComicStrip(boolean jumpIntoGameAfter, BITMAP_ID side1, BITMAP_ID side2) {
        this.jumpIntoGameAfter = jumpIntoGameAfter;
        comicStrip.setTextureID(0, side1);
        comicStrip.setTextureID(1, side2);
        // The strip starts flush with the left edge, and run pans it leftward from there.
        comicStrip.alignLeft(0);
        comicStrip.setWillDraw(true);
        isInComicMode = true;
        timeToStartComic = Clock.getFutureTime(1500);
        timeToEndComic = Long.MAX_VALUE;
    }
}
