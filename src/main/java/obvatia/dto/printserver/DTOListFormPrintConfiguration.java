/*
 * Serializable holder pairing a plant value with a list of form print configurations.
 */
package obvatia.dto.printserver;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DTOListFormPrintConfiguration implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Starts as an empty list, so the getter returns non-null until the setter is passed null. The
	 * getter returns this same list, so a caller's changes alter this object.
	 */
	private List<DTOFormPrintConfiguration>  listFormPrintConfiguration = new ArrayList<DTOFormPrintConfiguration>();
	private String plant;
	
	
	public List<DTOFormPrintConfiguration> getListFormPrintConfiguration() {
		return listFormPrintConfiguration;
	}
	public void setListFormPrintConfiguration(List<DTOFormPrintConfiguration> listFormPrintConfiguration) {
		this.listFormPrintConfiguration = listFormPrintConfiguration;
	}
	public String getPlant() {
		return plant;
	}
	public void setPlant(String plant) {
		this.plant = plant;
	}
}
