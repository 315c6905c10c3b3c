package com.galsabex.triton;

/**
 * One entry per visual variant of a weapon, holding draw offsets, layering flags and the bitmap
 * and animation ids used to render it. Every entry must pass an animationList with at least one
 * element whose first animation has at least one texture, because the constructor reads that
 * texture eagerly during enum initialisation.
 */
public enum WEAPON_SKIN
{
	/**
	 * The trailing comment on each argument names the constructor parameter it fills; argument
	 * order must match the constructor exactly since several neighbours share a type and a swap
	 * would still compile.
	 */
	WS_DEFAULT_STANDARD (
			false, 		// doesTopLeave;
			27.0f, 		// portraitX;
			19.0f, 		// attachX;
			27.0f, 		// attachY;
			26.0f, 		// rotateX;
			18.0f, 		// rotateY;
			true, 		// isStandTopLayer;
			BITMAP_ID.EMPTYIMAGE, 								// weaponTop;
			BITMAP_ID.STANDARDPORTRAIT,							// portrait;
			BITMAP_ID.STANDWEAPONSTANDARD,						// stand;
			BITMAP_ID.STANDARDTRAIL,							// trail;
			new ANIMATION_ID[]{ ANIMATION_ID.PROJANIM_STANDARD1, ANIMATION_ID.PROJANIM_STANDARD2, ANIMATION_ID.PROJANIM_STANDARD3, ANIMATION_ID.PROJANIM_STANDARD4, ANIMATION_ID.PROJANIM_STANDARD5}, 	// projectileAnimationList;
			new ANIMATION_ID[]{ ANIMATION_ID.WT1, ANIMATION_ID.WT1, ANIMATION_ID.WT1},	// animationList;
			null												// uniqueList
	),

	WS_DEFAULT_STUN (
			false, 		// doesTopLeave;
			23.0f,		// portraitX;
			17.0f, 		// attachX;
			27.0f, 		// attachY;
			22.0f,		// rotateX;
			20.0f,		// rotateY;
			false, 		// isStandTopLayer;
			BITMAP_ID.WEAPONSTUNTOP,							// weaponTop;
			BITMAP_ID.STUNPORTRAIT,								// portrait;
			BITMAP_ID.STANDWEAPONSTUN,							// stand;
			BITMAP_ID.STUNTRAIL,								// trail;
			new ANIMATION_ID[]{ ANIMATION_ID.PROJANIM_STUN1, ANIMATION_ID.PROJANIM_STUN2, ANIMATION_ID.PROJANIM_STUN3, ANIMATION_ID.PROJANIM_STUN4, ANIMATION_ID.PROJANIM_STUN5}, 		// projectileAnimationList;
			new ANIMATION_ID[]{ ANIMATION_ID.WT2, ANIMATION_ID.WT2, ANIMATION_ID.WT2},												// animationList;
			null 																												// uniqueList
	),

	WS_DEFAULT_TRI (
			false, 		// doesTopLeave;
			39.0f,		// portraitX;
			18.0f, 		// attachX;
			19.0f, 		// attachY;
			33.0f,		// rotateX;
			10.0f,		// rotateY;
			false, 		// isStandTopLayer;
			BITMAP_ID.EMPTYIMAGE,								// weaponTop;
			BITMAP_ID.TRIPORTRAIT,								// portrait;
			BITMAP_ID.STANDWEAPONTRI,							// stand;
			BITMAP_ID.STANDARDTRAIL,							// trail;
			new ANIMATION_ID[]{ ANIMATION_ID.PROJANIM_TRI1, ANIMATION_ID.PROJANIM_TRI2, ANIMATION_ID.PROJANIM_TRI3, ANIMATION_ID.PROJANIM_TRI4, ANIMATION_ID.PROJANIM_TRI5}, 		// projectileAnimationList;
			new ANIMATION_ID[]{ ANIMATION_ID.WT3, ANIMATION_ID.WT3, ANIMATION_ID.WT3},											// animationList;
			new ANIMATION_ID[]{ ANIMATION_ID.PROJANIM_SHATTER2_TRI1, ANIMATION_ID.PROJANIM_SHATTER2_TRI2, ANIMATION_ID.PROJANIM_SHATTER2_TRI3, ANIMATION_ID.PROJANIM_SHATTER2_TRI4, ANIMATION_ID.PROJANIM_SHATTER2_TRI5} 	// uniqueList
	),


