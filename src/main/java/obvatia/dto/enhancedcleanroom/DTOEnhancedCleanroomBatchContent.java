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

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public String getCustomerContainer() {
		return customerContainer;
	}

	public void setCustomerContainer(String customerContainer) {
		this.customerContainer = customerContainer;
	}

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

	public long getPackingNoteNumber() {
		return packingNoteNumber;
	}

	public void setPackingNoteNumber(long packingNoteNumber) {
		this.packingNoteNumber = packingNoteNumber;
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

	public String getSizeDescription() {
		return sizeDescription;
	}

	public void setSizeDescription(String sizeDescription) {
		this.sizeDescription = sizeDescription;
	}

	public long getSterilizationLotNumber() {
		return sterilizationLotNumber;
	}

	public void setSterilizationLotNumber(long sterilizationLotNumber) {
		this.sterilizationLotNumber = sterilizationLotNumber;
	}

	public boolean isPlpcActive() {
		return plpcActive;
	}

	public void setPlpcActive(boolean plpcActive) {
		this.plpcActive = plpcActive;
	}
}
