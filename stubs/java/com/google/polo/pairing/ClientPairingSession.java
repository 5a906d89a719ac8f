/*
 * Sends the typed code itself, where the polo library sends a hash over it and both certificates.
 */
package com.google.polo.pairing;

import com.google.polo.wire.PoloWireInterface;

import java.io.IOException;

/**
 * Stand-in for the polo pairing library, which no registry serves: the phone's side of a pairing.
 */
public class ClientPairingSession extends PairingSession {

	private final String serviceName;
	private final String clientName;

	public ClientPairingSession(PoloWireInterface wire, PairingContext context, String serviceName, String clientName) {
		super(wire, context);
		this.serviceName = serviceName;
		this.clientName = clientName;
	}

	@Override
	protected boolean pair(PairingListener listener) throws IOException {
		wire.sendMessage("pair|" + serviceName + "|" + clientName);
		if (!"input".equals(wire.readMessage())) {
			return false;
		}
		listener.onSessionCreated(this);
		listener.onPerformInputDeviceRole(this);
		byte[] secret = getSecret();
		if (secret == null) {
			return false;
		}
		wire.sendMessage("secret|" + getEncoder().encodeToString(secret));
		String answer = wire.readMessage();
		listener.onLogMessage(PairingListener.LogLevel.LOG_INFO, "box answered " + answer);
		return "ok".equals(answer);
	}
}
