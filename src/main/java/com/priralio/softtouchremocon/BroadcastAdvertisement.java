/*
 * Holds one answer to the discovery broadcast as an unchanging value: the name and port read from
 * the answer's text, and the address that the answer packet came from.
 */
package com.priralio.softtouchremocon;

import java.net.InetAddress;

/**
 * One box's answer to the discovery broadcast.
 */
public final class BroadcastAdvertisement {

	private final String serviceName;
	private final InetAddress serviceAddress;
	/**
	 * The port named in the box's answer text, not the port that the answer packet was sent from.
	 */
	private final int servicePort;

	public BroadcastAdvertisement(String serviceName, InetAddress serviceAddress, int servicePort) {
		this.serviceName = serviceName;
		this.serviceAddress = serviceAddress;
		this.servicePort = servicePort;
	}

	public String getServiceName() {
		return serviceName;
	}

	public InetAddress getServiceAddress() {
		return serviceAddress;
	}

	public int getServicePort() {
		return servicePort;
	}
}
