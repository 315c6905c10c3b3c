/*
 * Checks NotificationCommunicator against a real socket on loopback, with the test itself playing
 * the server. Outgoing lines are read off the accepted socket and decrypted with AESEncrypter to
 * compare their plain form. Echoed lines are written back, and the test polls the handler until
 * the rebuilt message shows up in the queue for game 77. connect must run before any read, and
 * initializeMessageQueue must run before messages for that game are expected back.
 */
package com.galsabex.triton.network;

import static org.junit.Assert.assertEquals;

import com.galsabex.triton.Triton;
import com.galsabex.triton.communication.MESSAGE_TYPE;
import com.galsabex.triton.communication.Message;
import com.galsabex.triton.communication.sendableMessages.AttackDataMessage;
import com.galsabex.triton.communication.sendableMessages.ExperienceRequest;
import com.galsabex.triton.communication.sendableMessages.MultiplayerEndGameMessage;
import com.galsabex.triton.communication.sendableMessages.RNGSeedMessage;
import com.galsabex.triton.communication.sendableMessages.SendNotificationRequest;
import com.galsabex.triton.communication.sendableMessages.SendableMessage;
import com.galsabex.triton.communication.sendableMessages.TurnDataMessage;
import com.galsabex.triton.encryption.AESEncrypter;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * A connection's lines as a server on loopback sees them, and game messages that come back over
 * it rebuilt whole in their game's queue.
 */
@RunWith(RobolectricTestRunner.class)
public class GenericCommunicationHandlerTest {

	/**
	 * Used both as the key of the message queue and as the game id written inside each message's
	 * text.
	 */
	private static final int GAME = 77;

	private final NotificationCommunicator handler = new NotificationCommunicator();
	private ServerSocket server;
	private BufferedReader fromHandler;
	private BufferedWriter toHandler;

	@Before
	public void setUp() throws IOException {
		Triton.tritonContext = RuntimeEnvironment.getApplication();
		// Port 0 lets the system pick a free port, and a backlog of one is enough for the single
		// connection each test makes.
		server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
	}

	@After
	public void tearDown() throws IOException {
		handler.closeConnection();
		server.close();
	}

	private void connect() throws IOException {
		handler.connect("127.0.0.1", server.getLocalPort());
		// handler.connect can return before this accept, because the system completes the
		// handshake into the backlog.
		Socket peer = server.accept();
		// Makes a readLine that gets no data fail after ten seconds instead of hanging the test.
		peer.setSoTimeout(10000);
		fromHandler = new BufferedReader(new InputStreamReader(peer.getInputStream()));
		toHandler = new BufferedWriter(new OutputStreamWriter(peer.getOutputStream()));
	}

	/** Sends a game message, checks the line that the server reads and sends it back. */
	private Message echo(MESSAGE_TYPE type, String sent, SendableMessage message) throws Exception {
		handler.sendMessage(new Message(type, message));
		String line = fromHandler.readLine();
		// The wire line is encrypted; decrypted, it is colon-joined fields, as in
		// 77:RNGSEEDMESSAGE:1234:77.
		assertEquals(sent, AESEncrypter.decrypt(line));
		// readLine strips the line end, so it is added back before the line is returned.
		toHandler.write(line + "\n");
		toHandler.flush();
		// Polls every 10 ms for up to ten seconds, calling handler.run on this thread and then
		// checking game 77's queue.
		for (long giveUp = System.currentTimeMillis() + 10000; System.currentTimeMillis() < giveUp; Thread.sleep(10)) {
			handler.run();
			Message received = handler.getNextMessage(GAME);
			if (received != null) {
				return received;
			}
		}
		throw new AssertionError("Nothing came back to game " + GAME);
	}

	@Test
	public void messagesSentWithNoConnectionGoOutOnceConnectedAsTheyWouldHave() throws Exception {
		SendNotificationRequest request = new SendNotificationRequest();
		request.setUsername("yuri");
		handler.sendUnencryptedMessage(new Message(MESSAGE_TYPE.MT_SENDNOTIFICATIONREQUEST, request));
		handler.sendMessage(new Message(MESSAGE_TYPE.MT_EXPERIENCEREQUEST, new ExperienceRequest()));

		connect();
		// The notification request goes out as plain text with a NOTIFICATION prefix, while the
		// experience request is encrypted and prefixed USER. Both were queued before connecting
		// and arrive in the order they were sent.
		assertEquals("NOTIFICATION:SENDNOTIFICATIONREQUEST:yuri", fromHandler.readLine());
		assertEquals("USER:EXPERIENCEREQUEST:", AESEncrypter.decrypt(fromHandler.readLine()));
	}

	@Test
	public void gameMessagesGoToTheirGameAndComeBackWhole() throws Exception {
		connect();
		// Called before any echo so that game 77 has a queue for the returned messages.
		handler.initializeMessageQueue(GAME);

		RNGSeedMessage seed = new RNGSeedMessage();
		seed.setData(1234, GAME);
		RNGSeedMessage seedBack = (RNGSeedMessage) echo(MESSAGE_TYPE.MT_RNGSEEDMESSAGE, GAME + ":RNGSEEDMESSAGE:1234:" + GAME, seed).getSendableMessage();
		assertEquals(1234, seedBack.getRNGSeed());
		assertEquals(GAME, seedBack.getGameID());

		MultiplayerEndGameMessage end = new MultiplayerEndGameMessage();
		end.setData("win", "80", "0", "3", "0", "50", "25", "1", "2", "40", "30", "4", "2", "7", "1", GAME);
		MultiplayerEndGameMessage endBack = (MultiplayerEndGameMessage) echo(MESSAGE_TYPE.MT_MULTIPLAYERENDGAMEMESSAGE,
				GAME + ":MULTIPLAYERENDGAMEMESSAGE:win:80:0:3:0:50:25:1:2:40:30:4:2:7:1:" + GAME, end).getSendableMessage();
		assertEquals("win", endBack.getVictoryStatus());
		assertEquals("1", ReflectionHelpers.getField(endBack, "aiFavoriteWeapon"));
		assertEquals(GAME, endBack.getGameID());

		AttackDataMessage attack = new AttackDataMessage();
		// The empty sixth field appears on the wire as two colons in a row, and it must survive
		// the round trip.
		attack.setData("2", "0.5", "1.25", "99", "0", "", GAME, 3, 0);
		TurnDataMessage turn = new TurnDataMessage();
		turn.setData(GAME, 3, "mines", "me", "them", attack);
		TurnDataMessage turnBack = (TurnDataMessage) echo(MESSAGE_TYPE.MT_TURNDATAMESSAGE,
				GAME + ":TURNDATAMESSAGE:" + GAME + ":3:mines:me:them:2:0.5:1.25:99:0::" + GAME + ":3:0", turn).getSendableMessage();
		assertEquals(3, turnBack.getTurnNumber());
		assertEquals("them", turnBack.getOpponentPlayerData());
		// The nested attack is rebuilt as its own object from the tail of the line.
		AttackDataMessage attackBack = ReflectionHelpers.getField(turnBack, "attackDataMessage");
		assertEquals(2, attackBack.getWeaponSlot());
		assertEquals(99, attackBack.getRNGSeed());
	}
}
