/*
 * Runs the game on its own thread inside a GPU-backed surface view, next to a network thread whose
 * queued tasks the game loop polls. The constructor creates both threads without starting them.
 * `surfaceCreated` starts the game thread, which starts the network thread, loads art, builds
 * every screen once and then loops. Each frame it syncs input, applies one billing notification,
 * runs the options overlay and the current screen, handles one network task, switches screens if
 * asked, and draws. Touch events reach the loop through `handleEvent`. Clearing the run flag ends
 * the loop, and the loop's exit terminates and joins the network thread; `saveState` persists data
 * on exit.
 */
package com.galsabex.triton;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.flurry.android.FlurryAgent;
import com.galsabex.billing.BillingNotificationList;
import com.galsabex.graphics.Drawable;
import com.galsabex.graphics.OpenGLRenderer;
import com.galsabex.graphics.TextureTracker;
import com.galsabex.triton.network.NetworkThread;
import com.galsabex.triton.network.NetworkUser;
import com.galsabex.triton.network.task.AcceptChallengeTask;
import com.galsabex.triton.network.task.AuthenticationTask;
import com.galsabex.triton.network.task.CheckVersionTask;
import com.galsabex.triton.network.task.GameListTask;
import com.galsabex.triton.network.task.NewChallengeGameTask;
import com.galsabex.triton.network.task.NewGameTask;
import com.galsabex.triton.network.task.OpponentNotFoundTask;
import com.galsabex.triton.network.task.ServerMessageTask;
import com.galsabex.triton.network.task.Task;
import com.galsabex.triton.network.task.UsernameVerificationTask;
import com.galsabex.ui.LoginScreen;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import javax.microedition.khronos.opengles.GL10;

/**
 * View that draws, takes touch input, etc. for the main game panel.
 */
public class TritonView extends SurfaceView implements SurfaceHolder.Callback {
	/**
	 * Replaced by a fresh instance in `surfaceCreated` once it has terminated, because a Java
	 * thread cannot be started twice.
	 */
	private GameThread gameThread;
	/**
	 * Started from `GameThread.run`, not from here; terminated when the game loop exits or by
	 * `stopGameThread`.
	 */
	private NetworkThread networkThread;
	private SharedPreferences sharedPreferences;
	public Context context;

	// reference to the activity
	private Activity activity;
	/**
	 * Static so code without a reference to this view can reach it; each constructed view
	 * overwrites it with its own context's service.
	 */
	public static ConnectivityManager connectivityManager;

	/**
	 * Builds both threads but starts neither; the game thread waits for `surfaceCreated`, and the
	 * network thread waits for the game thread's `run`.
	 */
	public TritonView(Activity activity, SharedPreferences sharedPreferences) {
		super(activity);

		this.context = activity;
		this.activity = activity;
		this.sharedPreferences = sharedPreferences;

		TritonView.connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);

