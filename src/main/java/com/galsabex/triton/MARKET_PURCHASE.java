/*
 * Maps each market product ID string to what the purchase grants. That grant is a set of images, a
 * list of PURCHASE_OBJECT unlocks, and an optional array of PurchaseItem grants, each built from a
 * number and an ITEM_QUALITY. getMarketPurchase turns an incoming ID into its constant by exact
 * string match.
 */
package com.galsabex.triton;

public enum MARKET_PURCHASE{
	
		/**
		 * Passing null for items leaves this entry with an empty purchaseItems array.
		 */
		MARKET_FREE (new BITMAP_ID[]{BITMAP_ID.EMPTYIMAGE}, "free",
				new PURCHASE_OBJECT[]{PURCHASE_OBJECT.PO_FREE}, null),	
		
		/**
		 * The item bundles list only PO_FREE as their object and carry their value in the
		 * PurchaseItem entries.
		 */
		BASIC_POWERUP (new BITMAP_ID[]{BITMAP_ID.BUNDLE_ITEMS_BASIC},"basic_powerup",
				new PURCHASE_OBJECT[]{PURCHASE_OBJECT.PO_FREE},
					new PurchaseItem[]{ new PurchaseItem(4, ITEM_QUALITY.IQ_RARE)}),
			
		DELUXE_POWERUP (new BITMAP_ID[]{BITMAP_ID.BUNDLE_ITEMS_DELUXE}, "deluxe_powerup1",
				new PURCHASE_OBJECT[]{PURCHASE_OBJECT.PO_FREE},
					new PurchaseItem[]{
					new PurchaseItem(1, ITEM_QUALITY.IQ_EPIC),
					new PurchaseItem(3, ITEM_QUALITY.IQ_RARE)}),
				
		EPIC_POWERUP (new BITMAP_ID[]{BITMAP_ID.BUNDLE_ITEMS_EPIC}, "epic_powerup1",
				new PURCHASE_OBJECT[]{PURCHASE_OBJECT.PO_FREE},
					new PurchaseItem[]{
					new PurchaseItem(4, ITEM_QUALITY.IQ_EPIC),
					new PurchaseItem(16,ITEM_QUALITY.IQ_RARE)}),
				
		/**
		 * Unlocks six objects at once and grants no items.
		 */
		SINGLEPLAYER_PACKAGE (new BITMAP_ID[]{BITMAP_ID.BUNDLE_SINGLEPLAYER}, "single_player_package",
				new PURCHASE_OBJECT[]{
				PURCHASE_OBJECT.PO_SINGLEPLAYER, 
				PURCHASE_OBJECT.PO_CREW_BORIS, 
				PURCHASE_OBJECT.PO_CREW_TOMTOM, 
				PURCHASE_OBJECT.PO_SHIP_BORIS,
				PURCHASE_OBJECT.PO_SHIP_TOMTOM,
				PURCHASE_OBJECT.PO_WEAPON_DOGGUN},
					null),
			
		
		/**
		 * Shares the SHIPTOMTOMTAXI image with TOMTOM_MEDDLING_WAGON.
		 */
		TOMTOM_CRAZY_CAB (new BITMAP_ID[]{BITMAP_ID.SHIPTOMTOMTAXI}, "ship_skin_tomtom_crazy_cab",
				new PURCHASE_OBJECT[]{PURCHASE_OBJECT.PO_SHIPSKIN_TOMTOM_CRAZY_CAB}, null),
		
		/**
		 * Its market ID does not follow the ship_skin_ pattern, so lookups must use this exact
		 * string.
		 */
		TOMTOM_PIG_MENACE (new BITMAP_ID[]{BITMAP_ID.BUNDLE_PIGMENACE}, "bundle_frothy_birds_all",
				new PURCHASE_OBJECT[]{PURCHASE_OBJECT.PO_SHIPSKIN_TOMTOM_PIG_MENACE}, null),
		
		TOMTOM_MEDDLING_WAGON (new BITMAP_ID[]{BITMAP_ID.SHIPTOMTOMTAXI}, "ship_skin_tomtom_meddling_wagon",
				new PURCHASE_OBJECT[]{PURCHASE_OBJECT.PO_SHIPSKIN_TOMTOM_MEDDLING_WAGON}, null),
		
		TEMO_EARTH_INVADER (new BITMAP_ID[]{BITMAP_ID.SHIPTEMOEARTH}, "ship_skin_temo_earth_invader",
				new PURCHASE_OBJECT[]{PURCHASE_OBJECT.PO_SHIPSKIN_TEMO_EARTH_INVADER}, null),
		
		TEMO_CYBERTRONIC (new BITMAP_ID[]{BITMAP_ID.SHIPTEMOTRON}, "ship_skin_temo_tron",
				new PURCHASE_OBJECT[]{PURCHASE_OBJECT.PO_SHIPSKIN_TEMO_CYBERTRONIC}, null),
		
		TEMO_KRAKEN (new BITMAP_ID[]{BITMAP_ID.SHIPTEMOKRAKEN}, "ship_skin_temo_kraken",
				new PURCHASE_OBJECT[]{PURCHASE_OBJECT.PO_SHIPSKIN_TEMO_KRAKEN}, null),
		
