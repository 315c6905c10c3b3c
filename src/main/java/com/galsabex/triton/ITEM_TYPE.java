/*
 * Defines the game's item catalogue as enum constants. Each constant holds parallel arrays of
 * effect kinds, amounts and additive flags, plus a target object, a quality tier, a display name
 * and description, an icon and a numeric ID. Items come in families of tiers declared one after
 * another, so declaration order matters. findUpgradedVersion steps to the next tier by ordinal,
 * and areItemsTheSame groups entries by their first target object. isItemEquipped checks whether
 * an item is in a loadout array by identity. All fields are public and hold mutable arrays, so a
 * change made through one reference is seen by every user of that constant.
 */
package com.galsabex.triton;

public enum ITEM_TYPE
{
	ASTEROIDS_BONUS_I(
		new boolean[] { true },
		new ITEM_EFFECT_TYPE[] { ITEM_EFFECT_TYPE.IET_EFFECT_INCREASE },
		new ITEM_EFFECT_OBJECT[] { ITEM_EFFECT_OBJECT.IEO_ASTEROID },
		ITEM_QUALITY.IQ_COMMON,
		new float[] { -1 },
		"Asteroid Bonus I".toCharArray(),
		"Increases Damage Slightly",
		BITMAP_ID.ITEM_ASTEROID_BONUS_I,
		1000),

	/**
	 * The asteroid tiers differ only in quality, amount, text, bitmap and ID. The amount is
	 * negative and grows by 1 in size per tier: -1 here, down to -5 at tier V.
	 */
	ASTEROIDS_BONUS_II(
		new boolean[] { true },
		new ITEM_EFFECT_TYPE[] { ITEM_EFFECT_TYPE.IET_EFFECT_INCREASE },
		new ITEM_EFFECT_OBJECT[] { ITEM_EFFECT_OBJECT.IEO_ASTEROID },
		ITEM_QUALITY.IQ_UNCOMMON,
		new float[] { -2 },
		"Asteroid Bonus II".toCharArray(),
		"Increases Damage Moderately",
		BITMAP_ID.ITEM_ASTEROID_BONUS_II,
		1001),

	ASTEROIDS_BONUS_III(
		new boolean[] { true },
		new ITEM_EFFECT_TYPE[] { ITEM_EFFECT_TYPE.IET_EFFECT_INCREASE },
		new ITEM_EFFECT_OBJECT[] { ITEM_EFFECT_OBJECT.IEO_ASTEROID },
		ITEM_QUALITY.IQ_RARE,
		new float[] { -3 },
		"Asteroid Bonus III".toCharArray(),
		"Increases Damage Significantly",
		BITMAP_ID.ITEM_ASTEROID_BONUS_III,
		1002),

	ASTEROIDS_BONUS_IV(
		new boolean[] { true },
		new ITEM_EFFECT_TYPE[] { ITEM_EFFECT_TYPE.IET_EFFECT_INCREASE },
		new ITEM_EFFECT_OBJECT[] { ITEM_EFFECT_OBJECT.IEO_ASTEROID },
		ITEM_QUALITY.IQ_EPIC,
		new float[] { -4 },
		"Asteroid Bonus IV".toCharArray(),
		"Increases Damage Massively",
		BITMAP_ID.ITEM_ASTEROID_BONUS_IV,
		1003),

	ASTEROIDS_BONUS_V(
		new boolean[] { true },
		new ITEM_EFFECT_TYPE[] { ITEM_EFFECT_TYPE.IET_EFFECT_INCREASE },
		new ITEM_EFFECT_OBJECT[] { ITEM_EFFECT_OBJECT.IEO_ASTEROID },
		ITEM_QUALITY.IQ_LEGENDARY,
		new float[] { -5 },
		"Asteroid Bonus V".toCharArray(),
		"Most Powerful Asteroid Damage Bonus",
		BITMAP_ID.ITEM_ASTEROID_BONUS_V,
		1004),

	/**
	 * Health tiers keep the same effect kind and additive flag as the asteroid family but target
	 * IEO_HEALTH_CANISTER. Their amounts are positive, running 1 to 5.
	 */
	HEALTH_BONUS_I(
		new boolean[] { true },
		new ITEM_EFFECT_TYPE[] { ITEM_EFFECT_TYPE.IET_EFFECT_INCREASE },
		new ITEM_EFFECT_OBJECT[] { ITEM_EFFECT_OBJECT.IEO_HEALTH_CANISTER },
		ITEM_QUALITY.IQ_COMMON,
		new float[] { 1 },
		"Health Bonus I".toCharArray(),
		"Increases Bonus Slightly",
		BITMAP_ID.ITEM_HEALTH_BONUS_I,
		1005),

	HEALTH_BONUS_II(
		new boolean[] { true },
		new ITEM_EFFECT_TYPE[] { ITEM_EFFECT_TYPE.IET_EFFECT_INCREASE },
		new ITEM_EFFECT_OBJECT[] { ITEM_EFFECT_OBJECT.IEO_HEALTH_CANISTER },
		ITEM_QUALITY.IQ_UNCOMMON,
		new float[] { 2 },
		"Health Bonus II".toCharArray(),
		"Increases Bonus Moderately",
		BITMAP_ID.ITEM_HEALTH_BONUS_II,
		1006),

	HEALTH_BONUS_III(
		new boolean[] { true },
		new ITEM_EFFECT_TYPE[] { ITEM_EFFECT_TYPE.IET_EFFECT_INCREASE },
		new ITEM_EFFECT_OBJECT[] { ITEM_EFFECT_OBJECT.IEO_HEALTH_CANISTER },
		ITEM_QUALITY.IQ_RARE,
		new float[] { 3 },
		"Health Bonus III".toCharArray(),
		"Increases Bonus Significantly",
		BITMAP_ID.ITEM_HEALTH_BONUS_III,
		1007),

