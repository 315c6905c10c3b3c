/*
 * Defines each map's portrait, environment and the objects placed on it. The plain mines, heals
 * and collisions counts are kept as fields. mineList holds one MINE_TYPE entry per object to
 * place.
 */
package com.galsabex.triton;

import java.util.ArrayList;

public enum MAP_TYPE{
	
	MT_CRATER(BITMAP_ID.EMPTYIMAGE, ENVIRONMENT_TYPE.ET_CRATER, 0, 0, 2, 0,3,3,3,3,0,0),
	MT_EARTH(BITMAP_ID.EMPTYIMAGE,ENVIRONMENT_TYPE.ET_EARTH, 0, 0, 1, 0,2,3,3,3,0,0),
	MT_OPENSPACE(BITMAP_ID.EMPTYIMAGE,ENVIRONMENT_TYPE.ET_OPENSPACE, 1,10,0,0,1,4,4,0,0,0),
	MT_GARBAGEBELT(BITMAP_ID.EMPTYIMAGE,ENVIRONMENT_TYPE.ET_GARBAGEBELT, 1,6,0,0,2,2,2,0,0,0),
	MT_WASTEWORLD(BITMAP_ID.EMPTYIMAGE,ENVIRONMENT_TYPE.ET_WASTEWORLD, 0,10,2,0,3,3,3,0,0,0);

	
	protected BITMAP_ID portrait;
	protected ENVIRONMENT_TYPE environmentType;
	protected int mines, heals, collisions;
	protected ArrayList<MINE_TYPE> mineList;

	
	//builds the list of objects to place on the map from the per-type counts
	MAP_TYPE(BITMAP_ID pPortrait, ENVIRONMENT_TYPE pEnvironmentType, int pPlanets, int pMines, int pBlackholes, int pSpacecreatures, int pMoons, int pHeals, int pCollisions, int pAsteroidsLarge, int pAsteroidsSmall, int pIceClouds)
	{
		portrait = pPortrait;
		environmentType = pEnvironmentType;
		mines = pMines;
		heals = pHeals;
		collisions= pCollisions;
		
		mineList = new ArrayList<MINE_TYPE>();
		
		// Entries are added in a fixed order: planets, moons, black holes, mines, heals,
		// collisions, ice clouds, then large asteroids. For MT_CRATER this gives 3 moons, 2 black
		// holes, 3 heals, 3 collisions and 3 large asteroids, 14 entries in all.
		for(int i = 0; i < pPlanets; i++){
			mineList.add(MINE_TYPE.MT_PLANET);
		}
		for(int i = 0; i < pMoons; i++){
			mineList.add(MINE_TYPE.MT_MOON);
		}
		for(int i = 0; i < pBlackholes; i++){
			mineList.add(MINE_TYPE.MT_BLACKHOLE);
		}
		for(int i = 0; i < pMines; i++){
			mineList.add(MINE_TYPE.MT_MINE);
		}
		for(int i = 0; i < pHeals; i++){
			mineList.add(MINE_TYPE.MT_BUFF_HEAL);
		}
		for(int i = 0; i < pCollisions; i++){
			mineList.add(MINE_TYPE.MT_BUFF_DOUBLE_COLLISION);
		}
		for(int i = 0; i < pIceClouds; i++){
			mineList.add(MINE_TYPE.MT_ICECLOUD);
		}
		for(int i = 0; i < pAsteroidsLarge; i++){
			mineList.add(MINE_TYPE.MT_ASTEROIDLARGE);
		}

	}
	


 /**
  * Returns a hard-coded 5, matching the five constants; adding a map does not change it.
  */
 public static int validMaps()
	{
		return 5;
	}

}
