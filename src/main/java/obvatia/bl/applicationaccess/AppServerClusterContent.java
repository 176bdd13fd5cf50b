/*
 * Holds one cluster member's server name, port and actual status, linked to its AppServerCluster,
 * as an IPOChild whose db flag decides what the server does with it. The only constructor takes
 * the ID, and the actual status can be read but not set here.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

/**
 * An application server in a cluster, with its actual status.
 */
public class AppServerClusterContent extends PersistentObject implements IPOChild {

	private AppServerCluster appServerCluster;
	private String serverName;
	private int serverPort;
	private int actualStatus;
	/**
	 * 'X' is not an insert, update or delete flag, so an untouched member is left as it is.
	 */
	private char dbFlag = 'X';

	public AppServerClusterContent(long id) {
		super(id);
	}

	public AppServerCluster getAppServerCluster() {
		return appServerCluster;
	}

	public void setAppServerCluster(AppServerCluster appServerCluster) {
		this.appServerCluster = appServerCluster;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public int getServerPort() {
		return serverPort;
	}

	public void setServerPort(int serverPort) {
		this.serverPort = serverPort;
	}

	public int getActualStatus() {
		return actualStatus;
	}

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}
}
