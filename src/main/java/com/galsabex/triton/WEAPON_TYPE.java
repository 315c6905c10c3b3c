package com.galsabex.triton;

/**
 * Gameplay and shop data for each weapon. The enum order matters: validWeapons counts the leading
 * playable entries, and getNextType steps by ordinal.
 */
public enum WEAPON_TYPE
{
	/**
	 * Each skins array has three entries and is indexed in parallel across weapons: default,
	 * candy, birds. Weapons with only one look repeat the same skin in all three slots to keep
	 * that length.
	 */
	STANDARD (
			new WEAPON_SKIN[]{ WEAPON_SKIN.WS_DEFAULT_STANDARD, WEAPON_SKIN.WS_CANDY_STANDARD, WEAPON_SKIN.WS_BIRDS_STANDARD },	// skins
			true,																													// showFire
			true,																													// canShoot
			false,																												// isDummy
			PURCHASE_OBJECT.PO_FREE,																								// purchaseObject
			MARKET_PURCHASE.MARKET_FREE,																									// marketPurchaseToShow
			ITEM_EFFECT_OBJECT.IEO_STANDARD,																								// ieObject
			50.0f,										// collisionRadius
			-15,											// damage
			"Red Destroyer",						// name
			"Speed burst for extra damage".toCharArray()																// menuText
	),
	/**
	 * Damage is stored as a negative number in every playable weapon, so it is added to a target
	 * value rather than subtracted.
	 */
	STUN (
			new WEAPON_SKIN[]{ WEAPON_SKIN.WS_DEFAULT_STUN, WEAPON_SKIN.WS_CANDY_STUN, WEAPON_SKIN.WS_BIRDS_STUN},	// skins
			true,																	// showFire
			true,																	// canShoot
			false,																// isDummy
			PURCHASE_OBJECT.PO_FREE,
			MARKET_PURCHASE.MARKET_FREE,
			ITEM_EFFECT_OBJECT.IEO_ICE,																				// ieObject
			50.0f,										// collisionRadius
			-16,											// damage
			"Ice Gun",									// name
			"Release an ice cloud to slow projectiles".toCharArray()																// menuText
	),
	TRI (
			new WEAPON_SKIN[]{ WEAPON_SKIN.WS_DEFAULT_TRI, WEAPON_SKIN.WS_CANDY_TRI, WEAPON_SKIN.WS_BIRDS_TRI }, // skins
			true,																	// showFire
			true,																	// canShoot
			false,																// isDummy
			PURCHASE_OBJECT.PO_FREE,
			MARKET_PURCHASE.MARKET_FREE,
			ITEM_EFFECT_OBJECT.IEO_TRI,																				// ieObject
			50.0f,										// collisionRadius
			-10,											// damage
			"Molotov Thrower",							// name
			"Split into several deadly projectiles".toCharArray()														// menuText
	),
	/**
	 * This weapon is drawn with fire but cannot shoot.
	 */
	REFLECT (
			new WEAPON_SKIN[]{ WEAPON_SKIN.WS_DEFAULT_REFLECT, WEAPON_SKIN.WS_CANDY_REFLECT, WEAPON_SKIN.WS_BIRDS_REFLECT },	// skins
			true,																											// showFire
			false,																											// canShoot
			false,																											// isDummy
			PURCHASE_OBJECT.PO_FREE,
			MARKET_PURCHASE.MARKET_FREE,
			ITEM_EFFECT_OBJECT.IEO_REFLECT,																							// ieObject
			55.0f,										// collisionRadius
			-1,											// damage
			"Deflector",								// name
			"Reflect projectiles back at your enemies".toCharArray()															// menuText
	),
	SPLASH (
			new WEAPON_SKIN[]{ WEAPON_SKIN.WS_DEFAULT_SPLASH, WEAPON_SKIN.WS_CANDY_SPLASH, WEAPON_SKIN.WS_BIRDS_SPLASH},	// skins
			true,																														// showFire
			true,																														// canShoot
			false,																														// isDummy
			PURCHASE_OBJECT.PO_WEAPON_DOGGUN,
			MARKET_PURCHASE.SINGLEPLAYER_PACKAGE,
			ITEM_EFFECT_OBJECT.IEO_DOG,																									// ieObject
			50.0f,										// collisionRadius
			-6,											// damage
			"Dog Pod",									// name
			"Drop multiple bombs on your enemies".toCharArray()																		// menuText
	),
	/**
	 * All three skin slots use the same default bear skin, so the skin choice has no effect for
	 * this weapon.
	 */
	BEAR (
			new WEAPON_SKIN[]{ WEAPON_SKIN.WS_DEFAULT_BEAR, WEAPON_SKIN.WS_DEFAULT_BEAR, WEAPON_SKIN.WS_DEFAULT_BEAR },	// skins
			true,																		// showFire
			true,																		// canShoot
			false,																	// isDummy
			PURCHASE_OBJECT.PO_WEAPON_BEARGUN,
			MARKET_PURCHASE.NIKITA_BUNDLE,
			ITEM_EFFECT_OBJECT.IEO_BEAR,																// ieObject
			50.0f,										// collisionRadius
			-14,											// damage
			"Bear Cannon",								// name
			"Manuever swiftly through space".toCharArray()															// menuText
	),
	// START DUMMY WEAPONS
	BASICDUMMY (
			new WEAPON_SKIN[]{ WEAPON_SKIN.WS_DEFAULT_BASICDUMMY, WEAPON_SKIN.WS_DEFAULT_BASICDUMMY, WEAPON_SKIN.WS_DEFAULT_BASICDUMMY }, // skins
			false,																										// showFire
			false,																										// canShoot
			true,																										// isDummy
			PURCHASE_OBJECT.PO_FREE,
			MARKET_PURCHASE.MARKET_FREE,
			ITEM_EFFECT_OBJECT.IEO_NONE,																							// ieObject
			0.0f,										// collisionRadius
			0,											// damage
			"",											// name
			"".toCharArray()																								// menuText
	),
	ADVANCEDUMMY (
			new WEAPON_SKIN[]{ WEAPON_SKIN.WS_DEFAULT_ADVANCEDUMMY, WEAPON_SKIN.WS_DEFAULT_ADVANCEDUMMY, WEAPON_SKIN.WS_DEFAULT_ADVANCEDUMMY}, // skins
			false,																								// showFire
			false,																								// canShoot
			true,																								// isDummy
			PURCHASE_OBJECT.PO_FREE,
			MARKET_PURCHASE.MARKET_FREE,
			ITEM_EFFECT_OBJECT.IEO_NONE,																							// ieObject
			0.0f,										// collisionRadius
			0,											// damage
			"",											// name
			"".toCharArray()																								// menuText
	),
	/**
	 * Unlike the two dummies before it, isDummy is false here even though it cannot shoot or fire.
	 */
	EMPTYWEAPON (
			new WEAPON_SKIN[]{ WEAPON_SKIN.WS_DEFAULT_EMPTY_WEAPON, WEAPON_SKIN.WS_DEFAULT_EMPTY_WEAPON, WEAPON_SKIN.WS_DEFAULT_EMPTY_WEAPON },	// skins
			false,																									// showFire
			false,																									// canShoot
			false,																									// isDummy
			PURCHASE_OBJECT.PO_FREE,
			MARKET_PURCHASE.MARKET_FREE,
			ITEM_EFFECT_OBJECT.IEO_NONE,																							// ieObject
			0.0f,										// collisionRadius
			0,											// damage
			"",											// name
			"".toCharArray()																								// menuText
	);
	

