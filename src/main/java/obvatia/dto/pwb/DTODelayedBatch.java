package obvatia.dto.pwb;

import java.io.Serializable;

/** A customer with delayed pieces in a batch. */
public class DTODelayedBatch implements Serializable {

	/**
	 * Getters only; outside code reads these values but cannot change them.
	 */
	private String customerName;
	private long customerNumber;
	private int delayedQty;
	private String workstationCode;

	public String getCustomerName() {
		return customerName;
	}

	public long getCustomerNumber() {
		return customerNumber;
	}

	public int getDelayedQty() {
		return delayedQty;
	}

	public String getWorkstationCode() {
		return workstationCode;
	}
}
