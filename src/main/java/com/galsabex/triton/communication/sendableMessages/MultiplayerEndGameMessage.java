/*
 * Extends the single-player end-game summary with a game ID so it can travel as a game message.
 * The parent's fifteen values take list indices 1 to 15, so the ID is added as a sixteenth
 * colon-separated value and read back from index 16.
 */
package com.galsabex.triton.communication.sendableMessages;

import java.util.List;

public class MultiplayerEndGameMessage extends SinglePlayerEndGameMessage implements SendableGameMessage{
    /**
     * Stored as an int, so setData and rebuild accept only int IDs, although getGameID returns the
     * value widened to a long.
     */
    int gameID;

    public MultiplayerEndGameMessage(){
    	super();
    }

    public void setData(String victoryStatus, String playerHealth, String aiHealth, String playerGunsLeft, String aiGunsLeft,
                            String playerAccuracy, String aiAccuracy, String playerPowerupsGained, String aiPowerupsGained,
                            String playerHighestDamage, String aiHighestDamage, String playerHighestMultiplier, String aiHighestMultiplier,
                            String playerFavoriteWeapon, String aiFavoriteWeapon, int gameID){
    	this.gameID = gameID;
        super.setData(victoryStatus, playerHealth, aiHealth, playerGunsLeft, aiGunsLeft, playerAccuracy, aiAccuracy, playerPowerupsGained,
                        aiPowerupsGained, playerHighestDamage, aiHighestDamage, playerHighestMultiplier, aiHighestMultiplier,
                        playerFavoriteWeapon, aiFavoriteWeapon );
    }

    @Override
    public String getMessage() {
        // The parent's fifteen values are followed by ":42" for game 42.
        return super.getMessage() + ":" + gameID;
    }

    @Override
    public void rebuild(List<String> data) {
        super.rebuild(data);
        gameID = Integer.parseInt(data.get(16));
    }

    @Override
    public long getGameID() {
        return gameID;
    }

}
