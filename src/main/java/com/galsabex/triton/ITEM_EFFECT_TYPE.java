/*
 * Enumerates item effect kinds, with IET_NONE as the no-effect value.
 */
package com.galsabex.triton;

public enum ITEM_EFFECT_TYPE{
	IET_NONE,
	IET_EFFECT_INCREASE,
	IET_HEALTH_INCREASE,
	IET_WEAPONSPECIAL_INCREASE;

}
