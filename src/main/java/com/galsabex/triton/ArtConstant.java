/*
 * Declares only public static final float fields, mostly in width and height pairs, with nothing
 * to run. Many are written as a base figure times a factor of 0.125, 0.25, 0.5 or 2, and the
 * product is worked out at compile time. Because these are compile-time constants, Java copies
 * their values into every class that reads them, so changing one means rebuilding those classes
 * too.
 */
package com.galsabex.triton;

// general UI constants for textures found in-game
public class ArtConstant
{
  public static final float AFTERBURNERHEIGHT = 30;
  /**
   * 256 * 0.125f gives 32, against a height of 30 that is written plainly.
   */
  public static final float AFTERBURNERWIDTH = 256 * 0.125f;

  public static final float ASTEROIDPULSEHEIGHT = 128;
  public static final float ASTEROIDPULSEWIDTH = 116;

  /**
   * 256 * 0.25f gives 64 for both sides.
   */
  public static final float BEAREXPLOSIONHEIGHT = 256 * 0.25f;
  public static final float BEAREXPLOSIONWIDTH = 256 * 0.25f;

  /**
   * 512 * 0.25f gives 128 on each side, and the same holds for BOOM1.
   */
  public static final float BLACKHOLEHEIGHT = 512 * 0.25f;
  public static final float BLACKHOLEWIDTH = 512 * 0.25f;

  public static final float BOOM1HEIGHT = 512 * 0.25f;
  public static final float BOOM1WIDTH = 512 * 0.25f;

  public static final float BOOM2HEIGHT = 512 * 0.25f;
  /**
   * 1024 * 0.25f gives 256, so BOOM2 is twice as wide as its 128 height.
   */
  public static final float BOOM2WIDTH = 1024 * 0.25f;

  /**
   * 1024 * 0.25f gives 256 on each side, here and for ICECLOUD.
   */
  public static final float CLOUDBIRTHHEIGHT = 1024 * 0.25f;
  public static final float CLOUDBIRTHWIDTH = 1024 * 0.25f;

  public static final float ICECLOUDHEIGHT = 1024 * 0.25f;
  public static final float ICECLOUDWIDTH = 1024 * 0.25f;

  /**
   * This pair uses X and Y suffixes instead of width and height; each is 64.
   */
  public static final float TRAILSMOKEX = 256 * 0.25f;
  public static final float TRAILSMOKEY = 256 * 0.25f;

  public static final float CREWHEIGHT = 64;
  public static final float CREWWIDTH = 64;

  public static final float CREWPORTRAITHEIGHT = 128;
  public static final float CREWPORTRAITWIDTH = 128;

  /**
   * 217 on each side, against 128 for the plain portrait pair above.
   */
  public static final float CREWPORTRAITHEIGHTBIG = 217;
  public static final float CREWPORTRAITWIDTHBIG = 217;

  /**
   * The f suffix changes nothing here, as an int literal widens to float anyway.
   */
  public static final float CROSSHAIRX = 113f;
  public static final float CROSSHAIRY = 113f;

  public static final float CROSSHAIRARROWHEIGHT = 46;
  public static final float CROSSHAIRARROWWIDTH = 108;

  public static final float DEFLECTORHEIGHT = 128;
  public static final float DEFLECTORWIDTH = 128;

  public static final float DEFLECTEXPLODEHEIGHT = 64;
  public static final float DEFLECTEXPLODEWIDTH = 64;

  /**
   * Both comic sides share a height of 480, with widths of 1024 and 431.
   */
  public static final float EPISODECOMICSIDE1HEIGHT = 480;
  public static final float EPISODECOMICSIDE1WIDTH = 1024;

  public static final float EPISODECOMICSIDE2HEIGHT = 480;
  public static final float EPISODECOMICSIDE2WIDTH = 431;

  public static final float EPISODEPOSTERHEIGHT = 304;
  public static final float EPISODEPOSTERWIDTH = 256;

  public static final float FIRE1HEIGHT = 64f;
  public static final float FIRE1WIDTH = 64f;

  public static final float GLOBALS_HEIGHT = 64;
  public static final float GLOBALS_WIDTH = 64;

  public static final float HPBARHEIGHT = 48;
  public static final float HPBARWIDTH = 189;

  /**
   * ITEM is 128 wide by 111 high, while ITEMBLOCK below is 148 by 128.
   */
  public static final float ITEMHEIGHT = 111;
  public static final float ITEMWIDTH = 128;

  public static final float ITEMBLOCKHEIGHT = 128;
  public static final float ITEMBLOCKWIDTH = 148;

  public static final float ITEMSUITABHEIGHT = 44;
  public static final float ITEMSUITABWIDTH = 128;

  public static final float MAXHIGHRESX = 864;
  /**
   * The low-resolution pair below is exactly half of this one: 432 by 240 against 864 by 480.
   */
  public static final float MAXHIGHRESY = 480;

  public static final float MAXLOWRESX = 432;
  public static final float MAXLOWRESY = 240;

