/*
 * Describes a plant's local print server: a code and description pair, its plant, and the host,
 * port and protocol for its web service.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.IPOCodeDescription;
import obvatia.bl.PersistentObject;
import obvatia.bl.plant.Plant;

/**
 * A print server in a plant's own network, reached over its web service.
 */
public class LocalPrintServer extends PersistentObject implements IPOCodeDescription {

	private String code;
	private String description;
	private Plant plant;
	/**
	 * Hostname, port and protocol together locate the web service; all three have getters only.
	 */
	private String hostname;
	private int websrvPort;
	private String protocol;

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

	public String getHostname() {
		return hostname;
	}

	public int getWebsrvPort() {
		return websrvPort;
	}

	public String getProtocol() {
		return protocol;
	}
}
