/*
 * Checked exception type with no fields or message of its own.
 */
package com.galsabex.triton;

public class SocketAccessException extends Exception {	
	private static final long serialVersionUID = 1L;
}
