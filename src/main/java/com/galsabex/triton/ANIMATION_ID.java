/*
 * Declares a fixed table of sprite animations, each pairing an ordered list of BITMAP_ID frames
 * with a speed, a loop flag and a ping-pong flag. The constructor turns the speed, given in frames
 * per second, into a per-frame time in milliseconds by integer division. It also caches the frame
 * count and the width and height of the first frame. The enum has no methods, so callers read the
 * protected fields directly, and frame stepping and drawing happen in the code that reads them.
 * Each field is set once per constant when the enum class initialises, and nothing in the enum
 * reassigns it.
 */
package com.galsabex.triton;

/**
 * Each constant's arguments are, in order, frames per second, whether to keep playing after the
 * last frame, the ping-pong flag and the frame list. The constructor needs a nonzero speed and at
 * least one frame, or enum initialisation fails.
 */
public enum ANIMATION_ID {
    /**
     * A single-frame, non-looping entry at speed 1, so its playTime is 1000 ms; its one bitmap
     * also fixes width and height.
     */
    EMPTYANIM(1, false, false, new BITMAP_ID[]{
            BITMAP_ID.EMPTYIMAGE}),
    /**
     * Eighteen frames at 10 fps give 100 ms per frame, so one non-looping pass lasts 1800 ms.
     */
    EXPLOSION1(10, false, false, new BITMAP_ID[]{
            BITMAP_ID.EXPLOSION1_1,
            BITMAP_ID.EXPLOSION1_2,
            BITMAP_ID.EXPLOSION1_3,
            BITMAP_ID.EXPLOSION1_4,
            BITMAP_ID.EXPLOSION1_5,
            BITMAP_ID.EXPLOSION1_6,
            BITMAP_ID.EXPLOSION1_7,
            BITMAP_ID.EXPLOSION1_8,
            BITMAP_ID.EXPLOSION1_9,
            BITMAP_ID.EXPLOSION1_10,
            BITMAP_ID.EXPLOSION1_11,
            BITMAP_ID.EXPLOSION1_12,
            BITMAP_ID.EXPLOSION1_13,
            BITMAP_ID.EXPLOSION1_14,
            BITMAP_ID.EXPLOSION1_15,
            BITMAP_ID.EXPLOSION1_16,
            BITMAP_ID.EXPLOSION1_17,
            BITMAP_ID.EXPLOSION1_18}),
    /**
     * 1000 / 12 truncates to 83 ms, so the eight looping frames cycle every 664 ms rather than the
     * 667 ms an exact rate would give.
     */
    FIRE1(12, true, false, new BITMAP_ID[]{
            BITMAP_ID.FIRE1_1, BITMAP_ID.FIRE1_2, BITMAP_ID.FIRE1_3,
            BITMAP_ID.FIRE1_4, BITMAP_ID.FIRE1_5, BITMAP_ID.FIRE1_6,
            BITMAP_ID.FIRE1_7, BITMAP_ID.FIRE1_8}),

    /**
     * At 20 fps each frame gets 50 ms, so these four frames repeat every 200 ms.
     */
    TBCLASH(20, true, false, new BITMAP_ID[]{
            BITMAP_ID.TIEBREAKER1,
            BITMAP_ID.TIEBREAKER2,
            BITMAP_ID.TIEBREAKER3,
            BITMAP_ID.TIEBREAKER4}),
    /**
     * Same 50 ms per frame as TBCLASH, but with only two frames the loop repeats every 100 ms.
     */
    TBLASER(20, true, false, new BITMAP_ID[]{
            BITMAP_ID.TIEBREAKERLASER1,
            BITMAP_ID.TIEBREAKERLASER2}),

