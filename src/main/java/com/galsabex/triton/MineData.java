package com.galsabex.triton;

import java.io.Serializable;

/**
 * Plain, serializable snapshot of one mine's state.
 */
public class MineData implements Serializable {
	private static final long serialVersionUID = -6813612083778060731L;
	
	private float xLocation;
	private float yLocation;
	private MINE_TYPE mineType;
	private boolean isActive;
	private int turnActivated; // This will only be relevant in really specific cases.
	// Arguably this data could go in the Mine class directly, but for consistency's sake we'll set its value through the MineData object.
	
	public MineData() {
		flushMineData();
	}
	
	/**
	 * Default is an inactive MT_MINE at the origin on turn 0.
	 */
	public void flushMineData() {
		setMineData(0, 0, MINE_TYPE.MT_MINE, false, 0);
	}
	
	public void setMineData(float xLoc, float yLoc, MINE_TYPE mType, boolean isActive, int turnActivated) {
		setXLocation(xLoc);
		setYLocation(yLoc);
		setMineType(mType);
		setActive(isActive);
		setTurnActivated(turnActivated);
	}
	
	public float getXLocation() {
		return xLocation;
	}
	public void setXLocation(float xLoc) {
		xLocation = xLoc;
	}
	
	public float getYLocation() {
		return yLocation;
	}
	public void setYLocation(float yLoc) {
		yLocation = yLoc;
	}
	
	public MINE_TYPE getMineType() {
		return mineType;
	}
	public void setMineType(MINE_TYPE mType) {
		mineType = mType;
	}
	
	public boolean isActive() {
		return isActive;
	}
	public void setActive(boolean isActive) {
		this.isActive = isActive;
	}
	public void setTurnActivated(int turnActivated) {
		this.turnActivated = turnActivated;
	}
	public int getTurnActivated() {
		return turnActivated;
	}
}
