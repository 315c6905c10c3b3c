/*
 * Names the source a projectile comes from.
 */
package com.galsabex.triton;

public enum PROJECTILE_TYPE 
{
    OFWEAPON,
    OFMINE,
    OFASTEROID,
    OFFODDER,
    OFSPACECREATURE
}