		// notify the SurfaceHolder that we're interested in receiving events
		SurfaceHolder surfaceHolder = getHolder();
		surfaceHolder.addCallback(this);
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_GPU);
		setFocusable(true); // Pay attention to keys

		this.gameThread = new GameThread(context.getResources(), surfaceHolder);
		this.networkThread = new NetworkThread();
		// The network user is shared statically through `NetworkThread`, so it receives the
		// connectivity manager again whenever a new network thread is made.
		NetworkThread.getNetworkUser().setConnectivityManager(connectivityManager);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Each touch event holds the UI thread for 6 ms before it is queued; an interrupt cuts the
		// sleep short but the event is still passed on.
		try {
			Thread.sleep(6);
		} catch (InterruptedException e) {
		}
		// `handleEvent` always returns true, so this view consumes every touch event.
		return gameThread.handleEvent(event);
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
	}

	/**
	 * Size changes are ignored: `GameThread.run` reads the display metrics once at start-up and
	 * builds the camera and renderer from them.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// A Thread can be started only once; if the surface is recreated after the thread has
		// finished, a new thread is created so the loop can be started again. The old thread
		// ended the network thread on its way out, so that one is created anew as well.
		if (gameThread.getState() == Thread.State.TERMINATED) {
			gameThread = new GameThread(context.getResources(), holder);
			networkThread = new NetworkThread();
			NetworkThread.getNetworkUser().setConnectivityManager(connectivityManager);
		}
		// The flag is set before `start` so the loop's first `isRunning` check passes; a thread
		// that outlived the 5 s join in `surfaceDestroyed` simply keeps running with the flag
		// raised again.
		gameThread.setRunning(true);
		gameThread.setPriority(Thread.MAX_PRIORITY);
		// Only a NEW thread is started; calling `start` on one that is already alive would throw
		// `IllegalThreadStateException`.
		if (gameThread.getState() == Thread.State.NEW) {
			// just starting the thread at the very beginning
			gameThread.start();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// we have to tell thread to shut down & wait for it to finish, or else
		// it might touch the Surface after we return and explode

		gameThread.setRunning(false);
		try {
			// The wait is capped at 5000 ms; after that, or on an interrupt, this returns whether
			// or not the loop has stopped.
			gameThread.join(5000);
		} catch (InterruptedException e) {
		}
	}

	/**
	 * Does not wait for either thread: the game loop stops at its next flag check, and its exit
	 * path calls `terminate` on the network thread a second time.
	 */
	public void stopGameThread() {
		gameThread.setRunning(false);
		networkThread.terminate();
	}

	/**
	 * Saves the preference-backed state on the calling thread, then writes four object lists to
	 * private files on a background thread, so the method returns before those files are complete.
	 */
	public void saveState() {
		long totalStartSaving = System.currentTimeMillis();
		// Uses the activity's preferences under `FILE_SAVE_NAME`, not the `sharedPreferences`
		// passed to the constructor.
		final SharedPreferences sharedPrefs = Triton.tritonActivity.getSharedPreferences(Triton.FILE_SAVE_NAME, Context.MODE_PRIVATE);

		PersistentState.save(sharedPrefs);

		long totalEndSaving = System.currentTimeMillis();
		long totalDiff = totalEndSaving - totalStartSaving;

		// The static list fields are read when this thread runs, not when `saveState` is called;
		// the files are written in a fixed order: games, items, friends, objects.
		new Thread() {
			public void run() {
				long gameListStartSaving = System.currentTimeMillis();
				saveObject(Triton.FILE_GAME_LIST, PersistentState.gameList);
				long endSaving = System.currentTimeMillis();
				long diff = endSaving - gameListStartSaving;

				long itemListStartSaving = System.currentTimeMillis();
				saveObject(Triton.FILE_ITEM_LIST, PersistentState.itemList);
				endSaving = System.currentTimeMillis();
				diff = endSaving - itemListStartSaving;

				saveObject(Triton.FILE_FRIEND_LIST, PersistentState.friendList);
				endSaving = System.currentTimeMillis();

				long poListStartSaving = System.currentTimeMillis();
				saveObject(Triton.FILE_OBJECT_LIST, PersistentState.POList);
				endSaving = System.currentTimeMillis();

				diff = endSaving - poListStartSaving;
			}

			// Opening with `MODE_PRIVATE` replaces any previous file of that name; a
			// `FileNotFoundException` is swallowed, so one file that fails does not stop the
			// others from being written.
			private void saveObject(String fileName, Object object) {
				try {
					FileOutputStream fos = Triton.tritonActivity.openFileOutput(fileName, Context.MODE_PRIVATE);
					PersistentState.writeObject(fos, object);
				} catch (FileNotFoundException fnf) {
				}
			}
		}.start();

	}

	/**
	 * The thread that actually draws the animation
	 */
	class GameThread extends Thread {

		// State-tracking constant
		private static final int INGAME = 1;
		/**
		 * These two values also serve as texture group and load-list indices: 0 for menu art and 1
		 * for in-game art, as passed to `TextureTracker.getLoadList`.
		 */
		private static final int OUTGAME = 0;
		// Message handling constants
		private static final int MAXIMUM_EXCEPTIONS_BEFORE_CRASH = 3;
		private static final long MAXIMUM_TIME_BETWEEN_EXCEPTIONS = 3000;
		/**
		 * In milliseconds; loading is padded to last at least this long.
		 */
		private static final long LOAD_TIME_MINIMUM = 2000;

		private OpenGLRenderer renderer;
		/**
		 * Holds which load list is resident; `switchManager` compares it with the requested state
		 * to skip reloading menu art between menu screens.
		 */
		private int currentLoadState;

		/**
		 * Replaced on every successful switch and drawn each frame beneath the options overlay.
		 */
		private Drawable[] currentDrawables;

		/**
		 * Run and queried every frame on this thread, but the challenge dialog also calls
		 * `setNextState` on it from the UI thread.
		 */
		private Manager currentManager;
		private MainMenuManager mainMenuManager;
		/** Handle to the surface manager object we interact with */
		private SurfaceHolder surfaceHolder;

		/** Indicate whether the surface has been created & is ready to draw */
		private volatile boolean run = false;

		/**
		 * `frames` counts frames within a rolling 5-second window that ends at `checkTime`; both
		 * restart when the window runs out.
		 */
		private long checkTime = 0;
		private int frames = 0;

		private Resources resources;

		public GameThread(Resources resources, SurfaceHolder surfaceHolder) {
			// get handles to some important objects
			this.resources = resources;
			this.surfaceHolder = surfaceHolder;
		}

		@Override
		public void run() {
			// The deadline is fixed before any loading starts, so the loading counts toward the
			// minimum. If loading takes 1500 ms, the busy-wait below spins about 500 ms more; if
			// it takes 3000 ms, it does not spin at all.
			long loadTime = SystemClock.elapsedRealtime() + LOAD_TIME_MINIMUM;

			// The network thread is started here while NEW: at the first start, and after a
			// surface recreation has replaced it.
			if (networkThread.getState() == Thread.State.NEW) {
				// Also covers the network thread created in `surfaceCreated` after a restart; one
				// that is already running is left alone.
				networkThread.start();
			}

			Clock.start();
			DisplayMetrics displayMetrics = resources.getDisplayMetrics();
			float screenWidth = displayMetrics.widthPixels;
			float screenHeight = displayMetrics.heightPixels;
			TritonCamera camera = new TritonCamera(screenWidth, screenHeight);

			ArtManager.setUpArt(screenWidth, screenHeight);
			InputHandler.setup(screenHeight);

			RNG.setup();
			ControlledRNG.setup();
			renderer = new OpenGLRenderer(surfaceHolder, resources, screenWidth, screenHeight);
			AudioPlayer.setup(TritonView.this.context);

			// Both dimensions must fit for LOW memory. For example, 480x320 gives LOW, while
			// 320x480 (480 > 320) and 800x480 give HIGH.
			if (screenWidth <= 480 && screenHeight <= 320) { // old standard for
																// determining
																// mem
				// state
				PersistentState.memState = PersistentState.MEMORY_STATE.LOW;
			} else {
				PersistentState.memState = PersistentState.MEMORY_STATE.HIGH;
			}
			PersistentState.speedState = PersistentState.SPEED_STATE.HIGH; // TODO: Is there a
																			// way we can test
																			// speed?
																			// (Benchmarking
																			// tests?)

			NetworkUser networkUser = NetworkThread.getNetworkUser();

			CampaignList.setup();

			// The two texture groups are toggled around the constructors below: both are active
			// for the options overlay, only group 0 for the menu screens, and only group 1 for the
			// game managers.
			TextureTracker.initializeTextureTracker(2);
			TextureTracker.setGroupActive(0, true);
			TextureTracker.setGroupActive(1, true);

			OptionsManager optionsManager = new OptionsManager(camera, screenWidth, screenHeight, networkUser, renderer);
			Drawable[] optionsDrawableList = optionsManager.getDrawables();
			// The overlay's drawables and their count are fetched once here and reused every
			// frame.
			int optionsDrawableLength = optionsDrawableList.length;

			TextureTracker.setGroupActive(1, false);

			ArtManager.loadExtraOutGameArt();

			StoreShipSkins storeShipSkins = new StoreShipSkins(camera, renderer, APP_STATE.STOREMENU_SHIPSKINS);
			StoreBundles storeBundles = new StoreBundles(camera, renderer, APP_STATE.STOREMENU_BUNDLES);
			StorePowerups storePowerups = new StorePowerups(camera, renderer, APP_STATE.STOREMENU_POWERUPS);
			FriendScreen friendScreen = new FriendScreen(camera);
			mainMenuManager = new MainMenuManager(camera);
			ProfileScreen profileScreen = new ProfileScreen(camera, renderer);
			MultiplayerMenu multiplayerMenu = new MultiplayerMenu(camera);
			OnlineMenu onlineMenu = new OnlineMenu(camera);
			ShipManager shipManager = new ShipManager(camera, renderer);
			CrewManager crewManager = new CrewManager(camera);
			WeaponManager weaponManager = new WeaponManager(camera, renderer);
			ItemManager itemManager = new ItemManager(camera);
			SinglePlayerScreen singlePlayerScreen = new SinglePlayerScreen(camera);
			MissionSelect missionSelect = new MissionSelect(camera, renderer);

			TextureTracker.setGroupActive(0, false);
			TextureTracker.setGroupActive(1, true);

			ArtManager.loadExtraInGameArt();

			SkirmishManager skirmishManager = new SkirmishManager(camera, NetworkThread.getNetworkUser(), renderer);
			MultiGameManager multiGameManager = new MultiGameManager(camera, NetworkThread.getNetworkUser(), renderer);
			Local2PlayerGameManager local2PlayerGameManager = new Local2PlayerGameManager(camera, NetworkThread.getNetworkUser(), renderer);
			CampaignManager campaignManager = new CampaignManager(camera, NetworkThread.getNetworkUser(), renderer);
			CampaignBuilder campaignBuilder = new CampaignBuilder(camera, NetworkThread.getNetworkUser(), renderer);

			TextureTracker.setAddToStaticLists(false);

			// Preloads menu art (list 0) once every screen exists, so the first switch to the main
			// menu needs no load.
			renderer.loadArt(TextureTracker.getLoadList(0), false);
			GL10 gl = renderer.getGL();

			APP_STATE state = APP_STATE.CURRENT;

			System.gc();

			// busy-wait so that loading takes at least LOAD_TIME_MINIMUM
			while (loadTime > SystemClock.elapsedRealtime()) {
			}

			// Setting OUTGAME before the first switch makes `switchManager` see no change of load
			// state, so it does not load list 0 again.
			currentLoadState = OUTGAME;
			switchManager(mainMenuManager, currentLoadState);
			optionsManager.updatePauseButton(false, true);
			long currentTime;
			long tick = 0;
			// The loop spins without sleeping and does work only when more than 16 ms have passed
			// (1000 / 60 is 16 in integer division), which caps it at about 58 frames a second.
			// Because `tick` starts at 0, the first pass always runs a frame.
			while (isRunning()) {
				try { // does nothing except when it's time to update a frame.
					currentTime = SystemClock.elapsedRealtime();
					if (currentTime - tick > 1000 / 60) {
						Clock.updateClock();
						tick = currentTime;
						if (currentTime > checkTime) {
							frames = 0;
							checkTime = 5000 + currentTime;
						}

						frames++;

						InputHandler.syncInput(); // Synchronizes multiple
													// threads'
													// records of user input
						if (BillingNotificationList.hasNext()) {
							OptionsManager.purchaseMade(BillingNotificationList.getNextNotification().marketPurchase);
							missionSelect.refreshLocks();
							crewManager.refreshLocks();
							shipManager.refreshLocks();
							weaponManager.refreshLocks();
						}

						// Cleared before `run` so a request left over from the previous frame is
						// not acted on again.
						optionsManager.resetNextAppState();
						optionsManager.run(); // TODO: Remove options from each
												// manager

						currentManager.run();

						// The options manager takes precedence; the current
						// manager decides only when the options stay put.
						APP_STATE nextApplicationState = optionsManager.getNextApplicationState();

						if (nextApplicationState == APP_STATE.CURRENT) {
							nextApplicationState = currentManager.getNextApplicationState();
						}

						// Only one network task is handled per frame; the rest wait for later
						// frames, and any type not listed falls to `default` and is dropped.
						Task task = networkUser.getNextTask();
						if (task != null) {
							switch (task.getTaskType()) {
							case NTT_USERNAMEVERIFICATION:
								UsernameVerificationTask uvt = (UsernameVerificationTask) task;
								String friendName = uvt.getPlayerName();
								if (uvt.userExists()) {
									friendScreen.addFriend(friendName);
								} else {
									PopupMessage.popup("Player " + friendName + " not found.");
								}
								break;
							case NTT_NEWGAME:
								NewGameTask ngt = (NewGameTask) task;
								// TODO: Only do this if we didn't just send out
								// a quick game request, or make a quick game
								// request in some way
								networkUser.createNewRandomGame(PersistentState.gameList.findEmptyGame(), ngt.getGameID(), ngt.getPlayerSlot(), ngt.getRNGSeed());
								break;
							case NTT_NEWCHALLENGEGAME:
								NewChallengeGameTask ncgt = (NewChallengeGameTask) task;
								// TODO: trigger popup
								break;
							case NTT_CHECKVERSION:
								CheckVersionTask cvt = (CheckVersionTask) task;

								String version = cvt.getVersion();
								String currentVersion;
								try {
									// The server's version string must equal the installed
									// `versionName` exactly, so any difference enables the update
									// button, not only an older install. If the package lookup
									// fails, `break` skips the check.
									PackageInfo pkgInfo = Triton.tritonActivity.getPackageManager().getPackageInfo("com.galsabex.triton", PackageManager.GET_META_DATA);
									currentVersion = pkgInfo.versionName;
								} catch (PackageManager.NameNotFoundException e) {
									break;
								}
								if (!version.equals(currentVersion)) {
									mainMenuManager.enableUpdateButton();
									PopupMessage.popup("Game version is out of date, please update.");
								}
								break;
							case NTT_ACCEPTCHALLENGE:
								// Declared final so the dialog's click handler can capture it; the
								// dialog is built and shown on the UI thread, and its clicks run
								// there too.
								final AcceptChallengeTask act = (AcceptChallengeTask) task;

								activity.runOnUiThread(new Runnable() {

									@Override
									public void run() {
										android.app.AlertDialog.Builder builder = new AlertDialog.Builder(context);

										builder.setMessage("You have been challenged to a game by: " + act.getChallengerName());

										// Not cancelable, so the player must press Accept or
										// Decline; Decline does nothing.
										builder.setCancelable(false);

										builder.setPositiveButton("Accept", new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int id) {
												// The challenge is taken only if the game list has a
												// free slot. The challenger's game ID and the next
												// game type are stored before the profile screen is
												// requested, and the network request is sent only if
												// an empty game is actually found.
												GameList gameList = PersistentState.getGameList();
												if (gameList.isThereAnEmptySlot()) {
													gameList.setChallengerGameID(act.getGameID());
													gameList.setNextGameType(GameList.NEXT_GAME_TYPE.NGT_CHALLENGEONLINE);
													// `currentManager` is read when the button is
													// pressed, which may be a different screen from the
													// one shown when the dialog opened.
													currentManager.setNextState(APP_STATE.PROFILESCREEN);
													GameData gameData = gameList.findEmptyGame();
													if (gameData != null) {
														networkUser.acceptChallengeRequest(act.getGameID(), act.getPlayerSlot(), act.getRNGSeed(), gameData, true);
													}
												}
											}
										});
										builder.setNegativeButton("Decline", new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int id) {
											}
										});
										AlertDialog alertDialog = builder.create();
										alertDialog.show();
									}

								});

								break;
							case NTT_SERVERMESSAGE:
								ServerMessageTask smt = (ServerMessageTask) task;
								PopupMessage.popup(smt.getServerMessage());
								break;
							case NTT_OPPONENTNOTFOUND:
								OpponentNotFoundTask onft = (OpponentNotFoundTask) task;
								PopupMessage.popup("Unable to challenge player " + onft.getOpponentName());
								break;
							case NTT_GAMELIST:
								GameListTask glt = (GameListTask) task;
								glt.getGameIDs();

								// TODO: For each game id, create game +
								// request
								// the stuff that we need
								break;
							case NTT_AUTHENTICATION:
								AuthenticationTask autht = (AuthenticationTask) task;

								// Username is tested first. If both the username and the email are
								// in use, only the username popup shows, but the follow-up
								// requests below are still skipped.
								if (autht.isUsernameInUse()) {
									PopupMessage.popup("Username " + PersistentState.username + " is already in use.");
									PersistentState.username = "";
									LoginScreen.clearInput();
									OptionsManager.showLoginScreen(true);
									LoginScreen.invalidateLoginInfo();
								} else if (autht.isEmailInUse()) {
									PopupMessage.popup("Email " + PersistentState.email + " is already in use.");
									PersistentState.email = "";
									LoginScreen.clearInput();
									OptionsManager.showLoginScreen(true);
									LoginScreen.invalidateLoginInfo();
								}

								if (!(autht.isEmailInUse() || autht.isUsernameInUse())) {
									networkUser.requestItemListUpdate();
									networkUser.requestExperience();
									networkUser.verifyAuthentication();
								}
								break;
							default:
								break;
							}
						}

						// Checked every frame, so the button is enabled again on each frame while
						// the flag stays set.
						if (Triton.needsUpdate) {
							mainMenuManager.enableUpdateButton();
						}

						// `switchManager` returns false while the screen wipe runs; the screen is
						// then not changed this frame, and the pause button is left as it was. The
						// first `updatePauseButton` argument is true for in-game screens; the
						// second is true only for the main menu.
						switch (nextApplicationState) {
						case CURRENT: // Do not change manager
							break;
						case FRIENDSCREEN:
							if (this.switchManager(friendScreen, OUTGAME)) {
								optionsManager.updatePauseButton(false, false);
							}
							break;
						case MAINMENU:
							if (this.switchManager(mainMenuManager, OUTGAME)) {
								optionsManager.updatePauseButton(false, true);
							}
							break;
						case GAME:
							if (this.switchManager(skirmishManager, INGAME)) {
								optionsManager.updatePauseButton(true, false);
							}
							break;
						case LOCAL2PLAYERGAME:
							if (this.switchManager(local2PlayerGameManager, INGAME)) {
								optionsManager.updatePauseButton(true, false);
							}
							break;
						case MULTIGAME:
							if (this.switchManager(multiGameManager, INGAME)) {
								optionsManager.updatePauseButton(true, false);
							}
							break;
						case MULTIPLAYERMENU:
							if (this.switchManager(multiplayerMenu, OUTGAME)) {
								optionsManager.updatePauseButton(false, false);
							}
							break;
						case ONLINEMENU:
							// Without authentication, a request for the online menu opens the
							// multiplayer menu instead.
							if (networkUser.isAuthenticated()) {
								if (this.switchManager(onlineMenu, OUTGAME)) {
									optionsManager.updatePauseButton(false, false);
								}
							} else {
								if (this.switchManager(multiplayerMenu, OUTGAME)) {
									optionsManager.updatePauseButton(false, false);
								}
							}

							break;
						case SHIPMENU:
							if (this.switchManager(shipManager, OUTGAME)) {
								optionsManager.updatePauseButton(false, false);
							}
							break;
						case WEAPONMENU:
							if (this.switchManager(weaponManager, OUTGAME)) {
								optionsManager.updatePauseButton(false, false);
							}
							break;
						case CREWMENU:
							if (this.switchManager(crewManager, OUTGAME)) {
								optionsManager.updatePauseButton(false, false);
							}
							break;
						case ITEMMENU:
							if (this.switchManager(itemManager, OUTGAME)) {
								optionsManager.updatePauseButton(false, false);
							}
							break;
						case PROFILESCREEN:
							if (this.switchManager(profileScreen, OUTGAME)) {
								optionsManager.updatePauseButton(false, false);
							}
							break;
						case STOREMENU_SHIPSKINS:
							if (this.switchManager(storeShipSkins, OUTGAME)) {
								optionsManager.updatePauseButton(false, false);
							}
							break;
						case STOREMENU_BUNDLES:
							if (this.switchManager(storeBundles, OUTGAME)) {
								optionsManager.updatePauseButton(false, false);
							}
							break;
						case STOREMENU_POWERUPS:
							if (this.switchManager(storePowerups, OUTGAME)) {
								optionsManager.updatePauseButton(false, false);
							}
							break;
						case SINGLEPLAYERSCREEN:
							if (this.switchManager(singlePlayerScreen, OUTGAME)) {
								optionsManager.updatePauseButton(false, false);
							}
							break;
						case MISSIONSELECT:
							if (this.switchManager(missionSelect, OUTGAME)) {
								optionsManager.updatePauseButton(false, false);
							}
							break;
						case CAMPAIGNGAME:
							if (this.switchManager(campaignManager, INGAME)) {
								optionsManager.updatePauseButton(true, false);
							}
							break;
						case CAMPAIGNBUILDER:
							if (this.switchManager(campaignBuilder, INGAME)) {
								optionsManager.updatePauseButton(true, false);
							}
							break;
						// Any state without its own case sends the player back to the main menu.
						default:
							if (this.switchManager(mainMenuManager, OUTGAME)) {
								optionsManager.updatePauseButton(false, true);
							}
							break;
						}

						// The game will *only* run off what's in the current
						// screen.
						renderer.clearFrame();
						// Camera bounds are read once per frame and shared by every drawable; the
						// overlay is drawn after the current screen's drawables, so it appears on
						// top.
						float cameraZoom = camera.getZoom();
						float left = camera.getLeft();
						float bottom = camera.getBottom();
						float right = camera.getRight();
						float top = camera.getTop();
						for (Drawable drawable : currentDrawables) {
							drawable.draw(gl, left, bottom, right, top, cameraZoom);
						}
						for (int i = 0; i < optionsDrawableLength; i++) {
							optionsDrawableList[i].draw(gl, left, bottom, right, top, cameraZoom);
						}
						renderer.swapBuffers();
					}
				} catch (Exception exception) {
					// report the error, save what we can and shut down

					FlurryAgent.onError("GameThread$Run#", exception.toString(), exception.getClass().getCanonicalName());
					// Any exception in a frame is reported through the analytics agent. Then the
					// loop flag is cleared, state is saved, the renderer is finished, and the
					// network thread gets up to 4 s to end.
					run = false;
					saveState();
					renderer.finish();
					networkThread.terminate();

					try {
						networkThread.join(4000);
					} catch (InterruptedException e) {
					}

					// Rethrowing ends this thread with an uncaught exception, so the normal
					// shutdown after the loop is not reached on this path.
					throw new RuntimeException(exception);

				}
			}
			// Normal exit, after the run flag is cleared: release the renderer, then stop the
			// network thread and wait for it for at most 4000 ms.
			renderer.finish();
			networkThread.terminate();

			try {
				networkThread.join(4000);
			} catch (InterruptedException e) {
			}
		}

		/**
		 * Refuses to switch while the screen wipe runs. For in-game screens, group 1's dynamic
		 * list is cleared and texture tracking is enabled during `switchToThisManager`, so
		 * textures requested there can be recorded. Art is reloaded when the load state changes,
		 * or always for in-game screens: menu to menu loads nothing, menu to game loads list 1,
		 * game to game reloads list 1, and game to menu loads list 0. The clock is paused around
		 * the load.
		 */
		public boolean switchManager(Manager nextManager, int loadState) {
			if (OptionsManager.isScreenWiping()) {
				return false;
			}
			if (loadState == INGAME) {
				TextureTracker.clearDynamicList(1);
				TextureTracker.setTrackingTextures(true);
				TextureTracker.setGroupActive(1, true);
			}

			currentManager = nextManager;
			nextManager.switchToThisManager();
			currentDrawables = nextManager.getDrawables();

			Clock.pauseClock();
			// Group 1 and tracking are switched off after every switch, whichever screen was
			// chosen.
			TextureTracker.setGroupActive(1, false);
			TextureTracker.setTrackingTextures(false);
			if (currentLoadState != loadState || loadState == INGAME) {

				renderer.loadArt(TextureTracker.getLoadList(loadState), true);
			}
			currentLoadState = loadState;
			Clock.unpauseClock();

			if (loadState == INGAME) {
				PersistentState.isInGame = true;
				AudioPlayer.pauseMusic();
			} else {
				PersistentState.isInGame = false;
				AudioPlayer.resumeMusic();
			}
			return true;
		}

		/**
		 * Passes touch input to the InputHandler, which queues it for the game
		 * loop.
		 */
		public boolean handleEvent(MotionEvent event) {
			try {
				// A `VerifyError` from the input handler is caught, and that event is dropped.
				InputHandler.processEvent(event);
			} catch (VerifyError ve) {
			}
			// Always true, which `onTouchEvent` passes back so the view consumes every event.
			return true;
		}

		/**
		 * Called from the UI thread by the surface callbacks and `stopGameThread`, while the loop
		 * reads it through `isRunning`; both lock on this thread object, and the field is also
		 * volatile.
		 */
		public void setRunning(boolean run) {
			synchronized (this) {
				this.run = run;
			}
		}

		public boolean isRunning() {
			synchronized (this) {
				return run;
			}
		}
	}
}
