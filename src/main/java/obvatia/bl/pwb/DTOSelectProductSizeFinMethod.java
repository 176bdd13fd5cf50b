/*
 * Carries one selectable combination of product, size and finishing method as plain codes and
 * descriptions, instead of references to Product, SizeDefinition and FinishingMethod objects. It
 * is Serializable and read-only through its getters, and every field starts null.
 */
package obvatia.bl.pwb;

import java.io.Serializable;

/** A product, size and finishing method for selection on the sorting device screens. */
public class DTOSelectProductSizeFinMethod implements Serializable {

	private String finishingMethodCode;
	private String finishingMethodDescription;
	private String productCode;
	private String productDescription;
	private String shortCode;
	private String sizeCode;

	public String getFinishingMethodCode() {
		return finishingMethodCode;
	}

	public String getFinishingMethodDescription() {
		return finishingMethodDescription;
	}

	public String getProductCode() {
		return productCode;
	}

	public String getProductDescription() {
		return productDescription;
	}

	public String getShortCode() {
		return shortCode;
	}

	public String getSizeCode() {
		return sizeCode;
	}
}
