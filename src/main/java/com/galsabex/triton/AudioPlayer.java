/*
 * Keeps sound effects and the background theme in static state that setup must create first. Setup
 * builds an 8-stream SoundPool, loads every SOUND_ID except EMPTYSOUND keyed by its ordinal, and
 * creates a looping theme player. Effects play only when sound is enabled, at half the music
 * stream's volume. Looped effects record their stream IDs so stopLoops and end can stop them.
 */
package com.galsabex.triton;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.facebook.android.R;

import java.util.ArrayList;
import java.util.HashMap;

public class AudioPlayer {

	public static SoundPool soundPool;
	public static MediaPlayer mediaPlayer;
	public static HashMap<Integer, Integer> soundPoolMap;
	public static AudioManager audioManager;
	public static Context context;
	public static ArrayList<Integer> loopingList;
	
	public AudioPlayer(){
		//Do not call, class is static
	}
	
	@SuppressWarnings("unchecked")
	public static void setup(Context contextIn){
		context = contextIn;
		loopingList = new ArrayList<Integer>();
		soundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
		soundPoolMap = new HashMap<Integer, Integer>();
		for(SOUND_ID x:SOUND_ID.values()){
			if(x != SOUND_ID.EMPTYSOUND){
				soundPoolMap.put(x.ordinal() , soundPool.load(contextIn, x.fileID, 1));
			}
		}
		audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
		mediaPlayer = MediaPlayer.create(context, R.raw.theme1);
		if(mediaPlayer != null){
			mediaPlayer.setLooping(true);
		}
	}
	
	public static void playSound(SOUND_ID id){
		if(PersistentState.sound && id != SOUND_ID.EMPTYSOUND){
			final int soundID = id.ordinal();
			// getStreamVolume gives the stream's integer volume index, and that halved value goes
			// to play as both left and right volume. A zero index skips playback altogether.
			float volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			if(volume != 0f){
				volume *= 0.5f;
				soundPool.play(soundPoolMap.get(soundID), volume,volume,0,0,1f);
			}
		}
	}

	public static void loopSound(SOUND_ID id){
		if(PersistentState.sound && id != SOUND_ID.EMPTYSOUND){
			final int soundID = id.ordinal();
			float volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			if(volume != 0f){
				volume *= 0.5f;
				Integer temp;
				// A loop count of -1 repeats until stopped. The returned stream ID is kept so
				// stopLoops can reach it.
				temp = soundPool.play(soundPoolMap.get(soundID), volume,volume,0,-1,1f);
				loopingList.add(temp);
			}
		}
	}
	
	public static void stopLoops(){
		if(loopingList != null){
			//Stop looping sounds and clear the list
			for(int size = loopingList.size(), x = 0; x < size; x++){
				soundPool.stop(loopingList.get(x).intValue());
			}
			loopingList.clear();
		}
	}
	
	public static void resumeMusic(){
		// Music resumes only outside a game, so returning from a pause during play does not
		// restart the theme.
		if(PersistentState.sound && !PersistentState.isInGame && mediaPlayer != null){
			mediaPlayer.start();
		}
	}
	
	public static void pauseMusic(){
		if(mediaPlayer != null){
			mediaPlayer.pause();
		}
	}
	
	public static void end(){
		if(mediaPlayer != null){
			mediaPlayer.stop();
		}
		stopLoops();
		if(soundPool != null){
			soundPool.release();
		}
	}
}
