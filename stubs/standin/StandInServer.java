/*
 * Stand-in for the game's servers, which can't be had: one plain program on loopback (127.0.0.1)
 * answering as load balancer (36024), game server (36021) and notification server (36022), per
 * ../shared/notes/network.md. Users, items, experience, games, challenges and notifications live
 * in memory and are lost when it stops. Lines are AES/ECB/PKCS5Padding, Base64 without line wrap,
 * with the key the client uses (raw/aes_key_1).
 * Run: java -cp target/classes standin.StandInServer [keyFile] [currentClientVersion]
 */
package standin;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.*;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class StandInServer {

	static final String HOST = "127.0.0.1";
	static final int LB = 36024, GAME = 36021, NOTIFICATION = 36022;

	private final SecretKeySpec key;
	private final String currentClientVersion;
	private final List<ServerSocket> listeners = new ArrayList<>();
	private final Set<Conn> conns = new HashSet<>();
	private Timer heartbeat;

	private final Map<String, User> users = new HashMap<>();
	private final Map<String, User> facebookUsers = new HashMap<>();
	private final Map<Integer, Game> games = new HashMap<>();
	private final List<Conn> waiting = new ArrayList<>();
	private final Random random = new Random();
	private int nextGameID = 1;
	private long nonce;

	static class User {
		String name, password, email;
		Integer experience;
		Map<Integer, Integer> items = new LinkedHashMap<>();
		List<Game> pendingChallenges = new ArrayList<>();
		ArrayDeque<String> notifications = new ArrayDeque<>();
	}

	static class Game {
		int id;
		long seed;
		User[] players = new User[2];
		Conn[] conns = new Conn[2];
		String[] setups = new String[2];
		boolean[] wantsSetup = new boolean[2], surrendered = new boolean[2], finished = new boolean[2];
		List<Set<Integer>> wantedTurns = Arrays.asList(new HashSet<>(), new HashSet<>());
		Map<Integer, String> attacks = new HashMap<>();
	}

	class Conn {
		final Socket socket;
		final int port;
		final BufferedWriter out;
		final Set<String> delivered = new HashSet<>();
		User user;
		volatile boolean closed;

		Conn(Socket socket, int port) throws IOException {
			this.socket = socket;
			this.port = port;
			out = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8));
		}

		/** Writes one whole line, encrypted unless it is the heartbeat, and flushes it. */
		synchronized void send(String plain) {
			if (closed) {
				return;
			}
			try {
				out.write(plain.equals(":") ? plain : encrypt(plain));
				out.write('\n');
				out.flush();
			} catch (IOException e) {
				close();
			}
		}

		void close() {
			closed = true;
			try {
				socket.close();
			} catch (IOException e) {
			}
		}
	}

	public StandInServer(byte[] key, String currentClientVersion) {
		this.key = new SecretKeySpec(key, "AES");
		this.currentClientVersion = currentClientVersion;
	}

	public static void main(String[] args) throws Exception {
		byte[] key = Files.readAllBytes(Paths.get(args.length > 0 ? args[0] : "src/main/res/raw/aes_key_1"));
		StandInServer server = new StandInServer(Arrays.copyOf(key, 16), args.length > 1 ? args[1] : "1.19");
		server.start();
		System.out.println("Stand-in server on " + HOST + ": load balancer " + LB + ", game " + GAME + ", notifications " + NOTIFICATION);
		Thread.currentThread().join();
	}

	public synchronized void start() throws IOException {
		for (int port : new int[] { LB, GAME, NOTIFICATION }) {
			ServerSocket listener = new ServerSocket();
			listener.setReuseAddress(true);
			listener.bind(new InetSocketAddress(InetAddress.getByName(HOST), port));
			listeners.add(listener);
			daemon(() -> accept(listener, port));
		}
		heartbeat = new Timer(true);
		heartbeat.schedule(new TimerTask() {
			@Override
			public void run() {
				for (Conn c : openConns()) {
					if (c.port == GAME) {
						c.send(":");
					}
				}
			}
		}, 0, 5000);
	}

	public void stop() {
		List<Conn> open;
		synchronized (this) {
			if (heartbeat != null) {
				heartbeat.cancel();
			}
			for (ServerSocket listener : listeners) {
				try {
					listener.close();
				} catch (IOException e) {
				}
			}
			listeners.clear();
			open = new ArrayList<>(conns);
			conns.clear();
		}
		for (Conn c : open) {
			c.close();
		}
	}

	private synchronized List<Conn> openConns() {
		return new ArrayList<>(conns);
	}

	private static void daemon(Runnable r) {
		Thread t = new Thread(r);
		t.setDaemon(true);
		t.start();
	}

	private void accept(ServerSocket listener, int port) {
		try {
			while (true) {
				Socket socket = listener.accept();
				Conn c = new Conn(socket, port);
				synchronized (this) {
					conns.add(c);
				}
				daemon(() -> read(c));
			}
		} catch (IOException e) {
			// listener closed by stop()
		}
	}

	private void read(Conn c) {
		try (BufferedReader in = new BufferedReader(new InputStreamReader(c.socket.getInputStream(), StandardCharsets.UTF_8))) {
			String line;
			while ((line = in.readLine()) != null) {
				if (line.equals(":")) {
					continue;
				}
				String plain = line.startsWith("NOTIFICATION:SENDNOTIFICATIONREQUEST:") ? line : decrypt(line);
				if (plain != null) {
					synchronized (this) {
						try {
							handle(c, plain);
						} catch (RuntimeException e) {
							// a malformed line is dropped
						}
					}
				}
			}
		} catch (IOException e) {
		}
		synchronized (this) {
			conns.remove(c);
			waiting.remove(c);
		}
		c.close();
	}

	private Cipher cipher(int mode) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(mode, key);
		return cipher;
	}

	private String encrypt(String plain) {
		try {
			return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Null for a line that does not decrypt. */
	private String decrypt(String line) {
		try {
			return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(line.trim())), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return null;
		}
	}

	private static String field(String[] f, int i) {
		return i < f.length ? f[i] : "";
	}

	private User user(String name) {
		return users.get(name.toLowerCase());
	}

	private void handle(Conn c, String line) {
		String[] f = line.split(":");
		String header = field(f, 1);
		if (c.port == LB) {
			if (header.equals("RANDOMSERVERREQUEST")) {
				c.send("LOADBALANCER:RANDOMSERVERASSIGNMESSAGE:" + HOST);
			} else if (header.equals("CHALLENGESERVERREQUEST")) {
				c.send("LOADBALANCER:CHALLENGESERVERASSIGNMENT:" + HOST);
			}
			return;
		}
		if (c.port == NOTIFICATION) {
			User u = user(field(f, 2));
			if (header.equals("SENDNOTIFICATIONREQUEST") && u != null && !u.notifications.isEmpty()) {
				c.send("NOTIFICATION:NOTIFICATIONMESSAGE:" + u.notifications.poll() + ":" + ++nonce);
			}
			return;
		}
		if (header.equals("AUTHDATA")) {
			authenticate(c, field(f, 2), field(f, 3), field(f, 4));
			return;
		}
		if (header.equals("USERNAMEVERIFICATIONREQUEST")) {
			c.send("USER:USERNAMEVERIFICATIONMESSAGE:" + f[2] + ":" + (user(f[2]) != null));
			return;
		}
		User me = c.user;
		if (me == null) {
			return;
		}
		switch (header) {
		case "ITEMLISTREQUEST":
			if (!me.items.isEmpty()) {
				StringBuilder list = new StringBuilder("USER:ITEMLISTUPDATEMESSAGE:");
				me.items.forEach((id, n) -> list.append(n > 0 ? id + "," + n + ":" : ""));
				c.send(list.toString());
			}
			break;
		case "EXPERIENCEREQUEST":
			if (me.experience != null) {
				c.send("USER:EXPERIENCEUPDATEMESSAGE:" + me.experience);
			}
			break;
		case "EXPERIENCEUPDATEMESSAGE":
			me.experience = Integer.valueOf(f[2]);
			break;
		case "ITEMCOUNTUPDATEMESSAGE":
			me.items.put(Integer.valueOf(f[2]), Integer.valueOf(f[4]));
			break;
		case "FACEBOOKID":
			facebookUsers.put(f[2], me);
			c.send("AUTH:FACEBOOKIDINUSEMESSAGE:true");
			break;
		case "NEWGAMEREQUEST":
			newGame(c);
			break;
		case "CHALLENGEGAMEREQUEST":
			challenge(c, user(f.length > 5 ? f[5] : f[2]), f[2]);
			break;
		case "FACEBOOKCHALLENGEGAMEREQUEST":
			challenge(c, facebookUsers.get(f[2]), f[2]);
			break;
		case "JOINCHALLENGEGAMEREQUEST":
			Game joined = games.get(Integer.valueOf(f[2]));
			if (joined != null) {
				joined.conns[0] = c;
			}
			break;
		case "RECONNECTGAMEREQUEST":
			reconnect(c, games.get(Integer.valueOf(f[2])), Integer.parseInt(f[5]), Integer.parseInt(f[6]));
			break;
		default:
			Game g = games.get(Integer.valueOf(f[0]));
			int slot = g == null ? -1 : g.players[0] == me ? 0 : g.players[1] == me ? 1 : -1;
			if (slot >= 0) {
				g.conns[slot] = c;
				play(g, slot, header, line, f);
			}
		}
	}

	private void authenticate(Conn c, String name, String password, String email) {
		User u = user(name);
		boolean nameInUse = name.isEmpty() || u != null && !u.password.equals(password);
		boolean emailInUse = false;
		for (User other : users.values()) {
			emailInUse |= other != u && !email.isEmpty() && email.equalsIgnoreCase(other.email);
		}
		c.send("AUTH:AUTHRESULT:" + emailInUse + ":" + nameInUse);
		if (nameInUse || emailInUse) {
			return;
		}
		if (u == null) {
			u = new User();
			u.name = name;
			u.password = password;
			u.email = email;
			users.put(name.toLowerCase(), u);
		}
		c.user = u;
		c.send("AUTH:CURRENTCLIENTVERSION:" + currentClientVersion);
		for (Game g : u.pendingChallenges) {
			sendPendingChallenge(c, g);
		}
		u.pendingChallenges.clear();
	}

	private Game createGame(User slot0, User slot1) {
		Game g = new Game();
		g.id = nextGameID++;
		g.seed = random.nextLong() & Long.MAX_VALUE;
		g.players[0] = slot0;
		g.players[1] = slot1;
		games.put(g.id, g);
		return g;
	}

	/** Pairs the two earliest waiting requests of different users; one waiting request per user. */
	private void newGame(Conn c) {
		waiting.removeIf(w -> w.user == c.user || w.closed);
		if (waiting.isEmpty()) {
			waiting.add(c);
			return;
		}
		Conn first = waiting.remove(0);
		Game g = createGame(first.user, c.user);
		g.conns[0] = first;
		g.conns[1] = c;
		first.send("GAMEPLAYER:NEWGAME:" + g.id + ":0:" + g.seed);
		c.send("GAMEPLAYER:NEWGAME:" + g.id + ":1:" + g.seed);
	}

	/** The creator takes slot 1 on this connection; the opponent hears of it once, now or at its next login. */
	private void challenge(Conn c, User opponent, String asked) {
		if (opponent == null || opponent == c.user) {
			c.send("PLAYER:OPPONENTNOTFOUND:" + asked);
			return;
		}
		Game g = createGame(opponent, c.user);
		g.conns[1] = c;
		c.send("GAMEPLAYER:NEWCHALLENGEGAME:" + g.id + ":1:" + g.seed);
		opponent.notifications.add(c.user.name + " challenged you");
		for (Conn other : conns) {
			if (other.user == opponent && !other.closed) {
				sendPendingChallenge(other, g);
				return;
			}
		}
		opponent.pendingChallenges.add(g);
	}

	private void sendPendingChallenge(Conn c, Game g) {
		c.send("USER:PENDINGCHALLENGEMESSAGE:" + g.players[1].name + ":" + g.id + ":" + HOST + ":" + g.seed);
	}

	private void reconnect(Conn c, Game g, int slot, int turn) {
		if (g == null || slot < 0 || slot > 1) {
			return;
		}
		g.conns[slot] = c;
		c.send(g.id + ":RECONNECTVERIFICATIONMESSAGE:" + g.id);
		if (g.surrendered[1 - slot]) {
			c.send(g.id + ":VICTORYMESSAGE:" + g.id);
		} else if (turnOf(turn) != slot) {
			requestAttack(g, slot, turn);
		}
	}

	/** Odd turns are slot 0's, even turns slot 1's. */
	private static int turnOf(int turn) {
		return turn % 2 == 1 ? 0 : 1;
	}

	private void play(Game g, int slot, String header, String line, String[] f) {
		int other = 1 - slot;
		switch (header) {
		case "GAMESETUPMESSAGE":
			g.setups[slot] = line;
			if (g.wantsSetup[other]) {
				g.wantsSetup[other] = false;
				g.conns[other].send(line);
			}
			break;
		case "GAMESETUPREQUEST":
			if (g.setups[other] != null) {
				g.conns[slot].send(g.setups[other]);
			} else {
				g.wantsSetup[slot] = true;
			}
			break;
		case "ATTACKDATAMESSAGE":
			int turn = Integer.parseInt(f[9]);
			g.attacks.put(turn, line);
			g.players[other].notifications.add(g.players[slot].name + " fired");
			if (g.wantedTurns.get(other).contains(turn)) {
				requestAttack(g, other, turn);
			}
			break;
		case "ATTACKDATAREQUEST":
			int wanted = Integer.parseInt(f[3]);
			if (turnOf(wanted) != slot) {
				requestAttack(g, slot, wanted);
			}
			break;
		case "SURRENDERGAMEMESSAGE":
			g.surrendered[slot] = true;
			g.players[other].pendingChallenges.remove(g);
			g.players[other].notifications.add(g.players[slot].name + " surrendered");
			if (g.conns[other] != null) {
				g.conns[other].send(g.id + ":VICTORYMESSAGE:" + g.id);
			}
			break;
		case "QUITGAMEMESSAGE":
			g.finished[slot] = true;
			break;
		default:
			return;
		}
		if ((g.finished[0] || g.surrendered[0]) && (g.finished[1] || g.surrendered[1])) {
			games.remove(g.id);
		}
	}

	/** Sends the stored attack for turn to the slot's connection once, or remembers the request. */
	private void requestAttack(Game g, int slot, int turn) {
		Conn c = g.conns[slot];
		String attack = g.attacks.get(turn);
		if (attack == null) {
			g.wantedTurns.get(slot).add(turn);
		} else if (c.delivered.add(g.id + ":" + turn)) {
			g.wantedTurns.get(slot).remove(turn);
			c.send(attack);
		}
	}
}
