/*
 * Defines each background layer image an environment can use. Each entry holds the bitmap to draw,
 * whether it uses the camera, an x and y offset, a scale, resistance values for camera movement
 * and for zoom, and a repeat count. The enum only stores these values, and ENVIRONMENT_TYPE groups
 * the entries into back and front layer lists.
 */
package com.galsabex.triton;

public enum ENVIRONMENT_IMAGE
{
    //image resources
    //bitmap                                                  useCamera    x        y       scale    camResist                 zoomResist                   imageRepeats
    EI_CRATER1       (BITMAP_ID.ENVCRATER1,                   false,  0.0f,    0.0f,   1.0f,    1.0f,                           1.0f,                           1),

    /**
     * Across the crater set, zoomResist rises from 0.1 to 0.7 while camResist falls from 0.99 to
     * 0.8. CRATER1 is the only entry in the enum that does not use the camera.
     */
    EI_CRATER2       (BITMAP_ID.ENVCRATER2,                   true,   0.0f,    0.0f,   1.5f,    0.99f,                          0.1f,                           1),
    EI_CRATER3       (BITMAP_ID.ENVCRATER3,                   true,   -12000.0f,   2200.0f,1.0f,    0.98f,                          0.2f,                           1),
    EI_CRATER4       (BITMAP_ID.ENVCRATER4,                   true,   3500.0f, 5000.0f,1.0f,    0.95f,                          0.35f,                          1),
    EI_CRATER5       (BITMAP_ID.ENVCRATER5,                   true,   0.0f,    -650.0f,2.9f,    0.8f,                           0.7f,                           1),

    EI_GARBGEBELT1   (BITMAP_ID.ENVGARBAGEBELT1,              true,   0.0f,    0.0f,   1.0f,    0.995f,                          0.07f,                          1),
    EI_GARBGEBELT2   (BITMAP_ID.ENVGARBAGEBELT2,              true,   0.0f,    0.0f,   1.5f,    0.94f,                           0.20f,                          1),
    /**
     * The int literals 9000 and 4500 are widened by Java to float for the x and y parameters. The
     * same happens for the 4000 in WASTEWORLD4.
     */
    EI_GARBGEBELT3   (BITMAP_ID.ENVGARBAGEBELT3,              true,   9000,    4500,   1.4f,    0.97f,                           0.14f,                          1),

    EI_OPENSPACE1    (BITMAP_ID.ENVOPENSPACE1,                true,   0.0f,    0.0f,   1.0f,    0.995f,                          0.07f,                          1),
    /**
     * The two open-space front images mirror each other at x -1200 and x 1200. They are the only
     * entries with a negative camResist (-2.0) and a zoomResist above 1 (1.14).
     */
    EI_OPENSPACE2    (BITMAP_ID.ENVOPENSPACE2,                true,   -1200.0f,  -310.0f,    10.0f,    -2.0f,      1.14f,                          1),
    EI_OPENSPACE3    (BITMAP_ID.ENVOPENSPACE3,                true,   1200.0f,    -310.0f,    10.0f,    -2.0f,      1.14f,                          1),

    /**
     * The small-junk entries reuse open-space bitmaps 2 and 3 with other offsets and resistances,
     * so one bitmap appears in several layers.
     */
    EI_SMALLJUNK1     (BITMAP_ID.ENVOPENSPACE2,                true, -1804.0f,  3000.0f,    1.0f,    0.95f,                           0.05f,                          1),
    EI_SMALLJUNK2     (BITMAP_ID.ENVOPENSPACE3,                true,  3000.0f,   500.0f,    1.0f,    0.96f,                           0.22f,                          1),
    EI_SMALLJUNK3     (BITMAP_ID.ENVOPENSPACE2,                true,  5000.0f,   0.0f,    1.0f,    0.92f,                           0.52f,                          1),
    EI_SMALLJUNK4     (BITMAP_ID.ENVOPENSPACE3,                true,  0.0f,   -3000.0f,    1.0f,    0.98f,                           0.12f,                          1),
    
    EI_EARTH1        (BITMAP_ID.ENVEARTH1,                    true,   0.0f,    0.0f,   1.0f,    0.995f,                          0.07f,                          1),
    EI_EARTH2        (BITMAP_ID.ENVEARTH2,                    true,   -4000.0f,    -1500.0f,   1.0f,    0.94f,                           0.15f,                          1),
    
    EI_WASTEWORLD1   (BITMAP_ID.ENVWASTEWORLD1,               true,   0.0f,    0.0f,   1.1f,    0.995f,                          0.07f,                          1),
    EI_WASTEWORLD2   (BITMAP_ID.ENVWASTEWORLD2,               true,   -2600.0f,    0.0f,   1.2f,    0.95f,                           0.25f,                          1),
    EI_WASTEWORLD3   (BITMAP_ID.ENVWASTEWORLD3,               true,   2800.0f,   1600.0f,   1.3f,    0.97f,                           0.15f,                          1),
    EI_WASTEWORLD4   (BITMAP_ID.ENVWASTEWORLD4,               true,   4000,  -2500.0f,   1.0f,    0.96f,                           0.20f,                          1),
    ;
    
    /**
     * The fields are set only in the constructor, and nothing in this enum changes them
     * afterwards.
     */
    protected BITMAP_ID bitmap;
    protected boolean useCamera;
    protected float x;
    protected float y;
    protected float scale;
    protected float camResistance;
    protected float zoomResistance;
    /**
     * Every entry sets this to 1.
     */
    protected int imageRepeats;
    
    ENVIRONMENT_IMAGE(BITMAP_ID b, boolean u, float x, float y, float scale, float camResist, float zoomResist, int rep)
    {
        bitmap = b;
        useCamera = u;
        this.x = x;
        this.y = y;
        this.scale = scale;
        camResistance = camResist;
        zoomResistance = zoomResist;
        imageRepeats = rep;
    }
}
