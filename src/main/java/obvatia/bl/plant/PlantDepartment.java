/*
 * Holds a department of a plant: code, description, a reference to its Plant, a useOnInternetWO
 * flag, a default flag, and lists of OptimaNorm entries and finishing methods. Both constructors
 * pass an ID to the superclass, and the no-argument one passes -1L.
 */
package obvatia.bl.plant;

import obvatia.bl.IPOChild;
import obvatia.bl.IPOCodeDescription;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.OptimaNorm;

import java.util.List;

/**
 * A department of a plant, where the production of customers' goods is organised.
 */
public class PlantDepartment extends PersistentObject implements IPOCodeDescription, IPOChild {

	private String code;
	private String description;
	/**
	 * setPlant only stores the reference and does not add this department to the plant's
	 * allPlantDepartments list.
	 */
	private Plant plant;
	private boolean useOnInternetWO;
	private char dbFlag = 'X';
	/**
	 * Read and written only through isDefault and setDefault, not through accessors named after
	 * the field; starts false.
	 */
	private boolean defaultDepartment;
	/**
	 * Has a getter but no setter here; both lists are returned by reference, so changing a
	 * returned list changes this department's list.
	 */
	private List<OptimaNorm> allOptimaNorms;
	private List<PlantDepartmentFinMethod> allFinishingMethods;

	public PlantDepartment() {
		this(-1L);
	}

	public PlantDepartment(long id) {
		super(id);
	}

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

	public boolean isUseOnInternetWO() {
		return useOnInternetWO;
	}

	public void setUseOnInternetWO(boolean useOnInternetWO) {
		this.useOnInternetWO = useOnInternetWO;
	}

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}

	public List<OptimaNorm> getAllOptimaNorms() {
		return allOptimaNorms;
	}

	public List<PlantDepartmentFinMethod> getAllFinishingMethods() {
		return allFinishingMethods;
	}

	public void setAllFinishingMethods(List<PlantDepartmentFinMethod> allFinishingMethods) {
		this.allFinishingMethods = allFinishingMethods;
	}

	/** Whether this is the plant's default department. */
	public boolean isDefault() {
		return defaultDepartment;
	}

	public void setDefault(boolean defaultDepartment) {
		this.defaultDepartment = defaultDepartment;
	}
}
