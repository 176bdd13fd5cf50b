package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

/**
 * An application server known to the system, with the hardware key it registered with.
 */
public class ApplicationServer extends PersistentObject {

	private String serverName;
	private int serverPort;
	/**
	 * The key the server registered with; no setter in this class.
	 */
	private String serverKey;
	/**
	 * New objects start active.
	 */
	private boolean active = true;

	public String getServerName() {
		return serverName;
	}

	public int getServerPort() {
		return serverPort;
	}

	public String getServerKey() {
		return serverKey;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}
}
