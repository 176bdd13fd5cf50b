/*
 * Extends GenericSpecialCharge with the settings of a charge: code, frequency, tax and turnover
 * groups, limits, delivery days and a pair of old and new values. getActiveAmount and
 * getActivePercentage both go through isNewValueActive, which compares a date with startDate to
 * choose the new or the old value. setStartDate, setNewAmount and setNewPercentage therefore
 * together set when a change takes effect.
 */
package obvatia.bl.billing;

import obvatia.bl.customer.DeliveryDay;

import java.sql.Date;
import java.util.List;

/** Special charge: an amount or percentage invoiced on top of the lines. */
public class SpecialCharge extends GenericSpecialCharge {

	private boolean fixedAmount;
	private String code;
	private int frequency;
	private boolean enableBillAssure;
	private TaxGroup taxGroup;
	private TurnoverGroup turnoverGroup;
	private double newAmount;
	private double newPercentage;
	private double maximumAmount;
	private double minInvoiceAmount;
	private double minimumAmount;
	/**
	 * A null startDate makes the new amount and percentage apply for every date.
	 */
	private Date startDate;
	private char dbFlag;
	private List invoiceLineTypes;
	private double maxInvoiceAmount;
	/**
	 * oldAmount and oldPercentage have no setters, so only the new values can be changed through
	 * this class.
	 */
	private double oldAmount;
	private double oldPercentage;
	private List<DeliveryDay> deliveryDays;
	private boolean applyWhenSetForProductGroup;
	private boolean autoAddToNewCustomer;
	/**
	 * hasMaxim and hasMinim are read-only flags; nothing in this class ties them to maximumAmount
	 * or minimumAmount.
	 */
	private boolean hasMaxim;
	private boolean hasMinim;
	private boolean includeInInvoiceMinimum;

	public SpecialCharge() {
		// Delegates with -1L as the id, so both constructors reach GenericSpecialCharge through
		// the same super(id) call.
		this(-1L);
	}

	public SpecialCharge(long id) {
		super(id);
	}

	/** The amount that applies on the date: the new amount from the start date on, the old one before it. */
	public double getActiveAmount(Date date) {
		// Example: newAmount 12.0 and oldAmount 10.0; a date equal to startDate gives 12.0, any
		// earlier date gives 10.0, and a null date gives 12.0.
		return isNewValueActive(date) ? newAmount : oldAmount;
	}

	/** The percentage that applies on the date, as getActiveAmount chooses it. */
	public double getActivePercentage(Date date) {
		return isNewValueActive(date) ? newPercentage : oldPercentage;
	}

	private boolean isNewValueActive(Date date) {
		// This is true in three cases: no startDate, no date given, or a date on or after
		// startDate, because before is false when the two are equal. When date is one day earlier
		// than startDate, before is true and the old value is returned.
		return startDate == null || date == null || !date.before(startDate);
	}

	public boolean isFixedAmount() {
		return fixedAmount;
	}

	public void setFixedAmount(boolean fixedAmount) {
		this.fixedAmount = fixedAmount;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public int getFrequency() {
		return frequency;
	}

	public void setFrequency(int frequency) {
		this.frequency = frequency;
	}

	public boolean isEnableBillAssure() {
		return enableBillAssure;
	}

	public void setEnableBillAssure(boolean enableBillAssure) {
		this.enableBillAssure = enableBillAssure;
	}

	public TaxGroup getTaxGroup() {
		return taxGroup;
	}

	public TurnoverGroup getTurnoverGroup() {
		return turnoverGroup;
	}

	public double getNewAmount() {
		return newAmount;
	}

	public void setNewAmount(double newAmount) {
		this.newAmount = newAmount;
	}

	public double getNewPercentage() {
		return newPercentage;
	}

	public void setNewPercentage(double newPercentage) {
		this.newPercentage = newPercentage;
	}

	public double getMaximumAmount() {
		return maximumAmount;
	}

	public void setMaximumAmount(double maximumAmount) {
		this.maximumAmount = maximumAmount;
	}

	public double getMinInvoiceAmount() {
		return minInvoiceAmount;
	}

	public double getMinimumAmount() {
		return minimumAmount;
	}

	public void setMinimumAmount(double minimumAmount) {
		this.minimumAmount = minimumAmount;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}

	public List getInvoiceLineTypes() {
		return invoiceLineTypes;
	}

	public double getMaxInvoiceAmount() {
		return maxInvoiceAmount;
	}

	public double getOldAmount() {
		return oldAmount;
	}

	public double getOldPercentage() {
		return oldPercentage;
	}

	public List<DeliveryDay> getDeliveryDays() {
		return deliveryDays;
	}

	public boolean isApplyWhenSetForProductGroup() {
		return applyWhenSetForProductGroup;
	}

	public boolean isAutoAddToNewCustomer() {
		return autoAddToNewCustomer;
	}

	public boolean isHasMaxim() {
		return hasMaxim;
	}

	public boolean isHasMinim() {
		return hasMinim;
	}

	public boolean isIncludeInInvoiceMinimum() {
		return includeInInvoiceMinimum;
	}
}
