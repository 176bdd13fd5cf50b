package obvatia.dto.ors;

import java.io.Serializable;
import java.sql.Date;

public class DTOCleanroomBatchPerCustomer implements Serializable {

	private String consPointName;
	private long consPointNo;
	private int crbCustomerStatus;
	private String customerName;
	private long customerNumber;
	private Date deliveryDate;
	private String departmentName;
	private long departmentNo;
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

	public void setConsPointName(String consPointName) {
		this.consPointName = consPointName;
	}

	public long getConsPointNo() {
		return consPointNo;
	}

	public void setConsPointNo(long consPointNo) {
		this.consPointNo = consPointNo;
	}

	public int getCrbCustomerStatus() {
		return crbCustomerStatus;
	}

	public void setCrbCustomerStatus(int crbCustomerStatus) {
		this.crbCustomerStatus = crbCustomerStatus;
	}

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

	public Date getDeliveryDate() {
		return deliveryDate;
	}

	public void setDeliveryDate(Date deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	public long getDepartmentNo() {
		return departmentNo;
	}

	public void setDepartmentNo(long departmentNo) {
		this.departmentNo = departmentNo;
	}

	public int getNoOfCancelledBatches() {
		return noOfCancelledBatches;
	}

	public void setNoOfCancelledBatches(int noOfCancelledBatches) {
		this.noOfCancelledBatches = noOfCancelledBatches;
	}

	public int getNoOfClosedBatches() {
		return noOfClosedBatches;
	}

	public void setNoOfClosedBatches(int noOfClosedBatches) {
		this.noOfClosedBatches = noOfClosedBatches;
	}

	public int getNoOfCompletedBatches() {
		return noOfCompletedBatches;
	}

	public void setNoOfCompletedBatches(int noOfCompletedBatches) {
		this.noOfCompletedBatches = noOfCompletedBatches;
	}

	public int getNoOfDriedBatches() {
		return noOfDriedBatches;
	}

	public void setNoOfDriedBatches(int noOfDriedBatches) {
		this.noOfDriedBatches = noOfDriedBatches;
	}

	public int getNoOfFoldedBatches() {
		return noOfFoldedBatches;
	}

	public void setNoOfFoldedBatches(int noOfFoldedBatches) {
		this.noOfFoldedBatches = noOfFoldedBatches;
	}

	public int getNoOfOpenBatches() {
		return noOfOpenBatches;
	}

	public void setNoOfOpenBatches(int noOfOpenBatches) {
		this.noOfOpenBatches = noOfOpenBatches;
	}

	public int getNoOfOutForCleanroomBatches() {
		return noOfOutForCleanroomBatches;
	}

	public void setNoOfOutForCleanroomBatches(int noOfOutForCleanroomBatches) {
		this.noOfOutForCleanroomBatches = noOfOutForCleanroomBatches;
	}

	public int getNoOfPackingInProgessBatches() {
		return noOfPackingInProgessBatches;
	}

	public void setNoOfPackingInProgessBatches(int noOfPackingInProgessBatches) {
		this.noOfPackingInProgessBatches = noOfPackingInProgessBatches;
	}

	public int getNoOfRejectedBatches() {
		return noOfRejectedBatches;
	}

	public void setNoOfRejectedBatches(int noOfRejectedBatches) {
		this.noOfRejectedBatches = noOfRejectedBatches;
	}

	public int getNoOfWashedBatches() {
		return noOfWashedBatches;
	}

	public void setNoOfWashedBatches(int noOfWashedBatches) {
		this.noOfWashedBatches = noOfWashedBatches;
	}
}
