/*
 * Describes each playable and non-playable ship: its profile height, what purchase unlocks it, its
 * skins, a set of anchor x/y points and its collision outline. The constructor takes the first
 * skin's bitmap as the reference image and converts both the y anchors and the collision points
 * into its own coordinate space, writing over the passed arrays. getNextType cycles through the
 * first validShips() constants only.
 */
package com.galsabex.triton;

import com.galsabex.graphics.CoordinateBuilder;

public enum SHIP_TYPE
{
	//               Profile     PurchaseObject                          Ship Skins   First X and Y
	SHIP_VADIM       (0.5f,      PURCHASE_OBJECT.PO_FREE,               MARKET_PURCHASE.MARKET_FREE,                new SHIP_SKIN [] {SHIP_SKIN.SK_VADIM_DEFAULT, SHIP_SKIN.SK_VADIM_FACEBOOK, SHIP_SKIN.SK_VADIM_SWEET_REVENGE, SHIP_SKIN.SK_VADIM_RED_STAR}, new float [] {63, 147, 221, 287}, new float [] {36, 62, 87, 93}, SHIP_COLLISION.SC_VADIM),
	SHIP_BORIS       (0.5f,      PURCHASE_OBJECT.PO_SHIP_BORIS,         MARKET_PURCHASE.SINGLEPLAYER_PACKAGE,       new SHIP_SKIN [] {SHIP_SKIN.SK_BORIS_DEFAULT, SHIP_SKIN.SK_BORIS_PREDATOR, SHIP_SKIN.SK_BORIS_BIG_KAHUNA, SHIP_SKIN.SK_BORIS_PIPE_DREAM}, new float [] {34, 133, 236, 294}, new float [] {43, 81, 90, 106}, SHIP_COLLISION.SC_BORIS),
	SHIP_NIKITA      (0.5f,      PURCHASE_OBJECT.PO_SHIP_NIKITA,        MARKET_PURCHASE.NIKITA_BUNDLE,              new SHIP_SKIN [] {SHIP_SKIN.SK_NIKITA_DEFAULT, SHIP_SKIN.SK_NIKITA_COP, SHIP_SKIN.SK_NIKITA_CYLON}, new float [] {70, 157, 236, 335}, new float [] {67, 104, 71, 141}, SHIP_COLLISION.SC_NIKITA),
	SHIP_TEMO        (0.55f,     PURCHASE_OBJECT.PO_FREE,               MARKET_PURCHASE.MARKET_FREE,                new SHIP_SKIN [] {SHIP_SKIN.SK_TEMO_DEFAULT, SHIP_SKIN.SK_TEMO_EARTH_INVADER, SHIP_SKIN.SK_TEMO_CYBERTRONIC, SHIP_SKIN.SK_TEMO_KRAKEN}, new float [] {31, 103, 210, 299}, new float[] {142, 62, 54, 129}, SHIP_COLLISION.SC_TEMO),
	SHIP_TOMTOM      (0.45f,     PURCHASE_OBJECT.PO_SHIP_TOMTOM,        MARKET_PURCHASE.SINGLEPLAYER_PACKAGE,       new SHIP_SKIN [] {SHIP_SKIN.SK_TOMTOM_DEFAULT, SHIP_SKIN.SK_TOMTOM_CRAZY_CAB, SHIP_SKIN.SK_TOMTOM_PIG_MENACE, SHIP_SKIN.SK_TOMTOM_MEDDLING_WAGON}, new float [] {30, 121, 187, 250}, new float[] {80, 49, 54, 66}, SHIP_COLLISION.SC_TOMTOM),

	/**
	 * Cadet and pirate ships have zero profile height and only two real anchor points, with the
	 * trailing pair left at 0.
	 */
	CADETSHIP        (0.0f,      PURCHASE_OBJECT.PO_FREE,                   MARKET_PURCHASE.MARKET_FREE,            new SHIP_SKIN [] {SHIP_SKIN.SK_CADETSHIP}, new float [] {49,  132, 0, 0},  new float [] {117, 144, 0, 0},  SHIP_COLLISION.SC_CADET),
	CADETPIRATESHIP  (0.0f,      PURCHASE_OBJECT.PO_FREE,                   MARKET_PURCHASE.MARKET_FREE,            new SHIP_SKIN [] {SHIP_SKIN.SK_CADETPIRATESHIP}, new float [] {63,  140, 0, 0},  new float [] {89, 121, 0, 0},   SHIP_COLLISION.SC_CADETPIRATE),
	PIRATESHIP       (0.0f,      PURCHASE_OBJECT.PO_FREE,                   MARKET_PURCHASE.MARKET_FREE,            new SHIP_SKIN [] {SHIP_SKIN.SK_PIRATESHIP}, new float [] {200, 334, 0, 0},   new float [] {182, 212, 0, 0},  SHIP_COLLISION.SC_PIRATE),
	
