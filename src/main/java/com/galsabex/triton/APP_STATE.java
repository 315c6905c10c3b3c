package com.galsabex.triton;

// list of the app's states like main menu, game, store menus, etc
public enum APP_STATE
{
  /**
   * CURRENT sits among the screens even though its name suggests it is not a screen itself.
   */
  FRIENDSCREEN, CURRENT, MAINMENU, GAME, LOCAL2PLAYERGAME, MULTIGAME, MULTIPLAYERMENU, ONLINEMENU, SHIPMENU, WEAPONMENU, CREWMENU, ITEMMENU, PROFILESCREEN, STOREMENU_SHIPSKINS, STOREMENU_BUNDLES, STOREMENU_POWERUPS, SINGLEPLAYERSCREEN, MISSIONSELECT, CAMPAIGNGAME, CAMPAIGNBUILDER
};
