/*
 * Groups sound variants into categories so that playing a category picks one of its sounds at
 * random each time. Every category lists at least one SOUND_ID, and a draw needs RNG.setup to have
 * run first.
 */
package com.galsabex.triton;

public enum SOUND_TYPE 
{
	ST_EMPTY(
			new SOUND_ID[] {SOUND_ID.EMPTYSOUND}),
	
	ST_ALIENDEATH(
		new SOUND_ID[] {SOUND_ID.ALIENDEATH1}),
		
	ST_ALIENLAUGH(
			new SOUND_ID[] {SOUND_ID.ALIENLAUGH1, SOUND_ID.ALIENLAUGH2}),
	
	ST_FIRE(
			new SOUND_ID[] {SOUND_ID.SOUNDFIRE1, SOUND_ID.SOUNDFIRE2, SOUND_ID.SOUNDFIRE3, SOUND_ID.SOUNDFIRE4, SOUND_ID.SOUNDFIRE5}),
		
	ST_HIT(
			new SOUND_ID[] {SOUND_ID.SOUNDHIT2, SOUND_ID.SOUNDHIT3, SOUND_ID.SOUNDHIT4, SOUND_ID.SOUNDHIT5}),
		
	ST_RUSSIANDEATH(
			new SOUND_ID[] {SOUND_ID.RUSSIANDEATH1}),
	
	ST_RUSSIANLAUGH(
			new SOUND_ID[] {SOUND_ID.RUSSIANLAUGH1, SOUND_ID.RUSSIANLAUGH2}),

	ST_SHIPMOVE(
			new SOUND_ID[] {SOUND_ID.SHIPMOVE1}),
	;
	
	protected SOUND_ID[] soundList;
	
	SOUND_TYPE(SOUND_ID[] SoundIDs)
	{
		soundList = SoundIDs;
	}
	
	/**
	 * Draws a uniform index in [0, length): ST_FIRE picks one of five sounds, while a single-entry
	 * list such as ST_EMPTY always returns that entry.
	 */
	public static SOUND_ID getRandomSound(SOUND_TYPE soundType)
	{
		SOUND_ID[] list = soundType.soundList;
		int modulus = list.length;
		int selectedSoundID = RNG.nextInt(modulus);
		return list[selectedSoundID];
	}
}
