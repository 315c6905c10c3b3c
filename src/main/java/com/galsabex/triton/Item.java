package com.galsabex.triton;

import java.io.Serializable;

/**
 * One bag slot: an item type and how many of it are stacked there. A new slot is empty.
 */
public class Item implements Serializable {

	/**
	 * Fixed so that bags already serialized still read after the class changes.
	 */
	private static final long serialVersionUID = 5310774466328012347L;

	private ITEM_TYPE itemType = ITEM_TYPE.ITEMEMPTY;
	/**
	 * Starts at 0, to match the empty item type.
	 */
	private int number;

	public ITEM_TYPE getItemType() {
		return itemType;
	}

	public void setItemType(ITEM_TYPE itemType) {
		this.itemType = itemType;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}
}
