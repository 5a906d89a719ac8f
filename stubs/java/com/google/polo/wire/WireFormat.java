package com.google.polo.wire;

import com.google.polo.pairing.PairingContext;

/**
 * Stand-in for the polo pairing library, which no registry serves. Its only wire is the
 * stand-in's own: one text line per message over the pairing socket.
 */
public enum WireFormat {
	PROTOCOL_BUFFERS;

	public PoloWireInterface getWireInterface(PairingContext context) {
		return new PoloWireInterface(context.getSocket());
	}
}
