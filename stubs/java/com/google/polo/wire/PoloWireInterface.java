package com.google.polo.wire;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the polo pairing library, which no registry serves: sends and reads the pairing
 * messages, one text line each, over the pairing socket.
 */
public class PoloWireInterface {

	private final Socket socket;
	private BufferedReader in;

	PoloWireInterface(Socket socket) {
		this.socket = socket;
	}

	public void sendMessage(String message) throws IOException {
		new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true).println(message);
	}

	/** Returns null when the peer has closed the socket. */
	public String readMessage() throws IOException {
		if (in == null) {
			in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
		}
		return in.readLine();
	}

	public void close() {
		try {
			socket.close();
		} catch (IOException e) {
			// already closed
		}
	}
}
