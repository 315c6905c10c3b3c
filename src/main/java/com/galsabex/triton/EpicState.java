/*
 * Integer constants for three states, numbered 0 to 2, with 0 as the default.
 */
package com.galsabex.triton;

public class EpicState
{
    public static final int ES_DEFAULT = 0;
    public static final int ES_CANDY = 1;
    public static final int ES_BIRDS = 2;
}
