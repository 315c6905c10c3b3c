/*
 * Holds the shared screen metrics and builds or reuses every drawable element, all through static
 * members. setUpArt must run first. It stores the screen size, derives the scale factors and
 * horizontal offsets, fills the animation-ID arrays and creates textureLoader, and the load,
 * derive and build methods read those fields. Builders turn BITMAP_ID, ANIMATION_ID and FONT_ID
 * entries into textures, text, buttons, environment images and projectiles. Vertex size is the
 * entry's pixel width and height times the given scale, and the entry's ordinal becomes the
 * texture id. The recreate methods reset existing objects in place rather than allocating new
 * ones.
 */
package com.galsabex.triton;

import com.galsabex.graphics.EnvironmentImage;
import com.galsabex.graphics.SimpleButton;
import com.galsabex.graphics.SimplePushButton;
import com.galsabex.graphics.Text;
import com.galsabex.graphics.Texture;
import com.galsabex.graphics.ToggleButton;

import java.util.ArrayList;

/**
 * Every field and method is static, so all callers share one set of screen metrics and one
 * textureLoader.
 */
public class ArtManager {
	
	// Static Strings
	public static final String EMPTY_STRING = "";
	
	public static final String PLAYER_NAME = "Player";
	public static final String COMPUTER_NAME = "AI";
	
	// Yummy floats
	public static final float ON_DOWN_RED = 0.3f;
	public static final float ON_DOWN_GREEN = 0.8f;
	public static final float ON_DOWN_BLUE = 0.2f;
	public static final float ON_DOWN_ALPHA = 0.5f;
	
	public static final float CROSS_OUT_RED = 0.9f;
	
	public static final float OPTIONS_MAINMENU_VERTICAL = 0.2f;
	
	// Limits
	public static final int MAX_GAME_SLOTS = 12;
	public static final int MAX_BAG_SLOTS = 30;
	public static final int MAX_SHIP_SLOTS = 4;
	public static final int MAX_ITEM_SLOTS = 5;
	
	// Gameplay Constants
	public static final int FRIEND_BONUS = 5;
	
	// Size constants, dependent on device
	public static float screenWidth;
	/**
	 * Both stay 0 until setUpArt runs, so any derive method called earlier returns 0 or the bare
	 * offset.
	 */
	public static float screenHeight;
	
	/**
	 * highRes is screenHeight / 480 and lowRes is screenHeight / 240, so lowRes is always twice
	 * highRes; a 720-pixel-tall screen gives 1.5 and 3.0.
	 */
	public static float highRes;
	public static float lowRes;
	
	/**
	 * Negative half of the amount by which the scaled background is wider than the screen, which
	 * centres the background horizontally.
	 */
	public static float highResOffsetX;
	public static float resOffsetX;
	
	/**
	 * Because 432 * screenHeight / 240 equals 864 * screenHeight / 480, backgroundWidth always
	 * equals highResBackgroundWidth, and resOffsetX equals highResOffsetX.
	 */
	public static float highResBackgroundWidth;
	public static float backgroundWidth;
	