    /**
     * 1000 / 24 is 41.67 and truncates to 41 ms per frame, so this two-frame loop actually runs at
     * about 24.4 fps, not exactly 24.
     */
    AFTERBURNER(24, true, false, new BITMAP_ID[]{
            BITMAP_ID.AFTERBURNER1,
            BITMAP_ID.AFTERBURNER2}),
    /**
     * Shares its speed and loop flag with AFTERBURNER and differs only in its frame list, so both
     * flicker at the same rate.
     */
    AFTERBURNERDOG(24, true, false, new BITMAP_ID[]{
            BITMAP_ID.AFTERBURNER1DOG,
            BITMAP_ID.AFTERBURNER2DOG}),
    /**
     * Speed 7 gives 1000 / 7 = 142 ms per frame, and five frames make a 710 ms loop.
     */
    WEAPONRING(7, true, false, new BITMAP_ID[]{
            BITMAP_ID.WEAPONRING1,
            BITMAP_ID.WEAPONRING2,
            BITMAP_ID.WEAPONRING3,
            BITMAP_ID.WEAPONRING4,
            BITMAP_ID.WEAPONRING5}),
    /**
     * Twelve frames at 83 ms each give a loop of 996 ms.
     */
    BLACKHOLEANIM(12, true, false, new BITMAP_ID[]{
            BITMAP_ID.BLACKHOLE1, BITMAP_ID.BLACKHOLE2, BITMAP_ID.BLACKHOLE3,
            BITMAP_ID.BLACKHOLE4, BITMAP_ID.BLACKHOLE5, BITMAP_ID.BLACKHOLE6,
            BITMAP_ID.BLACKHOLE7, BITMAP_ID.BLACKHOLE8, BITMAP_ID.BLACKHOLE9,
            BITMAP_ID.BLACKHOLE10, BITMAP_ID.BLACKHOLE11, BITMAP_ID.BLACKHOLE12}),
    /**
     * 8 fps divides 1000 exactly, giving 125 ms per frame and a 750 ms cycle over six frames.
     */
    ASTEROIDPULSE(8, true, false, new BITMAP_ID[]{
            BITMAP_ID.ASTEROIDPULSE1,
            BITMAP_ID.ASTEROIDPULSE2,
            BITMAP_ID.ASTEROIDPULSE3,
            BITMAP_ID.ASTEROIDPULSE4,
            BITMAP_ID.ASTEROIDPULSE5,
            BITMAP_ID.ASTEROIDPULSE6}),


    /**
     * One of the constants with pingPong set, and like the others it has loop false; 25 frames at
     * 100 ms give 2500 ms for one forward pass.
     */
    MINEIDLE(10, false, true, new BITMAP_ID[]{
            BITMAP_ID.MINE01,
            BITMAP_ID.MINE02,
            BITMAP_ID.MINE03,
            BITMAP_ID.MINE04,
            BITMAP_ID.MINE05,
            BITMAP_ID.MINE06,
            BITMAP_ID.MINE07,
            BITMAP_ID.MINE08,
            BITMAP_ID.MINE09,
            BITMAP_ID.MINE10,
            BITMAP_ID.MINE11,
            BITMAP_ID.MINE12,
            BITMAP_ID.MINE13,
            BITMAP_ID.MINE14,
            BITMAP_ID.MINE15,
            BITMAP_ID.MINE16,
            BITMAP_ID.MINE17,
            BITMAP_ID.MINE18,
            BITMAP_ID.MINE19,
            BITMAP_ID.MINE20,
            BITMAP_ID.MINE21,
            BITMAP_ID.MINE22,
            BITMAP_ID.MINE23,
            BITMAP_ID.MINE24,
            BITMAP_ID.MINE25}),

    /**
     * The list puts six birth frames ahead of eight cloud frames in one sequence, so with loop
     * true the repeating sequence is 14 frames, 1400 ms per pass, birth frames included; the enum
     * marks no boundary between the two groups.
     */
    ICECLOUDIDLE(10, true, false, new BITMAP_ID[]{
            BITMAP_ID.CLOUDBIRTH1,
            BITMAP_ID.CLOUDBIRTH2,
            BITMAP_ID.CLOUDBIRTH3,
            BITMAP_ID.CLOUDBIRTH4,
            BITMAP_ID.CLOUDBIRTH5,
            BITMAP_ID.CLOUDBIRTH6,
            BITMAP_ID.ICECLOUD1,
            BITMAP_ID.ICECLOUD2,
            BITMAP_ID.ICECLOUD3,
            BITMAP_ID.ICECLOUD4,
            BITMAP_ID.ICECLOUD5,
            BITMAP_ID.ICECLOUD6,
            BITMAP_ID.ICECLOUD7,
            BITMAP_ID.ICECLOUD8}),

    /**
     * Static images are written as one-frame looping animations at speed 1, giving playTime 1000
     * ms; HEALTHIDLE and COLLISIONIDLE below follow the same pattern.
     */
    MOONIDLE(1, true, false, new BITMAP_ID[]{
            BITMAP_ID.MOON}),

    HEALTHIDLE(1, true, false, new BITMAP_ID[]{
            BITMAP_ID.BUFFHEALTH}),

    COLLISIONIDLE(1, true, false, new BITMAP_ID[]{
            BITMAP_ID.BUFFDAMAGE}),

