/*
 * Maps the header string that opens each incoming message to an enum constant that names a
 * destination group and a SendableMessage class. getMessageType scans the constants for an exact
 * match on the list's first element. getSendableMessageType then creates a fresh, empty instance
 * of that constant's class by reflection, for the caller to fill in. Each destination string
 * equals, ignoring case, a destName of MESSAGE_DESTINATION, so MESSAGE_DESTINATION.getDestination
 * can turn it into a queue key. All header strings are distinct, so a header selects at most one
 * constant.
 */
package com.galsabex.triton.communication;

import com.galsabex.triton.communication.sendableMessages.AcceptChallengeRequest;
import com.galsabex.triton.communication.sendableMessages.AchievementDataRequest;
import com.galsabex.triton.communication.sendableMessages.AttackDataMessage;
import com.galsabex.triton.communication.sendableMessages.AttackDataRequest;
import com.galsabex.triton.communication.sendableMessages.AuthDataMessage;
import com.galsabex.triton.communication.sendableMessages.AuthenticationResultMessage;
import com.galsabex.triton.communication.sendableMessages.ChallengeGameRequest;
import com.galsabex.triton.communication.sendableMessages.ChallengeServerAssignment;
import com.galsabex.triton.communication.sendableMessages.ChallengeServerRequest;
import com.galsabex.triton.communication.sendableMessages.CurrentClientVersionMessage;
import com.galsabex.triton.communication.sendableMessages.DisconnectMessage;
import com.galsabex.triton.communication.sendableMessages.ExperienceRequest;
import com.galsabex.triton.communication.sendableMessages.ExperienceUpdateMessage;
import com.galsabex.triton.communication.sendableMessages.FacebookChallengeGameRequest;
import com.galsabex.triton.communication.sendableMessages.FacebookIDInUseMessage;
import com.galsabex.triton.communication.sendableMessages.FacebookIDMessage;
import com.galsabex.triton.communication.sendableMessages.GameIDListMessage;
import com.galsabex.triton.communication.sendableMessages.GameListRequest;
import com.galsabex.triton.communication.sendableMessages.GameSetupMessage;
import com.galsabex.triton.communication.sendableMessages.GameSetupRequest;
import com.galsabex.triton.communication.sendableMessages.GameStatisticsMessage;
import com.galsabex.triton.communication.sendableMessages.ItemCountUpdateMessage;
import com.galsabex.triton.communication.sendableMessages.ItemListRequest;
import com.galsabex.triton.communication.sendableMessages.ItemListUpdateMessage;
import com.galsabex.triton.communication.sendableMessages.JoinChallengeGameRequest;
import com.galsabex.triton.communication.sendableMessages.MultiplayerEndGameMessage;
import com.galsabex.triton.communication.sendableMessages.NewChallengeGameMessage;
import com.galsabex.triton.communication.sendableMessages.NewGameMessage;
import com.galsabex.triton.communication.sendableMessages.NewGameRequest;
import com.galsabex.triton.communication.sendableMessages.NewItemRequestMessage;
import com.galsabex.triton.communication.sendableMessages.NotificationMessage;
import com.galsabex.triton.communication.sendableMessages.OpponentNotFoundMessage;
import com.galsabex.triton.communication.sendableMessages.PendingChallengeMessage;
import com.galsabex.triton.communication.sendableMessages.QuitGameMessage;
import com.galsabex.triton.communication.sendableMessages.RNGSeedMessage;
import com.galsabex.triton.communication.sendableMessages.RandomServerAssignmentMessage;
import com.galsabex.triton.communication.sendableMessages.RandomServerRequest;
import com.galsabex.triton.communication.sendableMessages.ReconnectGameRequest;
import com.galsabex.triton.communication.sendableMessages.ReconnectVerificationMessage;
import com.galsabex.triton.communication.sendableMessages.SendNotificationRequest;
import com.galsabex.triton.communication.sendableMessages.SendableMessage;
import com.galsabex.triton.communication.sendableMessages.ServerMessage;
import com.galsabex.triton.communication.sendableMessages.SinglePlayerEndGameMessage;
import com.galsabex.triton.communication.sendableMessages.SinglePlayerJoinMessage;
import com.galsabex.triton.communication.sendableMessages.SurrenderGameMessage;
import com.galsabex.triton.communication.sendableMessages.TurnDataMessage;
import com.galsabex.triton.communication.sendableMessages.UsernameVerificationMessage;
import com.galsabex.triton.communication.sendableMessages.UsernameVerificationRequest;
import com.galsabex.triton.communication.sendableMessages.VictoryMessage;

import java.util.List;

/**
 * 
 * The enumeration that holds all message types that are used within SKIRMISHRPG. 
 * Information from the first element of the message string received through the connection
 * to the Triton Server is used to determine the type of message that is being sent/received.
 *
 */
