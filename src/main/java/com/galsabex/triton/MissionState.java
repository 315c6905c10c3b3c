/*
 * Integer mission states: -1 means locked, otherwise the value is the number of stars earned, 0 to
 * 3.
 */
package com.galsabex.triton;

public class MissionState {
	public static final int MS_LOCKED = -1;
	public static final int MS_0STAR = 0;
	public static final int MS_1STAR = 1;
	public static final int MS_2STAR = 2;
	public static final int MS_3STAR = 3;
}
