/*
 * Enumerates item-effect object kinds, from none through player, ship and mine.
 */
package com.galsabex.triton;

public enum ITEM_EFFECT_OBJECT
{
	IEO_NONE,
	IEO_PLAYER,
	IEO_SHIP,
	IEO_STANDARD,
	IEO_ICE,
	IEO_DOG,
	IEO_TRI,
	IEO_REFLECT,
	IEO_BEAR,
	IEO_ASTEROID,
	IEO_HEALTH_CANISTER,
	IEO_MULTIPLIER_CANISTER,
	IEO_MINE
}