	HEALTH_BONUS_IV(
		new boolean[] { true },
		new ITEM_EFFECT_TYPE[] { ITEM_EFFECT_TYPE.IET_EFFECT_INCREASE },
		new ITEM_EFFECT_OBJECT[] { ITEM_EFFECT_OBJECT.IEO_HEALTH_CANISTER },
		ITEM_QUALITY.IQ_EPIC,
		new float[] { 4 },
		"Health Bonus IV".toCharArray(),
		"Increases Bonus Massively",
		BITMAP_ID.ITEM_HEALTH_BONUS_IV,
		1008),

	HEALTH_BONUS_V(
		new boolean[] { true },
		new ITEM_EFFECT_TYPE[] { ITEM_EFFECT_TYPE.IET_EFFECT_INCREASE },
		new ITEM_EFFECT_OBJECT[] { ITEM_EFFECT_OBJECT.IEO_HEALTH_CANISTER },
		ITEM_QUALITY.IQ_LEGENDARY,
		new float[] { 5 },
		"Health Bonus V".toCharArray(),
		"Most Powerful Heal Bonus",
		BITMAP_ID.ITEM_HEALTH_BONUS_V,
		1009),

	/**
	 * Multiplier tiers step their amount by 0.5 per tier, from 0.5 here to 2.5 at tier V, against
	 * IEO_MULTIPLIER_CANISTER.
	 */
	MULT_BONUS_I(
		new boolean[] { true },
		new ITEM_EFFECT_TYPE[] { ITEM_EFFECT_TYPE.IET_EFFECT_INCREASE },
		new ITEM_EFFECT_OBJECT[] { ITEM_EFFECT_OBJECT.IEO_MULTIPLIER_CANISTER },
		ITEM_QUALITY.IQ_COMMON,
		new float[] { 0.5f },
		"MULT Bonus I".toCharArray(),
		"Increases Bonus Slightly",
		BITMAP_ID.ITEM_MULT_BONUS_I,
		1010),

	MULT_BONUS_II(
		new boolean[] { true },
		new ITEM_EFFECT_TYPE[] { ITEM_EFFECT_TYPE.IET_EFFECT_INCREASE },
		new ITEM_EFFECT_OBJECT[] { ITEM_EFFECT_OBJECT.IEO_MULTIPLIER_CANISTER },
		ITEM_QUALITY.IQ_UNCOMMON,
		new float[] { 1.0f },
		"MULT Bonus II".toCharArray(),
		"Increases Bonus Moderately",
		BITMAP_ID.ITEM_MULT_BONUS_II,
		1011),

	MULT_BONUS_III(
		new boolean[] { true },
		new ITEM_EFFECT_TYPE[] { ITEM_EFFECT_TYPE.IET_EFFECT_INCREASE },
		new ITEM_EFFECT_OBJECT[] { ITEM_EFFECT_OBJECT.IEO_MULTIPLIER_CANISTER },
		ITEM_QUALITY.IQ_RARE,
		new float[] { 1.5f },
		"MULT Bonus III".toCharArray(),
		"Increases Bonus Significantly",
		BITMAP_ID.ITEM_MULT_BONUS_III,
		1012),

	MULT_BONUS_IV(
		new boolean[] { true },
		new ITEM_EFFECT_TYPE[] { ITEM_EFFECT_TYPE.IET_EFFECT_INCREASE },
		new ITEM_EFFECT_OBJECT[] { ITEM_EFFECT_OBJECT.IEO_MULTIPLIER_CANISTER },
		ITEM_QUALITY.IQ_EPIC,
		new float[] { 2.0f },
		"MULT Bonus IV".toCharArray(),
		"Increases Bonus Massively",
		BITMAP_ID.ITEM_MULT_BONUS_IV,
		1013),

	MULT_BONUS_V(
		new boolean[] { true },
		new ITEM_EFFECT_TYPE[] { ITEM_EFFECT_TYPE.IET_EFFECT_INCREASE },
		new ITEM_EFFECT_OBJECT[] { ITEM_EFFECT_OBJECT.IEO_MULTIPLIER_CANISTER },
		ITEM_QUALITY.IQ_LEGENDARY,
		new float[] { 2.5f },
		"MULT Bonus V".toCharArray(),
		"Most Powerful Multiplier Bonus",
		BITMAP_ID.ITEM_MULT_BONUS_V,
		1014),

	/**
	 * Mine tiers mirror the multiplier steps with the opposite sign: -0.5, -1.0, -1.5, -2.0, -2.5
	 * against IEO_MINE.
	 */
	MINES_BONUS_I(
		new boolean[] { true },
		new ITEM_EFFECT_TYPE[] { ITEM_EFFECT_TYPE.IET_EFFECT_INCREASE },
		new ITEM_EFFECT_OBJECT[] { ITEM_EFFECT_OBJECT.IEO_MINE },
		ITEM_QUALITY.IQ_COMMON,
		new float[] { -0.5f },
		"MINES Bonus I".toCharArray(),
		"Increases Damage Slightly",
		BITMAP_ID.ITEM_MINES_BONUS_I,
		1015),

