/*
 * Ordered item quality tiers; IQ_NONE is last, so its ordinal counts the real tiers.
 */
package com.galsabex.triton;

public enum ITEM_QUALITY{
	IQ_COMMON,
	IQ_UNCOMMON,
	IQ_RARE,
	IQ_EPIC,
	IQ_LEGENDARY,
	IQ_NONE
}
