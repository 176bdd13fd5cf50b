/*
 * Holds one batch of sorted garments: its date and number, garment counts, the bypass and
 * shared-buffer flags, timestamps for closing, export, last scan and outscan, a percentage, a
 * status code, and links to a Day and a Customer. Only the date, the in-scan counts, the
 * description, the total, the two flags, the export time and the status have setters. Every other
 * field is only read through this class.
 */
package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Day;

import java.awt.Color;
import java.sql.Date;
import java.sql.Timestamp;

/** A batch of sorted garments. */
public class SortBatch extends PersistentObject {

	private Date batchDate;
	private long batchNumber;
	/**
	 * The in-scan, no-in-scan and total counts are each set on their own. No setter updates the
	 * others, so for example 40 in-scan and 5 no-in-scan do not make the total 45 unless that
	 * value is also set.
	 */
	private long numberOfGarmentsInscan;
	/**
	 * This is held as a double, not a whole-number type, and the getter returns it unrounded.
	 */
	private double noOfDistinctWearers;
	private String description;
	/**
	 * This count is separate from numberOfGarmentsTotal and has no setter here.
	 */
	private long numberOfGarments;
	/**
	 * This is an AWT Color, while SortBatchDefinition keeps its color as a String, and neither
	 * class converts between the two.
	 */
	private Color color;
	private Day day;
	private long numberOfGarmentsNoInscan;
	private long numberOfGarmentsTotal;
	/**
	 * The accessors keep this spelling (isByPasssorting, setByPasssorting), so JavaBeans
	 * introspection sees the property as byPasssorting.
	 */
	private boolean byPasssorting;
	private boolean sharedBufferRail;
	/**
	 * The closing time, last-scan time and outscan time are only read here. Only the export time
	 * has a setter.
	 */
	private Timestamp closingTime;
	private Timestamp exportTime;
	private Timestamp maxLastScanDateTime;
	private Customer multipleCustomer;
	private Timestamp outscanTime;
	/**
	 * This is a double returned as stored. The class does not compute it from the garment counts.
	 */
	private double percentage;
	/**
	 * The status is a bare int code. setStatus accepts any value without a range check.
	 */
	private int status;

	public Date getBatchDate() {
		return batchDate;
	}

	public void setBatchDate(Date batchDate) {
		this.batchDate = batchDate;
	}

	public long getBatchNumber() {
		return batchNumber;
	}

	public long getNumberOfGarmentsInscan() {
		return numberOfGarmentsInscan;
	}

	public void setNumberOfGarmentsInscan(long numberOfGarmentsInscan) {
		this.numberOfGarmentsInscan = numberOfGarmentsInscan;
	}

	public double getNoOfDistinctWearers() {
		return noOfDistinctWearers;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public long getNumberOfGarments() {
		return numberOfGarments;
	}

	public Color getColor() {
		return color;
	}

	public Day getDay() {
		return day;
	}

	public long getNumberOfGarmentsNoInscan() {
		return numberOfGarmentsNoInscan;
	}

	public void setNumberOfGarmentsNoInscan(long numberOfGarmentsNoInscan) {
		this.numberOfGarmentsNoInscan = numberOfGarmentsNoInscan;
	}

	public long getNumberOfGarmentsTotal() {
		return numberOfGarmentsTotal;
	}

	public void setNumberOfGarmentsTotal(long numberOfGarmentsTotal) {
		this.numberOfGarmentsTotal = numberOfGarmentsTotal;
	}

	public boolean isByPasssorting() {
		return byPasssorting;
	}

	public void setByPasssorting(boolean byPasssorting) {
		this.byPasssorting = byPasssorting;
	}

	public boolean isSharedBufferRail() {
		return sharedBufferRail;
	}

	public void setSharedBufferRail(boolean sharedBufferRail) {
		this.sharedBufferRail = sharedBufferRail;
	}

	public Timestamp getClosingTime() {
		return closingTime;
	}

	public Timestamp getExportTime() {
		return exportTime;
	}

	public void setExportTime(Timestamp exportTime) {
		this.exportTime = exportTime;
	}

	public Timestamp getMaxLastScanDateTime() {
		return maxLastScanDateTime;
	}

	public Customer getMultipleCustomer() {
		return multipleCustomer;
	}

	public Timestamp getOutscanTime() {
		return outscanTime;
	}

	public double getPercentage() {
		return percentage;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
