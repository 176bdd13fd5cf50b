package obvatia.bl.delivery;

import java.io.Serializable;

/** The soil weight of a weighing category of a department. */
public class WeightInfo implements Serializable {

	private String departmentDescription;
	private double soilWeight;
	private String weighingCategoryDescription;

	public String getDepartmentDescription() {
		return departmentDescription;
	}

	public void setDepartmentDescription(String departmentDescription) {
		this.departmentDescription = departmentDescription;
	}

	public double getSoilWeight() {
		return soilWeight;
	}

	public void setSoilWeight(double soilWeight) {
		this.soilWeight = soilWeight;
	}

	public String getWeighingCategoryDescription() {
		return weighingCategoryDescription;
	}

	public void setWeighingCategoryDescription(String weighingCategoryDescription) {
		this.weighingCategoryDescription = weighingCategoryDescription;
	}
}