		VADIM_SWEET_REVENGE (new BITMAP_ID[]{BITMAP_ID.BUNDLE_SWEETREVENGE}, "bundle_desserts_all",
				new PURCHASE_OBJECT[]{PURCHASE_OBJECT.PO_SHIPSKIN_VADIM_SWEET_REVENGE}, null),
		
		VADIM_RED_STAR (new BITMAP_ID[]{BITMAP_ID.SHIPVADIMREDSTAR}, "ship_skin_vadim_red_star",
				new PURCHASE_OBJECT[]{PURCHASE_OBJECT.PO_SHIPSKIN_VADIM_RED_STAR}, null),
		
		BORIS_PREDATOR (new BITMAP_ID[]{BITMAP_ID.SHIPBORISPREDATOR}, "ship_skin_boris_predator",
				new PURCHASE_OBJECT[]{PURCHASE_OBJECT.PO_SHIPSKIN_BORIS_PREDATOR}, null),
		
		BORIS_BIG_KAHUNA (new BITMAP_ID[]{BITMAP_ID.SHIPBORISBIGKAHUNA}, "ship_skin_boris_big_kahuna",
				new PURCHASE_OBJECT[]{PURCHASE_OBJECT.PO_SHIPSKIN_BORIS_BIG_KAHUNA}, null),
		
		BORIS_PIPE_DREAM (new BITMAP_ID[]{BITMAP_ID.SHIPBORISPIPEDREAM}, "ship_skin_boris_pipe_dreams",
				new PURCHASE_OBJECT[]{PURCHASE_OBJECT.PO_SHIPSKIN_BORIS_PIPE_DREAM}, null),
		
		NIKITA_COP (new BITMAP_ID[]{BITMAP_ID.SHIPNIKITACOP}, "ship_skin_nikita_cop",
				new PURCHASE_OBJECT[]{PURCHASE_OBJECT.PO_SHIPSKIN_NIKITA_COP}, null),
		
		NIKITA_CYLON (new BITMAP_ID[]{BITMAP_ID.SHIPNIKITACYLON}, "ship_skin_nikita_cylon",
				new PURCHASE_OBJECT[]{PURCHASE_OBJECT.PO_SHIPSKIN_NIKITA_CYLON}, null),

		/**
		 * Grants the crew, ship and weapon. The deluxe entry below adds both Nikita skins, which
		 * are also sold alone as NIKITA_COP and NIKITA_CYLON.
		 */
		NIKITA_BUNDLE (new BITMAP_ID[]{BITMAP_ID.BUNDLE_NIKITA_BASIC}, "crew_nikita_bundle",
				new PURCHASE_OBJECT[]{
					PURCHASE_OBJECT.PO_CREW_NIKITA, 
					PURCHASE_OBJECT.PO_SHIP_NIKITA,
					PURCHASE_OBJECT.PO_WEAPON_BEARGUN},
					null),
			
		NIKITA_BUNDLE_DELUXE (new BITMAP_ID[]{BITMAP_ID.BUNDLE_NIKITA_DELUXE}, "crew_nikita_bundle_deluxe",
				new PURCHASE_OBJECT[]{
					PURCHASE_OBJECT.PO_CREW_NIKITA, 
					PURCHASE_OBJECT.PO_SHIP_NIKITA,
					PURCHASE_OBJECT.PO_WEAPON_BEARGUN,
					PURCHASE_OBJECT.PO_SHIPSKIN_NIKITA_COP,
					PURCHASE_OBJECT.PO_SHIPSKIN_NIKITA_CYLON}, 
					null);


		//END ENUM
		
		
		
	
	BITMAP_ID[] images; 
	/**
	 * Key for getMarketPurchase. The scan returns the first match, so a repeated ID would hide any
	 * later constant that has it.
	 */
	String marketID;
	
	/**
	 * The constructor ensures this is never null, so callers can iterate it without a check.
	 */
	PurchaseItem[] purchaseItems;
	/**
	 * Stored as passed. Every constant here passes a non-null array with at least one object.
	 */
	PURCHASE_OBJECT[] objectList;
	

	
	private MARKET_PURCHASE(
					BITMAP_ID[] pImages, 
					String pMarketID,
					PURCHASE_OBJECT[] pObjectList,
					PurchaseItem[] pPurchaseItems)
	{
		images = pImages;
		marketID = pMarketID;
		objectList = pObjectList;
		
		if(pPurchaseItems != null){
			
			purchaseItems = pPurchaseItems;
		}else{
			purchaseItems = new PurchaseItem[0];
		}
		
	}
	
	/**
	 * A linear scan over values(). Because equals is called on the stored ID, a null argument
	 * simply finds no match. For example, "basic_powerup" returns BASIC_POWERUP, while
	 * "deluxe_powerup" without the 1 returns null, which callers must handle.
	 */
	public static MARKET_PURCHASE getMarketPurchase(String pMarketID){
		for (MARKET_PURCHASE mp: MARKET_PURCHASE.values()){
			if (mp.marketID.equals(pMarketID)){
				return mp;
			}
		}
		
		return null;
	}

	
	
	
}
