/*
 * An Android service that polls a server for notifications on a one-shot timer and posts them to
 * the status bar. A bound client passes a username through the binder, which restarts the timer.
 * Each check connects, sends a notification request for that username, waits two seconds, and
 * posts every queued notification. It then closes the connection, lengthens the delay and
 * schedules the next check. The timer, task, username and delay are shared between binder calls
 * and the timer thread.
 */
package com.galsabex.triton;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.IBinder;
import android.os.RemoteException;

import com.facebook.android.R;
import com.galsabex.triton.communication.MESSAGE_TYPE;
import com.galsabex.triton.communication.Message;
import com.galsabex.triton.communication.sendableMessages.NotificationMessage;
import com.galsabex.triton.communication.sendableMessages.SendNotificationRequest;
import com.galsabex.triton.network.NotificationCommunicator;

import java.util.Timer;
import java.util.TimerTask;

public class NotificationService extends Service
{
	private Timer timer;
	/**
	 * The delay before the next check starts at 30 s and grows by 30 s after each completed check,
	 * giving 30, 60, 90 s and so on. onCreate, onStart and cancelNotifications reset it.
	 */
	private long timeBetweenChecks = NOTIFICATION_CHECK_INCREMENT;
	private String serviceUsername;
	private TimerTask task;
	
	private NotificationCommunicator commHandler;
	
	private final static long NOTIFICATION_CHECK_INCREMENT = 30000; // milliseconds
	private final static int notificationID = 98652;
	private NotificationManager notificationManager;
	
	
	@Override
	public void onCreate()
	{
		commHandler = new NotificationCommunicator();
		
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		
		commHandler.setConnectivityManager((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE));
		
		timeBetweenChecks = NOTIFICATION_CHECK_INCREMENT;		
	}
	
	public void onStart()
	{		
		// The timer is created before the delay is reset, so this check is scheduled with whatever
		// delay was in place beforehand.
		createTimer();
		timeBetweenChecks = NOTIFICATION_CHECK_INCREMENT;
	}
	
	@Override 
	public void onDestroy()
	{
		if(timer != null)
		{
			timer.cancel();
		}
		timer = null;
	}
	
	@Override
	public IBinder onBind(Intent arg0) {
		return binder;
	}
	
	/**
	 * onBind returns this binder, so clients reach setUsername and cancelNotifications through it.
	 */
	private final INotificationService.Stub binder = new INotificationService.Stub() 
	{
		
		public void setUsername(String username) throws RemoteException {
			serviceUsername = username;
			createTimer();
		}
		
		public void cancelNotifications()
		{
			// Resetting the delay takes effect on the next reschedule, because the pending check
			// keeps its own schedule.
			timeBetweenChecks = NOTIFICATION_CHECK_INCREMENT;
			cancelCurrentNotifications();
		}
	};
	
	private void createTimer()
	{
		// Nothing is scheduled while the username is empty.
		if(!serviceUsername.equals(""))
		{
			// The old timer and task are cancelled first, so only one check is ever pending.
			if(timer != null)
			{
				timer.purge();
				timer.cancel();
				timer = null;
			}
			
			if(task != null)
			{
				task.cancel();
				task = null;
			}
			
			task = new TimerTask()
			{
				@Override
				public void run()
				{
					runNotificationCheck();
				}
			};
			
			timer = new Timer("Cosmonauts Updater");
			
			try
			{			
				// The check is scheduled once, not repeating. runNotificationCheck reschedules it
				// at its end.
				timer.schedule(task, timeBetweenChecks);
			}
			catch(IllegalStateException e)
			{
				
			}
		}
	}
	
	public void runNotificationCheck()
	{
		boolean requestSent = false;
			
		// The host comes from the triton.server system property, with a fallback address, on port
		// 36022.
		commHandler.connect(System.getProperty("triton.server", "203.0.113.21"), 36022);
		if(commHandler.isConnected())
		{
			if( ! requestSent )
			{
				// send request once
				SendNotificationRequest snr = new SendNotificationRequest();
				snr.setUsername(serviceUsername);
				
				Message m = new Message(MESSAGE_TYPE.MT_SENDNOTIFICATIONREQUEST, snr);
				
				commHandler.sendUnencryptedMessage(m);				
			}
		}

		try
		{
			// The service waits two seconds after sending the request before commHandler processes
			// what arrived.
			Thread.sleep(2000);
		}catch (InterruptedException e)
		{
		}

		commHandler.run();
		
		NotificationMessage nm = commHandler.getNextNotification();	
				
		while(nm != null) 
		{
			int icon = R.drawable.android_icon_3;
			CharSequence tickerText = nm.getNotificationMessage();
			long when = System.currentTimeMillis();
			Notification notification = new Notification(icon, tickerText, when);
			Context context = getApplicationContext();
			CharSequence contentTitle = "Cosmonauts";
			CharSequence contentText = nm.getNotificationMessage();
			Intent notificationIntent = new Intent(context, Triton.class);
			PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
			notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);
			// Every notification uses the same ID, so each one replaces the one before and only
			// the last in a batch stays visible.
			notificationManager.notify(notificationID, notification);
			nm = commHandler.getNextNotification();
		}
		commHandler.closeConnection();
		// For example, after the third check the delay is 30000 + 3 × 30000 = 120000 ms.
		timeBetweenChecks += NOTIFICATION_CHECK_INCREMENT;
		createTimer();
	}

	public void cancelCurrentNotifications()
	{		
		notificationManager.cancelAll();
	}
}
