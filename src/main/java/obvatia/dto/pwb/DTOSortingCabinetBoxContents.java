/*
 * Read-only line of a box's contents: how many items of one product and size lie in it, with the
 * product's code and description.
 */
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

	public String getProductCode() {
		return productCode;
	}

	public String getProductDescription() {
		return productDescription;
	}

	public String getSizeCode() {
		return sizeCode;
	}
}
