package com.galsabex.triton.network;

import static org.junit.Assert.assertEquals;

import com.galsabex.triton.Triton;
import com.galsabex.triton.communication.MESSAGE_TYPE;
import com.galsabex.triton.communication.Message;
import com.galsabex.triton.communication.sendableMessages.ExperienceRequest;
import com.galsabex.triton.communication.sendableMessages.SendNotificationRequest;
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

/**
 * A connection's lines as a server on loopback sees them.
 */
@RunWith(RobolectricTestRunner.class)
public class GenericCommunicationHandlerTest {

	private final NotificationCommunicator handler = new NotificationCommunicator();
	private ServerSocket server;
	private BufferedReader fromHandler;
	private BufferedWriter toHandler;

	@Before
	public void setUp() throws IOException {
		Triton.tritonContext = RuntimeEnvironment.getApplication();
		server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
	}

	@After
	public void tearDown() throws IOException {
		handler.closeConnection();
		server.close();
	}

	private void connect() throws IOException {
		handler.connect("127.0.0.1", server.getLocalPort());
		Socket peer = server.accept();
		peer.setSoTimeout(10000);
		fromHandler = new BufferedReader(new InputStreamReader(peer.getInputStream()));
		toHandler = new BufferedWriter(new OutputStreamWriter(peer.getOutputStream()));
	}

	@Test
	public void messagesSentWithNoConnectionGoOutOnceConnectedAsTheyWouldHave() throws Exception {
		SendNotificationRequest request = new SendNotificationRequest();
		request.setUsername("yuri");
		handler.sendUnencryptedMessage(new Message(MESSAGE_TYPE.MT_SENDNOTIFICATIONREQUEST, request));
		handler.sendMessage(new Message(MESSAGE_TYPE.MT_EXPERIENCEREQUEST, new ExperienceRequest()));

		connect();
		assertEquals("NOTIFICATION:SENDNOTIFICATIONREQUEST:yuri", fromHandler.readLine());
		assertEquals("USER:EXPERIENCEREQUEST:", AESEncrypter.decrypt(fromHandler.readLine()));
	}
}
