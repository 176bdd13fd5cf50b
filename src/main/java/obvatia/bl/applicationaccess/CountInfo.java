/*
 * Carries the counters a scan station shows for a customer in one record. countDate marks the day
 * that dayTotal counts; the batch number and batch total describe the batch being filled, and the
 * cleanroom id and number the cleanroom batch. Every setter just stores its value; nothing resets
 * the totals when the date or batch changes.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

import java.util.Date;

/**
 * The running counts of a scan station for a customer: today's total, the current batch and its
 * total, and the cleanroom batch being filled.
 */
public class CountInfo extends PersistentObject {

	private Date countDate;
	/**
	 * The day total is a long while the batch total is an int, so a batch count above
	 * Integer.MAX_VALUE would not fit.
	 */
	private long dayTotal;
	private String currentBatchNo;
	private int batchTotal;
	private long distrPointIdForPool;
	private String customerContainer;
	private long cleanroombatchId;
	private String cleanroomBatchNo;

	public Date getCountDate() {
		return countDate;
	}

	public void setCountDate(Date countDate) {
		this.countDate = countDate;
	}

	public long getDayTotal() {
		return dayTotal;
	}

	public void setDayTotal(long dayTotal) {
		this.dayTotal = dayTotal;
	}

	public String getCurrentBatchNo() {
		return currentBatchNo;
	}

	public void setCurrentBatchNo(String currentBatchNo) {
		this.currentBatchNo = currentBatchNo;
	}

	public int getBatchTotal() {
		return batchTotal;
	}

	public void setBatchTotal(int batchTotal) {
		this.batchTotal = batchTotal;
	}

	public long getDistrPointIdForPool() {
		return distrPointIdForPool;
	}

	public void setDistrPointIdForPool(long distrPointIdForPool) {
		this.distrPointIdForPool = distrPointIdForPool;
	}

	public String getCustomerContainer() {
		return customerContainer;
	}

	public void setCustomerContainer(String customerContainer) {
		this.customerContainer = customerContainer;
	}

	public long getCleanroombatchId() {
		return cleanroombatchId;
	}

	public String getCleanroomBatchNo() {
		return cleanroomBatchNo;
	}

	public void setCleanroomBatchNo(String cleanroomBatchNo) {
		this.cleanroomBatchNo = cleanroomBatchNo;
	}
}