	MINES_BONUS_II(
		new boolean[] { true },
		new ITEM_EFFECT_TYPE[] { ITEM_EFFECT_TYPE.IET_EFFECT_INCREASE },
		new ITEM_EFFECT_OBJECT[] { ITEM_EFFECT_OBJECT.IEO_MINE },
		ITEM_QUALITY.IQ_UNCOMMON,
		new float[] { -1.0f },
		"MINES Bonus II".toCharArray(),
		"Increases Damage Moderately",
		BITMAP_ID.ITEM_MINES_BONUS_II,
		1016),

	MINES_BONUS_III(
		new boolean[] { true },
		new ITEM_EFFECT_TYPE[] { ITEM_EFFECT_TYPE.IET_EFFECT_INCREASE },
		new ITEM_EFFECT_OBJECT[] { ITEM_EFFECT_OBJECT.IEO_MINE },
		ITEM_QUALITY.IQ_RARE,
		new float[] { -1.5f },
		"MINES Bonus III".toCharArray(),
		"Increases Damage Significantly",
		BITMAP_ID.ITEM_MINES_BONUS_III,
		1017),

	MINES_BONUS_IV(
		new boolean[] { true },
		new ITEM_EFFECT_TYPE[] { ITEM_EFFECT_TYPE.IET_EFFECT_INCREASE },
		new ITEM_EFFECT_OBJECT[] { ITEM_EFFECT_OBJECT.IEO_MINE },
		ITEM_QUALITY.IQ_EPIC,
		new float[] { -2.0f },
		"MINES Bonus IV".toCharArray(),
		"Increases Damage Massively",
		BITMAP_ID.ITEM_MINES_BONUS_IV,
		1018),

	MINES_BONUS_V(
		new boolean[] { true },
		new ITEM_EFFECT_TYPE[] { ITEM_EFFECT_TYPE.IET_EFFECT_INCREASE },
		new ITEM_EFFECT_OBJECT[] { ITEM_EFFECT_OBJECT.IEO_MINE },
		ITEM_QUALITY.IQ_LEGENDARY,
		new float[] { -2.5f },
		"MINES Bonus V".toCharArray(),
		"Most Powerful Mine Damage Bonus",
		BITMAP_ID.ITEM_MINES_BONUS_V,
		1019),

	/**
	 * The three XP entries are the only ones whose isAmountAdditive flag is false. Their amounts
	 * 0.10, 0.20 and 0.3 match the percentages in the descriptions, for example 0.10 for +10%. The
	 * family starts at IQ_UNCOMMON and has no tier IV or V, so XP_BONUS_III (ordinal 22) is
	 * followed directly by CREW_REINFORCEMENTS_I (ordinal 23).
	 */
	XP_BONUS_I(
		new boolean[] { false },
		new ITEM_EFFECT_TYPE[] { ITEM_EFFECT_TYPE.IET_EFFECT_INCREASE },
		new ITEM_EFFECT_OBJECT[] { ITEM_EFFECT_OBJECT.IEO_PLAYER },
		ITEM_QUALITY.IQ_UNCOMMON,
		new float[] { 0.10f },
		"XP Bonus I".toCharArray(),
		"Receive +10% more XP per game played",
		BITMAP_ID.ITEM_XP_BONUS_I,
		1020),

	XP_BONUS_II(
		new boolean[] { false },
		new ITEM_EFFECT_TYPE[] { ITEM_EFFECT_TYPE.IET_EFFECT_INCREASE },
		new ITEM_EFFECT_OBJECT[] { ITEM_EFFECT_OBJECT.IEO_PLAYER },
		ITEM_QUALITY.IQ_RARE,
		new float[] { 0.20f },
		"XP Bonus II".toCharArray(),
		"Receive +20% more XP per game played",
		BITMAP_ID.ITEM_XP_BONUS_II,
		1021),

	XP_BONUS_III(
		new boolean[] { false },
		new ITEM_EFFECT_TYPE[] { ITEM_EFFECT_TYPE.IET_EFFECT_INCREASE },
		new ITEM_EFFECT_OBJECT[] { ITEM_EFFECT_OBJECT.IEO_PLAYER },
		ITEM_QUALITY.IQ_EPIC,
		new float[] { 0.3f },
		"XP Bonus III".toCharArray(),
		"Receive +30% more XP per game played",
		BITMAP_ID.ITEM_XP_BONUS_III,
		1022),

	/**
	 * Crew tiers use IET_HEALTH_INCREASE rather than IET_EFFECT_INCREASE, against IEO_SHIP, with
	 * amounts from 10 to 50 in steps of 10.
	 */
	CREW_REINFORCEMENTS_I(
		new boolean[] { true },
		new ITEM_EFFECT_TYPE[] { ITEM_EFFECT_TYPE.IET_HEALTH_INCREASE },
		new ITEM_EFFECT_OBJECT[] { ITEM_EFFECT_OBJECT.IEO_SHIP },
		ITEM_QUALITY.IQ_COMMON,
		new float[] { 10 },
		"Crew Reinforcements I".toCharArray(),
		"Increases Ship Crew Slightly",
		BITMAP_ID.ITEM_CREW_REINFORCEMENTS_I,
		1023),

	CREW_REINFORCEMENTS_II(
		new boolean[] { true },
		new ITEM_EFFECT_TYPE[] { ITEM_EFFECT_TYPE.IET_HEALTH_INCREASE },
		new ITEM_EFFECT_OBJECT[] { ITEM_EFFECT_OBJECT.IEO_SHIP },
		ITEM_QUALITY.IQ_UNCOMMON,
		new float[] { 20 },
		"Crew Reinforcements II".toCharArray(),
		"Increases Ship Crew Moderately",
		BITMAP_ID.ITEM_CREW_REINFORCEMENTS_II,
		1024),