  public static final float MINEEXPLOSIONHEIGHT = 128;
  public static final float MINEEXPLOSIONWIDTH = 128;

  /**
   * 47 * 0.5f is 23.5, a fractional result that float holds exactly, as it does every half or
   * quarter product in this class.
   */
  public static final float MINEHEIGHT = 47 * 0.5f;
  public static final float MINEWIDTH = 47 * 0.5f;

  public static final float MULTIBUTTONSHEIGHT = 181;
  public static final float MULTIBUTTONSWIDTH = 219;

  public static final float ONLINEBUTTONHEIGHT = 85;
  public static final float ONLINEBUTTONWIDTH = 264;

  public static final float OPTIONSX = 102;
  public static final float OPTIONSY = 101;

  /**
   * Width 124 * 0.5f is 62 and height 116 * 0.5f is 58; the height is declared first.
   */
  public static final float POWERUPHEIGHT = 116 * 0.5f;
  public static final float POWERUPWIDTH = 124 * 0.5f;

  /**
   * Each level halves its base figures, so level 1 is 29 wide by 23.5 high and level 5 is 55.5 by
   * 47, with both sides growing at every level.
   */
  public static final float PROJ1_LEV1_HEIGHT = 47 * 0.5f;
  public static final float PROJ1_LEV1_WIDTH = 58 * 0.5f;
  public static final float PROJ1_LEV2_HEIGHT = 53 * 0.5f;
  public static final float PROJ1_LEV2_WIDTH = 61 * 0.5f;
  public static final float PROJ1_LEV3_HEIGHT = 60 * 0.5f;
  public static final float PROJ1_LEV3_WIDTH = 66 * 0.5f;
  public static final float PROJ1_LEV4_HEIGHT = 70 * 0.5f;
  public static final float PROJ1_LEV4_WIDTH = 80 * 0.5f;
  public static final float PROJ1_LEV5_HEIGHT = 94 * 0.5f;
  public static final float PROJ1_LEV5_WIDTH = 111 * 0.5f;

  /**
   * After halving, level 1 is 34 by 26.5 and level 5 is 59.5 by 47.5.
   */
  public static final float PROJ2_LEV1_HEIGHT = 53 * 0.5f;
  public static final float PROJ2_LEV1_WIDTH = 68 * 0.5f;
  public static final float PROJ2_LEV2_HEIGHT = 55 * 0.5f;
  public static final float PROJ2_LEV2_WIDTH = 69 * 0.5f;
  public static final float PROJ2_LEV3_HEIGHT = 60 * 0.5f;
  public static final float PROJ2_LEV3_WIDTH = 75 * 0.5f;
  public static final float PROJ2_LEV4_HEIGHT = 73 * 0.5f;
  public static final float PROJ2_LEV4_WIDTH = 88 * 0.5f;
  public static final float PROJ2_LEV5_HEIGHT = 95 * 0.5f;
  public static final float PROJ2_LEV5_WIDTH = 119 * 0.5f;

  /**
   * Unlike the other projectiles, level 1 is taller than wide, at 26 by 32. Each level also has a
   * smaller SHATTER pair, here 19.5 wide by 15 high.
   */
  public static final float PROJ3_LEV1_HEIGHT = 64 * 0.5f;
  public static final float PROJ3_LEV1_WIDTH = 52 * 0.5f;
  public static final float PROJ3_LEV1_SHATTER_HEIGHT = 30 * 0.5f;
  public static final float PROJ3_LEV1_SHATTER_WIDTH = 39 * 0.5f;
  public static final float PROJ3_LEV2_HEIGHT = 77 * 0.5f;
  public static final float PROJ3_LEV2_WIDTH = 62 * 0.5f;
  public static final float PROJ3_LEV2_SHATTER_HEIGHT = 32 * 0.5f;
  public static final float PROJ3_LEV2_SHATTER_WIDTH = 42 * 0.5f;
  public static final float PROJ3_LEV3_HEIGHT = 87 * 0.5f;
  public static final float PROJ3_LEV3_WIDTH = 65 * 0.5f;
  /**
   * At level 3 the shatter height of 31.5 now exceeds its width of 21.5.
   */
  public static final float PROJ3_LEV3_SHATTER_HEIGHT = 63 * 0.5f;
  public static final float PROJ3_LEV3_SHATTER_WIDTH = 43 * 0.5f;
  public static final float PROJ3_LEV4_HEIGHT = 99 * 0.5f;
  public static final float PROJ3_LEV4_WIDTH = 68 * 0.5f;
  public static final float PROJ3_LEV4_SHATTER_HEIGHT = 71 * 0.5f;
  public static final float PROJ3_LEV4_SHATTER_WIDTH = 49 * 0.5f;
  /**
   * Level 5 is square at 56 by 56, while its shatter pair is 38.5 wide by 38 high.
   */
  public static final float PROJ3_LEV5_HEIGHT = 112 * 0.5f;
  public static final float PROJ3_LEV5_WIDTH = 112 * 0.5f;
  public static final float PROJ3_LEV5_SHATTER_HEIGHT = 76 * 0.5f;
  public static final float PROJ3_LEV5_SHATTER_WIDTH = 77 * 0.5f;

