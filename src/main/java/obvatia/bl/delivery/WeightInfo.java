package obvatia.bl.delivery;

import java.io.Serializable;

/** The soil weight of a weighing category of a department. */
public class WeightInfo implements Serializable {

	/**
	 * None of the three fields has a setter; soilWeight defaults to 0.0.
	 */
	private String departmentDescription;
	private double soilWeight;
	private String weighingCategoryDescription;

	public String getDepartmentDescription() {
		return departmentDescription;
	}

	public double getSoilWeight() {
		return soilWeight;
	}

	public String getWeighingCategoryDescription() {
		return weighingCategoryDescription;
	}
}
