package com.google.polo.ssl;

import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Stand-in for the polo pairing library, which no registry serves: TLS sockets that show this
 * phone's key and accept any box certificate, since a box is trusted by pairing, not by a CA.
 */
public final class DummySSLSocketFactory {

	private static final TrustManager[] TRUST_ALL = { new X509TrustManager() {
		public void checkClientTrusted(X509Certificate[] chain, String authType) {
		}

		public void checkServerTrusted(X509Certificate[] chain, String authType) {
		}

		public X509Certificate[] getAcceptedIssuers() {
			return new X509Certificate[0];
		}
	} };

	public static SSLSocketFactory fromKeyManagers(KeyManager[] keyManagers) throws GeneralSecurityException {
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(keyManagers, TRUST_ALL, null);
		return context.getSocketFactory();
	}
}