public enum MESSAGE_TYPE
{
	/**
	 * Constants are grouped by destination, but lookup order does not change results because
	 * headers are unique and matched exactly.
	 */
	MT_RANDOMSERVERREQUEST("LOADBALANCER", "RANDOMSERVERREQUEST", new RandomServerRequest()),
	MT_RANDOMSERVERASSIGNMESSAGE("LOADBALANCER", "RANDOMSERVERASSIGNMESSAGE", new RandomServerAssignmentMessage()),
	MT_CHALLENGESERVERREQUEST("LOADBALANCER", "CHALLENGESERVERREQUEST", new ChallengeServerRequest()),
	MT_CHALLENGESERVERASSIGNMENT("LOADBALANCER", "CHALLENGESERVERASSIGNMENT", new ChallengeServerAssignment()),
	
	MT_SENDNOTIFICATIONREQUEST("NOTIFICATION", "SENDNOTIFICATIONREQUEST", new SendNotificationRequest()),
	MT_NOTIFICATIONMESSAGE("NOTIFICATION", "NOTIFICATIONMESSAGE", new NotificationMessage()),
	
	
	/**
	 * An unrecognised destination string is also mapped to MD_GAME by
	 * MESSAGE_DESTINATION.getDestination, the same value these game headers resolve to.
	 */
	MT_GAMESETUPMESSAGE("GAME", "GAMESETUPMESSAGE", new GameSetupMessage()),
	MT_ATTACKDATAMESSAGE("GAME", "ATTACKDATAMESSAGE", new AttackDataMessage()),
	MT_RNGSEEDMESSAGE("GAME", "RNGSEEDMESSAGE" , new RNGSeedMessage()),
	MT_DISCONNECTMESSAGE("GAME", "DISCONNECTMESSAGE" , new DisconnectMessage()),
	MT_MULTIPLAYERENDGAMEMESSAGE("GAME", "MULTIPLAYERENDGAMEMESSAGE", new MultiplayerEndGameMessage()),
	MT_TURNDATAMESSAGE("GAME", "TURNDATAMESSAGE", new TurnDataMessage()),
	MT_QUITGAMEMESSAGE("GAME", "QUITGAMEMESSAGE", new QuitGameMessage()),
	MT_SURRENDERGAMEMESSAGE("GAME", "SURRENDERGAMEMESSAGE", new SurrenderGameMessage()),
	MT_VICTORYMESSAGE("GAME", "VICTORYMESSAGE", new VictoryMessage()),
	MT_GAMESETUPREQUEST("GAME", "GAMESETUPREQUEST", new GameSetupRequest()),
	MT_ATTACKDATAREQUEST("GAME", "ATTACKDATAREQUEST", new AttackDataRequest()),
	MT_RECONNECTVERIFICATIONMESSAGE("GAME", "RECONNECTVERIFICATIONMESSAGE", new ReconnectVerificationMessage()),
	
	MT_NEWGAMEREQUEST("PLAYER", "NEWGAMEREQUEST", new NewGameRequest()),
	MT_RECONNECTGAMEREQUEST("PLAYER", "RECONNECTGAMEREQUEST", new ReconnectGameRequest()),
	MT_CHALLENGEGAMEREQUEST("PLAYER", "CHALLENGEGAMEREQUEST", new ChallengeGameRequest()),
	MT_JOINCHALLENGEGAMEREQUEST("PLAYER", "JOINCHALLENGEGAMEREQUEST", new JoinChallengeGameRequest()),
	MT_FACEBOOKCHALLENGEGAMEREQUEST("PLAYER", "FACEBOOKCHALLENGEGAMEREQUEST", new FacebookChallengeGameRequest()),
	MT_GAMELISTREQUEST("PLAYER", "GAMELISTREQUEST", new GameListRequest()),
	MT_GAMEIDLISTMESSAGE("PLAYER", "GAMEIDLISTMESSAGE", new GameIDListMessage()),
	MT_ACCEPTCHALLENGEREQUEST("PLAYER", "ACCEPTCHALLENGEREQUEST", new AcceptChallengeRequest()),
	/**
	 * The header here is "OPPONENTNOTFOUND", not the constant name without its prefix; lookup uses
	 * only the header, so senders must use this shorter string.
	 */
	MT_OPPONENTNOTFOUNDMESSAGE("PLAYER", "OPPONENTNOTFOUND", new OpponentNotFoundMessage()),
	
	/**
	 * These two belong to the separate "gameplayer" destination, not to the "game" or "player"
	 * groups.
	 */
	MT_NEWGAME("GAMEPLAYER", "NEWGAME", new NewGameMessage()),
	MT_NEWCHALLENGEGAME("GAMEPLAYER", "NEWCHALLENGEGAME", new NewChallengeGameMessage()),
	
