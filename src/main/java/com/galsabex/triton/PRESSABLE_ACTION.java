/*
 * Lists every action that a pressable on-screen element can trigger, grouped by the screen it
 * belongs to: login and options, store, contacts and friends, online slots and game-mode switches,
 * profile, game-type menu, map, weapon and item selection, in-game controls, tutorial, score
 * center and score screen, active games, mission selection and campaign builder. The constants
 * carry no fields, so each action is told apart only by its constant. Inserting a constant shifts
 * the ordinal of every constant declared after it.
 */
package com.galsabex.triton;

public enum PRESSABLE_ACTION 
{
    //login / contacts
    LOGINCANCEL,
    OPTIONS,
    OPTIONSCOMFIRMPURCHASE,
    
    STOREBUY,
    STORETOSHIPSKIN,
    STORETOBUNDLE,
    STORETOPOWERUP,
    
    CONTACTS,
    SOUNDEFFECTS,
    STORE,
    ITEMCOMBINECONFIRM,
    
    FRIENDID,
    FRIENDFACEBOOKPRESS,
    FRIENDADD,
    
    ONLINESLOT,
    ONLINESLOTCANCEL,
    ONLINEFRIENDSLIST,
    MULTITOLOCAL,
    MULTITOONLINE,
    SINGLETOAI,
    SINGLETOCAMPAIGN,
    
    //profile
    PROFILEBACK,
    PROFILEREADY,
    PROFILECREW,
    PROFILESHIP,
    PROFILEWEAPON,
    PROFILEITEM,
    PROFILEEDITALL,
    SINGLE,
    MULTI,
    GOTOMARKET,
	GOTOCAMPAIGNBUILDER,
    
    //pick the type of game you wish to play
    MENUBACK,
    MENUREADY,
    MENUTYPE,
    MENUTYPELOCKS,
    MENUDOWN,
    MENUUP,
    
    
    //map
    MAPREADY,
    MAPBACK,
    MAPTYPE,
    
    //pick your weapon
    WEAPONREADY,
    WEAPONSLOT,
    WEAPONTYPE,
    WEAPONBACK,
    
    //select the items
    ITEMSSLOT,
    ITEMSUITAB,
    ITEMSBAGSLOT,
    ITEMTOSTORE,
    
    //gameplay control
    NEXTMISSION,
    CROSSHAIRAIM,
    MYSHIP,
    ENEMYSHIP,
    WEAPONLEFT,
    WEAPONRIGHT,
    SKIPREPLAY,
    PORTRAITLOCAL,
    PORTRAITENEMY,
    INGPAUSE,
    INGHOME,
    INGPLAY,
    INGSURRENDER,
    INGTUTORIAL,
    INGSOUND,
    INGREDO,
    
    //tutorial scene
    NEXTTUTORIAL,
    PREVIOUSTUTORIAL,
    TUTORIALCANCEL,
    
    //score center
    SC_MULTIPLAYERWINSLOT,
    SC_ARMADASLOT,
    SC_CLOSESTATS,
    SC_STATS,
    SC_REMATCH,
    SC_HOME,
    SC_ACTIVEGAMES,
    SC_STORE,
	SC_CAMPAIGN_TOSINGLE,
	SC_CAMPAIGN_REPLAY,
	SC_CAMPAIGN_NEXT,
    
    //tutorial
    TUTORIALTOMAIN,
    TUTORIALTOADVANCED,
    TUTORIALENDSCENE,
    
    //score screen
    SCORETOMAIN,
    SCORETOMATCH,
    
    //active games screen
    MULTIGAMESLOT,
    
    //mission selection screen
    MISSIONSELECTION,
    MISSIONSELECTHOME,
    MISSIONSELECTACTIVEGAMES,
    
    //campaign builder screen
    CAMPAIGNBUILDER_SELECTMISSION,
    CAMPAIGNBUILDER_PREVIOUSMINE,
    CAMPAIGNBUILDER_NEXTMINE,
    CAMPAIGNBUILDER_CHANGEMINETYPE,
    CAMPAIGNBUILDER_CHANGEWEAPONTYPE,
    CAMPAIGNBUILDER_CHANGESHIPTYPE,
    CAMPAIGNBUILDER_SAVE,
    CAMPAIGNBUILDER_CLEAR,
    CAMPAIGNBUILDER_PLAYTEST
}