	// Strings converted to character arrays, non object-wasteful
		// Empty, common strings
	public static final char[] EMPTY_TEXT = EMPTY_STRING.toCharArray();
	/**
	 * These arrays are shared by every Text built from them, so writing into one changes that text
	 * everywhere it is shown.
	 */
	public static final char[] NO_SHOTS = "No shots fired".toCharArray();
	public static final char[] REFLECT_TEXT = "Reflect!".toCharArray();
	public static final char[] ORBITING_TEXT = "Orbiting!".toCharArray();
	public static final char[] HEAL_TEXT = "Heal!".toCharArray();
	public static final char[] MULTIPLIER_TEXT = "+1 Multiplier!".toCharArray();
	public static final char[] MULTIPLIER2_TEXT = "+2 Multiplier!".toCharArray();
		// InGame BurstCircle
	public static final char[] STANDARD_SPAWN_TEXT = "Burst of speed".toCharArray();
	public static final char[] STANDARD_SPAWN2_TEXT = "Down we go!".toCharArray();
	public static final char[] STUN_SPAWN_TEXT = "Ice cloud created".toCharArray();
	public static final char[] TRI_SPAWN_TEXT = "Split".toCharArray();
	public static final char[] SPLASH_SPAWN_TEXT = "Bombs away".toCharArray();
		// MainMenu
	public static final char[] SINGLEPLAYER_TEXT = "Single Player".toCharArray();
	public static final char[] MULTIPLAYER_TEXT = "Multi Player".toCharArray();
	public static final char[] HOWTOPLAY_TEXT = "How to Play".toCharArray();
	public static final char[] RETURNTOMAIN_TEXT = "Return to Menu".toCharArray();
	public static final char[] FIRE_TEXT = "Fire".toCharArray();
	public static final char[] CANCELFIRE_TEXT = "Cancel".toCharArray();
	public static final char[] MULTIEMPTY_TEXT = "Empty Game".toCharArray();
	public static final char[] MULTICREATE_TEXT = "test".toCharArray();
	public static final char[] MULTIAGAINST_TEXT = "Game Against ".toCharArray();
	public static final char[] MULTIYOUR_TEXT = "Ready to shoot".toCharArray();
	public static final char[] MULTIOPPONENT_TEXT = "Waiting for opponent to fire".toCharArray();
	public static final char[] MULTIGAMEOVER_TEXT = "Game completed".toCharArray();
	public static final char[] MULTIROUND_TEXT = "Round ".toCharArray();
	public static final char[] MULTILOOKING_TEXT = "Searching for an opponent".toCharArray();
	
	
	/**
	 * Null until setUpArt runs, so any loadTexture call before then throws a NullPointerException;
	 * the load methods only hand IDs to this object.
	 */
	public static AnimatedTexture textureLoader;
	
	/**
	 * Each array is null until setUpArt fills it, so builders given one of these fields before
	 * setup receive null.
	 */
	public static ANIMATION_ID[] multTextAnims;
	public static ANIMATION_ID[] mineBlinkAnim;
	public static ANIMATION_ID[] mineAnims;
	public static ANIMATION_ID[] icecloudAnims;
	public static ANIMATION_ID[] asteroidAnims;
	public static ANIMATION_ID[] blackholeAnims;
	public static ANIMATION_ID[] emptyAnims;
	public static ANIMATION_ID[] alienMinionAnims;
	public static ANIMATION_ID[] tbLaserAnims;
	public static ANIMATION_ID[] tbClashAnims;
	public static ANIMATION_ID[] allExplosionAnims;
	public static ANIMATION_ID[] afterBurnerAnims;
	public static ANIMATION_ID[] explosionAnims;
	
	
	/**
	 * Must be called before any other member that reads the screen size or textureLoader, and
	 * again whenever the screen size changes.
	 */
	public static void setUpArt(float screenWidth, float screenHeight) {
		ArtManager.screenWidth = screenWidth;
		ArtManager.screenHeight = screenHeight;
		
		// 480 and 864 are the height and width of the pixel space that deriveYHighRes and
		// deriveXPositionHighResByPixel divide by.
		highRes = screenHeight / 480;
		lowRes = screenHeight / 240;
		
		// The background keeps a fixed 864 by 480 pixel shape scaled to the screen height, so its
		// width follows the height, not the screen width.
		highResBackgroundWidth = 864 * highRes;
		backgroundWidth = 432 * lowRes;
		
		// Worked example for a 1280 by 720 screen: highRes 1.5, background width 1296, offset
		// -(1296 - 1280) / 2 = -8. On a screen wider than the background the offset turns
		// positive.
		highResOffsetX = -(highResBackgroundWidth - screenWidth) / 2;
		resOffsetX = -(backgroundWidth - screenWidth) / 2;
		
		// Each call allocates fresh arrays, so objects that kept the previous arrays still hold
		// the old ones.
		multTextAnims = new ANIMATION_ID[] {ANIMATION_ID.MULTIPLIER};
		mineBlinkAnim = new ANIMATION_ID[] {ANIMATION_ID.MINEBLINK};
		mineAnims = new ANIMATION_ID[] {ANIMATION_ID.MINEIDLE};
		icecloudAnims = new ANIMATION_ID[] {ANIMATION_ID.ICECLOUDIDLE};
		asteroidAnims = new ANIMATION_ID[] {ANIMATION_ID.ASTEROIDPULSE};
		blackholeAnims = new ANIMATION_ID[] {ANIMATION_ID.BLACKHOLEANIM};
		emptyAnims = new ANIMATION_ID[] {ANIMATION_ID.EMPTYANIM};
		// Projectiles and animated textures built from this list take their size from its first
		// entry, CREW1SPIN1.
		alienMinionAnims = new ANIMATION_ID[] {ANIMATION_ID.CREW1SPIN1, ANIMATION_ID.CREW1SPIN2, 
				ANIMATION_ID.CREW3SPIN1, ANIMATION_ID.CREW3SPIN2};
		afterBurnerAnims = new ANIMATION_ID[]{ANIMATION_ID.AFTERBURNER, ANIMATION_ID.AFTERBURNERDOG};
		allExplosionAnims = new ANIMATION_ID[]{
				ANIMATION_ID.MINEEXPLOSION,
				ANIMATION_ID.POWERUP,
				ANIMATION_ID.HEALTHPOWERUP,
				ANIMATION_ID.EXPLOSION1,
				ANIMATION_ID.DEFLECTEXPLODE,
				ANIMATION_ID.ASTEROIDEXPLOSION,
				ANIMATION_ID.EXPLOSION1,
				ANIMATION_ID.BEAREXPLOSIONANIM};
		
		tbLaserAnims = new ANIMATION_ID[]{ANIMATION_ID.TBLASER};
		tbClashAnims = new ANIMATION_ID[] {ANIMATION_ID.TBCLASH};
		
		// An invisible, camera-free texture at the origin that starts on EMPTYIMAGE and is used
		// only as the target of the loadTexture calls.
		textureLoader = buildAnimatedTexture(false, false, 0, 0, BITMAP_ID.EMPTYIMAGE);
	}
	
