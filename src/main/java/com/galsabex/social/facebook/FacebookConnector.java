/*
 * Wraps a Facebook SDK session for the game. start stores the Activity; connect runs the login
 * dialog and, once it completes, reads the user's id, gender, name and locale from "me" requests
 * and reports them to Flurry. updateFriendsWithAppList refills a friend list from an FQL query,
 * and invalidate logs out and empties it. Gender is a static field, so every instance reads and
 * writes the same value. Request and parse failures are caught and dropped, which leaves earlier
 * values in place.
 */
package com.galsabex.social.facebook;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.facebook.android.Util;
import com.flurry.android.FlurryAgent;
import com.galsabex.triton.FacebookFriend;
import com.galsabex.triton.PersistentState;
import com.galsabex.triton.Triton;
import com.galsabex.triton.network.NetworkThread;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookConnector
{
  public static enum GENDER
  {
    MALE, FEMALE, UNPECIFIED
  };

  private static final String appID = "YOUR_FACEBOOK_APP_ID";

  /**
   * Shared by all instances: each constructor call resets it to UNPECIFIED, and
   * retrieveFacebookInfo changes it only for "male" or "female".
   */
  private static GENDER gender;

  private String locale;

  private Activity mainActivity;
  private String realName;

  protected Facebook facebook = new Facebook(appID);
  private ArrayList<FacebookFriend> friendsWithApp = new ArrayList<FacebookFriend>();
  /**
   * Read from the session when the object is built; this works because facebook is declared, and
   * so initialised, above this line.
   */
  private boolean isConnected = facebook.isSessionValid();
  /**
   * Stays -1 until getFacebookID parses an id.
   */
  private long facebookID = -1;

  public FacebookConnector()
  {
    gender = GENDER.UNPECIFIED;
  }

  public void start(Activity mainActivity)
  {
    this.mainActivity = mainActivity;
  }

  /**
   * Does nothing when the session is already valid. It passes the Activity given to start, so
   * start must run first.
   */
  public void connect()
  {
    if (!facebook.isSessionValid())
    {
      facebook.authorize(mainActivity, new Facebook.DialogListener()
      {

        // Cancel and both error callbacks leave isConnected and every field unchanged.
        @Override
        public void onCancel()
        {
        }

        @Override
        public void onComplete(Bundle values)
        {
          // Both helpers below make their own "me" request inside this callback. getFacebookID
          // runs first so the event carries the new id. If either helper fails, the event still
          // fires, with -1, a null name or locale, or the previous gender.
          isConnected = true;

          getFacebookID();
          retrieveFacebookInfo();

          Map<String, String> params = new HashMap<String, String>();

          params.put("username", PersistentState.username);
          params.put("facebookID", String.valueOf(facebookID));
          params.put("gender", gender.toString());
          params.put("name", realName);
          params.put("locale", locale);

          FlurryAgent.onEvent("linkToFacebook", params);
        }

        @Override
        public void onError(DialogError e)
        {
        }

        @Override
        public void onFacebookError(FacebookError e)
        {
        }
      });
    }
  }

  private void retrieveFacebookInfo()
  {
    try
    {
      String response = facebook.request("me");
      JSONObject json = Util.parseJson(response);

      // This local hides the static field, hence the class-qualified assignments below. A missing
      // key throws here, before name and locale are read.
      String gender = json.getString("gender");

      // Any other value leaves the previous gender in place.
      if (gender.equals("male"))
      {
        FacebookConnector.gender = GENDER.MALE;
      }
      else if (gender.equals("female"))
      {
        FacebookConnector.gender = GENDER.FEMALE;
      }

      realName = json.getString("name");
      locale = json.getString("locale");

    }
    catch (MalformedURLException e)
    {
    }
    catch (IOException e)
    {
    }
    catch (JSONException e)
    {
    }
    catch (FacebookError e)
    {
    }
  }

  public void updateFriendsWithAppList()
  {
    Bundle params = new Bundle();
    params.putString("method", "fql.query");
    params.putString("query", "SELECT uid, name, pic_square FROM user WHERE has_added_app = 1 and uid IN (SELECT uid2 FROM friend WHERE uid1 = me()) ORDER BY name");
    try
    {
      String response = facebook.request(params);
      // The FQL reply is wrapped as the value of a "data" key, so it parses as one object and can
      // be read back as an array.
      JSONObject json = Util.parseJson("{\"data\":" + response + "}");
      JSONArray friendsList = json.getJSONArray("data");

      // The list is cleared only after the parse succeeds, so a request or parse failure keeps the
      // old list. A failure inside the loop leaves a partial one.
      friendsWithApp.clear();
      FacebookFriend loadedFriend;

      for (int i = 0; i < friendsList.length(); i++)
      {
        JSONObject friend = friendsList.getJSONObject(i);
        loadedFriend = new FacebookFriend(friend);
        friendsWithApp.add(loadedFriend);
      }
    }
    catch (MalformedURLException e)
    {
    }
    catch (IOException e)
    {
    }
    catch (JSONException e)
    {
    }
    catch (FacebookError e)
    {
    }

  }

  public void getFriends()
  {
    try
    {
      String JSONString = facebook.request("me/friends");
      // Drops the leading key prefix so the remainder can be read as an array.
      JSONString = JSONString.replace("{\"data\":", "");

      JSONArray friendsList = new JSONArray(JSONString);

      for (int i = 0; i < friendsList.length(); i++)
      {
        friendsList.getJSONObject(i);
      }
    }
    catch (MalformedURLException e)
    {
    }
    catch (IOException e)
    {
    }
    catch (JSONException e)
    {
    }
  }

  /**
   * Returns the live list, not a copy, so later refreshes or invalidate change what callers hold.
   * getFriendsList returns the same list.
   */
  public ArrayList<FacebookFriend> getFriendsWithAppList()
  {
    return friendsWithApp;
  }

  public boolean isConnected()
  {
    return isConnected;
  }

  public ArrayList<FacebookFriend> getFriendsList()
  {
    return friendsWithApp;
  }

  /**
   * On any caught failure, facebookID keeps its earlier value and the network user is not updated.
   */
  private void getFacebookID()
  {
    try
    {
      String response = facebook.request("me");
      JSONObject json = Util.parseJson(response);

      // The id arrives as a string and is cast and parsed to a long. This stores the ID in the
      // facebookID field and pushes it to the network user.
      facebookID = Long.parseLong((String) json.get("id"));
      NetworkThread.getNetworkUser().updateFacebookID(facebookID);

    }
    catch (MalformedURLException e)
    {
    }
    catch (IOException e)
    {
    }
    catch (JSONException e)
    {
    }
    catch (FacebookError e)
    {
    }
  }

  /**
   * If logout throws, the steps after it are skipped, and the list and isConnected keep their
   * values.
   */
  public void invalidate()
  {
    try
    {
      facebook.logout(Triton.tritonContext);
      friendsWithApp.clear();
      isConnected = false;

      // An expiry of 1 lies far in the past, so the session reads as expired and a later connect
      // shows the login dialog again.
      facebook.setAccessExpires(1);
    }
    catch (MalformedURLException e)
    {
    }
    catch (IOException e)
    {
    }
  }

  public static GENDER getGender()
  {
    return gender;
  }
}
