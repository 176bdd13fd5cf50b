package obvatia.bl.plant;

import obvatia.bl.IPOCodeDescription;
import obvatia.bl.PersistentObject;

/**
 * A service team of a plant, with the sort address its goods are sorted to.
 */
public class ServiceTeam extends PersistentObject implements IPOCodeDescription {

	private String code;
	private String description;
	private Plant plant;
	/**
	 * Code, description and plant can be changed, but the sort address has a getter only.
	 */
	private String sortAddress;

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

	public String getSortAddress() {
		return sortAddress;
	}
}
