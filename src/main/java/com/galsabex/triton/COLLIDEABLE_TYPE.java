package com.galsabex.triton;

//Determines the type of a collideable in a Collideable object
public enum COLLIDEABLE_TYPE {
	/**
	 * The kind of object a collideable wraps.
	 */
	CT_MINE,
	CT_WEAPON,
	CT_TEXTURE
}
