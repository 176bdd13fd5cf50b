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

	public void setFinishingMethodCode(String finishingMethodCode) {
		this.finishingMethodCode = finishingMethodCode;
	}

	public String getFinishingMethodDescription() {
		return finishingMethodDescription;
	}

	public void setFinishingMethodDescription(String finishingMethodDescription) {
		this.finishingMethodDescription = finishingMethodDescription;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getProductDescription() {
		return productDescription;
	}

	public void setProductDescription(String productDescription) {
		this.productDescription = productDescription;
	}

	public String getShortCode() {
		return shortCode;
	}

	public void setShortCode(String shortCode) {
		this.shortCode = shortCode;
	}

	public String getSizeCode() {
		return sizeCode;
	}

	public void setSizeCode(String sizeCode) {
		this.sizeCode = sizeCode;
	}
}
