/*
 * Keeps a PKCS12 key store file in the app's private files. It holds this phone's EC key with a
 * self-signed certificate, and the certificates of paired boxes. The constructor loads the file
 * when it exists; otherwise it makes the key and writes the file at once, so later runs reuse the
 * same identity. getKeyManagers() hands the phone's key to TLS client authentication, and
 * storeCertificate() adds an entry and rewrites the whole file.
 */
package com.priralio.softtouchremocon;

import android.content.Context;
import android.os.Build;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Date;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;

/**
 * Keeps this phone's own key and certificate, made once and then kept in the app's files, and the
 * certificates of the boxes it has paired with.
 */
public final class KeyStoreManager {

	private static final String FILE_NAME = "remote.keystore";
	private static final String LOCAL_ALIAS = "remote";
	/**
	 * One password opens both the file and the private key entry, so getKeyManagers() unlocks the
	 * key with this same value.
	 */
	private static final char[] PASSWORD = "remote".toCharArray();

	private final File file;
	private final KeyStore keyStore;

	public KeyStoreManager(Context context) {
		file = new File(context.getFilesDir(), FILE_NAME);
		try {
			keyStore = KeyStore.getInstance("PKCS12");
			if (file.exists()) {
				try (InputStream in = new FileInputStream(file)) {
					keyStore.load(in, PASSWORD);
				}
			} else {
				// Loading from null starts an empty store, which must happen before any entry can
				// be set.
				keyStore.load(null, PASSWORD);
				createLocalKey(Build.MANUFACTURER + " " + Build.MODEL);
				store();
			}
		} catch (GeneralSecurityException | IOException | OperatorCreationException e) {
			// Any failure aborts construction, so a half-loaded store is never used.
			throw new IllegalStateException("Cannot open the key store", e);
		}
	}

	private void createLocalKey(String name) throws GeneralSecurityException, OperatorCreationException {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
		generator.initialize(256);
		KeyPair pair = generator.generateKeyPair();
		// Characters that have meaning in an X.500 name become spaces, so the device name cannot
		// change the subject's structure; for example, "Maker, X1" becomes "Maker  X1".
		X500Name subject = new X500Name("CN=" + name.replaceAll("[,=+<>#;\"\\\\]", " "));
		long now = System.currentTimeMillis();
		// Subject and issuer are the same name. The serial is the creation time in milliseconds,
		// and the certificate is valid from now for 20 × 365 days, with leap days not counted.
		X509Certificate certificate = new JcaX509CertificateConverter().getCertificate(
				new JcaX509v3CertificateBuilder(subject, BigInteger.valueOf(now), new Date(now),
						new Date(now + 20L * 365 * 24 * 3600 * 1000), subject, pair.getPublic())
						.build(new JcaContentSignerBuilder("SHA256withECDSA").build(pair.getPrivate())));
		keyStore.setKeyEntry(LOCAL_ALIAS, pair.getPrivate(), PASSWORD, new Certificate[] { certificate });
	}

	private void store() throws GeneralSecurityException, IOException {
		try (OutputStream out = new FileOutputStream(file)) {
			keyStore.store(out, PASSWORD);
		}
	}

	public KeyManager[] getKeyManagers() throws GeneralSecurityException {
		KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		factory.init(keyStore, PASSWORD);
		return factory.getKeyManagers();
	}

	/** Keeps a paired box's certificate, under its subject. */
	public void storeCertificate(Certificate certificate) {
		try {
			// The alias is "box:" plus the subject name, so a later certificate with the same
			// subject replaces the earlier one.
			keyStore.setCertificateEntry("box:" + ((X509Certificate) certificate).getSubjectX500Principal().getName(), certificate);
			store();
		} catch (GeneralSecurityException | IOException e) {
			throw new IllegalStateException("Cannot store the box certificate", e);
		}
	}
}
