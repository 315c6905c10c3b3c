/*
 * Carries end-of-game statistics for a player and an opponent as public string fields that start
 * as "n/a", and moves them by reflection rather than by fixed positions. getVariableList builds a
 * comma list of field names, getMessage sends that list followed by the matching values, and
 * rebuild looks each received name up again to set its value. addFieldsToPreparedStatement binds
 * the same values by name to a JDBC statement, so one name list serves as both the message header
 * and the column list.
 */
package com.galsabex.triton.communication.sendableMessages;

import java.lang.reflect.Field;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

public class GameStatisticsMessage implements SendableMessage {
    /**
     * Holds the last name list built or received. It is left out of the list itself, and getField
     * could not reach it anyway because it is private.
     */
    private String variableList;

    /**
     * Every public String field here is sent and bound under its own name, so adding one extends
     * both the message and the expected columns. The "n/a" default is what goes out for any field
     * that was never set.
     */
    public String numTurns = "n/a";
    public String numMineCollisions = "n/a";
    public String victoryStatus = "n/a";

    public String playerShipHealth = "n/a";
    public String playerGunsLeft = "n/a";
    public String playerAccuracy = "n/a";
    public String playerPowerupsGained = "n/a";
    public String playerHighestDamage = "n/a";
    public String playerHighestMultiplier = "n/a";
    public String playerFavoriteWeapon = "n/a";

    public String playerShip = "n/a";
    public String playerShipSkin = "n/a";
    public String playerItems = "n/a";

    public String playerShotsFired = "n/a";
    public String playerWeaponTapsAvailable = "n/a";
    public String playerWeaponTapsUsed = "n/a";
    public String playerMoonTapsAvailable = "n/a";
    public String playerMoonTapsUsed = "n/a";


    public String opponentShipHealth = "n/a";
    public String opponentGunsLeft = "n/a";
    public String opponentAccuracy = "n/a";
    public String opponentPowerupsGained = "n/a";
    public String opponentHighestDamage = "n/a";
    public String opponentHighestMultiplier = "n/a";
    public String opponentFavoriteWeapon = "n/a";

    public String opponentShip = "n/a";
    public String opponentShipSkin = "n/a";
    public String opponentItems = "n/a";

    public String opponentShotsFired = "n/a";
    public String opponentWeaponTapsAvailable = "n/a";
    public String opponentWeaponTapsUsed = "n/a";
    public String opponentMoonTapsAvailable = "n/a";
    public String opponentMoonTapsUsed = "n/a";

    public GameStatisticsMessage(){

    }

    // Format: "<field names, comma separated>:<field values, comma separated>:"
    @Override
    public String getMessage() {
        variableList = getVariableList();
        // getVariableList joins names with ", ", and getField needs the exact names, so the spaces
        // are removed first.
        variableList = variableList.replaceAll(" ", "");
        String message = variableList + ":";
        String[] columns = variableList.split(",");
        for(String column : columns){
            try {
                Field f = this.getClass().getField(column);
                String str = (String) f.get(this);
                // Each value is followed by a comma, so names "a,b" with values "x" and "y" give
                // "a,b:x,y,:". A name with no public field is skipped and contributes no value.
                message += str + ",";
            } catch (IllegalArgumentException | SecurityException | NoSuchFieldException | IllegalAccessException e) {
            }
        }
        message += ":";
        return message;
    }

    @Override
    public void rebuild(List<String> data) {
        // Index 1 holds the names and index 2 the values, as getMessage lays them out.
        variableList = data.get(1);
        String[]columns = variableList.split(",");
        // split drops trailing empty strings, so the trailing comma from getMessage adds no extra
        // element.
        String[]variableValues = data.get(2).split(",");
        int i = 0;
        for(String column : columns){
            try {
                Field f = this.getClass().getField(column);
                f.set(this, variableValues[i]);
                // i advances only on a successful set, so a skipped name uses up no value. More
                // names than values throws ArrayIndexOutOfBoundsException, which is not among the
                // caught types.
                i++;
            } catch (IllegalArgumentException | SecurityException | NoSuchFieldException | IllegalAccessException e) {

            }
        }
    }

    public String getVariableList(){
        String columnList = "";
        int i = 0;
        int numFields = this.getClass().getDeclaredFields().length;
        for(Field f : this.getClass().getDeclaredFields()){
            try {
                String str = f.getName();
                if(!str.equals("variableList")){
                    // The test counts every declared field, so only the field that comes last in
                    // reflection order is written without the ", " separator.
                    if(i < numFields - 1){
                        columnList += str + ", ";
                    }
                    else{
                        columnList += str;
                    }
                }
            } catch (IllegalArgumentException e) {
            }
            i++;
        }
        return columnList;
    }

    public void addFieldsToPreparedStatement(PreparedStatement st, String columnList) {
        String[] columns = columnList.replaceAll(" ", "").split(",");
        // JDBC parameters count from 1. The index moves only after a value is bound, so unknown
        // names leave no gaps.
        int whichParam = 1;
        for (String column : columns) {
            try {
                Field field = this.getClass().getField(column);
                // toString on a null field throws NullPointerException, which is not among the
                // caught types.
                String str = field.get(this).toString();
                st.setString(whichParam, str);
                whichParam++;
            } catch (IllegalArgumentException | SQLException | SecurityException | NoSuchFieldException | IllegalAccessException e) {

            }

        }
        try {
            // Queues the bound row; the caller still has to execute the batch.
            st.addBatch();
        } catch (SQLException e) {
        }
    }

}
