/*
 * Asks for a challenge game against an opponent identified in one of four ways, chosen by
 * CHALLENGE_TYPE. The message always starts with the email, the challenge type ordinal and the
 * game type ordinal, and a fourth field then holds the Facebook ID, username or email, depending
 * on the type. rebuild reads the first three fields, then uses the type it just parsed to decide
 * how to read index 4.
 */
package com.galsabex.triton.communication.sendableMessages;

import java.util.List;

import com.galsabex.triton.communication.sendableMessages.NewGameRequest.GAME_TYPE;

public class CreateChallengeGameRequest implements SendableMessage
{
    private String	opponentEmail;
    private long	opponentFacebookID;
    private String	opponentName;
    private GAME_TYPE	gameType	= GAME_TYPE.GT_CHALLENGE;
    private CHALLENGE_TYPE challengeType;
    
    public CreateChallengeGameRequest()
    {
    }
    
    public void setData(String opponent, CHALLENGE_TYPE challengeType, String username)
    {
      opponentEmail = opponent;
      this.challengeType = challengeType;
      opponentName = username;
    }
    
    @Override
    public String getMessage()
    {
      // Example: CT_USERNAME has ordinal 2, so opponent "player1" with email e gives "e:2:<game
      // type ordinal>:player1". For CT_PHONENUMBER no case matches, and the string ends in a bare
      // ':'.
      String message = opponentEmail + ":" + challengeType.ordinal() + ":" + gameType.ordinal() + ":";
      switch (challengeType)
      {
        case CT_FACEBOOK:
          // setData takes no Facebook ID, so on a freshly built message this field prints as 0.
          message += opponentFacebookID;
          break;
        case CT_USERNAME:
          message += opponentName;
          break;
        case CT_EMAIL:
          message += opponentEmail;
          break;
        default:
          break;
      }

      return message;
    }

    @Override
    public void rebuild(List<String> data)
    {
      opponentEmail = data.get(1);
      // The type must be parsed before the switch below, since it decides what index 4 holds.
      challengeType = CHALLENGE_TYPE.values()[Integer.parseInt(data.get(2))];
      gameType = GAME_TYPE.values()[Integer.parseInt(data.get(3))];
      
      switch(challengeType)
      {
        case CT_FACEBOOK:
          opponentFacebookID = Long.parseLong(data.get(4));
          break;
        case CT_USERNAME:
          opponentName = data.get(4);
          break;
        case CT_EMAIL:
          // For CT_EMAIL the fourth field overwrites the email read from index 1, and getMessage
          // writes the same email into both fields.
          opponentEmail = data.get(4);
          break;    
        default:
          break;       
      }
    }
    
    /**
     * Ordinals travel on the wire, so reordering these constants changes how received messages
     * decode.
     */
    public static enum CHALLENGE_TYPE
    {
      CT_PHONENUMBER,
      CT_FACEBOOK,
      CT_USERNAME,
      CT_EMAIL
    }

    public GAME_TYPE getGameType()
    {
      return gameType;
    }
    
    public String getOpponentEmail()
    {
      return opponentEmail;
    }
    
    public String getOpponentName()
    {
      return opponentName;
    }
    
    public long getOpponentFacebookID()
    {
      return opponentFacebookID;
    }
    
    public CHALLENGE_TYPE getChallengeType()
    {
      return challengeType;
    }
}
