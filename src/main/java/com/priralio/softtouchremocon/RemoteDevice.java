package com.priralio.softtouchremocon;

import java.net.InetAddress;

/**
 * A box that the remote can connect to: its name, address and remote control port.
 */
public final class RemoteDevice {

	private final String name;
	private final InetAddress address;
	private final int port;

	public RemoteDevice(String name, InetAddress address, int port) {
		this.name = name;
		this.address = address;
		this.port = port;
	}

	public String getName() {
		return name;
	}

	public InetAddress getAddress() {
		return address;
	}

	public int getPort() {
		return port;
	}

	@Override
	public String toString() {
		return name + " [" + address + ":" + port + "]";
	}
}
