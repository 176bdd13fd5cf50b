package obvatia.tls;

import obvatia.bl.session.IAppServer;
import obvatia.bl.tls.SecurityCertificate;
import obvatia.util.ExceptionHandler;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/** Makes the program's secure connections trust the certificates stored on the server as well. */
public final class SslContextUtils {

	private SslContextUtils() {
	}

	/**
	 * Installs a default SSL context that trusts the Java runtime's certificates (its cacerts) plus
	 * those that the server hands out; without server certificates nothing changes.
	 */
	public static void updateJRECertificatesList(IAppServer appServer) {
		// With no server certificates the current default context is left as it is.
		List<SecurityCertificate> certificates = appServer.getSecurityCertificates();
		if (certificates == null || certificates.isEmpty()) {
			return;
		}
		// Starting from the runtime's cacerts keeps the usual trust anchors. Otherwise only the
		// server's certificates would be trusted.
		try (InputStream jreCertificates = Files.newInputStream(Path.of(System.getProperty("java.home"), "lib", "security", "cacerts"))) {
			KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
			// A null password loads the store without checking its integrity.
			keyStore.load(jreCertificates, null);
			for (SecurityCertificate certificate : certificates) {
				// The alias comes from the certificate ID, so two certificates with the same ID
				// keep only the last one.
				keyStore.setCertificateEntry("server-" + certificate.getID(), certificate.getCertificate());
			}
			TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			trustManagerFactory.init(keyStore);
			SSLContext context = SSLContext.getInstance("TLS");
			context.init(null, trustManagerFactory.getTrustManagers(), null);
			// Applies to contexts and factories created from now on. Those created earlier keep
			// their trust.
			SSLContext.setDefault(context);
		} catch (GeneralSecurityException | IOException e) {
			// A failure is only logged. Because setDefault is the last step, the previous default
			// context stays in force.
			ExceptionHandler.handleWithLogOnly(e, "Cannot add the server's certificates to the trusted ones");
		}
	}
}
