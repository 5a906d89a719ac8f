package com.google.polo.pairing;

import com.google.polo.pairing.message.EncodingOption;
import com.google.polo.wire.PoloWireInterface;

import java.io.IOException;

/**
 * Stand-in for the polo pairing library, which no registry serves. A session on the stand-in's
 * wire: the client asks to pair, the box shows a fresh code, the input device sends the code that
 * was typed, and the box answers whether it matched.
 */
public abstract class PairingSession {

	protected final PoloWireInterface wire;
	private EncodingOption encoder;
	private byte[] secret;

	protected PairingSession(PoloWireInterface wire, PairingContext context) {
		this.wire = wire;
	}

	public void addInputEncoding(EncodingOption encoding) {
		encoder = encoding;
	}

	public void addOutputEncoding(EncodingOption encoding) {
		encoder = encoding;
	}

	public EncodingOption getEncoder() {
		return encoder;
	}

	public synchronized void setSecret(byte[] secret) {
		if (this.secret != null) {
			throw new IllegalStateException("secret already set");
		}
		this.secret = secret;
	}

	protected synchronized byte[] getSecret() {
		return secret;
	}

	/** Ends the session; a pending doPair then fails. */
	public void teardown() {
		wire.close();
	}

	/** Runs the whole exchange on the calling thread; true when the box accepted the code. */
	public boolean doPair(PairingListener listener) {
		try {
			return pair(listener);
		} catch (IOException e) {
			listener.onLogMessage(PairingListener.LogLevel.LOG_ERROR, "pairing failed: " + e);
			return false;
		} finally {
			wire.close();
			listener.onSessionEnded(this);
		}
	}

	protected abstract boolean pair(PairingListener listener) throws IOException;
}
