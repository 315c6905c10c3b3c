/*
 * Enumerates four kinds of game: error, random, reconnect and specific.
 */
package com.galsabex.triton;

public enum GAME_TYPE {
  GAME_ERROR,
  GAME_RANDOM,
  GAME_RECONNECT,
  GAME_SPECIFIC
}