	/**
	 * Loads the two cancel images, then a large portrait and a name image for each crew and a
	 * portrait for each item. Both PersistentState arrays must already be filled, and an empty
	 * array loads nothing.
	 */
	public static void loadExtraOutGameArt() {
		loadTexture(BITMAP_ID.CANCELON);
		loadTexture(BITMAP_ID.CANCELOFF);
		
		for(int i = 0; i < PersistentState.allCrews.length; i++) {
			loadTexture(PersistentState.allCrews[i].largePortrait);
			loadTexture(PersistentState.allCrews[i].nameImage);
		}
		
		for(int i = 0; i < PersistentState.allItems.length; i++) {
			loadTexture(PersistentState.allItems[i].portrait);
		}
	}
	
	/**
	 * Item portraits are loaded here as well as in loadExtraOutGameArt, so in-game screens have
	 * them whichever of the two methods ran.
	 */
	public static void loadExtraInGameArt() {
		loadTexture(BITMAP_ID.PAUSEON);
		loadTexture(BITMAP_ID.PAUSEOFF);
		loadTexture(icecloudAnims);
		loadTexture(BITMAP_ID.ASTEROIDSMALL);
		loadTexture(mineBlinkAnim);
		loadTexture(alienMinionAnims);
		loadTexture(BITMAP_ID.HPBARFRAME);
		loadTexture(BITMAP_ID.HPBARGREEN);
		loadTexture(BITMAP_ID.HPBARORANGE);
		loadTexture(BITMAP_ID.HPBARRED);
		loadTexture(BITMAP_ID.HPBARYELLOW);
		
		loadTexture(BITMAP_ID.WINSIGN);
		loadTexture(BITMAP_ID.LOSESIGN);
		
		for(int i = 0; i < PersistentState.allItems.length; i++) {
			loadTexture(PersistentState.allItems[i].portrait);
		}
	}
	
	/**
	 * The enum ordinal is the texture id, so the declaration order of BITMAP_ID is the id mapping,
	 * and inserting or reordering constants shifts every later id.
	 */
	public static void loadTexture(BITMAP_ID textureID) {
		textureLoader.setTextureID(textureID.ordinal());
	}
	
	/**
	 * Overload for callers that already hold a numeric texture id.
	 */
	public static void loadTexture(int textureID) {
		textureLoader.setTextureID(textureID);
	}
	
