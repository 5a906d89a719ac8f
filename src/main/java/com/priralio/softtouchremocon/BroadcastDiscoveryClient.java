/*
 * Finds boxes on the local network by sending one UDP request to the broadcast address and then
 * listening on the same socket for answers of the form name|port. Each answer that has exactly two
 * parts becomes a BroadcastAdvertisement posted to the handler. run() loops on its own thread
 * until stop() clears the flag that the two share.
 */
package com.priralio.softtouchremocon;

import android.os.Handler;
import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;

/**
 * Broadcasts one discovery request on the home network and posts each box's answer
 * ("name|port") to the handler as BROADCAST_RESPONSE, until stop() is called.
 */
public final class BroadcastDiscoveryClient implements Runnable {

	public static final int DISCOVERY_PORT = 9101;
	private static final String REQUEST = "discover";
	private static final String LOG_TAG = "BroadcastDiscoveryClient";

	private final InetAddress broadcastAddress;
	private final Handler handler;
	/**
	 * Volatile so that the receive loop sees a stop() made on another thread.
	 */
	private volatile boolean running = true;

	public BroadcastDiscoveryClient(InetAddress broadcastAddress, Handler handler) {
		this.broadcastAddress = broadcastAddress;
		this.handler = handler;
	}

	@Override
	public void run() {
		try (DatagramSocket socket = new DatagramSocket()) {
			socket.setBroadcast(true);
			// The half-second timeout lets the loop check running again; without it, stop() would
			// take effect only after the next answer arrives.
			socket.setSoTimeout(500);
			byte[] request = REQUEST.getBytes(StandardCharsets.UTF_8);
			socket.send(new DatagramPacket(request, request.length, broadcastAddress, DISCOVERY_PORT));
			byte[] buffer = new byte[512];
			while (running) {
				DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
				try {
					socket.receive(packet);
				} catch (SocketTimeoutException e) {
					continue;
				}
				String[] answer = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8).split("\\|");
				// Answers that do not split into exactly two parts are skipped; for example,
				// "Box|9551" gives the name Box and the port 9551.
				if (answer.length == 2) {
					BroadcastAdvertisement advert = new BroadcastAdvertisement(answer[0], packet.getAddress(), Integer.parseInt(answer[1].trim()));
					handler.obtainMessage(NopairingMenualActivity.BROADCAST_RESPONSE, advert).sendToTarget();
				}
			}
		} catch (IOException | NumberFormatException e) {
			// The catch is outside the loop, so a single answer with a port that is not a number
			// ends discovery.
			Log.e(LOG_TAG, "discovery failed: " + e);
		}
	}

	public void stop() {
		running = false;
	}
}
