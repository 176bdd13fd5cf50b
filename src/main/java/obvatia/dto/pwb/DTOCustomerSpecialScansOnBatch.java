/*
 * Carries one customer's name, number, needed box count and special-scan total for a batch, plus
 * an addToBatch flag; only that flag has a setter, the rest are read through getters.
 */
package obvatia.dto.pwb;

import java.io.Serializable;

/** A customer's special scans in a batch. */
public class DTOCustomerSpecialScansOnBatch implements Serializable {

	private String customerName;
	private long customerNumber;
	private int neededBoxes;
	private int totalCustomerSpecialScans;
	/**
	 * Starts false, as any boolean field does, until setAddToBatch is called.
	 */
	private boolean addToBatch;

	public String getCustomerName() {
		return customerName;
	}

	public long getCustomerNumber() {
		return customerNumber;
	}

	public int getNeededBoxes() {
		return neededBoxes;
	}

	public int getTotalCustomerSpecialScans() {
		return totalCustomerSpecialScans;
	}

	public boolean isAddToBatch() {
		return addToBatch;
	}

	public void setAddToBatch(boolean addToBatch) {
		this.addToBatch = addToBatch;
	}
}