	/**
	 * Placeholder with no collision points, so the collision loop in the constructor does nothing
	 * for it.
	 */
	EMPTYSHIP        (0.0f,      PURCHASE_OBJECT.PO_FREE,               MARKET_PURCHASE.MARKET_FREE,                new SHIP_SKIN [] {SHIP_SKIN.SK_EMPTY}, new float [] {0, 0, 0, 0}, new float [] {0, 0, 0, 0}, SHIP_COLLISION.SC_EMPTY),
	;
			

	protected float               profileHeight;
	protected PURCHASE_OBJECT     purchaseObject;
	protected MARKET_PURCHASE     marketPurchaseToShow; 
	/**
	 * Bitmap of the first skin, which sets the image height that all coordinate conversions use.
	 */
	protected BITMAP_ID           ship;
	protected SHIP_SKIN []        shipSkins;
	protected float[] xList;
	protected float[] yList;
	/**
	 * Collision points as alternating x/y, already doubled and y-flipped by the constructor.
	 */
	protected float   collisionBoxes[];
	
	SHIP_TYPE(float profileHeight, 
			  PURCHASE_OBJECT purchaseObject, 
		      MARKET_PURCHASE      marketPurchaseToShow,
			  SHIP_SKIN [] shipSkins,
		      float [] xList, 
			  float [] yList,
			  SHIP_COLLISION sc)
	{
		this.profileHeight = profileHeight;
		this.purchaseObject = purchaseObject;
		this.marketPurchaseToShow = marketPurchaseToShow;
		this.ship = shipSkins[0].shipSkin;
		
		// Twice the value findNextPowerOfTwo returns for the bitmap height; if it returns 128,
		// this is 256 and the half height used below is 128.
		float originalImageHeight = 2.0f * CoordinateBuilder.findNextPowerOfTwo(ship.height);
		
		// build the half-bitmap space y coords
		float [] listRevY = yList;
		// listRevY is the same array as yList, so the enum's literal y values are overwritten in
		// place; with a half height of 128, Vadim's first y of 36 becomes 92.
		for (int currentElement = 0, elementCount = listRevY.length; currentElement < elementCount; currentElement ++)
		{
			listRevY[currentElement] = (originalImageHeight / 2) - listRevY[currentElement]; 
		}
		
		// build the double-bitmap space collision coords
		float [] collisionBoxList = sc.collisionBoxes;
		// Each value is doubled, and odd indices, the y values, are then measured from the image
		// height: with originalImageHeight 512, Vadim's first y of 250.992 becomes 501.984 and
		// then 10.016. This writes into the SHIP_COLLISION constant's own array.
		for (int currentElement = 0, elementCount = collisionBoxList.length; currentElement < elementCount; currentElement++)
		{
			collisionBoxList[currentElement] *= 2.0f;	
			if (currentElement % 2 != 0)
			{
				collisionBoxList[currentElement] =  originalImageHeight - collisionBoxList[currentElement];
			}
		}
		
		this.shipSkins = shipSkins;
		this.xList = xList;
		this.yList = listRevY;
		this.collisionBoxes = collisionBoxList;
	}
	
	/**
	 * Only the first five constants, VADIM through TOMTOM, take part in cycling; the cadet, pirate
	 * and empty ships come after them.
	 */
	public static int validShips()
	{
		return 5;
	}
	
	/**
	 * Steps to the next ordinal and wraps at validShips(): TOMTOM (ordinal 4) gives 5, which wraps
	 * to 0, and a cadet ship (ordinal 5) also wraps to 0; the result is read from
	 * PersistentState.allShips at that index.
	 */
	public static SHIP_TYPE getNextType(SHIP_TYPE st)
	{
		int current = st.ordinal();
		current ++;
		if (current >= validShips())
		{
			current = 0;
		}
		return PersistentState.allShips[current];
	}
}
