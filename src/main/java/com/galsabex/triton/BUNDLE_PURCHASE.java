/*
 * Lists the purchasable bundles. Each has a top and bottom description line stored as char arrays,
 * the MARKET_PURCHASE it opens, and a thumbnail taken from that purchase's image array.
 */
package com.galsabex.triton;

public enum BUNDLE_PURCHASE {
	BP_SINGLEPLAYER("All future episodes, Dog Pod, & Boris/TomTom Captains","$0.99", MARKET_PURCHASE.SINGLEPLAYER_PACKAGE),
	BP_NIKITA_BASIC("Deadly Nikita and her commando bear companion","$0.99", MARKET_PURCHASE.NIKITA_BUNDLE),
	BP_NIKITA_DELUXE("Nikita Package + Raider skin + Space Highway Patrol skin","$1.99", MARKET_PURCHASE.NIKITA_BUNDLE_DELUXE),
	BP_PIGMEANCE("'Pig Menace' and the Frothy Birdie Companions","$1.99", MARKET_PURCHASE.TOMTOM_PIG_MENACE),
	BP_SWEETREVENGE("'Sweet Revenge' and Sugary Destruction Weapons","$1.99", MARKET_PURCHASE.VADIM_SWEET_REVENGE);
	
	protected char[] topDescription;
	protected char[] bottomDescription;
	protected BITMAP_ID image;
	protected MARKET_PURCHASE marketPurchaseToShow;
	
	private BUNDLE_PURCHASE(String topDescription, String bottomDescription, MARKET_PURCHASE marketPurchaseToShow){
		this.topDescription = topDescription.toCharArray();
		this.bottomDescription = bottomDescription.toCharArray();
		//Use the first image as a thumbnail
		this.image = marketPurchaseToShow.images[0];
		this.marketPurchaseToShow = marketPurchaseToShow;
	}
}