    /**
     * Six frames at 100 ms, played once, take 600 ms.
     */
    DEFLECTEXPLODE(10, false, false, new BITMAP_ID[]{
            BITMAP_ID.DEFLECTEXPLODE1,
            BITMAP_ID.DEFLECTEXPLODE2,
            BITMAP_ID.DEFLECTEXPLODE3,
            BITMAP_ID.DEFLECTEXPLODE4,
            BITMAP_ID.DEFLECTEXPLODE5,
            BITMAP_ID.DEFLECTEXPLODE6}),
    /**
     * Reuses MINEEXPLOSION10 to MINEEXPLOSION21, the same twelve bitmaps in the same order as the
     * end of MINEEXPLOSION. It therefore plays as the last 1200 ms of that 2100 ms explosion.
     */
    ASTEROIDEXPLOSION(10, false, false, new BITMAP_ID[]{
            BITMAP_ID.MINEEXPLOSION10,
            BITMAP_ID.MINEEXPLOSION11,
            BITMAP_ID.MINEEXPLOSION12,
            BITMAP_ID.MINEEXPLOSION13,
            BITMAP_ID.MINEEXPLOSION14,
            BITMAP_ID.MINEEXPLOSION15,
            BITMAP_ID.MINEEXPLOSION16,
            BITMAP_ID.MINEEXPLOSION17,
            BITMAP_ID.MINEEXPLOSION18,
            BITMAP_ID.MINEEXPLOSION19,
            BITMAP_ID.MINEEXPLOSION20,
            BITMAP_ID.MINEEXPLOSION21}),
    /**
     * Twenty-one frames at 100 ms give a 2100 ms single pass. Its last twelve bitmaps also form
     * ASTEROIDEXPLOSION, so changing those shared BITMAP_ID entries changes both animations.
     */
    MINEEXPLOSION(10, false, false, new BITMAP_ID[]{
            BITMAP_ID.MINEEXPLOSION1,
            BITMAP_ID.MINEEXPLOSION2,
            BITMAP_ID.MINEEXPLOSION3,
            BITMAP_ID.MINEEXPLOSION4,
            BITMAP_ID.MINEEXPLOSION5,
            BITMAP_ID.MINEEXPLOSION6,
            BITMAP_ID.MINEEXPLOSION7,
            BITMAP_ID.MINEEXPLOSION8,
            BITMAP_ID.MINEEXPLOSION9,
            BITMAP_ID.MINEEXPLOSION10,
            BITMAP_ID.MINEEXPLOSION11,
            BITMAP_ID.MINEEXPLOSION12,
            BITMAP_ID.MINEEXPLOSION13,
            BITMAP_ID.MINEEXPLOSION14,
            BITMAP_ID.MINEEXPLOSION15,
            BITMAP_ID.MINEEXPLOSION16,
            BITMAP_ID.MINEEXPLOSION17,
            BITMAP_ID.MINEEXPLOSION18,
            BITMAP_ID.MINEEXPLOSION19,
            BITMAP_ID.MINEEXPLOSION20,
            BITMAP_ID.MINEEXPLOSION21}),

    /**
     * Nine frames at 100 ms, played once, take 900 ms; HEALTHPOWERUP below has the same speed and
     * frame count, so both last equally long.
     */
    POWERUP(10, false, false, new BITMAP_ID[]{
            BITMAP_ID.POWERUP1,
            BITMAP_ID.POWERUP2,
            BITMAP_ID.POWERUP3,
            BITMAP_ID.POWERUP4,
            BITMAP_ID.POWERUP5,
            BITMAP_ID.POWERUP6,
            BITMAP_ID.POWERUP7,
            BITMAP_ID.POWERUP8,
            BITMAP_ID.POWERUP9}),

    HEALTHPOWERUP(10, false, false, new BITMAP_ID[]{
            BITMAP_ID.HEALTH1,
            BITMAP_ID.HEALTH2,
            BITMAP_ID.HEALTH3,
            BITMAP_ID.HEALTH4,
            BITMAP_ID.HEALTH5,
            BITMAP_ID.HEALTH6,
            BITMAP_ID.HEALTH7,
            BITMAP_ID.HEALTH8,
            BITMAP_ID.HEALTH9}),

    /**
     * Sets pingPong with loop false, like MINEIDLE; five frames at 100 ms make 500 ms per forward
     * pass.
     */
    PICKWEAPONMARQEE(10, false, true, new BITMAP_ID[]{
            BITMAP_ID.PICKWEAPONMARQEE1,
            BITMAP_ID.PICKWEAPONMARQEE2,
            BITMAP_ID.PICKWEAPONMARQEE3,
            BITMAP_ID.PICKWEAPONMARQEE4,
            BITMAP_ID.PICKWEAPONMARQEE5}),

    /**
     * Speed 14 truncates 71.43 to 71 ms, so the eleven frames take 781 ms once through.
     */
    TAPRED(14, false, false, new BITMAP_ID[]{
            BITMAP_ID.TAPRED1, BITMAP_ID.TAPRED2, BITMAP_ID.TAPRED3,
            BITMAP_ID.TAPRED4, BITMAP_ID.TAPRED5, BITMAP_ID.TAPRED6,
            BITMAP_ID.TAPRED7, BITMAP_ID.TAPRED8, BITMAP_ID.TAPRED9,
            BITMAP_ID.TAPRED10, BITMAP_ID.TAPRED11}),

    /**
     * Seven frames at 83 ms give a 581 ms one-shot.
     */
    TAPTRI(12, false, false, new BITMAP_ID[]{
            BITMAP_ID.TAPTRI1, BITMAP_ID.TAPTRI2, BITMAP_ID.TAPTRI3,
            BITMAP_ID.TAPTRI4, BITMAP_ID.TAPTRI5, BITMAP_ID.TAPTRI6,
            BITMAP_ID.TAPTRI7}),