	MT_ITEMLISTREQUEST("USER", "ITEMLISTREQUEST", new ItemListRequest()),
	MT_ACHIEVEMENTDATAREQUEST("USER", "ACHIEVEMENTDATAREQUEST", new AchievementDataRequest()),
	MT_NEWITEMREQUEST("USER", "NEWITEMREQUEST", new NewItemRequestMessage()),
	MT_SINGLEPLAYERENDGAMEMESSAGE("USER", "SINGLEPLAYERENDGAMEMESSAGE", new SinglePlayerEndGameMessage()),
	MT_SINGLEPLAYERJOINMESSAGE("USER", "SINGLEPLAYERJOINMESSAGE", new SinglePlayerJoinMessage()),
	MT_GAMESTATISTICSMESSAGE("USER", "GAMESTATISTICSMESSAGE", new GameStatisticsMessage()),
	MT_EXPERIENCEUPDATEMESSAGE("USER", "EXPERIENCEUPDATEMESSAGE", new ExperienceUpdateMessage()),
	MT_EXPERIENCEREQUEST("USER", "EXPERIENCEREQUEST", new ExperienceRequest()),
	MT_ITEMCOUNTUPDATEMESSAGE("USER", "ITEMCOUNTUPDATEMESSAGE", new ItemCountUpdateMessage()),
	MT_ITEMLISTUPDATEMESSAGE("USER", "ITEMLISTUPDATEMESSAGE", new ItemListUpdateMessage()),
	MT_PENDINGCHALLENGEMESSAGE("USER", "PENDINGCHALLENGEMESSAGE", new PendingChallengeMessage()),
	MT_USERNAMEVERIFICATIONREQUEST("USER", "USERNAMEVERIFICATIONREQUEST", new UsernameVerificationRequest()),
	MT_USERNAMEVERIFICATIONMESSAGE("USER", "USERNAMEVERIFICATIONMESSAGE", new UsernameVerificationMessage()),
	
	MT_CURRENTCLIENTVERSION("AUTH", "CURRENTCLIENTVERSION", new CurrentClientVersionMessage()),
	MT_SERVERMESSAGE("AUTH", "SERVERMESSAGE", new ServerMessage()),
	/**
	 * NEWUSER and AUTHDATA share AuthDataMessage, so the built object alone cannot tell them
	 * apart; only the Message's MESSAGE_TYPE records which header arrived.
	 */
	MT_NEWUSER("AUTH", "NEWUSER", new AuthDataMessage()),
	MT_FACEBOOKID("AUTH", "FACEBOOKID", new FacebookIDMessage()),
	MT_AUTHDATA("AUTH", "AUTHDATA", new AuthDataMessage()), 
	MT_AUTHRESULT("AUTH", "AUTHRESULT", new AuthenticationResultMessage()),
	MT_FACEBOOKIDINUSEMESSAGE("AUTH", "FACEBOOKIDINUSEMESSAGE", new FacebookIDInUseMessage());

	/**
	 * Upper-case group name, which matches a MESSAGE_DESTINATION destName only when compared
	 * case-insensitively.
	 */
	public String destination;
	/**
	 * Exact, case-sensitive string expected as element 0 of the message list.
	 */
	public String messageHeader;
	/**
	 * Only the class is kept, so every lookup yields a new, independent message object rather than
	 * a shared one.
	 */
	public Class<? extends SendableMessage> message;
	
	/**
	 * Each argument instance is built once, when MESSAGE_TYPE is first initialised, only so its
	 * runtime class can be recorded. A constructor that throws there stops the whole enum from
	 * loading.
	 */
	private MESSAGE_TYPE(String destination, String header, SendableMessage message)
	{
		this.destination = destination;
		this.messageHeader = header;
		// getClass records the exact runtime class, which getSendableMessageType later
		// instantiates through its no-argument constructor.
		this.message = message.getClass();
	}
	
	/**
	 * Returns the constant whose header equals data.get(0); for example, ["AUTHDATA", ...] gives
	 * MT_AUTHDATA. An unknown header gives null, and an empty list throws
	 * IndexOutOfBoundsException on the first comparison.
	 */
	public static MESSAGE_TYPE getMessageType(List<String> data)
	{
		// Linear scan, in declaration order, over all 49 constants.
		for(MESSAGE_TYPE mt : MESSAGE_TYPE.class.getEnumConstants())
		{
			// equals is called on the stored header, so a null first element fails to match
			// instead of throwing.
			if(mt.messageHeader.equals(data.get(0)))
				return mt;
		}

		// MessageQueue.addMessage passes this null on to getSendableMessageType, where the
		// resulting NullPointerException causes the message to be dropped.
		return null;
	}
	
	/**
	 * Creates a new, empty message of mt's class for the caller to rebuild from the string list; a
	 * null mt throws NullPointerException when its message field is read.
	 */
	public static SendableMessage getSendableMessageType(MESSAGE_TYPE mt)
	{
		SendableMessage sMsg = null;
		
		try {
			// Requires an accessible no-argument constructor. Exceptions thrown inside that
			// constructor are not among those caught here and propagate to the caller.
			sMsg = mt.message.newInstance();
		} catch (InstantiationException | IllegalAccessException e) {
			// Instantiation and access failures show up only as a null result, which callers must
			// check.
			sMsg = null;
		}
		
		return sMsg;
	}
	
	
}
