/*
 * The Android activity that starts the game. onCreate publishes the activity and shared services
 * through static fields, loads saved lists and preferences into PersistentState, builds the game
 * view and UI boxes, and starts and binds a notification service that receives the username. Later
 * lifecycle calls save state and cancel notifications on pause, end audio once and release the
 * wake lock on stop, and unbind on destroy. When the user leaves, the activity finishes unless
 * isGoingToMarket was set, and that flag spares only one departure.
 */
package com.galsabex.triton;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.Window;

import com.flurry.android.FlurryAgent;
import com.galsabex.billing.BillingManager;
import com.galsabex.billing.TritonItemList;
import com.galsabex.social.facebook.FacebookConnector;
import com.galsabex.ui.AddFriendBox;
import com.galsabex.ui.ChallengeScreen;
import com.galsabex.ui.LoginScreen;
import com.galsabex.ui.UICallback;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class Triton extends Activity
{
    // files we save to disk
    public static final String FILE_FRIEND_LIST = "cosmonautsFriendList";
    public static final String FILE_GAME_LIST = "cosmonautsGameList";
    public static final String FILE_ITEM_LIST = "cosmonautsItemList";
    public static final String FILE_OBJECT_LIST = "cosmonautsPersistentObjectList";
    public static final String FILE_SAVE_NAME = "cosmonautsSave";

    public static boolean needsUpdate;
    /**
     * Cleared by onPause and by onUserLeaveHint; while set, a user leave does not finish the
     * activity.
     */
    public static boolean isGoingToMarket;

    /**
     * Static handles to the current instance, overwritten on each onCreate.
     */
    public static Activity tritonActivity;
    public static Context tritonContext;
    private static TritonView tritonView;

    public static ActivityManager activityManager;
    public static ActivityManager.MemoryInfo memoryInfo;

    public static FacebookConnector facebook;
    public static BillingManager billing;
    public static ChallengeScreen challengeScreen;
    public static AddFriendBox friendBox;
    public static AddFriendBox campaignBuilderBox;
    public static LoginScreen loginScreen;
    private INotificationService netService;

    /**
     * Makes AudioPlayer.end run at most once per activity instance, however many times onStop is
     * called.
     */
    private boolean finished;
    private PowerManager.WakeLock wakeLock;

    private ServiceConnection serviceConnection;

    public static ViewGroup.LayoutParams globalLayoutParams;
    public static int gameVersion = 0;

    /*******************************************************************
     * onCreate
     *******************************************************************/
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
	super.onCreate(savedInstanceState);

	needsUpdate = false;

	TritonItemList.init();

	tritonContext = this;
	tritonActivity = this;
	isGoingToMarket = false;
	finished = false;

	activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
	memoryInfo = new ActivityManager.MemoryInfo();

	PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
	// The lock is acquired only here, so once onStop releases it, later restarts of this instance
	// run without it.
	wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "Triton Tag");
	wakeLock.acquire();

	// lock at portrait if screen is portrait
	DisplayMetrics dm = new DisplayMetrics();
	getWindowManager().getDefaultDisplay().getMetrics(dm);
	// Taller-than-wide displays are locked to portrait; other displays keep their default
	// orientation.
	if(dm.heightPixels > dm.widthPixels) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

	// Android requires window features to be requested before setContentView, which is called
	// further down.
	requestWindowFeature(Window.FEATURE_NO_TITLE);

	try
	{
	    // If the package lookup fails, gameVersion keeps its default of 0.
	    gameVersion = tritonActivity.getPackageManager().getPackageInfo("com.galsabex.triton", PackageManager.GET_META_DATA).versionCode;
	}
	catch (PackageManager.NameNotFoundException e)
	{ }

	// Runs before the view, login screen and service connection are built, so the PersistentState
	// lists are non-null by then.
	loadState();

	facebook = new FacebookConnector();
	facebook.start(this);

	billing = new BillingManager(this);
	globalLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

	// Gets the same preferences file that loadState just read.
	tritonView = new TritonView(this, getSharedPreferences(FILE_SAVE_NAME, MODE_PRIVATE));
	setContentView(tritonView);
	challengeScreen = new ChallengeScreen(this);
	friendBox = new AddFriendBox(this);
	campaignBuilderBox = new AddFriendBox(this);

	serviceConnection = new ServiceConnection()
	{
	    public void onServiceConnected(ComponentName className, IBinder service)
	    {
		// Turns the binder into the AIDL interface and sends the username right away; a
		// RemoteException is ignored.
		netService = INotificationService.Stub.asInterface(service);
		try
		{
		    if (netService != null) netService.setUsername(PersistentState.username);
		}
		catch (RemoteException e)
		{ }
	    }

	    public void onServiceDisconnected(ComponentName className)
	    {
		// Clearing the reference makes onPause skip cancelNotifications until the service
		// reconnects.
		netService = null;
	    }
	};

	loginScreen = new LoginScreen(tritonContext, new UICallback()
	{
	    public void onReturnKey()
	    {
		try
		{
		    // netService is null until the service connects, so the NullPointerException is caught
		    // and the name is not sent; onServiceConnected sends it on the next connection.
		    netService.setUsername(PersistentState.username);
		}
		catch (RemoteException | NullPointerException e)
		{ }
	    }
	});

	// startService keeps the service running on its own. bindService has flags 0, so it creates
	// nothing and binds only because the service was just started.
	final Intent i = new Intent(NotificationService.class.getName());
	startService(i);
	bindService(i, serviceConnection, 0);

	// The hardware volume keys adjust the music stream while this activity is in front.
	setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    /*******************************************************************
     * onPause
     *******************************************************************/
    @Override
    public void onPause()
    {
	super.onPause();
	AudioPlayer.pauseMusic();
	AudioPlayer.stopLoops();
	// Saves state on every pause, since the activity may be finished or killed after this.
	tritonView.saveState();

	if (isGoingToMarket) isGoingToMarket = false;

	// Pending notifications are cancelled only while the service is bound; otherwise the step is
	// skipped.
	if (netService != null) try
	{
	    netService.cancelNotifications();
	}
	catch (RemoteException e)
	{
	}
    }

    /*******************************************************************
     * onStart
     *******************************************************************/
    @Override
    public void onStart()
    {
	super.onStart();
	AudioPlayer.resumeMusic();
	billing.onStart();
	// Opens an analytics session, which onStop closes with onEndSession.
	FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
    }

    /*******************************************************************
     * onStop
     *******************************************************************/
    @Override
    public void onStop()
    {
	super.onStop();
	billing.onStop();
	FlurryAgent.onEndSession(this);

	if (!finished)
	{
	    finished = true;
	    AudioPlayer.end();
	}
	// Checked so that a second onStop does not release a lock that is no longer held.
	if (wakeLock.isHeld())
	    wakeLock.release();
    }

    /*******************************************************************
     * onDestroy
     *******************************************************************/
    @Override
    public void onDestroy()
    {
	super.onDestroy();
	billing.onDestroy();
	// Unbinding leaves the service running, because it was also started with startService.
	unbindService(serviceConnection);
    }

    /*******************************************************************
     * onResume
     *******************************************************************/
    @Override
    public void onResume()
    {
	super.onResume();
    }

    /*******************************************************************
     * onUserLeaveHint
     *******************************************************************/
    @Override
    public void onUserLeaveHint()
    {
	// Music is paused before the check below, so it pauses even when the activity stays alive for
	// the market.
	AudioPlayer.pauseMusic();
	super.onUserLeaveHint();

	// leaving for the market keeps the activity alive once
	if (isGoingToMarket)
	    isGoingToMarket = false;
	else
	    finish();
    }

    /*******************************************************************
     * onSaveInstanceState
     *******************************************************************/
    @Override
    public void onSaveInstanceState(Bundle bundle)
    {
	super.onSaveInstanceState(bundle);
    }

    /*******************************************************************
     * onActivityResult
     *******************************************************************/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
	super.onActivityResult(requestCode, resultCode, data);
    }

    /*******************************************************************
     * loadState
     *******************************************************************/
    // loads the game, friend, item list & preference state
    private void loadState()
    {
	// default these lists when they fail to load
	PersistentState.gameList = (GameList) loadObject(FILE_GAME_LIST);
	if (PersistentState.gameList == null) PersistentState.gameList = new GameList();

	PersistentState.itemList = (ItemList) loadObject(FILE_ITEM_LIST);
	if (PersistentState.itemList == null) PersistentState.itemList = new ItemList();

	PersistentState.friendList = (FriendList) loadObject(FILE_FRIEND_LIST);
	if (PersistentState.friendList == null) PersistentState.friendList = new FriendList();

	PersistentState.POList = (PersistentObjectList) loadObject(FILE_OBJECT_LIST);
	if (PersistentState.POList == null) PersistentState.POList = new PersistentObjectList();

	// Preferences are read after the object lists, into the same PersistentState.
	PersistentState.loadState(getSharedPreferences(FILE_SAVE_NAME, MODE_PRIVATE));
    }

    /**
     * Returns null when the file is missing or readObject throws IllegalArgumentException, which
     * lets loadState put in an empty list; other exceptions propagate, and a wrong type fails at
     * the caller's cast.
     */
    private Object loadObject(String fileName)
    {
	Object o;
	try
	{
	    FileInputStream fis = openFileInput(fileName);

	    o = PersistentState.readObject(fis);
	}
	catch (FileNotFoundException | IllegalArgumentException e)
	{
	    o = null;
	}
	return o;
    }
}
