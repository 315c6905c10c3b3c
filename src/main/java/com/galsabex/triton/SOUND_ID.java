/*
 * Maps each game sound to an Android raw resource ID taken from the imported R class, with one
 * entry having no resource at all. SOUND_TYPE groups these constants so that a random variant can
 * be picked, and fileID is what a player would load.
 */
package com.galsabex.triton;

import com.facebook.android.R;

public enum SOUND_ID
{
	/**
	 * Uses -1 rather than a resource ID, so any code loading sounds has to treat this entry as
	 * silence or skip it.
	 */
	EMPTYSOUND(-1),

	VSSPLAT(R.raw.vssplat),

	ALIENDEATH1(R.raw.aliendeath1),

	ALIENLAUGH1(R.raw.alienlaugh1),
	ALIENLAUGH2(R.raw.alienlaugh2),

	BLACKHOLEIN(R.raw.blackholein),

	BUTTONSELECT1(R.raw.buttonselect1),

	SOUNDFIRE1(R.raw.fire1),
	SOUNDFIRE2(R.raw.fire2),
	SOUNDFIRE3(R.raw.fire3),
	SOUNDFIRE4(R.raw.fire4),
	SOUNDFIRE5(R.raw.fire5),

	FREEZEWEAPON(R.raw.freezeweapon),

	SOUNDHIT1(R.raw.hit1),
	SOUNDHIT2(R.raw.hit2),
	SOUNDHIT3(R.raw.hit3),
	SOUNDHIT4(R.raw.hit4),
	SOUNDHIT5(R.raw.hit5),
	
	MINEDETONATE(R.raw.minedetonate),
	
	MOONIN(R.raw.moonin),
	MOONLOOP(R.raw.moonloop),
	MOONOUT(R.raw.moonout),

	RUSSIANDEATH1(R.raw.russiandeath1),

	RUSSIANLAUGH1(R.raw.russianlaugh1),
	RUSSIANLAUGH2(R.raw.russianlaugh2),

	SCROLL(R.raw.scroll),
	
	SHIPMOVE1(R.raw.shipmove1),
	
	WEAPONSLOTTED(R.raw.weaponslotted),
	
	WEAPONSPLIT(R.raw.weaponsplit),
	
	CANISTER(R.raw.canister),
	
	VICTORY(R.raw.victory),
	
	MULTIPLIERSOUND(R.raw.multiplier),
	DEFLECTBOUNCE(R.raw.deflector),
;
	
	/**
	 * Raw resource ID for the sound, set once by the constructor.
	 */
	protected int fileID = 0;
	
	SOUND_ID(int FileID)
	{
		fileID = FileID;
	}
}
