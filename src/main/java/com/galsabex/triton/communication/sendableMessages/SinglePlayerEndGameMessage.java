package com.galsabex.triton.communication.sendableMessages;

import java.util.List;

public class SinglePlayerEndGameMessage implements SendableMessage{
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
        // The output has no header element, while rebuild reads from index 0. A ':' inside any
        // value would shift every later field.
        String message = victoryStatus + ":" + playerHealth + ":" + aiHealth + ":" + playerGunsLeft + ":"
                        + aiGunsLeft + ":" + playerAccuracy + ":" + aiAccuracy + ":" + playerPowerupsGained + ":"
                        + aiPowerupsGained + ":" + playerHighestDamage + ":" +aiHighestDamage + ":"
                        + playerHighestMultiplier + ":" +aiHighestMultiplier + ':' + playerFavoriteWeapon + ':'
                        + aiFavoriteWeapon;
        return message;
    }

    public void setData(String victoryStatus, String playerHealth, String aiHealth, String playerGunsLeft, String aiGunsLeft,
                            String playerAccuracy, String aiAccuracy, String playerPowerupsGained, String aiPowerupsGained,
                            String playerHighestDamage, String aiHighestDamage, String playerHighestMultiplier, String aiHighestMultiplier,
                            String playerFavoriteWeapon, String aiFavoriteWeapon){
        // Plain assignments cannot throw, so this catch never runs.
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

        // Unlike the other messages, this one starts at index 0, so it expects a list with no type
        // header and at least 15 elements.
        victoryStatus = data.get(0);
        playerHealth = data.get(1);
        aiHealth = data.get(2);
        playerGunsLeft = data.get(3);
        aiGunsLeft = data.get(4);
        playerAccuracy = data.get(5);
        aiAccuracy = data.get(6);
        playerPowerupsGained = data.get(7);
        aiPowerupsGained = data.get(8);
        playerHighestDamage = data.get(9);
        aiHighestDamage = data.get(10);
        playerHighestMultiplier = data.get(11);
        aiHighestMultiplier= data.get(12);
        playerFavoriteWeapon= data.get(13);
        aiFavoriteWeapon = data.get(14);
    }

    public String getVictoryStatus() {
        return victoryStatus;
    }

}