    /**
     * Nine frames at 83 ms take 747 ms, longer than TAPTRI despite the same speed, because this
     * list has two more frames.
     */
    TAPDOG(12, false, false, new BITMAP_ID[]{
            BITMAP_ID.TAPDOG1, BITMAP_ID.TAPDOG2, BITMAP_ID.TAPDOG3,
            BITMAP_ID.TAPDOG4, BITMAP_ID.TAPDOG5, BITMAP_ID.TAPDOG6,
            BITMAP_ID.TAPDOG7, BITMAP_ID.TAPDOG8, BITMAP_ID.TAPDOG9}),

    /**
     * Eight frames at 100 ms, played once, take 800 ms.
     */
    GLOBALMULT3(10, false, false, new BITMAP_ID[]{
            BITMAP_ID.GLOBALMULT3_1,
            BITMAP_ID.GLOBALMULT3_2,
            BITMAP_ID.GLOBALMULT3_3,
            BITMAP_ID.GLOBALMULT3_4,
            BITMAP_ID.GLOBALMULT3_5,
            BITMAP_ID.GLOBALMULT3_6,
            BITMAP_ID.GLOBALMULT3_7,
            BITMAP_ID.GLOBALMULT3_8}),


    /**
     * 4 fps means 250 ms per frame, so the two bitmaps alternate with a 500 ms period.
     */
    MINEBLINK(4, true, false, new BITMAP_ID[]{
            BITMAP_ID.MINESHRAPNEL,
            BITMAP_ID.MINESHRAPNEL2}),

    /**
     * The five PROJANIM_STANDARD levels share speed and flags and differ only in their four-frame
     * lists, each looping every 400 ms. The STUN group below repeats this pattern, and its
     * trailing commas inside the initialisers add no element.
     */
    PROJANIM_STANDARD1(10, true, false, new BITMAP_ID[]{
            BITMAP_ID.PROJ1_LEV1_1,
            BITMAP_ID.PROJ1_LEV1_2,
            BITMAP_ID.PROJ1_LEV1_3,
            BITMAP_ID.PROJ1_LEV1_4}),
    PROJANIM_STANDARD2(10, true, false, new BITMAP_ID[]{
            BITMAP_ID.PROJ1_LEV2_1,
            BITMAP_ID.PROJ1_LEV2_2,
            BITMAP_ID.PROJ1_LEV2_3,
            BITMAP_ID.PROJ1_LEV2_4}),
    PROJANIM_STANDARD3(10, true, false, new BITMAP_ID[]{
            BITMAP_ID.PROJ1_LEV3_1,
            BITMAP_ID.PROJ1_LEV3_2,
            BITMAP_ID.PROJ1_LEV3_3,
            BITMAP_ID.PROJ1_LEV3_4}),
    PROJANIM_STANDARD4(10, true, false, new BITMAP_ID[]{
            BITMAP_ID.PROJ1_LEV4_1,
            BITMAP_ID.PROJ1_LEV4_2,
            BITMAP_ID.PROJ1_LEV4_3,
            BITMAP_ID.PROJ1_LEV4_4}),
    PROJANIM_STANDARD5(10, true, false, new BITMAP_ID[]{
            BITMAP_ID.PROJ1_LEV5_1,
            BITMAP_ID.PROJ1_LEV5_2,
            BITMAP_ID.PROJ1_LEV5_3,
            BITMAP_ID.PROJ1_LEV5_4}),

    PROJANIM_STUN1(10, true, false, new BITMAP_ID[]{
            BITMAP_ID.PROJ2_LEV1_1,
            BITMAP_ID.PROJ2_LEV1_2,
            BITMAP_ID.PROJ2_LEV1_3,
            BITMAP_ID.PROJ2_LEV1_4,}),
    PROJANIM_STUN2(10, true, false, new BITMAP_ID[]{
            BITMAP_ID.PROJ2_LEV2_1,
            BITMAP_ID.PROJ2_LEV2_2,
            BITMAP_ID.PROJ2_LEV2_3,
            BITMAP_ID.PROJ2_LEV2_4,}),
    PROJANIM_STUN3(10, true, false, new BITMAP_ID[]{
            BITMAP_ID.PROJ2_LEV3_1,
            BITMAP_ID.PROJ2_LEV3_2,
            BITMAP_ID.PROJ2_LEV3_3,
            BITMAP_ID.PROJ2_LEV3_4,}),
    PROJANIM_STUN4(10, true, false, new BITMAP_ID[]{
            BITMAP_ID.PROJ2_LEV4_1,
            BITMAP_ID.PROJ2_LEV4_2,
            BITMAP_ID.PROJ2_LEV4_3,
            BITMAP_ID.PROJ2_LEV4_4,}),
    PROJANIM_STUN5(10, true, false, new BITMAP_ID[]{
            BITMAP_ID.PROJ2_LEV5_1,
            BITMAP_ID.PROJ2_LEV5_2,
            BITMAP_ID.PROJ2_LEV5_3,
            BITMAP_ID.PROJ2_LEV5_4,}),

