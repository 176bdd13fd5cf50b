/*
 * Remote contract for diagnostics on a report server: start or stop a session by id, optionally
 * with a heap dump, report its log folder, and fetch or delete files there by name.
 */
package obvatia.reportserver;

import com.healthmarketscience.rmiio.RemoteInputStream;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface IReportServerDiagnostics extends Remote {

	public void startDiagnostics(String id, String user, long duration,
			boolean createHeapDump) throws RemoteException;

	public void stopDiagnostics(String id, boolean createHeapDump)
			throws RemoteException;

	public String getLogFolder() throws RemoteException;


	public boolean removeFile(String fileName)
			throws RemoteException;

	public RemoteInputStream getFile(String fileName)
			throws Exception;

}
