package obvatia.diagnostics;

import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSFileUtils;
import obvatia.util.ABSFolders;

import com.healthmarketscience.rmiio.RemoteInputStream;
import com.healthmarketscience.rmiio.RemoteInputStreamClient;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.List;

/** Runs the steps of a client's diagnostics session on the application server it is connected to. */
public final class ApplicationServerDiagnosticsDispatcher {

	private static final ApplicationServerDiagnosticsDispatcher INSTANCE = new ApplicationServerDiagnosticsDispatcher();

	/**
	 * The id of the last session started; stopDiagnostics uses it, so only one session at a time
	 * is tracked.
	 */
	private String id;

	private ApplicationServerDiagnosticsDispatcher() {
	}

	public static ApplicationServerDiagnosticsDispatcher getInstance() {
		return INSTANCE;
	}

	private static IDiagnosticsManager manager() {
		return ProxyAppServer.getInstance().getDiagnosticsManager();
	}

	public static String getDiagnosticsFileZipName(String id) {
		return "diagnostics-server-" + id + ".zip";
	}

	public void startDiagnostics(String id, String user, long maximumDurationSeconds, ApplicationServerDiagnosticsConfiguration configuration) {
		this.id = id;
		manager().startDiagnostics(id, user, maximumDurationSeconds, configuration);
	}

	/**
	 * Before any startDiagnostics the id is null, and null is what the server receives.
	 */
	public void stopDiagnostics() {
		manager().stopDiagnostics(id);
	}

	/** Copies the server's zip of the session into the user log folder and removes it on the server. */
	public void gatherDiagnostics(String id) throws IOException {
		// Plain concatenation, so the server's log folder must end with a separator.
		String remoteFile = manager().getLogFolder() + getDiagnosticsFileZipName(id);
		RemoteInputStream remoteInputStream = manager().getFile(remoteFile);
		// closing the wrapper closes the remote stream (which is then no longer exported)
		try (InputStream in = RemoteInputStreamClient.wrap(remoteInputStream)) {
			Files.copy(in, Path.of(ABSFolders.getInstance().getUserLogFolder(), getDiagnosticsFileZipName(id)), StandardCopyOption.REPLACE_EXISTING);
		}
		// Runs only after the copy succeeded; a failed copy throws first and the file stays on the
		// server.
		manager().removeFile(remoteFile);
	}

	/** Adds the local copy of the server's zip to the files and returns its path. */
	public String collectLogs(String id, String logFolder, List<String> files) {
		// Same rule: logFolder must end with a separator, and the path is added whether or not the
		// file exists.
		String serverDiagnosticsZip = logFolder + getDiagnosticsFileZipName(id);
		files.add(serverDiagnosticsZip);
		return serverDiagnosticsZip;
	}

	public void deteleDiagnostics(String serverDiagnosticsZip) {
		ABSFileUtils.deleteFileIfExists(new File(serverDiagnosticsZip));
	}
}
