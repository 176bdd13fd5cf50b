package obvatia.dto.ors;

import java.io.Serializable;

public class DTOORPackStatusControlCustomerDetails implements Serializable {

	private long toBeDelivered;
	private long deliveredAmount;
	private long assambledAmount;
	private String finishingMethodColor;
	private long packingNoteLineID;
	private String remarkForPackingInstructions;
	private boolean isPhaseOut;
	private String finishingMethodCode;
	private String finishingMethodDesc;
	private int origin;
	private String productCode;
	private String productDescription;
	private String sizeCode;
	private String sizeDescription;

	public long getToBeDelivered() {
		return toBeDelivered;
	}

	public void setToBeDelivered(long toBeDelivered) {
		this.toBeDelivered = toBeDelivered;
	}

	public long getDeliveredAmount() {
		return deliveredAmount;
	}

	public void setDeliveredAmount(long deliveredAmount) {
		this.deliveredAmount = deliveredAmount;
	}

	public long getAssambledAmount() {
		return assambledAmount;
	}

	public void setAssambledAmount(long assambledAmount) {
		this.assambledAmount = assambledAmount;
	}

	public String getFinishingMethodColor() {
		return finishingMethodColor;
	}

	public void setFinishingMethodColor(String finishingMethodColor) {
		this.finishingMethodColor = finishingMethodColor;
	}

	public long getPackingNoteLineID() {
		return packingNoteLineID;
	}

	public void setPackingNoteLineID(long packingNoteLineID) {
		this.packingNoteLineID = packingNoteLineID;
	}

	public String getRemarkForPackingInstructions() {
		return remarkForPackingInstructions;
	}

	public void setRemarkForPackingInstructions(String remarkForPackingInstructions) {
		this.remarkForPackingInstructions = remarkForPackingInstructions;
	}

	public boolean isIsPhaseOut() {
		return isPhaseOut;
	}

	public void setIsPhaseOut(boolean isPhaseOut) {
		this.isPhaseOut = isPhaseOut;
	}

	public String getFinishingMethodCode() {
		return finishingMethodCode;
	}

	public void setFinishingMethodCode(String finishingMethodCode) {
		this.finishingMethodCode = finishingMethodCode;
	}

	public String getFinishingMethodDesc() {
		return finishingMethodDesc;
	}

	public void setFinishingMethodDesc(String finishingMethodDesc) {
		this.finishingMethodDesc = finishingMethodDesc;
	}

	public int getOrigin() {
		return origin;
	}

	public void setOrigin(int origin) {
		this.origin = origin;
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
}
