/*
 * Level-select button that combines a planet button, a lock, a level number and three stars into
 * one Drawable and Pressable. The constructor builds every part at ArtManager.highRes scale and
 * leaves the button locked and hidden. setPosition places the parts relative to the planet
 * texture, and setMissionState picks which stars are lit and whether the lock shows. Press
 * handling is forwarded to the inner button, but only while the whole button is set to draw.
 */
package com.galsabex.triton;

import com.galsabex.graphics.Button;
import com.galsabex.graphics.Drawable;
import com.galsabex.graphics.Pressable;
import com.galsabex.graphics.Text;
import com.galsabex.graphics.Texture;

import javax.microedition.khronos.opengles.GL10;

public class MissionButton implements Drawable, Pressable {
	protected Text levelNumber;
	protected Texture lock, star1, star2, star3;
	protected Button button;
	protected boolean willDraw;
	
	public MissionButton(int buttonNumber) {
		float scale = ArtManager.highRes;
		button = ArtManager.buildSimpleButton(true, true, false, 0.0f, 0.0f, BITMAP_ID.LEVELUIPLANET, BITMAP_ID.LEVELUIPLANET, .9f * scale);
		lock = ArtManager.buildTexture(true, false, 0.0f, 0.0f, BITMAP_ID.LOCK, false, .3f * scale);
		levelNumber = ArtManager.buildText(true, false, 0.0f, 0.0f, ArtManager.EMPTY_TEXT, FONT_ID.FI_CUSTOMBLACK, scale);
		levelNumber.setText(buttonNumber);
		star1 = ArtManager.buildTexture(true, false, 0.0f, 0.0f, BITMAP_ID.LEVELUISTAROFF, false, scale);
		star2 = ArtManager.buildTexture(true, false, 0.0f, 0.0f, BITMAP_ID.LEVELUISTAROFF, false, scale);
		star3 = ArtManager.buildTexture(true, false, 0.0f, 0.0f, BITMAP_ID.LEVELUISTAROFF, false, scale);
		
		// Must come after the stars and lock are built, since it sets their texture IDs and lock
		// visibility.
		setMissionState(MissionState.MS_LOCKED);
		setWillDraw(false);
	}

	public void setPosition(float x, float y) {
		button.setXCenter(x);
		button.setYCenter(y);
		
		// The other parts are placed by fractions passed to the planet texture's absolute-point
		// methods, so they follow the texture's current position and size.
		Texture moonTexture = button.getTexture();
		
		lock.setXCenter(x);
		lock.setYCenter(y);
		
		float textY = moonTexture.getYAbsolutePoint(0.55f);
		levelNumber.setXCenter(x);
		levelNumber.setYCenter(textY);
		
		// The outer stars use X fractions 0.1 and 0.9 at Y fraction 0.16, while the middle star
		// sits at X fraction 0.5 with the smaller Y fraction 0.01.
		float starX = moonTexture.getXAbsolutePoint(0.1f);
		float starY = moonTexture.getYAbsolutePoint(0.16f);
		star1.setXCenter(starX);
		star1.setYCenter(starY);
		
		starX = moonTexture.getXAbsolutePoint(0.5f);
		starY = moonTexture.getYAbsolutePoint(0.01f);
		star2.setXCenter(starX);
		star2.setYCenter(starY);
		
		starX = moonTexture.getXAbsolutePoint(0.9f);
		starY = moonTexture.getYAbsolutePoint(0.16f);
		star3.setXCenter(starX);
		star3.setYCenter(starY);
	}
	
	public void setMissionState(int missionState) {
		// The number of lit stars equals the state's value; for example, MS_2STAR lights star1 and
		// star2. MS_LOCKED and any unknown value show three unlit stars plus the lock.
		switch (missionState) {
		case MissionState.MS_LOCKED:
			star1.setTextureID(BITMAP_ID.LEVELUISTAROFF.ordinal());
			star2.setTextureID(BITMAP_ID.LEVELUISTAROFF.ordinal());
			star3.setTextureID(BITMAP_ID.LEVELUISTAROFF.ordinal());
			lock.setWillDraw(true);
			break;
		case MissionState.MS_0STAR:
			star1.setTextureID(BITMAP_ID.LEVELUISTAROFF.ordinal());
			star2.setTextureID(BITMAP_ID.LEVELUISTAROFF.ordinal());
			star3.setTextureID(BITMAP_ID.LEVELUISTAROFF.ordinal());
			lock.setWillDraw(false);
			break;
		case MissionState.MS_1STAR:
			star1.setTextureID(BITMAP_ID.LEVELUISTARON.ordinal());
			star2.setTextureID(BITMAP_ID.LEVELUISTAROFF.ordinal());
			star3.setTextureID(BITMAP_ID.LEVELUISTAROFF.ordinal());
			lock.setWillDraw(false);
			break;
		case MissionState.MS_2STAR:
			star1.setTextureID(BITMAP_ID.LEVELUISTARON.ordinal());
			star2.setTextureID(BITMAP_ID.LEVELUISTARON.ordinal());
			star3.setTextureID(BITMAP_ID.LEVELUISTAROFF.ordinal());
			lock.setWillDraw(false);
			break;
		case MissionState.MS_3STAR:
			star1.setTextureID(BITMAP_ID.LEVELUISTARON.ordinal());
			star2.setTextureID(BITMAP_ID.LEVELUISTARON.ordinal());
			star3.setTextureID(BITMAP_ID.LEVELUISTARON.ordinal());
			lock.setWillDraw(false);
			break;
		default:
			star1.setTextureID(BITMAP_ID.LEVELUISTAROFF.ordinal());
			star2.setTextureID(BITMAP_ID.LEVELUISTAROFF.ordinal());
			star3.setTextureID(BITMAP_ID.LEVELUISTAROFF.ordinal());
			lock.setWillDraw(true);
			break;
		}
	}
	
	@Override
	public void clearPressedState() {
		button.clearPressedState();
	}

	@Override
	public boolean isPressed(float x, float y, float cameraLeft,
			float cameraBottom, float cameraZoom) {
		// A hidden button never reports a hit, so Manager.checkPressables passes over it and tries
		// the next pressables.
		return willDraw?button.isPressed(x, y, cameraLeft, cameraBottom, cameraZoom):false;
	}

	@Override
	public void onDown() {
		button.onDown();
	}

	@Override
	public void onUp() {
		button.onUp();
	}

	@Override
	public void onAway() {
		button.onAway();
	}

	@Override
	public void draw(GL10 gl, float cameraLeft, float cameraBottom,
			float cameraRight, float cameraTop, float cameraZoom) {
		// Nothing is drawn while hidden; when visible, the lock is drawn last, after the stars and
		// level number.
		if (willDraw) {
			button.draw(gl, cameraLeft, cameraBottom, cameraRight, cameraTop, cameraZoom);
			levelNumber.draw(gl, cameraLeft, cameraBottom, cameraRight, cameraTop, cameraZoom);
			star1.draw(gl, cameraLeft, cameraBottom, cameraRight, cameraTop, cameraZoom);
			star2.draw(gl, cameraLeft, cameraBottom, cameraRight, cameraTop, cameraZoom);
			star3.draw(gl, cameraLeft, cameraBottom, cameraRight, cameraTop, cameraZoom);
			lock.draw(gl, cameraLeft, cameraBottom, cameraRight, cameraTop, cameraZoom);
		}
	}

	@Override
	public void setWillDraw(boolean value) {
		willDraw = value;
	}
	
	@Override
	public boolean getWillDraw() {
		return willDraw;
	}
}
