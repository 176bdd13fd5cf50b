package obvatia.dto.plant;

import java.io.Serializable;

/**
 * An employee as listed for sales leads: number, name, function and plant.
 */
public class DTOEmployee implements Serializable {

	private static final long serialVersionUID = 1L;

	private long number;
	private String name;
	private String functionDesc;
	private String plantName;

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

	public void setFunctionDesc(String functionDesc) {
		this.functionDesc = functionDesc;
	}

	public String getPlantName() {
		return plantName;
	}

	public void setPlantName(String plantName) {
		this.plantName = plantName;
	}
}
