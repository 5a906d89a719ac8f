package com.google.polo.pairing;

/**
 * Stand-in for the polo pairing library, which no registry serves: what a pairing session tells
 * its caller while it runs.
 */
public interface PairingListener {

	enum LogLevel {
		LOG_INFO, LOG_ERROR
	}

	void onSessionCreated(PairingSession session);

	/** The phone is the input device: the user types the code that the box shows. */
	void onPerformInputDeviceRole(PairingSession session);

	void onSessionEnded(PairingSession session);

	void onLogMessage(LogLevel level, String message);
}
