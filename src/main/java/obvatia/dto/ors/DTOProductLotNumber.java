package obvatia.dto.ors;

import java.io.Serializable;

public class DTOProductLotNumber implements Serializable {

	private String businessUnitCode;
	private String businessUnitDescription;
	private String lotNumber;
	private int quantityVLR;
	private int quantityVLU;
	private String sizeDefinitionCode;
	private String sizeDefinitionDescription;

	public String getBusinessUnitCode() {
		return businessUnitCode;
	}

	public void setBusinessUnitCode(String businessUnitCode) {
		this.businessUnitCode = businessUnitCode;
	}

	public String getBusinessUnitDescription() {
		return businessUnitDescription;
	}

	public void setBusinessUnitDescription(String businessUnitDescription) {
		this.businessUnitDescription = businessUnitDescription;
	}

	public String getLotNumber() {
		return lotNumber;
	}

	public void setLotNumber(String lotNumber) {
		this.lotNumber = lotNumber;
	}

	public int getQuantityVLR() {
		return quantityVLR;
	}

	public void setQuantityVLR(int quantityVLR) {
		this.quantityVLR = quantityVLR;
	}

	public int getQuantityVLU() {
		return quantityVLU;
	}

	public void setQuantityVLU(int quantityVLU) {
		this.quantityVLU = quantityVLU;
	}

	public String getSizeDefinitionCode() {
		return sizeDefinitionCode;
	}

	public void setSizeDefinitionCode(String sizeDefinitionCode) {
		this.sizeDefinitionCode = sizeDefinitionCode;
	}

	public String getSizeDefinitionDescription() {
		return sizeDefinitionDescription;
	}

	public void setSizeDefinitionDescription(String sizeDefinitionDescription) {
		this.sizeDefinitionDescription = sizeDefinitionDescription;
	}
}
