/*
 * Lists three instruction types: collide, tap and complete.
 */
package com.galsabex.triton;

public enum INSTRUCTION_TYPE
{
	IT_COLLIDE,
	IT_TAP,
	IT_COMPLETE
}
