/*
 * Holds one lot number together with its business unit and size definition codes, their
 * descriptions, and two integer quantities, quantityVLR and quantityVLU, all of them read-only.
 */
package obvatia.dto.ors;

import java.io.Serializable;

public class DTOProductLotNumber implements Serializable {

	private String businessUnitCode;
	private String businessUnitDescription;
	private String lotNumber;
	/**
	 * Both quantities are ints that default to 0, and nothing here adds them up or compares them.
	 */
	private int quantityVLR;
	private int quantityVLU;
	private String sizeDefinitionCode;
	private String sizeDefinitionDescription;

	public String getBusinessUnitCode() {
		return businessUnitCode;
	}

	public String getBusinessUnitDescription() {
		return businessUnitDescription;
	}

	public String getLotNumber() {
		return lotNumber;
	}

	public int getQuantityVLR() {
		return quantityVLR;
	}

	public int getQuantityVLU() {
		return quantityVLU;
	}

	public String getSizeDefinitionCode() {
		return sizeDefinitionCode;
	}

	public String getSizeDefinitionDescription() {
		return sizeDefinitionDescription;
	}
}