    /**
     * These single-frame entries still carry speed 10, so playTime is 100 ms even though there is
     * only one frame to show; the SHATTER2, DOG and DOGDROP groups below are built the same way.
     */
    PROJANIM_TRI1(10, true, false, new BITMAP_ID[]{
            BITMAP_ID.PROJ3_LEV1}),
    PROJANIM_TRI2(10, true, false, new BITMAP_ID[]{
            BITMAP_ID.PROJ3_LEV2}),
    PROJANIM_TRI3(10, true, false, new BITMAP_ID[]{
            BITMAP_ID.PROJ3_LEV3}),
    PROJANIM_TRI4(10, true, false, new BITMAP_ID[]{
            BITMAP_ID.PROJ3_LEV4}),
    PROJANIM_TRI5(10, true, false, new BITMAP_ID[]{
            BITMAP_ID.PROJ3_LEV5}),

    PROJANIM_SHATTER2_TRI1(10, true, false, new BITMAP_ID[]{
            BITMAP_ID.PROJ3_SHATTER2_LEV1}),
    PROJANIM_SHATTER2_TRI2(10, true, false, new BITMAP_ID[]{
            BITMAP_ID.PROJ3_SHATTER2_LEV2}),
    PROJANIM_SHATTER2_TRI3(10, true, false, new BITMAP_ID[]{
            BITMAP_ID.PROJ3_SHATTER2_LEV3}),
    PROJANIM_SHATTER2_TRI4(10, true, false, new BITMAP_ID[]{
            BITMAP_ID.PROJ3_SHATTER2_LEV4}),
    PROJANIM_SHATTER2_TRI5(10, true, false, new BITMAP_ID[]{
            BITMAP_ID.PROJ3_SHATTER2_LEV5}),


    PROJANIM_DOG1(10, true, false, new BITMAP_ID[]{
            BITMAP_ID.PROJ4_LEV1_1}),
    PROJANIM_DOG2(10, true, false, new BITMAP_ID[]{
            BITMAP_ID.PROJ4_LEV2_1}),
    PROJANIM_DOG3(10, true, false, new BITMAP_ID[]{
            BITMAP_ID.PROJ4_LEV3_1}),
    PROJANIM_DOG4(10, true, false, new BITMAP_ID[]{
            BITMAP_ID.PROJ4_LEV4_1}),
    PROJANIM_DOG5(10, true, false, new BITMAP_ID[]{
            BITMAP_ID.PROJ4_LEV5_1}),

    PROJANIM_DOGDROP1(10, true, false, new BITMAP_ID[]{
            BITMAP_ID.PROJ4_DROP_LEV1_1}),
    PROJANIM_DOGDROP2(10, true, false, new BITMAP_ID[]{
            BITMAP_ID.PROJ4_DROP_LEV2_1}),
    PROJANIM_DOGDROP3(10, true, false, new BITMAP_ID[]{
            BITMAP_ID.PROJ4_DROP_LEV3_1}),
    PROJANIM_DOGDROP4(10, true, false, new BITMAP_ID[]{
            BITMAP_ID.PROJ4_DROP_LEV4_1}),
    PROJANIM_DOGDROP5(10, true, false, new BITMAP_ID[]{
            BITMAP_ID.PROJ4_DROP_LEV5_1}),

    /**
     * 20 fps gives 50 ms per frame, so these ten frames loop every 500 ms; CREW1SPIN2 has eight
     * frames and loops every 400 ms.
     */
    CREW1SPIN1(20, true, false, new BITMAP_ID[]{
            BITMAP_ID.CREW1SPIN1_1,
            BITMAP_ID.CREW1SPIN1_2,
            BITMAP_ID.CREW1SPIN1_3,
            BITMAP_ID.CREW1SPIN1_4,
            BITMAP_ID.CREW1SPIN1_5,
            BITMAP_ID.CREW1SPIN1_6,
            BITMAP_ID.CREW1SPIN1_7,
            BITMAP_ID.CREW1SPIN1_8,
            BITMAP_ID.CREW1SPIN1_9,
            BITMAP_ID.CREW1SPIN1_10}),
    CREW1SPIN2(20, true, false, new BITMAP_ID[]{
            BITMAP_ID.CREW1SPIN2_1,
            BITMAP_ID.CREW1SPIN2_2,
            BITMAP_ID.CREW1SPIN2_3,
            BITMAP_ID.CREW1SPIN2_4,
            BITMAP_ID.CREW1SPIN2_5,
            BITMAP_ID.CREW1SPIN2_6,
            BITMAP_ID.CREW1SPIN2_7,
            BITMAP_ID.CREW1SPIN2_8}),