	CREW_REINFORCEMENTS_III(
		new boolean[] { true },
		new ITEM_EFFECT_TYPE[] { ITEM_EFFECT_TYPE.IET_HEALTH_INCREASE },
		new ITEM_EFFECT_OBJECT[] { ITEM_EFFECT_OBJECT.IEO_SHIP },
		ITEM_QUALITY.IQ_RARE,
		new float[] { 30 },
		"Crew Reinforcements III".toCharArray(),
		"Increases Ship Crew Significantly",
		BITMAP_ID.ITEM_CREW_REINFORCEMENTS_III,
		1025),

	CREW_REINFORCEMENTS_IV(
		new boolean[] { true },
		new ITEM_EFFECT_TYPE[] { ITEM_EFFECT_TYPE.IET_HEALTH_INCREASE },
		new ITEM_EFFECT_OBJECT[] { ITEM_EFFECT_OBJECT.IEO_SHIP },
		ITEM_QUALITY.IQ_EPIC,
		new float[] { 40 },
		"Crew Reinforcements IV".toCharArray(),
		"Increases Ship Crew Massively",
		BITMAP_ID.ITEM_CREW_REINFORCEMENTS_IV,
		1026),

	CREW_REINFORCEMENTS_V(
		new boolean[] { true },
		new ITEM_EFFECT_TYPE[] { ITEM_EFFECT_TYPE.IET_HEALTH_INCREASE },
		new ITEM_EFFECT_OBJECT[] { ITEM_EFFECT_OBJECT.IEO_SHIP },
		ITEM_QUALITY.IQ_LEGENDARY,
		new float[] { 50 },
		"Crew Reinforcements V".toCharArray(),
		"Most powerful Ship Crew Bonus",
		BITMAP_ID.ITEM_CREW_REINFORCEMENTS_V,
		1027),

	/**
	 * Each gun family carries three effects in parallel arrays. Index 0 is IET_EFFECT_INCREASE,
	 * index 1 is IET_HEALTH_INCREASE and index 2 is IET_WEAPONSPECIAL_INCREASE, and the flags and
	 * amounts line up with them by index. ieObject still has one element, so all three effects
	 * name the same target. In the dog family, indexes 0 and 2 are 0 in every tier, and health
	 * runs 10, 25, 50, 100, 100.
	 */
	DOG_GUN_UPGRADE_I(
		new boolean[] { true, true, true },
		new ITEM_EFFECT_TYPE[] { ITEM_EFFECT_TYPE.IET_EFFECT_INCREASE, ITEM_EFFECT_TYPE.IET_HEALTH_INCREASE, ITEM_EFFECT_TYPE.IET_WEAPONSPECIAL_INCREASE },
		new ITEM_EFFECT_OBJECT[] { ITEM_EFFECT_OBJECT.IEO_DOG },
		ITEM_QUALITY.IQ_COMMON,
		new float[] { 0f, 10, 0 },
		"Dog Gun Upgrade I".toCharArray(),
		"Increases Gun HP Slightly",
		BITMAP_ID.ITEM_DOG_GUN_UPGRADE_I,
		1028),

	DOG_GUN_UPGRADE_II(
		new boolean[] { true, true, true },
		new ITEM_EFFECT_TYPE[] { ITEM_EFFECT_TYPE.IET_EFFECT_INCREASE, ITEM_EFFECT_TYPE.IET_HEALTH_INCREASE, ITEM_EFFECT_TYPE.IET_WEAPONSPECIAL_INCREASE },
		new ITEM_EFFECT_OBJECT[] { ITEM_EFFECT_OBJECT.IEO_DOG },
		ITEM_QUALITY.IQ_UNCOMMON,
		new float[] { 0f, 25, 0 },
		"Dog Gun Upgrade II".toCharArray(),
		"Increases Gun HP Moderately",
		BITMAP_ID.ITEM_DOG_GUN_UPGRADE_II,
		1029),

	DOG_GUN_UPGRADE_III(
		new boolean[] { true, true, true },
		new ITEM_EFFECT_TYPE[] { ITEM_EFFECT_TYPE.IET_EFFECT_INCREASE, ITEM_EFFECT_TYPE.IET_HEALTH_INCREASE, ITEM_EFFECT_TYPE.IET_WEAPONSPECIAL_INCREASE },
		new ITEM_EFFECT_OBJECT[] { ITEM_EFFECT_OBJECT.IEO_DOG },
		ITEM_QUALITY.IQ_RARE,
		new float[] { 0f, 50, 0 },
		"Dog Gun Upgrade III".toCharArray(),
		"Increases Gun HP and Damage",
		BITMAP_ID.ITEM_DOG_GUN_UPGRADE_III,
		1030),

	DOG_GUN_UPGRADE_IV(
		new boolean[] { true, true, true },
		new ITEM_EFFECT_TYPE[] { ITEM_EFFECT_TYPE.IET_EFFECT_INCREASE, ITEM_EFFECT_TYPE.IET_HEALTH_INCREASE, ITEM_EFFECT_TYPE.IET_WEAPONSPECIAL_INCREASE },
		new ITEM_EFFECT_OBJECT[] { ITEM_EFFECT_OBJECT.IEO_DOG },
		ITEM_QUALITY.IQ_EPIC,
		new float[] { 0f, 100, 0 },
		"Dog Gun Upgrade IV".toCharArray(),
		"Increases Gun HP, Damage, and Gives 1 Extra Bomb",
		BITMAP_ID.ITEM_DOG_GUN_UPGRADE_IV,
		1031),

