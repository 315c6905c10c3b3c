/*
 * Groups environment images into the layer sets for each environment, as one back list and one
 * front list per type. Only ET_OPENSPACE has front images, which are its two mirrored open-space
 * entries; every other type passes an empty front array. Images keep their written order within
 * each array, so the garbage belt, for example, lists 1, 3, then 2.
 */
package com.galsabex.triton;

public enum ENVIRONMENT_TYPE
{
    ET_CRATER(
            new ENVIRONMENT_IMAGE[] {
            ENVIRONMENT_IMAGE.EI_CRATER1,
            ENVIRONMENT_IMAGE.EI_CRATER2,
            ENVIRONMENT_IMAGE.EI_CRATER3,
            ENVIRONMENT_IMAGE.EI_CRATER4,
            ENVIRONMENT_IMAGE.EI_CRATER5},
            new ENVIRONMENT_IMAGE[] { }
    ),
    
    ET_EARTH(
            new ENVIRONMENT_IMAGE[] {
            ENVIRONMENT_IMAGE.EI_EARTH1,
            ENVIRONMENT_IMAGE.EI_EARTH2},
            new ENVIRONMENT_IMAGE[] { }
    ),
    
    ET_OPENSPACE(
            new ENVIRONMENT_IMAGE[] {
            ENVIRONMENT_IMAGE.EI_OPENSPACE1,
            ENVIRONMENT_IMAGE.EI_SMALLJUNK1,
            ENVIRONMENT_IMAGE.EI_SMALLJUNK2,
            ENVIRONMENT_IMAGE.EI_SMALLJUNK3,
            ENVIRONMENT_IMAGE.EI_SMALLJUNK4,},
            new ENVIRONMENT_IMAGE[] {
            ENVIRONMENT_IMAGE.EI_OPENSPACE2,
            ENVIRONMENT_IMAGE.EI_OPENSPACE3}
    ),
    
    ET_GARBAGEBELT(
            new ENVIRONMENT_IMAGE[] {
            ENVIRONMENT_IMAGE.EI_GARBGEBELT1,
            ENVIRONMENT_IMAGE.EI_GARBGEBELT3,
            ENVIRONMENT_IMAGE.EI_GARBGEBELT2},
            new ENVIRONMENT_IMAGE[] { }
    ),
    
    ET_WASTEWORLD(
            new ENVIRONMENT_IMAGE[] {
            ENVIRONMENT_IMAGE.EI_WASTEWORLD1,
            ENVIRONMENT_IMAGE.EI_WASTEWORLD2,
            ENVIRONMENT_IMAGE.EI_WASTEWORLD3,
            ENVIRONMENT_IMAGE.EI_WASTEWORLD4
            
            },
            new ENVIRONMENT_IMAGE[] {  }
    ),
    
    ;
    
    /**
     * The arrays are stored as passed, without copying, so changing an element changes it for
     * every use of that constant.
     */
    protected ENVIRONMENT_IMAGE[] backEnvironment;
    protected ENVIRONMENT_IMAGE[] frontEnvironment;
    
    ENVIRONMENT_TYPE(ENVIRONMENT_IMAGE[] bEnv, ENVIRONMENT_IMAGE[] fEnv)
    {
        backEnvironment = bEnv;
        frontEnvironment = fEnv;
    }
}
