/*
 * Describes one line of a cleanroom batch's content. It holds a product, size and finishing
 * method, each as a code plus description, a quantity, a customer container, and the packing note
 * and sterilization lot numbers. It also holds a flag. All fields are read-only, so unset numbers
 * read 0, text reads null and the flag reads false.
 */
package obvatia.dto.enhancedcleanroom;

import java.io.Serializable;

public class DTOEnhancedCleanroomBatchContent implements Serializable {

	private int quantity;
	private String customerContainer;
	private String finishingMethodCode;
	private String finishingMethodDescription;
	private long packingNoteNumber;
	private String productCode;
	private String productDescription;
	private String sizeCode;
	private String sizeDescription;
	private long sterilizationLotNumber;
	private boolean plpcActive;

	public int getQuantity() {
		return quantity;
	}

	public String getCustomerContainer() {
		return customerContainer;
	}

	public String getFinishingMethodCode() {
		return finishingMethodCode;
	}

	public String getFinishingMethodDescription() {
		return finishingMethodDescription;
	}

	public long getPackingNoteNumber() {
		return packingNoteNumber;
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

	public String getSizeDescription() {
		return sizeDescription;
	}

	public long getSterilizationLotNumber() {
		return sterilizationLotNumber;
	}

	public boolean isPlpcActive() {
		return plpcActive;
	}
}
