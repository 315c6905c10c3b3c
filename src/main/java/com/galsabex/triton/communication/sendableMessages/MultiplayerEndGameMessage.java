package com.galsabex.triton.communication.sendableMessages;

public class MultiplayerEndGameMessage extends SinglePlayerEndGameMessage implements SendableGameMessage{
    /**
     * An int here, which narrows the long that the interface returns.
     */
    int gameID;

    public MultiplayerEndGameMessage(){
    	super();
    }

    public void setData(String victoryStatus, String playerHealth, String aiHealth, String playerGunsLeft, String aiGunsLeft,
                            String playerAccuracy, String aiAccuracy, String playerPowerupsGained, String aiPowerupsGained,
                            String playerHighestDamage, String aiHighestDamage, String playerHighestMultiplier, String aiHighestMultiplier,
                            String playerFavoriteWeapon, String aiFavoriteWeapon, int gameID){
    	// Only stored locally. The inherited getMessage omits gameID, so the receiver cannot
    	// recover it from the text.
    	this.gameID = gameID;
        super.setData(victoryStatus, playerHealth, aiHealth, playerGunsLeft, aiGunsLeft, playerAccuracy, aiAccuracy, playerPowerupsGained,
                        aiPowerupsGained, playerHighestDamage, aiHighestDamage, playerHighestMultiplier, aiHighestMultiplier,
                        playerFavoriteWeapon, aiFavoriteWeapon );
    }

    @Override
    public long getGameID() {
        return gameID;
    }

}