	DOG_GUN_UPGRADE_V(
		new boolean[] { true, true, true },
		new ITEM_EFFECT_TYPE[] { ITEM_EFFECT_TYPE.IET_EFFECT_INCREASE, ITEM_EFFECT_TYPE.IET_HEALTH_INCREASE, ITEM_EFFECT_TYPE.IET_WEAPONSPECIAL_INCREASE },
		new ITEM_EFFECT_OBJECT[] { ITEM_EFFECT_OBJECT.IEO_DOG },
		ITEM_QUALITY.IQ_LEGENDARY,
		new float[] { 0f, 100, 0 },
		"Dog Gun Upgrade V".toCharArray(),
		"Most Powerful Dog Pod with 2 Extra Bombs",
		BITMAP_ID.ITEM_DOG_GUN_UPGRADE_V,
		1032),

	/**
	 * Ice tiers share the dog health amounts. Index 0 becomes nonzero from tier III on, at -1, -2
	 * and -3, while index 2 stays 0.
	 */
	ICE_GUN_UPGRADE_I(
		new boolean[] { true, true, true },
		new ITEM_EFFECT_TYPE[] { ITEM_EFFECT_TYPE.IET_EFFECT_INCREASE, ITEM_EFFECT_TYPE.IET_HEALTH_INCREASE, ITEM_EFFECT_TYPE.IET_WEAPONSPECIAL_INCREASE },
		new ITEM_EFFECT_OBJECT[] { ITEM_EFFECT_OBJECT.IEO_ICE },
		ITEM_QUALITY.IQ_COMMON,
		new float[] { 0f, 10, 0 },
		"Ice Gun Upgrade I".toCharArray(),
		"Increases Gun HP Slightly",
		BITMAP_ID.ITEM_ICE_GUN_UPGRADE_I,
		1033),

	ICE_GUN_UPGRADE_II(
		new boolean[] { true, true, true },
		new ITEM_EFFECT_TYPE[] { ITEM_EFFECT_TYPE.IET_EFFECT_INCREASE, ITEM_EFFECT_TYPE.IET_HEALTH_INCREASE, ITEM_EFFECT_TYPE.IET_WEAPONSPECIAL_INCREASE },
		new ITEM_EFFECT_OBJECT[] { ITEM_EFFECT_OBJECT.IEO_ICE },
		ITEM_QUALITY.IQ_UNCOMMON,
		new float[] { 0f, 25, 0 },
		"Ice Gun Upgrade II".toCharArray(),
		"Increases Gun HP Moderately",
		BITMAP_ID.ITEM_ICE_GUN_UPGRADE_II,
		1034),

	ICE_GUN_UPGRADE_III(
		new boolean[] { true, true, true },
		new ITEM_EFFECT_TYPE[] { ITEM_EFFECT_TYPE.IET_EFFECT_INCREASE, ITEM_EFFECT_TYPE.IET_HEALTH_INCREASE, ITEM_EFFECT_TYPE.IET_WEAPONSPECIAL_INCREASE },
		new ITEM_EFFECT_OBJECT[] { ITEM_EFFECT_OBJECT.IEO_ICE },
		ITEM_QUALITY.IQ_RARE,
		new float[] { -1f, 50, 0 },
		"Ice Gun Upgrade III".toCharArray(),
		"Increases Gun HP and Damage",
		BITMAP_ID.ITEM_ICE_GUN_UPGRADE_III,
		1035),

	ICE_GUN_UPGRADE_IV(
		new boolean[] { true, true, true },
		new ITEM_EFFECT_TYPE[] { ITEM_EFFECT_TYPE.IET_EFFECT_INCREASE, ITEM_EFFECT_TYPE.IET_HEALTH_INCREASE, ITEM_EFFECT_TYPE.IET_WEAPONSPECIAL_INCREASE },
		new ITEM_EFFECT_OBJECT[] { ITEM_EFFECT_OBJECT.IEO_ICE },
		ITEM_QUALITY.IQ_EPIC,
		new float[] { -2f, 100, 0 },
		"Ice Gun Upgrade IV".toCharArray(),
		"Increases Gun HP and Damage Significantly",
		BITMAP_ID.ITEM_ICE_GUN_UPGRADE_IV,
		1036),

	ICE_GUN_UPGRADE_V(
		new boolean[] { true, true, true },
		new ITEM_EFFECT_TYPE[] { ITEM_EFFECT_TYPE.IET_EFFECT_INCREASE, ITEM_EFFECT_TYPE.IET_HEALTH_INCREASE, ITEM_EFFECT_TYPE.IET_WEAPONSPECIAL_INCREASE },
		new ITEM_EFFECT_OBJECT[] { ITEM_EFFECT_OBJECT.IEO_ICE },
		ITEM_QUALITY.IQ_LEGENDARY,
		new float[] { -3f, 100, 0 },
		"Ice Gun Upgrade V".toCharArray(),
		"Most Powerful Ice Gun, spawns 2 clouds",
		BITMAP_ID.ITEM_ICE_GUN_UPGRADE_V,
		1037),

	/**
	 * Reflector tiers use the same amount pattern as ice: health 10, 25, 50, 100, 100, and index 0
	 * at 0, 0, -1, -2, -3.
	 */
	REFLECTOR_GUN_UPGRADE_I(
		new boolean[] { true, true, true },
		new ITEM_EFFECT_TYPE[] { ITEM_EFFECT_TYPE.IET_EFFECT_INCREASE, ITEM_EFFECT_TYPE.IET_HEALTH_INCREASE, ITEM_EFFECT_TYPE.IET_WEAPONSPECIAL_INCREASE },
		new ITEM_EFFECT_OBJECT[] { ITEM_EFFECT_OBJECT.IEO_REFLECT },
		ITEM_QUALITY.IQ_COMMON,
		new float[] { 0f, 10, 0 },
		"Reflector Gun Upgrade I".toCharArray(),
		"Increases Gun HP Slightly",
		BITMAP_ID.ITEM_REFLECTOR_GUN_UPGRADE_I,
		1038),