	/**
	 * Routes through setUpAnimations, so the whole animation set is handled in one call.
	 */
	public static void loadTexture(ANIMATION_ID[] animationIDs) {
		textureLoader.setUpAnimations(animationIDs);
	}
	
	
	/**
	 * Maps a fraction of the background width to a screen x. With the 1280 by 720 example, 0.5
	 * gives 1296 * 0.5 - 8 = 640, the centre of the screen.
	 */
	public static float deriveXPositionHighRes(float unitPosition) {
		return highResBackgroundWidth * unitPosition + highResOffsetX;
	}
	
	/**
	 * Takes a pixel x in the 864-wide background space; pixel 432 becomes 0.5 and lands at 640 in
	 * the same example.
	 */
	public static float deriveXPositionHighResByPixel(float pixelPosition) {
		float unitPosition = pixelPosition / 864;
		return deriveXPositionHighRes(unitPosition);
	}
	
	/**
	 * Plain proportion of screen height with no offset; pixel 60 on a 720-tall screen gives 90.
	 */
	public static float deriveYHighRes(float pixelY) {
		return pixelY / 480 * screenHeight;
	}
	
	/**
	 * Scales against the screen width rather than the background width, so unlike
	 * deriveXPositionHighRes it stretches to the screen edges with no centring offset; pixel 20 on
	 * a 1280-wide screen gives about 29.6.
	 */
	public static float deriveXHighRes(float pixelX) {
		return pixelX / 864 * screenWidth;
	}
	
	// ALL BUILD FUNCTIONS
	public static SimplePushButton buildSimplePushButton(boolean isFront, boolean visible, boolean cameraFlag,
			float xLeft, float yBottom, BITMAP_ID textureID, float resScale) {
		
		// The same ordinal is passed for both the on and off ids, so the push button has one image
		// for both states.
		Texture onImage = buildTexture(visible, cameraFlag, xLeft, yBottom, textureID, false, resScale);
		return new SimplePushButton(isFront, textureID.ordinal(), textureID.ordinal(), onImage);
	}
	
	public static SimpleButton buildSimpleButton(boolean isFront, boolean visible, boolean cameraFlag,
			float xLeft, float yBottom, BITMAP_ID onTextureID, BITMAP_ID offTextureID, float resScale, float xScale, float yScale) {
		
		// The starting image and its vertex size come from the off texture; the on texture is
		// passed only as an ordinal.
		Texture onImage = buildTexture(visible, cameraFlag, xLeft, yBottom, offTextureID, false, resScale, xScale, yScale);
		return new SimpleButton(isFront, onTextureID.ordinal(), offTextureID.ordinal(), onImage);
	}
	
	public static SimpleButton buildSimpleButton(boolean isFront, boolean visible, boolean cameraFlag,
			float xLeft, float yBottom, BITMAP_ID onTextureID, BITMAP_ID offTextureID, float resScale) {
		// Defaults both axis scales to 1, leaving resScale as the only size factor.
		return buildSimpleButton(isFront, visible, cameraFlag, xLeft, yBottom, onTextureID, 
				offTextureID, resScale, 1, 1);
	}
	
	public static SimpleButton buildSimpleButton(boolean isFront, boolean visible, boolean cameraFlag,
			float xLeft, float yBottom, BITMAP_ID onTextureID, BITMAP_ID offTextureID) {
		// Defaults resScale to 1, so the button is drawn at the bitmap's pixel size.
		return buildSimpleButton(isFront, visible, cameraFlag, xLeft, yBottom, onTextureID, 
				offTextureID, 1);
	}
	
	public static Texture buildTexture(boolean visible, boolean cameraFlag,
			float xLeft, float yBottom, BITMAP_ID textureEnumerator, boolean isReverse) {
		
		return buildTexture(visible, cameraFlag, xLeft, yBottom, textureEnumerator, 
				isReverse, 1);
	}
	
	public static Texture buildTexture(boolean visible, boolean cameraFlag,
			float xLeft, float yBottom, BITMAP_ID textureEnumerator, boolean isReverse,
			float resScale) {
		return buildTexture(visible, cameraFlag, xLeft, yBottom, textureEnumerator, 
				isReverse, resScale, 1, 1);
	}
	
