package obvatia.bl.tls;

import obvatia.bl.PersistentObject;

import java.security.cert.Certificate;

/** A certificate that the clients trust besides the Java runtime's own, stored on the server. */
public class SecurityCertificate extends PersistentObject {

	private static final long serialVersionUID = 1L;

	/**
	 * There is no setter here, so the certificate only comes with the stored object and stays null
	 * on a new one.
	 */
	private Certificate certificate;

	public SecurityCertificate() {
		this(-1);
	}

	public SecurityCertificate(long id) {
		super(id);
	}

	public Certificate getCertificate() {
		return certificate;
	}
}