	/**
	 * The five projectile slots all repeat the same animation, so any code indexing
	 * projectileAnimationList by position still finds five entries here.
	 */
	WS_DEFAULT_REFLECT (
			false, 		// doesTopLeave;
			23.0f,		// portraitX;
			20.0f, 		// attachX;
			27.0f, 		// attachY;
			49.0f,		// rotateX;
			61.0f,		// rotateY;
			true, 		// isStandTopLayer;
			BITMAP_ID.WEAPONREFLECTTOP, 						// weaponTop;
			BITMAP_ID.REFLECTPORTRAIT,							// portrait;
			BITMAP_ID.STANDWEAPONREFLECT,						// stand;
			BITMAP_ID.STANDARDTRAIL,							// trail;
			new ANIMATION_ID[]{ ANIMATION_ID.PROJANIM_STANDARD1, ANIMATION_ID.PROJANIM_STANDARD1, ANIMATION_ID.PROJANIM_STANDARD1, ANIMATION_ID.PROJANIM_STANDARD1, ANIMATION_ID.PROJANIM_STANDARD1},// projectileAnimationList;
			new ANIMATION_ID[]{ ANIMATION_ID.WT5, ANIMATION_ID.DEFLECT, ANIMATION_ID.WT5},		// animationList;
			null									// uniqueList
	),

	WS_DEFAULT_SPLASH (
			true, 		// doesTopLeave;
			26.0f,		// portraitX;
			30.0f, 		// attachX;
			23.0f, 		// attachY;
			19.0f,		// rotateX;
			7.0f,		// rotateY;
			false, 		// isStandTopLayer;
			BITMAP_ID.EMPTYIMAGE,								// weaponTop;
			BITMAP_ID.SPLASHPORTRAIT,							// portrait;
			BITMAP_ID.STANDWEAPONSPLASH,						// stand;
			BITMAP_ID.STANDARDTRAIL,							// trail;
			new ANIMATION_ID[]{ ANIMATION_ID.PROJANIM_DOG1, ANIMATION_ID.PROJANIM_DOG2, ANIMATION_ID.PROJANIM_DOG3, ANIMATION_ID.PROJANIM_DOG4, ANIMATION_ID.PROJANIM_DOG5},// projectileAnimationList;
			new ANIMATION_ID[]{ ANIMATION_ID.WT4, ANIMATION_ID.WT4, ANIMATION_ID.WT4},			// animationList;
			new ANIMATION_ID[]{ ANIMATION_ID.PROJANIM_DOGDROP1, ANIMATION_ID.PROJANIM_DOGDROP2, ANIMATION_ID.PROJANIM_DOGDROP3, ANIMATION_ID.PROJANIM_DOGDROP4, ANIMATION_ID.PROJANIM_DOGDROP5} 	// uniqueList
	),

	/**
	 * This skin supplies single-element projectile and weapon animation lists, unlike the five-
	 * and three-element lists of the other default skins, so callers must not assume a fixed
	 * length.
	 */
	WS_DEFAULT_BEAR (
			false, 		// doesTopLeave;
			25.0f,		// portraitX;
			18.0f, 		// attachX;
			27.0f, 		// attachY;
			20.0f,		// rotateX;
			17.0f,		// rotateY;
			false, 		// isStandTopLayer;
			BITMAP_ID.EMPTYIMAGE,								// weaponTop;
			BITMAP_ID.BEAR_PORTRAIT,							// portrait;
			BITMAP_ID.BEAR_STAND,								// stand;
			BITMAP_ID.STANDARDTRAIL,							// trail;
			new ANIMATION_ID[]{ ANIMATION_ID.BEARPROJECTILEANIM },	// projectileAnimationList;
			new ANIMATION_ID[]{ ANIMATION_ID.BEARWEAPONANIM },	// animationList;
			null								// uniqueList
	),

	WS_CANDY_STANDARD (
			false, 		// doesTopLeave;
			27.0f, 		// portraitX;
			19.0f, 		// attachX;
			27.0f, 		// attachY;
			26.0f, 		// rotateX;
			18.0f, 		// rotateY;
			true, 		// isStandTopLayer;
			BITMAP_ID.EMPTYIMAGE, 										// weaponTop;
			BITMAP_ID.CANDYSTANDARDPORTRAIT,							// portrait;
			BITMAP_ID.CANDYSTANDWEAPONSTANDARD,							// stand;
			BITMAP_ID.STANDARDTRAIL,									// trail;
			new ANIMATION_ID[]{ ANIMATION_ID.CANDYPROJECTILESTANDARDANIM },// projectileAnimationList;
			new ANIMATION_ID[]{ ANIMATION_ID.CANDYSTANDARD },			// animationList;
			null														// uniqueList
	),

