package obvatia.newprintingengine;

import obvatia.bl.applicationaccess.ReportServerCluster;
import obvatia.exceptions.ServerArchipelException;

import java.util.Map;

/**
 * Application-server facts that the printing engine and the health check need without a session:
 * the report server clusters with their servers, and the server's diagnostics port.
 */
public interface IAppServerInfoProvider {

	/**
	 * Keyed by cluster ID.
	 */
	public Map<Long, ReportServerCluster> buildListOfReportServers() throws ServerArchipelException;

	/**
	 * The application server's diagnostics port.
	 */
	public int getRMIDiagnosticsPort() throws ServerArchipelException;
}
