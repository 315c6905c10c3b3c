package com.galsabex.triton;

import android.os.SystemClock;

/**
 * Clock to measure timestamps within a Triton by using a common reference<br>
 * Class works as a static class<br>
 *
 * Clock is not set in an activity state but just updated through the static method
 */
public class Clock {

	/**
	 * Offset with which pause duration is calculated<br>
	 * Number of millis between the clock time when it was last paused and the system uptime when it was unpaused
	 */
	private static long pauseOffset;
	
	/**
	 * Time the clock was last paused (not unpaused)
	 */
	private static long lastPausedTime;
	
	/**
	 * Last uptime recorded
	 */
	private static long lastTime = 0L;
	
	//************************ Dati pubblici ************************
	/**
	 * delta time
	 */
	public static float deltaTime = 0F;
	
	/**
	 * uptime recorded considering only unpaused times 
	 */
	private static long upTime = 0L;
	
	/**
	 * system uptime recorded at the last update
	 * @see SystemClock#uptimeMillis()
	 */
	private static long elapsedTime = 0L;
	
	/**
	 * States if the clock is currently paused
	 */
	private static boolean isPaused = false;
	
	public static void start(){
		
		//Sets the pause's offset times to zero
		pauseOffset = 0L;
		lastPausedTime = 0L;
		
		//Sets uptime and the delta time reference to the current system uptime
		upTime = SystemClock.uptimeMillis();
		lastTime = upTime;
		
		//Sets default value of unpaused clock
		//NB: the clock must be cited in the activity 'pause-resume' to reset on start the system unpaused 
		isPaused = false;
	}
	
	/**
	 * Updates clock. It must be called in 'run()' methods whether game is running.<br>
	 * Always updates elapsed time; if the clock isn't paused, it also updates uptime and delta time.
	 */
	public static void updateClock(){
		
		//Get elapsed time
		elapsedTime = SystemClock.uptimeMillis();
		
		//Get clock update only if not paused
		if(!isPaused) {
			
			//Update clock
			upTime = elapsedTime - pauseOffset;
			
			//Update delta time
			deltaTime = (upTime - lastTime);
			
			// lastTime is in pause-adjusted uptime units; unpauseClock overwrites it with raw
			// system uptime.
			lastTime = upTime;
			
			//Avoid zero or negative delta time
			if (deltaTime <= 0){ 
				// Delta is forced to at least 1 ms so callers dividing by or scaling with it never
				// see zero or negative values.
				deltaTime = 1;
			}
		}
	}
	
	/**
	 * Get the latest elapsed time recorded.<br><br>
	 * 
	 * @see Clock#updateClock()<br>
	 * @see SystemClock#uptimeMillis()<br>
	 * 
	 * @return the latest elapsed time recorded
	 */
	public static long getElapsedTime(){
		return elapsedTime;
	}
	
	/**
	 * 
	 * Get the latest timestamp recorded by the clock (uptime only up to not paused times).<br><br>
	 * SystemClock API actually used: SystemClock.uptimeMillis()<br>
	 * 
	 * @see Clock#updateClock()<br>
	 * @see SystemClock#uptimeMillis()<br>
	 * 
	 * @return the latest timestamp recorded
	 */
	public static long getTime(){
		return upTime;
	}
	
	/**
	 * Get the elapsed time + a certain extra time<br>
	 * The resulting time isn't an instant of 'now' (it depends on precision of new sets of elapsed time)<br><br>
	 * 
	 * @see Clock#updateClock()<br>
	 * @see SystemClock#uptimeMillis()<br>
	 * 
	 * @param extra millis added to the latest elapsed time recorded
	 * @return the elapsed time plus a certain extra time in millis
	 */
	public static long getFutureElapsedTime(long extra){
		return elapsedTime + extra;
	}
	
	/**
	 * Get the uptime recorded by the clock + a certain extra time<br>
	 * The resulting time isn't an instant of 'now' (it depends on precision of new sets of uptime)<br><br>
	 * SystemClock API actually used: SystemClock.uptimeMillis()<br>
	 * 
	 * @see Clock#updateClock()<br>
	 * @see SystemClock#uptimeMillis()<br>
	 * 
	 * @param extra millis added to the latest uptime recorded
	 * @return the uptime plus a certain extra time in millis
	 */
	public static long getFutureTime(long extra){
		return upTime + extra;
	}

	/**
	 * Pauses the clock and consequently the update cycle of the currently running game.<br>
	 * getTime() will keep returning the last uptime produced (up to the point the clock was paused).<br>
	 * The instant with which elapsed time of the game will be calculated from the unpause will be adjusted
	 * (skips the time elapsed while pausing).<br>
	 * <br>
	 * updateClock() is implemented so that no uptime update occurs while paused.<br>
	 * 
	 * @see Clock#unpauseClock()<br>
	 * @see Clock#updateClock()<br>
	 */
	public static void pauseClock(){
		
		// Guard keeps a repeated pause from overwriting lastPausedTime with a later value.
		if(!isPaused){
			//Sets clock to paused
			isPaused = true;
			
			//Sets up final timestamp to calculate uptime
			lastPausedTime = upTime;
			
			//Sets delta time to zero
			deltaTime = 0F;
		}
	}
	
	/**
	 * Unpauses the clock and consequently the update cycle of the currently freezed game.<br>
	 * Elapsed time of the game starts considering time from this new (adjusted) call.<br>
	 * <br>
	 * updateClock() is implemented so that no uptime update occurs while paused.<br>
	 * 
	 * @see Clock#pauseClock()<br>
	 * @see Clock#updateClock()<br>
	 */
	public static void unpauseClock(){
		
		if(isPaused){
			
			//Sets clock to unpaused
			isPaused = false;
			
			//Adjust future uptime elaboration
			long thisTime = SystemClock.uptimeMillis();
			// Offset makes uptime resume from the paused value. Example: paused at upTime 1000,
			// resumed at system 5000, offset 4000, so the next update at 5016 gives upTime 1016.
			pauseOffset = (thisTime - lastPausedTime);
			
			// Set to raw system time, not upTime, so the first delta after unpause is compared
			// against a different base; when pauseOffset is nonzero it comes out negative and is
			// clamped to 1.
			lastTime = thisTime;
		}
	}
}