	WS_CANDY_STUN (
			false, 		// doesTopLeave;
			23.0f,		// portraitX;
			17.0f, 		// attachX;
			27.0f, 		// attachY;
			22.0f,		// rotateX;
			20.0f,		// rotateY;
			false, 		// isStandTopLayer;
			BITMAP_ID.EMPTYIMAGE,									// weaponTop;
			BITMAP_ID.CANDYSTUNPORTRAIT,							// portrait;
			BITMAP_ID.CANDYSTANDWEAPONSTUN,							// stand;
			BITMAP_ID.STUNTRAIL,										// trail;
			new ANIMATION_ID[]{ ANIMATION_ID.CANDYPROJECTILESTUNANIM },	// projectileAnimationList;
			new ANIMATION_ID[]{ ANIMATION_ID.CANDYSTUN },				// animationList;
			null															// uniqueList
	),

	/**
	 * The unique list has three entries, not five as in the default tri skin, so its length cannot
	 * be taken from the projectile list.
	 */
	WS_CANDY_TRI (
			false, 		// doesTopLeave;
			39.0f,		// portraitX;
			18.0f, 		// attachX;
			19.0f, 		// attachY;
			33.0f,		// rotateX;
			10.0f,		// rotateY;
			false, 		// isStandTopLayer;
			BITMAP_ID.EMPTYIMAGE,									// weaponTop;
			BITMAP_ID.CANDYTRIPORTRAIT,								// portrait;
			BITMAP_ID.CANDYSTANDWEAPONTRI,							// stand;
			BITMAP_ID.STANDARDTRAIL,									// trail;
			new ANIMATION_ID[]{ ANIMATION_ID.CANDYPROJECTILETRIANIM },	// projectileAnimationList;
			new ANIMATION_ID[]{ ANIMATION_ID.CANDYTRI },					// animationList;
			new ANIMATION_ID[]{ ANIMATION_ID.CANDYTRISPECIAL,
					ANIMATION_ID.CANDYTRISPECIAL2,
					ANIMATION_ID.CANDYTRISPECIAL3 }			// uniqueList
	),


	WS_CANDY_REFLECT (
			false, 		// doesTopLeave;
			23.0f,		// portraitX;
			20.0f, 		// attachX;
			27.0f, 		// attachY;
			7.0f,		// rotateX;
			22.0f,		// rotateY;
			true, 		// isStandTopLayer;
			BITMAP_ID.EMPTYIMAGE, 										// weaponTop;
			BITMAP_ID.CANDYREFLECTPORTRAIT,								// portrait;
			BITMAP_ID.CANDYSTANDWEAPONREFLECT,							// stand;
			BITMAP_ID.STANDARDTRAIL,	 								// trail;
			new ANIMATION_ID[]{ ANIMATION_ID.PROJANIM_STANDARD1 },	// projectileAnimationList;
			new ANIMATION_ID[]{ ANIMATION_ID.CANDYREFLECT},		// animationList;
			null														// uniqueList
	),

	WS_CANDY_SPLASH (
			true, 		// doesTopLeave;
			26.0f,		// portraitX;
			30.0f, 		// attachX;
			23.0f, 		// attachY;
			19.0f,		// rotateX;
			7.0f,		// rotateY;
			false, 		// isStandTopLayer;
			BITMAP_ID.EMPTYIMAGE,											// weaponTop;
			BITMAP_ID.CANDYSPLASHPORTRAIT,									// portrait;
			BITMAP_ID.CANDYSTANDWEAPONSPLASH,								// stand;
			BITMAP_ID.STANDARDTRAIL,	 									// trail;
			new ANIMATION_ID[]{ ANIMATION_ID.CANDYPROJECTILESPLASHANIM },	// projectileAnimationList;
			new ANIMATION_ID[]{ ANIMATION_ID.CANDYSPLASH },					// animationList;
			new ANIMATION_ID[]{ ANIMATION_ID.CANDYSPLASHBOMB }											// uniqueList
	),

	WS_BIRDS_STANDARD (
			true, 		// doesTopLeave;
			35.0f,		// portraitX;
			22.0f, 		// attachX;
			39.0f, 		// attachY;
			55.0f,		// rotateX;
			21.0f,		// rotateY;
			false, 		// isStandTopLayer;
			BITMAP_ID.EMPTYIMAGE,										// weaponTop;
			BITMAP_ID.BIRDSSTANDARDPORTRAIT,							// portrait;
			BITMAP_ID.BIRDSSTANDWEAPON,									// stand;
			BITMAP_ID.STANDARDTRAIL,									// trail;
			new ANIMATION_ID[]{ ANIMATION_ID.BIRDSSTANDARD },			// projectileAnimationList;
			new ANIMATION_ID[]{ ANIMATION_ID.BIRDSSTANDARD },			// animationList;
			null													// uniqueList
	),

