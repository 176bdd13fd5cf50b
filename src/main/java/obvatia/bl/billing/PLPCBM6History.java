package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

import java.sql.Date;

/** Change of a product list line's billing method 6 settings. */
public class PLPCBM6History extends PersistentObject {

	private int changeCause;
	private int newWeeklyUsage;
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

	public void setChangeCause(int changeCause) {
		this.changeCause = changeCause;
	}

	public int getNewWeeklyUsage() {
		return newWeeklyUsage;
	}

	public void setNewWeeklyUsage(int newWeeklyUsage) {
		this.newWeeklyUsage = newWeeklyUsage;
	}

	public Date getDateOfChange() {
		return dateOfChange;
	}

	public void setDateOfChange(Date dateOfChange) {
		this.dateOfChange = dateOfChange;
	}

	public double getNewBillingMultiplier() {
		return newBillingMultiplier;
	}

	public void setNewBillingMultiplier(double newBillingMultiplier) {
		this.newBillingMultiplier = newBillingMultiplier;
	}

	public int getNewBillingQty() {
		return newBillingQty;
	}

	public void setNewBillingQty(int newBillingQty) {
		this.newBillingQty = newBillingQty;
	}

	public int getNewCircInventory() {
		return newCircInventory;
	}

	public void setNewCircInventory(int newCircInventory) {
		this.newCircInventory = newCircInventory;
	}

	public double getNewCircInventoryMultiplier() {
		return newCircInventoryMultiplier;
	}

	public void setNewCircInventoryMultiplier(double newCircInventoryMultiplier) {
		this.newCircInventoryMultiplier = newCircInventoryMultiplier;
	}

	public int getNewDeliveriesPerWeek() {
		return newDeliveriesPerWeek;
	}

	public void setNewDeliveriesPerWeek(int newDeliveriesPerWeek) {
		this.newDeliveriesPerWeek = newDeliveriesPerWeek;
	}

	public int getNewDeliveryQty() {
		return newDeliveryQty;
	}

	public void setNewDeliveryQty(int newDeliveryQty) {
		this.newDeliveryQty = newDeliveryQty;
	}

	public double getNewInventoryMaintPerc() {
		return newInventoryMaintPerc;
	}

	public void setNewInventoryMaintPerc(double newInventoryMaintPerc) {
		this.newInventoryMaintPerc = newInventoryMaintPerc;
	}

	public double getNewLoadPercentPerDay() {
		return newLoadPercentPerDay;
	}

	public void setNewLoadPercentPerDay(double newLoadPercentPerDay) {
		this.newLoadPercentPerDay = newLoadPercentPerDay;
	}

	public double getNewOneOffPriceMultiplier() {
		return newOneOffPriceMultiplier;
	}

	public void setNewOneOffPriceMultiplier(double newOneOffPriceMultiplier) {
		this.newOneOffPriceMultiplier = newOneOffPriceMultiplier;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
