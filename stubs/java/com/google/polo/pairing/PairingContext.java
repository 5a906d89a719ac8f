package com.google.polo.pairing;

import com.google.polo.exception.PoloException;

import java.io.IOException;
import java.security.cert.Certificate;

import javax.net.ssl.SSLSocket;

/**
 * Stand-in for the polo pairing library, which no registry serves: the TLS socket of one pairing
 * and the certificate of its peer.
 */
public final class PairingContext {

	private final SSLSocket socket;
	private final Certificate peerCertificate;

	private PairingContext(SSLSocket socket, Certificate peerCertificate) {
		this.socket = socket;
		this.peerCertificate = peerCertificate;
	}

	public static PairingContext fromSslSocket(SSLSocket socket, boolean isServer) throws PoloException, IOException {
		if (isServer) {
			throw new PoloException("only the client side of a pairing is supported");
		}
		socket.startHandshake();
		return new PairingContext(socket, socket.getSession().getPeerCertificates()[0]);
	}

	public SSLSocket getSocket() {
		return socket;
	}

	/** The box's certificate, as the phone (the client) sees it. */
	public Certificate getServerCertificate() {
		return peerCertificate;
	}
}
