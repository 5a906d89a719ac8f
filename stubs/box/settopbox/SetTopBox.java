package settopbox;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.math.BigInteger;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

/**
 * Stand-in for the set-top box, which is a device: a plain box on this machine that does the
 * real exchange with the remote. It answers the discovery broadcast (UDP 9101), the MAC query and
 * text commands (TCP 8000, replies as serialized Strings), pairs phones on TLS 9552 with a fresh
 * 4-hex-digit code that it prints as the TV would show it, and takes remote commands on TLS 9551
 * from paired phones only, printing each one. Run it alone with its main().
 */
public final class SetTopBox {

	public static final String NAME = "Set-top box";
	public static final String MAC = "0a:1b:2c:3d:4e:5f";

	private static SetTopBox running;

	/** Commands received on 9551 and lines received on 8000, in order. */
	public final List<String> commands = new CopyOnWriteArrayList<>();
	public final List<String> textCommands = new CopyOnWriteArrayList<>();
	/** The code the TV shows for the pairing in progress. */
	public volatile String code;
	/** While set, port 8000 takes connections and answers nothing, as a hung box does. */
	public volatile boolean hung;
	/** The phones' 9551 connections, open and closed. */
	private final Set<Socket> phones = new CopyOnWriteArraySet<>();

	private final Set<String> paired = new CopyOnWriteArraySet<>();
	private final KeyManagerFactory keyManagers;

	public static void main(String[] args) throws Exception {
		start();
		Thread.currentThread().join();
	}

	/** Starts the box once per process; later calls give the running one. */
	public static synchronized SetTopBox start() throws Exception {
		if (running == null) {
			running = new SetTopBox();
		}
		return running;
	}

	private SetTopBox() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
		generator.initialize(256);
		KeyPair pair = generator.generateKeyPair();
		X500Name name = new X500Name("CN=" + NAME);
		X509Certificate cert = new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(name, BigInteger.ONE,
				new Date(), new Date(System.currentTimeMillis() + 86400000L), name, pair.getPublic())
				.build(new JcaContentSignerBuilder("SHA256withECDSA").build(pair.getPrivate())));
		KeyStore keys = KeyStore.getInstance("PKCS12");
		keys.load(null, null);
		keys.setKeyEntry("box", pair.getPrivate(), new char[0], new Certificate[] { cert });
		keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, new char[0]);

		final DatagramSocket discovery = new DatagramSocket(9101);
		background(() -> {
			byte[] buffer = new byte[512];
			while (true) {
				DatagramPacket request = new DatagramPacket(buffer, buffer.length);
				discovery.receive(request);
				if ("discover".equals(new String(request.getData(), 0, request.getLength(), StandardCharsets.UTF_8))) {
					byte[] answer = (NAME + "|9551").getBytes(StandardCharsets.UTF_8);
					discovery.send(new DatagramPacket(answer, answer.length, request.getSocketAddress()));
				}
			}
		});
		serve(new ServerSocket(8000), this::text);
		serve(tlsServer(9551, new PhoneTrust(true)), this::remote);
		serve(tlsServer(9552, new PhoneTrust(false)), this::pairing);
		System.out.println("[box] " + NAME + " " + MAC + " listening on 8000, 9551, 9552, UDP 9101");
	}

	/** Phones must show a certificate; for remote commands only a paired one is let in. */
	private class PhoneTrust implements X509TrustManager {
		private final boolean pairedOnly;

		PhoneTrust(boolean pairedOnly) {
			this.pairedOnly = pairedOnly;
		}

		public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
			if (pairedOnly && !paired.contains(id(chain[0]))) {
				throw new CertificateException("phone is not paired");
			}
		}

		public void checkServerTrusted(X509Certificate[] chain, String authType) {
		}

		public X509Certificate[] getAcceptedIssuers() {
			return new X509Certificate[0];
		}
	}

	private SSLServerSocket tlsServer(int port, PhoneTrust trust) throws Exception {
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keyManagers.getKeyManagers(), new X509TrustManager[] { trust }, null);
		SSLServerSocket server = (SSLServerSocket) tls.getServerSocketFactory().createServerSocket(port);
		server.setNeedClientAuth(true);
		// TLS 1.2, so that a refused phone learns it during its handshake.
		server.setEnabledProtocols(new String[] { "TLSv1.2" });
		return server;
	}

	private void text(Socket socket) throws IOException {
		if (hung) {
			while (socket.getInputStream().read() >= 0) {
			}
			return;
		}
		// The phone reads the stream header before it sends its line.
		ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
		out.flush();
		String line = reader(socket).readLine();
		textCommands.add(line);
		System.out.println("[box] 8000: " + line);
		out.writeObject(line != null && line.endsWith("getUpInfo|MACADDRESS") ? MAC : "ok");
		out.flush();
	}

	private void remote(Socket socket) throws IOException {
		((SSLSocket) socket).startHandshake();
		phones.add(socket);
		BufferedReader in = reader(socket);
		for (String line; (line = in.readLine()) != null;) {
			commands.add(line);
			System.out.println("[box] 9551: " + line);
		}
	}

	private void pairing(Socket socket) throws IOException {
		SSLSocket phone = (SSLSocket) socket;
		BufferedReader in = reader(phone);
		PrintWriter out = new PrintWriter(new OutputStreamWriter(phone.getOutputStream(), StandardCharsets.UTF_8), true);
		String request = in.readLine();
		if (request == null || !request.startsWith("pair|")) {
			return;
		}
		code = String.format("%04x", new SecureRandom().nextInt(0x10000));
		System.out.println("[box] TV shows pairing code " + code + " for " + request.substring(5));
		out.println("input");
		String secret = in.readLine();
		boolean match = secret != null && secret.equalsIgnoreCase("secret|" + code);
		if (match) {
			paired.add(id((X509Certificate) phone.getSession().getPeerCertificates()[0]));
		}
		out.println(match ? "ok" : "fail");
		System.out.println("[box] pairing " + (match ? "accepted" : "refused"));
	}

	/** Forgets every paired phone. */
	public void forgetPhones() {
		paired.clear();
	}

	/** Closes the phones' open 9551 connections, as a box restart does. */
	public void dropPhones() throws IOException {
		for (Socket phone : phones) {
			phone.close();
		}
	}

	private static String id(X509Certificate cert) {
		return cert.getSubjectX500Principal().getName() + "/" + cert.getSerialNumber();
	}

	private static BufferedReader reader(Socket socket) throws IOException {
		return new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
	}

	private interface Task {
		void run() throws Exception;
	}

	private interface Session {
		void handle(Socket socket) throws IOException;
	}

	private static void serve(final ServerSocket server, final Session session) {
		background(() -> {
			while (true) {
				final Socket socket = server.accept();
				background(() -> {
					try (Socket s = socket) {
						session.handle(s);
					}
				});
			}
		});
	}

	private static void background(final Task task) {
		Thread thread = new Thread(() -> {
			try {
				task.run();
			} catch (Exception e) {
				System.out.println("[box] " + e);
			}
		});
		thread.setDaemon(true);
		thread.start();
	}
}