  /**
   * Level 1 is 37.5 wide by 33 high. Level 3 is shorter than level 2, at 34.5 against 37, while
   * the widths keep rising.
   */
  public static final float PROJ4_LEV1_HEIGHT = 66 * 0.5f;
  public static final float PROJ4_LEV1_WIDTH = 75 * 0.5f;
  public static final float PROJ4_LEV2_HEIGHT = 74 * 0.5f;
  public static final float PROJ4_LEV2_WIDTH = 87 * 0.5f;
  public static final float PROJ4_LEV3_HEIGHT = 69 * 0.5f;
  public static final float PROJ4_LEV3_WIDTH = 107 * 0.5f;
  public static final float PROJ4_LEV4_HEIGHT = 75 * 0.5f;
  public static final float PROJ4_LEV4_WIDTH = 119 * 0.5f;
  public static final float PROJ4_LEV5_HEIGHT = 94 * 0.5f;
  public static final float PROJ4_LEV5_WIDTH = 123 * 0.5f;

  /**
   * The DROP set runs from 29.5 by 20 at level 1 to 51.5 by 31.5 at level 5.
   */
  public static final float PROJ4_DROP_LEV1_HEIGHT = 40 * 0.5f;
  public static final float PROJ4_DROP_LEV1_WIDTH = 59 * 0.5f;
  public static final float PROJ4_DROP_LEV2_HEIGHT = 42 * 0.5f;
  public static final float PROJ4_DROP_LEV2_WIDTH = 64 * 0.5f;
  public static final float PROJ4_DROP_LEV3_HEIGHT = 47 * 0.5f;
  public static final float PROJ4_DROP_LEV3_WIDTH = 72 * 0.5f;
  public static final float PROJ4_DROP_LEV4_HEIGHT = 52 * 0.5f;
  public static final float PROJ4_DROP_LEV4_WIDTH = 88 * 0.5f;
  public static final float PROJ4_DROP_LEV5_HEIGHT = 63 * 0.5f;
  public static final float PROJ4_DROP_LEV5_WIDTH = 103 * 0.5f;

  public static final float STANDARDBUTTONX = 84;
  public static final float STANDARDBUTTONY = 84;

  public static final float STATSBARHEIGHT = 38;
  public static final float STATSBARWIDTH = 146;

  public static final float TAPREDHEIGHT = 128;
  public static final float TAPREDWIDTH = 64;

  public static final float TAPTRIHEIGHT = 128;
  public static final float TAPTRIWIDTH = 128;

  public static final float TAPDOG_WIDTH = 64;
  public static final float TAPDOG_HEIGHT = 64;

  public static final float TBCLASHHEIGHT = 128;
  public static final float TBCLASHWIDTH = 126;

  /**
   * 62 * 0.5f gives a height of 31, against a width of 1.
   */
  public static final float TBLASERHEIGHT = 62 * 0.5f;
  public static final float TBLASERWIDTH = 1;

  /**
   * Doubled rather than halved, giving 350 wide by 220 high.
   */
  public static final float TUTHEIGHT = 110 * 2;
  public static final float TUTWIDTH = 175 * 2;

  /**
   * Also doubled, to 232 wide by 60 high.
   */
  public static final float TURNACTIVEWIDTH = 116 * 2;
  public static final float TURNACTIVEHEIGHT = 30 * 2;

  public static final float WEAPONRINGHEIGHT = 64;
  public static final float WEAPONRINGWIDTH = 64;

  public static final float WEPUIMARQEE_WIDTH = 128;
  public static final float WEPUIMARQEE_HEIGHT = 128;

  /**
   * This group is written as plain figures with no scale factor, width before height.
   */
  public static final float BORISSHIP_WIDTH = 351;
  public static final float BORISSHIP_HEIGHT = 221;
  public static final float KROJAKBODY_WIDTH = 146;
  public static final float KROJAKBODY_HEIGHT = 136;
  public static final float KROJAKARM_WIDTH = 399;
  public static final float KROJAKARM_HEIGHT = 291;
  public static final float KROJAKHEAD_WIDTH = 247;
  public static final float KROJAKHEAD_HEIGHT = 251;
  public static final float NIKITASHIP_WIDTH = 355;
  public static final float NIKITASHIP_HEIGHT = 190;
  public static final float TEMOSHIP_WIDTH = 360;
  public static final float TEMOSHIP_HEIGHT = 229;
  public static final float TOMTOMSHIP_WIDTH = 343;
  public static final float TOMTOMSHIP_HEIGHT = 216;
  public static final float VADIMSHIP_WIDTH = 331;
  public static final float VADIMSHIP_HEIGHT = 221;

  /**
   * This is a bare factor rather than a size; being public static final, it is inlined into
   * readers like the rest.
   */
  public static final float INGAMESCALING = 2.0f;
}