	WS_BIRDS_STUN (
			true, 		// doesTopLeave;
			35.0f,		// portraitX;
			22.0f, 		// attachX;
			39.0f, 		// attachY;
			54.0f,		// rotateX;
			26.0f,		// rotateY;
			false, 		// isStandTopLayer;
			BITMAP_ID.EMPTYIMAGE,										// weaponTop;
			BITMAP_ID.BIRDSSTUNPORTRAIT,							// portrait;
			BITMAP_ID.BIRDSSTANDWEAPON,									// stand;
			BITMAP_ID.STUNTRAIL,										// trail;
			new ANIMATION_ID[]{ ANIMATION_ID.BIRDSSTUN},			// projectileAnimationList;
			new ANIMATION_ID[]{ ANIMATION_ID.BIRDSSTUN},			// animationList;
			null													// uniqueList
	),

	WS_BIRDS_TRI (
			true, 		// doesTopLeave;
			35.0f,		// portraitX;
			22.0f, 		// attachX;
			39.0f, 		// attachY;
			55.0f,		// rotateX;
			29.0f,		// rotateY;
			false, 		// isStandTopLayer;
			BITMAP_ID.EMPTYIMAGE,										// weaponTop;
			BITMAP_ID.BIRDSTRIPORTRAIT,									// portrait;
			BITMAP_ID.BIRDSSTANDWEAPON,									// stand;
			BITMAP_ID.STANDARDTRAIL,									// trail;
			new ANIMATION_ID[]{  ANIMATION_ID.BIRDSTRI },							// projectileAnimationList;
			new ANIMATION_ID[]{ ANIMATION_ID.BIRDSTRI },								// animationList;
			new ANIMATION_ID[]{ ANIMATION_ID.BIRDSTRISPECIAL, ANIMATION_ID.BIRDSTRISPECIAL2, ANIMATION_ID.BIRDSTRISPECIAL3}	// uniqueList
	),


	WS_BIRDS_REFLECT (
			false, 		// doesTopLeave;
			30.0f,		// portraitX;
			25.0f, 		// attachX;
			31.0f, 		// attachY;
			3.0f,		// rotateX;
			31.0f,		// rotateY;
			false, 		// isStandTopLayer;
			BITMAP_ID.EMPTYIMAGE,										// weaponTop;
			BITMAP_ID.BIRDSREFLECTPORTRAIT,									// portrait;
			BITMAP_ID.BIRDSSTANDWEAPONREFLECT,									// stand;
			BITMAP_ID.STANDARDTRAIL,									// trail;
			new ANIMATION_ID[]{ ANIMATION_ID.BIRDSREFLECT},							// projectileAnimationList;
			new ANIMATION_ID[]{ ANIMATION_ID.BIRDSREFLECT},								// animationList;
			null	// uniqueList
	),

	WS_BIRDS_SPLASH (
			true, 		// doesTopLeave;
			35.0f,		// portraitX;
			22.0f, 		// attachX;
			39.0f, 		// attachY;
			55.0f,		// rotateX;
			28.0f,		// rotateY;
			false, 		// isStandTopLayer;
			BITMAP_ID.EMPTYIMAGE,										// weaponTop;
			BITMAP_ID.BIRDSSPLASHPORTRAIT,									// portrait;
			BITMAP_ID.BIRDSSTANDWEAPON,									// stand;
			BITMAP_ID.STANDARDTRAIL,									// trail;
			new ANIMATION_ID[]{ ANIMATION_ID.BIRDSSPLASH },								// projectileAnimationList;
			new ANIMATION_ID[]{ ANIMATION_ID.BIRDSSPLASH },								// animationList;
			new ANIMATION_ID[]{ ANIMATION_ID.BIRDSSPLASHBOMB }								// uniqueList
	),


	/**
	 * The projectile list is empty, so any code indexing it for this skin would throw; the weapon
	 * animation is still present because the constructor requires animationList[0].
	 */
	WS_DEFAULT_BASICDUMMY (
			false, 		// doesTopLeave;
			0,		// portraitX;
			0, 		// attachX;
			0, 		// attachY;
			64,		// rotateX;
			0,		// rotateY;
			false, 		// isStandTopLayer;
			BITMAP_ID.EMPTYIMAGE,										// weaponTop;
			BITMAP_ID.EMPTYIMAGE,									// portrait;
			BITMAP_ID.EMPTYIMAGE,									// stand;
			BITMAP_ID.EMPTYIMAGE,										// trail;
			new ANIMATION_ID[]{ },								// projectileAnimationList;
			new ANIMATION_ID[]{ ANIMATION_ID.BASICDUMMYANIM },								// animationList;
			null														// uniqueList
	),

