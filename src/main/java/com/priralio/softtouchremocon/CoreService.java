package com.priralio.softtouchremocon;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.google.polo.ssl.DummySSLSocketFactory;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocket;

/**
 * Holds the TLS connection to the box that the remote controls, made with this phone's key, and
 * remembers the last box it connected to. Connecting and sending run in order on one thread;
 * the outcome is posted to the main screen's handler as a Request. When the box closes the
 * connection, SET_KEEP_CONNECTED asks the main screen to reconnect.
 */
public class CoreService extends Service {

	private static final String LOG_TAG = "CoreService";
	private static final int CONNECT_TIMEOUT = 5000;

	/**
	 * Requests posted to the main screen's handler as msg.what = ordinal; 4 to 10 are unused.
	 */
	public enum Request {
		CONNECTED, CONNECTION_ERROR, SET_KEEP_CONNECTED, AUDIO_CANCELED,
		UNUSED_4, UNUSED_5, UNUSED_6, UNUSED_7, UNUSED_8, UNUSED_9, UNUSED_10,
		PAIRING_START, AFTER_PAIRING, PAIRING_FAILED
	}

	public static RemoteDevice target;
	private static Handler mainHandler;

	KeyStoreManager keyStoreManager;
	private final ExecutorService worker = Executors.newSingleThreadExecutor();
	private SSLSocket socket;
	private PrintWriter writer;

	public class LocalBinder extends Binder {
		CoreService getService() {
			return CoreService.this;
		}
	}

	public static void SetMainHandler(Handler handler) {
		mainHandler = handler;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		keyStoreManager = new KeyStoreManager(this);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return new LocalBinder();
	}

	@Override
	public void onDestroy() {
		disconnect();
		worker.shutdown();
		super.onDestroy();
	}

	public void setTarget(RemoteDevice device) {
		target = device;
	}

	/** The box of the last successful connection, or null when there is none. */
	public RemoteDevice loadConfig() {
		SharedPreferences config = getSharedPreferences("config", MODE_PRIVATE);
		String address = config.getString("address", null);
		if (address == null) {
			return null;
		}
		try {
			return new RemoteDevice(config.getString("name", ""), InetAddress.getByName(address), config.getInt("port", 9551));
		} catch (IOException e) {
			return null;
		}
	}

	private void saveConfig(RemoteDevice device) {
		getSharedPreferences("config", MODE_PRIVATE).edit()
				.putString("name", device.getName())
				.putString("address", device.getAddress().getHostAddress())
				.putInt("port", device.getPort())
				.apply();
	}

	/** The device finder has chosen a box: a connection to an earlier one is dropped. */
	public void deviceFinderFinished() {
		disconnect();
	}

	public void connect() {
		final RemoteDevice device = target;
		worker.execute(new Runnable() {
			@Override
			public void run() {
				try {
					SSLSocket s = (SSLSocket) DummySSLSocketFactory.fromKeyManagers(keyStoreManager.getKeyManagers()).createSocket();
					s.connect(new InetSocketAddress(device.getAddress(), device.getPort()), CONNECT_TIMEOUT);
					s.startHandshake();
					socket = s;
					writer = new PrintWriter(new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8), true);
					saveConfig(device);
					watch(s);
					post(Request.CONNECTED, device);
				} catch (SSLException e) {
					// The box does not know this phone's certificate. With the pairing screen
					// open, pairing starts; otherwise the main screen opens the pairing screen.
					Log.d(LOG_TAG, "refused by " + device + ": " + e);
					if (MainActivity.isRequest == 1) {
						mainHandler.post(new Runnable() {
							@Override
							public void run() {
								NopairingMenualActivity.startPairing();
							}
						});
					} else {
						post(Request.CONNECTION_ERROR, device);
					}
				} catch (IOException | GeneralSecurityException e) {
					Log.d(LOG_TAG, "cannot connect to " + device + ": " + e);
					post(Request.CONNECTION_ERROR, device);
				}
			}
		});
	}

	public void disconnect() {
		worker.execute(new Runnable() {
			@Override
			public void run() {
				if (socket != null) {
					try {
						socket.close();
					} catch (IOException e) {
						Log.d(LOG_TAG, "close: " + e);
					}
				}
				socket = null;
				writer = null;
			}
		});
	}

	/**
	 * Waits for the box to close the connection, as a box restart does. A connection that is
	 * still held then (not dropped by disconnect()) is dropped, and the main screen reconnects.
	 */
	private void watch(final SSLSocket s) {
		Thread reader = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					while (s.getInputStream().read() != -1) {
					}
				} catch (IOException e) {
					Log.d(LOG_TAG, "read: " + e);
				}
				if (worker.isShutdown()) {
					return;
				}
				worker.execute(new Runnable() {
					@Override
					public void run() {
						if (socket == s) {
							Log.d(LOG_TAG, "the box closed the connection");
							disconnect();
							post(Request.SET_KEEP_CONNECTED, Boolean.TRUE);
						}
					}
				});
			}
		});
		reader.setDaemon(true);
		reader.start();
	}

	/** Sends one command line to the connected box; without a connection it is dropped. */
	void send(final String command) {
		worker.execute(new Runnable() {
			@Override
			public void run() {
				if (writer != null) {
					writer.println(command);
				}
			}
		});
	}

	private void post(Request request, Object obj) {
		if (mainHandler != null) {
			mainHandler.obtainMessage(request.ordinal(), obj).sendToTarget();
		}
	}
}
