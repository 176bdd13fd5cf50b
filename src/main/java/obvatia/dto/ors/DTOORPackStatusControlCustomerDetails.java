/*
 * Holds one line of a customer's pack status. It has the quantity to be delivered, the delivered
 * and assembled amounts, the packing note line ID, the packing instruction remark, a phase-out
 * flag, an origin value, and product, size and finishing method codes with descriptions and
 * colour. Two setters, for toBeDelivered and the remark, are its only write paths.
 */
package obvatia.dto.ors;

import java.io.Serializable;

public class DTOORPackStatusControlCustomerDetails implements Serializable {

	/**
	 * Stored, not derived from deliveredAmount or assambledAmount. After setToBeDelivered(5) with
	 * deliveredAmount 3, getToBeDelivered still returns 5.
	 */
	private long toBeDelivered;
	private long deliveredAmount;
	private long assambledAmount;
	private String finishingMethodColor;
	private long packingNoteLineID;
	private String remarkForPackingInstructions;
	/**
	 * Because the field itself is named isPhaseOut, its getter is isIsPhaseOut. By the JavaBeans
	 * boolean rule that gives the property name isPhaseOut.
	 */
	private boolean isPhaseOut;
	private String finishingMethodCode;
	private String finishingMethodDesc;
	/**
	 * A plain int. This class defines no allowed values.
	 */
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

	public long getAssambledAmount() {
		return assambledAmount;
	}

	public String getFinishingMethodColor() {
		return finishingMethodColor;
	}

	public long getPackingNoteLineID() {
		return packingNoteLineID;
	}

	public String getRemarkForPackingInstructions() {
		return remarkForPackingInstructions;
	}

	/**
	 * Replaces the remark as given. A null is accepted and then returned by the getter.
	 */
	public void setRemarkForPackingInstructions(String remarkForPackingInstructions) {
		this.remarkForPackingInstructions = remarkForPackingInstructions;
	}

	public boolean isIsPhaseOut() {
		return isPhaseOut;
	}

	public String getFinishingMethodCode() {
		return finishingMethodCode;
	}

	public String getFinishingMethodDesc() {
		return finishingMethodDesc;
	}

	public int getOrigin() {
		return origin;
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
}