    /**
     * Same timing as the CREW1 pair: 500 ms for these ten frames and 400 ms for the eight in
     * CREW3SPIN2.
     */
    CREW3SPIN1(20, true, false, new BITMAP_ID[]{
            BITMAP_ID.CREW3SPIN1_1,
            BITMAP_ID.CREW3SPIN1_2,
            BITMAP_ID.CREW3SPIN1_3,
            BITMAP_ID.CREW3SPIN1_4,
            BITMAP_ID.CREW3SPIN1_5,
            BITMAP_ID.CREW3SPIN1_6,
            BITMAP_ID.CREW3SPIN1_7,
            BITMAP_ID.CREW3SPIN1_8,
            BITMAP_ID.CREW3SPIN1_9,
            BITMAP_ID.CREW3SPIN1_10}),
    CREW3SPIN2(20, true, false, new BITMAP_ID[]{
            BITMAP_ID.CREW3SPIN2_1,
            BITMAP_ID.CREW3SPIN2_2,
            BITMAP_ID.CREW3SPIN2_3,
            BITMAP_ID.CREW3SPIN2_4,
            BITMAP_ID.CREW3SPIN2_5,
            BITMAP_ID.CREW3SPIN2_6,
            BITMAP_ID.CREW3SPIN2_7,
            BITMAP_ID.CREW3SPIN2_8}),

    /**
     * The two crosshair entries are the pingPong constants with the highest speed, 50 ms per
     * frame. That gives 500 ms per forward pass here and 300 ms for the six arrow frames.
     */
    CROSSHAIR_READY(20, false, true, new BITMAP_ID[]{
            BITMAP_ID.CROSSHAIR1,
            BITMAP_ID.CROSSHAIR2,
            BITMAP_ID.CROSSHAIR3,
            BITMAP_ID.CROSSHAIR4,
            BITMAP_ID.CROSSHAIR5,
            BITMAP_ID.CROSSHAIR6,
            BITMAP_ID.CROSSHAIR7,
            BITMAP_ID.CROSSHAIR8,
            BITMAP_ID.CROSSHAIR9,
            BITMAP_ID.CROSSHAIR10}),
    CROSSHAIR_ARROW(20, false, true, new BITMAP_ID[]{
            BITMAP_ID.CROSSHAIRARROW1,
            BITMAP_ID.CROSSHAIRARROW2,
            BITMAP_ID.CROSSHAIRARROW3,
            BITMAP_ID.CROSSHAIRARROW4,
            BITMAP_ID.CROSSHAIRARROW5,
            BITMAP_ID.CROSSHAIRARROW6}),

    /**
     * 1000 / Long.MAX_VALUE truncates to 0, so this is the one constant whose playTime is 0 ms;
     * its ten frames and loop false are stored as for any other entry.
     */
    MULTIPLIER(Long.MAX_VALUE, false, false, new BITMAP_ID[]{
            BITMAP_ID.MULT1,
            BITMAP_ID.MULT2,
            BITMAP_ID.MULT3,
            BITMAP_ID.MULT4,
            BITMAP_ID.MULT5,
            BITMAP_ID.MULT6,
            BITMAP_ID.MULT7,
            BITMAP_ID.MULT8,
            BITMAP_ID.MULT9,
            BITMAP_ID.MULT10
    }),

    /**
     * Five frames at 83 ms take 415 ms once through.
     */
    DEFLECT(12, false, false, new BITMAP_ID[]{
            BITMAP_ID.DEFLECT2,
            BITMAP_ID.DEFLECT3,
            BITMAP_ID.DEFLECT4,
            BITMAP_ID.DEFLECT5,
            BITMAP_ID.DEFLECT6}),

    /**
     * Six copies of one bitmap make a six-frame, 600 ms loop that always shows the same image,
     * with length 6. The next four portrait entries are built the same way.
     */
    VADIMPORTRAIT(10, true, false, new BITMAP_ID[]{
            BITMAP_ID.CREW1PORTRAIT,
            BITMAP_ID.CREW1PORTRAIT,
            BITMAP_ID.CREW1PORTRAIT,
            BITMAP_ID.CREW1PORTRAIT,
            BITMAP_ID.CREW1PORTRAIT,
            BITMAP_ID.CREW1PORTRAIT,
    }),

    BORISPORTRAIT(10, true, false, new BITMAP_ID[]{
            BITMAP_ID.CREW2PORTRAIT,
            BITMAP_ID.CREW2PORTRAIT,
            BITMAP_ID.CREW2PORTRAIT,
            BITMAP_ID.CREW2PORTRAIT,
            BITMAP_ID.CREW2PORTRAIT,
            BITMAP_ID.CREW2PORTRAIT,
    }),