	REFLECTOR_GUN_UPGRADE_II(
		new boolean[] { true, true, true },
		new ITEM_EFFECT_TYPE[] { ITEM_EFFECT_TYPE.IET_EFFECT_INCREASE, ITEM_EFFECT_TYPE.IET_HEALTH_INCREASE, ITEM_EFFECT_TYPE.IET_WEAPONSPECIAL_INCREASE },
		new ITEM_EFFECT_OBJECT[] { ITEM_EFFECT_OBJECT.IEO_REFLECT },
		ITEM_QUALITY.IQ_UNCOMMON,
		new float[] { 0f, 25, 0 },
		"Reflector Gun Upgrade II".toCharArray(),
		"Increases Gun HP Moderately",
		BITMAP_ID.ITEM_REFLECTOR_GUN_UPGRADE_II,
		1039),

	REFLECTOR_GUN_UPGRADE_III(
		new boolean[] { true, true, true },
		new ITEM_EFFECT_TYPE[] { ITEM_EFFECT_TYPE.IET_EFFECT_INCREASE, ITEM_EFFECT_TYPE.IET_HEALTH_INCREASE, ITEM_EFFECT_TYPE.IET_WEAPONSPECIAL_INCREASE },
		new ITEM_EFFECT_OBJECT[] { ITEM_EFFECT_OBJECT.IEO_REFLECT },
		ITEM_QUALITY.IQ_RARE,
		new float[] { -1f, 50, 0 },
		"Reflector Gun Upgrade III".toCharArray(),
		"Increases Gun HP and Reflected Damage",
		BITMAP_ID.ITEM_REFLECTOR_GUN_UPGRADE_III,
		1040),

	REFLECTOR_GUN_UPGRADE_IV(
		new boolean[] { true, true, true },
		new ITEM_EFFECT_TYPE[] { ITEM_EFFECT_TYPE.IET_EFFECT_INCREASE, ITEM_EFFECT_TYPE.IET_HEALTH_INCREASE, ITEM_EFFECT_TYPE.IET_WEAPONSPECIAL_INCREASE },
		new ITEM_EFFECT_OBJECT[] { ITEM_EFFECT_OBJECT.IEO_REFLECT },
		ITEM_QUALITY.IQ_EPIC,
		new float[] { -2f, 100, 0 },
		"Reflector Gun Upgrade IV".toCharArray(),
		"Increases Gun HP and Reflected Damage Significantly",
		BITMAP_ID.ITEM_REFLECTOR_GUN_UPGRADE_IV,
		1041),

	REFLECTOR_GUN_UPGRADE_V(
		new boolean[] { true, true, true },
		new ITEM_EFFECT_TYPE[] { ITEM_EFFECT_TYPE.IET_EFFECT_INCREASE, ITEM_EFFECT_TYPE.IET_HEALTH_INCREASE, ITEM_EFFECT_TYPE.IET_WEAPONSPECIAL_INCREASE },
		new ITEM_EFFECT_OBJECT[] { ITEM_EFFECT_OBJECT.IEO_REFLECT },
		ITEM_QUALITY.IQ_LEGENDARY,
		new float[] { -3f, 100, 0 },
		"Reflector Gun Upgrade V".toCharArray(),
		"Most Powerful Deflector",
		BITMAP_ID.ITEM_REFLECTOR_GUN_UPGRADE_V,
		1042),

	STANDARD_GUN_UPGRADE_I(
		new boolean[] { true, true, true },
		new ITEM_EFFECT_TYPE[] { ITEM_EFFECT_TYPE.IET_EFFECT_INCREASE, ITEM_EFFECT_TYPE.IET_HEALTH_INCREASE, ITEM_EFFECT_TYPE.IET_WEAPONSPECIAL_INCREASE },
		new ITEM_EFFECT_OBJECT[] { ITEM_EFFECT_OBJECT.IEO_STANDARD },
		ITEM_QUALITY.IQ_COMMON,
		new float[] { 0f, 10, 0 },
		"Standard Gun Upgrade I".toCharArray(),
		"Increases Gun HP Slightly",
		BITMAP_ID.ITEM_STANDARD_GUN_UPGRADE_I,
		1043),

	STANDARD_GUN_UPGRADE_II(
		new boolean[] { true, true, true },
		new ITEM_EFFECT_TYPE[] { ITEM_EFFECT_TYPE.IET_EFFECT_INCREASE, ITEM_EFFECT_TYPE.IET_HEALTH_INCREASE, ITEM_EFFECT_TYPE.IET_WEAPONSPECIAL_INCREASE },
		new ITEM_EFFECT_OBJECT[] { ITEM_EFFECT_OBJECT.IEO_STANDARD },
		ITEM_QUALITY.IQ_UNCOMMON,
		new float[] { 0f, 25, 0 },
		"Standard Gun Upgrade II".toCharArray(),
		"Increases Gun HP Moderately",
		BITMAP_ID.ITEM_STANDARD_GUN_UPGRADE_II,
		1044),

