package obvatia.bl.session;

import obvatia.bl.tls.SecurityCertificate;

import java.sql.Timestamp;
import java.util.List;

/** The state of the application server itself, asked before a session exists. */
public interface IAppServer {

	/** When the server is due to shut down; null while no shut-down is planned. */
	public Timestamp getServerShutDownTime();

	/** The certificates that the clients trust besides the Java runtime's own. */
	public List<SecurityCertificate> getSecurityCertificates();
}
