/*
 * Holds, for one customer, department and cons point on a delivery date, a separate count of
 * batches for each state: cancelled, closed, completed, dried, folded, open, out for cleanroom,
 * packing in progress, rejected and washed. It also carries a status value. The class has only
 * getters, so nothing changes its values through its own methods, and unassigned counts read as 0.
 */
package obvatia.dto.ors;

import java.io.Serializable;
import java.sql.Date;

public class DTOCleanroomBatchPerCustomer implements Serializable {

	private String consPointName;
	private long consPointNo;
	/**
	 * A plain int. This class gives no meaning to any particular value.
	 */
	private int crbCustomerStatus;
	private String customerName;
	private long customerNumber;
	private Date deliveryDate;
	private String departmentName;
	private long departmentNo;
	/**
	 * Each of the ten counts is a separate int with no total field and no cross-check. A total
	 * across states is therefore left to whoever reads them.
	 */
	private int noOfCancelledBatches;
	private int noOfClosedBatches;
	private int noOfCompletedBatches;
	private int noOfDriedBatches;
	private int noOfFoldedBatches;
	private int noOfOpenBatches;
	private int noOfOutForCleanroomBatches;
	private int noOfPackingInProgessBatches;
	private int noOfRejectedBatches;
	private int noOfWashedBatches;

	public String getConsPointName() {
		return consPointName;
	}

	public long getConsPointNo() {
		return consPointNo;
	}

	public int getCrbCustomerStatus() {
		return crbCustomerStatus;
	}

	public String getCustomerName() {
		return customerName;
	}

	public long getCustomerNumber() {
		return customerNumber;
	}

	public Date getDeliveryDate() {
		return deliveryDate;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public long getDepartmentNo() {
		return departmentNo;
	}

	public int getNoOfCancelledBatches() {
		return noOfCancelledBatches;
	}

	public int getNoOfClosedBatches() {
		return noOfClosedBatches;
	}

	public int getNoOfCompletedBatches() {
		return noOfCompletedBatches;
	}

	public int getNoOfDriedBatches() {
		return noOfDriedBatches;
	}

	public int getNoOfFoldedBatches() {
		return noOfFoldedBatches;
	}

	public int getNoOfOpenBatches() {
		return noOfOpenBatches;
	}

	public int getNoOfOutForCleanroomBatches() {
		return noOfOutForCleanroomBatches;
	}

	public int getNoOfPackingInProgessBatches() {
		return noOfPackingInProgessBatches;
	}

	public int getNoOfRejectedBatches() {
		return noOfRejectedBatches;
	}

	public int getNoOfWashedBatches() {
		return noOfWashedBatches;
	}
}
