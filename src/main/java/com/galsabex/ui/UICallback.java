/*
 * Single hook that an input box calls when the return key is released in it.
 */
package com.galsabex.ui;

public interface UICallback {

	public void onReturnKey();
	
}
