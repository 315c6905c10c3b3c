package com.galsabex.triton;

import java.util.ArrayList;

/**
 * One slot in the fixed MineField pool. It is reused by toggling active, not by creating new
 * objects. inGameMineData holds the live state, and the texture mirrors it.
 */
public class Mine implements Collideable {
	private AnimatedTexture texture;
	public ArrayList<Projectile> projectiles;
	private MineData startupMineData; // Used at the start of a map to set up the map to its specified settings.  Shouldn't ever be edited, only copied into inGameMineData.
	private MineData inGameMineData; // Used during the game as the single source of truth for the current state of this mine.
	private int collideableID;
	
	public static final long MAX_MOON_TIME = 8000;
	
	public Mine () {
		texture = ArtManager.buildAnimatedTexture(
				true, true, 0.0f, 0.0f, BITMAP_ID.EMPTYIMAGE);
		projectiles = new ArrayList<Projectile>();

		inGameMineData = new MineData();
	}
	
	/**
	 * Rebuilds the texture from the mine type and copies position and visibility from
	 * inGameMineData. Call it after any bulk change to the data.
	 */
	public void syncTexture() {
		MINE_TYPE mineType = inGameMineData.getMineType();
		ArtManager.recreateAnimatedTexture(texture,  mineType.animList);
		texture.setScale(mineType.scale);
		texture.setUseBoxCollision(mineType.useBoxCollision);
		texture.setCollisionRadius(mineType.collisionRadius);
		
		if (mineType == MINE_TYPE.MT_ICECLOUD)
			texture.setMinFrame(6);
		
		texture.setXCenter(inGameMineData.getXLocation());
		texture.setYCenter(inGameMineData.getYLocation());
		texture.setWillDraw(inGameMineData.isActive());
		
		resetRotation();
	}
	
	private void updateMine(float xLoc, float yLoc, MINE_TYPE mType, boolean isActive, int turnActivated)
	{
		inGameMineData.setMineData(xLoc, yLoc, mType, isActive, turnActivated);
		syncTexture();
	}
	
	/**
	 * Keeps a reference to the startup data and copies its values into inGameMineData, so in-game
	 * edits do not change the startup object.
	 */
	public void setupStartupMine(MineData startupMineData)
	{
		this.startupMineData = startupMineData;
		
		// Called at level start to set the in-game mine equal to the starting default mine data
		updateMine(startupMineData.getXLocation(), startupMineData.getYLocation(), startupMineData.getMineType(), startupMineData.isActive(), startupMineData.getTurnActivated());
	}
	
	public MINE_TYPE getMineType() {
		return inGameMineData.getMineType();
	}
	public boolean isMineActive() {
		return inGameMineData.isActive();
	}
	public void setIsMineActive(boolean value) {
		inGameMineData.setActive(value);
		texture.setWillDraw(value);
	}
	public float getXCenter() {
		return inGameMineData.getXLocation();
	}
	public void setXCenter(float value) {
		inGameMineData.setXLocation(value);
		texture.setXCenter(value);
	}
	public float getYCenter() {
		return inGameMineData.getYLocation();
	}
	public void setYCenter(float value) {
		inGameMineData.setYLocation(value);
		texture.setYCenter(value);
	}
	public int getTurnActivated() {
		return inGameMineData.getTurnActivated();
	}
	public void addToRotationAsDegrees(float value) {
		texture.addToRotationAsDegrees(value);
	}
	public void resetRotation() {
		texture.setRotationAsRadians(0);
	}
	/**
	 * The timer starts only for the first projectile. Later ones share the remaining time rather
	 * than extending it.
	 */
	public void addProjectile(Projectile p, Mine m, float airTime) {
		AudioPlayer.playSound(SOUND_ID.MOONIN);
		AudioPlayer.loopSound(SOUND_ID.MOONLOOP);
		
		p.attachToMoon(m.getXCenter(), m.getYCenter(), airTime);
		p.setLauncher(m);
		if (projectiles.isEmpty()) {
			texture.setTimeLeft(MAX_MOON_TIME);
		}
		projectiles.add(p);
	}
	
	public void checkTimer(float airTime) {
		if (texture.isTimeToEnd()) {
			texture.clearTimeToEnd();
			checkProjectiles(airTime);
		}
	}
	
	/**
	 * The timer by air time, for a replay skipped to its end, where no clock runs: the moon lets go
	 * once its MAX_MOON_TIME has passed since the first projectile came.
	 */
	public void checkTimerByAirTime(float airTime) {
		if (!projectiles.isEmpty()) {
			float releaseTime = projectiles.get(0).getMoonAttachTime() + MAX_MOON_TIME / 1000f;
			if (airTime >= releaseTime) {
				texture.clearTimeToEnd();
				checkProjectiles(releaseTime);
			}
		}
	}
	
	/**
	 * Releases all attached projectiles at once. It returns false, with no sound, when none are
	 * attached.
	 */
	public boolean checkProjectiles(float airTime) {
		int size = projectiles.size();
		if (size != 0) {
			AudioPlayer.playSound(SOUND_ID.MOONOUT);
			AudioPlayer.stopLoops();
			for (int i=0; i<size; i++) {
				projectiles.get(i).unAttachMoon(airTime);
			}
			projectiles.clear();
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Returns this mine when it was free and is now taken. It returns null when already active, so
	 * callers can scan for a free slot.
	 */
	public Mine requestActivation(MINE_TYPE type, float x, float y, int turnActivated) {
		if (!isMineActive()) {
			updateMine(x, y, type, true, turnActivated);
			return this;
		} else {
			return null;
		}
	}
	
	public AnimatedTexture getTexture() {
		return texture;
	}

	@Override
	public boolean isInside(float x, float y) {
		return getTexture().isInside(x, y);
	}

	@Override
	public COLLIDEABLE_TYPE getCollideableType() {
		return COLLIDEABLE_TYPE.CT_MINE;
	}

	@Override
	public void setCollideableID(int id) {
		collideableID = id;
	}

	@Override
	public int getCollideableID() {
		return collideableID;
	}
	
	public MineData getStartupMineData() {
		return startupMineData;
	}
	
	public MineData getInGameMineData() {
		return inGameMineData;
	}
}
