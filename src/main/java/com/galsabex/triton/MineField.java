/*
 * Owns a fixed pool of MINE_MAX Mine objects that are reused across maps. setupMineField loads
 * each slot from startup data, run spins the mines each frame, and requestNewMine activates the
 * first inactive slot. endTurn counts active mines by type and expires ice clouds ICECLOUD_TURNS
 * turns after activation. When respawning is allowed, it then tops up mines and buffs to the map
 * type's quotas.
 */
package com.galsabex.triton;

public class MineField {
	public static final int MINE_MAX = 40;
	public static final int ICECLOUD_TURNS = 3; // Icecloud clouds expire after ICECLOUD_TURNS turns.
	private MAP_TYPE mapType;
	private Mine[] mines;
	private boolean isRespawnAllowed;
	
	public MineField() {
		mines = new Mine[MINE_MAX];
		
		for (int i = 0; i < MINE_MAX; i++) {
			mines[i] = new Mine();
		}
		
		isRespawnAllowed = true;
	}
	
	public void setupMineField(MineData[] startupMines, MAP_TYPE mapType, boolean isRespawnAllowed) {
		this.isRespawnAllowed = isRespawnAllowed;
		for (int i=0; i<MINE_MAX; i++) {
			Mine m = mines[i];
			// startupMines must hold at least MINE_MAX entries. The rotation seed depends only on
			// the slot index: slot 0 uses 2, slot 2 uses 12. Ice clouds keep zero rotation.
			m.setupStartupMine(startupMines[i]);
			long seed = (i+1)*(i+2);
			if (m.getMineType() != MINE_TYPE.MT_ICECLOUD)
				m.addToRotationAsDegrees(5000f * ControlledRNG.nextFloat(seed));
		}
		this.mapType = mapType;
	}
	
	public Mine[] getMines() {
		return mines;
	}

	public void run(float deltaTime) {
		for (int i=0; i<MINE_MAX; i++) {
			Mine m = mines[i];
			MINE_TYPE mType = m.getMineType();
			m.addToRotationAsDegrees(mType.rotationSpeed*deltaTime);
		}
	}
	
	public boolean playerFireTapped(float airTime) {
		boolean foundProjectiles = false;
		for (int i=0; i<MINE_MAX; i++) {
			Mine m = mines[i];
			if (m.checkProjectiles(airTime)) {
				foundProjectiles = true;
			}
		}
		
		return foundProjectiles;
	}
	
	public Mine requestNewMine(MINE_TYPE type, float x, float y, int turnActivated) {
		Mine m;
		for (int i=0; i<MINE_MAX; i++) {
			m = mines[i];
			// requestActivation returns null for a mine that is already active, so a null result
			// from this method means all MINE_MAX slots are in use.
			m = m.requestActivation(type, x, y, turnActivated);
			if (m != null) {
				return m;
			}
		}
		return null;
	}
	
	public void endTurn(int turnNumber) {
		int mineCount = 0;
		int healCount = 0;
		int collisionCount = 0;
		for (int i = 0; i < MINE_MAX; i++) {
			Mine m = mines[i];
			int turnToDie = m.getTurnActivated() + ICECLOUD_TURNS;
			MINE_TYPE mineType = m.getMineType();
			if (m.isMineActive()) {
				switch (mineType) {
				case MT_MINE:
					mineCount++;
					break;
				case MT_BUFF_HEAL:
					healCount++;
					break;
				case MT_BUFF_DOUBLE_COLLISION:
						collisionCount++;
					break;
				case MT_ICECLOUD:
					// An ice cloud activated on turn 4 is turned off when turnNumber is 7.
					if (turnNumber == turnToDie) {
						m.setIsMineActive(false);
					}
				default:
					break;
				}
			}
		}
		
		if (isRespawnAllowed) {
			//Only bother doing respawns if the mode allows it
			for (int i=0; i<2; i++) {
				// mineCount is not updated inside the loop, so both passes add a mine whenever the
				// count starts below the quota.
				if (mineCount < mapType.mines) {
					GameData.addNewMine(mines, MINE_TYPE.MT_MINE);
				}
			}
			if (healCount < mapType.heals) {
				GameData.addNewMine(mines, MINE_TYPE.MT_BUFF_HEAL);
			}
			if (collisionCount < mapType.collisions) {
				GameData.addNewMine(mines, MINE_TYPE.MT_BUFF_DOUBLE_COLLISION);
			}
		}
	}
	
	public int getActiveMineCount() {
		int count = 0;
		for (int i = 0; i < MINE_MAX; i++) {
			if (mines[i].isMineActive()) {
				count++;
			}
		}
		return count;
	}
}