	STANDARD_GUN_UPGRADE_III(
		new boolean[] { true, true, true },
		new ITEM_EFFECT_TYPE[] { ITEM_EFFECT_TYPE.IET_EFFECT_INCREASE, ITEM_EFFECT_TYPE.IET_HEALTH_INCREASE, ITEM_EFFECT_TYPE.IET_WEAPONSPECIAL_INCREASE },
		new ITEM_EFFECT_OBJECT[] { ITEM_EFFECT_OBJECT.IEO_STANDARD },
		ITEM_QUALITY.IQ_RARE,
		new float[] { -1f, 50, -1 },
		"Standard Gun Upgrade III".toCharArray(),
		"Increases Gun HP and Damage",
		BITMAP_ID.ITEM_STANDARD_GUN_UPGRADE_III,
		1045),

	STANDARD_GUN_UPGRADE_IV(
		new boolean[] { true, true, true },
		new ITEM_EFFECT_TYPE[] { ITEM_EFFECT_TYPE.IET_EFFECT_INCREASE, ITEM_EFFECT_TYPE.IET_HEALTH_INCREASE, ITEM_EFFECT_TYPE.IET_WEAPONSPECIAL_INCREASE },
		new ITEM_EFFECT_OBJECT[] { ITEM_EFFECT_OBJECT.IEO_STANDARD },
		ITEM_QUALITY.IQ_EPIC,
		new float[] { -2f, 100, -3 },
		"Standard Gun Upgrade IV".toCharArray(),
		"Increases Gun HP and Damage Significantly",
		BITMAP_ID.ITEM_STANDARD_GUN_UPGRADE_IV,
		1046),

	STANDARD_GUN_UPGRADE_V(
		new boolean[] { true, true, true },
		new ITEM_EFFECT_TYPE[] { ITEM_EFFECT_TYPE.IET_EFFECT_INCREASE, ITEM_EFFECT_TYPE.IET_HEALTH_INCREASE, ITEM_EFFECT_TYPE.IET_WEAPONSPECIAL_INCREASE },
		new ITEM_EFFECT_OBJECT[] { ITEM_EFFECT_OBJECT.IEO_STANDARD },
		ITEM_QUALITY.IQ_LEGENDARY,
		new float[] { -3f, 100, -5 },
		"Standard Gun Upgrade V".toCharArray(),
		"Most Powerful Red Destroyer",
		BITMAP_ID.ITEM_STANDARD_GUN_UPGRADE_V,
		1047),

	/**
	 * Tri gun tiers follow the ice pattern at indexes 0 and 1. Index 2 is 1 from tier IV on, while
	 * the descriptions of tiers IV and V name splits into 4 and into 5.
	 */
	TRI_GUN_UPGRADE_I(
		new boolean[] { true, true, true },
		new ITEM_EFFECT_TYPE[] { ITEM_EFFECT_TYPE.IET_EFFECT_INCREASE, ITEM_EFFECT_TYPE.IET_HEALTH_INCREASE, ITEM_EFFECT_TYPE.IET_WEAPONSPECIAL_INCREASE },
		new ITEM_EFFECT_OBJECT[] { ITEM_EFFECT_OBJECT.IEO_TRI },
		ITEM_QUALITY.IQ_COMMON,
		new float[] { 0f, 10, 0 },
		"Tri Gun Upgrade I".toCharArray(),
		"Increases Gun HP Slightly",
		BITMAP_ID.ITEM_TRI_GUN_UPGRADE_I,
		1048),

	TRI_GUN_UPGRADE_II(
		new boolean[] { true, true, true },
		new ITEM_EFFECT_TYPE[] { ITEM_EFFECT_TYPE.IET_EFFECT_INCREASE, ITEM_EFFECT_TYPE.IET_HEALTH_INCREASE, ITEM_EFFECT_TYPE.IET_WEAPONSPECIAL_INCREASE },
		new ITEM_EFFECT_OBJECT[] { ITEM_EFFECT_OBJECT.IEO_TRI },
		ITEM_QUALITY.IQ_UNCOMMON,
		new float[] { 0f, 25, 0 },
		"Tri Gun Upgrade II".toCharArray(),
		"Increases Gun HP Moderately",
		BITMAP_ID.ITEM_TRI_GUN_UPGRADE_II,
		1049),

	TRI_GUN_UPGRADE_III(
		new boolean[] { true, true, true },
		new ITEM_EFFECT_TYPE[] { ITEM_EFFECT_TYPE.IET_EFFECT_INCREASE, ITEM_EFFECT_TYPE.IET_HEALTH_INCREASE, ITEM_EFFECT_TYPE.IET_WEAPONSPECIAL_INCREASE },
		new ITEM_EFFECT_OBJECT[] { ITEM_EFFECT_OBJECT.IEO_TRI },
		ITEM_QUALITY.IQ_RARE,
		new float[] { -1f, 50, 0 },
		"Tri Gun Upgrade III".toCharArray(),
		"Increases Gun HP and Damage",
		BITMAP_ID.ITEM_TRI_GUN_UPGRADE_III,
		1050),

	TRI_GUN_UPGRADE_IV(
		new boolean[] { true, true, true },
		new ITEM_EFFECT_TYPE[] { ITEM_EFFECT_TYPE.IET_EFFECT_INCREASE, ITEM_EFFECT_TYPE.IET_HEALTH_INCREASE, ITEM_EFFECT_TYPE.IET_WEAPONSPECIAL_INCREASE },
		new ITEM_EFFECT_OBJECT[] { ITEM_EFFECT_OBJECT.IEO_TRI },
		ITEM_QUALITY.IQ_EPIC,
		new float[] { -2f, 100, 1 },
		"Tri Gun Upgrade IV".toCharArray(),
		"Increases Gun HP, Damage, and splits into 4",
		BITMAP_ID.ITEM_TRI_GUN_UPGRADE_IV,
		1051),

