package com.galsabex.triton;

import com.galsabex.triton.encryption.AESEncrypter;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.Socket;

/**
 * Another player's connection to the stand-in server: protocol lines in the client's own
 * encryption.
 */
class Wire {

	private final BufferedWriter out;
	private final BufferedReader in;
	/** The phone that runs while this player waits, once it has started. */
	Phone phone;

	Wire(int port) throws IOException {
		Socket socket = new Socket("127.0.0.1", port);
		// A read that waits 60 s throws SocketTimeoutException instead of hanging the test.
		socket.setSoTimeout(60000);
		out = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream()));
		in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
	}

	Wire send(String line) throws IOException {
		out.write(AESEncrypter.encrypt(line));
		out.newLine();
		out.flush();
		return this;
	}

	/** The next line from the server that holds text, heartbeats skipped; the phone plays on meanwhile. */
	String receive(String text) throws IOException, InterruptedException {
		for (long giveUp = System.currentTimeMillis() + 60000; System.currentTimeMillis() < giveUp; ) {
			// While nothing is buffered and a phone is set, the phone gets a frame every
			// Phone.FRAME so it can send what is awaited. With no phone, readLine blocks until a
			// line arrives or the socket times out.
			if (!in.ready() && phone != null) {
				phone.frame();
				Thread.sleep(Phone.FRAME);
				continue;
			}
			String line = in.readLine();
			// ":" is the heartbeat and arrives unencrypted, so it is never decrypted. Any other
			// line without the text is dropped, not kept.
			if (!line.equals(":") && AESEncrypter.decrypt(line).contains(text)) {
				return AESEncrypter.decrypt(line);
			}
		}
		throw new AssertionError("The server sent no " + text);
	}

	/** Logs in a player, registering the name on first sight. */
	static Wire login(String username) throws IOException, InterruptedException {
		// 36021 is the game port. The fields after AUTHDATA are name, password, e-mail and client
		// version.
		Wire wire = new Wire(36021).send("AUTH:AUTHDATA:" + username + ":pw:" + username + "@example.com:1.19");
		wire.receive("AUTHRESULT");
		return wire;
	}
}
