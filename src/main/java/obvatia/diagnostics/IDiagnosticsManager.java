package obvatia.diagnostics;

import com.healthmarketscience.rmiio.RemoteInputStream;

import java.io.IOException;

/** Diagnostics sessions on the application server; at the end the server leaves a zip in its log folder. */
public interface IDiagnosticsManager {

	void startDiagnostics(String id, String user, long maximumDurationSeconds, ApplicationServerDiagnosticsConfiguration configuration);

	void stopDiagnostics(String id);

	String getLogFolder();

	RemoteInputStream getFile(String fileName) throws IOException;

	/**
	 * Tells whether the file was removed; the dispatcher ignores the result.
	 */
	boolean removeFile(String fileName);
}