	TRI_GUN_UPGRADE_V(
		new boolean[] { true, true, true },
		new ITEM_EFFECT_TYPE[] { ITEM_EFFECT_TYPE.IET_EFFECT_INCREASE, ITEM_EFFECT_TYPE.IET_HEALTH_INCREASE, ITEM_EFFECT_TYPE.IET_WEAPONSPECIAL_INCREASE },
		new ITEM_EFFECT_OBJECT[] { ITEM_EFFECT_OBJECT.IEO_TRI },
		ITEM_QUALITY.IQ_LEGENDARY,
		new float[] { -3f, 100, 1 },
		"Tri Gun Upgrade V".toCharArray(),
		"Most Powerful Molotov Thrower, splits into 5",
		BITMAP_ID.ITEM_TRI_GUN_UPGRADE_V,
		1052),

	/**
	 * A placeholder with IET_NONE, IEO_NONE, IQ_NONE, a zero amount and an empty name and
	 * description. It is declared last, with ordinal 53 and itemID 0, so it is the one entry where
	 * itemID is not ordinal plus 1000. Under areItemsTheSame, two ITEMEMPTY values compare as the
	 * same because both target IEO_NONE.
	 */
	ITEMEMPTY(
		new boolean[] { true },
		new ITEM_EFFECT_TYPE[] { ITEM_EFFECT_TYPE.IET_NONE },
		new ITEM_EFFECT_OBJECT[] { ITEM_EFFECT_OBJECT.IEO_NONE },
		ITEM_QUALITY.IQ_NONE,
		new float[] { 0 },
		"".toCharArray(),
		"",
		BITMAP_ID.EMPTYITEM,
		0),
	/**
	 * The semicolon closes the constant list. The constructor below runs once per constant when
	 * the enum class is initialized, in declaration order.
	 */
	;

	//characteristics
	public boolean[] isAmountAdditive;
	/**
	 * In every entry this array has the same length as isAmountAdditive and amount: 1 for
	 * single-effect items and 3 for gun upgrades. Position i across the three arrays describes one
	 * effect.
	 */
	public ITEM_EFFECT_TYPE[] ieType;
	/**
	 * This array has exactly one element in every entry, and areItemsTheSame reads only index 0.
	 * Gun upgrades apply all three of their effects to this single target.
	 */
	public ITEM_EFFECT_OBJECT[] ieObject;
	/**
	 * Follows the tier numeral in every family except XP, which starts one tier higher, at
	 * IQ_UNCOMMON for tier I.
	 */
	public ITEM_QUALITY iQuality;
	/**
	 * The sign and scale depend on the family. The asteroid and mine amounts are negative, and the
	 * XP amounts are fractions, for example 0.20 for the 20% described.
	 */
	public float[] amount;
	/**
	 * The entry already passes this as a char[], produced by toCharArray() where the constant is
	 * declared. Only description is converted inside the constructor.
	 */
	public char[] name;
	public char[] description;
	public BITMAP_ID portrait;
	/**
	 * Unique among the listed constants and, apart from ITEMEMPTY's 0, a contiguous run from 1000
	 * to 1052.
	 */
	public int itemID;

	/**
	 * Stores every array argument by reference, not by copy. Because the fields are public,
	 * writing into for example amount[1] changes that value for every holder of the constant for
	 * the rest of the run.
	 */
	ITEM_TYPE(
		boolean[] isAmountAdditiveArray,
		ITEM_EFFECT_TYPE[] ieTypeArray,
		ITEM_EFFECT_OBJECT[] ieObjectArray,
		ITEM_QUALITY itemQuality,
		float[] amountArray,
		char[] _name,
		String _description,
		BITMAP_ID portraitID,
		int _id)
	{
		isAmountAdditive = isAmountAdditiveArray;
		ieType = ieTypeArray;
		ieObject = ieObjectArray;
		iQuality = itemQuality;
		amount = amountArray;
		name = _name;
		// Converts here so description and name end up with the same char[] type. toCharArray()
		// returns a fresh array, so the String literal itself is not exposed.
		description = _description.toCharArray();
		portrait = portraitID;
		itemID = _id;
	}

	// is the item an upgrade of the same location/type?
	public static boolean areItemsTheSame(ITEM_TYPE leftItem, ITEM_TYPE rightItem)
	{
		// Compares the first target objects by identity, which is exact for enum constants. For
		// example, MINES_BONUS_II and MINES_BONUS_V both target IEO_MINE, so the result is true.
		// MINES_BONUS_I and ASTEROIDS_BONUS_I give false. A null argument throws a
		// NullPointerException when its ieObject field is read.
		return leftItem.ieObject[0] == rightItem.ieObject[0];
	}

	// returns whether rightItem is contained in leftList
	public static boolean isItemEquipped(ITEM_TYPE[] leftList, ITEM_TYPE rightItem)
	{
		// A linear scan that stops at the first identity match, so duplicates in the list do no
		// harm. An empty array gives false, and a null array throws a NullPointerException when
		// the loop starts. Null elements are compared without error, so a null rightItem matches
		// the first null slot.
		for(ITEM_TYPE item: leftList)
		{
			if(item == rightItem)
				return true;
		}
		return false;
	}

	// the next tier is the entry declared right after this one
	public static ITEM_TYPE findUpgradedVersion(ITEM_TYPE upgradeableItem)
	{
		// Takes the element of PersistentState.allItems just after this entry's ordinal. For
		// example, ICE_GUN_UPGRADE_II has ordinal 34, so index 35 is read. The next position is
		// used as is, whatever family it falls in, and the index is not compared with the array
		// length here.
		return PersistentState.allItems[upgradeableItem.ordinal() + 1];
	}
}