	public static Texture buildTexture(boolean visible, boolean cameraFlag,
			float xLeft, float yBottom, BITMAP_ID textureEnumerator, boolean isReverse,
			float resScale, float xScale, float yScale) {
		
		float textureWidth = textureEnumerator.width;
		float textureheight = textureEnumerator.height;
	
		// Worked example: a 100 by 40 bitmap with resScale 1.5 and xScale 2 gives vertices 300 by
		// 60, while the texture keeps its 100 by 40 source size.
		float vertexWidth = textureWidth * resScale * xScale;
		float vertexheight = textureheight * resScale * yScale;
	
		int textureID = textureEnumerator.ordinal();
		
		return new Texture(visible, cameraFlag,						// Flags
				xLeft, yBottom, textureWidth, textureheight, 		// Positional
				vertexWidth, vertexheight, textureID, isReverse);	// Dimensions, ids
	}
	
	/**
	 * Projectiles are never scaled, so their vertex size always equals the bitmap size.
	 */
	public static Projectile buildProjectile(BITMAP_ID textureID, GameActionHandler gaHandler) {
		float textureWidth = textureID.width;
		float textureheight = textureID.height;
	
		float vertexWidth = textureWidth;
		float vertexheight = textureheight;
		
		return new Projectile(vertexWidth, vertexheight, textureID, gaHandler);
	}
	
	public static Projectile buildAnimatedProjectile(ANIMATION_ID[] animationIDs, GameActionHandler gaHandler) {
		// Size comes only from the first animation; an empty array throws
		// ArrayIndexOutOfBoundsException.
		float textureWidth = animationIDs[0].width;
		float textureheight = animationIDs[0].height;
	
		float vertexWidth = textureWidth;
		float vertexheight = textureheight;
		return new Projectile(vertexWidth, vertexheight, animationIDs, gaHandler);
	}
	
	public static AnimatedTexture buildAnimatedTexture(boolean visible, boolean cameraFlag,
			float xLeft, float yBottom, ANIMATION_ID[] animationIDs, float resScale) {
		
		// All animations in the set share the first entry's size, scaled by resScale.
		float textureWidth = animationIDs[0].width;
		float textureheight = animationIDs[0].height;
	
		float vertexWidth = textureWidth * resScale;
		float vertexheight = textureheight * resScale;
		
		return new AnimatedTexture(visible, cameraFlag,						// Flags
				xLeft, yBottom, textureWidth, textureheight, 		// Positional
				vertexWidth, vertexheight, animationIDs, false);	// Dimensions, animationIds
	}
	
	public static AnimatedTexture buildAnimatedTexture(boolean visible, boolean cameraFlag,
			float xLeft, float yBottom, ANIMATION_ID[] animationIDs) {
		
		return buildAnimatedTexture(visible, cameraFlag, xLeft, yBottom, animationIDs, 1);
	}
	
	/**
	 * Unlike the animation overloads, this one passes no vertex size to the constructor.
	 */
	public static AnimatedTexture buildAnimatedTexture(boolean visible, boolean cameraFlag,
			float xLeft, float yBottom, BITMAP_ID textureID) {
		
		float textureWidth = textureID.width;
		float textureheight = textureID.height;
	
		return new AnimatedTexture(visible, cameraFlag,						// Flags
				xLeft, yBottom, textureWidth, textureheight, 		// Positional
				textureID, false);	// id
	}
	
	public static Text buildText(boolean visible, boolean useCamera,
			float x, float y, char[] text, FONT_ID fontID) {
		
		// Every metric is copied out of the FONT_ID entry, and the font bitmap is referenced by
		// its ordinal.
		return new Text(visible, useCamera, x, y, text, 

				fontID.bitmapID.ordinal(), fontID.widths, fontID.vertexCoordinates,
				fontID.textureCoordinates, fontID.fontHeight, fontID.letterSpacing);
	}
	
