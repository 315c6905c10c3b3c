package com.galsabex.triton;

import com.galsabex.graphics.RendererLoader;
import com.galsabex.triton.network.NetworkUser;

/**
 * Modulo di gestione della modalita' campagna.
 * Opera in maniera normale rispetto alla modalita' single player, ma con alcune mansioni aggiuntive dovute alla gestione della campagna.
 * Le principali sono:
 * -Mostrare le immagini tutorial
 * -Gestire il salvataggio delle stelle e del prossimo livello da sbloccare
 */
public class CampaignManager extends GameManager {
	
	private boolean alreadyShowedTutorial;
	private GameStatsHandlerCampaign gsHandlerCampaign;
	
	/**
	 * Costruttore
	 * @param camera la TritonCamera il modulo di gioco e' collegato a
	 * @param networkUser l'Host o il Client che sta usando il modulo
	 */
	public CampaignManager(TritonCamera camera, NetworkUser networkUser, RendererLoader rendererLoader) {
		super(camera, networkUser, "CampaignManager", rendererLoader);
		
		buildLists();
		
		// Tutorial paging buttons start inactive; showTutorialImages also keeps them undrawn in
		// campaign.
		nextTutorialButton.setIsActive(false);
		previousTutorialButton.setIsActive(false);
		
		// The downcast assumes the superclass built a GameStatsHandlerCampaign for this manager;
		// any other handler type throws ClassCastException here.
		this.gsHandlerCampaign = (GameStatsHandlerCampaign)gsHandler;
	}
	
	@Override
	public void switchToThisManager() {
		super.switchToThisManager();
		
		// Reset on every switch so each entry into the campaign can show the mission's tutorial
		// once more.
		alreadyShowedTutorial = false;
	}
	
	@Override
	protected GameData getGameData() {
		//In campagna, prima di mostrare la schermata iniziale, vado a scegliere un nuovo GameData
		GameData data = PersistentState.getGameList().getCurrentGame();
		// History is cleared on the current mission's data, so a replay starts without leftover
		// moves.
		data.clearHistory();
		return data;
	}
	
	@Override
	protected void redo() {
		//Reset
		startGame();
	}

	@Override
	protected void findPressableAction(int currentPressableID) {
				
		PRESSABLE_ACTION action = pressableActions[currentPressableID];
		
		switch (action) {
		//Torno alla schermata iniziale di campagna
		case SC_CAMPAIGN_TOSINGLE:
			setNextState(APP_STATE.MISSIONSELECT);
			break;
		//Reinizio
		case SC_CAMPAIGN_REPLAY:
			startGame();
			break;
		//Next mission
		case SC_CAMPAIGN_NEXT:
			boolean foundNextMission = CampaignList.goToNextMission();
			
			// When there is no next mission the player returns to mission select instead of
			// starting a game.
			if(foundNextMission)
				setNextState(APP_STATE.CAMPAIGNGAME);
			else
				setNextState(APP_STATE.MISSIONSELECT);
			break;
		//Tutte le altre azioni
		default:
			//Chiamo il metodo della superclasse
			 super.findPressableAction(currentPressableID);
		}
	}
	
	@Override
	protected void introEnd() {
		super.introEnd();
		
		//Se sono nel tutorial, mostro le immagini
		TUTORIAL_IMAGE ti = gameData.getTutorialImage();
		// The flag limits the tutorial to one showing per switch, even if the intro ends again
		// after redo or replay.
		if(ti != TUTORIAL_IMAGE.TI_EMPTY && !alreadyShowedTutorial) {
			
			alreadyShowedTutorial = true;
			
			showTutorialImages(true);
			// The enum ordinal is used as the image index, so TUTORIAL_IMAGE order must match the
			// image order.
			goToTutorialImage(ti.ordinal());
		}
	}

	@Override
	protected boolean isExperienceGainedAllowed() {
		//Questo fattore controlla che esperienza non sia stata gia' consumata in questa missione per salire di livello.
		return (CampaignList.getCurrentMissionState() == MissionState.MS_0STAR);
	}

	@Override
	protected void endGame(boolean localLost, WIN_TYPE winType) {
		super.endGame(localLost, winType);
		
		//Assegno il numero di stelle in base all'attacco rimasto
		//Se ho perso otterro' 0 stelle
		int numStars = 0;
		
		if(localLost)
			numStars = 0;
		else
			numStars = gameData.getStarsThreshold() - gameData.getLocalPlayerData().getCurrentAttackNumber();
		
		if(numStars < 0)
			numStars = 0;
		
		//Se ho vinto devo avere almeno una stella
		if(!localLost && numStars < 1)
			numStars = 1;
		
		gsHandlerCampaign.endGameCampaign(numStars);
	}

	@Override
	protected boolean isCampaignGame() {
		return true;
	}
	
	@Override
	protected void toggleItems(Player player) {
		//Scorro solo in avanti
		player.scrollItems(false);
    }
	
	@Override
	protected boolean showVSScreen() {
		return false;
	}
	
	@Override
	protected void homePushed() {
		setNextState(APP_STATE.MISSIONSELECT);
	}
	
	@Override
	protected void showTutorialImages(boolean show) {
		super.showTutorialImages(show);
			
		//I pulsanti comunque chiamano "altre azioni"
		//TODO: andrebbe corretto
		nextTutorialButton.setWillDraw(false);
		previousTutorialButton.setWillDraw(false);
	}
}
