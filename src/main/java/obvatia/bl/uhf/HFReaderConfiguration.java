/*
 * Configures one reader for a workstation: a reader ID, a username and password pair, a sensor
 * flag and the workstation it belongs to. Each value has a plain getter and setter, with no
 * validation.
 */
package obvatia.bl.uhf;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.Workstation;

public class HFReaderConfiguration extends PersistentObject {

	private String password;
	private String readerId;
	private String username;
	/**
	 * As a primitive boolean, this reads as false until setSensor(true) is called.
	 */
	private boolean sensor;
	private Workstation workstation;

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getReaderId() {
		return readerId;
	}

	public void setReaderId(String readerId) {
		this.readerId = readerId;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public boolean isSensor() {
		return sensor;
	}

	public void setSensor(boolean sensor) {
		this.sensor = sensor;
	}

	public Workstation getWorkstation() {
		return workstation;
	}

	public void setWorkstation(Workstation workstation) {
		this.workstation = workstation;
	}
}
