/*
 * Holds the bag as a grid of Item slots, one row per quality tier below IQ_NONE, each slot pairing
 * an ITEM_TYPE with a count. Drops stack onto a slot of the same type or take the first empty slot
 * of their tier. findUpgradeable trades UPGRADEABLE_THRESHOLD copies of one item for one copy of
 * its upgraded version. Changes made through addNewDrop and findUpgradeable go through updateItem,
 * which reports each new count over the network, while setItem and clearAllItems change slots
 * without reporting.
 */
package com.galsabex.triton;

import com.galsabex.triton.network.NetworkThread;

import java.io.Serializable;

public class ItemList implements Serializable{
	
	private static final long serialVersionUID = -6434097334139146726L;
	public static final int UPGRADEABLE_THRESHOLD =10;
	
	private Item items [][];
	
	public ItemList(){
		
		// IQ_NONE's ordinal is 5, so there are five tier rows, and every slot is filled with an
		// Item so later calls never meet a null slot.
		items = new Item[ITEM_QUALITY.IQ_NONE.ordinal()][ArtManager.MAX_BAG_SLOTS];
		
		for (int i = 0; i < ITEM_QUALITY.IQ_NONE.ordinal(); i++){
			for (int j = 0; j < ArtManager.MAX_BAG_SLOTS; j++){
				items[i][j] = new Item();
			}
		}
	}
	
	public void clearAllItems() {
		for (int i = 0; i < ITEM_QUALITY.IQ_NONE.ordinal(); i++){
			for (int j = 0; j < ArtManager.MAX_BAG_SLOTS; j++){
				items[i][j].setItemType(ITEM_TYPE.ITEMEMPTY);
				items[i][j].setNumber(0);
			}
		}
	}

	public void setItem(ITEM_TYPE item, int count){
		
		int tier = item.iQuality.ordinal();
		
		// The bounds match the five rows, so IQ_NONE items (ordinal 5) are skipped.
		if(tier > -1 && tier < 5){

			for(int i = 0; i < ArtManager.MAX_BAG_SLOTS; i++){
				Item temp = items[tier][i];
				
				// Only the first empty slot is used, with no merging into an existing stack of the
				// same type; if the row is full the item is not stored.
				if(temp.getItemType() == ITEM_TYPE.ITEMEMPTY){
					
					temp.setItemType(item);
					temp.setNumber(count);
					
					break;
				}
			}
		}
	}
	
	private void updateItem(Item temp, ITEM_TYPE newType, int count) {
		
		temp.setItemType(newType);
		temp.setNumber(count);
		
		// Every stored count change sends the item id, tier ordinal and new count.
		NetworkThread.getNetworkUser().sendItemCountUpdate(newType.itemID, newType.iQuality.ordinal(), count);
	}
	
	public ITEM_TYPE findUpgradeable(){
		
		ITEM_TYPE itemToUpgrade = ITEM_TYPE.ITEMEMPTY;
		
		//for all quality levels
		for(int i = 0; i < ITEM_QUALITY.IQ_NONE.ordinal(); i++){
		
			//check all bag slots
			for(int j = 0; j < ArtManager.MAX_BAG_SLOTS; j++){
			
				Item temp = items[i][j];
				
				int itemCount = temp.getNumber();
				itemToUpgrade = temp.getItemType();
				
				// Tiers are scanned from lowest to highest and only the first match is upgraded
				// per call. For example, 12 of a rare item leave 2 in the slot and add one of its
				// upgraded version; legendary items are excluded.
				if(itemCount >= UPGRADEABLE_THRESHOLD && itemToUpgrade.iQuality != ITEM_QUALITY.IQ_LEGENDARY && itemToUpgrade.iQuality != ITEM_QUALITY.IQ_NONE){
					
					updateItem(temp, itemToUpgrade, itemCount-UPGRADEABLE_THRESHOLD);
					
					addNewDrop(ITEM_TYPE.findUpgradedVersion(itemToUpgrade));
					
					// Returns the type that was consumed, not the upgraded one; ITEMEMPTY means
					// nothing qualified.
					return itemToUpgrade;
				}
			}
		}
		
		return ITEM_TYPE.ITEMEMPTY;
	}
	
	public Item getItem(int tier, int slot){
		return items[tier][slot];
	}
	
	public void addNewDrop(ITEM_TYPE newItem){
		
		int tier = newItem.iQuality.ordinal();
		
		if(tier > -1 && tier < 5){
		
			boolean foundSlot = false;
			
			//search all BagSlots for a duplicate before adding a new item
			for(int i = 0; i < ArtManager.MAX_BAG_SLOTS; i++){
				Item temp = items[tier][i];
				
				ITEM_TYPE itemType = temp.getItemType();
				//if found, add one to inventory slot count
				if(itemType == newItem){
					foundSlot = true;
					// A matching stack is incremented by one rather than using a new slot.
					updateItem(temp, itemType, temp.getNumber()+ 1);
					break;
				}
			}
			
			//else find first empty slot and add item
			if(!foundSlot){
				
				for(int i = 0; i < ArtManager.MAX_BAG_SLOTS; i++){
					Item temp = items[tier][i];
					
					//if found, put the item in the empty slot
					if(temp.getItemType() == ITEM_TYPE.ITEMEMPTY){
						updateItem(temp, newItem, 1);
						break;
					}
				}
			}
		}
	}

	public int findHighestTierBag() {
		
		// The loop stops before tier 0, so 0 is returned both for a bag holding only tier-0 items
		// and for an empty bag.
		for(int i = ITEM_QUALITY.IQ_LEGENDARY.ordinal(); i > 0; i--){
		
			for(int j = 0; j < ArtManager.MAX_BAG_SLOTS; j++){
				Item temp = items[i][j];
				
				if(temp.getItemType() != ITEM_TYPE.ITEMEMPTY){
					return i;
				}
			}
		}
		
		return 0;
	}
}