    NIKITAPORTRAIT(10, true, false, new BITMAP_ID[]{
            BITMAP_ID.CREW_NIKITA_PORTRAIT,
            BITMAP_ID.CREW_NIKITA_PORTRAIT,
            BITMAP_ID.CREW_NIKITA_PORTRAIT,
            BITMAP_ID.CREW_NIKITA_PORTRAIT,
            BITMAP_ID.CREW_NIKITA_PORTRAIT,
            BITMAP_ID.CREW_NIKITA_PORTRAIT,
    }),

    TEMOPORTRAIT(10, true, false, new BITMAP_ID[]{
            BITMAP_ID.CREW3PORTRAIT,
            BITMAP_ID.CREW3PORTRAIT,
            BITMAP_ID.CREW3PORTRAIT,
            BITMAP_ID.CREW3PORTRAIT,
            BITMAP_ID.CREW3PORTRAIT,
            BITMAP_ID.CREW3PORTRAIT,
    }),

    TOMTOMPORTRAIT(10, true, false, new BITMAP_ID[]{
            BITMAP_ID.CREW4PORTRAIT,
            BITMAP_ID.CREW4PORTRAIT,
            BITMAP_ID.CREW4PORTRAIT,
            BITMAP_ID.CREW4PORTRAIT,
            BITMAP_ID.CREW4PORTRAIT,
            BITMAP_ID.CREW4PORTRAIT,
    }),

    /**
     * The dummy and pirate entries hold one bitmap each at speed 10, looping with playTime 100 ms.
     * Unlike the six-copy portrait lists above, their length is 1.
     */
    BASICDUMMYANIM(10, true, false, new BITMAP_ID[]{
            BITMAP_ID.DUMMY1
    }),
    ADVANCEDDUMMYANIM(10, true, false, new BITMAP_ID[]{
            BITMAP_ID.DUMMY2
    }),
    BASICDUMMYPORTRAITANIM(10, true, false, new BITMAP_ID[]{
            BITMAP_ID.DUMMY1PORTRAIT
    }),
    ADVANCEDDUMMYPORTRAITANIM(10, true, false, new BITMAP_ID[]{
            BITMAP_ID.DUMMY2PORTRAIT
    }),

    PIRATEPORTRAITANIM(10, true, false, new BITMAP_ID[]{
            BITMAP_ID.CREWPIRATEPORTRAIT
    }),

    /**
     * The five WT entries are one-frame icons at speed 1, so playTime is 1000 ms. The Candy and
     * Bird groups below use the same shape: one bitmap, speed 1 and loop true.
     */
    WT1(1, true, false, new BITMAP_ID[]{
            BITMAP_ID.WEAPONSTANDARD,}),
    WT2(1, true, false, new BITMAP_ID[]{
            BITMAP_ID.WEAPONSTUN,}),
    WT3(1, true, false, new BITMAP_ID[]{
            BITMAP_ID.WEAPONTRI,}),
    WT4(1, true, false, new BITMAP_ID[]{
            BITMAP_ID.WEAPONSPLASH,}),
    WT5(1, true, false, new BITMAP_ID[]{
            BITMAP_ID.WEAPONREFLECT,}),

    //Candy Weapons
    CANDYSTANDARD(1, true, false, new BITMAP_ID[]{
            BITMAP_ID.CANDYWEAPONSTANDARD}),
    CANDYSTUN(1, true, false, new BITMAP_ID[]{
            BITMAP_ID.CANDYWEAPONSTUN,}),
    CANDYTRI(1, true, false, new BITMAP_ID[]{
            BITMAP_ID.CANDYWEAPONTRI,}),
    CANDYSPLASH(1, true, false, new BITMAP_ID[]{
            BITMAP_ID.CANDYWEAPONSPLASH,}),
    CANDYREFLECT(1, true, false, new BITMAP_ID[]{
            BITMAP_ID.CANDYWEAPONREFLECT,}),
    CANDYPROJECTILESTANDARDANIM(1, true, false, new BITMAP_ID[]{
            BITMAP_ID.CANDYPROJECTILESTANDARD
    }),
    CANDYPROJECTILESTUNANIM(1, true, false, new BITMAP_ID[]{
            BITMAP_ID.CANDYPROJECTILESTUN
    }),
    CANDYPROJECTILETRIANIM(1, true, false, new BITMAP_ID[]{
            BITMAP_ID.CANDYPROJECTILETRI
    }),
    CANDYPROJECTILESPLASHANIM(1, true, false, new BITMAP_ID[]{
            BITMAP_ID.CANDYPROJECTILESPLASH
    }),
    /**
     * The three CANDYTRISPECIAL entries each hold a single distinct bitmap, so they are separate
     * one-frame animations rather than one three-frame sequence.
     */
    CANDYTRISPECIAL(1, true, false, new BITMAP_ID[]{
            BITMAP_ID.CANDYTRI_SPECIAL1
    }),
    CANDYTRISPECIAL2(1, true, false, new BITMAP_ID[]{
            BITMAP_ID.CANDYTRI_SPECIAL2
    }),
    CANDYTRISPECIAL3(1, true, false, new BITMAP_ID[]{
            BITMAP_ID.CANDYTRI_SPECIAL3
    }),

