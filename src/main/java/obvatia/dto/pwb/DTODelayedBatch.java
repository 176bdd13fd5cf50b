package obvatia.dto.pwb;

import java.io.Serializable;

/** A customer with delayed pieces in a batch. */
public class DTODelayedBatch implements Serializable {

	private String customerName;
	private long customerNumber;
	private int delayedQty;
	private String workstationCode;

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

	public int getDelayedQty() {
		return delayedQty;
	}

	public void setDelayedQty(int delayedQty) {
		this.delayedQty = delayedQty;
	}

	public String getWorkstationCode() {
		return workstationCode;
	}

	public void setWorkstationCode(String workstationCode) {
		this.workstationCode = workstationCode;
	}
}
