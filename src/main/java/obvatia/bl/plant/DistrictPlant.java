package obvatia.bl.plant;

import obvatia.bl.IPOCodeDescription;
import obvatia.bl.PersistentObject;

/**
 * A sales district of a plant with the employee who looks after it.
 */
public class DistrictPlant extends PersistentObject implements IPOCodeDescription {

	private String code;
	private String description;
	/**
	 * The employee has a getter only, so unlike the code and description it cannot be changed
	 * through this class.
	 */
	private Employee employee;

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

	public Employee getEmployee() {
		return employee;
	}
}
