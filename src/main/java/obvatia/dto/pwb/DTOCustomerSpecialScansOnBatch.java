package obvatia.dto.pwb;

import java.io.Serializable;

/** A customer's special scans in a batch. */
public class DTOCustomerSpecialScansOnBatch implements Serializable {

	private String customerName;
	private long customerNumber;
	private int neededBoxes;
	private int totalCustomerSpecialScans;
	private boolean addToBatch;

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public long getCustomerNumber() {
		return customerNumber;
	}

	public void setCustomerNumber(long customerNumber) {
		this.customerNumber = customerNumber;
	}

	public int getNeededBoxes() {
		return neededBoxes;
	}

	public void setNeededBoxes(int neededBoxes) {
		this.neededBoxes = neededBoxes;
	}

	public int getTotalCustomerSpecialScans() {
		return totalCustomerSpecialScans;
	}

	public void setTotalCustomerSpecialScans(int totalCustomerSpecialScans) {
		this.totalCustomerSpecialScans = totalCustomerSpecialScans;
	}

	public boolean isAddToBatch() {
		return addToBatch;
	}

	public void setAddToBatch(boolean addToBatch) {
		this.addToBatch = addToBatch;
	}
}