	protected WEAPON_SKIN[] skins;
	protected boolean showFire;
	protected boolean canShoot;
	protected boolean isDummy;
	protected PURCHASE_OBJECT purchaseObject;
	protected MARKET_PURCHASE marketPurchaseToShow;
	protected ITEM_EFFECT_OBJECT ieObject;
	protected float collisionRadius;
	protected int damage;
	/**
	 * Stored as char arrays rather than strings; name is converted in the constructor while
	 * menuText arrives already converted.
	 */
	protected char[] name;
	protected char[] menuText;

	private WEAPON_TYPE(
			WEAPON_SKIN[] skins,
			boolean showFire,
			boolean canShoot,
			boolean isDummy,
			PURCHASE_OBJECT purchaseObject,
			MARKET_PURCHASE marketPurchaseToShow,
			ITEM_EFFECT_OBJECT ieObject,
			float collisionRadius,
			int damage,
			String name,
			char[] menuText
			)
	{
		this.skins = skins;
		this.showFire = showFire;
		this.canShoot = canShoot;
		this.isDummy = isDummy;
		this.purchaseObject = purchaseObject;
		this.marketPurchaseToShow = marketPurchaseToShow;
		this.ieObject = ieObject;
		this.collisionRadius = collisionRadius;
		this.damage = damage;
		// The empty names of the dummy and empty weapons give zero-length arrays.
		this.name = name.toCharArray();
		this.menuText = menuText;
	}

	/**
	 * Counts the entries from STANDARD through BEAR, so this must be updated whenever a playable
	 * weapon is added, removed or reordered before the dummy entries.
	 */
	public static int validWeapons ()
	{
		// STANDARD through BEAR
		return 6;
	}

	/**
	 * Steps to the entry after wt in PersistentState.allWeapons by ordinal, wrapping to index 0
	 * past the playable weapons: BEAR at ordinal 5 becomes 6 and wraps to 0. This assumes
	 * allWeapons is ordered by ordinal; a dummy or EMPTYWEAPON also wraps to 0.
	 */
	public static WEAPON_TYPE getNextType (WEAPON_TYPE wt)
	{
		int current = wt.ordinal();
		++current;

		if (current >= validWeapons())
		{
			current = 0;
		}
		return PersistentState.allWeapons[current];
	}
}