	WS_DEFAULT_ADVANCEDUMMY (
			false, 		// doesTopLeave;
			0,		// portraitX;
			0, 		// attachX;
			0, 		// attachY;
			64,		// rotateX;
			0,		// rotateY;
			false, 		// isStandTopLayer;
			BITMAP_ID.EMPTYIMAGE,										// weaponTop;
			BITMAP_ID.EMPTYIMAGE,									// portrait;
			BITMAP_ID.EMPTYIMAGE,									// stand;
			BITMAP_ID.EMPTYIMAGE,										// trail;
			new ANIMATION_ID[]{  },								// projectileAnimationList;
			new ANIMATION_ID[]{ ANIMATION_ID.ADVANCEDDUMMYANIM },								// animationList;
			null														// uniqueList
	),

	/**
	 * Every bitmap is EMPTYIMAGE and the projectile list is empty; only the single animation keeps
	 * the constructor's read of animationList[0] valid.
	 */
	WS_DEFAULT_EMPTY_WEAPON (
			false, 		// doesTopLeave;
			0,		// portraitX;
			0, 		// attachX;
			0, 		// attachY;
			0,		// rotateX;
			0,		// rotateY;
			false, 		// isStandTopLayer;
			BITMAP_ID.EMPTYIMAGE,										// weaponTop;
			BITMAP_ID.EMPTYIMAGE,									// portrait;
			BITMAP_ID.EMPTYIMAGE,									// stand;
			BITMAP_ID.EMPTYIMAGE,										// trail;
			new ANIMATION_ID[]{  },								// projectileAnimationList;
			new ANIMATION_ID[]{ ANIMATION_ID.EMPTYANIM },								// animationList;
			null														// uniqueList
	);

	protected boolean doesTopLeave;
	protected float portraitX;
	protected float attachX;
	protected float attachY;
	protected float rotateX;
	protected float rotateY;
	protected boolean isStandTopLayer;
    protected BITMAP_ID weaponTop;
    protected BITMAP_ID portrait;
    protected BITMAP_ID stand;
    /**
     * Not a constructor argument; filled from the first texture of the first weapon animation.
     */
    protected BITMAP_ID bitmap;
    protected BITMAP_ID trail;
    /**
     * May be empty but is never null for the entries shown.
     */
    protected ANIMATION_ID[] projectileAnimationList;
    protected ANIMATION_ID[] animationList;
    /**
     * Never null after construction; a null argument becomes an empty array so callers can iterate
     * or read length without a null check.
     */
    protected ANIMATION_ID[] uniqueList;

	/**
	 * The projectileAnimation parameter is stored as projectileAnimationList. Arrays are kept by
	 * reference, not copied, so changing their elements changes the skin for every user.
	 */
	WEAPON_SKIN(
			boolean doesTopLeave,
			float portraitX,
            float attachX,
			float attachY,
			float rotateX,
			float rotateY,
			boolean isStandTopLayer,
            BITMAP_ID weaponTop,
            BITMAP_ID portrait,
            BITMAP_ID stand,
            BITMAP_ID trail,
            ANIMATION_ID[] projectileAnimation,
            ANIMATION_ID[] animationList,
            ANIMATION_ID[] uniqueList
	)
	{
		this.doesTopLeave = doesTopLeave;
		this.portraitX = portraitX;
		this.attachX = attachX;
		this.attachY = attachY;
		this.rotateX = rotateX;
		this.rotateY = rotateY;
		this.isStandTopLayer = isStandTopLayer;
        this.weaponTop = weaponTop;
        this.portrait = portrait;
        this.stand = stand;
        // Throws during class initialisation if animationList is empty or its first animation has
        // no textures, which makes the whole enum unusable.
        this.bitmap = animationList[0].textureList[0];
        this.trail = trail;
        this.projectileAnimationList = projectileAnimation;
        this.animationList = animationList;
        // Normalises an absent unique list to a zero-length array, so a null here never reaches
        // callers.
        if (uniqueList == null)
        {
        	this.uniqueList = new ANIMATION_ID[]{};
        }
        else
        {
        	this.uniqueList = uniqueList;
        }
	}
}