	public static Text buildText(boolean visible, boolean useCamera,
			float x, float y, char[] text, FONT_ID fontID, float scale) {
		
		Text tempText = buildText(visible, useCamera, x, y, text, fontID);
		
		// Scale is applied after construction, so the base builder stays scale-free.
		tempText.setScale(scale);
		
		return tempText;
	}
	
	public static Text buildText(boolean visible, boolean useCamera,
			float x, float y, char[] text) {
		
		// FI_MYRIAD20BOLD is the default font for both overloads that take no FONT_ID.
		return buildText(visible, useCamera, x, y, text, FONT_ID.FI_MYRIAD20BOLD);
	}
	
	public static Text buildText(boolean visible, boolean useCamera,
			float x, float y, char[] text, float scale) {
		
		return buildText(visible, useCamera, x, y, text, FONT_ID.FI_MYRIAD20BOLD, scale);
	}
	
	// ALL RECREATE FUNCTION (Re-using certain graphical elements)
	
	public static void recreateTexture(Texture texture, BITMAP_ID textureEnumerator, float resScale) {
		
		float textureWidth = textureEnumerator.width;
		float textureheight = textureEnumerator.height;
	
		float vertexWidth = textureWidth * resScale;
		float vertexheight = textureheight * resScale;
	
		// Swaps the texture id, then rebuilds the buffers so the vertex size matches the new
		// bitmap times resScale.
		texture.setTextureID(textureEnumerator.ordinal());
		
		texture.setupBuffers(textureWidth, textureheight, vertexWidth, vertexheight);
	}
	
	public static void recreateTexture(Texture texture, BITMAP_ID textureEnumerator) {
		
		texture.setTextureID(textureEnumerator.ordinal());
		
		// The two-argument setupBuffers receives only the bitmap size.
		texture.setupBuffers(textureEnumerator.width, textureEnumerator.height);
	}
	
	public static void recreateTexture(Texture texture, BITMAP_ID textureEnumerator, BITMAP_ID sizeEnumerator) {
		
		texture.setTextureID(textureEnumerator.ordinal());
		
		// Draws textureEnumerator's bitmap but sizes its vertices from sizeEnumerator, so the
		// element keeps another bitmap's on-screen size.
		texture.setupBuffers(textureEnumerator.width, textureEnumerator.height, sizeEnumerator.width, sizeEnumerator.height);
	}
	
	public static void recreateAnimatedTexture(AnimatedTexture texture, ANIMATION_ID[] textureEnumerators, float resScale) {
		
		// The first frame of the first animation sets both the id and the size; an empty array or
		// frame list throws.
		BITMAP_ID bitID = textureEnumerators[0].textureList[0];
		
		recreateTexture(texture, bitID, resScale);
		
		// Animations are set after the buffers have been sized from that first frame.
		texture.setUpAnimations(textureEnumerators);
	}
	
	public static void recreateAnimatedTexture(AnimatedTexture texture, ANIMATION_ID[] textureEnumerators) {
		
		recreateAnimatedTexture(texture, textureEnumerators, 1);
	}
	
	public static void recreateAnimatedTexture(AnimatedTexture texture, ANIMATION_ID[] textureEnumerators, ANIMATION_ID[] sizeEnumerator) {
		
		BITMAP_ID bitID = textureEnumerators[0].textureList[0];
		// Size comes from the first frame of the first entry in sizeEnumerator, while the frames
		// drawn come from textureEnumerators.
		BITMAP_ID sizeID = sizeEnumerator [0].textureList[0];
		
		recreateTexture(texture, bitID, sizeID);
		
		texture.setUpAnimations(textureEnumerators);
	}
	
	public static void updateFont(Text font, FONT_ID fontID) {
		
		// Changes the font of an existing Text in place instead of building a new one.
		font.updateFont(fontID.bitmapID.ordinal(), fontID.widths, fontID.vertexCoordinates,
				fontID.textureCoordinates, fontID.fontHeight, fontID.letterSpacing);
	}
	
	
	public static EnvironmentImage buildEnvironmentImage(BITMAP_ID textureID) {
		// Defaults are a static, centred-at-origin image scaled by highRes, with all other factors
		// at 1 and the image drawn once.
		return buildEnvironmentImage(textureID, false, 0, 0, highRes, 1, 1, 1, 1);
	}
	
