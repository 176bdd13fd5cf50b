package obvatia.dto.pwb;

import java.io.Serializable;

/** One product in a box of a sorting cabinet. */
public class DTOSortingCabinetBoxContents implements Serializable {

	private int noOfItems;
	private String productCode;
	private String productDescription;
	private String sizeCode;

	public int getNoOfItems() {
		return noOfItems;
	}

	public void setNoOfItems(int noOfItems) {
		this.noOfItems = noOfItems;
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

	public String getSizeCode() {
		return sizeCode;
	}

	public void setSizeCode(String sizeCode) {
		this.sizeCode = sizeCode;
	}
}
