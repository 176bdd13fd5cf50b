/*
 * Compares one product attribute between contract and plpc: the attribute key and its description,
 * with the contract value and the plpc value held as doubles.
 */
package obvatia.dto.contract;

import java.io.Serializable;

public class DTOProductAttributeCompliancyStatus implements Serializable {

	private String attribute;
	private double contractValue;
	private double plpcValue;
	private String attributeDescription;

	public String getAttribute() {
		return attribute;
	}

	public double getContractValue() {
		return contractValue;
	}

	public double getPlpcValue() {
		return plpcValue;
	}

	public String getAttributeDescription() {
		return attributeDescription;
	}
}
