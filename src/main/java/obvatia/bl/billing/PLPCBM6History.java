/*
 * Records one change of billing method 6 settings as a set of new values, with a date, a cause
 * code and a remark. Every field has a getter and none has a setter, so nothing can be changed
 * through this class once it is filled.
 */
package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

import java.sql.Date;

/** Change of a product list line's billing method 6 settings. */
public class PLPCBM6History extends PersistentObject {

	/**
	 * Plain int code; this class gives its values no meaning and does not check them.
	 */
	private int changeCause;
	private int newWeeklyUsage;
	/**
	 * Day only, so two changes on the same day are not ordered by this field.
	 */
	private Date dateOfChange;
	private double newBillingMultiplier;
	private int newBillingQty;
	private int newCircInventory;
	private double newCircInventoryMultiplier;
	private int newDeliveriesPerWeek;
	private int newDeliveryQty;
	private double newInventoryMaintPerc;
	private double newLoadPercentPerDay;
	private double newOneOffPriceMultiplier;
	private String remark;

	public int getChangeCause() {
		return changeCause;
	}

	public int getNewWeeklyUsage() {
		return newWeeklyUsage;
	}

	public Date getDateOfChange() {
		return dateOfChange;
	}

	public double getNewBillingMultiplier() {
		return newBillingMultiplier;
	}

	public int getNewBillingQty() {
		return newBillingQty;
	}

	public int getNewCircInventory() {
		return newCircInventory;
	}

	public double getNewCircInventoryMultiplier() {
		return newCircInventoryMultiplier;
	}

	public int getNewDeliveriesPerWeek() {
		return newDeliveriesPerWeek;
	}

	public int getNewDeliveryQty() {
		return newDeliveryQty;
	}

	public double getNewInventoryMaintPerc() {
		return newInventoryMaintPerc;
	}

	public double getNewLoadPercentPerDay() {
		return newLoadPercentPerDay;
	}

	public double getNewOneOffPriceMultiplier() {
		return newOneOffPriceMultiplier;
	}

	public String getRemark() {
		return remark;
	}
}
