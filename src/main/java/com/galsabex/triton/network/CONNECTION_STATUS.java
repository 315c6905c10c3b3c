/*
 * Names the states a server connection can pass through, from disconnected through authentication
 * to shutting down.
 */
package com.galsabex.triton.network;

public enum CONNECTION_STATUS {
	CS_DISCONNECTED, CS_CONNECTED,CS_AUTHENTICATION_PENDING, CS_AUTHENTICATED, CS_SHUTTING_DOWN;
}