	public static EnvironmentImage buildEnvironmentImage(BITMAP_ID textureID, boolean follow,
			float xCenter, float yCenter, float vertexScale,
			float environmentScale, float resistance, float zoomResistance, int imageRepeats) {
		
		EnvironmentImage temp = new EnvironmentImage();
		// Building and recreating share one setup path, so a new image is an empty
		// EnvironmentImage run through recreateEnvironmentImage.
		recreateEnvironmentImage(temp, textureID, follow, xCenter, yCenter, vertexScale,
				environmentScale, resistance, zoomResistance, imageRepeats);
		
		return temp;
	}
	
	public static void recreateEnvironmentImage(EnvironmentImage environment, BITMAP_ID textureID, boolean follow,
			float xCenter, float yCenter, float vertexScale,
			float environmentScale, float resistance, float zoomResistance,
			int imageRepeats) {
		
		float textureWidth = textureID.width;
		float textureHeight = textureID.height;
		
		float vertexWidth = textureWidth * vertexScale;
		float vertexHeight = textureHeight * vertexScale;
		
		// The current screen size is passed along, so setUpArt must have run before this call.
		environment.setup(follow, textureID.ordinal(), xCenter, yCenter, vertexWidth, vertexHeight, 
				textureWidth, textureHeight, environmentScale, resistance, zoomResistance, imageRepeats, 
				screenWidth, screenHeight);
	}

	public static ToggleButton buildToggleButton(boolean alwaysOn, BITMAP_ID onTexture, BITMAP_ID offTexture,
			float xCenter, float yCenter, float res) {
		
		// Starts visible, without the camera, showing the off texture at the given res scale.
		Texture currentImage = buildTexture(true, false, xCenter, yCenter, offTexture, false, res);
		return new ToggleButton(alwaysOn, onTexture.ordinal(), offTexture.ordinal(), currentImage);
	}
	
	public static SimpleButton buildBackButton() {
		 
		// Pixel point (20, 60) in the 864 by 480 space; on a 1280 by 720 screen that is about
		// (29.6, 90).
		float backX = deriveXHighRes(20);
		float backY = deriveYHighRes(60);
		
		SimpleButton temp = buildSimpleButton(true, true, false, backX, backY, BITMAP_ID.BACKON, 
				BITMAP_ID.BACKOFF, highRes);
		
		// Left-aligns the button at backX, so its left edge is placed there whatever the image
		// width.
		temp.alignLeft(backX);
		
		return temp;
	}
	
	public static SimpleButton buildReadyButton() {
		 
		// Pixel x 844 is 20 pixels in from the right edge of the 864-wide space, matching the back
		// button's margin on the left.
		float readyX = deriveXHighRes(844);
		float readyY = deriveYHighRes(77);
		
		// x is passed as 0 because alignRight below sets the horizontal position from the button's
		// right edge.
		SimpleButton temp = buildSimpleButton(true, true, false, 0, readyY, 
				BITMAP_ID.READYON, BITMAP_ID.READYOFF, highRes);
		
		temp.alignRight(readyX);
		
		return temp;
	}
	
	public static GroupImage buildGroupImage(boolean visible, boolean isFollow, ArrayList<BITMAP_ID> textureID,
			float xCenter, float yCenter, float scale) {
		
		// Thin wrapper kept so that group images are built through this class like every other
		// element.
		return new GroupImage(visible, isFollow, textureID, xCenter, yCenter, scale);
	}

	public static Texture buildBlackBar(float bottomY, float height) {
		// A half-transparent BLACK texture, stretched by its x scale to the screen width and by
		// its y scale to the derived height.
		Texture blackFrame = buildTexture(true, false, 0, 0, BITMAP_ID.BLACK, false);
		blackFrame.setAlpha(0.5f);
		blackFrame.setXScale( screenWidth);
		blackFrame.setYScale( deriveYHighRes(height));
		blackFrame.alignLeft(0);
		// Heights are given in 480-pixel space; with bottomY 400 and height 80 on a 720-tall
		// screen, the bottom sits at 600 and the y scale is 120.
		blackFrame.alignBottom(deriveYHighRes(bottomY));
		return blackFrame;
	}

	
}
