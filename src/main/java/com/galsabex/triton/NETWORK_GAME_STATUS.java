/*
 * Enumerates five status values for a network game, from searching through available.
 */
package com.galsabex.triton;

public enum NETWORK_GAME_STATUS
{
	NGS_SEARCHING,
	NGS_CHALLENGEPENDING,
	NGS_CHALLENGERECEIVED,
	NGS_GAMEREADY,
	NGS_AVAILABLE
}
