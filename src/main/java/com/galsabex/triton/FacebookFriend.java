/*
 * Represents a friend built from a JSON object with name, uid and pic_square fields. Sending this
 * friend a challenge records a Facebook challenge and the friend's ID in the saved game list, then
 * flags a change to the profile screen.
 */
package com.galsabex.triton;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookFriend extends Friend
{
    private static final long serialVersionUID = -5352216630018643619L;
    private long userID;
    private String thumbnailURL;

    public FacebookFriend(JSONObject friendData)
    {
        // Fields are read in order, and the first missing or mistyped one stops the rest. The
        // unread fields keep their defaults: name null, userID 0, thumbnailURL null.
        try
        {
            name = friendData.getString("name");
            userID = friendData.getLong("uid");
            thumbnailURL = friendData.getString("pic_square");
        }
        catch (JSONException e)
        {
            /* ignore errors */
        }
    }

    public long getUserID()
    {
        return userID;
    }

    public String getImageURL()
    {
        return thumbnailURL;
    }

    @Override
    public void sendChallengeRequest()
    {
        GameList gameList = PersistentState.getGameList();
        gameList.setNextGameType(GameList.NEXT_GAME_TYPE.NGT_SENDFACEBOOKCHALLENGE);
        gameList.setFacebookID(this.userID);

        OptionsManager.setFlagForChangingState(APP_STATE.PROFILESCREEN);
    }
}
