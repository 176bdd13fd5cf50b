/*
 * Holds where to reach a peripheral agent (host name, port number and connection timeout),
 * together with its code, description and plant.
 */
package obvatia.bl.peripheralagent;

import obvatia.bl.IPOCodeDescription;
import obvatia.bl.PersistentObject;
import obvatia.bl.plant.Plant;

/**
 * An agent program on a host of a plant that makes its peripherals (scales, scanners) usable from
 * other workstations.
 */
public class PeripheralAgent extends PersistentObject implements IPOCodeDescription {

	private String code;
	private String description;
	private Plant plant;
	private String hostName;
	/**
	 * Port and timeout are ints that default to 0 and have getters only; this class does not fix
	 * the unit of the timeout.
	 */
	private int portNumber;
	private int connectionTimeout;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Plant getPlant() {
		return plant;
	}

	public void setPlant(Plant plant) {
		this.plant = plant;
	}

	public String getHostName() {
		return hostName;
	}

	public int getPortNumber() {
		return portNumber;
	}

	public int getConnectionTimeout() {
		return connectionTimeout;
	}
}