    CANDYSPLASHBOMB(1, true, false, new BITMAP_ID[]{
            BITMAP_ID.CANDYSPLASH_BOMB
    }),

    //Bird Weapons
    BIRDSSTANDARD(1, true, false, new BITMAP_ID[]{
            BITMAP_ID.BIRDSWEAPONSTANDARD}),
    BIRDSSTUN(1, true, false, new BITMAP_ID[]{
            BITMAP_ID.BIRDSWEAPONSTUN,}),
    BIRDSTRI(1, true, false, new BITMAP_ID[]{
            BITMAP_ID.BIRDSWEAPONTRI,}),
    BIRDSSPLASH(1, true, false, new BITMAP_ID[]{
            BITMAP_ID.BIRDSWEAPONSPLASH,}),
    BIRDSREFLECT(1, true, false, new BITMAP_ID[]{
            BITMAP_ID.BIRDSWEAPONREFLECT,}),

    /**
     * As in the Candy group, the three special entries are independent one-frame animations, each
     * with its own bitmap.
     */
    BIRDSTRISPECIAL(1, true, false, new BITMAP_ID[]{
            BITMAP_ID.BIRDSTRI_SPECIAL1
    }),
    BIRDSTRISPECIAL2(1, true, false, new BITMAP_ID[]{
            BITMAP_ID.BIRDSTRI_SPECIAL2
    }),
    BIRDSTRISPECIAL3(1, true, false, new BITMAP_ID[]{
            BITMAP_ID.BIRDSTRI_SPECIAL3
    }),
    BIRDSSPLASHBOMB(1, true, false, new BITMAP_ID[]{
            BITMAP_ID.BIRDSSPLASH_BOMB
    }),

    //Bear Weapons
    BEAREXPLOSIONANIM(12, false, false, new BITMAP_ID[]{
            BITMAP_ID.BEAR_EXPLOSION1, BITMAP_ID.BEAR_EXPLOSION2, BITMAP_ID.BEAR_EXPLOSION3,
            BITMAP_ID.BEAR_EXPLOSION4, BITMAP_ID.BEAR_EXPLOSION5, BITMAP_ID.BEAR_EXPLOSION6,
            BITMAP_ID.BEAR_EXPLOSION7, BITMAP_ID.BEAR_EXPLOSION8, BITMAP_ID.BEAR_EXPLOSION9}),
    /**
     * The projectile and weapon entries of this group are single-frame loops at speed 1. Only the
     * explosion above animates, with nine frames at 83 ms for 747 ms, played once.
     */
    BEARPROJECTILEANIM(1, true, false, new BITMAP_ID[]{
            BITMAP_ID.BEAR_PROJECTILE
    }),
    BEARWEAPONANIM(1, true, false, new BITMAP_ID[]{
            BITMAP_ID.BEAR_WEAPON
    });


    /**
     * Milliseconds each frame stays on screen, computed once in the constructor by integer
     * division. Across the constants it ranges from 1000 at speed 1 down to 0 for MULTIPLIER.
     */
    protected long playTime;
    /**
     * Holds the playForever argument; every constant that sets pingPong has this false.
     */
    protected boolean loop;
    /**
     * Stored as given for the code that plays the animation; among the constants it is true only
     * for MINEIDLE, PICKWEAPONMARQEE, CROSSHAIR_READY and CROSSHAIR_ARROW.
     */
    protected boolean pingPong;
    /**
     * The array passed in is stored by reference, not copied, so every reader of a constant shares
     * one array, and a write to it would change that animation everywhere.
     */
    protected BITMAP_ID[] textureList;
    /**
     * A copy of textureList.length taken once, so it matches the array only while textureList is
     * not replaced with one of another size.
     */
    protected int length;
    /**
     * Width and height come from the first frame alone, so frames of different sizes in one list
     * are all reported at the first frame's size.
     */
    protected float width;
    protected float height;


    /**
     * Runs once per constant during enum class initialisation; animationSpeed is frames per second
     * and must be nonzero, or the division throws ArithmeticException.
     */
    ANIMATION_ID(long animationSpeed, boolean playForever, boolean pingPong, BITMAP_ID[] texture) {
        // milliseconds per frame
        this.playTime = 1000 / animationSpeed;
        this.loop = playForever;
        this.pingPong = pingPong;
        this.textureList = texture;
        // Caches the frame count so readers need not query the array for it.
        this.length = texture.length;
        // Only element 0 is read for the size, so an empty frame list fails here with
        // ArrayIndexOutOfBoundsException.
        this.width = texture[0].width;
        this.height = texture[0].height;
    }

}
