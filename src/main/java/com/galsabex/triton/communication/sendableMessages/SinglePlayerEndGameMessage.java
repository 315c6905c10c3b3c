/*
 * Summarizes a finished game against the AI as fifteen string statistics, with player and AI
 * values side by side. getMessage joins them with ':' in a fixed order, and rebuild reads them
 * back from list indices 1 to 15 in the same order. The fields are package-private so that
 * MultiplayerEndGameMessage can reuse the layout and add its game ID.
 */
package com.galsabex.triton.communication.sendableMessages;

import java.util.List;

public class SinglePlayerEndGameMessage implements SendableMessage{
    /**
     * Fields start as null, and a null field is sent as the text "null".
     */
    String victoryStatus;
    String playerHealth;
    String aiHealth;
    String playerGunsLeft;
    String aiGunsLeft;
    String playerAccuracy;
    String aiAccuracy;
    String playerPowerupsGained;
    String aiPowerupsGained;
    String playerHighestDamage;
    String aiHighestDamage;
    String playerHighestMultiplier;
    String aiHighestMultiplier;
    String playerFavoriteWeapon;
    String aiFavoriteWeapon;

    public SinglePlayerEndGameMessage(){

    }

    @Override
    public String getMessage() {
        // A ':' inside any value would shift every later field.
        String message = victoryStatus + ":" + playerHealth + ":" + aiHealth + ":" + playerGunsLeft + ":"
                        + aiGunsLeft + ":" + playerAccuracy + ":" + aiAccuracy + ":" + playerPowerupsGained + ":"
                        + aiPowerupsGained + ":" + playerHighestDamage + ":" +aiHighestDamage + ":"
                        + playerHighestMultiplier + ":" +aiHighestMultiplier + ':' + playerFavoriteWeapon + ':'
                        + aiFavoriteWeapon;
        // The ':' char literals near the end still add a colon, because the left operand is
        // already a String. That leaves fourteen separators between the fifteen values.
        return message;
    }

    /**
     * The parameter order matches the order in getMessage, so each argument goes to the same
     * position in the message.
     */
    public void setData(String victoryStatus, String playerHealth, String aiHealth, String playerGunsLeft, String aiGunsLeft,
                            String playerAccuracy, String aiAccuracy, String playerPowerupsGained, String aiPowerupsGained,
                            String playerHighestDamage, String aiHighestDamage, String playerHighestMultiplier, String aiHighestMultiplier,
                            String playerFavoriteWeapon, String aiFavoriteWeapon){
        try{
            this.victoryStatus = victoryStatus;
            this.playerHealth = playerHealth;
            this.aiHealth = aiHealth;
            this.playerGunsLeft = playerGunsLeft;
            this.aiGunsLeft = aiGunsLeft;
            this.playerAccuracy = playerAccuracy;
            this.aiAccuracy = aiAccuracy;
            this.playerPowerupsGained = playerPowerupsGained;
            this.aiPowerupsGained = aiPowerupsGained;
            this.playerHighestDamage = playerHighestDamage;
            this.aiHighestDamage = aiHighestDamage;
            this.playerHighestMultiplier = playerHighestMultiplier;
            this.aiHighestMultiplier = aiHighestMultiplier;
            this.playerFavoriteWeapon = playerFavoriteWeapon;
            this.aiFavoriteWeapon = aiFavoriteWeapon;
        }
        catch(IndexOutOfBoundsException e){

        }
    }

    @Override
    public void rebuild(List<String> data) {

        // Index 0 is not read. A list with fewer than 16 elements throws IndexOutOfBoundsException
        // after the earlier fields have already been set.
        victoryStatus = data.get(1);
        playerHealth = data.get(2);
        aiHealth = data.get(3);
        playerGunsLeft = data.get(4);
        aiGunsLeft = data.get(5);
        playerAccuracy = data.get(6);
        aiAccuracy = data.get(7);
        playerPowerupsGained = data.get(8);
        aiPowerupsGained = data.get(9);
        playerHighestDamage = data.get(10);
        aiHighestDamage = data.get(11);
        playerHighestMultiplier = data.get(12);
        aiHighestMultiplier= data.get(13);
        playerFavoriteWeapon= data.get(14);
        // Index 15 is the last value read here; MultiplayerEndGameMessage reads index 16 after
        // this method returns.
        aiFavoriteWeapon = data.get(15);
    }

    /**
     * The victory status is the only statistic with a getter.
     */
    public String getVictoryStatus() {
        return victoryStatus;
    }

}
