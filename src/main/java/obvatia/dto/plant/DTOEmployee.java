package obvatia.dto.plant;

import obvatia.bl.PersistentObject;
import obvatia.dto.DTOCode;

/**
 * An employee in short: number, name, function and plant (sales leads), and the mobile device
 * that a driver uses.
 */
public class DTOEmployee extends PersistentObject {

	/**
	 * Fixed so that serialized instances still load after compatible class changes.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * This is a primitive long, so an employee whose number was never set reads 0.
	 */
	private long number;
	private String name;
	private String functionDesc;
	private String plantName;
	private DTOCode dtoMobile;

	public long getNumber() {
		return number;
	}

	public void setNumber(long number) {
		this.number = number;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFunctionDesc() {
		return functionDesc;
	}

	public String getPlantName() {
		return plantName;
	}

	/** The mobile device that the employee uses, or null. */
	public DTOCode getDTOMobile() {
		return dtoMobile;
	}
}
